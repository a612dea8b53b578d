package ec.com.smx.corpv2.etiquetado.modelo.dto.id;

/**
 * Clave del área de trabajo de un registro de secuencial.
 */
public class DocumentoNumAreaTrabajoID {

	/**
	 * Only the area code; the record it belongs to is the DocumentoNumDTO holding this object.
	 */
	private Integer codigoAreaTrabajo;

	public Integer getCodigoAreaTrabajo() {
		return codigoAreaTrabajo;
	}

	public void setCodigoAreaTrabajo(Integer codigoAreaTrabajo) {
		this.codigoAreaTrabajo = codigoAreaTrabajo;
	}
}
