package ec.com.smx.corpv2.etiquetado.modelo.dto.id;

/**
 * Clave de una fila de la vista de configuración de secuenciales.
 */
public class VistaDocumentoConfiguracionID {

	/**
	 * The configuration code of the row is kept on the DTO itself, not in this key.
	 */
	private Integer codigoCompania;

	public Integer getCodigoCompania() {
		return codigoCompania;
	}

	public void setCodigoCompania(Integer codigoCompania) {
		this.codigoCompania = codigoCompania;
	}
}
