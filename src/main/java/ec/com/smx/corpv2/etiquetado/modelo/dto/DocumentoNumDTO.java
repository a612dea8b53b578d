/*
 * Holds one DOCUMENTONUM row: its company and SECDOCNUM key, its configuration code, the current
 * counter value and the time of last use. DocumentoGeneracionDAO.obtenerDocumentoNumero attaches
 * the configuration and the ordered work areas. actualizarDocumentoNumeroDTO writes back only
 * valorSecuencia and fechaUsoSecuencia, so changes to other fields are not saved through that
 * call.
 */
package ec.com.smx.corpv2.etiquetado.modelo.dto;

import ec.com.smx.corpv2.etiquetado.modelo.dto.id.DocumentoNumID;
import ec.com.smx.corpv2.etiquetado.modelo.nopersistente.bean.DocumentNumberSecuenceStructure;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.Collection;

/**
 * Registro de secuencial de una configuración para unas áreas de trabajo.
 */
public class DocumentoNumDTO {

	private DocumentoNumID id = new DocumentoNumID();
	/**
	 * obtenerDocumentoNumero copies this value into the key of the attached configuration.
	 */
	private Integer codigoDocumentoConfiguracion;
	private BigDecimal valorSecuencia;
	/**
	 * getSiguienteSecuencial compares this date with today to decide a DIA, MES or ANIO restart.
	 * When it is null, the counter never restarts and simply goes up by one.
	 */
	private Timestamp fechaUsoSecuencia;
	private DocumentoConfiguracionDTO documentoConfiguracionDTO;
	/**
	 * Work areas in ORDEN order, which the DAO sets to the array index plus one at creation, so
	 * element N lines up with the format variable atN.
	 */
	private Collection<DocumentoNumAreaTrabajoDTO> documentosNumAreaTrabajo;
	private Collection<DocumentNumberSecuenceStructure> documentNumberSecuenceStructuresCol;

	public DocumentoNumID getId() {
		return id;
	}

	public Integer getCodigoDocumentoConfiguracion() {
		return codigoDocumentoConfiguracion;
	}

	public void setCodigoDocumentoConfiguracion(Integer codigoDocumentoConfiguracion) {
		this.codigoDocumentoConfiguracion = codigoDocumentoConfiguracion;
	}

	public BigDecimal getValorSecuencia() {
		return valorSecuencia;
	}

	public void setValorSecuencia(BigDecimal valorSecuencia) {
		this.valorSecuencia = valorSecuencia;
	}

	public Timestamp getFechaUsoSecuencia() {
		return fechaUsoSecuencia;
	}

	public void setFechaUsoSecuencia(Timestamp fechaUsoSecuencia) {
		this.fechaUsoSecuencia = fechaUsoSecuencia;
	}

	public DocumentoConfiguracionDTO getDocumentoConfiguracionDTO() {
		return documentoConfiguracionDTO;
	}

	public void setDocumentoConfiguracionDTO(DocumentoConfiguracionDTO documentoConfiguracionDTO) {
		this.documentoConfiguracionDTO = documentoConfiguracionDTO;
	}

	public Collection<DocumentoNumAreaTrabajoDTO> getDocumentosNumAreaTrabajo() {
		return documentosNumAreaTrabajo;
	}

	public void setDocumentosNumAreaTrabajo(Collection<DocumentoNumAreaTrabajoDTO> documentosNumAreaTrabajo) {
		this.documentosNumAreaTrabajo = documentosNumAreaTrabajo;
	}

	public Collection<DocumentNumberSecuenceStructure> getDocumentNumberSecuenceStructuresCol() {
		return documentNumberSecuenceStructuresCol;
	}

	public void setDocumentNumberSecuenceStructuresCol(
			Collection<DocumentNumberSecuenceStructure> documentNumberSecuenceStructuresCol) {
		this.documentNumberSecuenceStructuresCol = documentNumberSecuenceStructuresCol;
	}
}
