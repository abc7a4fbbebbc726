/*
 * Implements a one-argument XPath extension function. evaluate passes a String argument to
 * getNormalizedURI, which screens out null and brace-free input and hands the rest to normalized
 * for a segment-by-segment rewrite; non-String or null input yields an empty string.
 */
package lansavia.dataharvest;

import java.util.List;

import javax.xml.namespace.QName;
import javax.xml.xpath.XPathFunction;
import javax.xml.xpath.XPathFunctionException;

import oracle.cloud.adapter.dataHarvest.Mapable;

/**
 * XPath extension function get-lansavia-artifact-value. It rewrites the braced placeholders in a
 * resource URI to a fixed form.
 */
public class LansaViaOutBoundInvocationService implements Mapable,
		XPathFunction {

	@Override
	public Object evaluate(List args) throws XPathFunctionException {
		String resourceURI = null;
		if (args.size() < 1)
			throw new XPathFunctionException(
					"Correct usage is: get-lansavia-artifact-value($resourceURI)");

		if (args.get(0) instanceof String) {
			resourceURI = (String) args.get(0);
		}
		return getNormalizedURI(resourceURI);
	}

	private String normalized(String resource) {
		StringBuilder bldr = new StringBuilder();

		String tks[] = resource.split("/");
		for (String tk : tks) {
			// Only segments that begin with '{' change, so "a{b}" stays as it is; "/api/{id}/x"
			// splits into "", "api", "{id}", "x" and rebuilds as "/api/{.}/x".
			if (tk.startsWith("{") && tk.contains("}")) {
				tk = tk.replace(
						tk.substring(tk.indexOf('{') + 1, tk.indexOf('}')),
						".");

				bldr.append(tk).append("/");
			} else {
				bldr.append(tk).append("/");
			}
		}
		// Removes the '/' appended after the last token.
		return bldr.substring(0, bldr.length() - 1);
	}

	private String getNormalizedURI(String resourceUri) {
		try {
			if (resourceUri == null) {
				return "";
			}
			// A URI without '}' is returned as given, without being split or rebuilt.
			if (!resourceUri.contains("}"))
				return resourceUri;

			resourceUri = normalized(resourceUri);

		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
		return resourceUri;
	}

	@Override
	public int getArity() {
		return 1;
	}

	@Override
	public QName getQName() {
		return new QName("http://xmlns.oracle.com/adapters/cloud",
				"get-lansavia-artifact-value");
	}
}
