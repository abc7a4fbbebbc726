/* Stand-in for the host SDK (its cloud adapter API); only the members this adapter calls. */
package oracle.tip.tools.ide.adapters.cloud.api.generation;

import java.util.HashMap;
import java.util.Map;

/** What the generator hands the runtime, by key. */
public class RuntimeGenerationContext {
    private final Map<String, Object> contextObjects = new HashMap<String, Object>();

    public Object getContextObject(String key) {
        return contextObjects.get(key);
    }

    public void setContextObject(String key, Object value) {
        contextObjects.put(key, value);
    }
}
