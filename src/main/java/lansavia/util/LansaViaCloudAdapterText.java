package lansavia.util;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Class for retrieving messages from the message resource bundle.
 */
public class LansaViaCloudAdapterText {
    /**
     * The name of the message resource bundle used by this code.
     */
    public static final String LANSAVIA_CLOUD_CONNECTOR_BUNDLE =
        "i10n/SugarCRMCloudAdapterBundle";
    
    /**
     * Loads the bundle for the default locale. ResourceBundle caches loaded bundles, so the
     * repeated calls below are cheap. If no bundle of this name is found it throws
     * MissingResourceException rather than returning null.
     */
    public static ResourceBundle getBundle() {
        return ResourceBundle.getBundle(LANSAVIA_CLOUD_CONNECTOR_BUNDLE);
    }
    
    /**
     * Returns the set of resources contained in the identified locale.
     * 
     * @param locale a locale contains language, country, variant (optional)
     * @return the set of resources of the specified locale
     */
    public static ResourceBundle getBundle(Locale locale) {
        return ResourceBundle.getBundle(LANSAVIA_CLOUD_CONNECTOR_BUNDLE, locale);
    }
    
    /**
     * Returns the string for the specific key found in the resource bundle.
     * 
     * @param key lookup key to find message in resource bundle
     * @return string for the specific key found in the resource bundle
     */
    public static String getString(String key) {        
        if (getBundle() == null) {
            return key;
        }

        // A key absent from the bundle throws MissingResourceException, and a null key throws
        // NullPointerException.
        return getBundle().getString(key);
    }

    
    /**
     * Returns the string for the specified key found in the identified locale.
     * 
     * @param locale locale contains language, country, variant (optional)
     * @param key key to get resource for
     * @return string for the key in the specified locale
     */
    public static String getString(Locale locale, String key) {
        if (getBundle(locale) == null) {
            return key;
        }        
        return getBundle(locale).getString(key);
    }

    
    /**
     * Returns the string for a specific key retrieve from the resource bundle
     * with message formatting applied to it.
     * 
     * @param key lookup key to find message in the resource bundle
     * @param args arguments to the key
     * @return formatted string for the specific key found in the resource bundle
     */
    public static String getString(String key, Object... args) {
        // A call with only a key binds to getString(String), because Java tries non-varargs
        // overloads first. This method is reached only when arguments or an explicit array are
        // passed.
        String message = getString(key);
        // Formatting is skipped when there are no arguments, so text with braces or single quotes
        // comes back unchanged. With arguments, MessageFormat rules apply: "Found {0} modules"
        // with 1500 gives "Found 1,500 modules" under an English default locale, and a literal
        // apostrophe must be written twice.
        if (null != args && args.length > 0) {
          message = MessageFormat.format(message, args);
        }
        return message;
    }

    
    /**
     * Returns the string for the specified key.
     * 
     * @param locale locale contains language, country, variant (optional)
     * @param key lookup key to find message in the resource bundle
     * @param args arguments to the key
     * @return formatted string for the specific key found in resource bundle
     */
    public static String getString(Locale locale, String key, Object... args) {
        String message = getString(locale, key);
        if (null != args && args.length > 0) {
          // Numbers and dates in args are formatted in the locale passed in, like the pattern text.
          message = new MessageFormat(message, locale).format(args);
        }
        return message;
    }
    
    /**
     * These two hold finished message text, unlike the bundle keys that follow. Looking them up
     * with getString would need a bundle entry with this exact text as its key.
     */
    public static String ERROR_DOWNLOAD_METADATA = "Error occurred while parsing the metadata";    
    public static final String ERROR_METADATA_API = "Error occurred while accessing metadata api";   
    /**
     * Every key from here down must exist in the bundle, or in its base-locale parent, or
     * getString throws MissingResourceException.
     */
    public static final String ERROR_INVALID_OAUTH_TOKEN_TEST_CONNECTION = "lansavia.connection.test.invalidoauthtoken.error";
    public static final String ADAPTER_TYPE  = "sugarcrmcloudadapter.adapter.type";
    public static final String ERROR_INVALID_CLIENT_CRED ="lansavia.connection.custom.clientcred.error";
    public static final String ERROR_INVALID_USRNM_PSWD ="lansavia.connection.custom.usrnmpswd.error";
    public static final String LANSAVIA_ADAPTER_WIZARD_TITLE="lansavia.adapter.wizard.title";
    
    // Welcome page keys
    public static final String WELCOME_PAGE_TITLE = "lansavia.cloudadapter.welcome.page.welcome.title";
    public static final String WELCOME_PAGE_WELCOME_TEXT = "lansavia.cloudadapter.welcome.page.welcome.text";
    
    //action page keys
    public static final String API_ACTION_PAGE_NAME = "lansavia.cloudadapter.action.page.name";
    /**
     * Key prefixes differ among these constants ("lansavia.cloudadapter." and "lansavia."), and
     * each must match its bundle key exactly.
     */
    public static final String API_ACTION_PAGE_WELCOME_TEXT = "lansavia.action.page.welcome.text";
    public static final String API_ACTION_PAGE_HEADER = "lansavia.action.select.text.label";
    public static final String API_ACTION_PAGE_TITLE = "lansavia.action.page.title";
    public static final String QUERY_FORMATTED_VALUE = "lansavia.action.page.QUERYRadiobuttonValue";
    public static final String QUERY_RADIOBUTTON_DESCRIPTION = "lansavia.action.page.QUERYRadiobuttonDescription";
    public static final String CREATE_FORMATTED_VALUE = "lansavia.action.page.CreateRadiobuttonValue";
    public static final String CREATE_RADIOBUTTON_DESCRIPTION = "lansavia.action.page.CreateRadiobuttonDescription";
    public static final String UPDATE_FORMATTED_VALUE = "lansavia.action.page.UpdateRadiobuttonValue";
    public static final String UPDATE_RADIOBUTTON_DESCRIPTION = "lansavia.action.page.UpdateRadiobuttonDescription";
    public static final String DELETE_FORMATTED_VALUE = "lansavia.action.page.DeleteRadiobuttonValue";
    public static final String DELETE_RADIOBUTTON_DESCRIPTION =  "lansavia.action.page.DeleteRadiobuttonDescription";
    public static final String CREATE_UPDATE_DELETE_FORMATTED_VALUE = "lansavia.action.page.CreateUpdateDeleteRadiobuttonValue";    
    public static final String CREATE_UPDATE_DELETE_RADIOBUTTON_DESCRIPTION = "lansavia.action.page.CreateUpdateDeleteRadiobuttonDescription";
    
    //api operation page
    public static final String API_OPERATION_PAGE_NAME = "lansavia.cloudadapter.operation.page.name";
    public static final String API_OPERATION_PAGE_WELCOME_TEXT = "lansavia.operation.page.welcome.text";
    public static final String LANSAVIA_OPERATIONS_PAGE_CLOUD_OPERATION_LABEL = "lansavia.operations.page.cloud.operation.label";
    public static final String LABEL_DESCRIPTION = "lansavia.operation.verb.op.description";
    public static final String OPERATION_PAGE_TITLE  =  "lansavia.operation.page.title";
    

    
    public static final String OPERATIONS_PAGE_SELECT_MODULE_LABEL = "lansavia.cloudadapter.api.page.select.module.label";
    /**
     * Shares its key with OPERATIONS_PAGE_SELECT_OPERATION_DESCRIPTION_WINDOW_LABEL, so both
     * windows show the same text and editing that entry changes both.
     */
    public static final String OPERATIONS_PAGE_SELECT_MODULE_DESCRIPTION_WINDOW_LABEL = "lansavia.cloudadapter.api.page.select.api.description.window.label";
    /**
     * Same key as OPERATIONS_PAGE_SELECT_OPERATION_FILTER_TEXT, so the module and operation
     * filters read one shared entry.
     */
    public static final String OPERATIONS_PAGE_SELECT_MODULE_FILTER_TEXT = "lansavia.cloudadapter.operations.page.select.operation.filter.text";

    public static final String OPERATIONS_PAGE_SELECT_OPERATION_DESCRIPTION_WINDOW_LABEL = "lansavia.cloudadapter.api.page.select.api.description.window.label";
    public static final String OPERATIONS_PAGE_SELECT_OPERATION_FILTER_TEXT = "lansavia.cloudadapter.operations.page.select.operation.filter.text";
    public static final String OPERATIONS_PAGE_SELECT_API_LABEL = "lansavia.cloudadapter.api.page.select.api.label";
    public static final String OPERATIONS_PAGE_SELECT_OPERATION_LABEL = "lansavia.cloudadapter.api.page.select.operation.label";
    /**
     * A separate bundle entry from API_OPERATION_PAGE_WELCOME_TEXT, even though both keys name
     * operation page welcome text.
     */
    public static final String OPERATION_PAGE_WELCOME_TEXT = "lansavia.cloudadapter.operation.page.welcome.text";    
    public static final String API_OPERATION_PAGE_HEADER  = "lansavia.operation.select.text.label";
    //summary page 
    public static final String SUMMARY_PAGE_WELCOME_TEXT = "lansavia.summary.page.welcome.text";
    public static final String SUMMARY_PAGE_TITLE =	"lansavia.summary.title";
    public static final String SUMMARY_PAGE_SEL_MODULE = "lansavia.summary.page.selected.module";
    public static final String SUMMARY_PAGE_SEL_ACTION= "lansavia.summary.page.selected.action";
    public static final String SUMMARY_PAGE_SEL_OP = "lansavia.summary.page.selected.operation";    
    public static final String SUMMARY_REQ_LABEL = "lansavia.summary.page.request";
    
    public static final String ERROR_NO_API_SELECTED = "lansavia.adapter.ApiOption.page.errorAPInotselected";
}
