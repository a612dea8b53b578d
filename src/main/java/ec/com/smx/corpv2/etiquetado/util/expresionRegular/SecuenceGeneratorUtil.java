package ec.com.smx.corpv2.etiquetado.util.expresionRegular;

import ec.com.smx.corpv2.etiquetado.modelo.nopersistente.bean.DocumentNumberSecuenceStructure;

import java.sql.Timestamp;
import java.time.LocalDate;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Collection;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Arma los secuenciales a partir del formato configurado. Un formato tiene
 * variables {nombre} o {nombre:longitud} y texto literal entre ellas; "sec" es
 * el número de secuencia y "at1", "at2", ... las áreas de trabajo.
 */
public final class SecuenceGeneratorUtil {

	private static final SecuenceGeneratorUtil INSTANCIA = new SecuenceGeneratorUtil();

	/**
	 * Name is letters, digits or underscore, with an optional numeric length. For "{at1}-{sec:6}",
	 * the parts are at1, the literal "-", and sec with length 6. Braces that do not match stay in
	 * the literal text.
	 */
	private static final Pattern VARIABLE = Pattern.compile("\\{(\\w+)(?::(\\d+))?\\}");

	private static final Pattern AREA_TRABAJO = Pattern.compile("at(\\d+)");

	private SecuenceGeneratorUtil() {
	}

	public static SecuenceGeneratorUtil getInstance() {
		return INSTANCIA;
	}

	/**
	 * Separa el formato en sus partes, en orden.
	 */
	public Collection<DocumentNumberSecuenceStructure> generarEstructuraNumeroSecuencia(String formato) {
		Collection<DocumentNumberSecuenceStructure> estructuras = new ArrayList<DocumentNumberSecuenceStructure>();
		Matcher variable = VARIABLE.matcher(formato);
		// End of the last variable found; the text from here to the next variable becomes a
		// literal part.
		int inicioLiteral = 0;
		while (variable.find()) {
			if (variable.start() > inicioLiteral) {
				estructuras.add(new DocumentNumberSecuenceStructure(null, formato.substring(inicioLiteral, variable.start()), null));
			}
			estructuras.add(new DocumentNumberSecuenceStructure(variable.group(1), null,
					variable.group(2) == null ? null : Integer.valueOf(variable.group(2))));
			inicioLiteral = variable.end();
		}
		if (inicioLiteral < formato.length()) {
			estructuras.add(new DocumentNumberSecuenceStructure(null, formato.substring(inicioLiteral), null));
		}
		return estructuras;
	}

	/**
	 * Da a cada parte "atN" la N-ésima área de trabajo.
	 */
	public void completarValoresSecuenciaCol(Collection<DocumentNumberSecuenceStructure> estructuras, Integer... areasTrabajo) {
		for (DocumentNumberSecuenceStructure estructura : estructuras) {
			// A literal's null name becomes the text "null", which does not match, so literals are
			// skipped without a null check.
			Matcher areaTrabajo = AREA_TRABAJO.matcher(String.valueOf(estructura.getVarName()));
			if (areaTrabajo.matches()) {
				// An N with too many digits for an int throws NumberFormatException.
				int posicion = Integer.parseInt(areaTrabajo.group(1));
				// at0, or an N beyond the areas given, leaves the value null. It is then written
				// as empty, or as all zeros if the part has a length. "sec" is not filled here.
				if (posicion >= 1 && posicion <= areasTrabajo.length) {
					estructura.setVarValue(areasTrabajo[posicion - 1].toString());
				}
			}
		}
	}

	/**
	 * Une los valores de las partes en orden; cada variable se completa con
	 * ceros a la izquierda hasta su longitud.
	 */
	public String construirSecuencialCol(Collection<DocumentNumberSecuenceStructure> estructuras) {
		StringBuilder secuencial = new StringBuilder();
		for (DocumentNumberSecuenceStructure estructura : estructuras) {
			// A missing value counts as empty, so a padded variable with no value becomes all
			// zeros.
			String valor = estructura.getVarValue() == null ? "" : estructura.getVarValue();
			if (estructura.getLongitud() != null) {
				// Pads only: "42" with length 6 gives "000042", while a 7-digit value with length
				// 6 is written whole.
				secuencial.append("0".repeat(Math.max(0, estructura.getLongitud() - valor.length())));
			}
			secuencial.append(valor);
		}
		return secuencial.toString();
	}

	/**
	 * Devuelve valorActual + 1, o 1 si la frecuencia de reinicio es DIA, MES o
	 * ANIO y el último uso está en un día, mes o año anterior al actual.
	 */
	public Integer getSiguienteSecuencial(Integer valorActual, Timestamp fechaUsoSecuencia, String codValorFrecuenciaReinicio) {
		if (fechaUsoSecuencia != null) {
			LocalDate ultimoUso = fechaUsoSecuencia.toLocalDateTime().toLocalDate();
			// Both dates use the system default time zone, so day, month and year boundaries
			// follow the server's clock.
			LocalDate hoy = LocalDate.now();
			// Strictly earlier periods only. A last use on the 31st followed by a call on the 1st
			// of the next month restarts MES. A last use later than today never restarts.
			boolean reinicia = ("DIA".equals(codValorFrecuenciaReinicio) && ultimoUso.isBefore(hoy))
					|| ("MES".equals(codValorFrecuenciaReinicio) && YearMonth.from(ultimoUso).isBefore(YearMonth.from(hoy)))
					|| ("ANIO".equals(codValorFrecuenciaReinicio) && ultimoUso.getYear() < hoy.getYear());
			if (reinicia) {
				return 1;
			}
		}
		// A null valorActual fails on unboxing; at Integer.MAX_VALUE the sum wraps to
		// Integer.MIN_VALUE.
		return valorActual + 1;
	}
}
