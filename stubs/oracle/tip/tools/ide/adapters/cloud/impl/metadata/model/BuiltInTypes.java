/* Stand-in for the host SDK (its cloud adapter implementation classes); only the members this adapter calls. */
package oracle.tip.tools.ide.adapters.cloud.impl.metadata.model;

import java.util.Locale;

import javax.xml.XMLConstants;
import javax.xml.namespace.QName;

import oracle.tip.tools.ide.adapters.cloud.api.model.CloudDataObjectNode;
import oracle.tip.tools.ide.adapters.cloud.api.model.DataType;
import oracle.tip.tools.ide.adapters.cloud.api.model.ObjectCategory;

/** The XML Schema types that stand for the model's data types. */
public class BuiltInTypes {
    public static QName lookupDataType(DataType dataType) {
        String name = dataType == DataType.DATETIME ? "dateTime" : dataType.name().toLowerCase(Locale.ROOT);
        return new QName(XMLConstants.W3C_XML_SCHEMA_NS_URI, name);
    }

    public static CloudDataObjectNode getBuiltIn(QName qName) {
        String name = qName.getLocalPart().toUpperCase(Locale.ROOT);
        return new CloudDataObjectNodeImpl(true, null, qName, ObjectCategory.BUILTIN, DataType.valueOf(name), false);
    }
}
