/* Stand-in for the host SDK; only the members this adapter calls. */
package oracle.tip.adapter.api;

import java.util.Map;

public interface CredentialStoreFrameworkWrapper {
    Map getCSFCredentials(String map, String key) throws Exception;
}
