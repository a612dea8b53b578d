package ec.com.smx.corpv2.etiquetado.commons;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Logger común de las clases de etiquetado.
 */
public interface EtiquetadoLogger {

	/**
	 * Interface fields are implicitly static and final, so every implementing class shares this
	 * one log.
	 */
	Log LOG = LogFactory.getLog(EtiquetadoLogger.class);
}
