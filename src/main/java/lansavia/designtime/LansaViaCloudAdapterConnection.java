/*
 * Design-time connection whose properties object is set once through setConnectionProperties and
 * then read by ping, the OAuth helper calls and the persistence list. ping turns a valid
 * two-legged OAuth token into a success, maps selected token-request failures to specific error
 * codes through handleError, and turns every other outcome into a failure status, including an
 * exception thrown while reading the properties. getAuthenticationScheme creates its scheme lazily
 * and reuses it afterwards.
 */
package lansavia.designtime;

import java.util.HashSet;
import java.util.Locale;
import java.util.Properties;
import java.util.Set;

import oracle.cloud.security.oauth.client.AccessToken;
import oracle.cloud.security.oauth.client.util.OAuthUtil;
import oracle.tip.tools.adapters.cloud.utils.CloudAdapterUtils;
import oracle.tip.tools.ide.adapters.cloud.api.connection.AbstractCloudConnection;
import oracle.tip.tools.ide.adapters.cloud.api.connection.AuthenticationScheme;
import oracle.tip.tools.ide.adapters.cloud.api.connection.PingStatus;
import oracle.tip.tools.ide.adapters.cloud.api.connection.UsernamePasswordScheme;
import oracle.tip.tools.ide.adapters.cloud.api.plugin.AdapterPluginContext;

import lansavia.util.LansaViaCloudAdapterText;

/**
 * Design-time LansaVia connection. It stores the properties object it is given, and its ping
 * checks only two-legged OAuth policies; any other policy fails the test.
 */
public class LansaViaCloudAdapterConnection extends AbstractCloudConnection {
	private AdapterPluginContext context;
	private Locale locale = null;
	/**
	 * Holds the very object passed to setConnectionProperties, so the configureOption written
	 * there is visible to whoever passed it in; null until that call.
	 */
	private Properties properties = null;
	private UsernamePasswordScheme authenticationScheme;

	public LansaViaCloudAdapterConnection(AdapterPluginContext context) {
		super(context.getReferenceBindingName());
		this.context = context;
		// The locale is used only for the invalid-token message in ping.
		locale = CloudAdapterUtils.getLocale(context);
	}

	@Override
	public AuthenticationScheme getAuthenticationScheme() {
		if (authenticationScheme == null) {
			authenticationScheme = new UsernamePasswordScheme(context, this);
		}
		return authenticationScheme;
	}

	@Override
	public PingStatus ping() {
		PingStatus status = null;
		try {
			// Before setConnectionProperties has run, this throws NullPointerException, which the
			// outer catch turns into a failed status.
			String policyName = getConnectionProperties().getProperty(
					"securityPolicy");
			if (OAuthUtil.isAdvancedSecurityPolicy(policyName,
					this.context.getPluginID())) {
				OAuthUtil.insertDefaults(getConnectionProperties());
				// A three-legged policy skips the token check and leaves status null, so it falls
				// through to the unsupported-policy failure below.
				if (!(OAuthUtil.isThreeLeggedSecurityPolicy(policyName,
						this.context.getPluginID()))) {
					try {
						AccessToken token = OAuthUtil
								.getTwoLeggedOAuthAccessToken(
										getConnectionProperties(),
										this.context.getPluginID());
						if (token.isValid()) {
							status = new PingStatus(true);
						} else {
							Exception oauthExp = new Exception(
									LansaViaCloudAdapterText
											.getString(
													this.locale,
													"lansavia.connection.test.invalidoauthtoken.error"));
							status = PingStatus.authenticationFailure(oauthExp);
						}

					} catch (Exception e) {
						// Any exception from fetching or checking the token goes to handleError
						// for classification rather than to the outer catch.
						status = handleError(e, getConnectionProperties());
					}
				}
			}
			// A policy this test does not check gets a failure, never no status.
			if (status == null) {
				status = PingStatus.unknownFailure(new Exception(
						"The connection test does not support security policy " + policyName));
			}

			return status;

		} catch (Exception e) {
			status = new PingStatus(e);
		}
		return status;
	}

	@Override
	public void setConnectionProperties(Properties prop) {
		// configureOption is forced to "events" on the caller's object before it is stored,
		// overwriting any value it held.
		prop.setProperty("configureOption", "events");
		super.setConnectionProperties(prop);
		properties = prop;
	}

	@Override
	public Properties getConnectionProperties() {
		return properties;
	}

	@Override
	public Set<String> getPersistentPropertyNames() {
		// A new set is built on each call, so a caller may change the result without affecting
		// later calls.
		Set<String> propertyNames = new HashSet<String>();
		propertyNames.add("connectionUrl");
		propertyNames.add("endpointURL");
		propertyNames.add("oauth.access.token.uri");
		propertyNames.add("oauth.scope");
		propertyNames.add("oauth.request.content.type");
		propertyNames.add("securityPolicy");
		propertyNames.add("csfkey");
		propertyNames.add("genericAuthPolicy");
		propertyNames.add("pluginID");
		propertyNames.add("cloud.adapter.sdk.version");
		propertyNames.add("environmentName");
		// Included so the value written in setConnectionProperties is among the reported property
		// names.
		propertyNames.add("configureOption");
		return propertyNames;
	}

	private PingStatus handleError(Exception e, Properties connectionProperties) {
		String errMsg = "";
		Throwable t;
		// Only a cause that is an IllegalAccessException is inspected: a message ending in "401
		// Unauthorized" maps to ERR_USERNAME_PASSWORD, one ending in "400 Bad Request" maps to
		// ERR_CLIENT_CREDENTIALS, and anything else becomes an unknown failure wrapping the
		// original exception.
		if ((t = e.getCause()) instanceof IllegalAccessException) {
			String exceptionMsg = t.getMessage();
			if (exceptionMsg.endsWith("401 Unauthorized")) {
				errMsg = LansaViaCloudAdapterText
						.getString("lansavia.connection.custom.usrnmpswd.error");
				return new PingStatus(errMsg, "ERR_USERNAME_PASSWORD");
			} else if (exceptionMsg.endsWith("400 Bad Request")) {
				errMsg = LansaViaCloudAdapterText
						.getString("lansavia.connection.custom.clientcred.error");
				return new PingStatus(errMsg, "ERR_CLIENT_CREDENTIALS");
			}
		}
		return PingStatus.unknownFailure(e);
	}
}
