package ec.com.smx.corpv2.etiquetado.commons.factory.remotefactory;

import ec.com.smx.corpv2.etiquetado.exception.EtiquetadoException;
import ec.com.smx.corpv2.etiquetado.servicio.remoto.IRemoteGeneracionSecuencialServicio;

import java.rmi.NotBoundException;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;

/**
 * Obtiene el servicio remoto del servidor de secuenciales desde el registro
 * RMI.
 */
public final class RemoteGeneracionSecuencialFactory {

	/** Nombre con el que el servidor de secuenciales publica el servicio. */
	public static final String NOMBRE_SERVICIO = "RemoteGeneracionSecuencialServicio";

	private static final RemoteGeneracionSecuencialFactory INSTANCIA = new RemoteGeneracionSecuencialFactory();

	private RemoteGeneracionSecuencialFactory() {
	}

	public static RemoteGeneracionSecuencialFactory getInstance() {
		return INSTANCIA;
	}

	/**
	 * Busca el servicio en el registro RMI del host y puerto dados.
	 * 
	 * @throws EtiquetadoException
	 *             si no se encuentra el registro o el servicio.
	 */
	public IRemoteGeneracionSecuencialServicio getRemoteGeneracionSecuencialServicio(String host, Integer puerto) {
		try {
			// getRegistry does not contact the host, so an unreachable server only shows up at
			// lookup, as a RemoteException. A null puerto fails on unboxing.
			return (IRemoteGeneracionSecuencialServicio) LocateRegistry.getRegistry(host, puerto).lookup(NOMBRE_SERVICIO);
		} catch (RemoteException | NotBoundException e) {
			// Only the cause's message goes into the text; the cause itself is not attached as the
			// exception's cause.
			throw new EtiquetadoException("No se encuentra el servidor de secuenciales en " + host + ":" + puerto, e.getMessage());
		}
	}
}
