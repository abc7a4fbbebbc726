/*
 * Builds an OAuth password-grant security provider from the user properties of an extensible auth
 * flow. getSecurityProvider first runs validateAuthContext and turns any errors into one
 * exception. Validation can also write instance_id into the same user property map, which it looks
 * up through getCSFCredentials when the key is absent, so it must run before the provider is
 * built. The method then builds a form-encoded access token request and a JSON refresh token
 * request to one token URI. It attaches response field rules to both and hands them to a provider
 * builder keyed by the flow's plugin and instance ids.
 */
package lansavia.designtime;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import oracle.cloud.security.oauth.client.AccessToken;
import oracle.cloud.security.oauth.client.AccessTokenRequest;
import oracle.cloud.security.oauth.client.GrantType;
import oracle.cloud.security.oauth.client.MethodType;
import oracle.cloud.security.oauth.client.OAuthSecurityManager;
import oracle.cloud.security.oauth.client.OAuthSecurityProvider;
import oracle.cloud.security.oauth.client.OAuthSecurityProviderFactory;
import oracle.cloud.security.oauth.client.RefreshTokenRequest;
import oracle.cloud.security.oauth.client.RefreshTokenRequestBuilder;
import oracle.cloud.security.oauth.client.SecurityProviderBuilder;
import oracle.cloud.security.oauth.client.context.AuthContext;
import oracle.tip.adapter.api.CredentialStoreFrameworkWrapper;
import oracle.tip.adapter.fw.security.CredentialStoreFrameworkWrapperImpl;

import org.json.JSONObject;

import lansavia.util.LansaViaUtil;

public class LansaViaSecurityProviderFactory implements OAuthSecurityProviderFactory {
    /**
     * Validation runs first because later steps URL-encode the client id, secret, username and
     * password and would fail on a null. Any non-empty error list aborts the call with a single
     * exception whose message joins the error messages back to back, with no separator.
     */
    @Override
    public OAuthSecurityProvider getSecurityProvider(AuthContext authContext) throws Exception {
        List<Error> errors = validateAuthContext(authContext);
        StringBuilder comprehensiveErrorBuilder = null;
        if (errors != null && errors.size() > 0) {
            comprehensiveErrorBuilder = new StringBuilder();
            for (Error error : errors) {
                comprehensiveErrorBuilder.append(error.getMessage());
            }
            throw new Exception(this.getClass().getSimpleName() + "Cannot get a security provider. " +
                    comprehensiveErrorBuilder.toString());
        }
        // The cast assumes the flow is an ExtensibleAuthFlow; any other flow type fails here with
        // a ClassCastException.
        AuthContext.ExtensibleAuthFlow extensibleAuthFlow =
                (AuthContext.ExtensibleAuthFlow) authContext.getAuthFlow();
        Map<String, String> userProperties = extensibleAuthFlow.getUserProperties();

        String siteUrl = userProperties.get("siteUrl");
        String apiVersion = userProperties.get("apiVersion");
        String clientID = userProperties.get("oauth.client.id");
        String clientSecret = userProperties.get("oauth.client.secret");
        String username = userProperties.get("username");
        String password = userProperties.get("password");
        // With siteUrl S and apiVersion v2 this gives S/rest/v2/oauth2/token. Neither property is
        // checked by validateAuthContext, so a missing one shows up as the text null inside the
        // URI.
        String accessTokenUri = siteUrl + "/rest/" + apiVersion + "/oauth2/token";
        OAuthSecurityManager.BuilderFactory builderFactory = OAuthSecurityManager.BuilderFactory.newInstance();

        // create an Access token request
        AccessToken.RequestBuilder accessTokenRequestBuilder = builderFactory.getAccessTokenRequestBuilder();
        AccessTokenRequest accessTokenRequest = null;

        // Each value is URL-encoded as UTF-8 so that characters such as & or = inside a secret or
        // password cannot split the form into extra fields.
        String tokenRequestBody= "grant_type=password&" + "client_id=" + URLEncoder.encode(clientID, "UTF-8") + "&client_secret=" + URLEncoder.encode(clientSecret, "UTF-8") + "&username=" + URLEncoder.encode(username, "UTF-8") + "&password=" + URLEncoder.encode(password, "UTF-8");
        try{
            accessTokenRequest = accessTokenRequestBuilder
                     .addMethod(MethodType.POST)
                     .addTokenUri(accessTokenUri)
                     .addMediaType("application/x-www-form-urlencoded")
                     .addHeader("Content-Type", "application/x-www-form-urlencoded")
                     .addHeader("Accept", "application/json")
                     .addHeader("Authorization", "bearer" + "access_token")
                     .addBody(tokenRequestBody)
                     .build();
        }
        catch(Exception e){
            // The catch rethrows the same exception, so a builder failure leaves this method
            // unchanged.
            throw e;
        }

        // These rules name the response fields the provider reads for the access token, token
        // type, expiry, refresh expiry and refresh token.
        accessTokenRequest.addFetchRules()
                        .addAccessTokenRegex("access_token")
                        .addTokenTypeRegex("Bearer")
                        .addExpiryRegex("expires_in")
                        .addFlexRegex("refresh_expires_in")
                        .addRefreshTokenRegex("refresh_token");

        // create a refresh token request
        JSONObject refreshTokenPayload = new JSONObject();
        refreshTokenPayload.put("grant_type","refresh_token");
        refreshTokenPayload.put("client_id",clientID);
        refreshTokenPayload.put("client_secret",clientSecret);
        // The refresh_token entry is the literal text ${refresh_token}; nothing in this class
        // replaces it with a real token.
        refreshTokenPayload.put("refresh_token","${refresh_token}");

        RefreshTokenRequestBuilder refreshTokenRequestBuilder = builderFactory.getRefreshTokenRequestBuilder();
        // The refresh request goes to the same URI as the access request, but its body is JSON
        // rather than a form.
        RefreshTokenRequest refreshTokenRequest = refreshTokenRequestBuilder
                .addMethod(MethodType.POST)
                .addTokenUri(accessTokenUri)
                .addMediaType("application/json")
                .addBody(refreshTokenPayload.toString())
                .build();
        // Unlike the access token rules, these set no expiry rule.
        refreshTokenRequest.addFetchRules()
                            .addAccessTokenRegex("access_token")
                            .addTokenTypeRegex("Bearer")
                            .addFlexRegex("refresh_expires_in")
                            .addRefreshTokenRegex("refresh_token");

        // Create a Security Provider
        SecurityProviderBuilder securityProviderBuilder =
                builderFactory.getSecurityProviderBuilder(extensibleAuthFlow.getPluginId(),
                        extensibleAuthFlow.getInstanceId());
        // The provider ties the password grant to both requests built above.
        OAuthSecurityProvider securityProvider = securityProviderBuilder
                                                    .addGrantType(GrantType.PASSWORD)
                                                    .addAccessTokenRequest(accessTokenRequest)
                                                    .addRefreshTokenRequest(refreshTokenRequest)
                                                    .build();

        return securityProvider;
    }

    /**
     * Always returns a list, empty when everything is present. As a side effect it may add
     * instance_id to the flow's user property map, and getSecurityProvider later reads from that
     * same map.
     */
    @Override
    public List<Error> validateAuthContext(AuthContext authContext) {
        List<Error> errors = new ArrayList<Error>();
        AuthContext.ExtensibleAuthFlow extensibleAuthFlow =
                (AuthContext.ExtensibleAuthFlow) authContext.getAuthFlow();
        Map<String, String> userProperties = extensibleAuthFlow.getUserProperties();
        // Only when instance_id is absent does it read the credential-store entry named by the
        // csfMap and csfkey properties. The values of every entry whose key contains authContext
        // are concatenated in the map's iteration order, then parsed with
        // LansaViaUtil.stringToMap.
        if (!userProperties.containsKey("instance_id")) {
            Map CSFmap = null;
            // A failed lookup leaves instance_id absent, and the check below reports it as empty.
            try {
                CSFmap = getCSFCredentials(userProperties.get("csfMap"),
                        userProperties.get("csfkey"));
                String val = "";
                for (Map.Entry<String, String> entry : ((Map<String, String>) CSFmap).entrySet()) {
                    if (entry.getKey().contains("authContext")) {
                        val = val + entry.getValue();
                    }
                }

                Map<String, String> authContextValues = LansaViaUtil.stringToMap(val);
                // If the parsed text has no instance_id, this stores null under the key.
                // containsKey is then true, so a later call skips the lookup and reports the id as
                // empty.
                userProperties.put("instance_id", authContextValues.get("instance_id"));
            } catch (Exception e) {
                // The failure is only printed, and validation goes on with whatever the map holds.
                e.printStackTrace();
            }

        }
        String clientID = userProperties.get("oauth.client.id");
        String clientSecret = userProperties.get("oauth.client.secret");
        String username = userProperties.get("username");
        String password = userProperties.get("password");
        String instanceID = userProperties.get("instance_id");


        if (extensibleAuthFlow == null) {
            errors.add(new Error("Auth flow is empty"));
        } else {
            // Every check runs instead of stopping at the first, so one call reports all missing
            // or empty values together.
            if (clientID == null || clientID.isEmpty()) {
                errors.add(new Error("client id is empty"));
            }
            if (clientSecret == null || clientSecret.isEmpty()) {
                errors.add(new Error("client secret is empty"));
            }
            if (username == null || username.isEmpty()) {
                errors.add(new Error("username is empty"));
            }
            if (password == null || password.isEmpty()) {
                errors.add(new Error("password is empty"));
            }
            if (extensibleAuthFlow.getPluginId() == null || extensibleAuthFlow.getPluginId().isEmpty()) {
                errors.add(new Error("plugin id is empty"));
            }
            if (instanceID == null || instanceID.isEmpty()) {
                errors.add(new Error("instance id is empty"));
            }
        }
        return errors;
    }

    /**
     * Creates a new wrapper on each call and returns the raw credential map stored for the given
     * map name and key.
     */
    public static Map getCSFCredentials(String map, String key) throws Exception {
        CredentialStoreFrameworkWrapper wrapper = new CredentialStoreFrameworkWrapperImpl();
        return wrapper.getCSFCredentials(map, key);
    }

}
