/*
 * Stand-in for the LansaVia REST service (the real one can't be had here): a small HTTP server
 * on com.sun.net.httpserver with the token, metadata and record endpoints the adapter calls.
 * Module fields come from modules.json beside this file; records live in memory.
 */
package lansaviaservice;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class LansaViaService {
    private final HttpServer server;
    private final String clientId;
    private final String clientSecret;
    private final String username;
    private final String password;
    private final JSONObject modules;
    private final Set<String> accessTokens = ConcurrentHashMap.newKeySet();
    private final Set<String> refreshTokens = ConcurrentHashMap.newKeySet();
    private final Map<String, Map<String, JSONObject>> records = new ConcurrentHashMap<String, Map<String, JSONObject>>();

    /** The module fields are a setting too: by default the data file modules.json. */
    public LansaViaService(int port, String clientId, String clientSecret, String username, String password,
            JSONObject modules) throws IOException {
        this.clientId = clientId;
        this.clientSecret = clientSecret;
        this.username = username;
        this.password = password;
        this.modules = modules;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/rest/", this::handle);
    }

    public static JSONObject defaultModules() throws IOException {
        try (InputStream in = LansaViaService.class.getResourceAsStream("modules.json")) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    /** Settings: the port as the first argument; credentials as system properties lansavia.*. */
    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args.length > 0 ? args[0] : "8089");
        LansaViaService service = new LansaViaService(port,
                System.getProperty("lansavia.clientId", "lansavia-client"),
                System.getProperty("lansavia.clientSecret", "lansavia-secret"),
                System.getProperty("lansavia.username", "admin"),
                System.getProperty("lansavia.password", "admin-password"), defaultModules());
        service.start();
        System.out.println("LansaVia service stand-in on http://127.0.0.1:" + service.getPort() + "/rest/{apiVersion}");
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            // Path: /rest/{apiVersion}/{resource}[/{id}]
            String[] parts = exchange.getRequestURI().getPath().split("/");
            String method = exchange.getRequestMethod();
            Map<String, String> query = parseForm(exchange.getRequestURI().getRawQuery());
            if (parts.length == 5 && parts[3].equals("oauth2") && parts[4].equals("token") && method.equals("POST")) {
                token(exchange);
            } else if (!authorized(exchange)) {
                send(exchange, 401, error("invalid_grant", "The access token is missing or not valid"));
            } else if (parts.length == 4 && parts[3].equals("metadata") && method.equals("GET")) {
                metadata(exchange, query);
            } else if (parts.length >= 4 && parts.length <= 5 && modules.has(parts[3])) {
                record(exchange, method, parts[3], parts.length == 5 ? parts[4] : null, query);
            } else {
                send(exchange, 404, error("not_found", "No such resource"));
            }
        } catch (RuntimeException e) {
            send(exchange, 400, error("bad_request", e.getMessage()));
        }
    }

    private void token(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        boolean json = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type")).contains("json");
        Map<String, String> form = new HashMap<String, String>();
        if (json) {
            JSONObject object = new JSONObject(body);
            object.keySet().forEach(key -> form.put(key, object.optString(key)));
        } else {
            form.putAll(parseForm(body));
        }
        if (!clientId.equals(form.get("client_id")) || !clientSecret.equals(form.get("client_secret"))) {
            send(exchange, 400, error("invalid_client", "The client id or secret is wrong"));
        } else if ("password".equals(form.get("grant_type"))) {
            if (!username.equals(form.get("username")) || !password.equals(form.get("password"))) {
                send(exchange, 401, error("invalid_grant", "The username or password is wrong"));
            } else {
                send(exchange, 200, newToken());
            }
        } else if ("refresh_token".equals(form.get("grant_type")) && refreshTokens.remove(form.get("refresh_token"))) {
            send(exchange, 200, newToken());
        } else {
            send(exchange, 400, error("invalid_grant", "Unknown grant or refresh token"));
        }
    }

    private JSONObject newToken() {
        String access = UUID.randomUUID().toString();
        String refresh = UUID.randomUUID().toString();
        accessTokens.add(access);
        refreshTokens.add(refresh);
        return new JSONObject().put("access_token", access).put("expires_in", 3600)
                .put("refresh_token", refresh).put("refresh_expires_in", 1209600);
    }

    private boolean authorized(HttpExchange exchange) {
        String header = exchange.getRequestHeaders().getFirst("Authorization");
        return header != null && header.regionMatches(true, 0, "Bearer ", 0, 7)
                && accessTokens.contains(header.substring(7).trim());
    }

    private void metadata(HttpExchange exchange, Map<String, String> query) throws IOException {
        String module = query.get("module_filter");
        if (!"modules".equals(query.get("type_filter")) || module == null || !modules.has(module)) {
            send(exchange, 404, error("not_found", "No metadata for module " + module));
            return;
        }
        JSONObject fields = new JSONObject().put("fields", modules.getJSONObject(module));
        send(exchange, 200, new JSONObject().put("modules", new JSONObject().put(module, fields)));
    }

    private void record(HttpExchange exchange, String method, String module, String id, Map<String, String> query)
            throws IOException {
        Map<String, JSONObject> stored = records.computeIfAbsent(module, k -> new LinkedHashMap<String, JSONObject>());
        synchronized (stored) {
            if (id == null && method.equals("GET")) {
                int offset = Integer.parseInt(query.getOrDefault("offset", "0"));
                int max = Integer.parseInt(query.getOrDefault("max_num", "20"));
                JSONArray page = new JSONArray();
                stored.values().stream().skip(offset).limit(max).forEach(page::put);
                int next = offset + page.length() < stored.size() ? offset + page.length() : -1;
                send(exchange, 200, new JSONObject().put("next_offset", next).put("records", page));
            } else if (id == null && method.equals("POST")) {
                JSONObject record = readJson(exchange);
                record.put("id", UUID.randomUUID().toString());
                stored.put(record.getString("id"), record);
                send(exchange, 200, record);
            } else if (id == null) {
                send(exchange, 405, error("method_not_allowed", method));
            } else if (!stored.containsKey(id)) {
                send(exchange, 404, error("not_found", "No " + module + " record " + id));
            } else if (method.equals("GET")) {
                send(exchange, 200, stored.get(id));
            } else if (method.equals("PUT")) {
                JSONObject record = stored.get(id);
                JSONObject changes = readJson(exchange);
                changes.keySet().forEach(key -> record.put(key, changes.get(key)));
                record.put("id", id);
                send(exchange, 200, record);
            } else if (method.equals("DELETE")) {
                stored.remove(id);
                send(exchange, 200, new JSONObject().put("id", id));
            } else {
                send(exchange, 405, error("method_not_allowed", method));
            }
        }
    }

    private static JSONObject readJson(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        return body.isBlank() ? new JSONObject() : new JSONObject(body);
    }

    private static Map<String, String> parseForm(String text) {
        Map<String, String> values = new HashMap<String, String>();
        if (text != null && !text.isEmpty()) {
            for (String pair : text.split("&")) {
                String[] keyValue = pair.split("=", 2);
                values.put(URLDecoder.decode(keyValue[0], StandardCharsets.UTF_8),
                        keyValue.length > 1 ? URLDecoder.decode(keyValue[1], StandardCharsets.UTF_8) : "");
            }
        }
        return values;
    }

    private static JSONObject error(String code, String message) {
        return new JSONObject().put("error", code).put("error_message", message);
    }

    private static void send(HttpExchange exchange, int status, JSONObject body) throws IOException {
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
