/*
 * Builds a piece sprite over a Box2D body, using the yellow texture for AMARILLA and the red one
 * for any other colour value, cut into 40x40 frames.
 */
package afo_0.cuatro_en_raya.entidades;

import afo_0.cuatro_en_raya.nucleo.Juego;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.physics.box2d.Body;

public class Ficha extends B2DSprite{

	public static final int ROJA = 1;
	public static final int AMARILLA = 2;
	
	
	public Ficha(Body cuerpo, int color) {
		
		super(cuerpo);
		
		Texture tex;
		
		if(color == AMARILLA) tex = Juego.recursos.getTextura("amarilla");
		else tex = Juego.recursos.getTextura("roja");
		
		TextureRegion[] sprites = TextureRegion.split(tex, 40, 40)[0];
		
		setAnimacion(sprites, 1/6f);
		
		// Only red pieces get setAzar(true); both colours start with setAnimado(false).
		if(color == ROJA) animacion.setAzar(true);

		animacion.setAnimado(false);
		
	}
	
	
	
}
