// Stand-in for the workshop backend (its server cannot be had): a small HTTPS server on loopback. It checks
// each request's credentials as the app sends them (Basic auth, or the body of POST login) against a users
// file, then refuses the device, since it licenses none: the licence check stays in force. It also answers
// the heartbeat host with 200. Its certificate is made by build/device-net.sh, which maps the hosts the app
// names to 127.0.0.1 and has the JVM trust that certificate.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class WorkshopBackend {

    /** The host the app's heartbeat asks; any 200 counts as "online". */
    public static final String HEARTBEAT_HOST = "google.com";

    private final HttpsServer server;
    private final Map<String, String> users;

    private WorkshopBackend(int port, Map<String, String> users) throws Exception {
        this.users = users;
        server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
    }

    /**
     * Starts the backend on the given port of the loopback address, with the users of the file that the
     * setting "backend.users" names, or else of stubs/backend/users.txt.
     */
    public static WorkshopBackend start(int port) throws Exception {
        String file = System.getProperty("backend.users", "stubs/backend/users.txt");
        return new WorkshopBackend(port, loadUsers(Paths.get(file)));
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** One user a line, "name:password"; blank lines and lines starting with # are left out. */
    static Map<String, String> loadUsers(Path file) throws IOException {
        Map<String, String> users = new HashMap<>();
        for (String line : Files.readAllLines(file, StandardCharsets.UTF_8)) {
            int colon = line.indexOf(':');
            if (line.isBlank() || line.startsWith("#") || colon < 0) {
                continue;
            }
            users.put(line.substring(0, colon).trim(), line.substring(colon + 1).trim());
        }
        return users;
    }

    /** The key store that build/device-net.sh made ("backend.keystore", password "backend.password"). */
    private static SSLContext sslContext() throws Exception {
        char[] password = System.getProperty("backend.password", "changeit").toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(Paths.get(System.getProperty("backend.keystore")))) {
            keyStore.load(in, password);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, password);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(keys.getKeyManagers(), null, null);
        return context;
    }

    private void handle(HttpExchange exchange) throws IOException {
        try (exchange) {
            String host = String.valueOf(exchange.getRequestHeaders().getFirst("Host")).split(":")[0];
            byte[] body = exchange.getRequestBody().readAllBytes();
            if (HEARTBEAT_HOST.equals(host)) {
                send(exchange, 200, "OK");
                return;
            }
            String[] credentials = credentials(exchange, new String(body, StandardCharsets.UTF_8));
            String code;
            if (credentials == null || credentials[0].isEmpty() || credentials[1].isEmpty()) {
                code = "ERROR_NO_USERNAME_PASS_GIVEN";
            } else if (!credentials[1].equals(users.get(credentials[0]))) {
                code = "ERROR_USER_PASS_INCORRECT";
            } else {
                // No device holds a licence for this backend.
                code = "ERROR_DEVICE_WITHOUT_VALID_LICENSE";
            }
            JsonObject error = new JsonObject();
            error.addProperty("status", "ERROR");
            error.addProperty("code", code);
            error.addProperty("message", code + " (device " + exchange.getRequestHeaders().getFirst("X-PM-DEVICE-UID") + ")");
            send(exchange, 401, error.toString());
        }
    }

    /**
     * The user name and password of the request: the body of POST login (a JSON object whose keys name a
     * user and a password), else the Basic Authorization header; null when neither is given.
     */
    private static String[] credentials(HttpExchange exchange, String body) {
        String path = exchange.getRequestURI().getPath();
        if ("POST".equals(exchange.getRequestMethod()) && path.endsWith("/login")) {
            String user = null;
            String password = null;
            try {
                for (Entry<String, JsonElement> entry : JsonParser.parseString(body).getAsJsonObject().entrySet()) {
                    String key = entry.getKey().toLowerCase();
                    if (key.contains("pass")) {
                        password = entry.getValue().getAsString();
                    } else if (key.contains("user") || key.contains("name")) {
                        user = entry.getValue().getAsString();
                    }
                }
            } catch (RuntimeException e) {
                return null;
            }
            return user == null || password == null ? null : new String[]{user, password};
        }
        String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        if (authorization == null || !authorization.startsWith("Basic ")) {
            return null;
        }
        String pair = new String(Base64.getDecoder().decode(authorization.substring(6).trim()), StandardCharsets.UTF_8);
        int colon = pair.indexOf(':');
        return colon < 0 ? null : new String[]{pair.substring(0, colon), pair.substring(colon + 1)};
    }

    private static void send(HttpExchange exchange, int status, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Runs the backend until the process ends: WorkshopBackend [port]. */
    public static void main(String[] args) throws Exception {
        WorkshopBackend backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 8443);
        System.out.println("Workshop backend stand-in on https://127.0.0.1:" + backend.port());
    }
}
