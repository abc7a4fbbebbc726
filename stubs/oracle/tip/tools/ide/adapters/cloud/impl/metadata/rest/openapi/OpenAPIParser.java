/* Stand-in for the host SDK (its cloud adapter implementation classes); only the members this adapter calls. */
package oracle.tip.tools.ide.adapters.cloud.impl.metadata.rest.openapi;

import java.io.InputStream;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import javax.xml.namespace.QName;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import oracle.tip.tools.ide.adapters.cloud.api.model.CloudApplicationModel;
import oracle.tip.tools.ide.adapters.cloud.api.model.CloudDataObjectNode;
import oracle.tip.tools.ide.adapters.cloud.api.model.DataType;
import oracle.tip.tools.ide.adapters.cloud.api.model.OperationResponse;
import oracle.tip.tools.ide.adapters.cloud.api.model.RequestParameter;
import oracle.tip.tools.ide.adapters.cloud.impl.metadata.model.BuiltInTypes;
import oracle.tip.tools.ide.adapters.cloud.impl.metadata.model.CloudDataObjectNodeImpl;
import oracle.tip.tools.ide.adapters.cloud.impl.metadata.model.NormalizedField;
import oracle.tip.tools.ide.adapters.cloud.impl.metadata.model.rest.RESTCloudOperationNodeImpl;

/**
 * Reads an OpenAPI 3 JSON document into the model: per path a data object whose associated
 * operations carry their template, query and body parameters and their response object.
 */
public class OpenAPIParser {
    private static final String NAMESPACE = "http://xmlns.oracle.com/cloud/adapter/openapi";
    private final InputStream stream;
    private JsonNode schemas;

    public OpenAPIParser(InputStream stream, boolean strict) {
        this.stream = stream;
    }

    public void toCam(CloudApplicationModel cam) throws Exception {
        JsonNode document = new ObjectMapper().readTree(stream);
        schemas = document.path("components").path("schemas");
        for (Iterator<Map.Entry<String, JsonNode>> paths = document.path("paths").fields(); paths.hasNext();) {
            Map.Entry<String, JsonNode> path = paths.next();
            String objectName = path.getKey().replaceAll("[^A-Za-z0-9_]+", "_").replaceAll("^_+|_+$", "");
            CloudDataObjectNodeImpl pathObject = new CloudDataObjectNodeImpl(new QName(NAMESPACE, objectName));
            for (Iterator<Map.Entry<String, JsonNode>> methods = path.getValue().fields(); methods.hasNext();) {
                Map.Entry<String, JsonNode> method = methods.next();
                pathObject.getAssociatedOperations().add(operation(path.getKey(), method.getKey(), method.getValue()));
            }
            cam.addDataObject(pathObject);
        }
    }

    private RESTCloudOperationNodeImpl operation(String path, String method, JsonNode node) {
        RESTCloudOperationNodeImpl operation = new RESTCloudOperationNodeImpl(node.path("operationId").asText(),
                node.path("description").asText(node.path("summary").asText()),
                RESTCloudOperationNodeImpl.HttpMethod.valueOf(method.toUpperCase(Locale.ROOT)), path);
        CloudDataObjectNodeImpl templateParameters = new CloudDataObjectNodeImpl(new QName(NAMESPACE, "TemplateParameters"));
        CloudDataObjectNodeImpl queryParameters = new CloudDataObjectNodeImpl(new QName(NAMESPACE, "QueryParameters"));
        for (JsonNode parameter : node.path("parameters")) {
            String name = parameter.path("name").asText();
            boolean inPath = "path".equals(parameter.path("in").asText());
            (inPath ? templateParameters : queryParameters).addField(new NormalizedField(name,
                    builtIn(parameter.path("schema")), false, parameter.path("required").asBoolean(), !inPath));
            (inPath ? operation.getTemplateParams() : operation.getQueryParams())
                    .add(new CloudDataObjectNodeImpl(new QName(NAMESPACE, name)));
        }
        if (!operation.getTemplateParams().isEmpty()) {
            operation.getRequestParameters().add(new RequestParameter("TemplateParameters", templateParameters));
        }
        if (!operation.getQueryParams().isEmpty()) {
            operation.getRequestParameters().add(new RequestParameter("QueryParameters", queryParameters));
        }
        JsonNode body = node.path("requestBody").path("content").path("application/json").path("schema");
        if (!body.isMissingNode()) {
            CloudDataObjectNode bodyObject = object(body);
            operation.getRequestParameters().add(new RequestParameter(bodyObject.getName(), bodyObject));
        }
        for (Iterator<Map.Entry<String, JsonNode>> responses = node.path("responses").fields(); responses.hasNext();) {
            Map.Entry<String, JsonNode> response = responses.next();
            JsonNode schema = response.getValue().path("content").path("application/json").path("schema");
            if (response.getKey().startsWith("2") && !schema.isMissingNode()) {
                operation.setResponse(new OperationResponse(object(schema)));
                break;
            }
        }
        return operation;
    }

    /** A schema, or the component it refers to, as a data object with a field per property. */
    private CloudDataObjectNode object(JsonNode schema) {
        String name = "Object";
        if (schema.has("$ref")) {
            String ref = schema.get("$ref").asText();
            name = ref.substring(ref.lastIndexOf('/') + 1);
            schema = schemas.path(name);
        }
        CloudDataObjectNodeImpl object = new CloudDataObjectNodeImpl(new QName(NAMESPACE, name));
        for (Iterator<Map.Entry<String, JsonNode>> properties = schema.path("properties").fields(); properties.hasNext();) {
            Map.Entry<String, JsonNode> property = properties.next();
            JsonNode type = property.getValue();
            boolean array = "array".equals(type.path("type").asText());
            if (array) {
                type = type.path("items");
            }
            boolean complex = type.has("$ref") || "object".equals(type.path("type").asText());
            object.addField(new NormalizedField(property.getKey(), complex ? object(type) : builtIn(type), array, false, true));
        }
        return object;
    }

    private static CloudDataObjectNode builtIn(JsonNode schema) {
        String type = schema.path("type").asText("string");
        String format = schema.path("format").asText();
        DataType dataType = type.equals("integer") ? DataType.INTEGER
                : type.equals("number") ? DataType.DECIMAL
                : type.equals("boolean") ? DataType.BOOLEAN
                : format.equals("date-time") ? DataType.DATETIME
                : format.equals("date") ? DataType.DATE : DataType.STRING;
        return BuiltInTypes.getBuiltIn(BuiltInTypes.lookupDataType(dataType));
    }
}
