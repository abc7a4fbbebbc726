/* Stand-in for the host SDK (its cloud adapter implementation classes); only the members this adapter calls. */
package oracle.tip.tools.ide.adapters.cloud.impl.metadata.model;

import java.util.ArrayList;
import java.util.List;

import oracle.tip.tools.ide.adapters.cloud.api.metadata.OperationMapping;
import oracle.tip.tools.ide.adapters.cloud.api.model.TransformationModel;
import oracle.tip.tools.ide.adapters.cloud.api.plugin.AdapterPluginContext;

/** Collects the wizard's mappings; every build() sees the mappings added so far. */
public class TransformationModelBuilder {
    private final List<OperationMapping> operationMappings = new ArrayList<OperationMapping>();
    private String targetNamespace;
    private String typeNamespace;

    public TransformationModelBuilder(AdapterPluginContext context) {
        targetNamespace = "http://xmlns.oracle.com/cloud/adapter/" + context.getReferenceBindingName();
        typeNamespace = targetNamespace + "/types";
    }

    public TransformationModel build() {
        return new TransformationModel(operationMappings, targetNamespace, typeNamespace);
    }

    public void addOperationMapping(OperationMapping operationMapping) {
        operationMappings.add(operationMapping);
    }

    public void setTargetNamespace(String targetNamespace) {
        this.targetNamespace = targetNamespace;
    }

    public void setTypeNamespace(String typeNamespace) {
        this.typeNamespace = typeNamespace;
    }
}
