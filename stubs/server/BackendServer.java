/*
 * Runs one HTTPS server per JVM that answers requests from an in-memory Store built from
 * seed.json. Routes.register fills the route list. handle turns each exchange into a Req, runs
 * dispatch under the store's lock, and writes JSON, or PNG bytes for a byte[] result. A Fail
 * becomes {code, message} with its status, a wrong JSON type or format becomes 400, and any other
 * runtime error becomes 500. The static helpers first call start, then reach the store through JDK
 * functional objects kept in the system properties.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the app's backend (api-*.backend.example, tokens.example): an HTTPS server on the
 * JDK's HttpsServer answering the endpoints of the app's Retrofit interfaces from the in-memory
 * {@link Store}. The app's hosts reach it through -Djdk.net.hosts.file and a trust store for
 * stubs/server/truststore.p12; nothing in the app points at it.
 *
 * System properties: backend.address (127.0.0.1), backend.port (443), backend.home (stubs/server),
 * backend.tokenTtlSeconds (3600), backend.log (true).
 */
public final class BackendServer {
    private static final String KEY = "server.BackendServer";
    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private final Store store;
    private final List<Route> routes = new ArrayList<>();

    private BackendServer(Store store) {
        this.store = store;
        Routes.register(this, store);
    }

    /** Starts the one server of this JVM; later calls (from any class loader) do nothing. */
    @SuppressWarnings("unchecked")
    public static synchronized void start() {
        // Locking the shared Properties object makes the check and the registration one step even
        // when several class loaders each load their own BackendServer. A failed start leaves the
        // key unset, so the next call tries again.
        synchronized (System.getProperties()) {
            if (System.getProperties().get(KEY) != null) return;
            try {
                String home = System.getProperty("backend.home", "stubs/server");
                String address = System.getProperty("backend.address", "127.0.0.1");
                int port = Integer.getInteger("backend.port", 443);
                Store store = new Store(JsonParser.parseString(
                        Files.readString(Paths.get(home, "seed.json"))).getAsJsonObject());
                BackendServer server = new BackendServer(store);
                writeHostsFile(address);
                HttpsServer https;
                try {
                    https = HttpsServer.create(new InetSocketAddress(address, port), 0);
                } catch (java.net.BindException e) {
                    throw new IllegalStateException(address + ":" + port + " is taken (another run?): pick another"
                            + " -Dbackend.address=127.0.0.N with its own -Djdk.net.hosts.file", e);
                }
                https.setHttpsConfigurator(new HttpsConfigurator(sslContext(Paths.get(home, "backend.p12"))));
                https.setExecutor(Executors.newFixedThreadPool(4, r -> {
                    Thread t = new Thread(r, "backend-server");
                    t.setDaemon(true);
                    return t;
                }));
                https.createContext("/", server::handle);
                https.start();
                // JDK types only, so that tests in other class loaders (Robolectric) reach this one.
                Map<String, Object> api = new LinkedHashMap<>();
                api.put("lastCode", (Function<String, String>) store::lastCode);
                api.put("expireTokens", (Runnable) store::expireTokens);
                api.put("setVersions", (Consumer<String[]>) v -> store.setVersions(v[0], v[1], v[2]));
                api.put("device", (Function<String, String>) store::device);
                api.put("bookUp", (java.util.function.BinaryOperator<String>) store::bookUp);
                api.put("waiting", (Function<String, String>) store::waiting);
                api.put("sales", (Function<String, String>) store::sales);
                api.put("carts", (java.util.function.Supplier<String>) () -> { synchronized (store) { return GSON.toJson(store.carts.values()); } });
                System.getProperties().put(KEY, api);
                System.out.println("[backend] listening on https://" + address + ":" + port);
            } catch (Exception e) {
                throw new IllegalStateException("backend server failed to start", e);
            }
        }
    }

    /** The last sign-in or verification code sent to an email, phone, username or customer id. */
    @SuppressWarnings("unchecked")
    public static String lastCode(String to) {
        start();
        return ((Function<String, String>) api().get("lastCode")).apply(to);
    }

    /** Makes every issued token expired, so the next authorized call gets 401. */
    public static void expireTokens() {
        start();
        ((Runnable) api().get("expireTokens")).run();
    }

    /** Marks app versions of a platform for update (seed's versions): below minimum forced, below latest optional. */
    @SuppressWarnings("unchecked")
    public static void setVersions(String platform, String minimum, String latest) {
        start();
        ((Consumer<String[]>) api().get("setVersions")).accept(new String[]{platform, minimum, latest});
    }

    /** The device registered under a push token, as JSON (with the customer it is tied to), or null. */
    @SuppressWarnings("unchecked")
    public static String device(String token) {
        start();
        return ((Function<String, String>) api().get("device")).apply(token);
    }

    /** The customer books up the barber's first working day after today (see Store.bookUp); gives that day, yyyy-MM-dd. */
    @SuppressWarnings("unchecked")
    public static String bookUp(String barberId, String customerId) {
        start();
        return ((java.util.function.BinaryOperator<String>) api().get("bookUp")).apply(barberId, customerId);
    }

    /** The customer's places on waiting lists, as a JSON array. */
    @SuppressWarnings("unchecked")
    public static String waiting(String customerId) {
        start();
        return ((Function<String, String>) api().get("waiting")).apply(customerId);
    }

    /** The customer's orders as the backend answers them (CartCheckoutResponse: tips, total), as a JSON array. */
    @SuppressWarnings("unchecked")
    public static String sales(String customerId) {
        start();
        return ((Function<String, String>) api().get("sales")).apply(customerId);
    }

    /** The carts the backend keeps (created and updated by the app, not yet dropped), as a JSON array. */
    @SuppressWarnings("unchecked")
    public static String carts() {
        start();
        return ((java.util.function.Supplier<String>) api().get("carts")).get();
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> api() {
        return (Map<String, Object>) System.getProperties().get(KEY);
    }

    public static void main(String[] args) throws InterruptedException {
        start();
        Thread.currentThread().join();
    }

    /** A run on another loopback address names its own hosts file: (re)write it for that address. */
    private static void writeHostsFile(String address) throws IOException {
        String file = System.getProperty("jdk.net.hosts.file");
        String home = System.getProperty("backend.home", "stubs/server");
        Path committed = Paths.get(home, "hosts");
        // Nothing is written when no hosts file is named or when it is the committed file itself,
        // which maps the hosts to 127.0.0.1.
        if (file == null || Files.exists(Paths.get(file)) && Files.isSameFile(Paths.get(file), committed)) {
            if (!address.equals("127.0.0.1")) System.err.println("[backend] " + file + " maps the hosts to 127.0.0.1, not " + address + ": name a hosts file of this run");
            return;
        }
        StringBuilder out = new StringBuilder();
        for (String line : Files.readAllLines(committed)) {
            if (!line.startsWith("#") && !line.isBlank()) out.append(address).append(' ').append(line.split("\\s+")[1]).append('\n');
        }
        Path path = Paths.get(file);
        if (Files.exists(path) && Files.readString(path).equals(out.toString())) return;
        if (path.getParent() != null) Files.createDirectories(path.getParent());
        Files.writeString(path, out.toString());
    }

    private static SSLContext sslContext(Path keystore) throws Exception {
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keystore.toFile())) {
            ks.load(in, "changeit".toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, "changeit".toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        return ssl;
    }

    // ---- routing

    interface Handler {
        Object handle(Req r);
    }

    static final class Route {
        final String method;
        final Pattern path;
        final Handler handler;

        Route(String method, Pattern path, Handler handler) {
            this.method = method;
            this.path = path;
            this.handler = handler;
        }
    }

    /** "customer/{id}/photo" (relative to /v1/) or "/v2/shop/{id}/service" (from the root). */
    void route(String method, String template, Handler handler) {
        String path = template.startsWith("/") ? template : "/v1/" + template;
        // For example, "customer/{id}/photo" becomes /v1/customer/([^/]+)/photo/?, so
        // /v1/customer/7/photo/ matches with params ["7"].
        String regex = path.replaceAll("\\{[^/]+}", "([^/]+)");
        // a trailing slash is optional either way
        routes.add(new Route(method, Pattern.compile(regex.endsWith("/") ? regex + "?" : regex + "/?"), handler));
    }

    /** A request as the handlers see it. */
    static final class Req {
        final String method;
        final String path;
        final List<String> params = new ArrayList<>();
        final Map<String, String> query = new LinkedHashMap<>();
        final String authorization;
        final byte[] raw;
        final String contentType;

        Req(String method, String path, String authorization, byte[] raw, String contentType) {
            this.method = method;
            this.path = path;
            this.authorization = authorization;
            this.raw = raw;
            this.contentType = contentType;
        }

        String p(int i) {
            return params.get(i);
        }

        String q(String name) {
            String v = query.get(name);
            // Absent, empty and literal "null" values all read as null, so ?x=null counts as no x.
            return v == null || v.isEmpty() || v.equals("null") ? null : v;
        }

        JsonObject body() {
            if (raw.length == 0) return new JsonObject();
            try {
                JsonElement e = JsonParser.parseString(new String(raw, StandardCharsets.UTF_8));
                if (e.isJsonObject()) return e.getAsJsonObject();
            } catch (RuntimeException ignored) {
                // falls through to 400
            }
            throw new Fail(400, "bad_request", "The request body is not a JSON object");
        }
    }

    /** An error answer: {"code": ..., "message": ...} with the HTTP status. */
    static final class Fail extends RuntimeException {
        final int status;
        final String code;

        Fail(int status, String code, String message) {
            super(message);
            this.status = status;
            this.code = code;
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        int status = 200;
        String out;
        String method = ex.getRequestMethod();
        String path = ex.getRequestURI().getRawPath();
        try (InputStream in = ex.getRequestBody()) {
            Req req = new Req(method, path, ex.getRequestHeaders().getFirst("Authorization"), in.readAllBytes(),
                    String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")));
            String rawQuery = ex.getRequestURI().getRawQuery();
            if (rawQuery != null) {
                for (String pair : rawQuery.split("&")) {
                    int eq = pair.indexOf('=');
                    String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                    req.query.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
            Object result;
            // Handlers run one at a time across the four pool threads.
            synchronized (store) {
                result = dispatch(req);
            }
            if (result instanceof byte[]) {
                byte[] bytes = (byte[]) result;
                ex.getResponseHeaders().set("Content-Type", "image/png");
                ex.sendResponseHeaders(200, bytes.length);
                try (OutputStream os = ex.getResponseBody()) {
                    os.write(bytes);
                }
                log(method, path, 200);
                return;
            }
            out = result == null ? "{}" : GSON.toJson(result);
        } catch (Fail f) {
            status = f.status;
            JsonObject err = new JsonObject();
            err.addProperty("code", f.code);
            err.addProperty("message", f.getMessage());
            out = GSON.toJson(err);
        } catch (ClassCastException | IllegalStateException | NumberFormatException | UnsupportedOperationException e) {
            // a field of the wrong JSON type or format
            status = 400;
            JsonObject err = new JsonObject();
            err.addProperty("code", "bad_request");
            err.addProperty("message", "The request is malformed: " + e.getMessage());
            out = GSON.toJson(err);
        } catch (RuntimeException e) {
            status = 500;
            JsonObject err = new JsonObject();
            err.addProperty("code", "internal");
            err.addProperty("message", String.valueOf(e));
            out = GSON.toJson(err);
            e.printStackTrace();
        }
        byte[] bytes = out.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
        log(method, path, status);
        if (status >= 400) log("  ", out, status);
    }

    private Object dispatch(Req req) {
        boolean pathKnown = false;
        for (Route route : routes) {
            Matcher m = route.path.matcher(req.path);
            if (!m.matches()) continue;
            pathKnown = true;
            // Routes are tried in registration order and the first full match wins. A path that
            // matches only under another method gives 405 instead of 404.
            if (!route.method.equals(req.method)) continue;
            for (int i = 1; i <= m.groupCount(); i++) {
                req.params.add(URLDecoder.decode(m.group(i), StandardCharsets.UTF_8));
            }
            return route.handler.handle(req);
        }
        if (pathKnown) throw new Fail(405, "method_not_allowed", req.method + " is not allowed on " + req.path);
        throw new Fail(404, "not_found", "No endpoint " + req.method + " " + req.path);
    }

    private static void log(String method, String path, int status) {
        if (Boolean.parseBoolean(System.getProperty("backend.log", "true"))) {
            System.out.println("[backend] " + method + " " + path + " -> " + status);
        }
    }
}
