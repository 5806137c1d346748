/*
 * Overwrites both saved configuration files, runs the configuration controller's init again on the
 * render thread, and checks that juego.cp and juego.cg take the file values. The finally block
 * puts back both the files and the previous objects, so later tests keep the earlier settings.
 */
package afo_0.cuatro_en_raya;

import static afo_0.cuatro_en_raya.Aplicacion.*;
import static org.junit.Assert.*;

import afo_0.cuatro_en_raya.configuraciones.ConfiguracionGeneral;
import afo_0.cuatro_en_raya.configuraciones.ConfiguracionPartida;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;

import org.junit.Test;

/**
 * Configuraciones guardadas entre partidas: los archivos que existen se leen
 */
public class ConfiguracionesTest {

	@Test
	public void leeLosValoresDeLosArchivosQueExisten() throws Exception {
		juego();
		FileHandle fp = Gdx.files.local("conf_partida.sav"), fg = Gdx.files.local("conf_general.sav");
		// The current contents are kept for the finally block; these files exist because the
		// launch already wrote them.
		String partidaAntes = fp.readString(), generalAntes = fg.readString();
		ConfiguracionPartida cp = juego.cp;
		ConfiguracionGeneral cg = juego.cg;
		try {
			// Every value except sonidosOn differs from the defaults checked at launch, so these
			// assertions pass only if the file was really read.
			fp.writeString("{colorP1Rojo:false,modoNormal:false,tipoP1Humano:false,tipoP2Humano:true}", false);
			fg.writeString("{musicaOn:false,sonidosOn:true,rayosOn:false,velocidad:1}", false);
			en(() -> juego.getControladorConfiguraciones().init());
			assertFalse(juego.cp.colorP1Rojo || juego.cp.modoNormal || juego.cp.tipoP1Humano);
			assertTrue(juego.cp.tipoP2Humano);
			assertFalse(juego.cg.musicaOn || juego.cg.rayosOn);
			assertTrue(juego.cg.sonidosOn);
			assertEquals(1, juego.cg.velocidad);
			// leer no reescribe los archivos
			assertTrue(fg.readString().startsWith("{musicaOn:false"));
		} finally {
			fp.writeString(partidaAntes, false);
			fg.writeString(generalAntes, false);
			en(() -> {
				// Puts back the objects held before init, whatever init assigned, and does it on
				// the render thread.
				juego.cp = cp;
				juego.cg = cg;
			});
		}
	}
}
