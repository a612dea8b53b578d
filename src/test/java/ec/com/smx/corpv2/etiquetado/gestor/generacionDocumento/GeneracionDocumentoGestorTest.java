/*
 * Tests the document-number manager against an in-memory H2 database seeded with three document
 * configurations and the transaction rows that link documents to them, with a sequence server
 * started on that same database. The DAO and manager are static and built once, so stored counters
 * carry over from one test method to the next. Each test therefore uses its own work-area pair
 * (1-2, 3-4, 6-7, 11-12, 8-9, 10-9, 4-5) or its own configuration, so that its expected numbers
 * start at 1 whatever the run order. Numbers are checked by tracing each pattern, for example
 * '{at1:3}-{at2:3}-{sec:9}' with areas 1 and 2 and counter 1 giving "001-002-000000001".
 */
package ec.com.smx.corpv2.etiquetado.gestor.generacionDocumento;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import ec.com.smx.corpv2.etiquetado.commons.constantes.EtiquetadoConstantes;
import ec.com.smx.corpv2.etiquetado.commons.factory.remotefactory.RemoteGeneracionSecuencialFactory;
import ec.com.smx.corpv2.etiquetado.exception.EtiquetadoException;
import ec.com.smx.corpv2.etiquetado.persistencia.dao.DocumentoGeneracionDAO;
import ec.com.smx.corpv2.etiquetado.servicio.remoto.RemoteGeneracionSecuencialServicio;
import ec.com.smx.corpv2.etiquetado.servicio.remoto.ServidorGeneracionSecuencial;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.rmi.Remote;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.UnicastRemoteObject;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.Arrays;
import java.util.Collection;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.junit.BeforeClass;
import org.junit.Test;

public class GeneracionDocumentoGestorTest {

	/**
	 * DB_CLOSE_DELAY=-1 keeps the in-memory database alive after its last connection closes, so
	 * the seeding connection, the DAO and the server all share one database. INIT runs schema.sql
	 * whenever a connection opens.
	 */
	private static final String URL = "jdbc:h2:mem:etiquetado;DB_CLOSE_DELAY=-1;INIT=RUNSCRIPT FROM 'classpath:schema.sql'";

	private static DocumentoGeneracionDAO dao;
	private static GeneracionDocumentoGestor gestor;

	@BeforeClass
	public static void prepararBaseDatos() throws Exception {
		dao = new DocumentoGeneracionDAO(URL);
		gestor = new GeneracionDocumentoGestor();
		gestor.setDocumentoGeneracionDAO(dao);
		// Etiqueta 100 en el proceso 7 (configuración 10, 2 impresiones); documento 200 en la
		// transacción 5 (configuraciones 20 y 21).
		try (Connection conexion = DriverManager.getConnection(URL)) {
			// Values are positional, so their order must follow the column order created by
			// schema.sql.
			conexion.createStatement().execute(
					"INSERT INTO DOCUMENTOCONFIGURACION VALUES (1, 10, 'Etiqueta', '{at1:3}-{sec:5}', TRUE, 1, 'ANIO'),"
					+ " (1, 20, 'Factura', '{at1:3}-{at2:3}-{sec:9}', TRUE, 1, 'ANIO'), (1, 21, 'Guia', 'G{sec:4}', TRUE, 1, 'MES');"
					+ "INSERT INTO DOCUMENTOTRANSACCIONCONFIGURACION VALUES (1, 100, 7, TRUE, 10, 2),"
					+ " (1, 200, 5, FALSE, 20, 1), (1, 200, 5, FALSE, 21, 1);");
		}
		// Starts the sequence server that the failing-server test later finds in the RMI registry.
		ServidorGeneracionSecuencial.iniciar(URL);
	}

	@Test
	public void devolverSecuencialNumeraCadaConfiguracionPorAreasTrabajo() {
		Map<String, String> primero = gestor.devolverSecuencial(1, 200L, 5L, "prueba", false, 1, 2);
		assertEquals("001-002-000000001", primero.get("20"));
		assertEquals("G0001", primero.get("21"));
		Map<String, String> segundo = gestor.devolverSecuencial(1, 200L, 5L, "prueba", false, 1, 2);
		assertEquals("001-002-000000002", segundo.get("20"));
		assertEquals("G0002", segundo.get("21"));
		// Areas 3 and 4 get their own counter, so it starts again at 1 while the 1-2 counter is at
		// 2.
		assertEquals("003-004-000000001", gestor.devolverSecuencial(1, 200L, 5L, "prueba", false, 3, 4).get("20"));
	}

	@Test
	public void devolverSecuencialRangoDaNumerosConsecutivosPorConfiguracion() {
		// La primera llamada crea los registros y la segunda los avanza.
		Map<String, Collection<String>> rango = gestor.devolverSecuencialRango(1, 200L, 5L, "prueba", false, 3, 6, 7);
		// A count of 3 returns three consecutive numbers for each configuration. Configuration 21
		// also keeps a separate counter per area pair, even though its pattern prints no area.
		assertEquals(Arrays.asList("006-007-000000001", "006-007-000000002", "006-007-000000003"), rango.get("20"));
		assertEquals(Arrays.asList("G0001", "G0002", "G0003"), rango.get("21"));
		rango = gestor.devolverSecuencialRango(1, 200L, 5L, "prueba", false, 3, 6, 7);
		assertEquals(Arrays.asList("006-007-000000004", "006-007-000000005", "006-007-000000006"), rango.get("20"));
		assertEquals(Arrays.asList("G0004", "G0005", "G0006"), rango.get("21"));
		// A single call continues from the range, so after 1–6 it gives 7.
		assertEquals("G0007", gestor.devolverSecuencial(1, 200L, 5L, "prueba", false, 6, 7).get("21"));
	}

	@Test
	public void devolverSecuencialNoRepiteNumerosEnLlamadasSimultaneas() throws Exception {
		// The set drops duplicates, so a size of 200 shows that each of the 200 calls got a
		// distinct number.
		Set<String> numeros = ConcurrentHashMap.newKeySet();
		ExecutorService hilos = Executors.newFixedThreadPool(8);
		for (int i = 0; i < 200; i++) {
			hilos.execute(() -> numeros.add(gestor.devolverSecuencial(1, 200L, 5L, "prueba", false, 11, 12).get("20")));
		}
		hilos.shutdown();
		// The return value is ignored. If the pool does not finish in time, the set is short and
		// the size check fails.
		hilos.awaitTermination(1, TimeUnit.MINUTES);
		assertEquals(200, numeros.size());
	}

	@Test
	public void devolverSecuencialFallaSiElServidorNoResponde() throws Exception {
		// Creates the 8-9 record first, so the later call with areas 8 and 9 takes the path for an
		// existing record.
		gestor.devolverSecuencial(1, 200L, 5L, "prueba", false, 8, 9);
		// Queda publicado un servicio ya retirado: la búsqueda funciona y la llamada remota falla.
		Registry registro = LocateRegistry.getRegistry(EtiquetadoConstantes.getInstancia().HOST_SERVIDOR_SECUENCIAL,
				EtiquetadoConstantes.getInstancia().PUERTO_SERVIDOR_SECUENCIAL);
		Remote servicio = registro.lookup(RemoteGeneracionSecuencialFactory.NOMBRE_SERVICIO);
		RemoteGeneracionSecuencialServicio retirado = new RemoteGeneracionSecuencialServicio(gestor);
		// Publishes an object on the loopback address with an anonymous port under the real
		// service name, then unexports it straight after.
		registro.rebind(RemoteGeneracionSecuencialFactory.NOMBRE_SERVICIO, UnicastRemoteObject.exportObject(retirado, 0, null,
				puerto -> new ServerSocket(puerto, 0, InetAddress.getLoopbackAddress())));
		UnicastRemoteObject.unexportObject(retirado, true);
		try {
			// Áreas 8 y 9: por registro; áreas 10 y 9: por configuración.
			for (int area : new int[] { 8, 10 }) {
				try {
					// If no exception is thrown, fail raises an AssertionError, which this catch
					// does not handle, so the test fails.
					fail("Número armado sin secuencial: " + gestor.devolverSecuencial(1, 200L, 5L, "prueba", false, area, 9));
				} catch (EtiquetadoException e) {
				}
			}
		} finally {
			// Puts back the live service so that later tests can still reach the server.
			registro.rebind(RemoteGeneracionSecuencialFactory.NOMBRE_SERVICIO, servicio);
		}
	}

	@Test(expected = EtiquetadoException.class)
	public void devolverSecuencialRechazaDocumentoSinConfiguracion() {
		// Document 999 has no transaction rows, so it has no configuration.
		gestor.devolverSecuencial(1, 999L, 5L, "prueba", false, 1, 2);
	}

	@Test
	public void getSecuencialEtiquetaDaUnoSinRegistroYLuegoElValorGuardado() {
		// With no stored record the result is "1". The two calls below create the record and then
		// advance it, leaving 2 stored.
		assertEquals("1", gestor.getSecuencialEtiqueta(1, 100L, 3));
		gestor.transGetSecuencial(1, null, 10, new Integer[] { 3 }, "prueba");
		gestor.transGetSecuencial(1, null, 10, new Integer[] { 3 }, "prueba");
		assertEquals("2", gestor.getSecuencialEtiqueta(1, 100L, 3));
	}

	@Test
	public void obtnerNumeroImpresionesProDocDaLoConfigurado() {
		// Tag 100 in process 7 was seeded with 2 prints.
		assertEquals(Integer.valueOf(2), gestor.obtnerNumeroImpresionesProDoc(1, 100, 7L));
	}

	@Test
	public void transGetSecuencialCreaElRegistroYLoAvanzaPorSecdocnum() {
		assertEquals("1", gestor.transGetSecuencial(1, null, 10, new Integer[] { 4, 5 }, "prueba"));
		// The first call created the record from configuration 10 and areas 4-5. Its secDocNum is
		// enough to advance it, with no configuration or areas given.
		Integer secDocNum = gestor.obtenerSecuencialDocumentoNumero(1, 10, 4, 5).getId().getSecDocNum();
		assertEquals("2", gestor.transGetSecuencial(1, secDocNum, null, null, "prueba"));
	}

	@Test(expected = EtiquetadoException.class)
	public void transGetSecuencialRechazaCompaniaNula() {
		gestor.transGetSecuencial(null, null, 10, new Integer[] { 4 }, "prueba");
	}
}
