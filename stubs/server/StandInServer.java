// Stand-in for the app's backend, which can't be had: a small working HTTP server on 127.0.0.1 over in-memory state seeded from stubs/server/data.json.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public final class StandInServer {
    private final java.util.concurrent.atomic.AtomicInteger served = new java.util.concurrent.atomic.AtomicInteger();
    /** A parsed request: method, original and normalised path, query, raw body and its parsed form (JSON or form-urlencoded). */
    public record Req(String method, String path, String key, Map<String, String> query, String body, Object json,
                      Map<String, String> form) {
        /** Top-level JSON object of the body (empty if the body is not one). */
        public JSONObject obj() { return json instanceof JSONObject o ? o : new JSONObject(); }
        /** A named parameter from the JSON body, the form body or the query, key matched case-insensitively; "" if absent. */
        public String param(String name) {
            for (Iterator<String> it = obj().keys(); it.hasNext(); ) {
                String k = it.next();
                if (k.equalsIgnoreCase(name) && !obj().isNull(k)) return obj().optString(k);
            }
            for (Map<String, String> m : List.of(form, query))
                for (Map.Entry<String, String> e : m.entrySet()) if (e.getKey().equalsIgnoreCase(name)) return e.getValue();
            return "";
        }
    }

    /** A response: status, content type and body bytes. */
    public record Resp(int status, String type, byte[] body) {
        static Resp json(int status, Object value) {
            return new Resp(status, "application/json; charset=utf-8", String.valueOf(value).getBytes(StandardCharsets.UTF_8));
        }
        static Resp status(int status, String code, String message) {
            Map<String, String> m = new LinkedHashMap<>();
            m.put("Status", code);
            m.put("Message", message);
            return json(status, new JSONObject(m));
        }
    }

    @FunctionalInterface
    public interface Handler { Resp handle(Req r) throws Exception; }

    private record Route(String method, Handler handler) {}

    private static final String PREFIX = "/globexapiauth";
    private static final String[] SECTION_KEYS = {"SectionName", "DisplayFormet", "displayType", "DisplayOrder", "MainAPIUrl",
        "SecondAPIUrl", "MainAPIParam1", "MainAPIParam2", "MainAPIParam3", "MainAPIParam4", "MainAPIParam5",
        "SecondAPIParam1", "SecondAPIParam2", "SecondAPIParam3", "MainAPIParamvalue1", "MainAPIParamvalue2",
        "MainAPIParamvalue3", "MainAPIParamvalue4", "MainAPIParamvalue5", "MainAPIParamvalue6", "BannerPath",
        "BackgroundImages", "BackgroundImg", "ImageSize", "UserRegBannerLink", "ImageURl"};

    private final HttpServer http;
    private final ExecutorService pool;
    /** Routes by normalised path (lower case, no "/GlobexAPIAuth" prefix, no trailing slash). */
    private final Map<String, Route> routes = new HashMap<>();
    /** Routes matched by the last path segment alone (lower case). */
    private final Map<String, Route> bySegment = new HashMap<>();
    /** Routes matched by a path prefix (lower case, ending in "/"). */
    private final Map<String, Route> byPrefix = new HashMap<>();

    // In-memory state, seeded from data.json.
    private final JSONObject data;
    private final List<JSONObject> sections = new ArrayList<>();
    private final Map<String, String> deviceTokens = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();

    private StandInServer(int port) throws IOException {
        data = loadData();
        JSONArray s = data.optJSONArray("sections");
        for (int i = 0; s != null && i < s.length(); i++) if (s.optJSONObject(i) != null) sections.add(s.optJSONObject(i));
        registerRoutes();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        pool = Executors.newFixedThreadPool(4, r -> { Thread t = new Thread(r, "standin-server"); t.setDaemon(true); return t; });
        http.setExecutor(pool);
        http.createContext("/", this::serve);
    }

    private static JSONObject loadData() throws IOException {
        Path file = Path.of(System.getProperty("standin.data", "stubs/server/data.json"));
        try {
            return new JSONObject(Files.readString(file, StandardCharsets.UTF_8));
        } catch (IOException | JSONException e) {
            throw new IOException("Cannot read stand-in data " + file.toAbsolutePath() + " (set -Dstandin.data): " + e, e);
        }
    }

    public static StandInServer start(int port) {
        try {
            StandInServer s = new StandInServer(port);
            s.http.start();
            return s;
        } catch (IOException e) {
            throw new IllegalStateException("Stand-in server failed to start: " + e.getMessage(), e);
        }
    }

    public int port() { return http.getAddress().getPort(); }

    public String baseUrl() { return "http://127.0.0.1:" + port(); }

    public void stop() { http.stop(0); pool.shutdownNow(); }

    /** How many requests have come in, so a caller can tell when the app has gone quiet. */
    public int served() { return served.get(); }

    /** The device token last registered for a RegId, or null. */
    public String deviceToken(String regId) { return deviceTokens.get(regId); }

    public static void main(String[] args) throws InterruptedException {
        StandInServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8082);
        System.out.println("Stand-in server at " + s.baseUrl());
        Thread.currentThread().join();
    }

    // ---- routes -------------------------------------------------------------------------------------------------

    void post(String path, Handler h) { routes.put(normalise(path), new Route("POST", h)); }

    /** The shared catalogue (catalogue.json "products"), read once per server; every area's routes use it. */
    synchronized JSONArray products() {
        if (products == null) products = loadJson("catalogue.json").optJSONArray("products");
        return products;
    }

    private JSONArray products;

    void get(String path, Handler h) { routes.put(normalise(path), new Route("GET", h)); }

    /** A file beside data.json. */
    static Path dataFile(String name) {
        return Path.of(System.getProperty("standin.data", "stubs/server/data.json")).resolveSibling(name);
    }

    /** Reads another data file beside data.json (each area's routes keep their seed data in their own file). */
    static JSONObject loadJson(String name) {
        Path file = dataFile(name);
        try {
            return new JSONObject(Files.readString(file, StandardCharsets.UTF_8));
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("Cannot read stand-in data " + file.toAbsolutePath() + ": " + e, e);
        }
    }

    private void registerRoutes() {
        post("/api/APICustomer/GetBaseURL", r -> {
            JSONArray out = new JSONArray();
            JSONArray servers = data.optJSONArray("servers");
            for (int i = 0; servers != null && i < servers.length(); i++) {
                JSONObject o = new JSONObject();
                o.put("KeyValue", servers.getString(i));
                o.put("Description", baseUrl() + "/");
                o.put("ImageBasePath", baseUrl() + "/images/");
                out.put(o);
            }
            return Resp.json(200, out);
        });
        post("/Token", r -> {
            JSONObject client = data.optJSONObject("apiClient");
            boolean ok = client != null && "password".equals(r.form().get("grant_type"))
                && client.optString("username").equals(r.form().get("username"))
                && client.optString("password").equals(r.form().get("password"));
            if (!ok) return Resp.json(400, new JSONObject().put("error", "invalid_grant"));
            byte[] b = new byte[24];
            random.nextBytes(b);
            StringBuilder token = new StringBuilder();
            for (byte x : b) token.append(String.format("%02x", x));
            ZonedDateTime expires = ZonedDateTime.now(ZoneOffset.UTC).plusDays(1);
            JSONObject o = new JSONObject();
            o.put("access_token", token.toString());
            o.put("token_type", "bearer");
            o.put("expires_in", 86400);
            o.put(".expires", DateTimeFormatter.RFC_1123_DATE_TIME.format(expires));
            return Resp.json(200, o);
        });
        post("/api/ApplicationDisplayOrder/GetB2BDisplayOrderLists", r -> {
            List<JSONObject> active = new ArrayList<>();
            for (JSONObject s : sections) if (s.optBoolean("Active")) active.add(s);
            active.sort(Comparator.comparingInt(s -> s.optInt("DisplayOrder", Integer.MAX_VALUE)));
            JSONArray out = new JSONArray();
            for (JSONObject s : active) {
                JSONObject o = new JSONObject();
                for (String k : SECTION_KEYS) o.put(k, s.has(k) && !s.isNull(k) ? s.get(k) : "");
                out.put(o);
            }
            return Resp.json(200, out);
        });
        Handler saveDevice = r -> {
            String regId = r.param("RegId"), token = r.param("DeviceToken");
            if (token.isEmpty()) return Resp.status(400, "0", "DeviceToken is required");
            deviceTokens.put(regId, token);
            return Resp.status(200, "1", "Saved");
        };
        post("/api/Gadgetwood/SaveDeviceNotification", saveDevice);
        bySegment.put("savedevicenotification", new Route("POST", saveDevice));
        byPrefix.put("/images/", new Route("GET", r -> {
            String name = r.path().substring(r.path().lastIndexOf('/') + 1);
            return new Resp(200, "image/png", png(name.toLowerCase(Locale.ROOT).hashCode(), 64));
        }));
        CatalogueRoutes.register(this);
        ListingRoutes.register(this);
        ProductRoutes.register(this);
        CartRoutes.register(this);
        AccountRoutes.register(this);
        BulkBidRoutes.register(this);
        TicketRepairRoutes.register(this);
    }

    // ---- dispatch -----------------------------------------------------------------------------------------------

    /** Lower case, collapsed slashes, no trailing slash, no "/GlobexAPIAuth" prefix. */
    private static String normalise(String path) {
        String p = ("/" + path).replaceAll("/+", "/").toLowerCase(Locale.ROOT);
        if (p.length() > 1 && p.endsWith("/")) p = p.substring(0, p.length() - 1);
        if (p.equals(PREFIX) || p.startsWith(PREFIX + "/")) p = p.substring(PREFIX.length());
        return p.isEmpty() ? "/" : p;
    }

    private Route find(String key) {
        Route r = routes.get(key);
        if (r == null) r = bySegment.get(key.substring(key.lastIndexOf('/') + 1));
        for (Map.Entry<String, Route> e : byPrefix.entrySet()) if (r == null && key.startsWith(e.getKey())) r = e.getValue();
        return r;
    }

    private void serve(HttpExchange ex) throws IOException {
        served.incrementAndGet();
        String method = ex.getRequestMethod().toUpperCase(Locale.ROOT), path = ex.getRequestURI().getPath();
        Resp resp;
        try {
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            Req req = parse(method, path, ex.getRequestURI().getRawQuery(), body);
            Route route = find(req.key());
            if (route == null) resp = Resp.status(404, "0", "Unknown route " + path);
            else if (!route.method().equals(method)) resp = Resp.status(405, "0", "Use " + route.method() + " for " + path);
            else resp = route.handler().handle(req);
        } catch (Exception e) {
            resp = Resp.status(500, "0", "Stand-in server error: " + e);
        }
        String shown = resp.type().startsWith("image/") ? "[" + resp.type() + ", " + resp.body().length + " bytes]"
            : new String(resp.body(), StandardCharsets.UTF_8).replaceAll("\\s+", " ");
        System.out.println("[standin] " + method + " " + path + " -> " + resp.status() + " "
            + (shown.length() > 160 ? shown.substring(0, 157) + "..." : shown));
        ex.getResponseHeaders().set("Content-Type", resp.type());
        ex.sendResponseHeaders(resp.status(), resp.body().length == 0 ? -1 : resp.body().length);
        try (OutputStream out = ex.getResponseBody()) { out.write(resp.body()); }
    }

    private static Req parse(String method, String path, String rawQuery, String body) {
        Object json = null;
        Map<String, String> form = Map.of();
        String t = body.trim();
        if (t.startsWith("{") || t.startsWith("[")) {
            try { json = new JSONTokener(t).nextValue(); } catch (JSONException e) { json = null; }
        } else if (!t.isEmpty() && !t.startsWith("--")) { // a multipart body ("--boundary") is read by its route
            form = decodeForm(t);
        }
        return new Req(method, path, normalise(path), decodeForm(rawQuery), body, json, form);
    }

    private static Map<String, String> decodeForm(String s) {
        Map<String, String> m = new HashMap<>();
        if (s == null || s.isEmpty()) return m;
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            m.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return m;
    }

    // ---- placeholder images -------------------------------------------------------------------------------------

    /** A size x size PNG of one colour derived from the hash (kept mid-bright), written by hand. */
    static byte[] png(int hash, int size) throws IOException {
        int r = 0x40 + ((hash >> 16) & 0x7f), g = 0x40 + ((hash >> 8) & 0x7f), b = 0x40 + (hash & 0x7f);
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
            for (int y = 0; y < size; y++) {
                z.write(0); // filter: none
                for (int x = 0; x < size; x++) { z.write(r); z.write(g); z.write(b); }
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        DataOutputStream d = new DataOutputStream(out);
        d.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
        DataOutputStream h = new DataOutputStream(ihdr);
        h.writeInt(size); h.writeInt(size); h.write(new byte[] {8, 2, 0, 0, 0}); // 8-bit RGB
        chunk(d, "IHDR", ihdr.toByteArray());
        chunk(d, "IDAT", raw.toByteArray());
        chunk(d, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(DataOutputStream d, String type, byte[] payload) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(payload);
        d.writeInt(payload.length);
        d.write(t);
        d.write(payload);
        d.writeInt((int) crc.getValue());
    }
}
