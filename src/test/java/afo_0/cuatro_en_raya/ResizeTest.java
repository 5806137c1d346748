/*
 * Resizes the real window and checks the viewport rectangle and that the menu stage is rebuilt.
 * The window is set back to 400x300 at the end.
 */
package afo_0.cuatro_en_raya;

import static afo_0.cuatro_en_raya.Aplicacion.*;
import static org.junit.Assert.*;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Stage;

import org.junit.Test;

/**
 * Al cambiar el tamaño de la ventana, la imagen de 400x300 queda centrada con bandas y el menu se rehace
 */
public class ResizeTest {

	private static Rectangle ventana(int ancho, int alto) throws Exception {
		Stage antes = juego.getControladorMenu().getStage();
		en(() -> Gdx.graphics.setDisplayMode(ancho, alto, false));
		esperaA(() -> Gdx.graphics.getWidth() == ancho && Gdx.graphics.getHeight() == alto);
		// A new Stage object shows that resize has rebuilt the menu. Waiting only for the new size
		// could read the viewport too early.
		esperaA(() -> juego.getControladorMenu().getStage() != antes);
		return juego.viewport;
	}

	@Test
	public void laImagenQuedaConBandasYElMenuSeRehace() throws Exception {
		alMenuPrincipal();
		try {
			// At 800x300, 400 px of side bands are left, 200 on each side, so x = 200. At 400x600,
			// 150 px are left above and below, so y = 150.
			assertEquals(new Rectangle(200, 0, 400, 300), ventana(800, 300));
			assertEquals(new Rectangle(0, 150, 400, 300), ventana(400, 600));
			assertTrue(juego.getControladorMenu().getTable().hasChildren());
		} finally {
			// Restores the size so the later SalirTest runs with the original window.
			ventana(400, 300);
		}
	}
}
