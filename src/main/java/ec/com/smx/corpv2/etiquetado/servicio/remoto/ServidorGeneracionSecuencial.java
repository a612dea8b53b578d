package ec.com.smx.corpv2.etiquetado.servicio.remoto;

import ec.com.smx.corpv2.etiquetado.commons.EtiquetadoLogger;
import ec.com.smx.corpv2.etiquetado.commons.constantes.EtiquetadoConstantes;
import ec.com.smx.corpv2.etiquetado.commons.factory.remotefactory.RemoteGeneracionSecuencialFactory;
import ec.com.smx.corpv2.etiquetado.gestor.generacionDocumento.GeneracionDocumentoGestor;
import ec.com.smx.corpv2.etiquetado.persistencia.dao.DocumentoGeneracionDAO;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.RMIServerSocketFactory;
import java.rmi.server.UnicastRemoteObject;

/**
 * Inicio del servidor de secuenciales: publica el servicio remoto en el
 * registro RMI del host y puerto configurados en etiquetado.properties.
 */
public final class ServidorGeneracionSecuencial implements EtiquetadoLogger {

	// Referencias que mantienen vivos el registro y el servicio publicado.
	private static Registry registro;
	private static RemoteGeneracionSecuencialServicio servicio;

	private ServidorGeneracionSecuencial() {
	}

	public static void main(String[] args) throws Exception {
		iniciar(EtiquetadoConstantes.getInstancia().URL_BASE_DATOS);
		// Joining the current thread never returns, so the process stays up serving calls.
		Thread.currentThread().join();
	}

	/**
	 * Crea el DAO sobre la base de datos dada, el gestor y el servicio, y
	 * publica el servicio; el registro y el servicio escuchan solo en el host
	 * configurado.
	 */
	public static void iniciar(String urlBaseDatos) throws RemoteException {
		String host = EtiquetadoConstantes.getInstancia().HOST_SERVIDOR_SECUENCIAL;
		Integer puerto = EtiquetadoConstantes.getInstancia().PUERTO_SERVIDOR_SECUENCIAL;
		// Set before exporting because the stub records this host name as the address clients
		// connect to.
		System.setProperty("java.rmi.server.hostname", host);
		GeneracionDocumentoGestor gestor = new GeneracionDocumentoGestor();
		gestor.setDocumentoGeneracionDAO(new DocumentoGeneracionDAO(urlBaseDatos));
		servicio = new RemoteGeneracionSecuencialServicio(gestor);
		// Binds to the configured address only. A backlog of 0 means the default queue length.
		RMIServerSocketFactory soloHost = puertoSocket -> new ServerSocket(puertoSocket, 0, InetAddress.getByName(host));
		// A null client factory means clients use the default sockets.
		registro = LocateRegistry.createRegistry(puerto, null, soloHost);
		registro.rebind(RemoteGeneracionSecuencialFactory.NOMBRE_SERVICIO,
				UnicastRemoteObject.exportObject(servicio, 0, null, soloHost));
		LOG.info("Servidor de secuenciales listo en " + host + ":" + puerto);
	}
}
