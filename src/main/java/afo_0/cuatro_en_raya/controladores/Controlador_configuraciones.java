/*
 * Persists the two settings objects held by Juego as pretty-printed JSON in local storage. init
 * loads match settings, then general settings. Each load either writes defaults into the existing
 * object and saves them, or replaces the object on Juego with one parsed from the file. Any error
 * while loading or saving prints the stack trace and exits the app.
 */
package afo_0.cuatro_en_raya.controladores;

import afo_0.cuatro_en_raya.nucleo.Juego;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonWriter;

public class Controlador_configuraciones {
	private String cpf = "conf_partida.sav";
	private String cgf = "conf_general.sav";
	private Juego juego;

	public Controlador_configuraciones(Juego juego) {
		this.juego = juego;
	}

	public void init() {
		loadConfPartida();
		loadConfGeneral();
	}

	public void loadConfPartida() {
		try {
			if  (!existeArchivo(cpf)) { 
				juego.cp.colorP1Rojo = true;
				juego.cp.modoNormal  = true;
				juego.cp.tipoP1Humano     = true;
				juego.cp.tipoP2Humano     = false;
				saveConfPartida();
			} else {
				FileHandle f = Gdx.files.local(cpf);
				Json json = new Json();
				// getClass needs juego.cp to be non-null already. The parsed result is a new
				// object, so code that copied the old reference must read juego.cp again after
				// loading.
				juego.cp =json.fromJson(juego.cp.getClass(), f);
			}
		} catch (Exception e) {
			e.printStackTrace();
			Gdx.app.exit();
		}
	}

	public void saveConfPartida() {
		try {
			Json json = new Json();
			json.setOutputType(JsonWriter.OutputType.json);
			// With prototypes off, every field is written, even ones equal to their default
			// values.
			json.setUsePrototypes(false);
			FileHandle f = Gdx.files.local(cpf);
			// false overwrites the file instead of appending to it.
			f.writeString(json.prettyPrint(juego.cp), false);
		} catch (Exception e) {
			e.printStackTrace();
			Gdx.app.exit();
		}
	}

	public void loadConfGeneral() {
		try {
			if  (!existeArchivo(cgf)) {		
					juego.cg.musicaOn = true;
					juego.cg.sonidosOn = true;
					juego.cg.rayosOn = true;
					// A first run starts at the normal speed level (0).
					juego.cg.velocidad = Var.VELOCIDAD_NORMAL;
				saveConfGeneral();
			} else {
				FileHandle f = Gdx.files.local(cgf);
				Json json = new Json();
				juego.cg = json.fromJson(juego.cg.getClass(), f);
			}
		} catch (Exception e) {
			e.printStackTrace();
			Gdx.app.exit();
		}
	}

	public void saveConfGeneral() {
		try {
			Json json = new Json();
			json.setOutputType(JsonWriter.OutputType.json);
			json.setUsePrototypes(false);
			FileHandle f = Gdx.files.local(cgf);
			f.writeString(json.prettyPrint(juego.cg), false);
		} catch (Exception e) {
			e.printStackTrace();
			Gdx.app.exit();
		}
	}

	private boolean existeArchivo(String nombre) {
		FileHandle f = Gdx.files.local(nombre);
		return f.exists();
	}
}
