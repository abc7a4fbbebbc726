/*
 * Builds the operation-selection wizard page of a cloud adapter from the application model and the
 * adapter's stored operation mappings. listCamOperations splits the model's "HttpOprMap" source
 * artifact into GET, POST, DELETE and PUT operation lists. getPageEditFields picks a layout from
 * the "SELECTED_API" and "UIIsViewMode" context values, and restores earlier choices from the
 * first stored mapping unless the API has changed. The createSelect* methods fill the shared item
 * lists and selection fields that the configure and view-mode methods then render, so they must
 * run first. getUpdatedEditPages reacts to field edits and publishes the choices as the
 * "selectedModule", "selectedOp" and "action_op" context objects.
 */
package lansavia.designtime.ui;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Properties;
import java.util.Set;
import java.util.TreeSet;
import java.util.stream.Collectors;

import oracle.tip.tools.adapters.cloud.api.CloudAdapterException;
import oracle.tip.tools.adapters.cloud.api.CloudAdapterPageState;
import oracle.tip.tools.adapters.cloud.api.ICloudAdapterPage;
import oracle.tip.tools.adapters.cloud.impl.CloudAdapterOperationsPage;
import oracle.tip.tools.adapters.cloud.utils.CloudAdapterUtils;
import oracle.tip.tools.ide.adapters.cloud.api.metadata.OperationMapping;
import oracle.tip.tools.ide.adapters.cloud.api.model.CloudApplicationModel;
import oracle.tip.tools.ide.adapters.cloud.api.model.CloudDataObjectNode;
import oracle.tip.tools.ide.adapters.cloud.api.model.CloudOperationNode;
import oracle.tip.tools.ide.adapters.cloud.api.plugin.AdapterPluginContext;
import oracle.tip.tools.ide.adapters.cloud.api.service.LoggerService;
import oracle.tip.tools.ide.adapters.cloud.impl.metadata.model.rest.RESTCloudOperationNodeImpl;
import oracle.tip.tools.presentation.uiobjects.sdk.EditField;
import oracle.tip.tools.presentation.uiobjects.sdk.ISelectItem;
import oracle.tip.tools.presentation.uiobjects.sdk.SelectObject;
import oracle.tip.tools.presentation.uiobjects.sdk.SeparatorObject;
import oracle.tip.tools.presentation.uiobjects.sdk.TextAreaObject;
import oracle.tip.tools.presentation.uiobjects.sdk.UIError;
import oracle.tip.tools.presentation.uiobjects.sdk.UIFactory;
import oracle.tip.tools.presentation.uiobjects.sdk.UIObject;

import lansavia.designtime.Module;
import lansavia.util.LansaViaCloudAdapterText;
import lansavia.util.LansaViaUtil;

/**
 * Wizard page for choosing a LansaVia module and operation. The Query API gets module and
 * operation lists; the CreateUpdateDelete API first gets a Create/Delete/Update radio group that
 * decides which operation list is shown.
 */
public class LansaViaCloudOperationPage extends CloudAdapterOperationsPage {

  private LoggerService logger;
  private Properties props;
  private Locale locale;
  /**
   * Read from the "UIReEntrantMode" context object; the constructor defaults it to FALSE.
   */
  private Boolean reEdit;

  protected AdapterPluginContext adapterPluginContext;
  public static final String HELP_ID = "ICSGR-GUID-5E4CB9C4-DF5C-4169-9BDC-90ED52C60597";
  /**
   * HTTP verb key ("POST", "DELETE" or "PUT") of the chosen Create/Delete/Update option; it picks
   * which verb list feeds the operation list.
   */
  String selectedVerbOp;
  /**
   * The four verb lists are set by listCamOperations; a list stays null if the model's map has no
   * entry for that verb.
   */
  private List<CloudOperationNode> getOp;
  private List<CloudOperationNode> postOp;
  private List<CloudOperationNode> deleteOp;
  private List<CloudOperationNode> putOp;
  private boolean isViewMode;
  /**
   * Rebuilt by createSelectOperation and createSelectModule, then read by the configure and
   * view-mode builders.
   */
  private List<ISelectItem> selectOperation = new ArrayList<ISelectItem>();
  private List<ISelectItem> selectModule = new ArrayList<ISelectItem>();
  /**
   * Current module and operation choices; the createSelect* methods set them and fall back to the
   * first list item when given null.
   */
  private String  selectedOperation;
  private String  selectedModule;
  private String  selectedAction;

  public LansaViaCloudOperationPage(AdapterPluginContext context) {

    super(context);
    this.adapterPluginContext = context;
    // Without a service registry the logger stays null.
    if (this.adapterPluginContext.getServiceRegistry() != null) {
      logger = (LoggerService)adapterPluginContext.getServiceRegistry().getService(LoggerService.class);
    }
    this.locale = CloudAdapterUtils.getLocale(adapterPluginContext);
    
    // View mode is taken only when the context holds a Boolean; any other value leaves it false.
    Object viewContext = adapterPluginContext.getContextObject("UIIsViewMode"); 
    if(viewContext instanceof Boolean)
    this.isViewMode = (boolean) viewContext;
    this.props = LansaViaUtil.getOperationProperties(adapterPluginContext);
    // A null result from the utility is replaced by empty properties, so props is never null after
    // construction.
    if (props == null) {
      props = new Properties();
    }
    this.reEdit = (Boolean)adapterPluginContext.getContextObject("UIReEntrantMode");
    // The flag is stored back into the context so that later reads of "UIReEntrantMode" find FALSE
    // instead of null.
    if (this.reEdit == null) {
      this.reEdit = Boolean.FALSE;
      adapterPluginContext.setContextObject(
          "UIReEntrantMode", this.reEdit
      );
    }
  }

  @Override
  public String getPageId() {

    return "Operation";
  }

  @Override
  public String getPageName() {

    return LansaViaCloudAdapterText.getString(this.locale, "lansavia.cloudadapter.operation.page.name");
  }
  
  @Override
  public String getPageTitle() {

    return LansaViaCloudAdapterText.getString(
      this.locale, "lansavia.operation.page.title"
    );
  }

  @Override
  public String getHelpId() {

    return HELP_ID;
  }

  @Override
  public String getWelcomeText() {
    return LansaViaCloudAdapterText.getString(
        this.locale, "lansavia.operation.page.welcome.text"
      );
  }

  @Override
  public LinkedList<EditField> getPageEditFields() throws CloudAdapterException {
    // The verb lists must be refreshed first, because every createSelectOperation and selectVerbOp
    // call below reads them.
    listCamOperations();
    LinkedList<EditField> currentPageFields = new LinkedList<EditField>();

    List<OperationMapping> operationMapping = LansaViaUtil.getOperationMappings(adapterPluginContext);
    // Set by an earlier page; the checks below call equalsIgnoreCase on it, so the page expects it
    // to be present.
    String selectedAPI = (String) this.adapterPluginContext
        .getContextObject("SELECTED_API");
      
     
        if (selectedAPI.equalsIgnoreCase("Query")) {
        	if(!isViewMode) {
            if (!(LansaViaUtil.isOperationMappingEmpty(operationMapping))) {
              // Restores the first stored mapping's choices. Example: stored Action "Query",
              // SELECTED_API "Query" and apiChange false keep the saved module and operation.
              selectedOperation = (String) operationMapping.get(0).getOperationProperties().get("Operation");
              selectedModule = (String) operationMapping.get(0).getOperationProperties().get("Module");
              selectedAction = (String) operationMapping.get(0).getOperationProperties().get("Action");
              // A stored action that differs from the current API, or an apiChange flag of true,
              // drops the saved choices so both lists fall back to their first item.
              if (!(this.adapterPluginContext.getContextObject("SELECTED_API").toString().equals(selectedAction))
                  || this.adapterPluginContext.getContextObject("apiChange").equals(true)) {
                selectedOperation = null;
                selectedModule = null;
              }
              // createSelectModule must run before configureModuleListUI, since it sets the
              // selectModule list and selectedModule field that the UI object is built from.
              createSelectModule(currentPageFields, selectedModule);
              configureModuleListUI(currentPageFields, selectModule, selectedModule,0);
              createSeparator(currentPageFields, "255px", "objectOperationVerticalSeperator", "    ", 0);
              // The Query API offers only operations from the GET list.
              createSelectOperation(getOp, selectedOperation);
              configureOperations(currentPageFields, selectOperation, selectedOperation,0);
            }
            else {
              createSelectModule (currentPageFields,null);
              configureModuleListUI(currentPageFields, selectModule, selectedModule,0);
              createSeparator(currentPageFields, "255px", "objectOperationVerticalSeperator", "    ", 0);
              createSelectOperation(getOp, null);
              configureOperations(currentPageFields, selectOperation, selectedOperation,0);
            }
          }
        	else {
        		// View mode reads the first mapping with no emptiness check, so a stored mapping
        		// is expected to exist.
        		selectedOperation = (String) operationMapping.get(0).getOperationProperties().get("Operation");
          	 selectedModule = (String) operationMapping.get(0).getOperationProperties().get("Module");
            createSelectModule (currentPageFields,selectedModule);
            createSelectOperation(getOp, selectedOperation);
            // Read-only layout: module on row 0, operation on row 1.
            createViewModeModuleComponent(currentPageFields, selectModule,selectedModule,0);
            createViewModeOperationComponent(currentPageFields, selectOperation,selectedOperation,1);
          }
        }
        if (selectedAPI.equalsIgnoreCase("CreateUpdateDelete")) {
            if(!isViewMode) {
            	  if (!(LansaViaUtil.isOperationMappingEmpty(operationMapping))) {
            	          	// HttpVerb restores which radio option was chosen; Action is the value
            	          	// compared against the API.
            	          	selectedVerbOp = (String) operationMapping.get(0).getOperationProperties().get("HttpVerb");
                  	    selectedOperation = (String) operationMapping.get(0).getOperationProperties().get("Operation");
                  	    selectedModule = (String) operationMapping.get(0).getOperationProperties().get("Module");
                  	    selectedAction = (String) operationMapping.get(0).getOperationProperties().get("Action");
                  	    // A stored action of POST, DELETE or PUT is normalized so it can match
                  	    // SELECTED_API. Example: Action "PUT" becomes "CreateUpdateDelete" and
                  	    // matches when the API is unchanged.
                  	    if (selectedAction.equalsIgnoreCase("POST") ||
                    	    		selectedAction.equalsIgnoreCase("DELETE") ||
                    	    		selectedAction.equalsIgnoreCase("PUT")) {
                    	    	selectedAction = "CreateUpdateDelete";
                    	    }
                          if (this.adapterPluginContext.getContextObject("SELECTED_API").equals(selectedAction) &&
                          		    !this.adapterPluginContext.getContextObject("apiChange").equals(true)) {
                            // The radio group, its description and a separator take rows 0 to 2,
                            // so the module and operation lists go on row 3.
                            opCrudAction(currentPageFields, selectedVerbOp);
                          	createSelectModule (currentPageFields, selectedModule);
                          	configureModuleListUI(currentPageFields, selectModule, selectedModule,3);
                          	createSeparator(currentPageFields, "255px", "objectOperationVerticalSeperator", "    ", 3);
                          	// Picks the verb's operation list while keeping the restored
                          	// selectedOperation.
                          	selectVerbOp(selectedVerbOp);
                          	configureOperations(currentPageFields, selectOperation, selectedOperation,3);
                          }
                          else {
                          	selectedOperation = null;
                        	  selectedModule = null;
                        	  // With the saved choices cleared, the two-argument selectVerbOp
                        	  // defaults to the first verb that has operations and builds the
                        	  // radio group and both lists.
                        	  selectVerbOp(currentPageFields,null);
                        	  configureModuleListUI(currentPageFields, selectModule, selectedModule,3);
                        	  createSeparator(currentPageFields, "255px", "objectOperationVerticalSeperator", "    ", 3);
                        	  configureOperations(currentPageFields, selectOperation, selectedOperation,3);
                          }
                  }
                 else {
                	 // With no stored mapping, the same defaulting path is used.
                	 selectVerbOp(currentPageFields,null);
                	 configureModuleListUI(currentPageFields, selectModule, selectedModule,3);
                   createSeparator(currentPageFields, "255px", "objectOperationVerticalSeperator", "    ", 3);
                   configureOperations(currentPageFields, selectOperation, selectedOperation,3);
                 }
            }
        	  else {
        		// View-mode CRUD layout: verb on row 0, module on row 1, operation on row 2.
        		selectedVerbOp = (String) operationMapping.get(0).getOperationProperties().get("HttpVerb");
        	    selectedOperation = (String) operationMapping.get(0).getOperationProperties().get("Operation");
        	    selectedModule = (String) operationMapping.get(0).getOperationProperties().get("Module");
        	    createViewModeSelectVerbComponent(currentPageFields, selectedVerbOp);
              createSelectModule (currentPageFields,selectedModule);
              selectVerbOp(selectedVerbOp);
              createViewModeModuleComponent(currentPageFields, selectModule,selectedModule,1);
              createViewModeOperationComponent(currentPageFields, selectOperation,selectedOperation,2);
        	  }
      }	  
    
    return currentPageFields;
  }
  /**
   * Shows the stored verb as a one-item select holding its Create/Delete/Update label; the value,
   * label and description of the item are all that label.
   */
  private void createViewModeSelectVerbComponent(
	      LinkedList<EditField> editFields, String selectedOpVerb) {
		    Map<String, String> opVerbDesMap = new HashMap<String, String>();
		    opVerbDesMap.put("POST","Create records based on a selected operation, e.g., create inbound shipment, confirm transport");
		    opVerbDesMap.put("DELETE","Delete records based on a selected operation, e.g., cancel shipment");
		    opVerbDesMap.put("PUT","Update records based on a selected operation, e.g., update an inbound shipment, put transport details");
		    
		   
		    Map<String, String> opVerbMap = new HashMap<String, String>();
		      opVerbMap.put("POST", "Create");
		      opVerbMap.put("DELETE", "Delete");
		      opVerbMap.put("PUT", "Update");
		    
		    List<ISelectItem> operationObjs = new ArrayList<>();
		    
		    Set<String> verbsObj = new TreeSet<String>();
		    verbsObj.add(opVerbMap.get(selectedOpVerb));
		    operationObjs = verbsObj.stream().map(verb -> UIFactory
		            .createSelectItem(verb, verb,verb))
		          .collect(Collectors.toList());
		    
		    createViewSelectVerbComponent(editFields, operationObjs, opVerbMap.get(selectedOpVerb), 0);
		  }
  /**
   * Uses the "cloudOperation" field name, the same one the editable radio group in
   * createSelectVerbComponent uses.
   */
  private void createViewSelectVerbComponent(
	      LinkedList<EditField> editFields, List<ISelectItem> selectOptions, String selectedOption, int row) {
    UIObject verbObj = UIFactory.createSelectObject(
      selectOptions, false, "", selectedOption,
      true, false,"", null, null, null,
      8
    );
    LansaViaUtil.createOrUpdateField(
      editFields, "cloudOperation",
      LansaViaCloudAdapterText.getString(this.locale, "lansavia.operations.page.cloud.operation.label"), null, false, false,
      verbObj, EditField.LabelFieldLayout.ONE_ROW_LAYOUT,null,  row, EditField.LabelFieldAlignment.LEFT_LEFT
    );
  }
  /**
   * Unlike configureModuleListUI, it passes no description-window or filter text and uses a
   * one-row layout.
   */
  private void createViewModeModuleComponent(LinkedList<EditField> editFields, List<ISelectItem> selectModule,
	      String selectedModule, int row) {
    
    UIObject opObj = UIFactory.createSelectObject(
      selectModule, false, "", selectedModule,
      true, false,"", null, null, null,
      8
    );
    LansaViaUtil.createOrUpdateField(
	      editFields, "module", LansaViaCloudAdapterText.getString(this.locale, "lansavia.cloudadapter.api.page.select.module.label"), null, true, false,
	      opObj, EditField.LabelFieldLayout.ONE_ROW_LAYOUT,null,  row, EditField.LabelFieldAlignment.LEFT_LEFT
    );
  }
  
  /**
   * Chooses the verb list for the current selectedOperation: "POST" and "DELETE" match
   * case-insensitively, and any other non-null verb falls through to the PUT list.
   */
  private void selectVerbOp(String httpVerb) {
  	if(httpVerb.equalsIgnoreCase("POST")) {
	  		createSelectOperation(postOp,selectedOperation);
  	}
  	else if(httpVerb.equalsIgnoreCase("DELETE")) {
	  		createSelectOperation(deleteOp,selectedOperation);
  	}
  	else {
	  		createSelectOperation(putOp,selectedOperation);
  	}
  }
  
  /**
   * Read-only counterpart of configureOperations, on the "operation" field name with a one-row
   * layout.
   */
  private void createViewModeOperationComponent(LinkedList<EditField> editFields, List<ISelectItem> selectOperation,
      String selectedOperation,int row) {
    
    UIObject opObj = UIFactory.createSelectObject(
    		selectOperation, false, "", selectedOperation,
      true, false,"", null, null, null,
      8
    );
    LansaViaUtil.createOrUpdateField(
        editFields, "operation", LansaViaCloudAdapterText.getString(this.locale, "lansavia.cloudadapter.api.page.select.operation.label"), null, true, false,
        opObj, EditField.LabelFieldLayout.ONE_ROW_LAYOUT,null,  row, EditField.LabelFieldAlignment.LEFT_LEFT
    );
  }
  
  
  private void createSeparator(LinkedList<EditField> pageEditFields, String height,
		  String name, String label, int rowId) {

	    // A null height gives a separator built with its default constructor.
	    UIObject objOperSeparator = (height == null) ? new SeparatorObject() : new SeparatorObject(height);
	    LansaViaUtil.createOrUpdateField(
	      pageEditFields, name, label, null, false, true,
	      objOperSeparator, EditField.LabelFieldLayout.ONE_ROW_LAYOUT, null, rowId, EditField.LabelFieldAlignment.LEFT_LEFT
	    );
	  }

  
  /**
   * Builds the module items from every Module constant, with each label as the value and its
   * description as the tooltip text. Labels that appear twice collapse into one entry, and the
   * last constant's description wins.
   */
  private void createSelectModule(LinkedList<EditField> currentPageFields, String selectedModuleNewValue) {

    CloudApplicationModel cam = this.adapterPluginContext.getCloudApplicationModel();
    Map<String, String> module = new HashMap<String,String>();
    for (Module m: Module.values()) {
    	module.put(m.getLabel(), m.getModuleDescription());
    }
    // The HashSet sets the list order, which follows hash iteration and not enum declaration
    // order.
    Set<String> moduleNames = new HashSet<String>();
    for (String name : module.keySet()) {
    			moduleNames.add(name);
    }
    selectModule = 
    		moduleNames.stream().map(mod -> {
    		    	// The displayed text is the humanized label, while the item value stays the
    		    	// raw label.
    		    	String formatted = LansaViaUtil.humanizeName(mod);
    			      return UIFactory.createSelectItem(mod,formatted,module.get(mod));
    			    })
      .collect(Collectors.toList());
    
    if(selectedModuleNewValue == null) {
    	// The default is the first item in that hash order, so at least one Module constant must
    	// exist.
    	selectedModule = selectModule.get(0).getValue().toString();
    	}
    else {
    	selectedModule = selectedModuleNewValue;
    }
    adapterPluginContext.setContextObject("selectedModule", selectedModule);
    
  }
  
  /**
   * Editable module list with description-window and filter texts on a two-row layout; its field
   * name "module" is what getUpdatedEditPages matches.
   */
  private void configureModuleListUI(LinkedList<EditField> currentPageFields, List<ISelectItem> selectModule,
		      String selectedModule,int row) {
		    UIObject opObj = UIFactory.createSelectObject(
		    		selectModule, true, 
		        LansaViaCloudAdapterText.getString(
		          this.locale, "lansavia.cloudadapter.api.page.select.api.description.window.label"
		        ), selectedModule, true, true,
		        LansaViaCloudAdapterText.getString(
		          this.locale, "lansavia.cloudadapter.operations.page.select.operation.filter.text"
		        ), null, null, null, 8
		    );
		    LansaViaUtil.createOrUpdateField(
		        currentPageFields, "module", LansaViaCloudAdapterText.getString(this.locale, "lansavia.cloudadapter.api.page.select.module.label"), null, true, false,
		        opObj, EditField.LabelFieldLayout.TWO_ROW_LAYOUT,null,  row,EditField.LabelFieldAlignment.LEFT_LEFT
		    );

		  }
  
  /**
   * Editable operation list on the "operation" field, which getUpdatedEditPages handles.
   */
  private void configureOperations(LinkedList<EditField> currentPageFields, List<ISelectItem> selectOperation,
		      String selectedOperation,int row) {

		    UIObject opObj = UIFactory.createSelectObject(
		    		selectOperation, true, 
		        LansaViaCloudAdapterText.getString(
		          this.locale, "lansavia.cloudadapter.api.page.select.api.description.window.label"
		        ), selectedOperation, true, true,
		        LansaViaCloudAdapterText.getString(
		          this.locale, "lansavia.cloudadapter.operations.page.select.operation.filter.text"
		        ), null, null, null, 8
		    );
		    LansaViaUtil.createOrUpdateField(
		        currentPageFields, "operation", LansaViaCloudAdapterText.getString(this.locale, "lansavia.cloudadapter.api.page.select.operation.label"), null, true, false,
		        opObj, EditField.LabelFieldLayout.TWO_ROW_LAYOUT,null,  row, EditField.LabelFieldAlignment.LEFT_LEFT
		    );

		  }
  
  /**
   * Fills the verb lists by matching each HttpMethod key's string form. The "HttpOprMap" artifact
   * must be present, and a verb missing from the map keeps whatever list an earlier call set.
   */
  public void listCamOperations() {
  	CloudApplicationModel cam = this.adapterPluginContext.getCloudApplicationModel();
  	Map<RESTCloudOperationNodeImpl.HttpMethod,List<CloudOperationNode>> httpOprMap = (Map<RESTCloudOperationNodeImpl.HttpMethod, List<CloudOperationNode>>) cam.getSourceArtifacts().get("HttpOprMap");
  	for(RESTCloudOperationNodeImpl.HttpMethod method : httpOprMap.keySet()) {
  		if (method.toString().equals("GET")) {
  			 getOp = httpOprMap.get(method);
  		}
		if(method.toString().equals("POST")) {
			postOp = httpOprMap.get(method);	
		}
		if(method.toString().equals("DELETE")) {
			deleteOp = httpOprMap.get(method);	
		}
		if(method.toString().equals("PUT")) {
			putOp = httpOprMap.get(method);
			}
	}
  	
  }
  
  /**
   * Builds the Create/Delete/Update radio group only for verbs whose list is non-empty, in POST,
   * DELETE, PUT order. Example: postOp empty and the other two non-empty gives the options Delete
   * and Update. All three lists must be non-null.
   */
  private void opCrudAction(LinkedList<EditField> currentPageFields , String selectedActOp) {
	    List<ISelectItem> operationObjs = new ArrayList<>();
	    Map<String, String> opVerbMap = new LinkedHashMap<String, String>();
	    if (!postOp.isEmpty())
    		opVerbMap.put("POST", "Create");
	    if (!deleteOp.isEmpty())
    		opVerbMap.put("DELETE", "Delete");
	    if (!putOp.isEmpty())
    		opVerbMap.put("PUT", "Update");
	    
	    Map<String, String> opVerbDesMap = new HashMap<String, String>();
	    opVerbDesMap.put("POST","Create records based on a selected operation");
	    opVerbDesMap.put("DELETE","Delete records based on a selected operation");
	    opVerbDesMap.put("PUT","Update records based on a selected operation");
	    
	    
	       // The LinkedHashSet keeps the POST, DELETE, PUT insertion order from the LinkedHashMap.
	       Set<String> verbsObj = new LinkedHashSet<String>();
	       for (Map.Entry<String, String> action : opVerbMap.entrySet()) {
	    	   verbsObj.add(action.getKey());
		    	
	       }
	    operationObjs = verbsObj.stream().map(verb -> UIFactory
	            .createSelectItem(verb, opVerbMap.get(verb),opVerbDesMap.get(verb)))
	          .collect(Collectors.toList());
	    
      SelectObject apiUI = LansaViaUtil.createSelectObjectForRadioButton(operationObjs, true, false, true,false);
      // The selected value is the verb key, such as "POST", and not its display label.
      apiUI.setSelectedValue(selectedActOp);
	    
	    // Radio on row 0, description on row 1 and line separator on row 2; the chosen verb is
	    // then published as "action_op".
	    createSelectVerbComponent(currentPageFields, apiUI, 0);
	    createDescription(currentPageFields, opVerbDesMap.get(selectedActOp));
	    LansaViaUtil.createLineSeparator(currentPageFields, "sprtr", null, null, 2,true);
	    adapterPluginContext.setContextObject("action_op", selectedActOp);	  
	}
    
    
      
	  /**
	   * Renders the chosen verb's description as a text area on row 1, between the radio group and
	   * the separator.
	   */
	  private void createDescription(LinkedList<EditField> editFields, String desc) {

		    UIObject actOpObj = new TextAreaObject(desc,70,1,true);
		    LansaViaUtil.createOrUpdateField(
		      editFields, "Description",
		      LansaViaCloudAdapterText.getString(this.locale, "lansavia.operation.verb.op.description"), null, false,
		      false, actOpObj, EditField.LabelFieldLayout.ONE_ROW_LAYOUT, null,  1,EditField.LabelFieldAlignment.LEFT_LEFT
		    );
	    
	  }
  private void createSelectVerbComponent(
      LinkedList<EditField> editFields, SelectObject apiUI, int row) {
    LansaViaUtil.createOrUpdateField(
      editFields, "cloudOperation",
      LansaViaCloudAdapterText.getString(this.locale, "lansavia.operations.page.cloud.operation.label"), null, false, false,
      apiUI, EditField.LabelFieldLayout.ONE_ROW_LAYOUT,null,  row, EditField.LabelFieldAlignment.LEFT_LEFT
    );
  }
  
  /**
   * Defaults to the first verb with operations, checked in POST, DELETE, PUT order, and resets the
   * module to its default. If all three lists are empty, nothing is built and selectedVerbOp keeps
   * its old value.
   */
  private void selectVerbOp(LinkedList<EditField> currentPageFields,String  selectedOperation) {
  	if (!postOp.isEmpty()) {
  		selectedVerbOp ="POST";
  		opCrudAction(currentPageFields,selectedVerbOp);
  		createSelectModule (currentPageFields,null);
  		createSelectOperation(postOp, selectedOperation);
  	}
  	else if (postOp.isEmpty() && !deleteOp.isEmpty()) {
  		selectedVerbOp ="DELETE";
  		opCrudAction(currentPageFields,selectedVerbOp);
  		createSelectModule (currentPageFields,null);
  		createSelectOperation(deleteOp, selectedOperation);
  	}
  	else if(postOp.isEmpty() && deleteOp.isEmpty() && !putOp.isEmpty()) {
  		selectedVerbOp = "PUT";
  		opCrudAction(currentPageFields,selectedVerbOp);
  		createSelectModule (currentPageFields,null);
  		createSelectOperation(putOp, selectedOperation);
  	}
  	
  }

  /**
   * Returning null means this page has no child edit pages.
   */
  @Override
  public LinkedHashMap<String, ICloudAdapterPage> getChildrenEditPages() {

    return null;
  }

  @Override
  public CloudAdapterPageState updateBackEndModel(
    LinkedHashMap<String, ICloudAdapterPage> wizardPages, LinkedList<EditField> currentPageFields
  ) throws CloudAdapterException {

    // If building the state throws, the trace is printed and null is returned.
    CloudAdapterPageState state = null;
    try {
      state = new CloudAdapterPageState(false, wizardPages, currentPageFields);

    }

    catch (Exception e) {
      e.printStackTrace();
    }
    return state;
  }

  @Override
  public CloudAdapterPageState getUpdatedEditPages(LinkedHashMap<String, ICloudAdapterPage> wizardPages,
      LinkedList<EditField> currentPageFields, String fieldName) throws CloudAdapterException {
  	// The verb lists are refreshed because the handlers below rebuild operation lists from them.
  	listCamOperations(); 
  	CloudAdapterPageState pageState =
      new CloudAdapterPageState(false, wizardPages, currentPageFields);
    // Reads the changed field's current string value from the page's own fields.
    String newValue = UIFactory.getStringValue(
    EditField.getObjectMap(
      currentPageFields.toArray(new EditField[currentPageFields.size()])
    ),
    fieldName);
    // The verb field name is matched case-insensitively, while "operation" and "module" must match
    // exactly.
    if(fieldName.equalsIgnoreCase("cloudOperation")) {
        fieldVerbOp(currentPageFields,newValue);
    }
    
    if(fieldName.equals("operation")) {
      fieldOpr(selectedOperation,newValue);
    }
    if(fieldName.equals("module")) {
      fieldMod(selectedModule,newValue);
    }
  
    return pageState;
  }

  /**
   * Compares the new module with the stored mapping's module, or with the "module" context object
   * when no mapping exists. Both branches publish a value equal to newValue. Example: stored "A"
   * and new "B" publish "B"; new "A" publishes "A".
   */
  private void fieldMod(String selectedModule, String newValue) {
    List<OperationMapping> operationMapping = LansaViaUtil.getOperationMappings(adapterPluginContext);
    if(!(LansaViaUtil.isOperationMappingEmpty(operationMapping))) {
      selectedModule = (String) operationMapping.get(0).getOperationProperties().get(
          "Module");
      if(!newValue.equals(selectedModule)) { // The module was changed on the UI.
      	adapterPluginContext
        .setContextObject("selectedModule", newValue);
      }
      else // The module is unchanged.
      	adapterPluginContext
        .setContextObject("selectedModule", selectedModule);
    }
    else { // No operation mapping stored yet.
      selectedModule = (String) this.adapterPluginContext
          .getContextObject("module");
      if(!newValue.equals(selectedModule)) {
      	adapterPluginContext
        .setContextObject("selectedModule", newValue);
      }
      else
        adapterPluginContext
        .setContextObject("selectedModule", selectedModule);
    }
  }

  /**
   * Same pattern as fieldMod for the operation: the new value is compared against the mapping's
   * "Operation" or the "selectedOp" context object, and the result is republished under
   * "selectedOp".
   */
  private void fieldOpr(String selectedOperation, String newValue) {
    List<OperationMapping> operationMapping = LansaViaUtil.getOperationMappings(adapterPluginContext);
    if(!(LansaViaUtil.isOperationMappingEmpty(operationMapping))) {
      selectedOperation = (String) operationMapping.get(0).getOperationProperties().get(
          "Operation");
      if(!newValue.equals(selectedOperation)) { // The operation was changed on the UI.
      	adapterPluginContext
        .setContextObject("selectedOp", newValue);
      }
      else // The operation is unchanged.
      	adapterPluginContext.setContextObject("selectedOp", selectedOperation);
    }
    else { // No operation mapping stored yet.
      selectedOperation = (String) this.adapterPluginContext
          .getContextObject("selectedOp");
      if(!newValue.equals(selectedOperation)) {
      	adapterPluginContext.setContextObject("selectedOp", newValue);
      }
      else adapterPluginContext.setContextObject("selectedOp",selectedOperation);
    }
  }

  /**
   * Publishes the new verb and marks "isActionOpChanged" before the radio group and lists are
   * rebuilt.
   */
  private void fieldVerbOp(LinkedList<EditField> currentPageFields, String newValue ) {
  	 adapterPluginContext.setContextObject("action_op", newValue);
  	 this.adapterPluginContext.setContextObject("isActionOpChanged", true);
  	 List<OperationMapping> operationMapping = LansaViaUtil.getOperationMappings(adapterPluginContext);
  	 if(!(LansaViaUtil.isOperationMappingEmpty(operationMapping)))
  	 {
  		 // For CRUD mappings the stored Action holds the verb, such as "POST", which is compared
  		 // with the radio value.
  		 selectedVerbOp = (String) operationMapping.get(0).getOperationProperties().get(
 		        "Action");
  		String selectedOp = (String) operationMapping.get(0).getOperationProperties().get(
         "Operation");
		String selectedMod = (String) operationMapping.get(0).getOperationProperties().get(
        "Module");
  		 // Switching verbs clears the saved module and operation so both lists default. Example:
  		 // stored Action "POST" with the user choosing "DELETE" gives the first module and the
  		 // first DELETE operation, while choosing "POST" again restores the saved pair.
  		 if(!newValue.equals(selectedVerbOp)) {
  				 selectedVerbOp = newValue;
  				 selectedOp = null;
  	  		 selectedMod = null;
  		 }
  		
     opCrudAction(currentPageFields,selectedVerbOp);
     if(selectedVerbOp.equalsIgnoreCase("POST")) {
   		createSelectModule (currentPageFields, selectedMod);
   		// configureModuleListUI and configureOperations read the selectedModule and
   		// selectedOperation fields, so each must follow the createSelect* call that sets them.
   		configureModuleListUI(currentPageFields, selectModule, selectedModule,3);
   	  createSeparator(currentPageFields, "255px", "objectOperationVerticalSeperator", "    ", 3);
   		createSelectOperation(postOp,selectedOp);
   		configureOperations(currentPageFields, selectOperation, selectedOperation,3);
   	}
   	else if(selectedVerbOp.equalsIgnoreCase("DELETE")) {
   		createSelectModule (currentPageFields, selectedMod);
   		configureModuleListUI(currentPageFields, selectModule, selectedModule,3);
   	  createSeparator(currentPageFields, "255px", "objectOperationVerticalSeperator", "    ", 3);
   		createSelectOperation(deleteOp, selectedOp);
   		configureOperations(currentPageFields, selectOperation, selectedOperation,3);
   	} 
   	else if(selectedVerbOp.equalsIgnoreCase("PUT")) {
   		createSelectModule (currentPageFields, selectedMod);
   		configureModuleListUI(currentPageFields, selectModule, selectedModule,3);
   	  createSeparator(currentPageFields, "255px", "objectOperationVerticalSeperator", "    ", 3);
   		createSelectOperation(putOp, selectedOp);
   		configureOperations(currentPageFields, selectOperation, selectedOperation,3);
   	}
  	 }
  	 else {// No operation mapping stored yet.
  		// With no stored mapping, any value other than POST or DELETE is treated as PUT.
  		opCrudAction(currentPageFields,newValue);
			if(newValue.equalsIgnoreCase("POST")) {
    		createSelectModule(currentPageFields,null);
    		configureModuleListUI(currentPageFields, selectModule, selectedModule,3);
    	  createSeparator(currentPageFields, "255px", "objectOperationVerticalSeperator", "    ", 3);
    		createSelectOperation(postOp, null);
    		configureOperations(currentPageFields, selectOperation, selectedOperation,3);
    	}
    	else if(newValue.equalsIgnoreCase("DELETE")) {
    		createSelectModule(currentPageFields,null);
    		configureModuleListUI(currentPageFields, selectModule, selectedModule,3);
    	  createSeparator(currentPageFields, "255px", "objectOperationVerticalSeperator", "    ", 3);
    		createSelectOperation(deleteOp, null);
    		configureOperations(currentPageFields, selectOperation, selectedOperation,3);
    	}
    	else {
    		createSelectModule(currentPageFields,null);
    		configureModuleListUI(currentPageFields, selectModule, selectedModule,3);
    	  createSeparator(currentPageFields, "255px", "objectOperationVerticalSeperator", "    ", 3);
    		createSelectOperation(putOp,null);
    		configureOperations(currentPageFields, selectOperation, selectedOperation,3);
    	}
		}
  }

	 /**
	  * Builds the sorted, de-duplicated list of operation names for one verb. Descriptions come
	  * from the model's data objects, since the verb lists supply only names. With no name given,
	  * the first name in sorted order is the default, so operationNodes must not be empty. The choice is
	  * published under "selectedOp".
	  */
	 private void createSelectOperation(List<CloudOperationNode> operationNodes,String selectedOperationNewValue ) {

		    CloudApplicationModel cam = this.adapterPluginContext.getCloudApplicationModel();
		    List<CloudDataObjectNode> dataObjectNodes = cam.getDataObjects();
		    List<CloudOperationNode> opNodes= new ArrayList<CloudOperationNode>();
		    // Gathers every operation attached to any non-null data object; only these supply
		    // descriptions.
		    dataObjectNodes.stream().forEach(dataObject -> {
            if (Objects.nonNull(dataObject)){
            	if(!dataObject.getAssociatedOperations().isEmpty())
                    opNodes.addAll(dataObject.getAssociatedOperations());
            }
        });
		    
		    // The TreeSet sorts the names and removes duplicates. Example: nodes named "b", "a",
		    // "b" give the list "a", "b".
		    Set<String> operations = new TreeSet<String>();
		    operationNodes.stream().forEach(opr -> operations.add(opr.getName()));
		    
		    // Descriptions come from the operations attached to the data objects.
		    Map<String, String> operationDescriptions = new HashMap<String, String>();
		    // If several attached operations share a name, the last one scanned sets its
		    // description; a name with no match gets a null description.
		    for (String operationName : operations) {
	        opNodes.stream().forEach(opNode -> {
	          String operationDescription = opNode.getDescription();
	          if (opNode.getName().equals(operationName)) {
	            operationDescriptions.put(operationName,operationDescription);
	          }
	        });
	      }
		    selectOperation = 
		    	operations.stream().map(opr -> {
		      	String formatted = LansaViaUtil.humanizeName(opr);
			      return UIFactory.createSelectItem(opr,formatted,operationDescriptions.get(opr));
			    })
		      .collect(Collectors.toList());
		    
		    // A supplied name is kept even when it is not in the rebuilt list.
		    if(selectedOperationNewValue != null) {
	      		selectedOperation = selectedOperationNewValue;
	      	}
	      	else {
	      		selectedOperation = selectOperation.get(0).getValue().toString();
	      	}
		    adapterPluginContext.setContextObject("selectedOp", selectedOperation);

		  }
  /**
   * An empty map reports no errors, so this page always passes validation.
   */
  @Override
  public LinkedHashMap<String, UIError[]> validatePage(LinkedHashMap<String, ICloudAdapterPage> wizardPages,
      LinkedList<EditField> currentPageFields) throws CloudAdapterException {

    return new LinkedHashMap<String, UIError[]>();
  }



}
