/*
 * Composite key of a configuration: a company code plus a configuration code. Both are nullable
 * wrappers that the DAO sets from the record it reads.
 */
package ec.com.smx.corpv2.etiquetado.modelo.dto.id;

/**
 * Clave de la configuración de secuencial.
 */
public class DocumentoConfiguracionID {

	private Integer codCompania;
	private Integer codDocumentoConfiguracion;

	public Integer getCodCompania() {
		return codCompania;
	}

	public void setCodCompania(Integer codCompania) {
		this.codCompania = codCompania;
	}

	public Integer getCodDocumentoConfiguracion() {
		return codDocumentoConfiguracion;
	}

	public void setCodDocumentoConfiguracion(Integer codDocumentoConfiguracion) {
		this.codDocumentoConfiguracion = codDocumentoConfiguracion;
	}
}
