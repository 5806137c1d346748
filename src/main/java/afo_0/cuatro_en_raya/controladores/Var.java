/*
 * Constants shared across the game: piece colours, game modes, player types, physics values, speed
 * levels, a colour palette, and title and credit text.
 */
package afo_0.cuatro_en_raya.controladores;

import com.badlogic.gdx.graphics.Color;

public class Var {
	public static final int   VACIO = 0,
                              ROJAS = 1,                   // Colores de ficha
                              AMARILLAS = 2;
	public static final int   MODO_NORMAL = 0,
                              MODO_COMPLETAR = 1;          // Modos de juego
	public static final boolean TIPO_HUMANO = true,        // Tipos de jugador
	                            TIPO_ORDENADOR = false;
	/**
	 * Both arrays have three entries, the same count as the VELOCIDAD levels 0 to 2 below.
	 */
	public static final float[] GRAVEDAD = {-9.81f, -50, -500};
	public static final float[] ELASTICIDAD = {0.4f, 0, 0};
	public static final int
	                          VELOCIDAD_NORMAL = 0,
	                          VELOCIDAD_MEDIA = 1,
	                          VELOCIDAD_RAPIDA = 2;
	public static final Color[] colores = {Color.BLACK, Color.BLUE, Color.RED, Color.MAGENTA, Color.GREEN, Color.CYAN, Color.YELLOW, Color.WHITE};
	public static final float   E = 100f;
	/**
	 * Not final; the static block below sets both.
	 */
	public static        String TITULO,CREDITOS;
		
	static {
		TITULO = "4 EN RAYA";
		CREDITOS = "Programa creado por ZETA_9. Codigo por ZETA_9 (en Java usando LibGdx). "
	               + "Musica por ZETA_9 (en LMMS). Graficos por ZETA_9 (GIMP powered). Fuentes ZX Spectrum."
	               + " Bugs por ZETA_9 (vienen de serie). ZETA_9 (AKA) Pablo Ruiz Ortega."; 
	}
}
