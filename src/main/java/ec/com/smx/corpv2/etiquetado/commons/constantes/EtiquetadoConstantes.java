/*
 * Loads etiquetado.properties from the classpath root once, during class initialization. It
 * exposes the sequence server's host and port and the database URL as final public fields of one
 * shared instance.
 */
package ec.com.smx.corpv2.etiquetado.commons.constantes;

import ec.com.smx.corpv2.etiquetado.exception.EtiquetadoException;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Constantes de etiquetado, leídas de etiquetado.properties.
 */
public final class EtiquetadoConstantes {

	/**
	 * Built eagerly in the static initializer, so a failed read surfaces as an initialization
	 * error the first time the class is used.
	 */
	private static final EtiquetadoConstantes INSTANCIA = new EtiquetadoConstantes();

	public final String HOST_SERVIDOR_SECUENCIAL;
	public final Integer PUERTO_SERVIDOR_SECUENCIAL;
	public final String URL_BASE_DATOS;

	private EtiquetadoConstantes() {
		Properties propiedades = new Properties();
		try (InputStream entrada = EtiquetadoConstantes.class.getResourceAsStream("/etiquetado.properties")) {
			propiedades.load(entrada);
		} catch (IOException e) {
			throw new EtiquetadoException(e);
		}
		HOST_SERVIDOR_SECUENCIAL = propiedades.getProperty("servidor.secuencial.host");
		PUERTO_SERVIDOR_SECUENCIAL = Integer.valueOf(propiedades.getProperty("servidor.secuencial.puerto"));
		URL_BASE_DATOS = propiedades.getProperty("base.datos.url");
	}

	public static EtiquetadoConstantes getInstancia() {
		return INSTANCIA;
	}
}
