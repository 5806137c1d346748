/*
 * Game-over menu with two buttons whose labels are stacked letter by letter: one switches to the
 * JUGANDO state to play again, the other to the MENU state, each playing its click sound after the
 * switch.
 */
package afo_0.cuatro_en_raya.menus;

import afo_0.cuatro_en_raya.nucleo.Juego;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class Menu_game_over extends Menu_base {

	private TextButton bJugar, bMenu;
	
	public Menu_game_over(Juego juego) {
		
		super(juego);
		
		creaBotones();
		crearTabla();
	}

	public void creaBotones() {
		
		// boton volver a jugar
		bJugar = new TextButton("J\nU\nG\nA\nR", tbs);
		bJugar.pad(10, 10, 7, 7);
		bJugar.addListener(new ClickListener() {
			public void clicked(InputEvent e, float x, float y) {
				ce.setEstado(ce.JUGANDO);
				clickIn();
			}
		});
		
		
		// boton volver al menu principal
		bMenu = new TextButton("M\nE\nN\nU", tbs);
		bMenu.pad(10, 10, 7, 7);
		bMenu.addListener(new ClickListener() {
			public void clicked(InputEvent e, float x, float y) {
				ce.setEstado(ce.MENU);
				clickOut();
			}
		});
		
	}

	private void crearTabla() {
		
		// linea de los botones
		table.add(bMenu);
		// An empty 310-pixel-wide cell keeps the two buttons apart in one row, menu on the left
		// and play on the right.
		table.add().width(310);
		table.add(bJugar);
		
	}
	
	public void dispose() {}


}
