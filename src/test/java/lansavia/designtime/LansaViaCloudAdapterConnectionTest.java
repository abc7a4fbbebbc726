/*
 * Pings connections made through the adapter factory against the shared test service, changing
 * connection properties per test to check success, which credential is reported wrong, that every
 * empty field is named, and the answer for a policy the ping does not check.
 */
package lansavia.designtime;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Properties;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import lansavia.TestHost;
import lansavia.util.LansaViaCloudAdapterText;
import lansaviaservice.LansaViaService;
import oracle.cloud.connectivity.SecurityPolicy;
import oracle.tip.tools.ide.adapters.cloud.api.connection.CloudConnection;
import oracle.tip.tools.ide.adapters.cloud.api.connection.PingStatus;

/** Testing a connection against the service stand-in. */
class LansaViaCloudAdapterConnectionTest {
    private static LansaViaService service;

    @BeforeAll
    static void start() throws Exception {
        service = TestHost.sharedService();
    }

    /** Pings a connection from the adapter, as the host gets it, with properties changed (key, value, ...). */
    private static PingStatus ping(String... changes) throws Exception {
        Properties properties = TestHost.connectionProperties(service);
        // Changes come as key, value pairs, each overriding a TestHost default, so an odd count
        // runs past the array.
        for (int i = 0; i < changes.length; i += 2) {
            properties.setProperty(changes[i], changes[i + 1]);
        }
        CloudConnection connection = new LansaViaCloudAdapterFactory().createAdapter(TestHost.context(properties))
                .getConnection();
        // The properties are set again on the connection the adapter returns, so the ping sees the
        // changed values whichever connection object it is.
        connection.setConnectionProperties(properties);
        return connection.ping();
    }

    @Test
    void goodCredentialsPing() throws Exception {
        // "user" is the TestHost default, so this is the unchanged baseline.
        assertTrue(ping("username", "user").isSuccess());
    }

    @Test
    void wrongCredentialsAreToldApart() throws Exception {
        // A wrong password and a wrong client secret fail with different codes and messages.
        PingStatus password = ping("password", "wrong");
        assertFalse(password.isSuccess());
        assertEquals("ERR_USERNAME_PASSWORD", password.getCode());
        assertEquals(LansaViaCloudAdapterText.getString("lansavia.connection.custom.usrnmpswd.error"), password.getMessage());
        PingStatus secret = ping("oauth.client.secret", "wrong");
        assertEquals("ERR_CLIENT_CREDENTIALS", secret.getCode());
        assertEquals(LansaViaCloudAdapterText.getString("lansavia.connection.custom.clientcred.error"), secret.getMessage());
    }

    @Test
    void everyEmptyFieldIsNamed() throws Exception {
        // Both empty fields are named in one message rather than only the first.
        PingStatus status = ping("password", "", "oauth.client.id", "");
        assertFalse(status.isSuccess());
        assertTrue(status.getMessage().contains("password is empty"), status.getMessage());
        assertTrue(status.getMessage().contains("client id is empty"), status.getMessage());
        // A csfkey that was never stored leaves the instance id empty.
        PingStatus unstored = ping("csfkey", "lansavia.unstored");
        assertTrue(unstored.getMessage().contains("instance id is empty"), unstored.getMessage());
    }

    @Test
    void aPolicyThePingDoesNotCheckFails() throws Exception {
        PingStatus status = ping("securityPolicy", SecurityPolicy.BASIC_AUTH.getID());
        assertFalse(status.isSuccess());
        assertTrue(status.getMessage().contains("BASIC_AUTH"), status.getMessage());
    }
}
