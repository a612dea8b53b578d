package ec.com.smx.corpv2.etiquetado.exception;

/**
 * Excepción de los servicios de etiquetado y generación de secuenciales.
 */
public class EtiquetadoException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public EtiquetadoException() {
		super();
	}

	public EtiquetadoException(String mensaje) {
		super(mensaje);
	}

	public EtiquetadoException(Throwable causa) {
		super(causa);
	}

	/**
	 * Produces "mensaje: detalle"; a null detalle shows as the word null.
	 */
	public EtiquetadoException(String mensaje, String detalle) {
		super(mensaje + ": " + detalle);
	}
}
