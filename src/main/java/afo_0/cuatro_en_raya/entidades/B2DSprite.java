/*
 * Ties a Box2D body to an animated image: the body's position in metres is scaled to pixels and
 * the current animation frame is drawn centred on it. Subclasses call setAnimacion once, then
 * update advances the frame and render draws it.
 */
package afo_0.cuatro_en_raya.entidades;

import afo_0.cuatro_en_raya.controladores.Animacion;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;

public class B2DSprite {
	
	protected Body cuerpo;
	protected Animacion animacion;
	protected float ancho;
	protected float alto;
	
	public B2DSprite(Body cuerpo) {
		
		this.cuerpo = cuerpo;
		animacion = new Animacion();
		
	}
	
	/**
	 * Size comes from the first frame and is used to centre every frame; an empty array throws.
	 */
	public void setAnimacion(TextureRegion[] regiones, float delay) {
		animacion.setFrames(regiones, delay);
		ancho = regiones[0].getRegionWidth();
		alto = regiones[0].getRegionHeight();
	}
	

	public void update(float dt) {
		animacion.update(dt);
	}
	
	/**
	 * Begins and ends the batch itself, so it must not be called while sb is already begun.
	 */
	public void render(SpriteBatch sb) {
		
		// 100 pixeles por metro
		sb.begin();
		sb.draw(
			animacion.getFrame(),
			cuerpo.getPosition().x * 100f - ancho / 2,
			cuerpo.getPosition().y * 100f - alto / 2
		);
		sb.end();
		
	}
	
	public Body getCuerpo() { return cuerpo; }
	public Vector2 getPosicion() { return cuerpo.getPosition(); }
	public float getAncho() { return ancho; }
	public float getAlto() { return alto; }
	
	
}
