/*
 * Drives the design-time wizard for the LansaVia adapter. The constructor stamps the version,
 * writes security-policy entries into the connection properties held under "adapterConnection",
 * and clears "schemaCollection". When the filter carries no application instance id, it creates a
 * LansaViaCloudAdapter, stores it under "applicationAdapter", and initialises the base binding
 * from it. The wizard then asks for pages, and metadata generation is left entirely to the base
 * class.
 */
package lansavia.designtime.ui;

import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.Locale;
import java.util.Properties;

import oracle.cloud.security.oauth.client.util.OAuthUtil;
import oracle.tip.tools.adapters.cloud.api.CloudAdapterArtifacts;
import oracle.tip.tools.adapters.cloud.api.CloudAdapterException;
import oracle.tip.tools.adapters.cloud.api.CloudAdapterFilter;
import oracle.tip.tools.adapters.cloud.api.ICloudAdapterPage;
import oracle.tip.tools.adapters.cloud.impl.AbstractCloudAdapterUIBinding;
import oracle.tip.tools.adapters.cloud.utils.CloudAdapterUtils;
import oracle.tip.tools.ide.adapters.cloud.api.plugin.AdapterPluginContext;
import oracle.tip.tools.ide.adapters.cloud.api.plugin.CloudAdapterErrorCode;
import oracle.tip.tools.ide.adapters.cloud.api.plugin.ErrorDetail;
import oracle.tip.tools.ide.adapters.cloud.api.service.LoggerService;
import oracle.tip.tools.ide.adapters.cloud.impl.plugin.AbstractCloudApplicationAdapter;
import oracle.tip.tools.presentation.uiobjects.sdk.EditField;

import lansavia.designtime.LansaViaCloudAdapter;
import lansavia.designtime.LansaViaCloudAdapterConnection;
import lansavia.util.LansaViaCloudAdapterText;
import lansavia.util.LansaViaUtil;

/**
 * Design-time wizard binding for the LansaVia adapter. It supplies outbound pages only and
 * prepares the connection properties and the application adapter in the shared plugin context.
 */
public class LansaViaCloudUIBinding extends AbstractCloudAdapterUIBinding {

	/**
	 * Stays null if the service registry returns no LoggerService, which is why the catch block
	 * checks it before logging.
	 */
	LoggerService logger = null;
	/**
	 * Read once from the filter; when true, getEditPages returns an empty map.
	 */
	private boolean isInbound = false;

	public LansaViaCloudUIBinding(CloudAdapterFilter cloudAdapterFilter,
			Locale locale) {
		super(cloudAdapterFilter, locale, "lansavia");
		// context is the base class's plugin context, usable here because the super call has
		// already run.
		logger = (LoggerService) context.getServiceRegistry().getService(LoggerService.class);
		isInbound = cloudAdapterFilter.isInbound();
		LansaViaUtil.stampVersion(context, true);

		// This runs outside the try block, so its exceptions are not rewrapped. It requires
		// "adapterConnection" to already hold a LansaViaCloudAdapterConnection.
		this.addSecurityPolicyType(context);

		try {
			// Resets the shared schemaCollection entry to null before any adapter is set up.
			context.setContextObject("schemaCollection", null);
						
			// Only a filter without an application instance id leads to a new adapter; otherwise
			// nothing is created or stored here.
			if (cloudAdapterFilter.getApplicationInstanceId() == null) {
				AbstractCloudApplicationAdapter cloudApplicationAdapter = new LansaViaCloudAdapter(
						context);
							
				context.setContextObject("applicationAdapter", cloudApplicationAdapter);
							
				// Lets the base binding take its initial state from the adapter just placed in the
				// context.
				super.useApplicationAdapterToInitialise(cloudApplicationAdapter);


			}
		} catch (Exception e) {
			if (logger != null) {
				logger.logSevere(e.getMessage());
			}
			e.printStackTrace();
			// Any failure in the block is rethrown as a CloudAdapterException with the
			// adapter-specific error code and the exception message as its only parameter.
			ErrorDetail err = ErrorDetail.create(e,
					CloudAdapterErrorCode.ERR_ADAPTER_SPECIFIC_ERROR,
					new String[] { e.getMessage() });
			throw new CloudAdapterException(err);
		}
	}

	public String getWizardTitle() {
		// Uses the locale stored in the plugin context, not the locale passed to the constructor.
		Locale locale = CloudAdapterUtils.getLocale(context);
		return LansaViaCloudAdapterText.getString(locale, "lansavia.adapter.wizard.title");
	}

	/*
	 * Pages are shown in insertion order; do not change the order.
	 */
	public LinkedHashMap<String, ICloudAdapterPage> getEditPages(
			Object adapterConfiguration) {

		LinkedHashMap<String, ICloudAdapterPage> editPages = new LinkedHashMap<String, ICloudAdapterPage>();

		if (!isInbound) {
			editPages.put("welcome", new LansaViaCloudWelcomePage(context));
	        editPages.put("Action", new LansaViaCloudActionPage(context));
			editPages.put("Operation", new LansaViaCloudOperationPage(context));
			editPages.put("summary", new LansaViaCloudSummaryPage(context));
		}
		return editPages;
	}

	@Override
	public CloudAdapterArtifacts generateMetadataArtifacts(
			LinkedHashMap<String, LinkedList<EditField>> wizardUpdatedEditFields)
			throws CloudAdapterException {
		return super.generateMetadataArtifacts(wizardUpdatedEditFields);

	}
	
	/**
	 * Changes the connection's Properties object in place by adding "pluginID" and
	 * "genericAuthPolicy". It throws ClassCastException if the context object is another type, and
	 * NullPointerException if it is absent.
	 */
	public void addSecurityPolicyType(AdapterPluginContext context)
	  {
	    LansaViaCloudAdapterConnection cloudConnection = (LansaViaCloudAdapterConnection)context.getContextObject("adapterConnection");
	    Properties connProps = cloudConnection.getConnectionProperties();
	    String policyName = connProps.getProperty("securityPolicy");
	    String pluginID = context.getPluginID();
	    connProps.put("pluginID", pluginID);

	    // String.valueOf turns the boolean into "true" or "false", so readers of this property get
	    // a string rather than a Boolean.
	    connProps.put("genericAuthPolicy", String.valueOf(OAuthUtil.isAdvancedSecurityPolicy(policyName, pluginID)));
	  }
	
	/**
	 * Returns the live context itself, so callers see and change the same shared state.
	 */
	public AdapterPluginContext getAdapterConfiguration() {
		return this.context;
	}

}
