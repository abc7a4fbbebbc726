/*
 * Tests generated endpoints end to end. endpoint configures a Wizard for the Contacts module and
 * generates its artifacts. A RuntimeHost is then built from the factory class named in the runtime
 * properties, together with the connection and operation properties. call sends template
 * parameters, query parameters and a payload, and returns the reply payload as text. element pulls
 * field values out of that reply. Each test gets its own service, started before and stopped
 * after, so records and tokens never carry over between tests.
 */
package lansavia.runtime;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import lansavia.TestHost;
import lansavia.Wizard;
import lansaviaservice.LansaViaService;
import oracle.cloud.connector.api.CloudInvocationException;
import oracle.cloud.connector.api.RemoteApplicationAuthenticationException;
import oracle.cloud.connector.impl.RESTCloudMessage;
import oracle.cloud.connector.impl.RuntimeHost;
import oracle.tip.tools.adapters.cloud.api.CloudAdapterArtifacts;

/** Calling endpoints the wizard generated, through the factory they name, against the service. */
class LansaViaOutboundConnectionTest {
    private LansaViaService service;

    @BeforeEach
    void start() throws Exception {
        service = TestHost.startService();
    }

    @AfterEach
    void stop() {
        service.stop();
    }

    /** Configures and generates an endpoint, then loads it into the host's runtime. */
    private RuntimeHost endpoint(String action, String verb, String operation) throws Exception {
        // A new context for each endpoint, so several endpoints in one test don't share wizard
        // state. Pass a null verb for Query.
        Wizard wizard = new Wizard(TestHost.context(TestHost.connectionProperties(service)), false);
        wizard.configure(action, "Contacts", verb, operation);
        CloudAdapterArtifacts artifacts = wizard.binding.generateMetadataArtifacts(null);
        // The runtime connection class is looked up by the name the generated runtime properties
        // hold under runtimeConnectionFactory.
        return new RuntimeHost(artifacts.getRuntimeProperties().getProperty("runtimeConnectionFactory"),
                artifacts.getConnectionProperties(), artifacts.getOperationProperties());
    }

    private static String call(RuntimeHost endpoint, Map<String, String> template, Map<String, String> query,
            String payload) throws Exception {
        RESTCloudMessage message = new RESTCloudMessage();
        // Template parameters fill path placeholders such as the record id; query parameters go to
        // the URL query.
        message.getTemplateParameters().putAll(template);
        message.getQueryParameters().putAll(query);
        message.setMessagePayload(payload);
        return (String) endpoint.invoke(message).getMessagePayload();
    }

    private static String element(String xml, String name) {
        // Matches only text with no '<' in it, and returns the first match or null. For example,
        // "<id>abc</id>" gives "abc", while an element with child elements gives null.
        Matcher matcher = Pattern.compile("<" + name + ">([^<]*)</" + name + ">").matcher(xml);
        return matcher.find() ? matcher.group(1) : null;
    }

    @Test
    void recordsAreCreatedReadUpdatedListedAndDeleted() throws Exception {
        // The request payload is XML in the urn:request namespace. The reply is expected as XML
        // with a namespace declared on Record.
        String created = call(endpoint("CreateUpdateDelete", "POST", "CreateRecord"), Map.of(), Map.of(),
                "<Record xmlns=\"urn:request\"><first_name>Ada</first_name><last_name>Lovelace</last_name></Record>");
        assertTrue(created.startsWith("<Record xmlns="), created);
        String id = element(created, "id");
        // 36 is the length of a UUID in its text form: 32 hex digits and 4 hyphens.
        assertEquals(36, id.length());

        // Kept so the same endpoint can be called again after the delete.
        RuntimeHost retrieve = endpoint("Query", null, "RetrieveSingleRecord");
        assertEquals("Lovelace", element(call(retrieve, Map.of("id", id), Map.of(), null), "last_name"));

        // Only last_name is sent. first_name staying "Ada" shows the update merges into the stored
        // record instead of replacing it.
        String updated = call(endpoint("CreateUpdateDelete", "PUT", "UpdateRecord"), Map.of("id", id), Map.of(),
                "<Record><last_name>King</last_name></Record>");
        assertEquals("King", element(updated, "last_name"));
        assertEquals("Ada", element(updated, "first_name"));

        // A second record is created so the list below has more than one page.
        RuntimeHost create = endpoint("CreateUpdateDelete", "POST", "CreateRecord");
        call(create, Map.of(), Map.of(), "<Record><first_name>Grace</first_name></Record>");
        // With two records and max_num 1, the service returns one record from offset 0. Since 0 +
        // 1 < 2, next_offset is 1.
        String page = call(endpoint("Query", null, "ListRecords"), Map.of(), Map.of("max_num", "1"), null);
        assertTrue(page.startsWith("<RecordList xmlns="), page);
        assertEquals("1", element(page, "next_offset"));
        // Splitting with limit -1 keeps trailing empty pieces, so the count of pieces minus one is
        // the number of "<records>" tags.
        assertEquals(1, page.split("<records>", -1).length - 1, page);

        assertEquals(id, element(call(endpoint("CreateUpdateDelete", "DELETE", "DeleteRecord"), Map.of("id", id),
                Map.of(), null), "id"));
        // After the delete, the service answers 404. The runtime is expected to raise this as
        // CloudInvocationException with the status in its message.
        CloudInvocationException missing = assertThrows(CloudInvocationException.class,
                () -> call(retrieve, Map.of("id", id), Map.of(), null));
        assertTrue(missing.getMessage().contains("404"), missing.getMessage());
    }

    @Test
    void aRefusedTokenIsDroppedAndTheNextCallGetsANewOne() throws Exception {
        RuntimeHost list = endpoint("Query", null, "ListRecords");
        // The first call gets an access token from the service that is running now.
        call(list, Map.of(), Map.of(), null);
        int port = service.getPort();
        service.stop();
        // The new service has the same port but starts with no issued tokens and no records. The
        // retry after the refusal can succeed only if these credentials match the ones the
        // endpoint was generated with.
        service = new LansaViaService(port, "client", "secret", "user", "pass", LansaViaService.defaultModules());
        service.start();
        // The old token is refused with 401, which is expected to surface as an authentication
        // exception, not a general invocation error.
        assertThrows(RemoteApplicationAuthenticationException.class, () -> call(list, Map.of(), Map.of(), null));
        // The retry is expected to get a new token and an empty list. With no records, 0 + 0 < 0
        // is false, so next_offset is -1.
        assertEquals("-1", element(call(list, Map.of(), Map.of(), null), "next_offset"));
    }
}
