/*
 * Configures the outbound wizard on the shared test service, generates the endpoint and checks the
 * operation properties, the runtime factory and the request and response mappings. It then covers
 * generation failing for a module left out of the download, regeneration from a saved model and
 * activation against new connection properties. Helpers read the first operation mapping from the
 * model builder the wizard leaves in the context under "_ui_ModelBuilder", the same builder that
 * regeneration and activation work on.
 */
package lansavia.designtime;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import lansavia.TestHost;
import lansavia.Wizard;
import lansaviaservice.LansaViaService;
import oracle.cloud.adapter.api.activation.HandlesActivation;
import oracle.tip.tools.adapters.cloud.api.CloudAdapterArtifacts;
import oracle.tip.tools.adapters.cloud.api.CloudAdapterException;
import oracle.tip.tools.ide.adapters.cloud.api.metadata.OperationMapping;
import oracle.tip.tools.ide.adapters.cloud.api.metadata.TypeMapping;
import oracle.tip.tools.ide.adapters.cloud.api.model.CloudDataObjectNode;
import oracle.tip.tools.ide.adapters.cloud.api.model.Field;
import oracle.tip.tools.ide.adapters.cloud.api.model.TransformationModel;
import oracle.tip.tools.ide.adapters.cloud.impl.metadata.model.TransformationModelBuilder;

/** Generating, regenerating and activating an endpoint the wizard configured. */
class LansaViaMetadataGeneratorTest {
    private static LansaViaService service;

    @BeforeAll
    static void start() throws Exception {
        service = TestHost.sharedService();
    }

    /**
     * A new wizard on a new context per call, so no choice carries over between tests.
     */
    private static Wizard configured(String action, String module, String verb, String operation) {
        Wizard wizard = new Wizard(TestHost.context(TestHost.connectionProperties(service)), false);
        wizard.configure(action, module, verb, operation);
        return wizard;
    }

    private static OperationMapping mapping(Wizard wizard) {
        return ((TransformationModelBuilder) wizard.context.getContextObject("_ui_ModelBuilder")).build()
                .getOperationMappings().get(0);
    }

    /**
     * Field names as a set, so comparisons ignore order.
     */
    private static Set<String> names(CloudDataObjectNode object) throws Exception {
        return object.getFields().stream().map(Field::getName).collect(Collectors.toSet());
    }

    /**
     * The ResourceURI base these tests expect: the TestHost siteUrl, then /rest/ and its
     * apiVersion v10.
     */
    private static String siteUrl() {
        return "http://127.0.0.1:" + service.getPort() + "/rest/v10";
    }

    @Test
    void queryEndpointIsGenerated() throws Exception {
        // For Query with ListRecords on Accounts: ResourceURI is the base plus /Accounts, the verb
        // GET, the Action the action name Query, no request element and a RecordList response
        // element.
        Wizard wizard = configured("Query", "Accounts", null, "ListRecords");
        CloudAdapterArtifacts artifacts = wizard.binding.generateMetadataArtifacts(null);
        Properties properties = artifacts.getOperationProperties();
        assertEquals(siteUrl() + "/Accounts", properties.getProperty("ResourceURI"));
        assertEquals("GET", properties.getProperty("HttpVerb"));
        assertEquals("Query", properties.getProperty("Action"));
        assertEquals("/{module}", properties.getProperty("operationPath"));
        assertNull(properties.getProperty("RequestElementName"));
        assertEquals("RecordList", properties.getProperty("ResponseElementName"));
        assertEquals("lansavia.runtime.LansaViaOutboundConnectionFactory",
                artifacts.getRuntimeProperties().getProperty("runtimeConnectionFactory"));

        // The response's records field is typed by an object whose field names equal those of the
        // downloaded Accounts object.
        TypeMapping response = mapping(wizard).getResponseObjectMapping().get(0);
        Field records = response.getTargetDataObject().getFields().stream()
                .filter(f -> f.getName().equals("records")).findFirst().get();
        assertEquals(names(wizard.context.getCloudApplicationModel().findDataObject("Accounts")),
                names(records.getFieldType()));
    }

    @Test
    void createEndpointCarriesTheModuleInItsRequest() throws Exception {
        // Under CreateUpdateDelete the Action property holds the verb, POST, not the action name;
        // the request element is Record, in a namespace ending in _REQUEST/types.
        Wizard wizard = configured("CreateUpdateDelete", "Contacts", "POST", "CreateRecord");
        Properties properties = wizard.binding.generateMetadataArtifacts(null).getOperationProperties();
        assertEquals(siteUrl() + "/Contacts", properties.getProperty("ResourceURI"));
        assertEquals("POST", properties.getProperty("HttpVerb"));
        assertEquals("POST", properties.getProperty("Action"));
        assertEquals("Record", properties.getProperty("RequestElementName"));
        assertTrue(properties.getProperty("RequestElementNS").endsWith("_REQUEST/types"));

        // The request's Record object carries exactly the downloaded Contacts fields.
        CloudDataObjectNode body = mapping(wizard).getRequestObjectMappings().stream()
                .map(TypeMapping::getTargetDataObject).filter(o -> o.getName().equals("Record")).findFirst().get();
        assertEquals(names(wizard.context.getCloudApplicationModel().findDataObject("Contacts")), names(body));
    }

    @Test
    void aModuleLeftOutOfTheDownloadFailsTheGeneration() throws Exception {
        LansaViaService withoutBugs = TestHost.startServiceWithout("Bugs");
        try {
            // Each row holds action, verb and operation; generation for Bugs must fail both for a
            // query and for a create.
            for (String[] choice : new String[][] { { "Query", null, "ListRecords" },
                    { "CreateUpdateDelete", "POST", "CreateRecord" } }) {
                Wizard wizard = new Wizard(TestHost.context(TestHost.connectionProperties(withoutBugs)), false);
                wizard.configure(choice[0], "Bugs", choice[1], choice[2]);
                assertThrows(CloudAdapterException.class, () -> wizard.binding.generateMetadataArtifacts(null));
            }
        } finally {
            withoutBugs.stop();
        }
    }

    @Test
    void regenerationRebuildsTheSavedMapping() throws Exception {
        Wizard wizard = configured("CreateUpdateDelete", "Contacts", "PUT", "UpdateRecord");
        wizard.binding.generateMetadataArtifacts(null);
        TransformationModelBuilder builder = (TransformationModelBuilder) wizard.context.getContextObject("_ui_ModelBuilder");
        TransformationModel saved = builder.build();
        // Setting the saved ResourceURI to "stale" shows below whether regeneration rebuilt the
        // mapping or kept the saved one.
        saved.getOperationMappings().get(0).getOperationProperties().setProperty("ResourceURI", "stale");

        // Regeneration gets its mode flag, the saved model and builder keyed by "REQUEST", and the
        // binding name from the context.
        wizard.context.setContextObject("cloud.adapter.regenerationMode", true);
        wizard.context.setContextObject("XFORMATION_MODEL_MAP", Map.of("REQUEST", saved));
        wizard.context.setContextObject("UI_MODEL_BUILDER_MAP", Map.of("REQUEST", builder));
        wizard.context.setContextObject("bindingName", "LansaViaEndpoint");
        // Called twice on the same saved model; the checks below hold after the second call too.
        new LansaViaMetadataGenerator(wizard.context).setTransformationModel(saved);
        new LansaViaMetadataGenerator(wizard.context).setTransformationModel(saved);

        OperationMapping rebuilt = saved.getOperationMappings().get(0);
        // The saved model's mapping and the builder's are the same object, and its ResourceURI is
        // rebuilt to the base plus /Contacts/{id} for UpdateRecord, replacing "stale".
        assertSame(rebuilt, builder.build().getOperationMappings().get(0));
        assertEquals(siteUrl() + "/Contacts/{id}", rebuilt.getOperationProperties().getProperty("ResourceURI"));
        assertEquals("UpdateRecord", rebuilt.getOperationProperties().getProperty("Operation"));
        assertEquals("PUT", rebuilt.getOperationProperties().getProperty("Action"));
        // The reference binding name becomes the binding name with _REQUEST appended.
        assertEquals("LansaViaEndpoint_REQUEST", wizard.context.getReferenceBindingName());
    }

    @Test
    void activationRewritesTheResourceUri() throws Exception {
        Wizard wizard = configured("Query", "Accounts", null, "RetrieveSingleRecord");
        wizard.binding.generateMetadataArtifacts(null);
        TransformationModel model = ((TransformationModelBuilder) wizard.context.getContextObject("_ui_ModelBuilder")).build();
        Properties newProperties = TestHost.connectionProperties(service);
        // Both the site and the API version change, so the rewrite must use each: the new
        // ResourceURI is the new site, then /rest/v11 and /Accounts/{id}.
        newProperties.setProperty("siteUrl", "https://lansavia.invalid");
        newProperties.setProperty("apiVersion", "v11");
        wizard.context.setContextObject("transformationModel", model);
        wizard.context.setContextObject("newConnectionProperties", newProperties);

        ((HandlesActivation) new LansaViaCloudAdapterFactory().createAdapter(wizard.context)).handleActivation(wizard.context);

        assertEquals("https://lansavia.invalid/rest/v11/Accounts/{id}",
                model.getOperationMappings().get(0).getOperationProperties().getProperty("ResourceURI"));
        // Activation also gives the context's connection this exact properties object.
        assertSame(newProperties, TestHost.connectionPropertiesOf(wizard.context));
    }
}
