/* Stand-in for the host SDK (its cloud adapter implementation classes); only the members this adapter calls. */
package oracle.tip.tools.ide.adapters.cloud.impl.metadata;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.tip.tools.ide.adapters.cloud.api.model.CloudApplicationModel;
import oracle.tip.tools.ide.adapters.cloud.api.model.CloudDataObjectNode;
import oracle.tip.tools.ide.adapters.cloud.api.model.CloudOperationNode;

public class CloudApplicationModelImpl implements CloudApplicationModel {
    private final List<CloudDataObjectNode> dataObjects = new ArrayList<CloudDataObjectNode>();
    private final List<CloudOperationNode> operations = new ArrayList<CloudOperationNode>();
    private final Map<String, Object> sourceArtifacts = new HashMap<String, Object>();

    public List<CloudDataObjectNode> getDataObjects() {
        return dataObjects;
    }

    public void addDataObject(CloudDataObjectNode dataObject) {
        dataObjects.add(dataObject);
    }

    public CloudDataObjectNode findDataObject(String name) {
        for (CloudDataObjectNode dataObject : dataObjects) {
            if (dataObject.getName().equals(name)) {
                return dataObject;
            }
        }
        return null;
    }

    public List<CloudOperationNode> getOperations() {
        return operations;
    }

    public void addOperations(List<CloudOperationNode> newOperations) {
        operations.addAll(newOperations);
    }

    public Map<String, Object> getSourceArtifacts() {
        return sourceArtifacts;
    }

    public void addSourceArtifact(String name, Object artifact) {
        sourceArtifacts.put(name, artifact);
    }
}
