/*
 * Presses SALIR and checks that the game loop thread ends within 10 s and that the textures are
 * released.
 */
package afo_0.cuatro_en_raya;

import static afo_0.cuatro_en_raya.Aplicacion.*;
import static org.junit.Assert.*;

import afo_0.cuatro_en_raya.nucleo.Juego;

import com.badlogic.gdx.backends.lwjgl.LwjglApplication;

import org.junit.Test;

/**
 * SALIR del menu principal cierra la aplicacion y libera los recursos; va la ultima
 */
public class SalirTest {

	@Test
	public void salirCierraElJuego() throws Exception {
		alMenuPrincipal();
		pulsa("SALIR");
		// The loop thread is private in LwjglApplication, so it is read by reflection. join
		// returns after 10 s even if the thread is still running.
		Thread bucle = campo(app, LwjglApplication.class, "mainLoopThread");
		bucle.join(10000);
		assertFalse(bucle.isAlive());
		// After exit, the resource store no longer returns the texture.
		assertNull(Juego.recursos.getTextura("roja"));
	}
}
