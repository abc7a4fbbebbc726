/* Stand-in for the host SDK (its adapter wizard API); only the members this adapter calls. */
package oracle.tip.tools.adapters.cloud.impl;

import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.Locale;
import java.util.Properties;

import oracle.tip.tools.adapters.cloud.api.CloudAdapterArtifacts;
import oracle.tip.tools.adapters.cloud.api.CloudAdapterException;
import oracle.tip.tools.adapters.cloud.api.CloudAdapterFilter;
import oracle.tip.tools.adapters.cloud.api.ICloudAdapterUIBinding;
import oracle.tip.tools.ide.adapters.cloud.api.connection.CloudConnection;
import oracle.tip.tools.ide.adapters.cloud.api.generation.RuntimeGenerationContext;
import oracle.tip.tools.ide.adapters.cloud.api.generation.RuntimeMetadataGenerator;
import oracle.tip.tools.ide.adapters.cloud.api.model.TransformationModel;
import oracle.tip.tools.ide.adapters.cloud.api.plugin.AdapterPluginContext;
import oracle.tip.tools.ide.adapters.cloud.api.plugin.CloudApplicationAdapter;
import oracle.tip.tools.ide.adapters.cloud.impl.metadata.model.TransformationModelBuilder;
import oracle.tip.tools.ide.adapters.cloud.impl.metadata.wsdl.AbstractMetadataBrowser;
import oracle.tip.tools.ide.adapters.cloud.impl.plugin.AbstractCloudApplicationAdapter;
import oracle.tip.tools.presentation.uiobjects.sdk.EditField;

/** The host's part of a wizard binding: the shared context and model builder. */
public abstract class AbstractCloudAdapterUIBinding implements ICloudAdapterUIBinding {
    protected AdapterPluginContext context;
    protected Locale locale;
    protected String adapterName;

    protected AbstractCloudAdapterUIBinding(CloudAdapterFilter filter, Locale locale, String adapterName) {
        this.context = filter.getContext();
        this.locale = locale;
        this.adapterName = adapterName;
        if (context.getContextObject("_ui_ModelBuilder") == null) {
            context.setContextObject("_ui_ModelBuilder", new TransformationModelBuilder(context));
        }
    }

    /** Loads the metadata through the adapter's browser, so getCloudApplicationModel() answers it. */
    protected void useApplicationAdapterToInitialise(AbstractCloudApplicationAdapter adapter) throws Exception {
        CloudConnection connection = (CloudConnection) context.getContextObject("adapterConnection");
        ((AbstractMetadataBrowser) adapter.getMetadataBrowser(connection)).loadMetadata();
    }

    /**
     * Runs the adapter's generator on the wizard's model and returns the first mapping's operation
     * properties, the runtime settings (runtimeConnectionFactory) and the connection properties.
     */
    public CloudAdapterArtifacts generateMetadataArtifacts(
            LinkedHashMap<String, LinkedList<EditField>> wizardUpdatedEditFields) throws CloudAdapterException {
        CloudApplicationAdapter adapter = (CloudApplicationAdapter) context.getContextObject("applicationAdapter");
        TransformationModelBuilder builder = (TransformationModelBuilder) context.getContextObject("_ui_ModelBuilder");
        RuntimeMetadataGenerator generator = adapter.getRuntimeMetadataGenerator();
        generator.setTransformationModel(builder.build());
        RuntimeGenerationContext runtimeContext = generator.createRuntimeGenerationContext();
        TransformationModel model = builder.build();
        Properties runtimeProperties = new Properties();
        runtimeProperties.setProperty("runtimeConnectionFactory",
                String.valueOf(runtimeContext.getContextObject("runtimeConnectionFactory")));
        CloudConnection connection = (CloudConnection) context.getContextObject("adapterConnection");
        return new CloudAdapterArtifacts(model.getOperationMappings().get(0).getOperationProperties(),
                runtimeProperties, connection.getConnectionProperties());
    }
}
