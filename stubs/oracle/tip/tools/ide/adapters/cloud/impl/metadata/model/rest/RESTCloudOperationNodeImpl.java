/* Stand-in for the host SDK (its cloud adapter implementation classes); only the members this adapter calls. */
package oracle.tip.tools.ide.adapters.cloud.impl.metadata.model.rest;

import java.util.ArrayList;
import java.util.List;

import oracle.tip.tools.ide.adapters.cloud.api.model.CloudDataObjectNode;
import oracle.tip.tools.ide.adapters.cloud.api.model.InvocationStyle;
import oracle.tip.tools.ide.adapters.cloud.api.model.OperationResponse;
import oracle.tip.tools.ide.adapters.cloud.api.model.RequestParameter;

/** A REST operation: method and path, its request parts and its response. */
public class RESTCloudOperationNodeImpl implements RESTCloudOperationNode {
    public enum HttpMethod { GET, POST, PUT, DELETE, PATCH }

    private final String name;
    private final String description;
    private final HttpMethod httpMethod;
    private final String operationPath;
    private String displayName;
    private InvocationStyle invocationStyle;
    private final List<RequestParameter> requestParameters = new ArrayList<RequestParameter>();
    private final List<CloudDataObjectNode> templateParams = new ArrayList<CloudDataObjectNode>();
    private final List<CloudDataObjectNode> queryParams = new ArrayList<CloudDataObjectNode>();
    private OperationResponse response;

    public RESTCloudOperationNodeImpl(String name, String description, HttpMethod httpMethod, String operationPath) {
        this.name = name;
        this.description = description;
        this.httpMethod = httpMethod;
        this.operationPath = operationPath;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public HttpMethod getHttpMethod() {
        return httpMethod;
    }

    public String getOperationPath() {
        return operationPath;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public InvocationStyle getInvocationStyle() {
        return invocationStyle;
    }

    public void setInvocationStyle(InvocationStyle invocationStyle) {
        this.invocationStyle = invocationStyle;
    }

    public List<RequestParameter> getRequestParameters() {
        return requestParameters;
    }

    public List<CloudDataObjectNode> getTemplateParams() {
        return templateParams;
    }

    public List<CloudDataObjectNode> getQueryParams() {
        return queryParams;
    }

    public OperationResponse getResponse() {
        return response;
    }

    public void setResponse(OperationResponse response) {
        this.response = response;
    }
}
