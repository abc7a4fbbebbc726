/*
 * Static helpers for a cloud adapter plugin's design-time wizard. They stamp SDK and plugin
 * versions onto the connection properties, read the transformation model and operation mappings
 * from the plugin context, send authenticated JSON GET requests, and build edit fields and
 * radio-button select objects for the UI. Most methods read objects the host stores in the
 * AdapterPluginContext under string keys such as "adapterConnection",
 * "cloud.adapter.regenerationMode" and "_ui_ModelBuilder", and cast them, so those keys must be
 * filled before the calls run. The regeneration flag chooses between a map keyed "REQUEST" and the
 * single builder under "_ui_ModelBuilder".
 */
package lansavia.util;

import java.text.MessageFormat;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Properties;

import javax.ws.rs.client.Client;
import javax.ws.rs.client.ClientBuilder;
import javax.ws.rs.client.Invocation;
import javax.ws.rs.client.WebTarget;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.UriBuilder;

import oracle.cloud.adapter.common.api.util.CommonUtils;
import oracle.cloud.connectivity.services.util.VersionUtil;
import oracle.tip.tools.ide.adapters.cloud.api.metadata.OperationMapping;
import oracle.tip.tools.ide.adapters.cloud.api.model.CloudApplicationModel;
import oracle.tip.tools.ide.adapters.cloud.api.model.CloudDataObjectNode;
import oracle.tip.tools.ide.adapters.cloud.api.model.CloudOperationNode;
import oracle.tip.tools.ide.adapters.cloud.api.model.DataType;
import oracle.tip.tools.ide.adapters.cloud.api.model.TransformationModel;
import oracle.tip.tools.ide.adapters.cloud.api.plugin.AdapterPluginContext;
import oracle.tip.tools.ide.adapters.cloud.impl.metadata.model.TransformationModelBuilder;
import oracle.tip.tools.ide.adapters.cloud.impl.metadata.model.rest.RESTCloudOperationNodeImpl;
import oracle.tip.tools.presentation.uiobjects.sdk.EditField;
import oracle.tip.tools.presentation.uiobjects.sdk.ISelectItem;
import oracle.tip.tools.presentation.uiobjects.sdk.ISeparatorObject;
import oracle.tip.tools.presentation.uiobjects.sdk.Option;
import oracle.tip.tools.presentation.uiobjects.sdk.SelectObject;
import oracle.tip.tools.presentation.uiobjects.sdk.UIFactory;
import oracle.tip.tools.presentation.uiobjects.sdk.UIObject;

import lansavia.designtime.LansaViaCloudAdapterConnection;

public class LansaViaUtil {

    /**
     * One client serves every request, so none is left open behind a call. It is created on the
     * first request, not when this class loads.
     */
    private static class HttpClient {
        static final Client client = ClientBuilder.newClient();
    }

    /**
     * Versions saved with the connection are copied back only when the wizard is in edit mode and
     * refreshVersionInEditMode is false. Every other case writes the latest versions: editing with
     * refresh=false goes to retainVersion, while a new connection, or an edit with refresh=true,
     * goes to stampLatestVersion.
     */
    public static void stampVersion(AdapterPluginContext context, boolean refreshVersionInEditMode) {
        final LansaViaCloudAdapterConnection cloudConnection = (LansaViaCloudAdapterConnection) context.getContextObject("adapterConnection");
        cloudConnection.getConnectionProperties();

        if (isEditMode(context) && !refreshVersionInEditMode) {
            //stamp SDK and Plugin version with saved version
            retainVersion(context);
        } else {
            //stamp SDK and Plugin version with latest version
            stampLatestVersion(context);
        }
    }

    /**
     * Inserts a space at two kinds of boundary, found by zero-width lookarounds: between a
     * lowercase and an uppercase letter, and before the last capital of an uppercase run that a
     * lowercase letter follows. For example, "parseHTTPResponse" becomes "parse HTTP Response".
     * Nothing is capitalised and other characters are untouched.
     */
    public static String humanizeCamelCase(String text) {
    String regex = "(?<=[a-z])(?=[A-Z])" + "|" + "(?<=[A-Z])(?=[A-Z][a-z])";
    text = text.replaceAll (regex, " ");
    return text;
    }
    
    /**
     * Does nothing when the context holds no saved "connectionProperties". A version missing from
     * the saved set leaves whatever the connection already holds, instead of clearing it.
     */
    public static void retainVersion(final AdapterPluginContext context) {
        Properties existingProps = (Properties) context.getContextObject("connectionProperties");

        if (existingProps != null) {
            final LansaViaCloudAdapterConnection cloudConnection = (LansaViaCloudAdapterConnection) context.getContextObject("adapterConnection");
            final Properties connProps = cloudConnection.getConnectionProperties();

            // Copy the saved versions, when present, onto the connection properties
            String sdkVersion = (String)existingProps.get("cloud.adapter.sdk.version");
            if(!CommonUtils.isNull(sdkVersion)) {
                connProps.put("cloud.adapter.sdk.version", sdkVersion);
            }
            String pluginVersion = (String)existingProps.get("cloud.adapter.plugin.version");
            if(!CommonUtils.isNull(pluginVersion)) {
                connProps.put("cloud.adapter.plugin.version", pluginVersion);
            }
        }
    }

    /**
     * Values come from VersionUtil for this context. A version it reports as null is skipped,
     * which also keeps a null away from Properties.put, since that method rejects null values.
     */
    public static void stampLatestVersion(final AdapterPluginContext context) {
        final LansaViaCloudAdapterConnection cloudConnection = (LansaViaCloudAdapterConnection) context.getContextObject("adapterConnection");
        final Properties connProps = cloudConnection.getConnectionProperties();

        String sdkVersion = VersionUtil.getSDKVersion(context);
        if(!CommonUtils.isNull(sdkVersion)) {
            connProps.put("cloud.adapter.sdk.version", sdkVersion);
        }
        String pluginVersion = VersionUtil.getPluginVersion(context);
        if(!CommonUtils.isNull(pluginVersion)) {
            connProps.put("cloud.adapter.plugin.version", pluginVersion);
        }
    }

    /**
     * Only a Boolean stored under "UIReEntrantMode" counts. An absent key or a value of any other
     * type yields FALSE, so the result is never null.
     */
    public static final Boolean isEditMode(AdapterPluginContext context) {
        // Determine if we are in edit mode (editing an existing connection)
        Object editMode = context.getContextObject("UIReEntrantMode");
        if (editMode instanceof Boolean) {
            return (Boolean)editMode;
        }
        return Boolean.FALSE;

    }
    
    /*
     * Gets the Operation level properties set by the user selections
     */

    public static Properties getOperationProperties(AdapterPluginContext adapterPluginContext) {
        // Builds a fresh model through the builder that the regeneration flag selects, and returns
        // the properties of the first operation mapping only. Returns null when the model has no
        // mappings.
        TransformationModelBuilder transformationModelBuilder = getTransformationModelBuilder(adapterPluginContext);
        TransformationModel transformationModel = transformationModelBuilder.build();
        OperationMapping operationMapping = null;

        if (transformationModel.getOperationMappings() != null && !transformationModel.getOperationMappings().isEmpty())
        {
            operationMapping = transformationModel.getOperationMappings().get(0);
        }
        if (operationMapping != null)
        {
            return operationMapping.getOperationProperties();
        }
        return null;
    }
    
    private static TransformationModelBuilder getTransformationModelBuilder(AdapterPluginContext adapterPluginContext)
    {
        // A missing regeneration flag counts as false. In regeneration mode the builder comes from
        // "UI_MODEL_BUILDER_MAP" under "REQUEST"; otherwise the single "_ui_ModelBuilder" is used.
        Boolean regenMode = (Boolean) adapterPluginContext.getContextObject("cloud.adapter.regenerationMode");
        boolean isRegen = regenMode != null ? regenMode : Boolean.FALSE;

        if (isRegen) {
            Map<String, TransformationModelBuilder> modelBuilderMap = (Map<String, TransformationModelBuilder>)
                    adapterPluginContext.getContextObject("UI_MODEL_BUILDER_MAP");
            return modelBuilderMap.get("REQUEST");
        } else {
            return (TransformationModelBuilder) adapterPluginContext.getContextObject("_ui_ModelBuilder");
        }
    }

    /**
     * accesstoken must be non-null. An empty token is rejected before any request is built.
     */
    public static Response executeHttpGET(String url, String accesstoken, Map<String, String> params, Map<String, String> headers)
    {
        // Only a zero-length token is rejected here; a token made of spaces passes.
        if (accesstoken.isEmpty()) {
            String error = MessageFormat.format("Access token is not available", url);
            throw new IllegalStateException(error);
        }
        Invocation.Builder builder = null;
        // Any failure while turning url, params and headers into a request, such as a malformed
        // URI, is rethrown as IllegalStateException with the url in the message and the cause
        // attached.
        try {
            builder = getBuilder(url, accesstoken, params, headers);
        } catch (Exception e) {
            throw new IllegalStateException(MessageFormat.format("Could not build the request for {0}", url), e);
        }
        // The GET is sent synchronously. Error statuses come back as a Response rather than as an
        // exception, so the caller must check the status and close the response.
        return builder.buildGet().invoke();
    }

    private static Invocation.Builder getBuilder(String url, String accesstoken, Map<String, String> params, Map<String, String> headers) throws Exception
    {
        // Query parameters are added in the map's iteration order and the request accepts JSON.
        // The caller's headers go on first and the bearer Authorization header last.
        UriBuilder uriBuilder = UriBuilder.fromUri(url);
        WebTarget webTarget = HttpClient.client.target(uriBuilder);
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // queryParam returns a new WebTarget instead of changing this one, so the result
                // must be reassigned or the parameter is lost.
                webTarget = webTarget.queryParam(entry.getKey(), entry.getValue());
            }
        }
        Invocation.Builder builder = webTarget.request(MediaType.APPLICATION_JSON_TYPE);
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                builder.header(entry.getKey(), entry.getValue());
            }
        }
        builder.header("Authorization", "Bearer " + accesstoken);
        return builder;
    }

    /*
     * Parses a flat {"key":"value",...} string; keys and values lose their surrounding quotes
     */
    public static Map<String, String> stringToMap(String obj)
    {
        // Drops the first and last characters (the braces), splits on every comma, splits each
        // pair on every colon, and trims one character from each end of the key and the value. For
        // example, {"a":"1","b":"2"} gives a→1 and b→2. The input must hold at least one pair,
        // values must contain no comma or colon, and a repeated key keeps its last value.
        Map<String, String> map = new HashMap<>();
        String subVal = obj.substring(1, obj.length() - 1);
        String[] pairs = subVal.split(",");
        for (int i = 0; i < pairs.length; i++) {
            String p = pairs[i];
            String[] keyValue = p.split(":");
            map.put(keyValue[0].substring(1, keyValue[0].length() - 1), keyValue[1].substring(1, keyValue[1].length() - 1));
        }
        return map;
    }

    public static void initializeFromEditContext(AdapterPluginContext context )
    {
        
    }

    public static String getSelectedValue(AdapterPluginContext adapterPluginContext, Properties opProps, String selectedItem)
    {
        // A value stored in the context under the same key wins. Saved operation properties are
        // consulted only when the context holds none.
        String selectedValue =  (String)adapterPluginContext.getContextObject(selectedItem);
        if(selectedValue == null && opProps != null && !opProps.isEmpty()) {
            selectedValue =  opProps.getProperty(selectedItem);
        }
        return selectedValue;
    }

    /**
     * updated field if old one present else creates new editField
     */

    public static void createOrUpdateField(LinkedList<EditField> editFields, String fieldName,String fieldLabel,String desc, boolean required, boolean isDisabled
            , UIObject uiObj,EditField.LabelFieldLayout layout, String helpText, int rowIndex, EditField.LabelFieldAlignment labelFieldAlignment)
    {
        EditField editField = null;
        // Fields are matched by name through EditField.getFieldMap. A match is replaced by a newly
        // created field at the same index, so its place in the form is kept; otherwise the new
        // field is appended at the end.
        final Map<String, EditField> fieldsMap = EditField.getFieldMap(editFields.toArray(new EditField[editFields.size()]));
        if(fieldsMap != null)
        {
            editField = fieldsMap.get(fieldName);
        }
        if(editField != null)
        {
            int index = editFields.indexOf(editField);
            editFields.remove(index);
            editFields.add(index,UIFactory.createEditField(fieldName,fieldLabel,desc,required,isDisabled,uiObj,layout,helpText, rowIndex, labelFieldAlignment));
        }
        else
        {
            editFields.add(UIFactory.createEditField(fieldName,fieldLabel,desc,required,isDisabled,uiObj,layout,helpText, rowIndex, labelFieldAlignment));
        }

    }

    public static SelectObject createSelectObjectForRadioButton( List<ISelectItem> iSelectItems, boolean hasEvent, boolean filterReq, boolean reqHorizontalLayout, boolean toSort)
    {
        // Both branches take their options from getOptions; the layout flag switches only the
        // remaining constructor arguments.
        if(reqHorizontalLayout) {
            return new SelectObject(getOptions(iSelectItems, toSort), "",
                                    2, hasEvent, filterReq,
                                    "", null, false,
                                    "", null);
        }
        else {
            return new SelectObject(getOptions(iSelectItems,toSort), "",
                                    1, hasEvent, filterReq,
                                    "", null, true,
                                    "Test", null);
        }
    }

    public static Option[] getOptions(List<ISelectItem> selectItems, boolean isSortReq){
        // Sorting happens in place on the caller's list, using String.compareTo on the formatted
        // values, so uppercase sorts before lowercase. Each Option then pairs an item's value with
        // its formatted value in list order, and an empty list gives an empty array.
        if(isSortReq && selectItems.size() > 0)
        {
        Collections.sort(selectItems, new Comparator<ISelectItem>() {
            @Override
            public int compare(ISelectItem object1, ISelectItem object2) {
                return object1.getFormattedValue().compareTo(object2.getFormattedValue());
            }
        });
        }
        Option[] options = new Option[selectItems.size()];
        for(int i = 0; i < selectItems.size(); i++) {
            ISelectItem item = selectItems.get(i);
            options[i] = new Option(item.getValue(), item.getFormattedValue());
        }
        return options;
    }

    public static void createLineSeparator(LinkedList<EditField> editFields, String fieldName,String fieldLabel,String desc, int row, boolean required){
        // The separator is added or replaced like any other field. It is never disabled, uses a
        // one-row, left-aligned layout, and reuses desc as its help text.
        final ISeparatorObject uiobject = UIFactory.createSeparatorObject();
        createOrUpdateField(editFields, fieldName ,fieldLabel, desc,
                required, false, uiobject, EditField.LabelFieldLayout.ONE_ROW_LAYOUT, desc, row, EditField.LabelFieldAlignment.LEFT_LEFT);
    }

    public static String humanizeName(String name){
        // name must be non-empty. For example, "orderId" becomes "order Id" and then "Order Id". A
        // run of capitals is not split, so "getURL" becomes "Get URL". A lowercase first character
        // gets no space after it, so "xId" becomes "XId".
        char[] chars = name.toCharArray();
        StringBuilder newText = new StringBuilder();
        for(int i=0; i<chars.length-1; i++)
        {
            // A lowercase letter followed by a capital gets a space after it, unless it comes first.
            if(chars[i]>='a' &&chars[i]<='z' && chars[i+1]>='A' && chars[i+1]<='Z'){
                newText.append(chars[i]);
                if(i!=0) {
                    newText.append(" ");
                }
            }
            else {
                newText.append(chars[i]);
            }
        }
        // The loop stops one short so that chars[i+1] stays in range, which is why the last
        // character is appended here.
        newText.append(chars[chars.length-1]);
        String newStr = newText.toString();
        // Only the first character is uppercased; the case of the rest is kept.
        newStr = newStr.substring(0, 1).toUpperCase() + newStr.substring(1);
        return newStr;
      }

    public static List<OperationMapping> getOperationMappings(AdapterPluginContext adapterPluginContext) {
        // Regeneration mode reads a ready-built model from "XFORMATION_MODEL_MAP" under "REQUEST".
        // Otherwise a model is built from "_ui_ModelBuilder", and null is returned when that
        // builder is absent.
        boolean isRegenerationMode = false;
        TransformationModel transformationModel = null;
        if(adapterPluginContext.getContextObject("cloud.adapter.regenerationMode") != null) {
            isRegenerationMode = (Boolean) adapterPluginContext.getContextObject("cloud.adapter.regenerationMode");
        }
        if(isRegenerationMode) {
            Map<String, TransformationModel> map = (Map<String, TransformationModel>) adapterPluginContext.getContextObject("XFORMATION_MODEL_MAP");
            transformationModel = map.get("REQUEST");
            return transformationModel.getOperationMappings();
        } else {
            transformationModel = getTransformationModel(adapterPluginContext);
            if (Objects.nonNull(transformationModel)) {
                return transformationModel.getOperationMappings();
            }
        }
        return null;
    }

    public static TransformationModel getTransformationModel(AdapterPluginContext adapterPluginContext) {
        // Builds a new model on every call, so changes made to the builder in between are picked
        // up.
        TransformationModelBuilder transformationModelBuilder = getTransformationModelBuilder(adapterPluginContext, "_ui_ModelBuilder");
        if (Objects.nonNull(transformationModelBuilder)) {
            return transformationModelBuilder.build();
        }
        return null;
    }

    public static TransformationModelBuilder getTransformationModelBuilder(AdapterPluginContext adapterPluginContext, String type) {
        return (TransformationModelBuilder)adapterPluginContext.getContextObject(type);
    }

    public static boolean isOperationMappingEmpty(List<OperationMapping> opMapping) {
        // Null and empty lists both count as having no mappings.
        if( Objects.isNull(opMapping) || opMapping.isEmpty() ){
            return true;
        }
        return false;
    }

    public static RESTCloudOperationNodeImpl getRESTCloudOperationFromOperationDescription(AdapterPluginContext context, String selectedOperation) {
        // Returns the first operation whose name equals selectedOperation exactly, with case
        // counted, or null if none does. The match is cast to the REST node implementation.
        CloudApplicationModel cam = context.getCloudApplicationModel();
        List<CloudOperationNode> operations = cam.getOperations();
        for (CloudOperationNode operation : operations) {
            String opn = operation.getName();
            if(opn.equals(selectedOperation)) {
                return (RESTCloudOperationNodeImpl) operation;
            }
        }
        return null;
    }

    public static boolean isArray(DataType dataType) {
        // A null type is reported as not an array instead of failing.
        if (dataType == null) {
            return false;
        }
        if (dataType.equals(DataType.ARRAY)) {
            return true;
        }
        return false;
    }

    public static boolean isRequestPayloadBased(String httpMethod, CloudDataObjectNode dataObject) {
        // Returns false for a nameless data object, for any GET or DELETE, and for objects named
        // "QueryParameters" or "TemplateParameters". Anything else, such as a POST with an object
        // named "Order", counts as a body payload. httpMethod is compared with the enum's
        // toString, so its case must match.
        if (dataObject.getName() == null) return false;
        if (RESTCloudOperationNodeImpl.HttpMethod.GET.toString().equals(httpMethod)
                || RESTCloudOperationNodeImpl.HttpMethod.DELETE.toString().equals(httpMethod)
                || "QueryParameters".equals(dataObject.getName()) || "TemplateParameters".equals(dataObject.getName())) {
            return false;
        }
        return true;
    }

    public static boolean isEmptyOrNull(String string) {
        // Whitespace-only strings count as empty, since trim strips leading and trailing
        // characters up to U+0020.
        return string == null || string.trim().equals("");
    }

}
