/*
 * Downloads the application model through the handler the adapter factory provides and checks
 * field types, required flags, left-out and array fields, the five operations and their grouping
 * by HTTP method. It also checks that a module whose metadata call fails is left out, that an
 * unbuildable request URL raises an IllegalStateException with its cause, and which properties
 * count as signature keys under each policy.
 */
package lansavia.designtime;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.TreeSet;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

import lansavia.TestHost;
import lansavia.util.LansaViaUtil;
import lansaviaservice.LansaViaService;
import oracle.cloud.connectivity.SecurityPolicy;
import oracle.tip.tools.ide.adapters.cloud.api.model.CloudApplicationModel;
import oracle.tip.tools.ide.adapters.cloud.api.model.CloudDataObjectNode;
import oracle.tip.tools.ide.adapters.cloud.api.model.CloudOperationNode;
import oracle.tip.tools.ide.adapters.cloud.api.model.DataType;
import oracle.tip.tools.ide.adapters.cloud.api.model.Field;
import oracle.tip.tools.ide.adapters.cloud.api.model.HandlesBackgroundMetadataDownload;
import oracle.tip.tools.ide.adapters.cloud.api.model.MetadataDownloadHandler;
import oracle.tip.tools.ide.adapters.cloud.api.plugin.AdapterPluginContext;
import oracle.tip.tools.ide.adapters.cloud.impl.metadata.model.rest.RESTCloudOperationNodeImpl.HttpMethod;

/** Downloading the service's metadata through the adapter's download handler. */
class LansaViaMetaDataBrowserTest {

    /**
     * The adapter built from the context must implement HandlesBackgroundMetadataDownload; the
     * handler comes from the same context that holds the connection.
     */
    private static MetadataDownloadHandler handler(LansaViaService service, Properties properties) throws Exception {
        AdapterPluginContext context = TestHost.context(properties);
        return ((HandlesBackgroundMetadataDownload) new LansaViaCloudAdapterFactory().createAdapter(context))
                .getMetadataDownloadHandler(context);
    }

    /**
     * Gives null when no field has the name, which the assertNull checks for left-out fields rely
     * on.
     */
    private static Field field(CloudDataObjectNode object, String name) throws Exception {
        return object.getFields().stream().filter(f -> f.getName().equals(name)).findFirst().orElse(null);
    }

    @Test
    void modulesAndOperationsAreDownloaded() throws Exception {
        // This test starts its own service and stops it in finally, whatever the assertions do.
        LansaViaService service = TestHost.startService();
        try {
            CloudApplicationModel cam = handler(service, TestHost.connectionProperties(service)).downloadMetadata();
            CloudDataObjectNode accounts = cam.findDataObject("Accounts");
            // Types as downloaded: annual_revenue is DECIMAL, employees INTEGER and date_modified
            // DATETIME.
            assertEquals(DataType.DECIMAL, field(accounts, "annual_revenue").getFieldType().getDataType());
            assertEquals(DataType.INTEGER, field(accounts, "employees").getFieldType().getDataType());
            assertEquals(DataType.DATETIME, field(accounts, "date_modified").getFieldType().getDataType());
            assertTrue(field(accounts, "name").isRequired());
            assertFalse(field(accounts, "website").isRequired());
            // Neither name appears in the downloaded Accounts object.
            assertNull(field(accounts, "assigned_user_id"));
            assertNull(field(accounts, "contacts"));
            Field email = field(cam.findDataObject("Contacts"), "email");
            // The email field of Contacts is both flagged as an array and typed ARRAY.
            assertTrue(email.isArray());
            assertEquals(DataType.ARRAY, email.getFieldType().getDataType());

            // A TreeSet makes the comparison independent of download order.
            Set<String> operations = cam.getOperations().stream().map(CloudOperationNode::getName)
                    .collect(Collectors.toCollection(TreeSet::new));
            assertEquals(Set.of("CreateRecord", "DeleteRecord", "ListRecords", "RetrieveSingleRecord", "UpdateRecord"),
                    operations);
            // The model's "HttpOprMap" source artifact groups operations by HTTP method: two under
            // GET and one each under POST, PUT and DELETE.
            @SuppressWarnings("unchecked")
            Map<HttpMethod, List<CloudOperationNode>> byMethod = (Map<HttpMethod, List<CloudOperationNode>>) cam
                    .getSourceArtifacts().get("HttpOprMap");
            assertEquals(Set.of("ListRecords", "RetrieveSingleRecord"), names(byMethod.get(HttpMethod.GET)));
            assertEquals(Set.of("CreateRecord"), names(byMethod.get(HttpMethod.POST)));
            assertEquals(Set.of("UpdateRecord"), names(byMethod.get(HttpMethod.PUT)));
            assertEquals(Set.of("DeleteRecord"), names(byMethod.get(HttpMethod.DELETE)));
        } finally {
            service.stop();
        }
    }

    private static Set<String> names(List<CloudOperationNode> operations) {
        return operations.stream().map(CloudOperationNode::getName).collect(Collectors.toSet());
    }

    @Test
    void aModuleWhoseMetadataFailsIsLeftOut() throws Exception {
        // Without the Bugs data its metadata call fails, yet the download still succeeds with the
        // other modules.
        LansaViaService service = TestHost.startServiceWithout("Bugs");
        try {
            CloudApplicationModel cam = handler(service, TestHost.connectionProperties(service)).downloadMetadata();
            assertNull(cam.findDataObject("Bugs"));
            assertNotNull(cam.findDataObject("Accounts"));
            assertNotNull(cam.findDataObject("Calls"));
        } finally {
            service.stop();
        }
    }

    @Test
    void aMetadataRequestThatCannotBeBuiltFailsWithItsCause() {
        // The unclosed brace makes the URL unbuildable; the IllegalStateException names the URL
        // and keeps the underlying failure as its cause.
        IllegalStateException failure = assertThrows(IllegalStateException.class,
                () -> LansaViaUtil.executeHttpGET("http://127.0.0.1/{", "token", null, null));
        assertTrue(failure.getMessage().contains("http://127.0.0.1/{"), failure.getMessage());
        assertNotNull(failure.getCause());
    }

    @Test
    void signatureKeysFollowThePolicy() throws Exception {
        // The service is stopped at once and only its port goes into the properties; the
        // signature-key checks below pass with the service down.
        LansaViaService service = TestHost.startService();
        service.stop();
        Properties properties = TestHost.connectionProperties(service);
        // Under the password-credentials policy the four credential properties are the signature
        // keys; under BASIC_AUTH there are none.
        assertEquals(Set.of("oauth.client.id", "oauth.client.secret", "username", "password"),
                handler(service, properties).signatureKeys());
        properties.setProperty("securityPolicy", SecurityPolicy.BASIC_AUTH.getID());
        assertTrue(handler(service, properties).signatureKeys().isEmpty());
    }
}
