/*
 * Loads textures from internal files into a map by key, returns them on request and disposes them
 * one at a time or together.
 */
package afo_0.cuatro_en_raya.controladores;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;

import java.util.HashMap;

public class Contenido {
	private HashMap<String,Texture> texturas = new HashMap<String, Texture>();

	public void loadTextura(String path, String key) {
		Texture tex = new Texture(Gdx.files.internal(path));
		// A duplicate key replaces the stored texture in the map.
		texturas.put(key, tex);
	}

	public Texture getTextura(String key) {
		return texturas.get(key);
	}

	public void disposeTextura(String key) {
		Texture tex = texturas.get(key);
		if (tex != null)
			tex.dispose();
	}

	public void disposeTodasTexturas() {
		for (Texture tex : texturas.values())
			tex.dispose();
		// Clearing after disposal makes later getTextura calls return null instead of a disposed
		// texture.
		texturas.clear();
	}
}
