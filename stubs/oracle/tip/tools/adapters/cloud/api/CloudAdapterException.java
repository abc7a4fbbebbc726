/* Stand-in for the host SDK (its adapter wizard API); only the members this adapter calls. */
package oracle.tip.tools.adapters.cloud.api;

import oracle.tip.tools.ide.adapters.cloud.api.plugin.ErrorDetail;

public class CloudAdapterException extends RuntimeException {
    private static final long serialVersionUID = 1L;

    public CloudAdapterException(String message) {
        super(message);
    }

    public CloudAdapterException(ErrorDetail detail) {
        super(detail.toString(), detail.getCause());
    }
}
