/* Stand-in for the host SDK (its cloud adapter API); only the members this adapter calls. */
package oracle.tip.tools.ide.adapters.cloud.api.model;

/** An operation's response: the data object it answers. */
public class OperationResponse {
    private final CloudDataObjectNode responseObject;

    public OperationResponse(CloudDataObjectNode responseObject) {
        this.responseObject = responseObject;
    }

    public CloudDataObjectNode getResponseObject() {
        return responseObject;
    }
}
