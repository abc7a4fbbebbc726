/* Stand-in for the host SDK (its OAuth client); only the members this adapter calls. */
package oracle.cloud.security.oauth.client;

/** Fills a token request step by step. */
public abstract class TokenRequestBuilder<B extends TokenRequestBuilder<B, R>, R extends TokenRequest> {
    private final R request;

    protected TokenRequestBuilder(R request) {
        this.request = request;
    }

    @SuppressWarnings("unchecked")
    private B self() {
        return (B) this;
    }

    public B addMethod(MethodType method) {
        request.method = method;
        return self();
    }

    public B addTokenUri(String tokenUri) {
        request.tokenUri = tokenUri;
        return self();
    }

    public B addMediaType(String mediaType) {
        request.mediaType = mediaType;
        return self();
    }

    public B addHeader(String name, String value) {
        request.headers.put(name, value);
        return self();
    }

    public B addBody(String body) {
        request.body = body;
        return self();
    }

    public R build() {
        return request;
    }
}
