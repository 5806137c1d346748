/*
 * Holds sound effects and music tracks loaded by name and plays them according to the switches in
 * juego.cg. The maps are static, so sounds loaded through one instance are shared by all. Starting
 * music stops every track first, so this class plays at most one track at a time.
 */
package afo_0.cuatro_en_raya.controladores;

import afo_0.cuatro_en_raya.nucleo.Juego;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;

import java.util.HashMap;

public class Controlador_sonido {
	private static HashMap<String, Sound> sonidos = new HashMap<String, Sound>();
	private static HashMap<String, Music> musicas = new HashMap<String, Music>();
	public Juego juego;
	
	public Controlador_sonido(Juego juego) {
		this.juego = juego;
	}
	
	public void init() {
	}
	
	public void loadSonido(String path, String name) {
		Sound sonido = Gdx.audio.newSound(Gdx.files.internal(path));
		sonidos.put(name, sonido);
	}
	
	public void loadMusica(String path, String name) {
		Music musica = Gdx.audio.newMusic(Gdx.files.internal(path));
		musicas.put(name, musica);
	}
	
	public void play(String name) {
		// The click names map to the c2 and c0 effects and play even when sonidosOn is off. Any
		// other name must already be loaded, or get returns null.
		if (name.equals("clickIn"))
			sonidos.get("c2").play();
		else if (name.equals("clickOut"))
			sonidos.get("c0").play();
		else
			if (juego.cg.sonidosOn)
				sonidos.get(name).play();
	}
	
	public void loop(String name) {
		if (juego.cg.sonidosOn)
			sonidos.get(name).loop();
	}
	
	public void playMusica(String name) {
		stopMusica();
		if (juego.cg.musicaOn) {
			musicas.get(name).play();
			// The track keeps repeating until stopMusica or another playMusica stops it.
			musicas.get(name).setLooping(true);
		}
	}
	
	public void stopMusica() {
		for (Music s : musicas.values())
			s.stop();
	}
	
	public void stop(String name) {
		// The name must be loaded; this runs whatever the sound switch says.
		sonidos.get(name).stop();
	}
	
	public void stopSonidos() {
		for (Sound s : sonidos.values())
			s.stop();
	}
	
	public void stopAll() {
		stopMusica();
		stopSonidos();
	}
	
	public void dispose() {
		for (Sound s : sonidos.values()) 
			s.dispose();
		for (Music s : musicas.values()) 
			s.dispose();
	}
}
