package ec.com.smx.corpv2.etiquetado.gestor.generacionDocumento;

import ec.com.smx.corpv2.etiquetado.exception.EtiquetadoException;

import java.util.Collection;
import java.util.Map;

/**
 * Generación de secuenciales de documentos y etiquetas.
 */
public interface IGeneracionDocumentoGestor {

	/**
	 * Devuelve el siguiente secuencial con formato de cada configuración del
	 * documento o etiqueta, por código de configuración.
	 */
	Map<String, String> devolverSecuencial(Integer codigoCompania,
			Long codigoDocumentoOrEtiqueta, Long codigoTransaccionOrProceso,
			String usuario, Boolean esEtiquetaProceso, Integer... areasTrabajo)
			throws EtiquetadoException;

	/**
	 * Devuelve un rango de secuenciales consecutivos con formato de cada
	 * configuración del documento o etiqueta, por código de configuración.
	 */
	Map<String, Collection<String>> devolverSecuencialRango(
			Integer codigoCompania, Long codigoDocumentoOrEtiqueta,
			Long codigoTransaccionOrProceso, String usuario,
			Boolean esEtiquetaProceso, Integer rango, Integer... areasTrabajo)
			throws EtiquetadoException;

	/**
	 * Avanza y guarda el secuencial del registro, o lo crea por configuración y
	 * áreas de trabajo si no existe.
	 */
	String transGetSecuencial(Integer codigoCompania,
			Integer secuencialDocumentoNumero,
			Integer secuencialDocumentoConfiguracion,
			Integer[] areasTrabajoList, String usuario)
			throws EtiquetadoException;

	/**
	 * Devuelve el valor guardado del secuencial de la etiqueta para las áreas
	 * de trabajo, o "1" si no hay registro.
	 */
	String getSecuencialEtiqueta(Integer codigoCompania, Long codigoEtiqueta,
			Integer... areasTrabajo) throws EtiquetadoException;

	/**
	 * Obtiene el número de impresiones del documento en el proceso.
	 */
	Integer obtnerNumeroImpresionesProDoc(Integer codigoCompania,
			Integer codigoDocumento, Long codigoProceso)
			throws EtiquetadoException;
}
