/*
 * Session manager that differs from its REST base only by reporting itself as global.
 */
package lansavia.runtime;

import oracle.cloud.connector.impl.RESTSessionManager;

public class LansaViaCloudSessionManager extends RESTSessionManager {
	
	public boolean isGlobal() {
        return true;
    }
}
