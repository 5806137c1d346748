package afo_0.cuatro_en_raya.nucleo;

import afo_0.cuatro_en_raya.configuraciones.ConfiguracionGeneral;
import afo_0.cuatro_en_raya.configuraciones.ConfiguracionPartida;
import afo_0.cuatro_en_raya.controladores.Contenido;
import afo_0.cuatro_en_raya.controladores.Controlador_configuraciones;
import afo_0.cuatro_en_raya.controladores.Controlador_estados;
import afo_0.cuatro_en_raya.controladores.Controlador_menu;
import afo_0.cuatro_en_raya.controladores.Controlador_sonido;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

/**
 * The virtual 400x300 space is letterboxed into the real window.
 */
public class Juego extends ApplicationAdapter {
	
	/**
	 * 
	 * Clase central del juego
	 * 
	 * En ella se crean las diferentes clases y se guardan y declaran
	 * las caracteristicas del juego y de la ventana. Tambien se instancian
	 * las cámaras y el renderer.
	 * 
	 * Controla el orden de ejecución del juego y limpia la pantalla
	 * en cada ciclo.
	 * 
	 */
	
	public static final String TITULO = "4 en raya";
	
	/**
	 * Variables iniciales
	 */
	public static final int escala = 1;
	private static final int V_ANCHO = 400, V_ALTO = 300;
	private String pathMusica = "musica/", pathSonidos = "sonidos/";
	/**
	 * This is 400/300 ≈ 1.333. It can be an instance initializer because it only reads static
	 * constants.
	 */
	private final float ASPECT_RATIO = (float) getvAncho() / getvAlto();
	
	
	/**
	 * Elementos de interfaz compartidos
	 */
	public static TextureAtlas atlas;
	public static TextButton bExit;
	public static TextButton bJugar;
	public static Skin skin;
	public static Stage stage;
	public static Table table;
	
	
	/**
	 * Renderer
	 */
	private SpriteBatch sb;
	private ShapeRenderer sr;
	private OrthographicCamera camara;
	
	
	/**
	 * Fuentes
	 */
	public BitmapFont font40, fontMenuMini, fontCreditos, fontTitulo;
	
	
	/**
	 * Controladores de Juego
	 */
	private Controlador_menu cm;
	private Controlador_sonido cs;
	private Controlador_configuraciones cc;
	private Controlador_estados ce;
	
	
	/**
	 * Recursos
	 */
	public static Contenido recursos;
	
	
	/**
	 * Configuracion
	 */
	public ConfiguracionPartida cp;
	public ConfiguracionGeneral cg;
	
	
	/**
	 * Fases del Juego
	 */
	public int modoJuego;
	
	
	/**
	 *  Caracteristicas de la ventana
	 */
	public int ANCHO_W, ALTO_W;
	public Rectangle viewport;
	
	public boolean[] tipoJugador = new boolean[2];
	public int[] colorJugador = new int[2];
	
	
	@Override
	public void create() {
		// Crea la cámara con las dimensiones iniciales
		camara = new OrthographicCamera(getvAncho(), getvAlto());
		// Moves the view so (0,0) is the bottom-left corner and the visible area runs from (0,0)
		// to (400,300).
		camara.translate(getvAncho()/2, getvAlto()/2);
		camara.update();
		// Crea y establece el batch de sprites
		sb = new SpriteBatch();
		// The projection is set only once here; the camera is not moved anywhere in this class
		// afterwards.
		sb.setProjectionMatrix(camara.combined);
		// Crea y establece el renderer de shapes
		sr = new ShapeRenderer();
		sr.setProjectionMatrix(camara.combined);
		
		// Inicio variables
		ANCHO_W = Gdx.graphics.getWidth();
		ALTO_W = Gdx.graphics.getHeight();
		
		// Carga de recursos
		recursos = new Contenido();
		recursos.loadTextura("img/roja.png", "roja");
		recursos.loadTextura("img/amarilla.png", "amarilla");
		recursos.loadTextura("img/tablero.png", "tablero");
		
		// Se crean las fuentes
		creaFuentes();
		
		// The controllers get this instance before cp and cg exist. They are created here, and
		// their init calls come after cp and cg are built.
		ce = new Controlador_estados(this);
		cm = new Controlador_menu(this);
		cc = new Controlador_configuraciones(this);
		cs = new Controlador_sonido(this);
		
		// Instanciado de configuraciones
		cp = new ConfiguracionPartida(); // Configuracion partida
		cg = new ConfiguracionGeneral(); // Configuracion general
		
		// Inicializador de controlador de configuraciones
		cc.init();
		
		// Inicializadores
		cm.init(); // Inicializador controlador menu
		ce.init(); // Inicializador controlador estados
		cs.init(); // Inicializador controlador sonido
		
		// Carga de musicas y sonidos
		// Musicas
		cs.loadMusica(pathMusica+"in game.ogg", "inGame");
		cs.loadMusica(pathMusica+"menu.ogg", "menu");
		cs.loadMusica(pathMusica+"victoria.ogg", "victoria");
		cs.loadMusica(pathMusica+"derrota.ogg", "derrota");
		cs.loadMusica(pathMusica+"empate.ogg", "empate");
		// Sonidos
		for(int i = 0; i < 7; i++)
			cs.loadSonido(pathSonidos+"c"+Integer.valueOf(i).toString()+".ogg", "c"+Integer.valueOf(i).toString());
		cs.loadSonido(pathSonidos+"linea.ogg", "linea");
		cs.loadSonido(pathSonidos+"caida.ogg", "caida");
		
		// Se pone el estado inicial
		ce.setEstado(ce.MENU);
		
		// Crea el viewport y Reescala
		resize(ANCHO_W, ALTO_W);
	}

	/**
	 * viewport is null until resize runs, which is why create calls resize itself at the end.
	 */
	@Override
	public void render () {
		//Actualiza la camara
		camara.update();
		
		// Aplica el viewport calculado en resize
		Gdx.gl.glViewport((int)viewport.x, (int)viewport.y, (int)viewport.width, (int)viewport.height);
		
		// Limpia la pantalla
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
		// Actualiza y dibuja los estados y los menus
		ce.update(Gdx.graphics.getDeltaTime());
		ce.draw();
		// Se dibujan los menus
		cm.draw();
	}
	
	/**
	 * Reescalado de la ventana
	 * @param ancho Ancho de la ventana
	 * @param alto Alto de la ventana
	 */
	@Override
	public void resize(int ancho,int alto){
		// Variables
		Vector2 crop = new Vector2(0f, 0f);
		// With a height of 0 this becomes Infinity or NaN. For 0x0, NaN fails both comparisons,
		// the else branch runs and scale becomes 0.
		float aspectoActual = (float)ancho/alto;
		float scale = 1f;
		
		//Calculamos el crop/scale del viewport
		if(aspectoActual > ASPECT_RATIO){
			scale = (float)alto/getvAlto();
			crop.x = (ancho - getvAncho()*scale)/2f;
		}
		else if(aspectoActual < ASPECT_RATIO){
			scale = (float)ancho/getvAncho();
			crop.y = (alto - getvAlto()*scale)/2f;
		}else{
			scale = (float)ancho/getvAncho();
		}

		//Calculamos el ancho/alto de la ventana
		float w = getvAncho()*scale;
		float h = getvAlto()*scale;
		viewport = new Rectangle(crop.x, crop.y, w, h);
		
		// Resize de los controladores de estado y menus
		if(ce != null)
			ce.resize();
		
		cm.resize();
	}
	
	/**
	 * Crea las distintas fuentes del juego
	 */
	private void creaFuentes(){
		// Importamos la fuente
		FreeTypeFontGenerator fg = new FreeTypeFontGenerator(Gdx.files.internal("fuentes/zx.ttf"));
		// The four fonts come from the same 40 px rasterization. Only the credits font is scaled
		// on top of that.
		FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
		
		// Fuente Titulo
		parameter.size = 40;
		fontTitulo = fg.generateFont(parameter);
		fontTitulo.setColor(Color.WHITE);
		
		// Fuente 40
		parameter.size = 40;
		font40 = fg.generateFont(parameter);
		font40.setColor(Color.WHITE);
		
		// Fuente Menu Mini
		parameter.size = 40;
		fontMenuMini = fg.generateFont(parameter);
		fontMenuMini.setColor(Color.WHITE);
		
		// Fuente Creditos
		parameter.size = 40;
		fontCreditos = fg.generateFont(parameter);
		// 40 × 0.3 gives text about 12 units tall.
		fontCreditos.setScale(0.3f);
		fontCreditos.setColor(Color.WHITE);
				
		// Eliminamos el generador
		fg.dispose();
	}
	
	/**
	 * Devuelve el Sprite batch
	 * @return sb Sprite batch
	 */
	public SpriteBatch getSpriteBatch(){
		return sb;
	}
	
	public ShapeRenderer getShaperenderer(){
		return sr;
	}
	
	/**
	 * Devuelve la cámara
	 * @return camara Cámara
	 */
	public OrthographicCamera getCamara() {
		return camara;
	}
	
	/**
	 * Getter del controlador de estados
	 * @return ce Controlador de estados
	 */
	public Controlador_estados getControladorEstados(){
		return ce;
	}
	
	/**
	 * Getter del Controlador de musica
	 * @return cs Controlador de audio
	 */
	public Controlador_sonido getControladorSonido(){
		return cs;
	}
	
	/**
	 * Getter del controlador de menu
	 * @return cm Controlador de menu
	 */
	public Controlador_menu getControladorMenu(){
		return cm;
	}
	
	/**
	 * Getter del controlador de configuraciones
	 * @return cc Controlador de configuraciones
	 */
	public Controlador_configuraciones getControladorConfiguraciones(){
		return cc;
	}
	
	/**
	 * Getter de configuracion general
	 * @return cg Configuracion general
	 */
	public ConfiguracionGeneral getConfiguracionGeneral(){
		return cg;
	}
	
	/**
	 * Getter de configuracion de partida
	 * @return cp Configuracion de partida
	 */
	public ConfiguracionPartida getConfiguracionPartida(){
		return cp;
	}
	
	/**
	 * GETTERS de las dimensiones virtuales
	 */
	public static int getvAncho(){
		return V_ANCHO;
	}
	
	public static int getvAlto() {
		return V_ALTO;
	}
	
	@Override
	public void dispose(){
		// Destruye todos los recursos del juego
		fontMenuMini.dispose();
		font40.dispose();
		fontTitulo.dispose();
		fontCreditos.dispose();
		
		// Releases the textures loaded in create with loadTextura.
		recursos.disposeTodasTexturas();
		
		cs.dispose();
		
		sb.dispose();
		sr.dispose();
	}
}
