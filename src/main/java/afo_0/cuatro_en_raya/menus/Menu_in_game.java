/*
 * Adds a single small button, anchored to the bottom-right of the shared table, that opens the
 * in-game menu of the current play state.
 */
package afo_0.cuatro_en_raya.menus;

import afo_0.cuatro_en_raya.estados_del_programa.Estado_jugando;
import afo_0.cuatro_en_raya.nucleo.Juego;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class Menu_in_game extends Menu_base {

	private TextButton bOpciones;
	
	public Menu_in_game(Juego juego) {
		
		super(juego);
		creaBotones();

	}

	public void creaBotones() {
		
		// boton para abrir el menu durante la partida
		bOpciones = new TextButton("M", tbsMini);
		bOpciones.pad(10, 10, 7, 7);
		// The click casts the current state to Estado_jugando, so this menu must only be shown
		// while that state is active, or the cast throws.
		bOpciones.addListener(new ClickListener() {
			public void clicked(InputEvent e, float x, float y) {
				((Estado_jugando)ce.getEstado()).entrarMenu();
				clickIn();
			}
		});
		table.add(bOpciones);
		table.bottom().right().padRight(10).padBottom(20);
		
	}
	
	public void dispose() {}
	
}
