/*
 * Entry point the platform uses to get the LansaVia wizard binding and the localized adapter type
 * name.
 */
package lansavia.designtime.ui;

import java.util.Locale;

import oracle.tip.tools.adapters.cloud.api.CloudAdapterException;
import oracle.tip.tools.adapters.cloud.api.CloudAdapterFilter;
import oracle.tip.tools.adapters.cloud.api.CloudAdapterUIProvider;
import oracle.tip.tools.adapters.cloud.api.ICloudAdapterUIBinding;

import lansavia.util.LansaViaCloudAdapterText;

public class SugarCRMUIProvider extends CloudAdapterUIProvider {

	/**
	 * Builds a new binding on each call. Errors from the binding constructor reach the caller as
	 * CloudAdapterException.
	 */
	public ICloudAdapterUIBinding getCloudAdapterUIBinding(CloudAdapterFilter cloudAdapterFilter, Locale locale) throws CloudAdapterException {
		return new LansaViaCloudUIBinding(cloudAdapterFilter, locale);
	}

	/**
	 * The locale argument is not used; the text is looked up without it.
	 */
	public String getLocalizedAdapterType(Locale locale) {
		// This key uses the prefix "sugarcrmcloudadapter", unlike the "lansavia." keys used
		// elsewhere.
		return LansaViaCloudAdapterText.getString("sugarcrmcloudadapter.adapter.type");
	}
}
