/*
 * Copies the choices a user made in the adapter UI, read from the plugin context, onto the
 * transformation model as runtime metadata for one REST operation. When the framework passes in a
 * model, setTransformationModel runs the steps in a fixed order. In regeneration mode it first
 * restores module, operation and action from the stored mapping. It then builds the request
 * mapping, the response mapping and the fault mapping, and finally attaches the collected
 * properties. The fields props, opMapping and typeNamespace carry state between these steps, so
 * later steps depend on what earlier ones stored.
 */
package lansavia.designtime;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Properties;
import java.util.Set;

import javax.xml.namespace.QName;

import oracle.cloud.adapter.common.api.util.StringUtils;
import oracle.tip.tools.adapters.cloud.api.CloudAdapterException;
import oracle.tip.tools.ide.adapters.cloud.api.generation.RuntimeGenerationContext;
import oracle.tip.tools.ide.adapters.cloud.api.generation.RuntimeMetadataGenerator;
import oracle.tip.tools.ide.adapters.cloud.api.metadata.ObjectGrouping;
import oracle.tip.tools.ide.adapters.cloud.api.metadata.OperationMapping;
import oracle.tip.tools.ide.adapters.cloud.api.metadata.TypeMapping;
import oracle.tip.tools.ide.adapters.cloud.api.metadata.TypeMask;
import oracle.tip.tools.ide.adapters.cloud.api.model.Annotation;
import oracle.tip.tools.ide.adapters.cloud.api.model.CloudApplicationModel;
import oracle.tip.tools.ide.adapters.cloud.api.model.CloudDataObjectNode;
import oracle.tip.tools.ide.adapters.cloud.api.model.DataType;
import oracle.tip.tools.ide.adapters.cloud.api.model.Field;
import oracle.tip.tools.ide.adapters.cloud.api.model.InvocationStyle;
import oracle.tip.tools.ide.adapters.cloud.api.model.RequestParameter;
import oracle.tip.tools.ide.adapters.cloud.api.model.TransformationModel;
import oracle.tip.tools.ide.adapters.cloud.api.plugin.AdapterPluginContext;
import oracle.tip.tools.ide.adapters.cloud.api.plugin.CloudAdapterErrorCode;
import oracle.tip.tools.ide.adapters.cloud.api.plugin.CloudApplicationAdapterException;
import oracle.tip.tools.ide.adapters.cloud.api.plugin.ErrorDetail;
import oracle.tip.tools.ide.adapters.cloud.api.service.LoggerService;
import oracle.tip.tools.ide.adapters.cloud.impl.generation.AbstractRuntimeMetadataGenerator;
import oracle.tip.tools.ide.adapters.cloud.impl.metadata.model.CloudDataObjectNodeImpl;
import oracle.tip.tools.ide.adapters.cloud.impl.metadata.model.NormalizedField;
import oracle.tip.tools.ide.adapters.cloud.impl.metadata.model.TransformationModelBuilder;
import oracle.tip.tools.ide.adapters.cloud.impl.metadata.model.rest.RESTCloudOperationNodeImpl;
import oracle.tip.tools.ide.adapters.cloud.impl.util.rest.RESTHelper;

import lansavia.util.LansaViaCloudAdapterConstants;
import lansavia.util.LansaViaUtil;

/**
 * The instance fields build up state across the steps of one generation run, so the public set*
 * methods assume the order used by transferUIDataToModel.
 */
public class LansaViaMetadataGenerator extends AbstractRuntimeMetadataGenerator {
	
	/**
	 * Source of every UI selection read here and the place where the binding name and restored
	 * selections are written back.
	 */
	AdapterPluginContext adapterPluginContext;
	private LoggerService logger;
	/**
	 * Operation-level properties collected by the request and response steps; a key written again
	 * later replaces its earlier value.
	 */
	private Properties props;
	private Locale locale;
	private Boolean reEdit;
	/**
	 * Stays false when the context has no "cloud.adapter.regenerationMode" entry; when true, the
	 * steps read "selectedOperation" and "selectedAPI" instead of "selectedOp" and "SELECTED_API".
	 */
	boolean isRegenerationMode = false ;
	/**
	 * Starts as the incoming model's type namespace, if there is one; handleRequestMapping
	 * replaces it with the target namespace plus "/types", and the response step then writes that
	 * value as ResponseElementNS.
	 */
	private String typeNamespace;
	/**
	 * Set by handleRequestMapping, or created by setResponseMapping if it is still null;
	 * setOperationProperties requires it to be non-null.
	 */
	protected OperationMapping opMapping;
	/**
	 * Suffix added to binding names and target namespaces only when missing, so "Orders" becomes
	 * "Orders_REQUEST" while "Orders_REQUEST" stays unchanged.
	 */
	private static final String REQUEST = "_REQUEST";
	/**
	 * Property key written as "false" for each request parameter and switched to "true" when any
	 * final request field is named nextToken, ignoring case.
	 */
	private static final String PAGINATION_SUPPORTED = "paginationSupported";
	
	public LansaViaMetadataGenerator(AdapterPluginContext adapterPluginContext){
		super(adapterPluginContext);
		logger = (LoggerService)adapterPluginContext.getServiceRegistry().getService(LoggerService.class);
		// The Boolean cast runs only when the entry exists, so an absent entry leaves
		// isRegenerationMode false.
		if(adapterPluginContext.getContextObject("cloud.adapter.regenerationMode")!=null)
		isRegenerationMode =  (Boolean) adapterPluginContext.getContextObject("cloud.adapter.regenerationMode");
		this.adapterPluginContext = adapterPluginContext;
		// The namespace is read only when a transformation model is available; otherwise
		// typeNamespace stays null until request mapping sets it.
		TransformationModel transformationModel=LansaViaUtil.getTransformationModel(adapterPluginContext);
		if(Objects.nonNull(transformationModel))
		{
			typeNamespace = LansaViaUtil.getTransformationModel(adapterPluginContext).getTypeNamespace();
		}
		props = new Properties();		 
	}
	
	/**
	 * Stores the connection factory class constant under the key "runtimeConnectionFactory" in the
	 * generation context.
	 */
	protected void initializeContext(
			RuntimeGenerationContext runtimeGenerationContext) {
		runtimeGenerationContext
		.setContextObject(
				"runtimeConnectionFactory",
				LansaViaCloudAdapterConstants.CONNECTION_FACTORY_CLASS);
		
	}
	
	/**
	 * This is the entry point for doing all the necessary set-ups which are required on the UI
	 */
	@Override
	public RuntimeMetadataGenerator setTransformationModel(
			TransformationModel model){
		// The UI data is transferred before the superclass receives the model, so a transfer
		// failure stops generation before super.setTransformationModel runs.
		try {
			transferUIDataToModel();
		} catch (CloudApplicationAdapterException e) {
			// A failure while transferring UI data stops the generation with its cause.
			throw new CloudAdapterException(ErrorDetail.create(e,
					CloudAdapterErrorCode.ERR_ADAPTER_SPECIFIC_ERROR, new String[] { e.getMessage() }));
		}
		// Returns whatever the superclass returns for the same model.
		return super.setTransformationModel(model);
	}
	
/*
 * Performs all the shuttling of different UI elements (property/value pair) onto TransformationModel
 * Different UI steps (and their resulting property/value pairs) and what all shuttling is done in those models
 * 1. [if in Re-edit mode] setRequiredContextVariables() -  Shuttle those properties set by previous UI screen(s) to TransformationModel
 * 2. setRequestMapping() - Shuttle those properties set by request mapping UI screen to TransformationModel
 * 3. setResponseMapping() - Shuttle those properties set by response mapping UI screen to TransformationModel
 * 4. setFaultMapping() - Shuttle those properties set by fault mapping UI screen to TransformationModel
 * 5. setOperationProperties() - Sets the collected operation properties on the operation mapping
*/
	
	private void transferUIDataToModel()  throws CloudApplicationAdapterException{
		// Only a regeneration refreshes selectedModule, selectedOperation and selectedAPI from the
		// stored mapping, before the later steps read those keys.
		if(isRegenerationMode) {
			setRequiredContextVariables();
		}
		// Request mapping must run before response mapping, because it rewrites typeNamespace and
		// sets opMapping, both of which the response step reuses.
		setRequestMapping();
		setResponseMapping();
		setFaultMapping();
		// Runs last so that the properties object already holds every key written by the earlier
		// steps.
		setOperationProperties();
	}
	
	/*
	 * Sets all the operation level properties 
	 */
	public void setOperationProperties(){
		// Hands over the shared props object itself; any later change to props remains visible
		// through the mapping.
		opMapping.setOperationProperties(props);
	}
	
	/*
	 * Sets the list of faults in the native transformation model
	 */
	public void setFaultMapping(){
		String selectedOperation ;
		// The context key for the operation depends on the mode, matching the choice made in the
		// request and response steps.
		if(isRegenerationMode)
		{
			selectedOperation = (String) adapterPluginContext.
					getContextObject("selectedOperation");
		}
		else
		{
			selectedOperation = (String) adapterPluginContext.
					getContextObject("selectedOp");
		}
		// In regeneration the binding name gets the _REQUEST suffix once and is stored both as the
		// reference binding name and back into the context under "bindingName".
		if(isRegenerationMode)
		{
			String bindingName = (String) adapterPluginContext.
					getContextObject("bindingName");
			if(!bindingName.endsWith(REQUEST))
			{
				bindingName = bindingName.concat(REQUEST);
			}
			adapterPluginContext.setReferenceBindingName(bindingName);
			adapterPluginContext.setContextObject("bindingName", bindingName);
		}
	
	    // Failures while looking up the operation or attaching faults are logged at DEBUG and
	    // printed, not rethrown, so fault mapping problems do not stop generation.
	    try {
			RESTCloudOperationNodeImpl opNode = LansaViaUtil.
	    			getRESTCloudOperationFromOperationDescription(adapterPluginContext, selectedOperation);
	    	RESTHelper.setFaultOnOperationNode(opNode, adapterPluginContext);
		} catch (CloudApplicationAdapterException e) {
			logger.log(LoggerService.Level.DEBUG,
					"Exception while setting fault mapping");
			e.printStackTrace();
		}
	}
	
	/*
	 *  Sets the response schema in the native transformation model
	 */
	public void setResponseMapping() throws CloudApplicationAdapterException{
		String selectedOperation;
		if(isRegenerationMode)
		{
		    selectedOperation = (String) adapterPluginContext.
					getContextObject("selectedOperation");
		}
		else
		{
			selectedOperation = (String) adapterPluginContext.
					getContextObject("selectedOp");
		}
		String selectedModule = (String) adapterPluginContext.
				getContextObject("selectedModule"); 
		// Read before any changes; it is used below to detect an existing mapping that already
		// carries properties.
		List<OperationMapping> operationMapping = LansaViaUtil.getOperationMappings(adapterPluginContext);
		
		// For the ForecastManagerWorksheets module, RetrieveSingleRecord takes its response shape
		// from ListRecords, so createNewResponseDataObject also copies that operation's fields.
		if(selectedOperation.equals("RetrieveSingleRecord") && selectedModule.equals("ForecastManagerWorksheets"))
        {
        	selectedOperation = "ListRecords";
        }
		try {       
			RESTCloudOperationNodeImpl opNode = LansaViaUtil.
	    			getRESTCloudOperationFromOperationDescription(adapterPluginContext, selectedOperation);
			List<TypeMapping> responseTypeMappings = new ArrayList<TypeMapping>();
			
				// When the operation has no response object, the list stays empty and the
				// placeholder mapping further down is used.
				if( opNode.getResponse() != null) {
					// For ListRecords the new node keeps the original fields but gets a fresh,
					// empty records wrapper; for any other operation it starts with an empty field
					// set.
					CloudDataObjectNode newDataObjectNode = createNewResponseDataObject(opNode.getResponse().
							getResponseObject(), selectedOperation);
					if(newDataObjectNode!=null){
						// The response element takes the new node's name and the namespace the
						// request step set.
						props.setProperty("ResponseElementName", newDataObjectNode.getName());
						props.setProperty("ResponseElementNS", typeNamespace);
					/* Get the selected data object schema from the context*/ 
					CloudApplicationModel cam = adapterPluginContext.getCloudApplicationModel();
					// The module name is the lookup key; that data object's fields become the
					// response content.
					CloudDataObjectNode dataObjectNode = cam.findDataObject(selectedModule);
					Set<Field> objFields = dataObjectNode.getFields();
					
					/*Set new data object node response*/
					Set<Field> dObjFields = newDataObjectNode.getFields();
						
						// Applies only when the first stored mapping has non-empty properties, the
						// same test handleRequestMapping uses for regeneration.
						if(!LansaViaUtil.isOperationMappingEmpty(operationMapping) &&
								operationMapping.get(0).getOperationProperties()!=null && 
								!operationMapping.get(0).getOperationProperties().isEmpty()){
						/* An existing operation mapping with properties means regeneration mode:
						 * clear the record fields and drop everything except "records" and "next_offset"*/
						for(Field f : dObjFields){
							// The records field is kept but its wrapper type is emptied,
							// next_offset is kept, and every other top-level field is removed.
							CloudDataObjectNode cloudObjRec = null;
							if(f.getName().equals("records")){
								 cloudObjRec = f.getFieldType();
							Set<Field> recordSet = cloudObjRec.getFields();
							 for (Field fval : recordSet) {
								 cloudObjRec.removeField(fval);
								}
							continue;
							}
							if(f.getName().equals("next_offset")){
								continue;
								}
							newDataObjectNode.removeField(f);
						}
					}
						
						/* Without response fields, the selected data object's fields are used directly;
						 * otherwise they are added to the record wrapper fields */
						if(newDataObjectNode.getFields().isEmpty()){
							// For example, for a non-ListRecords operation the new node has no
							// fields, so the module's fields become the top-level response fields.
							for(Field f : objFields){
							 newDataObjectNode.addField(f);
							}
						}
						else{
							// Otherwise the module fields go inside the type of any field named
							// records, record, related_records or related_record. For ListRecords,
							// with records and next_offset, the module fields land in the records
							// wrapper and next_offset stays at the top level.
							CloudDataObjectNode cloudObjRec = null;
							for(Field f : dObjFields){
								if(f.getName().equals("records") || f.getName().equals("record") || 
										f.getName().equals("related_records") || f.getName().equals("related_record")){
								cloudObjRec = f.getFieldType();
								 for (Field fVal : objFields) {
									 cloudObjRec.addField(fVal);
									}
								continue;
								}
							}
						}
						// Whether the mapping is an array is decided from the new node's data
						// type.
						TypeMapping resTypeMapping = new TypeMapping(newDataObjectNode, 
								LansaViaUtil.isArray(newDataObjectNode.getDataType()), true);
						responseTypeMappings.add(resTypeMapping);
				 }
				}

				// Placeholder used when no response mapping was built: a node named after the
				// operation in typeNamespace, with no fields and not an array.
				if(responseTypeMappings==null || responseTypeMappings.size()==0){
				props.setProperty("ResponseElementName", opNode.getName());
				props.setProperty("ResponseElementNS", typeNamespace);
				TypeMapping resTypeMapping =new TypeMapping(new CloudDataObjectNodeImpl(new QName(typeNamespace, opNode.getName())),
						false, true);
				responseTypeMappings.add(resTypeMapping);
			}			
			props.setProperty("ResponseMediaType", "application/json");
			// If request mapping did not set opMapping, a new mapping is registered with the
			// builder stored under "_ui_ModelBuilder", or with a fresh builder when none is
			// stored.
			if(opMapping==null){
				TransformationModelBuilder modelBuilder = LansaViaUtil.getTransformationModelBuilder(adapterPluginContext, 
						"_ui_ModelBuilder");
				if(modelBuilder == null)
					modelBuilder = new TransformationModelBuilder(adapterPluginContext);

				opMapping =  new OperationMapping(
						opNode,
						ObjectGrouping.ORDERED,
						ObjectGrouping.ORDERED,
						opNode.getName());
				modelBuilder.addOperationMapping(opMapping);
			}
					
			// Replaces the response mappings on the shared operation mapping with the single
			// mapping built here.
			opMapping.setResponseObjectMapping(responseTypeMappings);

		} catch (Exception e) {
			logger.log(LoggerService.Level.DEBUG, "IO Exception occured while setting response mapping");
			throw new CloudApplicationAdapterException("Exception while setting response mapping", e);
		}
	} 
	

	/*
	 * Reads the request schema and sets it in the native transformation model
	 */	
	public void setRequestMapping() throws CloudApplicationAdapterException {
		
		// The module is read from the same key in both modes, because setRequiredContextVariables
		// restores it under that key.
		String selectedModule = (String) adapterPluginContext.getContextObject("selectedModule");
		String selectedAPI;
		String selectedOperation;
		if(isRegenerationMode)
		{
			selectedOperation = (String) adapterPluginContext.
					getContextObject("selectedOperation");
			selectedAPI = (String) adapterPluginContext.getContextObject("selectedAPI");
		}
		else
		{
		    selectedOperation = (String) adapterPluginContext.
					getContextObject("selectedOp");
			selectedAPI = (String) adapterPluginContext.
					getContextObject("SELECTED_API");
		}
		// A CreateUpdateDelete selection is resolved to the concrete action from a second key. In
		// non-regeneration mode it reads "action_op", so if action_op holds X, the Action property
		// becomes X. In regeneration mode it reads "selectedAPI" again.
		if(selectedAPI.equals("CreateUpdateDelete"))
		{
			if(isRegenerationMode)
			{
			   selectedAPI = (String) adapterPluginContext.getContextObject("selectedAPI");
			}
			else
			{
			     selectedAPI = (String) adapterPluginContext.getContextObject("action_op");
			}
		}
		try
		{
		// All failures, including a failed lookup of the operation, are wrapped into the checked
		// exception below.
		RESTCloudOperationNodeImpl opNode = LansaViaUtil.
    			getRESTCloudOperationFromOperationDescription(adapterPluginContext, selectedOperation);
		handleRequestMapping(selectedModule, opNode, selectedAPI, selectedOperation);
		}catch (Exception e) {
			
			logger.log(LoggerService.Level.DEBUG, "IO Exception occured while setting request mapping");
			throw new CloudApplicationAdapterException("Exception while setting request mapping", e);
		}
	}

	private void handleRequestMapping(String selectedModule,RESTCloudOperationNodeImpl opNode, String selectedAPI, String selectedOperation) throws CloudApplicationAdapterException {
		// The connection stored under "adapterConnection" supplies siteUrl and apiVersion; for
		// example, siteUrl S and apiVersion V give the base S/rest/V.
		LansaViaCloudAdapterConnection cloudConnection=(LansaViaCloudAdapterConnection)adapterPluginContext.
				getContextObject("adapterConnection");
		Properties connProps = cloudConnection.getConnectionProperties();
		String baseUrl = connProps.getProperty("siteUrl");
		String apiVersion = connProps.getProperty("apiVersion");
		String operationUrl = baseUrl+"/rest/"+apiVersion;
		List<RequestParameter> requestParameters = opNode.getRequestParameters();
		List<TypeMapping> requestTypeMappings = new ArrayList<TypeMapping>();
		TransformationModelBuilder modelBuilder = LansaViaUtil.getTransformationModelBuilder(adapterPluginContext,
				"_ui_ModelBuilder");
		if (modelBuilder == null)
			modelBuilder = new TransformationModelBuilder(adapterPluginContext);

		// Marks the operation as request-response before any mapping is built on it.
		opNode.setInvocationStyle(InvocationStyle.REQUEST_RESPONSE);
		// The target namespace is read from a built model and gets the suffix at most once; for
		// example, "urn:x" becomes "urn:x_REQUEST", and the type namespace becomes
		// "urn:x_REQUEST/types".
		String targetNamespace = modelBuilder.build().getTargetNamespace();
		if (!targetNamespace.endsWith(REQUEST)) {
			targetNamespace = targetNamespace + REQUEST;
		}
		typeNamespace = targetNamespace+"/types";
		modelBuilder.setTargetNamespace(targetNamespace);
		modelBuilder.setTypeNamespace(typeNamespace);
		// Each typed parameter gets its own type mapping and rewrites the shared properties, so
		// for keys such as RequestElementName the last parameter wins; without parameters only the
		// operation properties are set.
		if ( !requestParameters.isEmpty()) {
			for (RequestParameter param : requestParameters) {

				// A parameter without a data type produces no mapping and writes no properties.
				if (param.getDataType() == null) {
					continue;
				}
				CloudDataObjectNodeImpl dataType = createNewRequestDataObject((CloudDataObjectNodeImpl) param.getDataType());

				props.setProperty("RequestMediaType", "application/json");

				String operationName = opNode.getName();
				String httpMethod = opNode.getHttpMethod().toString();
				// The {module} placeholder in the path is replaced by the selected module; for
				// example, path "/{module}/list" with module M gives S/rest/V/M/list.
				String oldResourceURI = operationUrl + opNode.getOperationPath();
				String resourceURI = oldResourceURI.replace("{module}", selectedModule);

				opNode.setDisplayName(operationName);
				props.setProperty("Operation", operationName);
				props.setProperty("ResourceURI", resourceURI);
				props.setProperty("HttpVerb", httpMethod);
				props.setProperty("Module", selectedModule);
				props.setProperty("Action", selectedAPI);       
				props.setProperty(PAGINATION_SUPPORTED, Boolean.toString(false));
				// The request element name and namespace are written only when LansaViaUtil
				// reports a payload-based request for this HTTP method and data type.
				if (LansaViaUtil.isRequestPayloadBased(httpMethod, dataType)) {
					props.setProperty(
							"RequestElementName",
							dataType.getName());
					props.setProperty("RequestElementNS", typeNamespace);
				}
				// Adds a TITLE annotation to template and query fields that match a parameter node
				// by name.
				addAnnotation( dataType,  opNode);
				 
				TypeMapping typeMapping = new TypeMapping(dataType, LansaViaUtil.
						isArray(dataType.getDataType()), true);
				// The mask excludes the TemplateParameters field named module; the module value is
				// already substituted into ResourceURI.
				Set<Field> excludeField = new LinkedHashSet<>(1);
				TypeMask typeMask = new TypeMask();
				Set<Field> fields = dataType.getFields();  
				if ("TemplateParameters".equals(dataType.getName())) {
					fields.stream().forEach(field -> {
						String fieldName = field.getName();
						if(fieldName.equals("module"))
						  excludeField.add(field);
						});
				}
				typeMask.setExcludedFields(excludeField);
				typeMapping.setMask(typeMask);
                
				// Only body objects, meaning neither template nor query parameters, receive the
				// module's data object fields.
				if (!dataType.getName().equals("TemplateParameters") && !dataType.getName().equals("QueryParameters")) {
				/* Get the selected data object schema from the context*/ 
				CloudApplicationModel cam = adapterPluginContext.getCloudApplicationModel();
				CloudDataObjectNode dataObjectNode = cam.findDataObject(selectedModule);
				Set<Field> objFields = dataObjectNode.getFields();
				
				List<OperationMapping> operationMapping = LansaViaUtil.getOperationMappings(adapterPluginContext);
				// When a stored mapping has properties, every field is removed from the new node,
				// so the empty-field check below always switches to the module fields.
				if(!LansaViaUtil.isOperationMappingEmpty(operationMapping) &&
						operationMapping.get(0).getOperationProperties()!=null && 
						!operationMapping.get(0).getOperationProperties().isEmpty()){
					/* An existing operation mapping with properties means regeneration mode:
					 * clear the data object fields */
					for(Field field : fields)
					{
						dataType.removeField(field);
					}
				}
				
				/* Without request fields, the selected data object's fields are used */
				if(dataType.getFields().isEmpty()){
					// A new set is built from the module fields; otherwise fields keeps the set
					// read from dataType earlier.
					fields = new HashSet<Field>();
					for(Field f : objFields){
						fields.add(f);
					}
				}
		      }
				// The nextToken check runs over the final field set, so a module field of that
				// name also turns pagination on.
				fields.stream().forEach(field -> {
					if (field.getName().equalsIgnoreCase("nextToken")) {
						props.setProperty(PAGINATION_SUPPORTED, Boolean.toString(true));
					}
				});
				// Writes the chosen set back onto the node that the type mapping already holds.
				dataType.setFields(fields);
			  requestTypeMappings.add(typeMapping); 
			}
		}
		else {
			props.setProperty("RequestMediaType", "application/json");

			String operationName = opNode.getName();
			String httpMethod = opNode.getHttpMethod().toString();
			String resourceURI = operationUrl + opNode.getOperationPath();

			props.setProperty("Operation", operationName);
			props.setProperty("ResourceURI", resourceURI);
			props.setProperty("HttpVerb", httpMethod);
			props.setProperty("Module", selectedModule);
			props.setProperty("Action", selectedAPI); 
			props.setProperty(PAGINATION_SUPPORTED, Boolean.toString(false));
		}
		// Set in both branches, so operationPath is always present.
		props.setProperty("operationPath", opNode.getOperationPath());

		// This local variable shadows the field: the first stored mapping is reused and retargeted
		// to this operation, or else a new one is registered, and it is assigned to the field at
		// the end.
		OperationMapping opMapping = null;
		List<OperationMapping> opMappingList = 	LansaViaUtil.getOperationMappings(adapterPluginContext) ;
		if(opMappingList!=null && !opMappingList.isEmpty()){
			opMapping = opMappingList.get(0);
		}
		if(opMapping==null){
			opMapping = new OperationMapping(
					opNode,
					ObjectGrouping.ORDERED,
					ObjectGrouping.ORDERED,
					opNode.getName());
			modelBuilder.addOperationMapping(opMapping);
		}
		else{
			opMapping.setTargetOperation(opNode);
			opMapping.setNewOperationName(opNode.getName());
		}

		// The request list may be empty when the operation has no parameters or only untyped ones.
		opMapping.setRequestObjectMappings(requestTypeMappings);
		this.opMapping = opMapping;
	}
	
	/*
	 * Adds title annotations to the fields of the template and query parameter objects
	 */
	
	public void addAnnotation(CloudDataObjectNode dataType, RESTCloudOperationNodeImpl opNode) {
		
		// Only nodes named TemplateParameters or QueryParameters are annotated, each against its
		// own parameter list.
		List<CloudDataObjectNode> queryParams = opNode.getQueryParams();
		List<CloudDataObjectNode> templateParams = opNode.getTemplateParams();
		Set<Field> fields = null;
		try {
			fields = dataType.getFields();
		} catch (CloudApplicationAdapterException e) {
			e.printStackTrace();
		}

		if (dataType.getName().equals("TemplateParameters")) {
			addAnnotationToFields(fields, templateParams);
		}
		if (dataType.getName().equals("QueryParameters")) {
			addAnnotationToFields(fields, queryParams);
		}

	}

	private void addAnnotationToFields(Set<Field> fields, List<CloudDataObjectNode> params) {
		for (Field f : fields) {
			for(CloudDataObjectNode coNode : params){
				// Names are compared ignoring case, the title uses the parameter node's own
				// spelling, and the break means the first match wins.
				if(coNode.getName().equalsIgnoreCase(f.getName())){
					f.addAnnotation(Annotation.TITLE, coNode.getName());
					break;
				}
			}
		}
	}

	/**
	 * Reads module, operation and action from the existing operation mapping
	 * and sets them into the context
	 */
	private void setRequiredContextVariables() {

		List<OperationMapping> operationMapping = LansaViaUtil.getOperationMappings(adapterPluginContext);

		// Sets referenceSourceSchemas to "false" for each regeneration, even when no mapping is
		// stored.
		adapterPluginContext.setContextObject("referenceSourceSchemas", "false");

		// Reads back the Module, Operation and Action properties that handleRequestMapping wrote
		// on the earlier run, so the later steps see the same selections.
		if(!LansaViaUtil.isOperationMappingEmpty(operationMapping)){
			Properties operationProperties = operationMapping.get(0).getOperationProperties();
			adapterPluginContext.setContextObject("selectedModule", operationProperties.get("Module"));
			adapterPluginContext.setContextObject("selectedOperation", operationProperties.get("Operation"));
			adapterPluginContext.setContextObject("selectedAPI", operationProperties.get("Action"));
		}
	}
	
	/**
	 * Creates a copy of the operation's response data object node. Fields are only
	 * copied for the ListRecords operation, with the "records" field replaced by an empty wrapper.
	 * 
	 * @param targetDataObject
	 * @param selectedOperation 
	 * 
	 * @throws CloudApplicationAdapterException
	 */
	private CloudDataObjectNodeImpl createNewResponseDataObject(CloudDataObjectNode targetDataObject, String selectedOperation) 
			throws CloudApplicationAdapterException {
		// The copy keeps completeness, parent, qualified name, category, data type and anonymity,
		// so it has the same name as the original.
		CloudDataObjectNodeImpl newDataObj  = new CloudDataObjectNodeImpl(
					targetDataObject.isComplete(), 
					targetDataObject.getParent(), 
					targetDataObject.getQualifiedName(), 
					targetDataObject.getObjectCategory(), 
					targetDataObject.getDataType(), 
					targetDataObject.isAnonymous());
			
			newDataObj.setDisplayName(targetDataObject.getQualifiedName().getLocalPart());
			newDataObj.setFieldGrouping(targetDataObject.getFieldGrouping());
			newDataObj.setNodeAttributes(targetDataObject.getNodeAttributes());
			// A separate set, so iterating it here does not touch the original node's field set.
			Set<Field> fields = new HashSet<Field>(targetDataObject.getFields());
			Set<Field> newFields = new HashSet<>();
			
		    // For any other operation, or a null or empty name, newFields stays empty and the copy
		    // has no fields.
		    if(!StringUtils.isEmptyOrNull(selectedOperation) && selectedOperation.equalsIgnoreCase("ListRecords"))
	    {
		    	for (Field f : fields) {
			    	if(f.getName().equalsIgnoreCase("records"))
			         {
			    		Field newField=createNewField(f);           
			    		newFields.add(newField);
			        continue;
			         }
			   newFields.add(f);
		    	}
		}
		   newDataObj.setFields(newFields);

		return newDataObj;
	}
	
/*Creates an empty "records" object field with the same type name, to wrap the module fields*/
private Field createNewField(Field f) {

	// Same qualified name as the original field type, but with no fields and the OBJECT type; the
	// array, required and nullable flags are copied from the original field.
	CloudDataObjectNodeImpl fieldType = new CloudDataObjectNodeImpl(new QName(f.getFieldType().getQualifiedName().getNamespaceURI(), 
			f.getFieldType().getQualifiedName().getLocalPart()));
	fieldType.setDataType(DataType.OBJECT);
	return new NormalizedField("records",fieldType,f.isArray(),f.isRequired(),f.isNullAllowed());
}



/**
	 * Creates a copy of the operation's request data object node. Fields are only
	 * copied for template and query parameter objects.
	 * 
	 * @param targetDataObject
	 * 
	 * @throws CloudApplicationAdapterException
	 */
	private CloudDataObjectNodeImpl createNewRequestDataObject(CloudDataObjectNodeImpl targetDataObject) throws CloudApplicationAdapterException {

		CloudDataObjectNodeImpl newDataObj = null;

		if (targetDataObject.getName().equalsIgnoreCase("TemplateParameters")
				|| targetDataObject.getName().equalsIgnoreCase("QueryParameters")) {
			// Both branches build the node from the same six attributes and display name; they
			// differ only in whether the fields are copied.
			newDataObj  = new CloudDataObjectNodeImpl(
					targetDataObject.isComplete(), 
					targetDataObject.getParent(), 
					targetDataObject.getQualifiedName(), 
					targetDataObject.getObjectCategory(), 
					targetDataObject.getDataType(), 
					targetDataObject.isAnonymous());

			newDataObj.setDisplayName(targetDataObject.getQualifiedName().getLocalPart());

			newDataObj.setFields(targetDataObject.getFields());
		} else {
			newDataObj = new CloudDataObjectNodeImpl(
					targetDataObject.isComplete(), 
					targetDataObject.getParent(), 
					targetDataObject.getQualifiedName(), 
					targetDataObject.getObjectCategory(), 
					targetDataObject.getDataType(), 
					targetDataObject.isAnonymous());


			newDataObj.setDisplayName(targetDataObject.getQualifiedName().getLocalPart());

		}
		// Field grouping and node attributes are copied for every request object, whichever branch
		// ran.
		newDataObj.setFieldGrouping(targetDataObject.getFieldGrouping());
		newDataObj.setNodeAttributes(targetDataObject.getNodeAttributes());

		return newDataObj;
	}

	
}
