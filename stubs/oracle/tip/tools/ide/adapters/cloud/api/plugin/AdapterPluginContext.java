/* Stand-in for the host SDK (its cloud adapter API); only the members this adapter calls. */
package oracle.tip.tools.ide.adapters.cloud.api.plugin;

import java.util.HashMap;
import java.util.Map;

import oracle.tip.tools.ide.adapters.cloud.api.model.CloudApplicationModel;
import oracle.tip.tools.ide.adapters.cloud.api.service.ServiceRegistry;

/** The host's per-plugin context: a map of context objects plus the plugin's identity. */
public class AdapterPluginContext {
    private final Map<String, Object> contextObjects = new HashMap<String, Object>();
    private final String pluginID;
    private String referenceBindingName;
    private final ServiceRegistry serviceRegistry = new ServiceRegistry();

    public AdapterPluginContext(String pluginID, String referenceBindingName) {
        this.pluginID = pluginID;
        this.referenceBindingName = referenceBindingName;
    }

    public Object getContextObject(String key) {
        return contextObjects.get(key);
    }

    public void setContextObject(String key, Object value) {
        contextObjects.put(key, value);
    }

    public String getPluginID() {
        return pluginID;
    }

    public String getReferenceBindingName() {
        return referenceBindingName;
    }

    public void setReferenceBindingName(String referenceBindingName) {
        this.referenceBindingName = referenceBindingName;
    }

    public ServiceRegistry getServiceRegistry() {
        return serviceRegistry;
    }

    /** The model the host loaded, kept under "cloudApplicationModel". */
    public CloudApplicationModel getCloudApplicationModel() {
        return (CloudApplicationModel) contextObjects.get("cloudApplicationModel");
    }
}
