/* Stand-in for the host SDK (its OAuth client); only the members this adapter calls. */
package oracle.cloud.security.oauth.client.context;

import java.util.Map;

/** What a provider factory is asked with: the flow that carries the connection's properties. */
public class AuthContext {
    public interface AuthFlow {
    }

    private final AuthFlow authFlow;

    public AuthContext(AuthFlow authFlow) {
        this.authFlow = authFlow;
    }

    public AuthFlow getAuthFlow() {
        return authFlow;
    }

    public static class ExtensibleAuthFlow implements AuthFlow {
        private final Map<String, String> userProperties;
        private final String pluginId;
        private final String instanceId;

        public ExtensibleAuthFlow(Map<String, String> userProperties, String pluginId, String instanceId) {
            this.userProperties = userProperties;
            this.pluginId = pluginId;
            this.instanceId = instanceId;
        }

        public Map<String, String> getUserProperties() {
            return userProperties;
        }

        public String getPluginId() {
            return pluginId;
        }

        public String getInstanceId() {
            return instanceId;
        }
    }
}
