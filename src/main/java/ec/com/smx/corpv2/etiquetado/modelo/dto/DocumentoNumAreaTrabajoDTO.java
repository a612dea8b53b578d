package ec.com.smx.corpv2.etiquetado.modelo.dto;

import ec.com.smx.corpv2.etiquetado.modelo.dto.id.DocumentoNumAreaTrabajoID;

/**
 * Área de trabajo de un registro de secuencial.
 */
public class DocumentoNumAreaTrabajoDTO {

	/**
	 * Created with the object so the DAO sets the area code through getId().
	 */
	private DocumentoNumAreaTrabajoID id = new DocumentoNumAreaTrabajoID();

	public DocumentoNumAreaTrabajoID getId() {
		return id;
	}
}
