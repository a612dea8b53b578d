package ec.com.smx.corpv2.etiquetado.gestor.generacionDocumento;

import static org.junit.Assert.assertEquals;

import ec.com.smx.corpv2.etiquetado.exception.EtiquetadoException;
import ec.com.smx.corpv2.etiquetado.persistencia.dao.DocumentoGeneracionDAO;

import java.sql.Connection;
import java.sql.DriverManager;

import org.junit.BeforeClass;
import org.junit.Test;

public class GeneracionDocumentoGestorTest {

	private static final String URL = "jdbc:h2:mem:etiquetado;DB_CLOSE_DELAY=-1;INIT=RUNSCRIPT FROM 'classpath:schema.sql'";

	private static DocumentoGeneracionDAO dao;
	private static GeneracionDocumentoGestor gestor;

	@BeforeClass
	public static void prepararBaseDatos() throws Exception {
		dao = new DocumentoGeneracionDAO(URL);
		gestor = new GeneracionDocumentoGestor();
		gestor.setDocumentoGeneracionDAO(dao);
		// Etiqueta 100 en el proceso 7 (configuración 10, 2 impresiones).
		try (Connection conexion = DriverManager.getConnection(URL)) {
			conexion.createStatement().execute(
					"INSERT INTO DOCUMENTOCONFIGURACION VALUES (1, 10, 'Etiqueta', '{at1:3}-{sec:5}', TRUE, 1, 'ANIO');"
					+ "INSERT INTO DOCUMENTOTRANSACCIONCONFIGURACION VALUES (1, 100, 7, TRUE, 10, 2);");
		}
	}

	@Test
	public void getSecuencialEtiquetaDaUnoSinRegistroYLuegoElValorGuardado() {
		assertEquals("1", gestor.getSecuencialEtiqueta(1, 100L, 3));
		gestor.transGetSecuencial(1, null, 10, new Integer[] { 3 }, "prueba");
		gestor.transGetSecuencial(1, null, 10, new Integer[] { 3 }, "prueba");
		assertEquals("2", gestor.getSecuencialEtiqueta(1, 100L, 3));
	}

	@Test
	public void obtnerNumeroImpresionesProDocDaLoConfigurado() {
		assertEquals(Integer.valueOf(2), gestor.obtnerNumeroImpresionesProDoc(1, 100, 7L));
	}

	@Test
	public void transGetSecuencialCreaElRegistroYLoAvanzaPorSecdocnum() {
		assertEquals("1", gestor.transGetSecuencial(1, null, 10, new Integer[] { 4, 5 }, "prueba"));
		Integer secDocNum = gestor.obtenerSecuencialDocumentoNumero(1, 10, 4, 5).getId().getSecDocNum();
		assertEquals("2", gestor.transGetSecuencial(1, secDocNum, null, null, "prueba"));
	}

	@Test(expected = EtiquetadoException.class)
	public void transGetSecuencialRechazaCompaniaNula() {
		gestor.transGetSecuencial(null, null, 10, new Integer[] { 4 }, "prueba");
	}
}
