/*
 * A wizard page that offers two radio options, Query and CreateUpdateDelete, and keeps the choice
 * in the plugin context under SELECTED_API. getPageEditFields adds a header and a separator, then
 * presets the choice from the first stored operation mapping when one exists. initActions settles
 * the choice and builds the option list, trimming it to the chosen entry in view mode, and
 * addActionOptions renders one radio-and-description group per option. getUpdatedEditPages updates
 * SELECTED_API and sets apiChange when an option is clicked. validatePage requires a selected
 * radio and stores its label as SELECTED_API_LABEL.
 */
package lansavia.designtime.ui;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Properties;

import oracle.tip.tools.adapters.cloud.api.CloudAdapterException;
import oracle.tip.tools.adapters.cloud.api.CloudAdapterPageState;
import oracle.tip.tools.adapters.cloud.api.ICloudAdapterPage;
import oracle.tip.tools.adapters.cloud.impl.AbstractCloudAdapterPage;
import oracle.tip.tools.adapters.cloud.utils.CloudAdapterUtils;
import oracle.tip.tools.ide.adapters.cloud.api.metadata.OperationMapping;
import oracle.tip.tools.ide.adapters.cloud.api.plugin.AdapterPluginContext;
import oracle.tip.tools.ide.adapters.cloud.api.service.LoggerService;
import oracle.tip.tools.presentation.uiobjects.sdk.EditField;
import oracle.tip.tools.presentation.uiobjects.sdk.IGroupObject;
import oracle.tip.tools.presentation.uiobjects.sdk.ILabelObject;
import oracle.tip.tools.presentation.uiobjects.sdk.ISelectBooleanRadioObject;
import oracle.tip.tools.presentation.uiobjects.sdk.ISelectItem;
import oracle.tip.tools.presentation.uiobjects.sdk.SeparatorObject;
import oracle.tip.tools.presentation.uiobjects.sdk.TextAreaObject;
import oracle.tip.tools.presentation.uiobjects.sdk.UIError;
import oracle.tip.tools.presentation.uiobjects.sdk.UIFactory;

import lansavia.util.LansaViaCloudAdapterText;
import lansavia.util.LansaViaUtil;

public class LansaViaCloudActionPage extends AbstractCloudAdapterPage {

    /**
     * Stays null when the context has no service registry.
     */
    private LoggerService logger;
    /**
     * Never null after construction, because an empty Properties replaces a null result.
     */
    private Properties props;
    private Locale locale;
    protected AdapterPluginContext adapterPluginContext;
    /**
     * Row counter shared by every field added on this page. It starts at 1 and is never reset, so
     * a second call to getPageEditFields continues from where the first one stopped.
     */
    private int fieldRowIdx;
    /**
     * Set only when stored operation mappings exist; otherwise it keeps any earlier value or stays
     * null.
     */
    private String selectedAPI;
    public static final String HELP_ID = "ICSGR-GUID-A309B9CF-96FF-4458-B818-CD41998A0A4A";

    public LansaViaCloudActionPage(AdapterPluginContext context) {
        this.adapterPluginContext = context;
        fieldRowIdx = 1;
        if (adapterPluginContext.getServiceRegistry() != null) {
            this.logger = (LoggerService)
                    adapterPluginContext.getServiceRegistry().getService(LoggerService.class);
        }
        locale = CloudAdapterUtils.getLocale(adapterPluginContext);
        props = LansaViaUtil.getOperationProperties(adapterPluginContext);
        if (props == null) {
            props = new Properties();
        }
    }

    @Override
    public String getPageId() {
        // The same id is used as the error key in validatePage.
        return "Action";
    }

    public String getPageName() {
        return LansaViaCloudAdapterText.getString(locale, "lansavia.cloudadapter.action.page.name");
    }

    public String getPageTitle() {
        return LansaViaCloudAdapterText.getString(locale, "lansavia.action.page.title");
    }

    public String getHelpId() {
        return HELP_ID;
    }

    public String getWelcomeText() {
        return LansaViaCloudAdapterText.getString(locale, "lansavia.action.page.welcome.text");
    }

    /**
     * Field order matters: the header label and separator sit at indexes 0 and 1, and one group
     * per option follows. validatePage depends on this and starts scanning at index 2.
     */
    public LinkedList<EditField> getPageEditFields() throws CloudAdapterException {
        LinkedList<EditField> currentPageFields = new LinkedList<EditField>();

        ILabelObject bodyHeaderLabel = UIFactory.createLabelObject(null,
                LansaViaCloudAdapterText.getString(locale, "lansavia.action.select.text.label"),
                ILabelObject.Alignment.LEFT);
        currentPageFields.add(UIFactory.createEditField("API_OPTION_BODY_HEADER", null, null, false,
                false, bodyHeaderLabel, EditField.LabelFieldLayout.ONE_ROW_LAYOUT, null, fieldRowIdx++));
        currentPageFields.add(UIFactory.createEditField("API_OPTION_BODY_HEADER_SEPARATOR", null,
                null, false, false, new SeparatorObject(), EditField.LabelFieldLayout.ONE_ROW_LAYOUT, null, fieldRowIdx++));

        List<OperationMapping> operationMapping = LansaViaUtil.getOperationMappings(adapterPluginContext);
        if(Objects.nonNull(operationMapping) && !operationMapping.isEmpty()) {
            // any stored action other than Query maps to the combined CreateUpdateDelete option
            selectedAPI = (String) operationMapping.get(0).getOperationProperties().get("Action");
            // Only the exact value Query stays Query; for example, a stored Create becomes
            // CreateUpdateDelete.
            if (selectedAPI.equals("Query")){
                selectedAPI = "Query";
            }else {
                selectedAPI = "CreateUpdateDelete";
            }
        }
        List<ISelectItem> actions = new ArrayList<ISelectItem>();
        // The parameter shadows the field, so fallbacks assigned inside initActions never change
        // the field.
        initActions(actions,selectedAPI);
        addActionOptions(currentPageFields, actions);
        return currentPageFields;
    }

    private void initActions(List<ISelectItem> actions,String selectedAPI){

        // apiChange is reset to false on each render; getUpdatedEditPages sets it to true.
        adapterPluginContext.setContextObject("apiChange",false);
        // The choice is resolved in order: the value from the operation mapping, then
        // getSelectedValue for SELECTED_API, then Query.
        if(LansaViaUtil.isEmptyOrNull(selectedAPI)){
            selectedAPI = LansaViaUtil.getSelectedValue(adapterPluginContext, props, "SELECTED_API");
        }

        if (selectedAPI == null) {
            selectedAPI = "Query";
        }

        adapterPluginContext.setContextObject("SELECTED_API", selectedAPI);

        ISelectItem query = UIFactory.createSelectItem
                ("Query", LansaViaCloudAdapterText.getString(locale, "lansavia.action.page.QUERYRadiobuttonValue"),
                        LansaViaCloudAdapterText.getString(locale, "lansavia.action.page.QUERYRadiobuttonDescription"));
        actions.add(query);

        ISelectItem createUpdateDelete = UIFactory.createSelectItem("CreateUpdateDelete", LansaViaCloudAdapterText.getString(locale, "lansavia.action.page.CreateUpdateDeleteRadiobuttonValue"),
                LansaViaCloudAdapterText.getString(locale, "lansavia.action.page.CreateUpdateDeleteRadiobuttonDescription"));
        actions.add(createUpdateDelete);

        // A missing UIIsViewMode counts as false. In view mode only the option matching the choice
        // is kept, rebuilt as a new item. If none matches, both options remain.
        Boolean isViewMode = adapterPluginContext.getContextObject("UIIsViewMode") != null ?
                (Boolean) adapterPluginContext.getContextObject("UIIsViewMode") : false;
        if (isViewMode) {
            for (int i = 0; i < actions.size(); i++) {
                if (actions.get(i).getValue().equals(selectedAPI)) {
                    ISelectItem action = actions.get(i);
                    ISelectItem selectItem = UIFactory.createSelectItem(action.getValue(), action.getFormattedValue(), action.getDescription());
                    actions.clear();
                    actions.add(selectItem);
                    break;
                }
            }
        }
    }

    private void addActionOptions(LinkedList<EditField> fields, List<ISelectItem> actions) {
        final String groupName = "actionGroup";
        String selectedOption;

        // The choice is read again through getSelectedValue instead of being taken from
        // initActions, and the result overwrites SELECTED_API in the context.
        selectedOption = LansaViaUtil.getSelectedValue(adapterPluginContext, props, "SELECTED_API");
        adapterPluginContext.setContextObject("SELECTED_API", selectedOption);
        int i = 1;
        for (ISelectItem action : actions) {
            final String name = action.getValue();
            String displayName = action.getFormattedValue();
            final String desc = action.getDescription();
            // A radio is selected when it matches the choice, or when there is no choice and it is
            // the first item. For example, a null choice selects Query, while CreateUpdateDelete
            // selects only the second radio.
            boolean isSelected = ((selectedOption == null || selectedOption.isEmpty()) && i == 1) || (name.equals(selectedOption));
            LinkedList<EditField> grpFields = new LinkedList<EditField>();

            ISelectBooleanRadioObject radio = ISelectBooleanRadioObject.Factory.createSelectBooleanObject(isSelected, groupName, "");
            // The radio and its description share one row index; the postfix increment on the
            // description moves the counter on for the next option.
            grpFields.add(UIFactory.createEditField("API_OPTION_" + name, null, null, false, false, radio, EditField.LabelFieldLayout.ONE_ROW_LAYOUT, null, fieldRowIdx));
            TextAreaObject textArea = UIFactory.createTextArea(desc, 100, 2, true);
            grpFields.add(UIFactory.createEditField("API_OPTION_LABEL_" + name, displayName , null, false, false,
                    textArea, EditField.LabelFieldLayout.TWO_ROW_LAYOUT, null, fieldRowIdx++));

            final IGroupObject radioGrp = UIFactory.createGroupObject(grpFields);
            // Field names carry the option value, such as API_OPTION_Query, which
            // getUpdatedEditPages matches with contains.
            fields.add(UIFactory.createEditField("API_GROUP_" + name, null, null, false, false, radioGrp,
                    EditField.LabelFieldLayout.TWO_ROW_LAYOUT, null));
            ++i;

        }

    }

    public LinkedHashMap<String, ICloudAdapterPage> getChildrenEditPages() {
        // This page has no child pages.
        return null;
    }

    public CloudAdapterPageState updateBackEndModel(LinkedHashMap<String, ICloudAdapterPage>
                                                            wizardPages, LinkedList<EditField> currentPageFields) throws CloudAdapterException {
        return new CloudAdapterPageState(false, wizardPages, currentPageFields);
    }

    public CloudAdapterPageState getUpdatedEditPages(LinkedHashMap<String, ICloudAdapterPage>
                                                             wizardPages, LinkedList<EditField> currentPageFields, String fieldName) throws CloudAdapterException {
        // Any field event marks the API as changed, even one that leaves SELECTED_API as it was.
        adapterPluginContext.setContextObject("apiChange",true);

        if (fieldName != null) {
            // A field name containing neither option value leaves SELECTED_API unchanged.
            if (fieldName.contains("CreateUpdateDelete")){
                adapterPluginContext.setContextObject("SELECTED_API", "CreateUpdateDelete");
            } else if (fieldName.contains("Query")){
                adapterPluginContext.setContextObject("SELECTED_API", "Query");
            }
        }

        return new CloudAdapterPageState(false, wizardPages, currentPageFields);
    }

    public LinkedHashMap<String, UIError[]> validatePage
            (LinkedHashMap<String, ICloudAdapterPage> wizardPages, LinkedList<EditField> currentPageFields) throws CloudAdapterException {

        boolean apiOptionSelected = false;
        int size = currentPageFields.size();
        // Each field after the header is cast to a group whose first field is the radio and whose
        // second is the labelled description; any other layout makes these casts fail. The scan
        // stops at the first selected radio.
        for (int i = 2; i < size; i++) {
            IGroupObject radioGrpObj = (IGroupObject) currentPageFields.get(i).getObject();
            LinkedList<EditField> singleRadioGrpFields = radioGrpObj.getEditFields();
            ISelectBooleanRadioObject radioObj =
                    (ISelectBooleanRadioObject) singleRadioGrpFields.get(0).getObject();
            if (radioObj.isSelected()) {
                apiOptionSelected = true;
                // The label is the option's formatted display value set in addActionOptions.
                String radioFormattedDispVal = singleRadioGrpFields.get(1).getLabel();
                adapterPluginContext.setContextObject("SELECTED_API_LABEL", radioFormattedDispVal);
                break;
            }
        }

        LinkedHashMap<String, UIError[]> errorMap = new LinkedHashMap<String, UIError[]>();
        // The error is keyed by the page id Action.
        if (!apiOptionSelected) {
            UIError[] errors = {
                    new UIError(null, LansaViaCloudAdapterText.getString(locale, "lansavia.adapter.ApiOption.page.errorAPInotselected"))
            };
            errorMap.put(getPageId(), errors);
        }


        return errorMap;

    }
}
