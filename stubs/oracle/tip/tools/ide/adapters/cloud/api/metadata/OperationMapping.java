/* Stand-in for the host SDK (its cloud adapter API); only the members this adapter calls. */
package oracle.tip.tools.ide.adapters.cloud.api.metadata;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import oracle.tip.tools.ide.adapters.cloud.api.model.CloudOperationNode;

/** One endpoint operation: its target, its request/response type mappings and its properties. */
public class OperationMapping {
    private CloudOperationNode targetOperation;
    private String newOperationName;
    private Properties operationProperties = new Properties();
    private List<TypeMapping> requestObjectMappings = new ArrayList<TypeMapping>();
    private List<TypeMapping> responseObjectMapping = new ArrayList<TypeMapping>();

    public OperationMapping(CloudOperationNode targetOperation, ObjectGrouping requestGrouping,
            ObjectGrouping responseGrouping, String newOperationName) {
        this.targetOperation = targetOperation;
        this.newOperationName = newOperationName;
    }

    public CloudOperationNode getTargetOperation() {
        return targetOperation;
    }

    public void setTargetOperation(CloudOperationNode targetOperation) {
        this.targetOperation = targetOperation;
    }

    public String getNewOperationName() {
        return newOperationName;
    }

    public void setNewOperationName(String newOperationName) {
        this.newOperationName = newOperationName;
    }

    public Properties getOperationProperties() {
        return operationProperties;
    }

    public void setOperationProperties(Properties operationProperties) {
        this.operationProperties = operationProperties;
    }

    public List<TypeMapping> getRequestObjectMappings() {
        return requestObjectMappings;
    }

    public void setRequestObjectMappings(List<TypeMapping> requestObjectMappings) {
        this.requestObjectMappings = requestObjectMappings;
    }

    public List<TypeMapping> getResponseObjectMapping() {
        return responseObjectMapping;
    }

    public void setResponseObjectMapping(List<TypeMapping> responseObjectMapping) {
        this.responseObjectMapping = responseObjectMapping;
    }
}
