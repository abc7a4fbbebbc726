/*
 * Holds the string constants the adapter shares: property and header names, relative endpoint
 * paths, page and field identifiers for the wizard pages, radio-button values, HTTP verbs and
 * token field names. Nothing here runs logic. Other code compares against or looks up by these
 * values. Some names hold identical strings, so they match each other in any equality test.
 * Changing one of them alone would make code paths that use different names stop agreeing.
 */
package lansavia.util;

import oracle.tip.tools.ide.adapters.cloud.api.plugin.AdapterConstants;

/**
 * Because the class implements AdapterConstants, the interface's constants can also be reached
 * through this class name. A field declared here with the same name as an inherited one hides the
 * inherited value.
 */
public class LansaViaCloudAdapterConstants implements AdapterConstants {

  public static final String SECURITY_POLICY_TYPE = "securityPolicy";
    
  /**
   * Both URL constants are relative paths that begin with a slash, not full addresses.
   */
  public static final String ACCESS_TOKEN_URL = "/oauth2/token";
    
  public static final String METADATA_URL = "/metadata";
    
  public static final String AUTHORIZATION_HEADER = "Authorization";
    
  public static final String CONNECTION_PAGE_ENVIRONMENT_NAME_PROPERTY = "environmentName";
    
  public static final String ACCEPT = "Accept";
    
  public static final String CONTENT_TYPE = "Content-Type";
    
  public static final String APPLICATION_JSON = "application/json";
    
  /**
   * CLIENT_ID and CLIENT_SECRET are dotted property keys. CLIENT_ID_HEADER and
   * CLIENT_SECRET_HEADER below use underscore spellings, so the two pairs cannot replace each
   * other.
   */
  public static final String CLIENT_ID = "oauth.client.id";
    
  public static final String INSTANCE_ID = "instance_id";

  public static final String CLIENT_SECRET = "oauth.client.secret";

  public static final String USERNAME = "username";

  public static final String PASSWORD = "password";

  /**
   * REFRESH_TOKEN_TYPE, REFRESH_TOKEN_NODE and REFRESH_TOKEN all hold the same string, so a
   * comparison against any one also matches the others.
   */
  public static final String REFRESH_TOKEN_TYPE = "refresh_token";
    
  public static final String SITE_URL = "siteUrl";
    
  public static final String API_VERSION = "apiVersion";
    
  public static final String PLATFORM = "platform";
    
  public static final String AUTH_POLICY_TYPE = "genericAuthPolicy";

  /**
   * Typed Object rather than String, so assigning it to a String variable needs a cast. An equals
   * comparison with a string still works.
   */
  public static final Object HTTP_VERB = "HttpVerb";
    
  public static final String CLIENT_ID_HEADER = "client_id";
    
  public static final String CLIENT_SECRET_HEADER = "client_secret";
    
  public static final String GRANT_TYPE = "grant_type";

  public static final String REFRESH_TOKEN_NODE = "refresh_token";

  public static final String ADAPTER_NAME = "lansavia";
    
  public static final String ADAPTER_CONNECTION = "adapterConnection";
    
  public static final String UI_IS_INBOUND = "UIIsInbound";
	    
  public static final String ACTIONS_PAGE_ID = "Action";
	    
  public static final String API_OPTION_BODY_HEADER = "API_OPTION_BODY_HEADER";
    
  public static final String API_OPTION_BODY_HEADER_SEPARATOR = "API_OPTION_BODY_HEADER_SEPARATOR";
	    
  public static final String API_CHANGE = "apiChange";
    
  public static final String SELECTED_API = "SELECTED_API";
    
  public static final String API_OPTION = "API_OPTION";
    
  public static final String API_OPTION_LABEL = "API_OPTION_LABEL";
    
  public static final String API_GROUP = "API_GROUP";
    
  public static final String SELECTED_OPERATION = "selectedOperation";
    
  public static final String SELECTED_API_LABEL = "SELECTED_API_LABEL";
    
  public static final String OPERATION_PAGE_ID = "Operation";
    
  /**
   * These five values are distinct strings. The combined value is a single token that must be
   * matched whole, not split into its parts.
   */
  public static final String RADIO_QUERY_VALUE = "Query";
    
  public static final String RADIO_CREATE_UPDATE_DELETE_VALUE = "CreateUpdateDelete";
    
  public static final String RADIO_CREATE_VALUE = "Create";
    
  public static final String RADIO_UPDATE_VALUE = "Update";
    
  public static final String RADIO_DELETE_VALUE = "Delete";
    
  /**
   * HTTPGET and HTTP_GET further down hold the same verb string.
   */
  public static final String HTTPGET = "GET";
    
  public static final String HTTPPOST = "POST";
    
  public static final String HTTPPUT = "PUT";
    
  public static final String HTTPDELETE = "DELETE";
    
  public static final String ACTION_OP = "action_op";
    
  public static final String IS_ACTION_CHANGED = "isActionChanged";
    
  public static final String IS_ACTION_OP_CHANGED = "isActionOpChanged";
    
  /**
   * Holds the same string as OPERATION_PAGE_ID, so both names identify one page. Editing only one
   * would make them name different pages.
   */
  public static final String OPERATIONS_PAGE_ID = "Operation";
    
  public static final String EMPTY = "";
    
  public static final String ACTION = "action";
    
  public static final String QUERY_EDIT_FIELDS = "queryEditFields";
    
  public static final String CREATE_UPDATE_DELETE_EDIT_FIELDS = "createUpdateDelete";
    
  /**
   * One list key per HTTP verb: GET, POST, PUT and DELETE map to their own distinct names.
   */
  public static final String GET_OP_LIST = "getOpList";
    
  public static final String POST_OP_LIST = "postOpList";
    
  public static final String PUT_OP_LIST = "putOpList";
    
  public static final String DEL_OP_LIST = "delOpList";
    
  public static final String DESCRIPTION = "Description";
    
  public static final String MODULE_FIELD = "module";
    
  public static final String OPERATION_FIELD = "operation";
    
  public static final String SELECTED_MODULE = "selectedModule";
    
  public static final String SELECTED_OP = "selectedOp";
    
  public static final String OBJECT_OPERATION_VERTICAL_SEPERATOR = "objectOperationVerticalSeperator";
    
  public static final String SUMMARY_REQ_SUM_LABEL_OBJ="requestSummary"; // label for req summary
    
  /**
   * Also typed Object, holding a fully qualified class name as plain text. The compiler does not
   * check it, so moving or renaming that class requires updating this string by hand.
   */
  public static final Object CONNECTION_FACTORY_CLASS = "lansavia.runtime.LansaViaOutboundConnectionFactory";
    
  public static final String RESPONSE_ELEMENT_NAME = "ResponseElementName";
    
  public static final String RESPONSE_ELEMENT_NS = "ResponseElementNS";
    
  public static final String RESPONSE_MEDIA_TYPE = "ResponseMediaType";
    
  public static final String REQUEST_MEDIA_TYPE = "RequestMediaType";
    
  public static final String LansaVia_CLOUD_CONNECTOR_BACKEND_NAME = "LansaViaCloudAdapter";
    
  public static final String LansaVia_CLOUD_CONNECTOR_BACKEND_VENDOR = "LansaVia APIs";
    
  public static final String LansaVia_CLOUD_CONNECTOR_BACKEND_VERSIONS = "";
    
  public static final String LansaVia_CLOUD_CONNECTOR_DESCRIPTION = "LansaVia Saas Cloud Connector";
    
  public static final String LansaVia_CLOUD_CONNECTOR = "LansaVia Cloud Adapter";
    
  public static final String LansaVia_CLOUD_CONNECTOR_VENDOR = "Oracle";
    
  public static final String LansaVia_CLOUD_CONNECTOR_VERSION = "12.1.3";

  /**
   * The request element keys pair with RESPONSE_ELEMENT_NAME and RESPONSE_ELEMENT_NS above, so
   * request and response each have a name and a namespace key.
   */
  public static final String REQUEST_ELEMENT_NAME = "RequestElementName";

  public static final String REQUEST_ELEMENT_NS = "RequestElementNS";

  public static final String TEMP_PARAM = "TemplateParameters";

  public static final String QUERY_PARAM = "QueryParameters";

  public static final String HTTP_GET = "GET";

  /**
   * Field names read from a token response. REFRESH_TOKEN_EXPIRY is a separate key from the
   * refresh token itself.
   */
  public static final String LansaVia_ACCESS_TOKEN_NODE = "access_token";

  public static final String REFRESH_TOKEN = "refresh_token";

  public static final String REFRESH_TOKEN_EXPIRY = "refresh_expires_in";


}
