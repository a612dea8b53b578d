/*
 * Reads and writes sequence configurations and records over one JDBC connection that is opened in
 * the constructor and shared by every method. Each method binds its parameters by position through
 * preparar, then either maps rows into DTOs or runs an update. obtenerDocumentoNumero is the
 * central mapper: the area-filtered lookup and record creation both return records built by it.
 * Every SQLException is rethrown as the unchecked EtiquetadoException.
 */
package ec.com.smx.corpv2.etiquetado.persistencia.dao;

import ec.com.smx.corpv2.etiquetado.commons.constantes.EtiquetadoConstantes;
import ec.com.smx.corpv2.etiquetado.exception.EtiquetadoException;
import ec.com.smx.corpv2.etiquetado.modelo.dto.DocumentoConfiguracionDTO;
import ec.com.smx.corpv2.etiquetado.modelo.dto.DocumentoNumAreaTrabajoDTO;
import ec.com.smx.corpv2.etiquetado.modelo.dto.DocumentoNumDTO;
import ec.com.smx.corpv2.etiquetado.modelo.dto.id.DocumentoNumID;
import ec.com.smx.corpv2.etiquetado.modelo.dto.vista.VistaDocumentoConfiguracionDTO;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;

/**
 * Implementación JDBC de {@link IDocumentoGeneracionDAO}; el esquema está en
 * schema.sql.
 */
public class DocumentoGeneracionDAO implements IDocumentoGeneracionDAO {

	/**
	 * One join on company and configuration code loads a record together with its configuration,
	 * keyed by company and SECDOCNUM; only the first row is read.
	 */
	private static final String CONSULTA_DOCUMENTO_NUM = "SELECT DN.CODIGODOCUMENTOCONFIGURACION, DN.VALORSECUENCIA, DN.FECHAUSOSECUENCIA,"
			+ " DC.DESCRIPCION, DC.FORMATO, DC.USASECUENCIADEBASE, DC.CODIGOFRECUENCIAREINICIO, DC.VALORFRECUENCIAREINICIO"
			+ " FROM DOCUMENTONUM DN JOIN DOCUMENTOCONFIGURACION DC ON DC.CODIGOCOMPANIA = DN.CODIGOCOMPANIA"
			+ " AND DC.CODIGODOCUMENTOCONFIGURACION = DN.CODIGODOCUMENTOCONFIGURACION"
			+ " WHERE DN.CODIGOCOMPANIA = ? AND DN.SECDOCNUM = ?";

	/**
	 * Shared by all calls for the life of the DAO; each call closes its own statements and result
	 * sets through try-with-resources.
	 */
	private final Connection conexion;

	/**
	 * @param urlBaseDatos
	 *            URL JDBC de la base de datos.
	 */
	public DocumentoGeneracionDAO(String urlBaseDatos) {
		// El servidor de H2 en modo AUTO_SERVER escucha solo en el host del servicio.
		System.setProperty("h2.bindAddress", EtiquetadoConstantes.getInstancia().HOST_SERVIDOR_SECUENCIAL);
		// The bind-address property is set before connecting, so it is already in place when the
		// driver opens the database.
		try {
			conexion = DriverManager.getConnection(urlBaseDatos);
		} catch (SQLException e) {
			throw new EtiquetadoException(e);
		}
	}

	/**
	 * Maps each matching view row to a VistaDocumentoConfiguracionDTO, in the order returned; no
	 * match gives an empty collection.
	 */
	@Override
	public Collection<VistaDocumentoConfiguracionDTO> obtenerConfiguracionNumeroSecuencialCol(
			Integer codigoCompania, Long codigoDocumentoOrEtiqueta,
			Long codigoTransaccionOrProceso, Boolean esEtiquetaProceso) {
		String consulta = "SELECT CODIGOCOMPANIA, CODIGODOCUMENTOCONFIGURACION, DESCRIPCION, FORMATO, USASECUENCIADEBASE,"
				+ " CODIGOFRECUENCIAREINICIO, VALORFRECUENCIAREINICIO, SECDOCNUM FROM VISTADOCUMENTOCONFIGURACION"
				+ " WHERE CODIGOCOMPANIA = ? AND CODIGODOCUMENTOOETIQUETA = ? AND ESETIQUETAPROCESO = ?";
		Collection<VistaDocumentoConfiguracionDTO> vistas = new ArrayList<VistaDocumentoConfiguracionDTO>();
		// The transaction or process filter is added only when a code is given, so a null code
		// matches every transaction or process. In that case the code is bound fourth, the
		// position of the added placeholder.
		try (PreparedStatement sentencia = codigoTransaccionOrProceso == null
				? preparar(consulta, codigoCompania, codigoDocumentoOrEtiqueta, esEtiquetaProceso)
				: preparar(consulta + " AND CODIGOTRANSACCIONOPROCESO = ?", codigoCompania, codigoDocumentoOrEtiqueta,
						esEtiquetaProceso, codigoTransaccionOrProceso);
				ResultSet fila = sentencia.executeQuery()) {
			while (fila.next()) {
				VistaDocumentoConfiguracionDTO vista = new VistaDocumentoConfiguracionDTO();
				vista.getId().setCodigoCompania(fila.getObject("CODIGOCOMPANIA", Integer.class));
				vista.setCodigoDocumentoConfiguracion(fila.getObject("CODIGODOCUMENTOCONFIGURACION", Integer.class));
				vista.setDescripcion(fila.getString("DESCRIPCION"));
				vista.setFormato(fila.getString("FORMATO"));
				// getObject with a wrapper class keeps SQL NULL as null, where getBoolean or
				// getInt would give false or 0.
				vista.setUsaSecuenciaDeBase(fila.getObject("USASECUENCIADEBASE", Boolean.class));
				vista.setCodigoFrecuenciaReinicio(fila.getObject("CODIGOFRECUENCIAREINICIO", Integer.class));
				vista.setValorFrecuenciaReinicio(fila.getString("VALORFRECUENCIAREINICIO"));
				vista.setSecdocnum(fila.getObject("SECDOCNUM", Integer.class));
				vistas.add(vista);
			}
			return vistas;
		} catch (SQLException e) {
			throw new EtiquetadoException(e);
		}
	}

	@Override
	public Collection<Integer> obtenerConfiguracionNumeroSecuencialCol(
			Integer codigoCompania, Integer codigoDocumentoConfiguracion) {
		return consultarEnteros("SELECT SECDOCNUM FROM DOCUMENTONUM WHERE CODIGOCOMPANIA = ? AND CODIGODOCUMENTOCONFIGURACION = ?",
				codigoCompania, codigoDocumentoConfiguracion);
	}

	/**
	 * Finds the distinct records in secDocNum that share at least one of the given areas, then
	 * loads each one in full. For example, areas {5} with record 10 (areas 5 and 7) and record 11
	 * (area 7) returns only record 10, with both of its areas.
	 */
	@Override
	public Collection<DocumentoNumDTO> obtenerDocumentoNumPorAreaTrabajoCol(
			Integer codigoCompania, Integer[] areasTrabajo, Integer[] secDocNum) {
		Collection<DocumentoNumDTO> documentosNum = new ArrayList<DocumentoNumDTO>();
		// Each array is bound as one array parameter and compared with ANY; the ORDER BY sorts the
		// result by SECDOCNUM.
		for (Integer secuencial : consultarEnteros("SELECT DISTINCT SECDOCNUM FROM DOCUMENTONUMAREATRABAJO"
				+ " WHERE CODIGOCOMPANIA = ? AND SECDOCNUM = ANY(?) AND CODIGOAREATRABAJO = ANY(?) ORDER BY SECDOCNUM",
				codigoCompania, secDocNum, areasTrabajo)) {
			DocumentoNumID id = new DocumentoNumID();
			id.setCodigoCompania(codigoCompania);
			id.setSecDocNum(secuencial);
			documentosNum.add(obtenerDocumentoNumero(id));
		}
		return documentosNum;
	}

	/**
	 * Returns null when no row has this key. Otherwise it builds the record, builds the
	 * configuration from the same joined row, and loads the work areas with a second query.
	 */
	@Override
	public DocumentoNumDTO obtenerDocumentoNumero(DocumentoNumID id) {
		try (PreparedStatement sentencia = preparar(CONSULTA_DOCUMENTO_NUM, id.getCodigoCompania(), id.getSecDocNum());
				ResultSet fila = sentencia.executeQuery()) {
			if (!fila.next()) {
				return null;
			}
			DocumentoNumDTO documentoNum = new DocumentoNumDTO();
			documentoNum.getId().setCodigoCompania(id.getCodigoCompania());
			// The key is copied from the argument, because the query filters on exactly those
			// values.
			documentoNum.getId().setSecDocNum(id.getSecDocNum());
			documentoNum.setCodigoDocumentoConfiguracion(fila.getObject("CODIGODOCUMENTOCONFIGURACION", Integer.class));
			documentoNum.setValorSecuencia(fila.getBigDecimal("VALORSECUENCIA"));
			documentoNum.setFechaUsoSecuencia(fila.getTimestamp("FECHAUSOSECUENCIA"));

			DocumentoConfiguracionDTO configuracion = new DocumentoConfiguracionDTO();
			configuracion.getId().setCodCompania(id.getCodigoCompania());
			configuracion.getId().setCodDocumentoConfiguracion(documentoNum.getCodigoDocumentoConfiguracion());
			configuracion.setDescripcion(fila.getString("DESCRIPCION"));
			configuracion.setFormato(fila.getString("FORMATO"));
			configuracion.setUsaSecuenciaDeBase(fila.getObject("USASECUENCIADEBASE", Boolean.class));
			configuracion.setCodigoFrecuenciaReinicio(fila.getObject("CODIGOFRECUENCIAREINICIO", Integer.class));
			configuracion.setCodValorFrecuenciaReinicio(fila.getString("VALORFRECUENCIAREINICIO"));
			documentoNum.setDocumentoConfiguracionDTO(configuracion);

			Collection<DocumentoNumAreaTrabajoDTO> areasTrabajo = new ArrayList<DocumentoNumAreaTrabajoDTO>();
			// Areas come back in ORDEN order, so the list matches the order in which
			// crearDocumentoNumAreaTrabajo received them.
			for (Integer codigoAreaTrabajo : consultarEnteros("SELECT CODIGOAREATRABAJO FROM DOCUMENTONUMAREATRABAJO"
					+ " WHERE CODIGOCOMPANIA = ? AND SECDOCNUM = ? ORDER BY ORDEN", id.getCodigoCompania(), id.getSecDocNum())) {
				DocumentoNumAreaTrabajoDTO areaTrabajo = new DocumentoNumAreaTrabajoDTO();
				areaTrabajo.getId().setCodigoAreaTrabajo(codigoAreaTrabajo);
				areasTrabajo.add(areaTrabajo);
			}
			documentoNum.setDocumentosNumAreaTrabajo(areasTrabajo);
			return documentoNum;
		} catch (SQLException e) {
			throw new EtiquetadoException(e);
		}
	}

	/**
	 * Updates only VALORSECUENCIA and FECHAUSOSECUENCIA for the key. If no row has that key,
	 * nothing changes and no error is raised.
	 */
	@Override
	public void actualizarDocumentoNumeroDTO(DocumentoNumDTO documentoNumDTO) {
		ejecutar("UPDATE DOCUMENTONUM SET VALORSECUENCIA = ?, FECHAUSOSECUENCIA = ? WHERE CODIGOCOMPANIA = ? AND SECDOCNUM = ?",
				documentoNumDTO.getValorSecuencia(), documentoNumDTO.getFechaUsoSecuencia(),
				documentoNumDTO.getId().getCodigoCompania(), documentoNumDTO.getId().getSecDocNum());
	}

	/**
	 * Inserts the record, reads back the SECDOCNUM the database assigned, adds one area row per
	 * array element, and returns the record reloaded through obtenerDocumentoNumero.
	 */
	@Override
	public DocumentoNumDTO crearDocumentoNumAreaTrabajo(Integer codigoCompania,
			Integer codigoDocumentoConfiguracion, Integer[] areasTrabajo,
			String usuario) {
		DocumentoNumID id = new DocumentoNumID();
		id.setCodigoCompania(codigoCompania);
		// FINAL TABLE returns the inserted row, so the generated key comes back in the same
		// statement. The insert supplies neither SECDOCNUM nor the counter columns.
		id.setSecDocNum(consultarEnteros("SELECT SECDOCNUM FROM FINAL TABLE (INSERT INTO DOCUMENTONUM"
				+ " (CODIGOCOMPANIA, CODIGODOCUMENTOCONFIGURACION, USUARIOREGISTRO) VALUES (?, ?, ?))",
				codigoCompania, codigoDocumentoConfiguracion, usuario).iterator().next());
		for (int orden = 0; orden < areasTrabajo.length; orden++) {
			ejecutar("INSERT INTO DOCUMENTONUMAREATRABAJO (CODIGOCOMPANIA, SECDOCNUM, ORDEN, CODIGOAREATRABAJO) VALUES (?, ?, ?, ?)",
					codigoCompania, id.getSecDocNum(), orden + 1, areasTrabajo[orden]);
		}
		return obtenerDocumentoNumero(id);
	}

	@Override
	public Integer obtnerNumeroImpresionesProDoc(Integer codigoCompania,
			Integer codigoDocumento, Long codigoProceso) {
		try (PreparedStatement sentencia = preparar("SELECT MAX(NUMEROIMPRESIONES) FROM DOCUMENTOTRANSACCIONCONFIGURACION"
				+ " WHERE CODIGOCOMPANIA = ? AND CODIGODOCUMENTOOETIQUETA = ? AND CODIGOTRANSACCIONOPROCESO = ?",
				codigoCompania, codigoDocumento, codigoProceso);
				ResultSet fila = sentencia.executeQuery()) {
			// MAX always yields exactly one row, which holds NULL when nothing matches; the method
			// then returns null.
			fila.next();
			return fila.getObject(1, Integer.class);
		} catch (SQLException e) {
			throw new EtiquetadoException(e);
		}
	}

	/**
	 * Devuelve la primera columna, entera, de cada fila de la consulta.
	 */
	private Collection<Integer> consultarEnteros(String consulta, Object... parametros) {
		Collection<Integer> enteros = new ArrayList<Integer>();
		try (PreparedStatement sentencia = preparar(consulta, parametros);
				ResultSet fila = sentencia.executeQuery()) {
			while (fila.next()) {
				// getInt turns a SQL NULL into 0.
				enteros.add(fila.getInt(1));
			}
			return enteros;
		} catch (SQLException e) {
			throw new EtiquetadoException(e);
		}
	}

	/**
	 * Runs an insert or update and discards the count of affected rows.
	 */
	private void ejecutar(String sentenciaSql, Object... parametros) {
		try (PreparedStatement sentencia = preparar(sentenciaSql, parametros)) {
			sentencia.executeUpdate();
		} catch (SQLException e) {
			throw new EtiquetadoException(e);
		}
	}

	/**
	 * Binds the parameters in order to placeholders 1..n with setObject, so type conversion is
	 * left to the driver; the caller must close the returned statement.
	 */
	private PreparedStatement preparar(String consulta, Object... parametros) throws SQLException {
		PreparedStatement sentencia = conexion.prepareStatement(consulta);
		for (int i = 0; i < parametros.length; i++) {
			sentencia.setObject(i + 1, parametros[i]);
		}
		return sentencia;
	}
}
