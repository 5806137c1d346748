/*
 * Match settings held as public fields; Controlador_estados turns them into player colours, player
 * types and game mode when play starts.
 */
package afo_0.cuatro_en_raya.configuraciones;

import java.io.Serializable;

public class ConfiguracionPartida implements Serializable {
	private static final long serialVersionUID = 1L;

	public boolean colorP1Rojo;
	public boolean modoNormal;
	public boolean tipoP1Humano;
	public boolean tipoP2Humano;
}
