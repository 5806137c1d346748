package afo_0.cuatro_en_raya;

import org.junit.runner.RunWith;
import org.junit.runners.Suite;

/**
 * Todas las pruebas comparten una sola aplicacion (LWJGL 2 admite una por JVM): el arranque va
 * primero y SALIR, que la cierra, al final.
 */
@RunWith(Suite.class)
@Suite.SuiteClasses({ArranqueTest.class, ConfiguracionesTest.class, MenusTest.class, PartidaTest.class,
		ReglasTest.class, ResizeTest.class,
		SalirTest.class})
public class TodasLasPruebas {
}
