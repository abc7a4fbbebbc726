/* Stand-in for the host SDK (its cloud adapter API); only the members this adapter calls. */
package oracle.tip.tools.ide.adapters.cloud.api.model;

/** One request part of an operation: its name and the data object that types it. */
public class RequestParameter {
    private final String name;
    private final CloudDataObjectNode dataType;

    public RequestParameter(String name, CloudDataObjectNode dataType) {
        this.name = name;
        this.dataType = dataType;
    }

    public String getName() {
        return name;
    }

    public CloudDataObjectNode getDataType() {
        return dataType;
    }
}
