// Stand-in for the app's REST server (not the real one), written from the app's callers in
// africa.roam.horizontal.api (Api, ApiKey, ApiResponse) and africa.roam.networking.NetworkRequest.
// This file starts the JDK HttpServer, routes requests, resolves auth and writes the
// { "data": ..., "meta": ... } envelope. The endpoints themselves live in Endpoints.java.
package stubs.api;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URISyntaxException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * In-process stand-in for the classifieds REST API. {@code ApiServer.start(0)} binds a free port on
 * the loopback interface; {@code port()} tells which; {@code stop()} shuts it down.
 */
public final class ApiServer {

    /** An error answer: HTTP status, message and, for 422, the field errors. */
    static final class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;
        final Map<String, List<String>> errors;

        ApiError(int status, String message) {
            this(status, message, null);
        }

        ApiError(int status, String message, Map<String, List<String>> errors) {
            super(message);
            this.status = status;
            this.errors = errors;
        }
    }

    /** Collects 422 field errors. */
    static final class Errors {
        final Map<String, List<String>> map = new LinkedHashMap<>();

        Errors add(String field, String message) {
            map.computeIfAbsent(field, k -> new ArrayList<>()).add(message);
            return this;
        }

        boolean has(String field) {
            return map.containsKey(field);
        }

        void check() {
            if (!map.isEmpty()) throw new ApiError(422, "The given data was invalid.", map);
        }

        static ApiError one(String field, String message) {
            return new ApiError(422, "The given data was invalid.", new Errors().add(field, message).map);
        }
    }

    /** A successful answer. */
    static final class Reply {
        final int status;
        final JsonObject data, meta = new JsonObject();

        Reply(int status, JsonObject data) {
            this.status = status;
            this.data = data == null ? new JsonObject() : data;
        }

        Reply meta(String key, JsonElement value) {
            meta.add(key, value);
            return this;
        }

        Reply meta(String key, String value) {
            meta.addProperty(key, value);
            return this;
        }
    }

    interface Handler {
        Reply handle(Call call);
    }

    /** One request being answered: parsed request, path variables, caller identity and base url. */
    final class Call {
        final Request req;
        final Map<String, String> vars;
        final String base;
        private boolean resolved;
        private Store.User user;
        private String socialFailure;
        private boolean credentialsFailed;

        Call(Request req, Map<String, String> vars, String base) {
            this.req = req;
            this.vars = vars;
            this.base = base;
        }

        /** The signed-in user, or null for anonymous callers (or credentials that do not match). */
        Store.User user() {
            if (!resolved) resolve();
            return user;
        }

        /** The signed-in user; 401 without valid credentials, 418 for an unlinked social token. */
        Store.User auth() {
            Store.User u = user();
            if (u != null) return u;
            if (socialFailure != null) throw new ApiError(418, "No account is linked to this " + socialFailure + " login.");
            throw new ApiError(401, credentialsFailed ? "These credentials do not match our records." : "Unauthenticated.");
        }

        long id(String var) {
            String v = vars.get(var);
            if (v == null || !v.matches("\\d{1,18}")) throw new ApiError(404, "Not found.");
            return Long.parseLong(v);
        }

        private void resolve() {
            resolved = true;
            String header = req.header("authorization");
            if (header == null) return;
            header = header.trim();
            int space = header.indexOf(' ');
            String scheme = space < 0 ? header : header.substring(0, space);
            String token = space < 0 ? "" : header.substring(space + 1).trim();
            switch (scheme.toLowerCase(Locale.ROOT)) {
                case "basic": {
                    String decoded;
                    try {
                        decoded = new String(Base64.getDecoder().decode(token), StandardCharsets.UTF_8);
                    } catch (IllegalArgumentException e) {
                        credentialsFailed = true;
                        return;
                    }
                    int colon = decoded.indexOf(':');
                    if (colon < 0) {
                        credentialsFailed = true;
                        return;
                    }
                    String mobile = Endpoints.e164(decoded.substring(0, colon), null);
                    Store.User u = store.userByMobile(mobile);
                    if (u != null && u.password != null && u.password.equals(decoded.substring(colon + 1))) user = u;
                    else credentialsFailed = true;
                    return;
                }
                case "facebook":
                case "google": {
                    if (token.isEmpty()) {
                        credentialsFailed = true;
                        return;
                    }
                    user = store.userBySocial(scheme.toLowerCase(Locale.ROOT) + " " + token);
                    if (user == null) socialFailure = scheme.toLowerCase(Locale.ROOT);
                    return;
                }
                case "bearer": {
                    Long id = verifyJwt(token);
                    if (id != null) user = store.users.get(id);
                    if (user == null) credentialsFailed = true;
                    return;
                }
                default:
                    // Anything else is the app's anonymous auth: public calls only.
            }
        }
    }

    private static final class Route {
        final List<String> methods;
        final String[] parts;
        final Handler handler;

        Route(String methods, String pattern, Handler handler) {
            this.methods = List.of(methods.split("\\|"));
            this.parts = pattern.split("/");
            this.handler = handler;
        }

        Map<String, String> match(String[] path) {
            if (path.length != parts.length) return null;
            Map<String, String> vars = new LinkedHashMap<>();
            for (int i = 0; i < parts.length; i++) {
                if (parts[i].startsWith("{")) vars.put(parts[i].substring(1, parts[i].length() - 1), path[i]);
                else if (!parts[i].equals(path[i])) return null;
            }
            return vars;
        }
    }

    final Store store = new Store();
    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private final List<Route> routes = new ArrayList<>();
    private final byte[] jwtSecret = new byte[32];
    private final Map<String, byte[]> pngCache = new LinkedHashMap<>();
    private HttpServer http;
    private ExecutorService executor;

    private ApiServer() {
        new SecureRandom().nextBytes(jwtSecret);
    }

    // ---- public API ------------------------------------------------------------------------

    /** Starts on the given port (0 = any free port) with the default seed.json. */
    public static ApiServer start(int port) throws IOException {
        return start(port, defaultSeed());
    }

    public static ApiServer start(int port, Path seedFile) throws IOException {
        ApiServer server = new ApiServer();
        server.store.load(seedFile);
        new Endpoints(server).register();
        server.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.executor = Executors.newCachedThreadPool(r -> {
            java.lang.Thread t = new java.lang.Thread(r, "api-stub");
            t.setDaemon(true);
            return t;
        });
        server.http.setExecutor(server.executor);
        server.http.createContext("/", server::serve);
        server.http.start();
        log("listening on http://127.0.0.1:" + server.port() + " (seed " + seedFile + ")");
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** Test hook: the last mobile verification or password reset code sent to a number, or null. */
    public String lastCodeSent(String mobileNumber) {
        synchronized (store) {
            Store.User u = store.userByMobile(Endpoints.e164(mobileNumber, null));
            if (u == null) return null;
            return u.verifyCode != null ? u.verifyCode : u.resetCode;
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        ApiServer server = args.length > 1 ? start(port, Paths.get(args[1])) : start(port);
        Runtime.getRuntime().addShutdownHook(new java.lang.Thread(server::stop));
    }

    // ---- plumbing --------------------------------------------------------------------------

    void route(String methods, String pattern, Handler handler) {
        routes.add(new Route(methods, pattern, handler));
    }

    static void log(String line) {
        System.out.println("[api-stub] " + line);
        System.out.flush();
    }

    private static Path defaultSeed() {
        List<Path> candidates = new ArrayList<>();
        String prop = System.getProperty("stubs.api.seed");
        if (prop != null) candidates.add(Paths.get(prop));
        candidates.add(Paths.get("stubs", "api", "seed.json"));
        candidates.add(Paths.get("seed.json"));
        try {
            Path here = Paths.get(ApiServer.class.getProtectionDomain().getCodeSource().getLocation().toURI());
            for (Path p = here; p != null; p = p.getParent()) {
                candidates.add(p.resolve("stubs").resolve("api").resolve("seed.json"));
                candidates.add(p.resolve("seed.json"));
            }
        } catch (URISyntaxException | RuntimeException ignored) {
            // fall through to the relative candidates
        }
        for (Path p : candidates) if (Files.isRegularFile(p)) return p;
        throw new IllegalStateException("seed.json not found; set -Dstubs.api.seed=/path/to/seed.json");
    }

    private void serve(HttpExchange ex) throws IOException {
        int status = 500;
        try {
            Request req = new Request(ex);
            String host = ex.getRequestHeaders().getFirst("Host");
            String base = "http://" + (host != null ? host : "127.0.0.1:" + port());
            if (!req.path.startsWith("v2/")) {
                status = servePage(ex, req, base);
                return;
            }
            Reply reply;
            try {
                reply = dispatch(req, base);
            } catch (ApiError e) {
                reply = null;
                status = e.status;
                JsonObject data = new JsonObject();
                if (e.errors != null) data.add("errors", gson.toJsonTree(e.errors));
                JsonObject meta = new JsonObject();
                meta.addProperty("success", false);
                meta.addProperty("message", e.getMessage());
                meta.addProperty("code", e.status);
                writeJson(ex, e.status, data, meta);
            }
            if (reply != null) {
                status = reply.status;
                JsonObject meta = new JsonObject();
                meta.addProperty("success", true);
                meta.addProperty("message", reply.meta.has("message") ? reply.meta.get("message").getAsString() : "OK");
                reply.meta.entrySet().forEach(e -> meta.add(e.getKey(), e.getValue()));
                writeJson(ex, reply.status, reply.data, meta);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            JsonObject meta = new JsonObject();
            meta.addProperty("success", false);
            meta.addProperty("message", "Server error: " + e);
            writeJson(ex, 500, new JsonObject(), meta);
        } finally {
            log(ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + status);
            ex.close();
        }
    }

    private Reply dispatch(Request req, String base) {
        String[] parts = req.path.substring(3).split("/");
        boolean pathKnown = false;
        for (Route r : routes) {
            Map<String, String> vars = r.match(parts);
            if (vars == null) continue;
            pathKnown = true;
            if (!r.methods.contains(req.method)) continue;
            synchronized (store) {
                return r.handler.handle(new Call(req, vars, base));
            }
        }
        throw pathKnown ? new ApiError(405, "Method not allowed.") : new ApiError(404, "Not found.");
    }

    private void writeJson(HttpExchange ex, int status, JsonObject data, JsonObject meta) throws IOException {
        JsonObject body = new JsonObject();
        body.add("data", data);
        body.add("meta", meta);
        write(ex, status, "application/json; charset=utf-8", gson.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void write(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = "HEAD".equals(ex.getRequestMethod());
        ex.sendResponseHeaders(status, head ? -1 : bytes.length == 0 ? -1 : bytes.length);
        if (!head && bytes.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        }
    }

    /** Non-API paths: generated seed images, stored uploads and the (never paying) payment page. */
    private int servePage(HttpExchange ex, Request req, String base) throws IOException {
        String[] p = req.path.split("/");
        if (p.length == 2 && p[0].equals("images") && p[1].endsWith(".png")) {
            write(ex, 200, "image/png", png(p[1]));
            return 200;
        }
        if (p.length >= 2 && p[0].equals("files") && p[1].matches("\\d{1,18}")) {
            Store.StoredFile f;
            synchronized (store) {
                f = store.files.get(Long.parseLong(p[1]));
            }
            if (f != null) {
                write(ex, 200, f.mime == null ? "application/octet-stream" : f.mime, f.data);
                return 200;
            }
        }
        if (p.length == 2 && p[0].equals("pay") && p[1].matches("\\d{1,18}")) {
            Store.Order o;
            synchronized (store) {
                o = store.orders.get(Long.parseLong(p[1]));
            }
            if (o != null) {
                // The payer goes back to the site under its other loopback name: the app only
                // looks at navigations that leave the payment page's host.
                String back = base.contains("127.0.0.1") ? base.replace("127.0.0.1", "localhost") : base.replace("localhost", "127.0.0.1");
                String html = "<!doctype html><html><head><meta name=viewport content='width=device-width'><title>Payment</title></head><body>"
                        + "<h1>Order #" + o.id + "</h1><p>" + escape(o.title) + "</p><p>Amount: " + escape(store.money(o.amount)) + "</p>"
                        + "<p>Status: " + escape(o.status) + "</p>"
                        + "<p>This test server does not take payments, so the order stays unpaid.</p>"
                        + "<p><a href='" + back + "/checkout/success?order_id=" + o.id + "'>Back to the app</a></p></body></html>";
                write(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
                return 200;
            }
        }
        if (req.path.equals("checkout/success")) {
            String html = "<!doctype html><html><body><p>You can return to the app.</p></body></html>";
            write(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
            return 200;
        }
        write(ex, 404, "text/plain; charset=utf-8", "Not found".getBytes(StandardCharsets.UTF_8));
        return 404;
    }

    private static String escape(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /** A tiny 16x12 PNG whose colour is derived from the file name (hand-encoded, no AWT). */
    private byte[] png(String name) throws IOException {
        synchronized (pngCache) {
            byte[] cached = pngCache.get(name);
            if (cached != null) return cached;
            int w = 16, h = 12, hash = name.hashCode();
            byte[] raw = new byte[h * (1 + w * 3)];
            for (int y = 0, i = 0; y < h; y++) {
                raw[i++] = 0; // filter: none
                for (int x = 0; x < w; x++) {
                    raw[i++] = (byte) (80 + (hash & 0x7f));
                    raw[i++] = (byte) (80 + ((hash >> 8) & 0x7f));
                    raw[i++] = (byte) (80 + ((hash >> 16) & 0x7f));
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            java.nio.ByteBuffer ihdr = java.nio.ByteBuffer.allocate(13).putInt(w).putInt(h).put((byte) 8).put((byte) 2)
                    .put((byte) 0).put((byte) 0).put((byte) 0);
            chunk(out, "IHDR", ihdr.array());
            ByteArrayOutputStream z = new ByteArrayOutputStream();
            try (java.util.zip.DeflaterOutputStream d = new java.util.zip.DeflaterOutputStream(z)) {
                d.write(raw);
            }
            chunk(out, "IDAT", z.toByteArray());
            chunk(out, "IEND", new byte[0]);
            pngCache.put(name, out.toByteArray());
            return out.toByteArray();
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        java.util.zip.CRC32 crc = new java.util.zip.CRC32();
        crc.update(t);
        crc.update(data);
        out.write(java.nio.ByteBuffer.allocate(4).putInt(data.length).array());
        out.write(t);
        out.write(data);
        out.write(java.nio.ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    // ---- tokens ----------------------------------------------------------------------------

    /** The token handed out as meta.jwt (the app's Firebase custom token), signed HS256. */
    String jwt(Store.User u) {
        Base64.Encoder b64 = Base64.getUrlEncoder().withoutPadding();
        JsonObject header = new JsonObject();
        // A Firebase custom token is signed RS256 with a service account's private key and carries
        // aud and exp claims. This stub's token is signed HS256 with a key drawn at random for
        // each server instance, and it has no aud or exp. Firebase Auth would therefore reject it.
        // Here, verifyJwt checks only the signature and reads the sub claim.
        header.addProperty("alg", "HS256");
        header.addProperty("typ", "JWT");
        JsonObject claims = new JsonObject();
        claims.addProperty("iss", "horizontal-api-stub");
        claims.addProperty("uid", "stub-" + u.id);
        claims.addProperty("sub", String.valueOf(u.id));
        claims.addProperty("iat", System.currentTimeMillis() / 1000);
        String unsigned = b64.encodeToString(header.toString().getBytes(StandardCharsets.UTF_8)) + "."
                + b64.encodeToString(claims.toString().getBytes(StandardCharsets.UTF_8));
        return unsigned + "." + b64.encodeToString(hmac(unsigned));
    }

    private Long verifyJwt(String token) {
        String[] parts = token.split("\\.");
        if (parts.length != 3) return null;
        String expected = Base64.getUrlEncoder().withoutPadding().encodeToString(hmac(parts[0] + "." + parts[1]));
        if (!expected.equals(parts[2])) return null;
        try {
            JsonObject claims = gson.fromJson(new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8), JsonObject.class);
            return Long.parseLong(claims.get("sub").getAsString());
        } catch (RuntimeException e) {
            return null;
        }
    }

    private byte[] hmac(String text) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(jwtSecret, "HmacSHA256"));
            return mac.doFinal(text.getBytes(StandardCharsets.UTF_8));
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Used by Endpoints for list answers. */
    static JsonArray array(List<JsonObject> items) {
        JsonArray a = new JsonArray();
        items.forEach(a::add);
        return a;
    }
}
