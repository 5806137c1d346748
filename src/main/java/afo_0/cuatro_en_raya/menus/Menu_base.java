/*
 * Shared setup for scene2d menus: each menu reuses the table, stage and skins held by the menu
 * controller and builds a normal and a mini button style from the same skin drawables. Subclasses
 * build their buttons in creaBotones and play click sounds through clickIn and clickOut.
 */
package afo_0.cuatro_en_raya.menus;

import afo_0.cuatro_en_raya.controladores.Controlador_estados;
import afo_0.cuatro_en_raya.controladores.Controlador_menu;
import afo_0.cuatro_en_raya.nucleo.Juego;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

public abstract class Menu_base {

	protected Juego juego;
	protected Controlador_estados ce;
	protected Controlador_menu cm;
	protected Table table;
	protected Stage stage;	
	protected Skin skin;
	protected Skin skinRadioFichas;
	
	protected TextButton.TextButtonStyle tbs = new TextButton.TextButtonStyle();
	protected TextButton.TextButtonStyle tbsMini = new TextButton.TextButtonStyle();

	public Menu_base(Juego juego) {
		
		this.juego = juego;
		ce = juego.getControladorEstados();
		cm = juego.getControladorMenu();
		table = cm.getTable();
		stage = cm.getStage();
		skin = cm.getSkin();
		skinRadioFichas = cm.getSkinRadioFichas();
		
		tbs.up = skin.getDrawable("b_up");
		tbs.down = skin.getDrawable("b_down");
		tbs.checked = skin.getDrawable("b_select");
		tbs.font = juego.font40;
		// setScale changes the BitmapFont object itself, so every user of juego.font40 draws at
		// 0.4, and each new menu applies it again.
		tbs.font.setScale(0.4f);
		
		tbsMini.up = skin.getDrawable("b_up");
		tbsMini.down = skin.getDrawable("b_down");
		tbsMini.checked = skin.getDrawable("b_select");
		tbsMini.font = juego.fontMenuMini;
		tbsMini.font.setScale(0.3f);
		
	}
	
	public abstract void creaBotones();
	
	public void clickIn() { juego.getControladorSonido().play("clickIn"); }
	public void clickOut() { juego.getControladorSonido().play("clickOut"); }
	
	public abstract void dispose();
}
