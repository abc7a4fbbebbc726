/* Stand-in for the host SDK (its cloud adapter API); only the members this adapter calls. */
package oracle.tip.tools.ide.adapters.cloud.api.model;

import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.namespace.QName;

import oracle.tip.tools.ide.adapters.cloud.api.metadata.ObjectGrouping;
import oracle.tip.tools.ide.adapters.cloud.api.plugin.CloudApplicationAdapterException;

public interface CloudDataObjectNode {
    String getName();

    QName getQualifiedName();

    boolean isComplete();

    CloudDataObjectNode getParent();

    ObjectCategory getObjectCategory();

    DataType getDataType();

    boolean isAnonymous();

    ObjectGrouping getFieldGrouping();

    Map<String, String> getNodeAttributes();

    /** A copy of the fields, so callers may remove fields while they loop over it. */
    Set<Field> getFields() throws CloudApplicationAdapterException;

    void addField(Field field);

    void removeField(Field field);

    List<CloudOperationNode> getAssociatedOperations();
}
