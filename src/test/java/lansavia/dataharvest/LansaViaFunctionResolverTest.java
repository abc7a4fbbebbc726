/*
 * Evaluates the adapter's two XPath extension functions through a real XPath evaluator and checks
 * which names and arities the resolver answers, how braced path segments are replaced, how names
 * become summary text and what a numeric argument yields.
 */
package lansavia.dataharvest;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.Collections;
import java.util.Iterator;

import javax.xml.XMLConstants;
import javax.xml.namespace.NamespaceContext;
import javax.xml.namespace.QName;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathFactory;

import org.junit.jupiter.api.Test;

/** The data-harvest XPath functions, resolved as an XPath evaluation resolves them. */
class LansaViaFunctionResolverTest {
    /**
     * The only namespace the resolver answers in; the evaluator binds it to the prefix ca.
     */
    private static final String NS = "http://xmlns.oracle.com/adapters/cloud";

    private static String evaluate(String expression) throws Exception {
        XPath xpath = XPathFactory.newInstance().newXPath();
        xpath.setXPathFunctionResolver(new LansaViaFunctionResolver());
        xpath.setNamespaceContext(new NamespaceContext() {
            public String getNamespaceURI(String prefix) {
                return "ca".equals(prefix) ? NS : XMLConstants.NULL_NS_URI;
            }

            public String getPrefix(String uri) {
                return null;
            }

            public Iterator<String> getPrefixes(String uri) {
                return Collections.emptyIterator();
            }
        });
        // The functions get literal arguments only, so an empty document is enough as the context
        // node.
        return xpath.evaluate(expression,
                DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument());
    }

    @Test
    void bothFunctionsEvaluateInAnXPathExpression() throws Exception {
        // '/Accounts/{id}' becomes "/Accounts/{.}", and the config summary turns 'firstName' into
        // "First Name".
        assertEquals("/Accounts/{.}", evaluate("ca:get-lansavia-artifact-value('/Accounts/{id}')"));
        assertEquals("First Name", evaluate("ca:get_lansavia_endpoint_config_summary('firstName')"));
    }

    @Test
    void onlyTheRegisteredNameAndArityResolve() {
        LansaViaFunctionResolver resolver = new LansaViaFunctionResolver();
        // Only one argument in the adapter namespace resolves; two arguments, an unknown local
        // name or another namespace give null.
        assertNotNull(resolver.resolveFunction(new QName(NS, "get-lansavia-artifact-value"), 1));
        assertNull(resolver.resolveFunction(new QName(NS, "get-lansavia-artifact-value"), 2));
        assertNull(resolver.resolveFunction(new QName(NS, "get-lansavia-unknown"), 1));
        assertNull(resolver.resolveFunction(new QName("urn:other", "get_lansavia_endpoint_config_summary"), 1));
    }

    @Test
    void artifactValueRules() throws Exception {
        assertEquals("/Accounts/list", evaluate("ca:get-lansavia-artifact-value('/Accounts/list')"));
        // Every braced segment is replaced, not only the last: {id} and {link_name} both become
        // {.}; a path with no braces comes back unchanged.
        assertEquals("https://h/rest/v1/Accounts/{.}/link/{.}",
                evaluate("ca:get-lansavia-artifact-value('https://h/rest/v1/Accounts/{id}/link/{link_name}')"));
        // A numeric argument yields an empty string from either function.
        assertEquals("", evaluate("ca:get-lansavia-artifact-value(42)"));
        assertEquals("", evaluate("ca:get_lansavia_endpoint_config_summary(42)"));
    }
}
