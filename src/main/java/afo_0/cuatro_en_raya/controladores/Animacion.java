/*
 * Steps through an array of texture frames at a fixed delay, either in order or by random jumps,
 * and counts completed cycles. update turns elapsed time into steps, and getFrame returns the
 * frame the last step chose.
 */
package afo_0.cuatro_en_raya.controladores;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;

public class Animacion {
	public  TextureRegion[] frames;
	private boolean         azar = false;
	private int             framesPasados = 0;
	private boolean         animado = true;
	private float           tiempo;
	private float           delay;
	/**
	 * Index into frames; stays within 0 to frames.length - 1.
	 */
	protected int           frameActual;
	protected int           vecesCompletada;

	
	// Constructores
	public Animacion() { }
	
	public Animacion(TextureRegion[] frames, float delay) {
		setFrames(frames, delay);
	}

	public Animacion(TextureRegion[] frames) {
		// The default delay of 1/12 s gives twelve steps per second.
		this(frames, 1 / 12f);
	}

	
	// Metodos
	public void setFrames(TextureRegion[] frames, float delay) {
		this.frames         = frames;
		this.delay          = delay;
		tiempo             = 0;
		frameActual         = 0;
		vecesCompletada = 0;
	}

	public void update(float dt) {
		// A delay of zero or less would make the loop below never end, so it also stops the
		// animation.
		if (delay <= 0 || !animado)
			return;
		tiempo += dt;
		// Leftover time carries over. With delay 1/12 and dt 0.3, three steps run and about 0.05
		// remains.
		while (tiempo >= delay) {
			step();
			tiempo -= delay;
		}
	}

	private void step() {
		if (!animado) 
			return;
		if (azar) {
			// Each step has a 1 in 26 chance (0 to 25 inclusive) to jump to a random frame. A
			// cycle counts after frames.length jumps, even if some frames repeat.
			if (MathUtils.random(0, 25) == 0) {
				frameActual = MathUtils.random(0, frames.length - 1);
				framesPasados++;
				if (framesPasados == frames.length) {
					framesPasados = 0;
					vecesCompletada++;
				}
			}
		} else {
			frameActual++;
			if (frameActual == frames.length) {
				frameActual = 0;
				vecesCompletada++;
			}
		}
	}

	/**
	 * Needs frames set first; the no-argument constructor leaves it null.
	 */
	public TextureRegion getFrame() {
		return frames[frameActual];
	}

	public int getVecesCompletada() {
		return vecesCompletada;
	}

	public void setAzar(boolean azar) {
		this.azar = azar;
	}

	public boolean getAzar() {
		return azar;
	}

	public void setAnimado(boolean animado) {
		this.animado = animado;
	}

	public boolean getAnimado() {
		return animado;
	}
}
