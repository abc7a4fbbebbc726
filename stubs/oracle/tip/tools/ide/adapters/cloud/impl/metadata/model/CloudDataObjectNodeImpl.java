/* Stand-in for the host SDK (its cloud adapter implementation classes); only the members this adapter calls. */
package oracle.tip.tools.ide.adapters.cloud.impl.metadata.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.namespace.QName;

import oracle.tip.tools.ide.adapters.cloud.api.metadata.ObjectGrouping;
import oracle.tip.tools.ide.adapters.cloud.api.model.CloudDataObjectNode;
import oracle.tip.tools.ide.adapters.cloud.api.model.CloudOperationNode;
import oracle.tip.tools.ide.adapters.cloud.api.model.DataType;
import oracle.tip.tools.ide.adapters.cloud.api.model.Field;
import oracle.tip.tools.ide.adapters.cloud.api.model.ObjectCategory;

public class CloudDataObjectNodeImpl implements CloudDataObjectNode {
    private final boolean complete;
    private final CloudDataObjectNode parent;
    private final QName qualifiedName;
    private final ObjectCategory objectCategory;
    private DataType dataType;
    private final boolean anonymous;
    private String displayName;
    private ObjectGrouping fieldGrouping;
    private Map<String, String> nodeAttributes = new HashMap<String, String>();
    private Set<Field> fields = new LinkedHashSet<Field>();
    private final List<CloudOperationNode> associatedOperations = new ArrayList<CloudOperationNode>();

    public CloudDataObjectNodeImpl(boolean complete, CloudDataObjectNode parent, QName qualifiedName,
            ObjectCategory objectCategory, DataType dataType, boolean anonymous) {
        this.complete = complete;
        this.parent = parent;
        this.qualifiedName = qualifiedName;
        this.objectCategory = objectCategory;
        this.dataType = dataType;
        this.anonymous = anonymous;
    }

    public CloudDataObjectNodeImpl(CloudDataObjectNode parent, QName qualifiedName, ObjectCategory objectCategory) {
        this(true, parent, qualifiedName, objectCategory, DataType.OBJECT, false);
    }

    public CloudDataObjectNodeImpl(QName qualifiedName) {
        this(null, qualifiedName, ObjectCategory.STANDARD);
    }

    public String getName() {
        return qualifiedName.getLocalPart();
    }

    public QName getQualifiedName() {
        return qualifiedName;
    }

    public boolean isComplete() {
        return complete;
    }

    public CloudDataObjectNode getParent() {
        return parent;
    }

    public ObjectCategory getObjectCategory() {
        return objectCategory;
    }

    public DataType getDataType() {
        return dataType;
    }

    public void setDataType(DataType dataType) {
        this.dataType = dataType;
    }

    public boolean isAnonymous() {
        return anonymous;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public ObjectGrouping getFieldGrouping() {
        return fieldGrouping;
    }

    public void setFieldGrouping(ObjectGrouping fieldGrouping) {
        this.fieldGrouping = fieldGrouping;
    }

    public Map<String, String> getNodeAttributes() {
        return nodeAttributes;
    }

    public void setNodeAttributes(Map<String, String> nodeAttributes) {
        this.nodeAttributes = nodeAttributes;
    }

    public Set<Field> getFields() {
        return new LinkedHashSet<Field>(fields);
    }

    public void setFields(Set<Field> newFields) {
        fields = new LinkedHashSet<Field>(newFields);
    }

    public void addField(Field field) {
        fields.add(field);
    }

    public void removeField(Field field) {
        fields.remove(field);
    }

    public List<CloudOperationNode> getAssociatedOperations() {
        return associatedOperations;
    }
}
