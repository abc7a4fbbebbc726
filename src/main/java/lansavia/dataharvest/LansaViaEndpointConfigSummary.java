/*
 * Implements a one-argument XPath extension function: evaluate takes the first argument, when it
 * is a String, and returns it run through LansaViaUtil.humanizeName, while getArity and getQName
 * supply the arity and qualified name the function is looked up by.
 */
package lansavia.dataharvest;

import java.util.List;

import javax.xml.namespace.QName;
import javax.xml.xpath.XPathFunction;
import javax.xml.xpath.XPathFunctionException;

import oracle.cloud.adapter.dataHarvest.Mapable;

import lansavia.util.LansaViaUtil;

/**
 * XPath extension function get_lansavia_endpoint_config_summary, taking one argument that is
 * passed through LansaViaUtil.humanizeName.
 */
public class LansaViaEndpointConfigSummary implements Mapable, XPathFunction {
	@Override
	public Object evaluate(List args) throws XPathFunctionException {
		// Only an empty argument list is rejected; any arguments after the first are ignored.
		if (args.size() < 1)
			throw new XPathFunctionException(
					"Correct usage is: get_lansavia_endpoint_config_summary(str)");
		// A non-String argument leaves str null, which produces an empty string.
		String str = args.get(0) instanceof String ? (String) args.get(0) : null;
		return getHumanized(str);
	}

	private String getHumanized(String str) {
		try {
			if (str == null) {
				return "";
			}
			str = LansaViaUtil.humanizeName(str);

		} catch (Exception e) {
			// A failure inside humanizeName is printed and becomes an empty string, so the XPath
			// call itself does not fail.
			e.printStackTrace();
			return "";
		}
		return str;
	}

	@Override
	public int getArity() {
		return 1;
	}

	@Override
	public QName getQName() {
		return new QName("http://xmlns.oracle.com/adapters/cloud",
				"get_lansavia_endpoint_config_summary");
	}
}
