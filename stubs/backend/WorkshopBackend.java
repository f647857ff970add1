// Stand-in for the workshop backend (its server cannot be had): a small HTTPS server on loopback. It checks
// each request's credentials as the app sends them (Basic auth, or the body of POST login) against a users
// file, then refuses the device, since it licenses none: the licence check stays in force. It also answers
// the heartbeat host with 200, and stands in for the update server too: for the update host it serves the
// files of a folder (the setting "backend.updates", by default stubs/backend/updates, whose WORKSHOP holds the
// app's own version, so no update is offered; a folder whose WORKSHOP holds a higher number and that holds
// workshop.apk offers that file as the update). Its certificate is made by build/device-net.sh, which maps the
// hosts the app names to 127.0.0.1 and has the JVM trust that certificate.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.Base64;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Map.Entry;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * HTTP/1.1 over TLS on a plain server socket, one request a connection: the app's filter segments hold
 * characters ("[", "]") that the JDK's own HTTP server refuses before any handler sees them.
 */
public class WorkshopBackend {

    /** The host the app's heartbeat asks; any 200 counts as "online". */
    public static final String HEARTBEAT_HOST = "google.com";

    /** The host the app asks for its update: the version number (WORKSHOP) and the package (workshop.apk). */
    public static final String UPDATE_HOST = "updates.example";

    private final ServerSocket server;
    private final Map<String, String> users;
    private final Path updates;
    private final ExecutorService workers = Executors.newCachedThreadPool();

    private WorkshopBackend(int port, Map<String, String> users, Path updates) throws Exception {
        this.users = users;
        this.updates = updates;
        server = sslContext().getServerSocketFactory().createServerSocket(port, 50, InetAddress.getLoopbackAddress());
        Thread acceptor = new Thread(this::accept, "backend-" + port);
        acceptor.setDaemon(true);
        acceptor.start();
    }

    /**
     * Starts the backend on the given port of the loopback address (0: a free one), with the users of the
     * file that the setting "backend.users" names, or else of stubs/backend/users.txt, and the update files of
     * the folder that "backend.updates" names, or else of stubs/backend/updates.
     */
    public static WorkshopBackend start(int port) throws Exception {
        String file = System.getProperty("backend.users", "stubs/backend/users.txt");
        return new WorkshopBackend(port, loadUsers(Paths.get(file)), Paths.get(System.getProperty("backend.updates", "stubs/backend/updates")));
    }

    public int port() {
        return server.getLocalPort();
    }

    public void stop() {
        try {
            server.close();
        } catch (IOException e) {
            // already closed
        }
        workers.shutdownNow();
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
    public static SSLContext sslContext() throws Exception {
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

    private void accept() {
        while (!server.isClosed()) {
            try {
                Socket socket = server.accept();
                workers.execute(() -> serve(socket));
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket connection) {
        try (Socket socket = connection) {
            socket.setSoTimeout(30000);
            InputStream in = new BufferedInputStream(socket.getInputStream());
            String[] requestLine = readLine(in).split(" ");
            Map<String, String> headers = new HashMap<>();
            for (String line = readLine(in); !line.isEmpty(); line = readLine(in)) {
                int colon = line.indexOf(':');
                if (colon > 0) {
                    headers.put(line.substring(0, colon).trim().toLowerCase(Locale.ROOT), line.substring(colon + 1).trim());
                }
            }
            byte[] body = in.readNBytes(Integer.parseInt(headers.getOrDefault("content-length", "0")));
            String host = headers.getOrDefault("host", "").split(":")[0];
            OutputStream out = socket.getOutputStream();
            if (HEARTBEAT_HOST.equals(host)) {
                send(out, 200, "OK");
                return;
            }
            String path = requestLine.length > 1 ? requestLine[1].split("\\?")[0] : "/";
            if (UPDATE_HOST.equals(host)) {
                // The update server asks for no credentials: /android/NAME is the folder's file NAME.
                Path file = updates.resolve(path.substring(path.lastIndexOf('/') + 1));
                if (path.startsWith("/android/") && Files.isRegularFile(file)) {
                    send(out, 200, path.endsWith(".apk") ? "application/octet-stream" : "text/plain", Files.readAllBytes(file));
                } else {
                    send(out, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
                }
                return;
            }
            String[] credentials = credentials(requestLine[0], path, headers.get("authorization"), new String(body, StandardCharsets.UTF_8));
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
            error.addProperty("message", code + " (device " + headers.get("x-pm-device-uid") + ")");
            send(out, 401, error.toString());
        } catch (IOException | RuntimeException e) {
            // the client went away, or sent no HTTP
        }
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        for (int b = in.read(); b != -1 && b != '\n'; b = in.read()) {
            if (b != '\r') {
                line.write(b);
            }
        }
        return line.toString(StandardCharsets.ISO_8859_1);
    }

    /**
     * The user name and password of the request: the body of POST login (a JSON object whose keys name a
     * user and a password), else the Basic Authorization header; null when neither is given.
     */
    private static String[] credentials(String method, String path, String authorization, String body) {
        if ("POST".equals(method) && path.endsWith("/login")) {
            String user = null;
            String password = null;
            try {
                for (Entry<String, JsonElement> entry : JsonParser.parseString(body).getAsJsonObject().entrySet()) {
                    String key = entry.getKey().toLowerCase(Locale.ROOT);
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
        if (authorization == null || !authorization.startsWith("Basic ")) {
            return null;
        }
        String pair = new String(Base64.getDecoder().decode(authorization.substring(6).trim()), StandardCharsets.UTF_8);
        int colon = pair.indexOf(':');
        return colon < 0 ? null : new String[]{pair.substring(0, colon), pair.substring(colon + 1)};
    }

    private static void send(OutputStream out, int status, String text) throws IOException {
        send(out, status, "application/json", text.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(OutputStream out, int status, String type, byte[] bytes) throws IOException {
        String head = "HTTP/1.1 " + status + (status == 200 ? " OK" : status == 404 ? " Not Found" : " Unauthorized") + "\r\n"
                + "Content-Type: " + type + "\r\nContent-Length: " + bytes.length + "\r\nConnection: close\r\n\r\n";
        out.write(head.getBytes(StandardCharsets.ISO_8859_1));
        out.write(bytes);
        out.flush();
    }
}
