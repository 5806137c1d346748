/*
 * Builds the options screen: a back button, a main-menu button, and four single-choice rows for
 * game speed, music, sounds and rayos, each read from and written to juego.cg. The constructor
 * creates the widgets, then lays them out in the inherited table. Music, sound and rayos choices
 * update juego.cg and save the general configuration as soon as their button is clicked. The speed
 * choice lives only in the checked state of its buttons until guardaVelocidad copies it out when
 * either exit button is pressed.
 */
package afo_0.cuatro_en_raya.menus;

import afo_0.cuatro_en_raya.controladores.Var;
import afo_0.cuatro_en_raya.estados_del_programa.Estado_jugando;
import afo_0.cuatro_en_raya.nucleo.Juego;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.ButtonGroup;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Align;

public class Menu_opciones extends Menu_base {

    /**
     * The three speed buttons and each ON/OFF pair are radio-style choices; bVolver and bMenuP are
     * the ways out of this menu.
     */
    private TextButton bVolver, bMenuP, tbVNormal, tbVMedia, tbVRapida, tbMusicaOn, tbMusicaOff,
            tbSonidosOn, tbSonidosOff, tbRayosOn, tbRayosOff;
    /**
     * Built last in creaBotones, after each button's starting checked state has already been set
     * from juego.cg.
     */
    private ButtonGroup gbVelocidad, gbMusica, gbSonidos, gbRayos;
    private Label lVelocidad, lMusica, lSonidos, lRayos;

    /**
     * creaBotones must run first, because crearTabla places the buttons and labels it creates.
     */
    public Menu_opciones (Juego juego) {
        super(juego);
        creaBotones();
        crearTabla();
    }

    @Override
    public void creaBotones () {
        bVolver = new TextButton("VOLVER", tbs);
        bVolver.pad(10, 10, 7, 7);
        bVolver.addListener(new ClickListener () {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                clickOut();
                // The speed is saved before leaving because the speed buttons never save on click.
                // Any state other than MENU is cast to Estado_jugando below, so this menu must only
                // be shown from the menu state or while playing.
                guardaVelocidad();
                // Desde el estado de menu se vuelve al menu principal
                if (ce.estadoActual == ce.MENU)
                    cm.setMenu(cm.MENU_PRINCIPAL);
                else
                    ((Estado_jugando)ce.getEstado()).salirMenu();
            }
        });

        bMenuP = new TextButton("MENU PRINCIPAL", tbs);
        bMenuP.pad(10, 10, 7, 7);
        bMenuP.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                clickOut();
                // The speed is saved first, since switching to the menu state leaves this menu.
                guardaVelocidad();
                ce.setEstado(ce.MENU);
            }
        });

        // Speed buttons only call clickIn; the chosen speed is read later from isChecked in
        // guardaVelocidad, so nothing is stored here.
        tbVNormal = new TextButton("Normal", tbsMini);
        tbVNormal.pad(10, 10, 7, 7);
        tbVNormal.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                clickIn();
            }
        });

        tbVMedia = new TextButton("Media", tbsMini);
        tbVMedia.pad(10, 10, 7, 7);
        tbVMedia.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                clickIn();
            }
        });

        tbVRapida = new TextButton("Rapida", tbsMini);
        tbVRapida.pad(10, 10, 7, 7);
        tbVRapida.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                clickIn();
            }
        });

        // velocidad: rapida, media, otro normal
        if (juego.cg.velocidad == Var.VELOCIDAD_RAPIDA)
            tbVRapida.setChecked(true);
        else if (juego.cg.velocidad == Var.VELOCIDAD_MEDIA)
            tbVMedia.setChecked(true);
        else
            tbVNormal.setChecked(true);

        tbMusicaOn = new TextButton("ON", tbsMini);
        tbMusicaOn.pad(10, 10, 7, 7);
        tbMusicaOn.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                clickIn();
                // The guard makes a click on ON while music is already on do nothing beyond
                // clickIn, so no extra save and no restart of the music.
                if (!juego.cg.musicaOn) {
                    juego.cg.musicaOn = true;
                    juego.getControladorConfiguraciones().saveConfGeneral();
                    // Music is started through the current program state, while stopping it below
                    // goes through the sound controller.
                    juego.getControladorEstados().getEstado().playMusica();
                }
            }
        });

        tbMusicaOff = new TextButton("OFF", tbsMini);
        tbMusicaOff.pad(10, 10, 7, 7);
        tbMusicaOff.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                clickOut();
                if (juego.cg.musicaOn) {
                    juego.cg.musicaOn = false;
                    juego.getControladorConfiguraciones().saveConfGeneral();
                    juego.getControladorSonido().stopMusica();
                }
            }
        });

        // Checking a button from code fires no ClickListener, so restoring the saved value here
        // neither saves the configuration nor starts music.
        if (juego.cg.musicaOn)
            tbMusicaOn.setChecked(true);
        else
            tbMusicaOff.setChecked(true);

        tbSonidosOn = new TextButton("ON", tbsMini);
        tbSonidosOn.pad(10, 10, 7, 7);
        tbSonidosOn.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                clickIn();
                if (!juego.cg.sonidosOn) {
                    juego.cg.sonidosOn = true;
                    juego.getControladorConfiguraciones().saveConfGeneral();
                }
            }
        });

        tbSonidosOff = new TextButton("OFF", tbsMini);
        tbSonidosOff.pad(10, 10, 7, 7);
        tbSonidosOff.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Turning sounds off also stops any sounds already playing; turning them on starts
                // none.
                if (juego.cg.sonidosOn) {
                    juego.cg.sonidosOn = false;
                    juego.getControladorConfiguraciones().saveConfGeneral();
                    juego.getControladorSonido().stopSonidos();
                }
                clickOut();
            }
        });

        if (juego.cg.sonidosOn)
            tbSonidosOn.setChecked(true);
        else
            tbSonidosOff.setChecked(true);

        tbRayosOn = new TextButton("ON", tbsMini);
        tbRayosOn.pad(10, 10, 7, 7);
        tbRayosOn.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                clickIn();
                // The rayos setting only changes the stored flag and saves it; nothing is started
                // or stopped here.
                if (!juego.cg.rayosOn) {
                    juego.cg.rayosOn = true;
                    juego.getControladorConfiguraciones().saveConfGeneral();
                }
            }
        });

        tbRayosOff = new TextButton("OFF", tbsMini);
        tbRayosOff.pad(10, 10, 7, 7);
        tbRayosOff.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                clickOut();
                if (juego.cg.rayosOn) {
                    juego.cg.rayosOn = false;
                    juego.getControladorConfiguraciones().saveConfGeneral();
                }
            }
        });

        if (juego.cg.rayosOn)
            tbRayosOn.setChecked(true);
        else
            tbRayosOff.setChecked(true);

        // One white label style is shared by all four row labels.
        Label.LabelStyle ls = new Label.LabelStyle();
        ls.font = juego.fontMenuMini;
        ls.fontColor = Color.WHITE;

        lVelocidad = new Label("Velocidad", ls);
        lMusica = new Label("Musica", ls);
        lSonidos = new Label("sonidos", ls);
        lRayos = new Label("Rayos", ls);

        // With a minimum and maximum of 1 checked, each group acts as a radio row: one button is
        // always checked, and with setUncheckLast a click on another button unchecks the previous
        // one instead of being refused.
        gbVelocidad = new ButtonGroup(tbVNormal, tbVMedia, tbVRapida);
        gbVelocidad.setMinCheckCount(1);
        gbVelocidad.setMaxCheckCount(1);
        gbVelocidad.setUncheckLast(true);

        gbMusica = new ButtonGroup(tbMusicaOn, tbMusicaOff);
        gbMusica.setMinCheckCount(1);
        gbMusica.setMaxCheckCount(1);
        gbMusica.setUncheckLast(true);

        gbSonidos = new ButtonGroup(tbSonidosOn, tbSonidosOff);
        gbSonidos.setMinCheckCount(1);
        gbSonidos.setMaxCheckCount(1);
        gbSonidos.setUncheckLast(true);

        gbRayos = new ButtonGroup(tbRayosOn, tbRayosOff);
        gbRayos.setMinCheckCount(1);
        gbRayos.setMaxCheckCount(1);
        gbRayos.setUncheckLast(true);
    }

    /**
     * The table is five columns wide: the label takes one column and the options fill four, for
     * example Normal 1 + Media 2 + Rapida 1, or ON 2 + OFF 2. That is why the single buttons span
     * all 5.
     */
    private void crearTabla () {
        table.add(bVolver).colspan(5).spaceBottom(10);
        table.row();
        table.add(lVelocidad).spaceBottom(10).align(Align.right);
        table.add(tbVNormal).spaceBottom(10);
        table.add(tbVMedia).colspan(2).spaceBottom(10);
        table.add(tbVRapida).spaceBottom(10);
        table.row();
        table.add(lMusica).spaceBottom(10).align(Align.right);
        // ON is pushed right and OFF left inside their two-column spans, with 5 of padding on the
        // facing sides, so each pair sits together in the middle.
        table.add(tbMusicaOn).colspan(2).spaceBottom(10).align(Align.right).padRight(5);
        table.add(tbMusicaOff).colspan(2).spaceBottom(10).align(Align.left).padLeft(5);
        table.row();
        table.add(lSonidos).spaceBottom(10).align(Align.right);
        table.add(tbSonidosOn).colspan(2).spaceBottom(10).align(Align.right).padRight(5);
        table.add(tbSonidosOff).colspan(2).spaceBottom(10).align(Align.left).padLeft(5);
        table.row();
        table.add(lRayos).spaceBottom(10).align(Align.right);
        table.add(tbRayosOn).colspan(2).spaceBottom(10).align(Align.right).padRight(5);
        table.add(tbRayosOff).colspan(2).spaceBottom(10).align(Align.left).padLeft(5);

        // Solo en el estado jugando se ofrece volver al menu principal
        if (ce.estadoActual == ce.JUGANDO){
            // ce.estadoActual is read only once, while the menu is being built, so this row
            // matches the state at that moment.
            table.row();
            table.add(bMenuP).colspan(5);
        }
    }

    /**
     * Maps the checked button to VELOCIDAD_RAPIDA, VELOCIDAD_MEDIA or VELOCIDAD_NORMAL. A stored
     * value outside these, shown as Normal, becomes VELOCIDAD_NORMAL here.
     */
    public void guardaVelocidad() {
        // Rapida is checked first, then Media; any other case, including no button checked, falls
        // through to Normal.
        if (tbVRapida.isChecked())
            juego.cg.velocidad = Var.VELOCIDAD_RAPIDA;
        else if (tbVMedia.isChecked())
            juego.cg.velocidad = Var.VELOCIDAD_MEDIA;
        else
            juego.cg.velocidad = Var.VELOCIDAD_NORMAL;
        // The configuration is saved even when the speed is unchanged, since both exit buttons
        // call this.
        juego.getControladorConfiguraciones().saveConfGeneral();
    }

    /**
     * This menu creates no resources of its own to release; its label style reuses
     * juego.fontMenuMini.
     */
    @Override
    public void dispose() {

    }
}
