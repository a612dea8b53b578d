package ec.com.smx.corpv2.etiquetado.modelo.nopersistente.bean;

/**
 * Parte de un formato de secuencial: una variable ({nombre} o
 * {nombre:longitud}) o un texto literal, que no tiene nombre.
 */
public class DocumentNumberSecuenceStructure {

	/**
	 * Null marks a literal part, whose text is in varValue.
	 */
	private final String varName;
	/**
	 * Mutable so values such as the work areas can be filled in after parsing.
	 */
	private String varValue;
	/**
	 * Null means the value is written without zero padding.
	 */
	private final Integer longitud;

	public DocumentNumberSecuenceStructure(String varName, String varValue, Integer longitud) {
		this.varName = varName;
		this.varValue = varValue;
		this.longitud = longitud;
	}

	public String getVarName() {
		return varName;
	}

	public String getVarValue() {
		return varValue;
	}

	public void setVarValue(String varValue) {
		this.varValue = varValue;
	}

	public Integer getLongitud() {
		return longitud;
	}
}
