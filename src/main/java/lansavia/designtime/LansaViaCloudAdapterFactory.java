/*
 * Creates a new LansaViaCloudAdapter for each plugin context it is given, plus new OAuth security
 * handler and provider factories on each request. It keeps no state, so every caller receives its
 * own instances.
 */
package lansavia.designtime;

import oracle.cloud.security.oauth.client.AbstractSecurityHandlerFactory;
import oracle.cloud.security.oauth.client.AbstractSecurityProviderFactory;
import oracle.cloud.security.oauth.client.DefaultSecurityHandlerFactory;
import oracle.cloud.security.oauth.client.OAuthSecurityHandlerFactory;
import oracle.cloud.security.oauth.client.OAuthSecurityProviderFactory;
import oracle.tip.tools.ide.adapters.cloud.api.plugin.AdapterPluginContext;
import oracle.tip.tools.ide.adapters.cloud.api.plugin.CloudApplicationAdapter;
import oracle.tip.tools.ide.adapters.cloud.api.plugin.CloudApplicationAdapterException;
import oracle.tip.tools.ide.adapters.cloud.api.plugin.CloudApplicationAdapterFactory;

public class LansaViaCloudAdapterFactory implements
		CloudApplicationAdapterFactory, AbstractSecurityProviderFactory,
		AbstractSecurityHandlerFactory {

	@Override
	public CloudApplicationAdapter createAdapter(
			AdapterPluginContext pluginContext) throws CloudApplicationAdapterException {
		// The plugin context is passed through unchanged; the adapter reads its binding name,
		// services and context objects from it.
		return new LansaViaCloudAdapter(pluginContext);
	}

	@Override
	public OAuthSecurityHandlerFactory getSecurityHandlerFactory() {
		// Request handling uses the library default factory. Only the provider factory is specific
		// to LansaVia.
		return new DefaultSecurityHandlerFactory();
	}

	@Override
	public OAuthSecurityProviderFactory getOAuthSecurityProviderFactory() {
		// A new LansaViaSecurityProviderFactory is returned on every call; nothing is cached
		// between calls.
		return new LansaViaSecurityProviderFactory();
	}
}
