/* Stand-in for the host SDK (its cloud adapter API); only the members this adapter calls. */
package oracle.tip.tools.ide.adapters.cloud.api.model;

import java.util.Set;

import oracle.tip.tools.ide.adapters.cloud.api.plugin.CloudApplicationAdapterException;

public interface MetadataDownloadHandler {
    CloudApplicationModel downloadMetadata() throws CloudApplicationAdapterException;

    boolean requiresRefresh(long lastDownload) throws CloudApplicationAdapterException;

    Set<String> signatureKeys();
}
