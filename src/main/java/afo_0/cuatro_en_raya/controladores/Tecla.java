/*
 * Key codes for the controls: opening the menu, moving left and right, two keys that drop a piece,
 * and direct column keys.
 */
package afo_0.cuatro_en_raya.controladores;

import com.badlogic.gdx.Input.Keys;

public class Tecla {
	public static final int MENU              = Keys.ESCAPE,
	                        DERECHA           = Keys.RIGHT,
	                        IZQUIERDA         = Keys.LEFT,
	                        SOLTAR_FICHA_1    = Keys.SPACE,
	                        SOLTAR_FICHA_2    = Keys.DOWN;
	/**
	 * Seven entries: index 0 holds NUM_1, up to index 6 with NUM_7.
	 */
	public static final int[] COLUMNA        = { Keys.NUM_1, Keys.NUM_2, Keys.NUM_3, Keys.NUM_4, Keys.NUM_5, Keys.NUM_6, Keys.NUM_7};
}
