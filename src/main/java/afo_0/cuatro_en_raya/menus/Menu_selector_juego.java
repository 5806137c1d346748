/*
 * Builds the setup screen where game mode, token colour and human or CPU type are chosen for two
 * players before a match. The constructor creates the widgets and then lays them out in a
 * five-column table. Radio groups allow one choice per row, and each group starts checked from the
 * values in juego.cp. Cross-listeners on the colour buttons keep the two players on opposite
 * colours. Only the JUGAR click writes the choices back to juego.cp, saves them and switches to
 * the JUGANDO state, while CANCELAR goes back to the main menu and stores nothing.
 */
package afo_0.cuatro_en_raya.menus;

import afo_0.cuatro_en_raya.nucleo.Juego;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.ButtonGroup;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.Align;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class Menu_selector_juego extends Menu_base{
	
	/**
	 * Botones y Labels
	 */
	private TextButton tbJugar, tbExit, tbCompletar, tbNormal, tbTipoJugP1Humano, 
	tbTipoJugP2Humano, tbTipoJugP1CPU, tbTipoJugP2CPU;
	private ImageButton ibColP1rojo, ibColP1amarillo, ibColP2rojo, ibColP2amarillo;
	private Label lColP1, lColP2, lModo;
	private ButtonGroup bgTipoJugP1, bgTipoJugP2, bgColorP1, bgColorP2, gbModo;
	
	/**
	 * Menu del juego
	 * @param juego referencia al objeto juego
	 */
	
	public Menu_selector_juego(Juego juego) {
		
		super(juego);
		
		// creaBotones must run before crearTabla, because crearTabla adds the widget fields that
		// creaBotones assigns, and called the other way round it would add null actors.
		creaBotones();
		crearTabla();
	}
	
	@Override
	public void creaBotones(){
		tbJugar = new TextButton("JUGAR", tbs);
		tbJugar.pad(10, 10, 7, 7);
		tbJugar.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				clickIn();
				// Only the first player's colour is stored, since the second player's colour is
				// always its opposite; the pre-check code below rebuilds both from this one
				// boolean.
				juego.cp.colorP1Rojo = ibColP1rojo.isChecked();
				juego.cp.modoNormal = tbNormal.isChecked();
				juego.cp.tipoP1Humano = tbTipoJugP1Humano.isChecked();
				juego.cp.tipoP2Humano = tbTipoJugP2Humano.isChecked();
				juego.getControladorConfiguraciones().saveConfPartida();
				ce.setEstado(ce.JUGANDO);
			}
		});
		tbExit = new TextButton("CANCELAR", tbsMini);
		tbExit.pad(10, 10, 7, 7);
		tbExit.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				clickOut();
				cm.setMenu(cm.MENU_PRINCIPAL);
			}
		});
		tbCompletar = new TextButton("COMPLETAR", tbsMini);
		tbCompletar.pad(10, 10, 7, 7);
		tbCompletar.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				clickIn();
			}
		});
		tbNormal = new TextButton("NORMAL", tbsMini);
		tbNormal.pad(10, 10, 7, 7);
		tbNormal.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				clickIn();
			}
		});
		tbTipoJugP1Humano = new TextButton("HUM", tbsMini);
		tbTipoJugP1Humano.pad(10, 10, 7, 7);
		tbTipoJugP1Humano.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				clickIn();
			}
		});
		tbTipoJugP2Humano = new TextButton("HUM", tbsMini);
		tbTipoJugP2Humano.pad(10, 10, 7, 7);
		tbTipoJugP2Humano.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				clickIn();
			}
		});
		tbTipoJugP1CPU = new TextButton("CPU", tbsMini);
		tbTipoJugP1CPU.pad(10, 10, 7, 7);
		tbTipoJugP1CPU.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				clickIn();
			}
		});
		tbTipoJugP2CPU = new TextButton("CPU", tbsMini);
		tbTipoJugP2CPU.pad(10, 10, 7, 7);
		tbTipoJugP2CPU.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				clickIn();
			}
		});
		// The arguments are the up, down and checked drawables, so the _on image only appears
		// while the button is checked, which is how the chosen radio option is shown.
		ibColP1rojo = new ImageButton(skinRadioFichas.getDrawable("roja_off"), skinRadioFichas.getDrawable("roja_off"), skinRadioFichas.getDrawable("roja_on"));
		ibColP1amarillo = new ImageButton(skinRadioFichas.getDrawable("amarilla_off"), skinRadioFichas.getDrawable("amarilla_off"), skinRadioFichas.getDrawable("amarilla_on"));
		ibColP2rojo = new ImageButton(skinRadioFichas.getDrawable("roja_off"), skinRadioFichas.getDrawable("roja_off"), skinRadioFichas.getDrawable("roja_on"));
		ibColP2amarillo = new ImageButton(skinRadioFichas.getDrawable("amarilla_off"), skinRadioFichas.getDrawable("amarilla_off"), skinRadioFichas.getDrawable("amarilla_on"));
		
		Label.LabelStyle ls = new Label.LabelStyle();
		ls.font = juego.fontMenuMini;
		ls.fontColor = Color.WHITE;
		lColP1 = new Label("J1", ls);
		lColP2 = new Label("J2", ls);
		lModo = new Label("Modo", ls);
		// Min and max counts of 1 keep exactly one mode checked, and setUncheckLast(true) makes a
		// click on the other button move the check instead of being refused. For example, with
		// NORMAL checked, clicking COMPLETAR unchecks NORMAL.
		gbModo = new ButtonGroup(tbNormal, tbCompletar);
		gbModo.setMinCheckCount(1);
		gbModo.setMaxCheckCount(1);
		gbModo.setUncheckLast(true);
		if(juego.cp.modoNormal){
			tbNormal.setChecked(true);
		}
		else{
			tbCompletar.setChecked(true);
		}
		
		bgColorP1 = new ButtonGroup(ibColP1rojo, ibColP1amarillo);
		bgColorP1.setMinCheckCount(1);
		bgColorP1.setMaxCheckCount(1);
		bgColorP1.setUncheckLast(true);
		bgColorP2 = new ButtonGroup(ibColP2rojo, ibColP2amarillo);
		bgColorP2.setMinCheckCount(1);
		bgColorP2.setMaxCheckCount(1);
		bgColorP2.setUncheckLast(true);
		
		// Both groups are set from the one stored flag: true gives red to player 1 and yellow to
		// player 2, and false gives the reverse, so the players never start with the same colour.
		if(juego.cp.colorP1Rojo){
			ibColP1rojo.setChecked(true);
			ibColP2amarillo.setChecked(true);
		}
		else{
			ibColP1amarillo.setChecked(true);
			ibColP2rojo.setChecked(true);
		}
		
		
		// The player-type groups do not call setUncheckLast and rely on the ButtonGroup default,
		// which in libGDX also moves the check to the last button clicked.
		bgTipoJugP1 = new ButtonGroup(tbTipoJugP1Humano, tbTipoJugP1CPU);
		bgTipoJugP1.setMinCheckCount(1);
		bgTipoJugP1.setMaxCheckCount(1);
		if(juego.cp.tipoP1Humano){
			tbTipoJugP1Humano.setChecked(true);
		}
		else{
			tbTipoJugP1CPU.setChecked(true);
		}
		bgTipoJugP2 = new ButtonGroup(tbTipoJugP2Humano, tbTipoJugP2CPU);
		bgTipoJugP2.setMinCheckCount(1);
		bgTipoJugP2.setMaxCheckCount(1);
		if(juego.cp.tipoP2Humano){
			tbTipoJugP2Humano.setChecked(true);
		}
		else{
			tbTipoJugP2CPU.setChecked(true);
		}
		
		// Checking player 2's opposite colour makes that player's group uncheck its other button.
		// setChecked fires a change event rather than a click, so these listeners do not trigger
		// one another in a loop.
		ibColP1amarillo.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				clickIn();
				ibColP2rojo.setChecked(true);
			}
		});
		ibColP1rojo.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				clickIn();
				ibColP2amarillo.setChecked(true);
			}
		});
		ibColP2amarillo.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				clickIn();
				ibColP1rojo.setChecked(true);
			}
		});
		ibColP2rojo.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				clickIn();
				ibColP1amarillo.setChecked(true);
			}
		});
	}
	
	/**
	 * Añade los elementos a la tabla
	 */
	private void crearTabla(){
		// The grid has five columns: a label, two colour buttons and two type buttons. JUGAR and
		// CANCELAR span all five, and the two mode buttons span two columns each.
		table.padTop(50);
		table.add(tbJugar).colspan(5).spaceBottom(15);
		table.row();
		table.add(lModo).padRight(10).align(Align.right);
		table.add(tbNormal).colspan(2).padRight(10);
		table.add(tbCompletar).colspan(2);
		table.row();
		table.add(lColP1).padRight(10).spaceBottom(10).spaceTop(10).align(Align.right);
		table.add(ibColP1rojo).spaceBottom(10).spaceTop(10);
		table.add(ibColP1amarillo).spaceBottom(10).spaceTop(10).padRight(10);
		table.add(tbTipoJugP1Humano).spaceBottom(10).spaceTop(10);
		table.add(tbTipoJugP1CPU).spaceBottom(10).spaceTop(10);
		table.row();
		table.add(lColP2).padRight(10).align(Align.right);
		// Player 2's row puts yellow before red, so each colour column pairs opposite colours, the
		// ones the cross-listeners force together.
		table.add(ibColP2amarillo);
		table.add(ibColP2rojo).padRight(10);
		table.add(tbTipoJugP2Humano);
		table.add(tbTipoJugP2CPU);
		table.row();
		table.add(tbExit).colspan(5).spaceTop(15);
	}
	
	@Override
	public void dispose() {

	}

}
