package lansavia.dataharvest;

import java.util.HashMap;
import java.util.Map;

import javax.xml.namespace.QName;
import javax.xml.xpath.XPathFunction;
import javax.xml.xpath.XPathFunctionResolver;

import oracle.cloud.adapter.dataHarvest.XPathFunctionResolverImpl;

/**
 * Resolves XPath extension functions by qualified name and arity. The candidates are the classes
 * listed in the constructor.
 */
public class LansaViaFunctionResolver implements XPathFunctionResolver {
	public LansaViaFunctionResolver() {
		Class<?> functionClasses[] = new Class<?>[] { LansaViaOutBoundInvocationService.class,LansaViaEndpointConfigSummary.class };
		for (Class<?> functionClass : functionClasses)
			XPathFunctionResolverImpl.loadfunc(functionClass, functions);
	}

	@Override
	public XPathFunction resolveFunction(QName qName, int arity) {
		return functions.get(getMapKey(qName, arity));
	}

	/**
	 * The key is the QName's string form followed by the arity, e.g.
	 * "{ns}get-lansavia-artifact-value(1)". An unknown name or arity finds no entry and resolves
	 * to null.
	 */
	private static String getMapKey(QName qName, int arity) {
		return String.format("%s(%s)", qName.toString(), arity);
	}

	/**
	 * Field initializers run before the constructor body, so this map already exists when loadfunc
	 * fills it, even though it is declared below.
	 */
	private final Map<String, XPathFunction> functions = new HashMap<String, XPathFunction>();
}
