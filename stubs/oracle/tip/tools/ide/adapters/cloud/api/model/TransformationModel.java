/* Stand-in for the host SDK (its cloud adapter API); only the members this adapter calls. */
package oracle.tip.tools.ide.adapters.cloud.api.model;

import java.util.List;

import oracle.tip.tools.ide.adapters.cloud.api.metadata.OperationMapping;

/** The endpoint's mappings with the namespaces they live in. */
public class TransformationModel {
    private final List<OperationMapping> operationMappings;
    private final String targetNamespace;
    private final String typeNamespace;

    public TransformationModel(List<OperationMapping> operationMappings, String targetNamespace, String typeNamespace) {
        this.operationMappings = operationMappings;
        this.targetNamespace = targetNamespace;
        this.typeNamespace = typeNamespace;
    }

    public List<OperationMapping> getOperationMappings() {
        return operationMappings;
    }

    public String getTargetNamespace() {
        return targetNamespace;
    }

    public String getTypeNamespace() {
        return typeNamespace;
    }
}
