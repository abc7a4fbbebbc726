/* Stand-in for the host SDK; only the members this adapter calls. */
package oracle.cloud.adapter.dataHarvest;

import java.util.Map;

import javax.xml.xpath.XPathFunction;

public class XPathFunctionResolverImpl {
    /** Creates the function and files it under its QName followed by "(arity)". */
    public static void loadfunc(Class<?> functionClass, Map<String, XPathFunction> functions) {
        try {
            Object function = functionClass.getDeclaredConstructor().newInstance();
            Mapable mapable = (Mapable) function;
            functions.put(mapable.getQName().toString() + "(" + mapable.getArity() + ")", (XPathFunction) function);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot load XPath function " + functionClass.getName(), e);
        }
    }
}
