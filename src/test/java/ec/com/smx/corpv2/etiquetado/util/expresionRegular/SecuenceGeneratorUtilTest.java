/*
 * Tests the singleton that parses a number pattern into parts, fills in the area values, builds
 * the final string, and decides whether a counter restarts at 1 or goes on from its last value,
 * given the time it was last used and a DIA, MES or ANIO period.
 */
package ec.com.smx.corpv2.etiquetado.util.expresionRegular;

import static org.junit.Assert.assertEquals;

import ec.com.smx.corpv2.etiquetado.modelo.nopersistente.bean.DocumentNumberSecuenceStructure;

import java.sql.Timestamp;
import java.time.LocalDate;
import java.util.Collection;

import org.junit.Test;

public class SecuenceGeneratorUtilTest {

	private final SecuenceGeneratorUtil util = SecuenceGeneratorUtil.getInstance();

	@Test
	public void armaElSecuencialConLiteralesAreasYCeros() {
		// Traced result: the F, -, / and X literals stay, at1=1 is padded to width 3, at2=2 has no
		// width and stays unpadded, and sec=15 is padded to 9.
		Collection<DocumentNumberSecuenceStructure> estructuras = util.generarEstructuraNumeroSecuencia("F{at1:3}-{at2}/{sec:9}X");
		for (DocumentNumberSecuenceStructure estructura : estructuras) {
			if ("sec".equals(estructura.getVarName())) {
				estructura.setVarValue("15");
			}
		}
		// The counter value is set beforehand, because this call only receives the two area
		// values.
		util.completarValoresSecuenciaCol(estructuras, 1, 2);
		assertEquals("F001-2/000000015X", util.construirSecuencialCol(estructuras));
	}

	@Test
	public void reiniciaSoloAlCambiarElPeriodo() {
		LocalDate hoy = LocalDate.now();
		// A last use inside the current day, month or year gives 7+1=8. A last use just before the
		// period begins restarts the counter at 1.
		assertEquals(Integer.valueOf(1), util.getSiguienteSecuencial(7, inicioDe(hoy.minusDays(1)), "DIA"));
		assertEquals(Integer.valueOf(8), util.getSiguienteSecuencial(7, inicioDe(hoy), "DIA"));
		assertEquals(Integer.valueOf(1), util.getSiguienteSecuencial(7, inicioDe(hoy.withDayOfMonth(1).minusDays(1)), "MES"));
		assertEquals(Integer.valueOf(8), util.getSiguienteSecuencial(7, inicioDe(hoy.withDayOfMonth(1)), "MES"));
		assertEquals(Integer.valueOf(1), util.getSiguienteSecuencial(7, inicioDe(hoy.withDayOfYear(1).minusDays(1)), "ANIO"));
		assertEquals(Integer.valueOf(8), util.getSiguienteSecuencial(7, inicioDe(hoy.withDayOfYear(1)), "ANIO"));
	}

	@Test
	public void sinUltimoUsoOFrecuenciaConocidaNoReinicia() {
		// A null last use, or a period name that is not recognised, never restarts, so 7 becomes
		// 8.
		assertEquals(Integer.valueOf(8), util.getSiguienteSecuencial(7, null, "DIA"));
		assertEquals(Integer.valueOf(8), util.getSiguienteSecuencial(7, inicioDe(LocalDate.now().minusYears(1)), "OTRA"));
	}

	private static Timestamp inicioDe(LocalDate fecha) {
		// Midnight of the given date, so each case sits exactly on a day boundary.
		return Timestamp.valueOf(fecha.atStartOfDay());
	}
}
