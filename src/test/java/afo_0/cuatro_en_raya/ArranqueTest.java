/*
 * Checks the first launch: once the loop sets a state, the game is in the menu state with the main
 * menu and its music, the window carries its title, and both configuration files hold their
 * defaults.
 */
package afo_0.cuatro_en_raya;

import static afo_0.cuatro_en_raya.Aplicacion.*;
import static org.junit.Assert.*;

import afo_0.cuatro_en_raya.configuraciones.ConfiguracionGeneral;
import afo_0.cuatro_en_raya.configuraciones.ConfiguracionPartida;
import afo_0.cuatro_en_raya.controladores.Controlador_estados;
import afo_0.cuatro_en_raya.estados_del_programa.Estado_menu_principal;

import org.junit.Test;

/**
 * Arranque: el juego abre el menu principal y escribe las configuraciones por defecto
 */
public class ArranqueTest {

	@Test
	public void arrancaEnElMenuPrincipalYEscribeLosValoresPorDefecto() throws Exception {
		juego();
		// The first state is set by the game loop some time after launch, so the test waits
		// instead of reading it at once.
		esperaA(() -> juego.getControladorEstados().getEstado() != null);
		Controlador_estados ce = juego.getControladorEstados();
		assertEquals(ce.MENU, ce.estadoActual);
		assertTrue(ce.getEstado() instanceof Estado_menu_principal);
		assertEquals(juego.getControladorMenu().MENU_PRINCIPAL, menuActual());
		assertTrue(sonando("menu"));
		assertEquals("4 en raya", en(() -> org.lwjgl.opengl.Display.getTitle()));

		// The files exist at this point only because the game wrote them, since Aplicacion deleted
		// both before launching.
		ConfiguracionPartida cp = partidaGuardada();
		assertTrue(cp.colorP1Rojo && cp.modoNormal && cp.tipoP1Humano && !cp.tipoP2Humano);
		ConfiguracionGeneral cg = general();
		assertTrue(cg.musicaOn && cg.sonidosOn && cg.rayosOn);
		assertEquals(0, cg.velocidad);
	}
}
