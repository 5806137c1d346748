/*
 * Builds and swaps scene2d menus. Each menu change disposes the current stage, then creates a new
 * Stage with two button skins and a full-screen root table that receives input, then builds the
 * chosen menu class with Juego. menuActual records which menu is showing, so draw and resize know
 * whether a stage exists. init needs Juego's viewport size and camera before any stage is made.
 */
package afo_0.cuatro_en_raya.controladores;

import afo_0.cuatro_en_raya.menus.Menu_base;
import afo_0.cuatro_en_raya.menus.Menu_game_over;
import afo_0.cuatro_en_raya.menus.Menu_in_game;
import afo_0.cuatro_en_raya.menus.Menu_opciones;
import afo_0.cuatro_en_raya.menus.Menu_principal;
import afo_0.cuatro_en_raya.menus.Menu_selector_juego;
import afo_0.cuatro_en_raya.nucleo.Juego;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.viewport.ExtendViewport;

public class Controlador_menu {
	public  Stage              stage;
	public  TextureAtlas       atlas;
	public  Skin               skin;
	public  Skin               skinRadioFichas;
	public  Table              table;
	/**
	 * Static, so these buttons are shared by every instance.
	 */
	public  static TextButton  bJugar, 
	                           bExit;
	protected OrthographicCamera camara;
	protected int              W, H;
	private   int              menuActual;
	private   Menu_base        menu;
	/**
	 * Menu ids for setMenu; SIN_MENU means no stage is built.
	 */
	public final int           SIN_MENU = 0,
	                           MENU_PRINCIPAL = 1,
	                           MENU_OPCIONES = 2,
	                           MENU_SELECTOR_JUEGO = 3,
	                           MENU_IN_GAME = 4,
	                           MENU_GAME_OVER = 5;
	private Juego              juego;

	public Controlador_menu(Juego juego) {
		this.juego = juego;
	}
	
	public void init() {
		menuActual = SIN_MENU;
		W = Juego.getvAncho();
		H = Juego.getvAlto();
		camara = juego.getCamara();
		// A stage is built even though menuActual is SIN_MENU, so input goes to an empty table
		// until setMenu runs.
		creaStage();
	}
    
	public void setMenu(int menuNuevo) {
		// Releases the previous stage, including the one built by init, before a new one is made.
		dispose();
		menuActual = menuNuevo;
		// For SIN_MENU the stage stays null after dispose, so draw skips it and getStage returns
		// null.
		if (menuActual != SIN_MENU)
			creaStage();

		// For SIN_MENU the menu field keeps its previous object.
		switch (menuNuevo) {
		case SIN_MENU:
			break;
		case MENU_PRINCIPAL:
			menu = new Menu_principal(juego);
			break;
		case MENU_OPCIONES:
			menu = new Menu_opciones(juego);
			break;
		case MENU_SELECTOR_JUEGO:
			menu = new Menu_selector_juego(juego);
			break;
		case MENU_IN_GAME:
			menu = new Menu_in_game(juego);
			break;
		case MENU_GAME_OVER:
			menu = new Menu_game_over(juego);
			break;
		}
	}
    
	public void draw() {
		if (menuActual != SIN_MENU)
			stage.draw();          // Dibuja el menu actual
	}
	
	public void resize() {
		// Rebuilds the stage and the current menu from scratch, so the new stage reads the
		// camera's viewport size again.
		setMenu(menuActual);
	}
	
	private void creaStage() {
		// ExtendViewport keeps at least W by H world units visible and can extend up to the
		// camera's viewport width and height.
		stage = new Stage(new ExtendViewport(W, H, camara.viewportWidth, camara.viewportHeight));
		
		atlas = new TextureAtlas("ui/botones.atlas");
		skin  = new Skin(atlas);
		
		// atlas is reassigned here, so the field and getAtlas end up with the radio_fichas atlas,
		// and dispose releases that one.
		atlas = new TextureAtlas("ui/radio_fichas.atlas");
		skinRadioFichas  = new Skin(atlas);
		
		table = new Table(skin);
		table.setFillParent(true);
		
		stage.addActor(table);
		// Sending input to the newest stage means the menu just built receives the clicks.
		Gdx.input.setInputProcessor(stage);
	}

	public Stage getStage() {
		return stage;
	}

	public TextureAtlas getAtlas() {
		return atlas;
	}

	public Skin getSkin() {
		return skin;
	}
	
	public Skin getSkinRadioFichas() {
		return skinRadioFichas;
	}

	public Table getTable() {
		return table;
	}
	
	public void dispose() {
		// Nothing is disposed while no stage exists.
		if (stage != null) {
			stage.dispose();
			atlas.dispose();
			skin.dispose();
			// Setting stage to null lets a second dispose, or a later setMenu, skip the release.
			stage = null;
		}
	}
}
