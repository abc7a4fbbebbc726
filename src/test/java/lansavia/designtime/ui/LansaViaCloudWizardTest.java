/*
 * Tests the endpoint wizard the way the host drives it, using the Wizard test helper over an
 * AdapterPluginContext from TestHost. The tests check page order, the properties stamped on the
 * connection, the Action radio choice and its validation, how the Operation page's lists follow
 * the chosen action and verb, the summary texts, and reopening a saved endpoint in edit and view
 * mode. One service is started for the whole class. Each test must call open or reopen first,
 * because the fields wizard, context and pages, which every helper and lookup reads, are set only
 * there.
 */
package lansavia.designtime.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Properties;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import static lansavia.Wizard.object;
import static lansavia.Wizard.options;
import static lansavia.Wizard.selected;

import lansavia.TestHost;
import lansavia.Wizard;
import lansavia.designtime.Module;
import lansavia.util.LansaViaCloudAdapterText;
import lansaviaservice.LansaViaService;
import oracle.tip.tools.adapters.cloud.api.ICloudAdapterPage;
import oracle.tip.tools.adapters.cloud.api.ICloudAdapterUIBinding;
import oracle.tip.tools.ide.adapters.cloud.api.metadata.ObjectGrouping;
import oracle.tip.tools.ide.adapters.cloud.api.metadata.OperationMapping;
import oracle.tip.tools.ide.adapters.cloud.api.plugin.AdapterPluginContext;
import oracle.tip.tools.ide.adapters.cloud.impl.metadata.model.TransformationModelBuilder;
import oracle.tip.tools.presentation.uiobjects.sdk.EditField;
import oracle.tip.tools.presentation.uiobjects.sdk.IGroupObject;
import oracle.tip.tools.presentation.uiobjects.sdk.ISelectBooleanRadioObject;
import oracle.tip.tools.presentation.uiobjects.sdk.TextBoxObject;
import oracle.tip.tools.presentation.uiobjects.sdk.UIError;

/** The endpoint wizard and its pages, through the UI provider as the host gets them. */
class LansaViaCloudWizardTest {
    private static LansaViaService service;

    @BeforeAll
    static void start() throws Exception {
        // Runs once before any test, so each later open builds its connection properties against
        // this one service.
        service = TestHost.sharedService();
    }

    /**
     * Replaced on every open. A test that opens twice (as the first test does) checks the second
     * wizard after that point.
     */
    private Wizard wizard;
    private AdapterPluginContext context;
    /**
     * Keyed by page id. The tests look pages up as "welcome", "Action", "Operation" and "summary".
     */
    private LinkedHashMap<String, ICloudAdapterPage> pages;

    /** Opens the wizard on a fresh context, as the host does for a new endpoint. */
    private ICloudAdapterUIBinding open(boolean inbound) {
        // Builds a new context for each call, so no choice made in an earlier test carries over.
        return open(inbound, TestHost.context(TestHost.connectionProperties(service)));
    }

    /**
     * Takes a prepared context so reopen can put saved state into it before the wizard is built.
     */
    private ICloudAdapterUIBinding open(boolean inbound, AdapterPluginContext prepared) {
        wizard = new Wizard(prepared, inbound);
        context = prepared;
        pages = wizard.pages;
        return wizard.binding;
    }

    /**
     * Routes a value change through the helper. The tests then check its effect in the context and
     * in the page fields.
     */
    private void choose(String pageId, LinkedList<EditField> fields, String name, String value) {
        wizard.choose(pageId, fields, name, value);
    }

    /**
     * Prefixes the option name, so radio(fields, "Query") reads field "API_OPTION_Query". If that
     * field is not a boolean radio, the cast throws and the test fails.
     */
    private static boolean radio(LinkedList<EditField> fields, String name) {
        return ((ISelectBooleanRadioObject) object(fields, "API_OPTION_" + name)).isSelected();
    }

    @Test
    void wizardOpensWithItsPagesAndStampsTheConnection() {
        ICloudAdapterUIBinding binding = open(false);
        assertEquals(LansaViaCloudAdapterText.getString("lansavia.adapter.wizard.title"), binding.getWizardTitle());
        // The keys are copied in the LinkedHashMap's insertion order, so this also checks the
        // order of the pages, not just their ids.
        assertEquals(List.of("welcome", "Action", "Operation", "summary"), List.copyOf(pages.keySet()));
        // Read back from the context after opening, which shows the wizard wrote these values into
        // the connection.
        Properties connection = TestHost.connectionPropertiesOf(context);
        assertEquals("1.0", connection.getProperty("cloud.adapter.sdk.version"));
        assertEquals("1.0.0", connection.getProperty("cloud.adapter.plugin.version"));
        assertEquals(TestHost.PLUGIN_ID, connection.getProperty("pluginID"));
        assertEquals("true", connection.getProperty("genericAuthPolicy"));
        // Reopening as inbound replaces the pages field; the test expects no pages in that
        // direction.
        open(true);
        assertTrue(pages.isEmpty());
    }

    @Test
    void actionChoiceIsKeptAndValidated() {
        open(false);
        ICloudAdapterPage action = pages.get("Action");
        LinkedList<EditField> fields = action.getPageEditFields();
        // With no choice made, Query is expected to be selected and CreateUpdateDelete not.
        assertTrue(radio(fields, "Query"));
        assertFalse(radio(fields, "CreateUpdateDelete"));
        // An empty map from validatePage means the default choice has no errors.
        assertTrue(action.validatePage(pages, fields).isEmpty());

        // The radio's field name is passed as the field that changed. The context is then expected
        // to hold the option name without the "API_OPTION_" prefix.
        action.getUpdatedEditPages(pages, fields, "API_OPTION_CreateUpdateDelete");
        assertEquals("CreateUpdateDelete", context.getContextObject("SELECTED_API"));
        // Read again so the radio checks below see the fields the page builds after the change.
        fields = action.getPageEditFields();
        assertTrue(radio(fields, "CreateUpdateDelete"));
        assertFalse(radio(fields, "Query"));

        ((ISelectBooleanRadioObject) object(fields, "API_OPTION_CreateUpdateDelete")).setSelected(false);
        UIError[] errors = action.validatePage(pages, fields).get("Action");
        assertEquals(LansaViaCloudAdapterText.getString("lansavia.adapter.ApiOption.page.errorAPInotselected"),
                errors[0].getMessage());
    }

    @Test
    void queryListsModulesAndGetOperations() {
        open(false);
        // The Action page's fields are taken first, in page order, before the Operation page's
        // fields.
        pages.get("Action").getPageEditFields();
        LinkedList<EditField> fields = pages.get("Operation").getPageEditFields();
        // One module choice is expected for each Module constant.
        assertEquals(Module.values().length, options(fields, "module").size());
        assertEquals(List.of("ListRecords", "RetrieveSingleRecord"), options(fields, "operation"));

        choose("Operation", fields, "module", "ProductTypes");
        choose("Operation", fields, "operation", "RetrieveSingleRecord");
        assertEquals("ProductTypes", context.getContextObject("selectedModule"));
        assertEquals("RetrieveSingleRecord", context.getContextObject("selectedOp"));

        // The summary is expected to show the stored names with a space before each inner capital,
        // for example "ProductTypes" as "Product Types".
        LinkedList<EditField> summary = pages.get("summary").getPageEditFields();
        assertEquals("Query", ((TextBoxObject) object(summary, "actionNameField")).getValue());
        assertEquals("Product Types", ((TextBoxObject) object(summary, "modNameField")).getValue());
        assertEquals("Retrieve Single Record", ((TextBoxObject) object(summary, "opNameField")).getValue());
    }

    @Test
    void createUpdateDeleteSwapsOperationsWithTheVerb() {
        open(false);
        ICloudAdapterPage action = pages.get("Action");
        action.getUpdatedEditPages(pages, action.getPageEditFields(), "API_OPTION_CreateUpdateDelete");
        // The Action page is read again after the change and before the Operation page is built,
        // as in the other tests.
        action.getPageEditFields();
        LinkedList<EditField> fields = pages.get("Operation").getPageEditFields();
        // For CreateUpdateDelete, a verb list appears with POST preselected, and the operations
        // are narrowed to the one that fits that verb.
        assertEquals(List.of("POST", "DELETE", "PUT"), options(fields, "cloudOperation"));
        assertEquals("POST", selected(fields, "cloudOperation"));
        assertEquals(List.of("CreateRecord"), options(fields, "operation"));

        // Changing the verb is expected to store it under action_op and to replace the operation
        // list and its selection (PUT gives UpdateRecord).
        choose("Operation", fields, "cloudOperation", "PUT");
        assertEquals("PUT", context.getContextObject("action_op"));
        assertEquals(List.of("UpdateRecord"), options(fields, "operation"));
        assertEquals("UpdateRecord", context.getContextObject("selectedOp"));
    }

    /** Puts a saved endpoint's mapping where the host restores it, then opens the wizard on it. */
    private void reopen(boolean viewMode) {
        // The saved state goes into the context before open, because the wizard reads it when it
        // is built.
        AdapterPluginContext prepared = TestHost.context(TestHost.connectionProperties(service));
        Properties saved = new Properties();
        // The Action property holds the verb PUT, not an option name. The tests expect
        // CreateUpdateDelete to be selected from it.
        saved.setProperty("Action", "PUT");
        saved.setProperty("HttpVerb", "PUT");
        saved.setProperty("Module", "Contacts");
        saved.setProperty("Operation", "UpdateRecord");
        OperationMapping mapping = new OperationMapping(null, ObjectGrouping.ORDERED, ObjectGrouping.ORDERED, "UpdateRecord");
        mapping.setOperationProperties(saved);
        TransformationModelBuilder builder = new TransformationModelBuilder(prepared);
        builder.addOperationMapping(mapping);
        // The builder holding the saved mapping is put under "_ui_ModelBuilder". Together with
        // UIReEntrantMode, this makes open treat the context as an existing endpoint.
        prepared.setContextObject("_ui_ModelBuilder", builder);
        prepared.setContextObject("UIReEntrantMode", true);
        prepared.setContextObject("UIIsViewMode", viewMode);
        open(false, prepared);
    }

    @Test
    void savedEndpointIsPreselected() {
        reopen(false);
        LinkedList<EditField> action = pages.get("Action").getPageEditFields();
        assertTrue(radio(action, "CreateUpdateDelete"));
        LinkedList<EditField> fields = pages.get("Operation").getPageEditFields();
        assertEquals("PUT", selected(fields, "cloudOperation"));
        assertEquals("Contacts", selected(fields, "module"));
        assertEquals("UpdateRecord", selected(fields, "operation"));
    }

    @Test
    void viewModeOffersOnlyTheSavedChoices() {
        reopen(true);
        LinkedList<EditField> action = pages.get("Action").getPageEditFields();
        // In view mode the third field of the Action page is a group. Its first field is expected
        // to be the saved option alone.
        IGroupObject only = (IGroupObject) action.get(2).getObject();
        assertEquals(3, action.size());
        assertEquals("API_OPTION_CreateUpdateDelete", only.getEditFields().get(0).getName());
        LinkedList<EditField> fields = pages.get("Operation").getPageEditFields();
        // In view mode the verb list is expected to hold only the label "Update", not the full
        // POST, DELETE and PUT list.
        assertEquals(List.of("Update"), options(fields, "cloudOperation"));
        assertEquals("Contacts", selected(fields, "module"));
        assertEquals("UpdateRecord", selected(fields, "operation"));
    }
}
