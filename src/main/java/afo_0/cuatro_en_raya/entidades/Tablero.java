/*
 * Board sprite made from one row of 290x250 frames of the board texture, drawn centred on its body
 * like B2DSprite but 6 pixels lower.
 */
package afo_0.cuatro_en_raya.entidades;

import afo_0.cuatro_en_raya.nucleo.Juego;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.physics.box2d.Body;

public class Tablero extends B2DSprite {

	public Tablero(Body cuerpo) {
		
		super(cuerpo);
		
		TextureRegion[] sprites = TextureRegion.split(Juego.recursos.getTextura("tablero"), 290, 250)[0];
		setAnimacion(sprites, 1/6f);
		
	}

	/**
	 * Same as the inherited render apart from the y offset, and it also begins and ends its own
	 * batch.
	 */
	public void render(SpriteBatch sb) {
		
		sb.begin();
		sb.draw(
			animacion.getFrame(),
			cuerpo.getPosition().x * 100f - ancho / 2,
			cuerpo.getPosition().y * 100f - alto / 2 - 6
		);
		sb.end();
		
	}
	
}
