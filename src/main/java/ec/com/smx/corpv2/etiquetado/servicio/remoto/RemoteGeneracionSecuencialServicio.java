package ec.com.smx.corpv2.etiquetado.servicio.remoto;

import ec.com.smx.corpv2.etiquetado.gestor.generacionDocumento.IGeneracionDocumentoGestor;

/**
 * Servicio remoto del servidor de secuenciales: entrega cada secuencial con el
 * gestor del servidor.
 */
public class RemoteGeneracionSecuencialServicio implements IRemoteGeneracionSecuencialServicio {

	/**
	 * In the server this gestor is created only for this service, so its DAO is used only under
	 * this object's lock.
	 */
	private final IGeneracionDocumentoGestor generacionDocumentoGestor;

	public RemoteGeneracionSecuencialServicio(IGeneracionDocumentoGestor generacionDocumentoGestor) {
		this.generacionDocumentoGestor = generacionDocumentoGestor;
	}

	/**
	 * Atiende una llamada a la vez: el gestor lee el secuencial y luego lo
	 * guarda, y dos llamadas simultáneas entregarían el mismo número.
	 */
	@Override
	public synchronized String getSecuencial(Integer codigoCompania,
			Integer secuencialDocumentoNumero,
			Integer secuencialDocumentoConfiguracion, Integer[] areasTrabajo,
			String usuario) {
		// EtiquetadoException is unchecked; RMI sends it back to the client as the exception
		// thrown by the call.
		return generacionDocumentoGestor.transGetSecuencial(codigoCompania, secuencialDocumentoNumero,
				secuencialDocumentoConfiguracion, areasTrabajo, usuario);
	}
}
