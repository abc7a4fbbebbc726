/* Stand-in for the host SDK (its cloud adapter implementation classes); only the members this adapter calls. */
package oracle.tip.tools.ide.adapters.cloud.impl.metadata.wsdl;

import java.util.List;

import oracle.tip.tools.ide.adapters.cloud.api.connection.CloudConnection;
import oracle.tip.tools.ide.adapters.cloud.api.metadata.CloudMetadataBrowser;
import oracle.tip.tools.ide.adapters.cloud.api.metadata.MetadataParser;
import oracle.tip.tools.ide.adapters.cloud.api.plugin.AdapterPluginContext;
import oracle.tip.tools.ide.adapters.cloud.api.plugin.CloudApplicationAdapterException;

/** The host's metadata load: each parser the browser names gets its parseMetadata call. */
public abstract class AbstractMetadataBrowser implements CloudMetadataBrowser {
    private final CloudConnection connection;
    private final AdapterPluginContext context;

    protected AbstractMetadataBrowser(CloudConnection connection, AdapterPluginContext context) {
        this.connection = connection;
        this.context = context;
    }

    protected AdapterPluginContext getContext() {
        return context;
    }

    public CloudConnection getConnection() {
        return connection;
    }

    public void loadMetadata() throws CloudApplicationAdapterException {
        for (MetadataParser parser : getMetadataParsers()) {
            parseMetadata(parser, context);
        }
    }

    protected abstract boolean filterByAPINodes();

    protected abstract List<MetadataParser> getMetadataParsers();

    protected abstract String getVersion();

    protected abstract void parseMetadata(MetadataParser parser, AdapterPluginContext pluginContext)
            throws CloudApplicationAdapterException;
}
