/* Stand-in for the host SDK; only the members this adapter calls. */
package oracle.cloud.adapter.dataHarvest;

import javax.xml.namespace.QName;

/** An XPath function that names itself and its arity. */
public interface Mapable {
    int getArity();

    QName getQName();
}
