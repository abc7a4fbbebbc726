/* Stand-in for the host SDK (its OAuth client); only the members this adapter calls. */
package oracle.cloud.security.oauth.client;

public enum MethodType {
    GET, POST, PUT
}
