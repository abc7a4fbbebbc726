/* Stand-in for the host SDK; only the members this adapter calls. */
package oracle.tip.adapter.fw.security;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import oracle.tip.adapter.api.CredentialStoreFrameworkWrapper;

/** The host's credential store: entries by map name and key, kept in memory. */
public class CredentialStoreFrameworkWrapperImpl implements CredentialStoreFrameworkWrapper {
    private static final Map<String, Map<String, String>> STORE = new HashMap<String, Map<String, String>>();

    public static synchronized void store(String map, String key, Map<String, String> credentials) {
        STORE.put(map + "/" + key, new LinkedHashMap<String, String>(credentials));
    }

    public Map getCSFCredentials(String map, String key) throws Exception {
        synchronized (CredentialStoreFrameworkWrapperImpl.class) {
            Map<String, String> credentials = STORE.get(map + "/" + key);
            if (credentials == null) {
                throw new IllegalStateException("No credentials stored under " + map + "/" + key);
            }
            return new LinkedHashMap<String, String>(credentials);
        }
    }
}
