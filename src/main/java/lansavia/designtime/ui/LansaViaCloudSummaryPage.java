/*
 * A summary page that shows the chosen action, module and operation in text boxes, under an empty
 * request summary box and a separator. It reads these values from the plugin context, where
 * earlier wizard pages stored them under SELECTED_API, selectedModule and selectedOp. The locale
 * is captured in the constructor, while the title and welcome text are looked up without a locale
 * argument.
 */
package lansavia.designtime.ui;

import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.Locale;

import oracle.tip.tools.adapters.cloud.api.CloudAdapterException;
import oracle.tip.tools.adapters.cloud.api.ICloudAdapterPage;
import oracle.tip.tools.adapters.cloud.impl.CloudAdapterSummaryPage;
import oracle.tip.tools.adapters.cloud.utils.CloudAdapterUtils;
import oracle.tip.tools.ide.adapters.cloud.api.plugin.AdapterPluginContext;
import oracle.tip.tools.presentation.uiobjects.sdk.EditField;
import oracle.tip.tools.presentation.uiobjects.sdk.ISeparatorObject;
import oracle.tip.tools.presentation.uiobjects.sdk.TextBoxObject;
import oracle.tip.tools.presentation.uiobjects.sdk.UIFactory;
import oracle.tip.tools.presentation.uiobjects.sdk.UIObject;

import lansavia.util.LansaViaCloudAdapterText;
import lansavia.util.LansaViaUtil;

public class LansaViaCloudSummaryPage extends CloudAdapterSummaryPage {

    private Locale locale;
    public static final String HELP_ID = "ICSGR-GUID-B4590C36-078F-41A9-A670-345D21197835";
    /**
     * Field names for the three summary rows.
     */
    private static final String MODULE_NAME_FIELD = "modNameField";
    private static final String OPERATION_NAME_FIELD = "opNameField";
    private static final String ACTION_FIELD = "actionNameField";
    /**
     * Recomputed from the context on every call to getPageEditFields.
     */
    private String selectedModule;
    private String selectedOperation;


    public LansaViaCloudSummaryPage(AdapterPluginContext adapterPluginContext) {
        super(adapterPluginContext);
        this.locale = CloudAdapterUtils.getLocale(adapterPluginContext);
    }

    /**
     * The summary page has no child pages.
     */
    public LinkedHashMap<String, ICloudAdapterPage> getChildrenEditPages() {
        return null;
    }

    public String getHelpId() {
        return HELP_ID;
    }

    @Override
    public String getPageTitle() {
        return LansaViaCloudAdapterText.getString("lansavia.summary.title");
    }

    @Override
    public String getWelcomeText() {
        return LansaViaCloudAdapterText.getString("lansavia.summary.page.welcome.text");
    }

    /**
     * Fields are added in a fixed order: the request summary box, the separator, then the action,
     * module and operation rows.
     */
    public LinkedList<EditField> getPageEditFields() throws CloudAdapterException {

        // An empty box whose label serves as the section heading; row index -1 is passed for it
        // instead of a row position.
        TextBoxObject textObj = UIFactory.createTextBox("", true);
        LinkedList<EditField> fields = new LinkedList<EditField>();
        fields.add(UIFactory.createEditField("requestSummary",
                LansaViaCloudAdapterText.getString(CloudAdapterUtils.getLocale(adapterPluginContext),
                        "lansavia.summary.page.request"),
                "", false, false, textObj,
                EditField.LabelFieldLayout.ONE_ROW_LAYOUT, null, -1,
                EditField.LabelFieldAlignment.LEFT_LEFT));

        ISeparatorObject separatorObject = UIFactory.createSeparatorObject();
        fields.add(UIFactory.createEditField("separator", null, null, separatorObject));


        // SELECTED_API is written by the action page. It is shown as is, without the humanizeName
        // pass that module and operation get.
        String selectedAction = (String) adapterPluginContext.getContextObject("SELECTED_API");

        // Module and operation names go through humanizeName before display, so they can differ
        // from the raw context values.
        selectedModule = LansaViaUtil.humanizeName((String) adapterPluginContext.getContextObject("selectedModule"));
        selectedOperation = LansaViaUtil.humanizeName((String) adapterPluginContext.getContextObject("selectedOp"));

        UIObject actionObj = UIFactory.createTextBox(selectedAction, true);
        UIObject modObj = UIFactory.createTextBox(selectedModule, true);
        UIObject opObj = UIFactory.createTextBox(selectedOperation, true);


        // The same text key fills both the label argument and the text argument after it.
        fields.add(UIFactory.createEditField(ACTION_FIELD,
                LansaViaCloudAdapterText.getString(CloudAdapterUtils.getLocale(adapterPluginContext),
                        "lansavia.summary.page.selected.action"),
                LansaViaCloudAdapterText.getString(CloudAdapterUtils.getLocale(adapterPluginContext),
                        "lansavia.summary.page.selected.action"),
                false, false, actionObj,
                EditField.LabelFieldAlignment.LEFT_LEFT, EditField.LabelFieldLayout.ONE_ROW_LAYOUT));
        fields.add(UIFactory.createEditField(MODULE_NAME_FIELD,
                LansaViaCloudAdapterText.getString(CloudAdapterUtils.getLocale(adapterPluginContext),
                        "lansavia.summary.page.selected.module"),
                LansaViaCloudAdapterText.getString(CloudAdapterUtils.getLocale(adapterPluginContext),
                        "lansavia.summary.page.selected.module"),
                false, false, modObj,
                EditField.LabelFieldAlignment.LEFT_LEFT, EditField.LabelFieldLayout.ONE_ROW_LAYOUT));
        fields.add(UIFactory.createEditField(OPERATION_NAME_FIELD,
                LansaViaCloudAdapterText.getString(CloudAdapterUtils.getLocale(adapterPluginContext),
                        "lansavia.summary.page.selected.operation"),
                LansaViaCloudAdapterText.getString(CloudAdapterUtils.getLocale(adapterPluginContext),
                        "lansavia.summary.page.selected.operation"),
                false, false, opObj,
                EditField.LabelFieldAlignment.LEFT_LEFT, EditField.LabelFieldLayout.ONE_ROW_LAYOUT));

        return fields;
    }

}
