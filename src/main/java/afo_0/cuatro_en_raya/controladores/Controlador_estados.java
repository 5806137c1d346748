/*
 * Owns the current program state, either the main menu or play, and forwards update, draw, resize
 * and dispose to it. init caches the menu controller and both settings objects from Juego, and
 * setEstado uses them. So init must run after those exist, and setEstado must run before any
 * forwarding call, since estado starts null. Entering play copies the match settings into Juego's
 * mode, colour and player-type fields before building the play state.
 */
package afo_0.cuatro_en_raya.controladores;

import afo_0.cuatro_en_raya.configuraciones.ConfiguracionGeneral;
import afo_0.cuatro_en_raya.configuraciones.ConfiguracionPartida;
import afo_0.cuatro_en_raya.estados_del_programa.Estado_base;
import afo_0.cuatro_en_raya.estados_del_programa.Estado_jugando;
import afo_0.cuatro_en_raya.estados_del_programa.Estado_menu_principal;
import afo_0.cuatro_en_raya.nucleo.Juego;

public class Controlador_estados {
	// LOCALES
	private ConfiguracionGeneral cg;
	protected Controlador_menu   cm;
	private ConfiguracionPartida cp;
	private Estado_base          estado;
	public  int                  estadoActual;
	/**
	 * These instance constants hold the same values as the matching ones in Var.
	 */
	public  final int            MODO_NORMAL = 0,		// Para juego.modoJuego
	                             MODO_COMPLETAR = 1;
	public  final boolean        TIPO_HUMANO = true,                  // Para juego.tipoJugador[]
	                             TIPO_ORDENADOR = false;
	public  final int            VACIO = 0,                           // Casillas y colores de ficha
	                             ROJAS = 1,
                                 AMARILLAS = 2;
	public final int             MENU = 0,            // Para estados
	                             JUGANDO = 1;                                 
	private Juego                juego;
	
	public Controlador_estados(Juego juego) {
		this.juego = juego;
	}
	
	public void init() {
		cm = juego.getControladorMenu();
		cg = juego.getConfiguracionGeneral();
		cp = juego.getConfiguracionPartida();
	}
    
	public void setEstado(int nuevo_estado) {
		// Clearing the menu disposes its stage before the old state is disposed and the new one is
		// built.
		cm.setMenu(cm.SIN_MENU);
		if (estado != null)
			estado.dispose();
		estadoActual = nuevo_estado;
		if (nuevo_estado == MENU)
			estado = new Estado_menu_principal(this);	
		if (nuevo_estado == JUGANDO) { 
			juego.modoJuego = cp.modoNormal ? MODO_NORMAL : MODO_COMPLETAR;
			// Player two always gets the other colour. With colorP1Rojo true, player one gets
			// ROJAS (1) and player two gets AMARILLAS (2).
			juego.colorJugador[0] = cp.colorP1Rojo ? ROJAS : AMARILLAS;
			juego.colorJugador[1] = !cp.colorP1Rojo ? ROJAS : AMARILLAS;
			juego.tipoJugador[0] = cp.tipoP1Humano;
			juego.tipoJugador[1] = cp.tipoP2Humano;
			estado = new Estado_jugando(this);	
		}
	}
	
	public void update(float dt)  {
		estado.update(dt);
	}       
    
	public void draw() {
		estado.draw();
	}
    
	public void dispose() {
		estado.dispose();
	}
     
	public void resize() {
		estado.resize();
	}
	
	public Juego getJuego() {
		return juego;
	}
	
	public Estado_base getEstado() {
		return estado;
	}
}
