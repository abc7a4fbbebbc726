/* Stand-in for the host SDK (its cloud adapter API); only the members this adapter calls. */
package oracle.tip.tools.ide.adapters.cloud.api.model;

import java.util.List;
import java.util.Map;

public interface CloudApplicationModel {
    List<CloudDataObjectNode> getDataObjects();

    void addDataObject(CloudDataObjectNode dataObject);

    CloudDataObjectNode findDataObject(String name);

    List<CloudOperationNode> getOperations();

    void addOperations(List<CloudOperationNode> operations);

    Map<String, Object> getSourceArtifacts();

    void addSourceArtifact(String name, Object artifact);
}
