/*
 * Drives the menus through simulated button presses, with each test starting from the main menu.
 * It checks navigation between the main, options and selector menus. It also checks that option
 * toggles are saved at once while the speed is saved only on VOLVER, and that the selector saves
 * nothing on CANCELAR but saves and applies its choices on JUGAR.
 */
package afo_0.cuatro_en_raya;

import static afo_0.cuatro_en_raya.Aplicacion.*;
import static org.junit.Assert.*;

import afo_0.cuatro_en_raya.configuraciones.ConfiguracionPartida;
import afo_0.cuatro_en_raya.controladores.Controlador_estados;
import afo_0.cuatro_en_raya.controladores.Controlador_menu;
import afo_0.cuatro_en_raya.controladores.Var;

import com.badlogic.gdx.Gdx;

import org.junit.Before;
import org.junit.Test;

/**
 * Menu principal, opciones y selector de partida, pulsando sus botones
 */
public class MenusTest {
	private Controlador_menu cm;

	@Before
	public void preparar() throws Exception {
		// Resets to the main menu before each test, since an earlier test may have left a game
		// running.
		alMenuPrincipal();
		cm = juego.getControladorMenu();
	}

	@Test
	public void jugarYOpcionesAbrenSusMenus() throws Exception {
		pulsa("JUGAR");
		assertEquals(cm.MENU_SELECTOR_JUEGO, menuActual());
		pulsa("CANCELAR");
		assertEquals(cm.MENU_PRINCIPAL, menuActual());
		pulsa("OPCIONES");
		assertEquals(cm.MENU_OPCIONES, menuActual());
	}

	@Test
	public void opcionesGuardanLaVelocidadAlVolverYLoDemasAlMomento() throws Exception {
		// Starting from VOLVER's own value makes pressing Media a real change. The file keeps 0
		// until VOLVER writes 1.
		en(() -> juego.cg.velocidad = Var.VELOCIDAD_NORMAL);
		pulsa("OPCIONES");
		pulsa("Media");
		assertEquals(0, general().velocidad);
		// botones ON y OFF: 0 musica, 1 sonidos, 2 rayos
		pulsa("OFF", 0);
		assertFalse(general().musicaOn);
		// Turning music off also stops the menu track at once, not only the saved flag.
		assertFalse(sonando("menu"));
		pulsa("ON", 0);
		assertTrue(general().musicaOn);
		assertTrue(sonando("menu"));
		pulsa("OFF", 1);
		pulsa("OFF", 2);
		assertFalse(general().sonidosOn || general().rayosOn);
		pulsa("ON", 1);
		pulsa("ON", 2);
		assertTrue(general().sonidosOn && general().rayosOn);
		pulsa("VOLVER");
		assertEquals(1, general().velocidad);
		assertEquals(cm.MENU_PRINCIPAL, menuActual());
	}

	@Test
	public void selectorCancelaSinGuardarYJugarGuardaYEmpieza() throws Exception {
		pulsa("JUGAR");
		// Snapshot of the saved file, used to show that CANCELAR leaves it unchanged.
		String guardada = Gdx.files.local("conf_partida.sav").readString();
		// botones de color: 0 J1 roja, 1 J1 amarilla, 2 J2 amarilla, 3 J2 roja
		pulsa(null, 3);
		// Choosing red for J2 moves J1 to yellow, so the two players' colour groups stay linked.
		assertTrue(marcado(null, 1));
		assertFalse(marcado(null, 0));
		pulsa("CANCELAR");
		assertEquals(cm.MENU_PRINCIPAL, menuActual());
		assertEquals(guardada, Gdx.files.local("conf_partida.sav").readString());

		pulsa("JUGAR");
		// Reopening the selector shows J1 red again, so the cancelled choice was discarded.
		assertTrue(marcado(null, 0));
		pulsa(null, 3);
		pulsa("COMPLETAR");
		pulsa("HUM", 1);
		pulsa("JUGAR");
		ConfiguracionPartida cp = partidaGuardada();
		// After JUGAR the file holds J1 yellow, completion mode and both players human.
		assertFalse(cp.colorP1Rojo || cp.modoNormal);
		assertTrue(cp.tipoP1Humano && cp.tipoP2Humano);
		Controlador_estados ce = juego.getControladorEstados();
		assertEquals(ce.JUGANDO, ce.estadoActual);
		assertEquals(ce.MODO_COMPLETAR, juego.modoJuego);
		// colorJugador holds one colour constant per player, J1 first.
		assertArrayEquals(new int[] {ce.AMARILLAS, ce.ROJAS}, juego.colorJugador);
		assertTrue(juego.tipoJugador[0] && juego.tipoJugador[1]);
		// Four live meshes show that the switch from menu to game left no extra mesh undisposed.
		assertEquals(4, mallas());
	}
}
