/*
 * Builds the design-time metadata model for this adapter from two sources. First it gets a
 * two-legged OAuth token and calls a REST metadata endpoint once for each visible Module, turning
 * each module's field map into a data object of typed fields. Next it parses a bundled OpenAPI
 * document from the classpath into the same model. Last it groups every associated operation by
 * HTTP method and registers it. Errors in the API step or the schema step are logged or printed
 * and not rethrown, so the caller may get a partly filled model; parseMetadata runs the same build
 * and stores the result in the plugin context.
 */
package lansavia.designtime;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import javax.ws.rs.core.Response;
import javax.xml.namespace.QName;

import oracle.cloud.connectivity.SecurityPolicy;
import oracle.cloud.security.oauth.client.AccessToken;
import oracle.cloud.security.oauth.client.util.OAuthUtil;
import oracle.tip.tools.adapters.cloud.api.CloudAdapterException;
import oracle.tip.tools.adapters.cloud.utils.CloudAdapterUtils;
import oracle.tip.tools.ide.adapters.cloud.api.connection.CloudConnection;
import oracle.tip.tools.ide.adapters.cloud.api.metadata.MetadataParser;
import oracle.tip.tools.ide.adapters.cloud.api.metadata.MetadataParserRegistry;
import oracle.tip.tools.ide.adapters.cloud.api.model.Annotation;
import oracle.tip.tools.ide.adapters.cloud.api.model.CloudApplicationModel;
import oracle.tip.tools.ide.adapters.cloud.api.model.CloudDataObjectNode;
import oracle.tip.tools.ide.adapters.cloud.api.model.CloudOperationNode;
import oracle.tip.tools.ide.adapters.cloud.api.model.DataType;
import oracle.tip.tools.ide.adapters.cloud.api.model.Field;
import oracle.tip.tools.ide.adapters.cloud.api.model.MetadataDownloadHandler;
import oracle.tip.tools.ide.adapters.cloud.api.model.ObjectCategory;
import oracle.tip.tools.ide.adapters.cloud.api.plugin.AdapterPluginContext;
import oracle.tip.tools.ide.adapters.cloud.api.plugin.CloudApplicationAdapterException;
import oracle.tip.tools.ide.adapters.cloud.api.service.LoggerService;
import oracle.tip.tools.ide.adapters.cloud.impl.metadata.CloudApplicationModelImpl;
import oracle.tip.tools.ide.adapters.cloud.impl.metadata.model.BuiltInTypes;
import oracle.tip.tools.ide.adapters.cloud.impl.metadata.model.CloudDataObjectNodeImpl;
import oracle.tip.tools.ide.adapters.cloud.impl.metadata.model.NormalizedField;
import oracle.tip.tools.ide.adapters.cloud.impl.metadata.model.rest.RESTCloudOperationNode;
import oracle.tip.tools.ide.adapters.cloud.impl.metadata.model.rest.RESTCloudOperationNodeImpl;
import oracle.tip.tools.ide.adapters.cloud.impl.metadata.rest.openapi.OpenAPIParser;
import oracle.tip.tools.ide.adapters.cloud.impl.metadata.wsdl.AbstractMetadataBrowser;

import lansavia.util.LansaViaCloudAdapterText;
import lansavia.util.LansaViaUtil;

/**
 * Design-time browser whose downloadMetadata result is the model the rest of the adapter tooling
 * sees; most base-class hooks here return fixed values.
 */
public class LansaViaMetaDataBrowser extends AbstractMetadataBrowser implements MetadataDownloadHandler {
    /**
     * Stays null when the plugin context has no service registry, yet every error path below logs
     * through it.
     */
    LoggerService logger;
    /**
     * Set at the start of downloadMetadata and read by metadataApiResponse to localize its error
     * text.
     */
    Locale locale;
    LansaViaCloudAdapterConnection connection;
    AdapterPluginContext context;
    private String currentVersion;
    /**
     * Connection properties captured at construction; downloadMetadata may add INSTANCE_ID to them
     * before they are used for the token and metadata calls.
     */
    Properties props;

    public AdapterPluginContext getContextData() {
        return context;
    }

    /**
     * The connection must be a LansaViaCloudAdapterConnection, or the cast throws
     * ClassCastException.
     */
    public LansaViaMetaDataBrowser(CloudConnection cloudConnection, AdapterPluginContext adapterPluginContext) {
        super(cloudConnection, adapterPluginContext);
        connection = (LansaViaCloudAdapterConnection) cloudConnection;
        props = connection.getConnectionProperties();
        if (adapterPluginContext.getServiceRegistry() != null) {
            this.logger = (LoggerService) adapterPluginContext.getServiceRegistry().getService(LoggerService.class);
        }
        this.context = adapterPluginContext;
    }

    /**
     * Returns null for every name.
     */
    public CloudOperationNode getOperation(String operationName) {
        return null;
    }

    /**
     * Builds the cloud application model: one data object per visible module from the
     * metadata API, plus the objects and operations from the bundled module schema.
     */
    @Override
    public CloudApplicationModel downloadMetadata() throws CloudApplicationAdapterException {
        locale = CloudAdapterUtils.getLocale(getContext());
        CloudApplicationModelImpl cam = new CloudApplicationModelImpl();
        // This second connection comes from the context object "adapterConnection" and serves only
        // to supply a default INSTANCE_ID.
        LansaViaCloudAdapterConnection conn = (LansaViaCloudAdapterConnection) getContext().getContextObject(
                "adapterConnection");

       // Only fills INSTANCE_ID when it is absent, so an existing value is kept.
       if(props.get("INSTANCE_ID") == null){
            props.setProperty("INSTANCE_ID", conn.getConnectionName());
        }


        try {

            // Exceptions here, including a missing access token, are printed and ignored, so the
            // bundled schema is still parsed.
            populateCamFromApi(cam, props);
        } catch (Exception e) {
            e.printStackTrace();
        }
     /*parse the bundled module schema into the CAM */
    
        try (InputStream inStream = getClass().getClassLoader().getResourceAsStream("metadata/module.json")) {
              
                    // The OpenAPIParser adds its objects to the same cam that already holds the
                    // API-derived module objects.
                    OpenAPIParser parser = new OpenAPIParser(inStream, false);
                    parser.toCam(cam);
            
        } catch (Exception e) {
            logger.logInfo("Exception occurred while parsing the schema:");
            e.printStackTrace();
        }
        // Must run after both sources are loaded, because it walks every data object in cam to
        // collect their operations.
        populateOperationsInCam(cam);
        return cam;
    }

    /**
     * Groups the operations of all data objects by HTTP method into a map registered as the
     * "HttpOprMap" source artifact, then adds each object's operations to the model. For example,
     * GET operations from two different objects end up in one GET list.
     */
    private void populateOperationsInCam(CloudApplicationModel cam) {

        Map<RESTCloudOperationNodeImpl.HttpMethod, List<CloudOperationNode>> httpOprMap = new HashMap<>();
        cam.addSourceArtifact("HttpOprMap", httpOprMap);
        List<CloudDataObjectNode> dataObjs = cam.getDataObjects();
        for (CloudDataObjectNode obj : dataObjs) {
            List<CloudOperationNode> operations = obj.getAssociatedOperations();
               
            if (operations != null && operations.isEmpty() == false) {
                  
                for (CloudOperationNode oprNode : operations) {
                    // Every associated operation must be a RESTCloudOperationNode, or the cast
                    // throws.
                    RESTCloudOperationNode restOperNode = (RESTCloudOperationNode) oprNode;

                    // The list for a method is created the first time that method is seen.
                    httpOprMap.computeIfAbsent(restOperNode.getHttpMethod(), k -> new ArrayList<>()).add(oprNode);

                }

                // Objects with a null or empty operation list are skipped entirely.
                cam.addOperations(operations);
            }

        }
    }

    /**
     * Throws only if the token cannot be obtained. After that, any exception while building one
     * module is logged and that module is left out, and the loop moves on to the next one.
     */
    private void populateCamFromApi(CloudApplicationModel cam, Properties connProps) throws Exception {
        String accessToken;

        /*
         * obtain a two-legged OAuth access token for the connection
         */
        AccessToken token = OAuthUtil.getTwoLeggedOAuthAccessToken(connProps, context.getPluginID());
        // Without a valid token no module request can be made, so the whole method aborts here
        // instead of failing once per module.
        if (token.isValid()) {
            accessToken = token.getAccessToken();
        } else {
            String error = "Access token is not available";
            logger.log(LoggerService.Level.INFO, error);
            throw new IllegalStateException(error);
        }

        for (Module module : Module.values()) {
            try {

                // Modules that are not visible get no data object and no API call.
                if (module.isVisible()) {
                    String moduleName = module.getLabel();

                    // Every module object shares the literal namespace "namespaceUri"; only the
                    // local part, the module label, tells them apart.
                    CloudDataObjectNodeImpl cloudObj = new CloudDataObjectNodeImpl(null,
                            new QName("namespaceUri", moduleName), ObjectCategory.STANDARD);

                    // Returns null on any failure. The getBytes call then throws, and the catch
                    // below skips the module.
                    String response = metadataApiResponse(connProps, accessToken, moduleName);

                    ObjectMapper mapper = new ObjectMapper();
                    JsonNode node = mapper.readTree(response.getBytes());
                    // Expects the JSON path modules.<moduleName>.fields. JsonNode.get returns null
                    // for a missing key, so a missing level throws NullPointerException and the
                    // module is skipped.
                    JsonNode fieldNode = node.get("modules").get(moduleName).get("fields");
                    // Unchecked conversion: the values are only assumed to be maps of strings.
                    Map<String, Map<String, String>> fieldsMap = mapper.convertValue(fieldNode, Map.class);

                    for (Map.Entry<String, Map<String, String>> val : fieldsMap.entrySet()) {
                        String fieldName = val.getKey();
                        String fieldType = "";
                        String fieldRequired = "";
                        // A field whose value is not a JSON object becomes a string field, and its
                        // empty required flag parses as false.
                        if (!(val.getValue() instanceof Map)) {
                            fieldType = "string";
                        } else {
                            String typeName = val.getValue().get("type");
                            // Fields without a "required" key default to not required.
                            fieldRequired = val.getValue().containsKey("required")
                                    ? String.valueOf(val.getValue().get("required"))
                                    : "false";

                            fieldType = getFieldType(typeName);
                        }

                        // Scalar types are turned into DataType constants by upper-casing. For
                        // example, "datetime" maps to "dateTime" and then to DATETIME, and
                        // "currency" maps to "decimal" and then to DECIMAL. Relate and link fields
                        // are left out of the object.
                        if (!fieldType.isEmpty() && fieldType.equals("array") == false
                                && fieldType.equals("relate") == false && fieldType.equals("link") == false) {

                            Field customField = createField(null, fieldName, fieldName, null,
                                    DataType.valueOf(fieldType.toUpperCase()), false, Boolean.parseBoolean(fieldRequired), false);
                            cloudObj.addField(customField);
                        }
                        // Reached for "json" fields, which getFieldType maps to "array". They are
                        // created with the array flag set to true.
                        if (fieldType.equals("array")) {
                            Field customField = createField(null, fieldName, fieldName, null,
                                    DataType.valueOf(fieldType.toUpperCase()), true, Boolean.parseBoolean(fieldRequired), false);
                            cloudObj.addField(customField);
                        }
                    }
                    // The object is added even if none of its fields qualified.
                    cam.addDataObject(cloudObj);
                }
            } catch (Exception e) {
                logger.log(LoggerService.Level.INFO, e.getMessage());
                e.printStackTrace();
            }
        }

    }

    /**
     * Resolves the DataType to its built-in type node through BuiltInTypes. The projectNS and
     * objectCategory arguments are not used.
     */
    private static Field createField(String projectNS, String fieldName, String displayName,
            ObjectCategory objectCategory, DataType dataType, boolean array, boolean required, boolean nullable) {
        QName idQName = BuiltInTypes.lookupDataType(dataType);
        CloudDataObjectNode fieldType = BuiltInTypes.getBuiltIn(idQName);
        return createField(fieldName, displayName, fieldType, array, required, nullable);
    }

    public static Field createField(String name, String displayName, CloudDataObjectNode fieldType,
            boolean array, boolean required, boolean nullable) {
        // The display name is stored as the TITLE annotation. In this file it always equals the
        // field name.
        Field field = new NormalizedField(name, fieldType, array, required, nullable);
        field.addAnnotation(Annotation.TITLE, displayName);

        return field;
    }

    /**
     * Sends a GET to siteUrl + "/rest/" + apiVersion + "/metadata", with filters that limit the
     * answer to the named module. For example, siteUrl S and apiVersion V give S/rest/V/metadata.
     * Returns the response body, or null after logging on any error or non-200 status.
     */
    private String metadataApiResponse(Properties connProps, String accesstoken, String moduleName) {
        Response response = null;
        String baseUrl = connProps.getProperty("siteUrl");
        String apiVersion = connProps.getProperty("apiVersion");

        String uri = baseUrl + "/rest/" + apiVersion + "/metadata";
        Map<String, String> params = new HashMap<>();
        params.put("type_filter", "modules");
        params.put("module_filter", moduleName);

        try {
            response = LansaViaUtil.executeHttpGET(uri, accesstoken, params, null);
            // Only exactly 200 counts as success, so other 2xx codes are also treated as failures.
            // The body is logged before the exception, which the catch below turns into a null
            // return.
            if (response.getStatus() != 200) {
                String error = LansaViaCloudAdapterText.getString(locale, "Error occurred while accessing metadata api");
                logger.log(LoggerService.Level.INFO, response.readEntity(String.class));
                throw new CloudAdapterException(error);
            }
            return response.readEntity(String.class);
        } catch (Exception e) {
            logger.log(LoggerService.Level.INFO, e.getMessage());
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Always reports that no refresh is needed, whatever timestamp is given.
     */
    public boolean requiresRefresh(long l) throws CloudApplicationAdapterException {
        return false;
    }

    @Override
    public Set<String> signatureKeys() {
        Set<String> signatureKeys = new HashSet<>();
        String securityPolicy = connection.getConnectionProperties().getProperty("securityPolicy");
        if (securityPolicy == null) {
            throw new IllegalStateException("Could not find security policy in authentication context");
        }
        if (securityPolicy.equals(SecurityPolicy.PLUGIN_RESOURCE_OWNER_PASSWORD_CREDENTIALS.getID())) {
            signatureKeys.add("oauth.client.id");
            signatureKeys.add("oauth.client.secret");
            signatureKeys.add("username");
            signatureKeys.add("password");
        }
        return signatureKeys;
    }

    @Override
    protected boolean filterByAPINodes() {
        return true;
    }

    @Override
    protected List<MetadataParser> getMetadataParsers() {
        List<MetadataParser> parsers = new ArrayList<>();
        MetadataParser jsonMetadataParser = MetadataParserRegistry.getParser("application/json");
        parsers.add(jsonMetadataParser);
        return parsers;
    }

    @Override
    protected String getVersion() {
        // Returns an empty string instead of null when no version is set.
        return (currentVersion != null) ? currentVersion : "";
    }

    @Override
  protected void parseMetadata(MetadataParser parser, AdapterPluginContext pluginContext) throws CloudApplicationAdapterException {
    CloudApplicationModel cam = downloadMetadata();
    context.setContextObject("cloudApplicationModel", cam);
  }

    /**
     * Maps a source type name, matched case-sensitively, to a lowercase name that the caller
     * upper-cases into a DataType. Any unlisted name falls back to "string". "relate" and "link"
     * pass through unchanged only so the caller can drop those fields, and "json" becomes "array".
     */
    private String getFieldType(String typeName) {
        String fieldType = "";
        switch (typeName) {
            case "address":
                fieldType = "string";
                break;
            case "checkbox":
                fieldType = "string";
                break;
            case "currency":
                fieldType = "decimal";
                break;
            case "date":
                fieldType = "date";
                break;
            case "datetime":
                fieldType = "dateTime";
                break;
            case "decimal":
                fieldType = "decimal";
                break;
            case "encrpyt":
                fieldType = "string";
                break;
            case "json":
                fieldType = "array";
                break;
            case "dropdown":
                fieldType = "string";
                break;
            case "float":
                fieldType = "float";
                break;
            case "html":
                fieldType = "string";
                break;
            case "iframe":
                fieldType = "string";
                break;
            case "integer":
                fieldType = "integer";
                break;
            case "int":
                fieldType = "integer";
                break;
            case "long":
                fieldType = "integer";
                break;
            case "short":
                fieldType = "integer";
                break;
            case "multiselect":
                fieldType = "string";
                break;
            case "phone":
                fieldType = "string";
                break;
            case "radio":
                fieldType = "string";
                break;
            case "relate":
                fieldType = "relate";
                break;
            case "link":
                fieldType = "link";
                break;
            case "url":
                fieldType = "string";
                break;
            case "textarea":
                fieldType = "string";
                break;
            case "bool":
                fieldType = "boolean";
                break;
            case "varchar":
                fieldType = "string";
                break;
            case "text":
                fieldType = "string";
                break;
            case "id":
                fieldType = "string";
                break;
            case "datetimecombo":
                fieldType = "dateTime";
                break;
            case "time":
                fieldType = "time";
                break;
            default:
                fieldType = "string";
        }
        return fieldType;
    }
}
