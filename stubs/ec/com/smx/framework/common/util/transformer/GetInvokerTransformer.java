// Stand-in for the maker's framework library (ec.com.smx.framework), which no registry serves.
package ec.com.smx.framework.common.util.transformer;

import org.apache.commons.beanutils.BeanToPropertyValueTransformer;

/**
 * Transformador que devuelve la propiedad del bean con el nombre dado.
 */
public class GetInvokerTransformer extends BeanToPropertyValueTransformer {

	public GetInvokerTransformer(String propiedad) {
		super(propiedad);
	}
}
