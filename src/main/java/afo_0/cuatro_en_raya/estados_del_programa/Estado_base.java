/*
 * Common base for each program state: the constructor pulls the shared controllers, batch, shape
 * renderer, camera and virtual size from Juego through the state controller, then starts the
 * state's music. Subclasses supply input handling, update, draw, resize, dispose and music.
 */
package afo_0.cuatro_en_raya.estados_del_programa;

import afo_0.cuatro_en_raya.controladores.Controlador_estados;
import afo_0.cuatro_en_raya.controladores.Controlador_menu;
import afo_0.cuatro_en_raya.controladores.Controlador_sonido;
import afo_0.cuatro_en_raya.nucleo.Juego;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;

public abstract class Estado_base {
	
	public static final int MODO_NORMAL = 0;
	public static final int MODO_COMPLETAR = 1;

	public static final int VACIO = 0;
	public static final int ROJAS = 1;
	public static final int AMARILLAS = 2;
	
	public static final boolean TIPO_HUMANO = true;
	public static final boolean TIPO_ORDENADOR = false;

	protected Controlador_estados ce;
	protected Juego juego;
	protected Controlador_menu cm;
	protected SpriteBatch sb;
	protected ShapeRenderer sr;
	protected Controlador_sonido cs;
	protected OrthographicCamera camara;
	
	/**
	 * Virtual screen width and height in pixels, copied once at construction.
	 */
	protected int W, H;
	
	/**
	 * playMusica runs here, before the subclass constructor body, so an override may only use
	 * fields already set above, such as cs.
	 */
	protected Estado_base(Controlador_estados controlador_estados) {
		
		ce = controlador_estados;
		juego = ce.getJuego();
		cm = juego.getControladorMenu();
		sb = juego.getSpriteBatch();
		sr = juego.getShaperenderer();
		cs = juego.getControladorSonido();
		camara = juego.getCamara();
		
		W = Juego.getvAncho();
		H = Juego.getvAlto();
		
		playMusica();

	}
	
	public abstract void handlerInput();
	public abstract void update(float dt);
	public abstract void draw();
	public abstract void resize();
	public abstract void dispose();
	public abstract void playMusica();
}
