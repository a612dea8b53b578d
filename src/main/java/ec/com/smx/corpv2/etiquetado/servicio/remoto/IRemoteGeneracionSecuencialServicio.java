package ec.com.smx.corpv2.etiquetado.servicio.remoto;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * Servicio remoto (RMI) del servidor de secuenciales.
 */
public interface IRemoteGeneracionSecuencialServicio extends Remote {

	/**
	 * Avanza y devuelve el secuencial del registro, o lo crea por configuración
	 * y áreas de trabajo si no existe.
	 */
	String getSecuencial(Integer codigoCompania,
			Integer secuencialDocumentoNumero,
			Integer secuencialDocumentoConfiguracion, Integer[] areasTrabajo,
			String usuario) throws RemoteException;
}
