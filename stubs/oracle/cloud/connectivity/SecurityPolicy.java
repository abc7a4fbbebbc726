/* Stand-in for the host SDK; only the members this adapter calls. */
package oracle.cloud.connectivity;

public enum SecurityPolicy {
    PLUGIN_RESOURCE_OWNER_PASSWORD_CREDENTIALS, BASIC_AUTH;

    public String getID() {
        return name();
    }
}
