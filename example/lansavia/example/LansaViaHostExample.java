/*
 * Walks one endpoint through its whole life against a running service, calling the adapter's own
 * classes where a host would: it tests the connection, fills in the wizard pages from the input
 * properties, generates the artifacts, sends one runtime request, evaluates the two XPath
 * functions and activates with a changed site. Every design-time step shares one
 * AdapterPluginContext, so the order is fixed: the connection goes into the context before the
 * wizard is built, the choices are made before generation, and activation works on the model
 * builder the wizard leaves in the context. Any exception from run ends the process with status 1.
 */
package lansavia.example;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;

import javax.xml.XMLConstants;
import javax.xml.namespace.NamespaceContext;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathFactory;

import lansavia.dataharvest.LansaViaFunctionResolver;
import lansavia.designtime.LansaViaCloudAdapterConnection;
import lansavia.designtime.LansaViaCloudAdapterFactory;
import lansavia.designtime.ui.SugarCRMUIProvider;
import oracle.cloud.adapter.api.activation.HandlesActivation;
import oracle.cloud.connector.api.CloudConnector;
import oracle.cloud.connector.impl.RESTCloudMessage;
import oracle.cloud.connector.impl.RuntimeHost;
import oracle.cloud.security.oauth.client.util.PluginRegistry;
import oracle.tip.adapter.fw.security.CredentialStoreFrameworkWrapperImpl;
import oracle.tip.tools.adapters.cloud.api.CloudAdapterArtifacts;
import oracle.tip.tools.adapters.cloud.api.CloudAdapterFilter;
import oracle.tip.tools.adapters.cloud.api.ICloudAdapterPage;
import oracle.tip.tools.adapters.cloud.api.ICloudAdapterUIBinding;
import oracle.tip.tools.ide.adapters.cloud.api.connection.PingStatus;
import oracle.tip.tools.ide.adapters.cloud.api.plugin.AdapterPluginContext;
import oracle.tip.tools.ide.adapters.cloud.impl.metadata.model.TransformationModelBuilder;
import oracle.tip.tools.presentation.uiobjects.sdk.EditField;
import oracle.tip.tools.presentation.uiobjects.sdk.IGroupObject;
import oracle.tip.tools.presentation.uiobjects.sdk.ILabelObject;
import oracle.tip.tools.presentation.uiobjects.sdk.ISelectBooleanRadioObject;
import oracle.tip.tools.presentation.uiobjects.sdk.Option;
import oracle.tip.tools.presentation.uiobjects.sdk.SelectObject;
import oracle.tip.tools.presentation.uiobjects.sdk.TextAreaObject;
import oracle.tip.tools.presentation.uiobjects.sdk.TextBoxObject;
import oracle.tip.tools.presentation.uiobjects.sdk.UIError;
import oracle.tip.tools.presentation.uiobjects.sdk.UIObject;

/**
 * Does the host's part, and no more, on the adapter's real classes against the service stand-in:
 * connection test, wizard, generation, a runtime call, the XPath functions and activation.
 * Arguments: the properties file, then any key=value to override one of its entries.
 */
public class LansaViaHostExample {
    private static final String PLUGIN_ID = "lansavia";
    /**
     * Only these keys are copied from the input into the connection; other input keys are read
     * directly by the later steps that need them.
     */
    private static final String[] CONNECTION_KEYS = { "siteUrl", "apiVersion", "securityPolicy", "oauth.client.id",
            "oauth.client.secret", "username", "password", "csfMap", "csfkey" };

    public static void main(String[] args) throws Exception {
        Properties input = new Properties();
        // args[0] must name a readable properties file; a failure to read it is thrown from main
        // itself, outside the status-1 handling below.
        try (InputStream in = new FileInputStream(args[0])) {
            input.load(in);
        }
        // Each later argument is split at its first '=', so a=b=c sets a to b=c; an argument
        // without '=' is not accepted.
        for (int i = 1; i < args.length; i++) {
            input.setProperty(args[i].substring(0, args[i].indexOf('=')), args[i].substring(args[i].indexOf('=') + 1));
        }
        // A failure in any step prints one line and exits with status 1, instead of a stack trace.
        try {
            run(input);
        } catch (Exception e) {
            System.out.println("FAILED: " + e);
            System.exit(1);
        }
    }

    private static void run(Properties input) throws Exception {
        // The host registers the plug-in and keeps the connection's credential-store entry.
        PluginRegistry.register(PLUGIN_ID, new LansaViaCloudAdapterFactory());
        // The stored authContext wraps the instanceId input in a small JSON object; the connection
        // test finds its instance id through the csfMap and csfkey pair, and
        // LansaViaCloudAdapterConnectionTest shows it reported empty when csfkey names an unstored
        // key.
        CredentialStoreFrameworkWrapperImpl.store(input.getProperty("csfMap"), input.getProperty("csfkey"),
                Collections.singletonMap("authContext", "{\"instance_id\":\"" + input.getProperty("instanceId") + "\"}"));

        Properties connectionProperties = new Properties();
        // A missing key becomes an empty string because Properties rejects null values; the
        // connection test then names each empty field in its message.
        for (String key : CONNECTION_KEYS) {
            connectionProperties.setProperty(key, input.getProperty(key, ""));
        }
        AdapterPluginContext context = new AdapterPluginContext(PLUGIN_ID, "LansaViaEndpoint");
        LansaViaCloudAdapterConnection connection = new LansaViaCloudAdapterConnection(context);
        connection.setConnectionProperties(connectionProperties);
        // Later steps receive this context and find the connection here;
        // TestHost.connectionPropertiesOf reads it back under the same key, and activation
        // replaces its properties.
        context.setContextObject("adapterConnection", connection);
        PingStatus ping = connection.ping();
        System.out.println("== Connection test: " + ping);
        // A failed test stops here with status 1, so no wizard step runs against a connection that
        // does not work.
        if (!ping.isSuccess()) {
            System.exit(1);
        }

        // The false in the filter selects the outbound wizard; Wizard passes its inbound flag in
        // the same position.
        ICloudAdapterUIBinding binding = new SugarCRMUIProvider()
                .getCloudAdapterUIBinding(new CloudAdapterFilter(context, false, null), Locale.ENGLISH);
        System.out.println("== Wizard: " + binding.getWizardTitle());
        // Pages come back keyed by page id, and the steps below look up "Action", "Operation" and
        // "summary" here; each update call gets the whole map, so the page being updated can see
        // the others.
        LinkedHashMap<String, ICloudAdapterPage> pages = binding.getEditPages(binding.getAdapterConfiguration());
        for (ICloudAdapterPage page : pages.values()) {
            System.out.println("-- Page " + page.getPageId() + ": " + page.getPageTitle());
            print(page.getPageEditFields(), "   ");
        }

        ICloudAdapterPage actionPage = pages.get("Action");
        // The action is signalled as if its option field had changed: action Query is passed as
        // the field name "API_OPTION_Query".
        actionPage.getUpdatedEditPages(pages, actionPage.getPageEditFields(), "API_OPTION_" + input.getProperty("action"));
        // Validation problems are only printed; the run goes on.
        validate(actionPage, pages, actionPage.getPageEditFields());
        ICloudAdapterPage operationPage = pages.get("Operation");
        LinkedList<EditField> fields = operationPage.getPageEditFields();
        // Only CreateUpdateDelete asks for a verb, set before module and operation as in
        // Wizard.configure, so each select is set after the page has reacted to the earlier ones.
        if ("CreateUpdateDelete".equals(input.getProperty("action"))) {
            choose(pages, operationPage, fields, "cloudOperation", input.getProperty("verb"));
        }
        choose(pages, operationPage, fields, "module", input.getProperty("module"));
        choose(pages, operationPage, fields, "operation", input.getProperty("operation"));
        validate(operationPage, pages, fields);
        System.out.println("== Choices made on the Operation page");
        print(fields, "   ");
        System.out.println("== Summary");
        print(pages.get("summary").getPageEditFields(), "   ");

        // Generation comes only after the choices above, which it describes; it is given an empty
        // map of extra fields.
        CloudAdapterArtifacts artifacts = binding.generateMetadataArtifacts(new LinkedHashMap<String, LinkedList<EditField>>());
        System.out.println("== Generated operation properties");
        // Copied into a TreeMap so the operation properties print sorted by key rather than in
        // hash order.
        new TreeMap<Object, Object>(artifacts.getOperationProperties())
                .forEach((key, value) -> System.out.println("   " + key + " = " + value));

        // The runtime side is built only from the generated artifacts: the factory class named in
        // runtimeConnectionFactory, which the tests expect to be
        // lansavia.runtime.LansaViaOutboundConnectionFactory, plus the connection and operation
        // properties.
        RuntimeHost endpoint = new RuntimeHost(artifacts.getRuntimeProperties().getProperty("runtimeConnectionFactory"),
                artifacts.getConnectionProperties(), artifacts.getOperationProperties());
        CloudConnector connector = endpoint.getConnector();
        System.out.println("== Runtime call through " + connector.getCloudConnectorName() + " "
                + connector.getCloudConnectorVersion());
        RESTCloudMessage message = new RESTCloudMessage();
        // Input keys reach the request by prefix: template.id=7 becomes template parameter id,
        // with 9 characters stripped, and query.fields=name becomes query parameter fields, with 6
        // stripped; all other keys are ignored here.
        for (String key : input.stringPropertyNames()) {
            if (key.startsWith("template.")) {
                message.getTemplateParameters().put(key.substring(9), input.getProperty(key));
            } else if (key.startsWith("query.")) {
                message.getQueryParameters().put(key.substring(6), input.getProperty(key));
            }
        }
        // The payload is the raw text of the input entry, and null when the input has none.
        message.setMessagePayload(input.getProperty("payload"));
        System.out.println("   " + endpoint.invoke(message).getMessagePayload());

        // The generated ResourceURI is passed back as a string literal; for example
        // '/Accounts/{id}' comes back as "/Accounts/{.}", each braced segment replaced.
        String resourceUri = artifacts.getOperationProperties().getProperty("ResourceURI");
        System.out.println("== XPath functions");
        System.out.println("   get-lansavia-artifact-value: " + xpath("ca:get-lansavia-artifact-value('" + resourceUri + "')"));
        // The second function maps a name to its summary text, as 'firstName' gives "First Name"
        // in LansaViaFunctionResolverTest.
        System.out.println("   get_lansavia_endpoint_config_summary: "
                + xpath("ca:get_lansavia_endpoint_config_summary('" + input.getProperty("operation") + "')"));

        // Activation gets a copy of the tested connection properties in which only siteUrl comes
        // from activation.siteUrl; connectionProperties itself is left as it was.
        Properties newProperties = new Properties();
        newProperties.putAll(connectionProperties);
        newProperties.setProperty("siteUrl", input.getProperty("activation.siteUrl"));
        // The model is built from the builder the wizard left under "_ui_ModelBuilder" and placed,
        // with the new properties, under the keys the activation handler is given.
        context.setContextObject("transformationModel",
                ((TransformationModelBuilder) context.getContextObject("_ui_ModelBuilder")).build());
        context.setContextObject("newConnectionProperties", newProperties);
        ((HandlesActivation) new LansaViaCloudAdapterFactory().createAdapter(context)).handleActivation(context);
        // ResourceURI is read again from the generated artifacts; LansaViaMetadataGeneratorTest
        // checks the rewrite on the transformation model's operation mapping.
        System.out.println("== Activated: ResourceURI = " + artifacts.getOperationProperties().getProperty("ResourceURI"));
    }

    /** Sets a select's value as a person would, then tells the page. */
    private static void choose(LinkedHashMap<String, ICloudAdapterPage> pages, ICloudAdapterPage page,
            LinkedList<EditField> fields, String name, String value) {
        // getObjectMap finds the UI object by field name; the name must belong to a select or the
        // cast fails, and the page update that follows lets the page react to the change.
        UIObject object = EditField.getObjectMap(fields.toArray(new EditField[0])).get(name);
        ((SelectObject) object).setSelectedValue(value);
        page.getUpdatedEditPages(pages, fields, name);
    }

    private static void validate(ICloudAdapterPage page, LinkedHashMap<String, ICloudAdapterPage> pages,
            LinkedList<EditField> fields) {
        // validatePage maps each page id to its errors; every error on every page is printed with
        // that id, and none of them stops the run.
        for (Map.Entry<String, UIError[]> errors : page.validatePage(pages, fields).entrySet()) {
            for (UIError error : errors.getValue()) {
                System.out.println("   Error on page " + errors.getKey() + ": " + error.getMessage());
            }
        }
    }

    /**
     * A select prints as its option values and selected value, for example "[A, B] selected B"; a
     * radio as (x) or ( ); text boxes, text areas and labels as their text.
     */
    private static void print(LinkedList<EditField> fields, String indent) {
        for (EditField field : fields) {
            UIObject object = field.getObject();
            String shown = "";
            if (object instanceof SelectObject) {
                StringBuilder options = new StringBuilder();
                for (Option option : ((SelectObject) object).getOptions()) {
                    options.append(options.length() == 0 ? "" : ", ").append(option.getValue());
                }
                shown = "[" + options + "] selected " + ((SelectObject) object).getSelectedValue();
            } else if (object instanceof ISelectBooleanRadioObject) {
                shown = ((ISelectBooleanRadioObject) object).isSelected() ? "(x)" : "( )";
            } else if (object instanceof TextBoxObject) {
                shown = ((TextBoxObject) object).getValue();
            } else if (object instanceof TextAreaObject) {
                shown = ((TextAreaObject) object).getValue();
            } else if (object instanceof ILabelObject) {
                shown = ((ILabelObject) object).getText();
            }
            // The label appears quoted only when set, and the value part only when non-empty.
            System.out.println(indent + field.getName() + (field.getLabel() == null ? "" : " \"" + field.getLabel() + "\"")
                    + (shown.isEmpty() ? "" : ": " + shown));
            // Groups recurse with the indent grown by three spaces, so nesting shows as
            // indentation.
            if (object instanceof IGroupObject) {
                print(((IGroupObject) object).getEditFields(), indent + "   ");
            }
        }
    }

    /**
     * A new XPath is set up per call with the adapter's function resolver; only the prefix ca is
     * bound, to the adapter namespace, and every other prefix resolves to no namespace.
     */
    private static String xpath(String expression) throws Exception {
        XPath xpath = XPathFactory.newInstance().newXPath();
        xpath.setXPathFunctionResolver(new LansaViaFunctionResolver());
        xpath.setNamespaceContext(new NamespaceContext() {
            public String getNamespaceURI(String prefix) {
                return "ca".equals(prefix) ? "http://xmlns.oracle.com/adapters/cloud" : XMLConstants.NULL_NS_URI;
            }

            // Evaluation only looks up prefixes to namespaces, so the reverse lookups give
            // nothing.
            public String getPrefix(String uri) {
                return null;
            }

            public java.util.Iterator<String> getPrefixes(String uri) {
                return Collections.emptyIterator();
            }
        });
        // The functions take only literal arguments here, so an empty new document serves as the
        // context node.
        return xpath.evaluate(expression, DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument());
    }
}
