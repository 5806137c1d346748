/*
 * Plays real games: each test starts one with fixed settings, plays columns and reads the private
 * state of Estado_jugando. turno() gives the index of the player to move, and colorJugador and
 * tipoJugador are indexed the same way, so a test captures it first to know who moves first.
 * Covers piece landing and its physics bodies, the CPU's reply, the win and loss screens with
 * their music, scoring in completion mode, and the pause menu.
 */
package afo_0.cuatro_en_raya;

import static afo_0.cuatro_en_raya.Aplicacion.*;
import static org.junit.Assert.*;

import afo_0.cuatro_en_raya.controladores.Controlador_estados;
import afo_0.cuatro_en_raya.controladores.Controlador_menu;
import afo_0.cuatro_en_raya.entidades.Ficha;
import afo_0.cuatro_en_raya.estados_del_programa.Estado_jugando;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Array;

import org.junit.Before;
import org.junit.Test;

/**
 * La partida: jugadas, la CPU, fin de partida, modo completar, pausa y menu final
 */
public class PartidaTest {
	private Controlador_menu cm;
	private Controlador_estados ce;

	@Before
	public void preparar() throws Exception {
		juego();
		cm = juego.getControladorMenu();
		ce = juego.getControladorEstados();
	}

	@Test
	public void laFichaCaeEnSuColumnaYPasaElTurno() throws Exception {
		partida(true, true, true, true);
		int t = turno();
		juega(3);
		// Column 3, row 0 holds the mover's colour, which confirms the board is indexed
		// [column][row] from the bottom.
		assertEquals(juego.colorJugador[t], tablero()[3][0]);
		assertEquals(1 - t, turno());
		Array<Ficha> fichas = en(() -> campo(estado(), "fichas"));
		Vector2 posicion = fichas.get(0).getCuerpo().getPosition();
		assertEquals(BodyDef.BodyType.StaticBody, fichas.get(0).getCuerpo().getType());
		// Expected resting position of the first piece in world units, with a wider tolerance on
		// y.
		assertEquals(2f, posicion.x, 0.01f);
		assertEquals(0.45f, posicion.y, 0.05f);
		// el tablero, los dos circulos del marcador y un solo cursor
		World mundo = en(() -> campo(estado(), "mundo"));
		assertEquals(4 + fichas.size, (int) en(() -> mundo.getBodyCount()));
	}

	@Test
	public void laCpuContesta() throws Exception {
		partida(true, true, true, false);
		// With player 2 as CPU, the CPU may move first, so the test waits until it is turn 0 and
		// nothing is falling.
		esperaA(() -> (int) campo(estado(), "turno") == 0 && !(Boolean) campo(estado(), "ficha_cae"));
		int antes = en(() -> campo(estado(), "total"));
		juega(3);
		// total counts placed pieces, so two more means the human move and the CPU's reply have
		// both landed.
		esperaA(() -> (int) campo(estado(), "total") == antes + 2);
	}

	/**
	 * El primero en mover (A) hace cuatro en vertical en la columna 0
	 */
	private int ganaElPrimero(boolean ganadorHumano) throws Exception {
		partida(true, true, true, true);
		int t = turno();
		// Alternating columns 0 and 1 leaves the first mover with three in column 0 and no win for
		// either side.
		juega(0, 1, 0, 1, 0, 1);
		// The winning move and the player types are set in one render-thread step, so no frame
		// runs before the types are chosen. The winner's type then decides between victory and
		// defeat music.
		en(() -> {
			estado().juegaFicha(0);
			juego.tipoJugador[t] = ganadorHumano;
			juego.tipoJugador[1 - t] = !ganadorHumano;
		});
		// menuActual is read directly inside the poll, because esperaA already runs the condition
		// on the render thread.
		esperaA(() -> (int) campo(cm, "menuActual") == cm.MENU_GAME_OVER);
		return t;
	}

	@Test
	public void cuatroEnRayaAcabaConMusicaDeVictoriaYJugarRepite() throws Exception {
		ganaElPrimero(true);
		assertTrue(sonando("victoria"));
		Estado_jugando anterior = estado();
		// The game-over buttons show one letter per line, so their text contains newlines.
		pulsa("J\nU\nG\nA\nR");
		// JUGAR builds a new Estado_jugando with the same settings instead of reusing the old one.
		assertNotSame(anterior, estado());
		assertEquals(ce.JUGANDO, ce.estadoActual);
		assertEquals(ce.MODO_NORMAL, juego.modoJuego);
		assertTrue(juego.tipoJugador[0] && juego.tipoJugador[1]);
		assertEquals(cm.MENU_IN_GAME, menuActual());
	}

	@Test
	public void siGanaLaCpuSuenaDerrotaYMenuVuelveAlPrincipal() throws Exception {
		ganaElPrimero(false);
		assertTrue(sonando("derrota"));
		pulsa("M\nE\nN\nU");
		assertEquals(ce.MENU, ce.estadoActual);
		assertEquals(cm.MENU_PRINCIPAL, menuActual());
	}

	@Test
	public void enCompletarUnaLineaPuntuaYNoAcaba() throws Exception {
		partida(false, true, true, true);
		en(() -> juego.cg.rayosOn = true);
		int t = turno();
		// The first mover's four pieces in column 0 make one line of four, worth 1 point. The
		// opponent's three in column 6 make none.
		juega(0, 6, 0, 6, 0, 6, 0);
		assertEquals(1, puntos(t));
		assertEquals(0, puntos(1 - t));
		assertFalse(en(() -> campo(estado(), "acabada")));
		// One more move is still accepted, which shows the game did not end.
		juega(6);
	}

	@Test
	public void pausaConMVolverYMenuPrincipal() throws Exception {
		partida(true, true, true, true);
		pulsa("M");
		assertEquals(cm.MENU_OPCIONES, menuActual());
		// en_menu marks the game as paused while the options menu is open over it.
		assertTrue(en(() -> campo(estado(), "en_menu")));
		pulsa("VOLVER");
		assertEquals(cm.MENU_IN_GAME, menuActual());
		assertFalse(en(() -> campo(estado(), "en_menu")));
		pulsa("M");
		pulsa("MENU PRINCIPAL");
		assertEquals(ce.MENU, ce.estadoActual);
		assertEquals(cm.MENU_PRINCIPAL, menuActual());
	}
}
