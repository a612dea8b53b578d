// Stand-in for the maker's framework library (ec.com.smx.framework), which no registry serves.
package ec.com.smx.framework.common.util.predicate;

import java.util.Collection;

import org.apache.commons.collections.Predicate;

/**
 * Predicado que es verdadero cuando el valor está en la colección dada.
 */
public class InPredicate implements Predicate {

	private final Collection<?> valores;

	public InPredicate(Collection<?> valores) {
		this.valores = valores;
	}

	public boolean evaluate(Object valor) {
		return valores.contains(valor);
	}
}
