/*
 * Launches the real Juego once in an LWJGL window and lets JUnit tests drive it from their own
 * thread. juego() creates the single application lazily. Every other helper goes through en(),
 * which posts a step to the render thread and blocks for its result, so game objects are only
 * touched on that thread. campo() reads private fields by reflection, and the readers for menu,
 * board, score, turn, music and meshes are built on it. pulsa() simulates clicks on menu buttons
 * found by text and position, and partida() and juega() start games and play columns.
 */
package afo_0.cuatro_en_raya;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import afo_0.cuatro_en_raya.configuraciones.ConfiguracionGeneral;
import afo_0.cuatro_en_raya.configuraciones.ConfiguracionPartida;
import afo_0.cuatro_en_raya.controladores.Controlador_estados;
import afo_0.cuatro_en_raya.controladores.Controlador_sonido;
import afo_0.cuatro_en_raya.controladores.Var;
import afo_0.cuatro_en_raya.estados_del_programa.Estado_jugando;
import afo_0.cuatro_en_raya.nucleo.Juego;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.backends.lwjgl.LwjglApplication;
import com.badlogic.gdx.backends.lwjgl.LwjglApplicationConfiguration;
import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Json;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

/**
 * Ayuda de las pruebas: arranca una sola vez el Juego real en una ventana LWJGL, como
 * DesktopLauncher pero sin forceExit, y ejecuta cada paso en el hilo de render.
 */
public class Aplicacion {
	/**
	 * Set only inside juego() and read directly by every test class, so all tests share one game.
	 */
	public static Juego juego;
	public static LwjglApplication app;

	/**
	 * Arranca el juego la primera vez, sin archivos de configuracion en la carpeta de trabajo
	 */
	public static synchronized Juego juego() throws Exception {
		// A null app marks the first call. Because the method is synchronized, two callers cannot
		// both see null and create two applications.
		if (app == null) {
			// Deleting the saved configurations first makes the game start from its defaults,
			// which ArranqueTest checks. If a file is missing, delete simply returns false.
			new File("conf_partida.sav").delete();
			new File("conf_general.sav").delete();
			LwjglApplicationConfiguration config = new LwjglApplicationConfiguration();
			config.title = Juego.TITULO;
			config.width = Juego.getvAncho() * Juego.escala;
			config.height = Juego.getvAlto() * Juego.escala;
			// With forceExit false, the JVM keeps running after the game exits, so the test runner
			// can finish after SalirTest closes the window.
			config.forceExit = false;
			juego = new Juego();
			// The constructor returns while the game loop runs on its own thread, so callers wait
			// with esperaA before expecting a state to be set.
			app = new LwjglApplication(juego, config);
		}
		return juego;
	}

	/**
	 * Ejecuta un paso en el hilo de render y devuelve su resultado o lanza su error
	 */
	public static <T> T en(Callable<T> paso) throws Exception {
		// FutureTask is both the Runnable that postRunnable needs and the Future the test thread
		// waits on.
		FutureTask<T> tarea = new FutureTask<T>(paso);
		Gdx.app.postRunnable(tarea);
		try {
			// Waits at most 20 seconds. If the loop stalls, a TimeoutException reaches the test
			// instead of the test hanging forever.
			return tarea.get(20, TimeUnit.SECONDS);
		} catch (ExecutionException e) {
			// Unwrapping rethrows the step's own failure. An AssertionError is an Error, so JUnit
			// reports the original assertion rather than an ExecutionException.
			if (e.getCause() instanceof Error)
				throw (Error) e.getCause();
			// Any cause that is not an Error is an Exception, since a Callable can throw nothing
			// else.
			throw (Exception) e.getCause();
		}
	}

	public static void en(Runnable paso) throws Exception {
		// Lets void steps reuse the Callable path; the null return only satisfies Callable.
		en(() -> {
			paso.run();
			return null;
		});
	}

	/**
	 * Deja correr el bucle del juego hasta que se cumpla la condicion
	 */
	public static void esperaA(Callable<Boolean> condicion) throws Exception {
		// 500 polls with a 20 ms sleep give the 10 s of the failure message, plus the time of each
		// en() round trip.
		for (int i = 0; i < 500; i++) {
			// The condition runs on the render thread between frames, while the sleep happens on
			// the test thread and lets frames advance.
			if (en(condicion))
				return;
			Thread.sleep(20);
		}
		fail("la condicion no se cumplio en 10 s");
	}

	/**
	 * Lee un campo privado por reflexion (null como objeto: campo estatico de la clase)
	 */
	@SuppressWarnings("unchecked")
	public static <T> T campo(Object objeto, Class<?> clase, String nombre) throws Exception {
		// Walks from clase up to Object, because getDeclaredField only sees fields declared in
		// that exact class.
		for (Class<?> c = clase; c != null; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(nombre);
				// setAccessible allows private fields to be read. The unchecked cast means a wrong
				// T fails only at the caller's assignment, with a ClassCastException.
				f.setAccessible(true);
				return (T) f.get(objeto);
			} catch (NoSuchFieldException e) {
				// se busca en la superclase
			}
		}
		// Reached only when no class in the chain declares that name.
		throw new NoSuchFieldException(nombre);
	}

	public static <T> T campo(Object objeto, String nombre) throws Exception {
		// Starts at the runtime class, so the subclass's own fields are searched first. objeto
		// must not be null here.
		return campo(objeto, objeto.getClass(), nombre);
	}

	public static int menuActual() throws Exception {
		return en(() -> campo(juego.getControladorMenu(), "menuActual"));
	}

	/**
	 * Not wrapped in en(), because callers use it inside their own render-thread steps. It throws
	 * ClassCastException when the current state is not a game.
	 */
	public static Estado_jugando estado() {
		return (Estado_jugando) juego.getControladorEstados().getEstado();
	}

	/**
	 * El boton n-esimo del menu con ese texto; texto null: ImageButton. Solo en el hilo de render.
	 */
	private static Button boton(String texto, int n) {
		// Counts only matching actors in table order, so n is the position among buttons with the
		// same text. For example, n = 1 with "OFF" skips the first OFF button and returns the
		// second.
		int vistos = 0;
		for (Actor a : juego.getControladorMenu().getTable().getChildren()) {
			boolean es = texto == null ? a instanceof ImageButton
					: a instanceof TextButton && ((TextButton) a).getText().toString().equals(texto);
			// The comparison uses vistos before the increment, so the first match is n = 0.
			if (es && vistos++ == n)
				return (Button) a;
		}
		// Thrown when fewer than n + 1 matching buttons exist.
		throw new AssertionError("no hay boton " + texto);
	}

	/**
	 * Pulsa (touchDown y touchUp) el boton n-esimo del menu con ese texto
	 */
	public static void pulsa(String texto, int n) throws Exception {
		en(() -> {
			Button b = boton(texto, n);
			// Both events are fired because scene2d click listeners report a click on touchUp only
			// after a matching touchDown.
			for (InputEvent.Type tipo : new InputEvent.Type[] {InputEvent.Type.touchDown, InputEvent.Type.touchUp}) {
				InputEvent e = new InputEvent();
				e.setType(tipo);
				// The event position is the button's centre, computed from its own position and
				// size.
				e.setStageX(b.getX() + b.getWidth() / 2);
				e.setStageY(b.getY() + b.getHeight() / 2);
				b.fire(e);
			}
		});
	}

	public static void pulsa(String texto) throws Exception {
		pulsa(texto, 0);
	}

	public static boolean marcado(String texto, int n) throws Exception {
		// isChecked gives the toggle state, which the selector's colour buttons use.
		return en(() -> boton(texto, n).isChecked());
	}

	/**
	 * Vuelve al estado de menu, con el menu principal
	 */
	public static void alMenuPrincipal() throws Exception {
		juego();
		en(() -> {
			Controlador_estados ce = juego.getControladorEstados();
			ce.setEstado(ce.MENU);
		});
	}

	/**
	 * Empieza una partida como lo hace JUGAR, con velocidad rapida para que las fichas caigan antes
	 */
	public static void partida(boolean normal, boolean p1Rojo, boolean p1Humano, boolean p2Humano) throws Exception {
		// Makes sure the application exists before steps are posted to Gdx.app.
		juego();
		en(() -> {
			juego.cg.velocidad = Var.VELOCIDAD_RAPIDA;
			// All fields are written before the state switch in the same render-thread step, so no
			// frame runs in between and the new game starts with these values.
			juego.cp.modoNormal = normal;
			juego.cp.colorP1Rojo = p1Rojo;
			juego.cp.tipoP1Humano = p1Humano;
			juego.cp.tipoP2Humano = p2Humano;
			Controlador_estados ce = juego.getControladorEstados();
			ce.setEstado(ce.JUGANDO);
		});
	}

	/**
	 * Juega cada columna, como la tecla espacio, y espera a que la ficha caiga
	 */
	public static void juega(int... columnas) throws Exception {
		for (int c : columnas) {
			// juegaFicha must accept the move. A false return, such as for a full column, fails
			// with the column in the message.
			assertTrue("jugada en " + c, en(() -> estado().juegaFicha(c)));
			// Waits until ficha_cae is false, so the next move and later board reads see the piece
			// after it has landed.
			esperaA(() -> !(Boolean) campo(estado(), "ficha_cae"));
		}
	}

	public static int[][] tablero() throws Exception {
		// Indexed [column][row] with row 0 at the bottom, the same layout ReglasTest's tab builds.
		return en(() -> campo(estado(), "partida"));
	}

	public static int puntos(int jugador) throws Exception {
		// jugador 0 reads puntosP1; any other value reads puntosP2.
		return en(() -> campo(estado(), jugador == 0 ? "puntosP1" : "puntosP2"));
	}

	public static int turno() throws Exception {
		return en(() -> campo(estado(), "turno"));
	}

	public static boolean sonando(String musica) throws Exception {
		return en(() -> {
			// A null object reads the static map of Controlador_sonido, keyed by music name. An
			// unknown name makes get return null, which then throws NullPointerException.
			Map<String, Music> musicas = campo(null, Controlador_sonido.class, "musicas");
			return musicas.get(musica).isPlaying();
		});
	}

	/**
	 * Mallas de OpenGL vivas: deben ser 4, las del SpriteBatch y el ShapeRenderer de Juego, la del
	 * stage del menu y la del Box2DDebugRenderer del estado
	 */
	public static int mallas() throws Exception {
		return en(() -> {
			// Reads libGDX's static per-application registry of managed meshes; its size counts
			// the meshes of this app that are not yet disposed.
			Map<Application, Array<Mesh>> mallas = campo(null, Mesh.class, "meshes");
			return mallas.get(Gdx.app).size;
		});
	}

	public static ConfiguracionGeneral general() {
		// Parses the file straight from disk, so it shows only what the game has saved, not the
		// in-memory cg.
		return new Json().fromJson(ConfiguracionGeneral.class, Gdx.files.local("conf_general.sav"));
	}

	public static ConfiguracionPartida partidaGuardada() {
		return new Json().fromJson(ConfiguracionPartida.class, Gdx.files.local("conf_partida.sav"));
	}
}
