/*
 * Design-time adapter entry point that builds the LansaVia connection, metadata browser and
 * runtime metadata generator from the plugin context. handleActivation works through context
 * objects: it sets adapterType to REST, rewrites the first operation mapping's ResourceURI from
 * the new connection properties, and makes sure one connection object is stored under both
 * "adapterConnection" and "CA_UI_connection". getMetadataDownloadHandler reads that same
 * "adapterConnection" entry, so it depends on a connection having been stored there first.
 */
package lansavia.designtime;

import java.util.Objects;
import java.util.Properties;

import oracle.cloud.adapter.api.activation.HandlesActivation;
import oracle.tip.tools.ide.adapters.cloud.api.connection.CloudConnection;
import oracle.tip.tools.ide.adapters.cloud.api.generation.RuntimeMetadataGenerator;
import oracle.tip.tools.ide.adapters.cloud.api.metadata.CloudMetadataBrowser;
import oracle.tip.tools.ide.adapters.cloud.api.metadata.OperationMapping;
import oracle.tip.tools.ide.adapters.cloud.api.model.HandlesBackgroundMetadataDownload;
import oracle.tip.tools.ide.adapters.cloud.api.model.MetadataDownloadHandler;
import oracle.tip.tools.ide.adapters.cloud.api.model.TransformationModel;
import oracle.tip.tools.ide.adapters.cloud.api.plugin.AdapterPluginContext;
import oracle.tip.tools.ide.adapters.cloud.api.plugin.CloudApplicationAdapterException;
import oracle.tip.tools.ide.adapters.cloud.api.service.LoggerService;
import oracle.tip.tools.ide.adapters.cloud.impl.plugin.AbstractCloudApplicationAdapter;

public class LansaViaCloudAdapter extends AbstractCloudApplicationAdapter
		implements HandlesBackgroundMetadataDownload, HandlesActivation {
	private static final long serialVersionUID = 1L;

	public LansaViaCloudAdapter(AdapterPluginContext pluginContext) {
		super(pluginContext);
	}

	@Override
	public CloudConnection getConnection() {
		// Each call creates a new connection; it is not the object handleActivation keeps in the
		// context.
		return new LansaViaCloudAdapterConnection(getPluginContext());
	}

	@Override
	public CloudMetadataBrowser getMetadataBrowser(CloudConnection connection) {
		AdapterPluginContext context = getPluginContext();
		return new LansaViaMetaDataBrowser(connection, context);
	}

	@Override
	public String getName() {
		return getPluginContext().getReferenceBindingName();
	}

	@Override
	public RuntimeMetadataGenerator getRuntimeMetadataGenerator() {
		AdapterPluginContext context = getPluginContext();
		return new LansaViaMetadataGenerator(context);
	}

	public void handleActivation(AdapterPluginContext adapterPluginContext)
			throws CloudApplicationAdapterException {
		LoggerService logger = (LoggerService) adapterPluginContext
				.getServiceRegistry().getService(LoggerService.class);
		Properties newConnProps = (Properties) adapterPluginContext
				.getContextObject("newConnectionProperties");
		adapterPluginContext.setContextObject("adapterType", "REST");
		TransformationModel model = (TransformationModel) adapterPluginContext
				.getContextObject("transformationModel");
		
		if (Objects.nonNull(model)) {
			// Only the first operation mapping is updated, so the mapping list must hold at least
			// one entry.
			OperationMapping opMapping = model.getOperationMappings().get(0);
			if (opMapping != null) {
				Properties operationProperties = opMapping
						.getOperationProperties();
				String selectedModule = operationProperties
						.getProperty("Module");
				String operationPath = operationProperties
						.getProperty("operationPath");
				// Example: Module "Accounts", operationPath "/{module}/filter", siteUrl S and
				// apiVersion "v10" give S + "/rest/v10/Accounts/filter". A null operationPath or
				// Module throws NullPointerException here, and a missing siteUrl or apiVersion is
				// joined in as the text "null".
				String newOperationPath = operationPath.replace("{module}",
						selectedModule);
				String baseUrl = newConnProps.getProperty("siteUrl");
				String apiVersion = newConnProps.getProperty("apiVersion");
				String updatedResourceURI = baseUrl + "/rest/" + apiVersion
						+ newOperationPath;
				operationProperties.setProperty("ResourceURI",
						updatedResourceURI);
				
				if (logger != null) {
					logger.logInfo("Updated resource uri: "
							+ updatedResourceURI);
				}
			}
		}
		// An existing connection is reused; a new one is created and stored only when the key is
		// empty, so later lookups see the same object.
		CloudConnection connection = (CloudConnection) adapterPluginContext
				.getContextObject("adapterConnection");
		if (connection == null) {
			connection = new LansaViaCloudAdapterConnection(
					adapterPluginContext);
			adapterPluginContext.setContextObject("adapterConnection",
					connection);
		}
		
		// Applied to a reused connection as well. On a LansaViaCloudAdapterConnection this also
		// sets configureOption on newConnProps.
		connection.setConnectionProperties(newConnProps);
		// Both context keys now refer to the one connection that carries the new properties.
		adapterPluginContext.setContextObject("CA_UI_connection", connection);
	}

	public MetadataDownloadHandler getMetadataDownloadHandler(
			AdapterPluginContext adapterPluginContext) {
		// Uses whatever connection sits under adapterConnection; handleActivation fills that key
		// when it is empty.
		return new LansaViaMetaDataBrowser(
				(CloudConnection) adapterPluginContext
						.getContextObject("adapterConnection"),
				adapterPluginContext);
	}
}
