/*
 * Holds one sequence configuration as the DAO reads it from DOCUMENTOCONFIGURACION joined to a
 * sequence record: its key, description, format, base-sequence flag, reset frequency and the
 * format split into parts. descripcion, usaSecuenciaDeBase and codigoFrecuenciaReinicio have
 * setters but no getters.
 */
package ec.com.smx.corpv2.etiquetado.modelo.dto;

import ec.com.smx.corpv2.etiquetado.modelo.dto.id.DocumentoConfiguracionID;
import ec.com.smx.corpv2.etiquetado.modelo.nopersistente.bean.DocumentNumberSecuenceStructure;

import java.util.Collection;

/**
 * Configuración de un secuencial: formato y frecuencia de reinicio.
 */
public class DocumentoConfiguracionDTO {

	/**
	 * Created with the object so getId() never returns null and callers can set the key parts on
	 * it directly.
	 */
	private DocumentoConfiguracionID id = new DocumentoConfiguracionID();
	private String descripcion;
	private String formato;
	private Boolean usaSecuenciaDeBase;
	private Integer codigoFrecuenciaReinicio;
	/**
	 * The DAO fills this from VALORFRECUENCIAREINICIO; getSiguienteSecuencial restarts the counter
	 * only for the values DIA, MES and ANIO and ignores any other value.
	 */
	private String codValorFrecuenciaReinicio;
	/**
	 * Parsed parts of formato; the DAO does not set this field.
	 */
	private Collection<DocumentNumberSecuenceStructure> documentNumberSecuenceStructuresCol;

	public DocumentoConfiguracionID getId() {
		return id;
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

	public void setUsaSecuenciaDeBase(Boolean usaSecuenciaDeBase) {
		this.usaSecuenciaDeBase = usaSecuenciaDeBase;
	}

	public void setCodigoFrecuenciaReinicio(Integer codigoFrecuenciaReinicio) {
		this.codigoFrecuenciaReinicio = codigoFrecuenciaReinicio;
	}

	public String getCodValorFrecuenciaReinicio() {
		return codValorFrecuenciaReinicio;
	}

	public void setCodValorFrecuenciaReinicio(String codValorFrecuenciaReinicio) {
		this.codValorFrecuenciaReinicio = codValorFrecuenciaReinicio;
	}

	public Collection<DocumentNumberSecuenceStructure> getDocumentNumberSecuenceStructuresCol() {
		return documentNumberSecuenceStructuresCol;
	}

	public void setDocumentNumberSecuenceStructuresCol(
			Collection<DocumentNumberSecuenceStructure> documentNumberSecuenceStructuresCol) {
		this.documentNumberSecuenceStructuresCol = documentNumberSecuenceStructuresCol;
	}
}
