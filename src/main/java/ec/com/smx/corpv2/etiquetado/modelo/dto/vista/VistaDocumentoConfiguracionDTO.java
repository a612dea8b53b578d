/*
 * Plain holder for one VISTADOCUMENTOCONFIGURACION row, filled by the DAO's four-argument
 * obtenerConfiguracionNumeroSecuencialCol, with the company code kept in the id. A single query
 * therefore returns both the configuration's format and reset settings and the key of the record
 * to advance.
 */
package ec.com.smx.corpv2.etiquetado.modelo.dto.vista;

import ec.com.smx.corpv2.etiquetado.modelo.dto.id.VistaDocumentoConfiguracionID;

/**
 * Fila de la vista de configuración: una configuración de un documento o
 * etiqueta y, si existe, uno de sus registros de secuencial (secdocnum).
 */
public class VistaDocumentoConfiguracionDTO {

	/**
	 * Initialized here so the DAO can set the company through getId() without a null check.
	 */
	private VistaDocumentoConfiguracionID id = new VistaDocumentoConfiguracionID();
	private Integer codigoDocumentoConfiguracion;
	private String descripcion;
	private String formato;
	private Boolean usaSecuenciaDeBase;
	private Integer codigoFrecuenciaReinicio;
	/**
	 * Read as text from VALORFRECUENCIAREINICIO, the same column that DocumentoConfiguracionDTO
	 * stores as codValorFrecuenciaReinicio.
	 */
	private String valorFrecuenciaReinicio;
	/**
	 * A wrapper type because the configuration may have no record yet; the DAO reads it with
	 * getObject, so a SQL NULL stays null instead of becoming 0.
	 */
	private Integer secdocnum;

	public VistaDocumentoConfiguracionID getId() {
		return id;
	}

	public Integer getCodigoDocumentoConfiguracion() {
		return codigoDocumentoConfiguracion;
	}

	public void setCodigoDocumentoConfiguracion(Integer codigoDocumentoConfiguracion) {
		this.codigoDocumentoConfiguracion = codigoDocumentoConfiguracion;
	}

	public String getDescripcion() {
		return descripcion;
	}

	public void setDescripcion(String descripcion) {
		this.descripcion = descripcion;
	}

	public String getFormato() {
		return formato;
	}

	public void setFormato(String formato) {
		this.formato = formato;
	}

	public Boolean getUsaSecuenciaDeBase() {
		return usaSecuenciaDeBase;
	}

	public void setUsaSecuenciaDeBase(Boolean usaSecuenciaDeBase) {
		this.usaSecuenciaDeBase = usaSecuenciaDeBase;
	}

	public Integer getCodigoFrecuenciaReinicio() {
		return codigoFrecuenciaReinicio;
	}

	public void setCodigoFrecuenciaReinicio(Integer codigoFrecuenciaReinicio) {
		this.codigoFrecuenciaReinicio = codigoFrecuenciaReinicio;
	}

	public String getValorFrecuenciaReinicio() {
		return valorFrecuenciaReinicio;
	}

	public void setValorFrecuenciaReinicio(String valorFrecuenciaReinicio) {
		this.valorFrecuenciaReinicio = valorFrecuenciaReinicio;
	}

	public Integer getSecdocnum() {
		return secdocnum;
	}

	public void setSecdocnum(Integer secdocnum) {
		this.secdocnum = secdocnum;
	}
}
