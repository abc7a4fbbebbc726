/* Stand-in for the host SDK (its cloud adapter implementation classes); only the members this adapter calls. */
package oracle.tip.tools.ide.adapters.cloud.impl.metadata.rest.openapi;

import java.io.InputStream;

import oracle.tip.tools.ide.adapters.cloud.api.model.CloudApplicationModel;

/** Reads an OpenAPI 3 JSON document into the model. */
public class OpenAPIParser {
    private final InputStream stream;

    public OpenAPIParser(InputStream stream, boolean strict) {
        this.stream = stream;
    }

    public void toCam(CloudApplicationModel cam) throws Exception {
    }
}
