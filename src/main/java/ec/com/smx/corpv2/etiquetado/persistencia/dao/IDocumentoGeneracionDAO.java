package ec.com.smx.corpv2.etiquetado.persistencia.dao;

import ec.com.smx.corpv2.etiquetado.exception.EtiquetadoException;
import ec.com.smx.corpv2.etiquetado.modelo.dto.DocumentoNumDTO;
import ec.com.smx.corpv2.etiquetado.modelo.dto.id.DocumentoNumID;
import ec.com.smx.corpv2.etiquetado.modelo.dto.vista.VistaDocumentoConfiguracionDTO;

import java.util.Collection;

/**
 * Acceso a datos de la configuración y los registros de secuenciales.
 */
public interface IDocumentoGeneracionDAO {

	/**
	 * Filas de la vista de configuración del documento en la transacción, o de
	 * la etiqueta en el proceso; un codigoTransaccionOrProceso nulo acepta
	 * cualquiera.
	 */
	Collection<VistaDocumentoConfiguracionDTO> obtenerConfiguracionNumeroSecuencialCol(
			Integer codigoCompania, Long codigoDocumentoOrEtiqueta,
			Long codigoTransaccionOrProceso, Boolean esEtiquetaProceso)
			throws EtiquetadoException;

	/**
	 * Secuenciales (secdocnum) de los registros de la configuración.
	 */
	Collection<Integer> obtenerConfiguracionNumeroSecuencialCol(
			Integer codigoCompania, Integer codigoDocumentoConfiguracion)
			throws EtiquetadoException;

	/**
	 * Registros de entre los secdocnum que tienen alguna de las áreas de
	 * trabajo, con todas sus áreas y su configuración.
	 */
	Collection<DocumentoNumDTO> obtenerDocumentoNumPorAreaTrabajoCol(
			Integer codigoCompania, Integer[] areasTrabajo, Integer[] secDocNum)
			throws EtiquetadoException;

	/**
	 * El registro con sus áreas y su configuración, o null.
	 */
	DocumentoNumDTO obtenerDocumentoNumero(DocumentoNumID id)
			throws EtiquetadoException;

	/**
	 * Guarda el valor y la fecha de último uso del secuencial.
	 */
	void actualizarDocumentoNumeroDTO(DocumentoNumDTO documentoNumDTO)
			throws EtiquetadoException;

	/**
	 * Crea el registro de la configuración con sus áreas de trabajo y lo
	 * devuelve.
	 */
	DocumentoNumDTO crearDocumentoNumAreaTrabajo(Integer codigoCompania,
			Integer codigoDocumentoConfiguracion, Integer[] areasTrabajo,
			String usuario) throws EtiquetadoException;

	/**
	 * Número de impresiones del documento en el proceso, o null.
	 */
	Integer obtnerNumeroImpresionesProDoc(Integer codigoCompania,
			Integer codigoDocumento, Long codigoProceso)
			throws EtiquetadoException;
}
