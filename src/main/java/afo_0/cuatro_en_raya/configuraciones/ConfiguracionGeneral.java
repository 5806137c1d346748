/*
 * Global settings held as public fields, loaded from and saved to JSON by
 * Controlador_configuraciones.
 */
package afo_0.cuatro_en_raya.configuraciones;

import java.io.Serializable;

public class ConfiguracionGeneral implements Serializable {
	private static final long serialVersionUID = 0L;
	public  boolean musicaOn;
	public  boolean sonidosOn;
	public  boolean rayosOn;
	public  int     velocidad;
}
