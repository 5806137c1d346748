/*
 * Checks the rules inside Estado_jugando: win detection on hand-built boards, move validation,
 * line scoring in completion mode, and the CPU's choices. esJugadaGanadora is called with boards
 * from tab(), while the other tests play real moves with juega() and read turn, total and points
 * through reflection.
 */
package afo_0.cuatro_en_raya;

import static afo_0.cuatro_en_raya.Aplicacion.*;
import static org.junit.Assert.*;

import afo_0.cuatro_en_raya.controladores.Controlador_menu;

import org.junit.Test;

/**
 * Reglas en las que se apoyan las partidas: lineas, jugadas validas, puntos y la CPU
 */
public class ReglasTest {

	/**
	 * Tablero con una cadena por columna, de abajo arriba (1 rojas, 2 amarillas)
	 */
	private static int[][] tab(String... columnas) {
		// 7 columns by 6 rows. Cells not listed stay 0, meaning empty.
		int[][] t = new int[7][6];
		for (int x = 0; x < columnas.length; x++)
			for (int y = 0; y < columnas[x].length(); y++)
				t[x][y] = columnas[x].charAt(y) - '0';
		return t;
	}

	private static Boolean gana(int[][] t, int columna) throws Exception {
		return en(() -> estado().esJugadaGanadora(t, columna));
	}

	@Test
	public void esJugadaGanadoraVeCuatroPorLaUltimaFicha() throws Exception {
		partida(true, true, true, true);
		// Four reds in column 2 win, but with a yellow at the bottom the three reds above it do
		// not.
		assertTrue(gana(tab("", "", "1111"), 2));
		assertFalse(gana(tab("", "", "2111"), 2));
		assertTrue(gana(tab("1", "1", "1", "1"), 2));
		assertFalse(gana(tab("2", "1", "1", "1"), 2));
		// Both diagonal directions: the top piece of the tested column, at row 1 of column 1 or
		// row 1 of column 2, lies on four reds.
		assertTrue(gana(tab("1", "21", "221", "2221"), 1));
		assertTrue(gana(tab("2221", "221", "21", "1"), 2));
		// An empty column, or one outside 0 to 6, gives null rather than false.
		assertNull(gana(tab("1111"), 1));
		assertNull(gana(tab("1111"), 7));
		assertNull(gana(tab("1111"), -1));
	}

	@Test
	public void juegaFichaRechazaColumnaLlenaFueraDeRangoYTrasGanar() throws Exception {
		partida(true, true, true, true);
		// Six alternating moves fill column 0 without a line of four.
		juega(0, 0, 0, 0, 0, 0);
		int t = turno();
		// A full column and the indexes -1 and 7 are refused without changing the turn or the
		// piece count.
		assertFalse(en(() -> estado().juegaFicha(0)));
		assertFalse(en(() -> estado().juegaFicha(-1)));
		assertFalse(en(() -> estado().juegaFicha(7)));
		assertEquals(t, turno());
		assertEquals(6, (int) en(() -> campo(estado(), "total")));
		// After six moves the first mover is on turn again, and its four pieces in column 1 win
		// vertically.
		juega(1, 2, 1, 2, 1, 2, 1);
		// Once the game is won no move is accepted, and column 3 stays empty.
		assertFalse(en(() -> estado().juegaFicha(3)));
		assertEquals(0, tablero()[3][0]);
	}

	@Test
	public void buscaLineasSumaLongitudMenosTresAlJugadorDeCadaColor() throws Exception {
		// J1 juega con amarillas: los puntos del color 2 son suyos
		partida(false, false, true, true);
		en(() -> juego.cg.rayosOn = true);
		int a = turno();
		// A: fila 0 de la columna 0 a la 4 (cinco, 2 puntos) y columna 6 de la fila 0 a la 3 (1 punto)
		juega(0, 0, 1, 1, 2, 2, 3, 5, 4, 5, 6, 0, 6, 1, 6, 4, 6);
		// Five in a row gives 5 - 3 = 2 and four in a column gives 4 - 3 = 1, for 3 in total. B's
		// scattered pieces form no line.
		assertEquals(3, puntos(a));
		assertEquals(0, puntos(1 - a));
	}

	@Test
	public void completarAcabaConElTableroLlenoYSinRayosNoCuentaHastaElFinal() throws Exception {
		partida(false, true, true, true);
		// Restored in finally because cg is shared with the tests that follow.
		en(() -> juego.cg.rayosOn = false);
		try {
			// cada fila queda de un solo color: siete seguidas, 4 puntos por fila
			for (int x = 0; x < 7; x++) {
				juega(x, x, x, x, x, x);
				// Four full columns already form a line of four in every row, yet nothing is
				// counted while rayosOn is off.
				if (x == 3)
					assertEquals(0, puntos(0) + puntos(1));
			}
			Controlador_menu cm = juego.getControladorMenu();
			esperaA(() -> (int) campo(cm, "menuActual") == cm.MENU_GAME_OVER);
			// Each player owns three of the six rows, so 3 × 4 = 12 each, a tie.
			assertEquals(12, puntos(0));
			assertEquals(12, puntos(1));
			// Equal points end the game with the tie music.
			assertTrue(sonando("empate"));
		} finally {
			en(() -> juego.cg.rayosOn = true);
		}
	}

	@Test
	public void laCpuGanaSiPuedeYSiNoTapa() throws Exception {
		partida(true, true, true, true);
		int a = turno();
		juega(0, 1, 0, 1, 0, 1);
		// The first mover becomes a CPU on its fourth turn and must take the vertical win. Its
		// piece lands at row 3 of column 0 and total reaches 7.
		en(() -> juego.tipoJugador[a] = false);
		esperaA(() -> (int) campo(estado(), "total") == 7);
		assertEquals(juego.colorJugador[a], tablero()[0][3]);

		// A amenaza la columna 3; si B tapa, A gana encima en diagonal, pero tapar es lo unico
		partida(true, true, true, true);
		int b = 1 - turno();
		// After 13 moves it is B's turn. The CPU's move brings total to 14 and must land at row 3
		// of column 3.
		juega(3, 4, 3, 4, 3, 4, 4, 5, 6, 5, 5, 0, 6);
		en(() -> juego.tipoJugador[b] = false);
		esperaA(() -> (int) campo(estado(), "total") == 14);
		assertEquals(juego.colorJugador[b], tablero()[3][3]);
	}
}
