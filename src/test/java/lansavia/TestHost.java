package lansavia;

import java.util.Collections;
import java.util.Properties;

import org.json.JSONObject;

import lansavia.designtime.LansaViaCloudAdapterConnection;
import lansavia.designtime.LansaViaCloudAdapterFactory;
import lansaviaservice.LansaViaService;
import oracle.cloud.connectivity.SecurityPolicy;
import oracle.cloud.security.oauth.client.util.PluginRegistry;
import oracle.tip.adapter.fw.security.CredentialStoreFrameworkWrapperImpl;
import oracle.tip.tools.ide.adapters.cloud.api.connection.CloudConnection;
import oracle.tip.tools.ide.adapters.cloud.api.plugin.AdapterPluginContext;

/** Does the host's part for the tests: the service, the plugin registration and a prepared context. */
public final class TestHost {
    public static final String PLUGIN_ID = "lansavia";
    private static LansaViaService shared;

    private TestHost() {
    }

    /** Starts the service stand-in on a free port with the given module data. */
    public static LansaViaService startService(JSONObject modules) throws Exception {
        LansaViaService service = new LansaViaService(0, "client", "secret", "user", "pass", modules);
        service.start();
        PluginRegistry.register(PLUGIN_ID, new LansaViaCloudAdapterFactory());
        CredentialStoreFrameworkWrapperImpl.store("lansavia.map", "lansavia.key",
                Collections.singletonMap("authContext", "{\"instance_id\":\"instance-1\"}"));
        return service;
    }

    /** Starts the service stand-in without one module's data, so that module's metadata call fails. */
    public static LansaViaService startServiceWithout(String module) throws Exception {
        JSONObject modules = LansaViaService.defaultModules();
        modules.remove(module);
        return startService(modules);
    }

    public static LansaViaService startService() throws Exception {
        return startService(LansaViaService.defaultModules());
    }

    /** One service for the test classes that need no other; it runs until the tests end. */
    public static synchronized LansaViaService sharedService() throws Exception {
        if (shared == null) {
            shared = startService();
        }
        return shared;
    }

    public static Properties connectionProperties(LansaViaService service) {
        Properties properties = new Properties();
        properties.setProperty("siteUrl", "http://127.0.0.1:" + service.getPort());
        properties.setProperty("apiVersion", "v10");
        properties.setProperty("securityPolicy", SecurityPolicy.PLUGIN_RESOURCE_OWNER_PASSWORD_CREDENTIALS.getID());
        properties.setProperty("oauth.client.id", "client");
        properties.setProperty("oauth.client.secret", "secret");
        properties.setProperty("username", "user");
        properties.setProperty("password", "pass");
        properties.setProperty("csfMap", "lansavia.map");
        properties.setProperty("csfkey", "lansavia.key");
        return properties;
    }

    public static Properties connectionPropertiesOf(AdapterPluginContext context) {
        return ((CloudConnection) context.getContextObject("adapterConnection")).getConnectionProperties();
    }

    /** A plugin context holding a connection with the given properties, as the host prepares it. */
    public static AdapterPluginContext context(Properties properties) {
        AdapterPluginContext context = new AdapterPluginContext(PLUGIN_ID, "LansaViaEndpoint");
        LansaViaCloudAdapterConnection connection = new LansaViaCloudAdapterConnection(context);
        connection.setConnectionProperties(properties);
        context.setContextObject("adapterConnection", connection);
        return context;
    }
}
