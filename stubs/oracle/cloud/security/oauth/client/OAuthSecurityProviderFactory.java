/* Stand-in for the host SDK (its OAuth client); only the members this adapter calls. */
package oracle.cloud.security.oauth.client;

import java.util.List;

import oracle.cloud.security.oauth.client.context.AuthContext;

public interface OAuthSecurityProviderFactory {
    OAuthSecurityProvider getSecurityProvider(AuthContext authContext) throws Exception;

    List<Error> validateAuthContext(AuthContext authContext);
}
