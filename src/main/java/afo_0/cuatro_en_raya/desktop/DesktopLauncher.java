/*
 * Starts the desktop game by building an LWJGL configuration from Juego's title and its virtual
 * width and height multiplied by its scale, then handing a new Juego to the application, which
 * runs the game loop.
 */
package afo_0.cuatro_en_raya.desktop;

import afo_0.cuatro_en_raya.nucleo.Juego;

import com.badlogic.gdx.backends.lwjgl.LwjglApplication;
import com.badlogic.gdx.backends.lwjgl.LwjglApplicationConfiguration;

/**
 * Arranque de escritorio: abre la ventana del juego
 */
public class DesktopLauncher {
	public static void main(String[] args) {
		LwjglApplicationConfiguration config = new LwjglApplicationConfiguration();
		config.title = Juego.TITULO;
		config.width = Juego.getvAncho() * Juego.escala;
		config.height = Juego.getvAlto() * Juego.escala;
		new LwjglApplication(new Juego(), config);
	}
}
