/*
 * Key of a DOCUMENTONUM row: a company code plus SECDOCNUM. These are the two parameters of the
 * DAO's single-record lookup and update.
 */
package ec.com.smx.corpv2.etiquetado.modelo.dto.id;

/**
 * Clave del registro de secuencial.
 */
public class DocumentoNumID {

	private Integer codigoCompania;
	private Integer secDocNum;

	public Integer getCodigoCompania() {
		return codigoCompania;
	}

	public void setCodigoCompania(Integer codigoCompania) {
		this.codigoCompania = codigoCompania;
	}

	public Integer getSecDocNum() {
		return secDocNum;
	}

	public void setSecDocNum(Integer secDocNum) {
		this.secDocNum = secDocNum;
	}
}
