/*
 * Builds the main menu: three buttons stacked one per row in the inherited table, leading to the
 * game selector menu, to the options menu, or out of the application. Each click first calls
 * clickIn or clickOut from the base menu, then switches menu through cm or ends the app.
 */
package afo_0.cuatro_en_raya.menus;

import afo_0.cuatro_en_raya.nucleo.Juego;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class Menu_principal extends Menu_base {
    private TextButton bJugar, bOpciones, bExit;

    public Menu_principal (Juego juego) {
        super(juego);
        // Layout is done inside creaBotones here, so the constructor needs no separate table step.
        creaBotones();
    }

    @Override
    public void creaBotones () {
        bJugar = new TextButton("JUGAR", tbs);
        bJugar.pad(10, 10, 7, 7);
        bJugar.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                clickIn();
                cm.setMenu(cm.MENU_SELECTOR_JUEGO);
            }
        });
        table.add(bJugar);
        // Only the first two buttons get space below them; SALIR is last, so it gets neither
        // spacing nor a following row().
        table.getCell(bJugar).spaceBottom(10);
        table.row();


        bOpciones = new TextButton("OPCIONES", tbs);
        bOpciones.pad(10, 10, 7, 7);
        bOpciones.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                clickIn();
                cm.setMenu(cm.MENU_OPCIONES);
            }
        });
        table.add(bOpciones);
        table.getCell(bOpciones).spaceBottom(10);
        table.row();

        bExit = new TextButton("SALIR", tbs);
        bExit.pad(10, 10, 7, 7);
        bExit.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                clickOut();
                // Gdx.app.exit() asks libGDX to close the whole application, not just this menu.
                Gdx.app.exit();
            }
        });
        table.add(bExit);
    }

    @Override
    public void dispose() {

    }
}
