package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import javax.imageio.ImageIO;

/**
 * A stand-in for the drinking-water delivery service's server, which the app cannot reach: a small
 * working replacement on 127.0.0.1 with real state (users by phone, SMS codes, sessions with their
 * signing keys, carts, orders, addresses, balances, messages, feedback, uploads).
 *
 * <p>The new generation posts JSON to {@code /api/<Controller/Action>} and reads {@code {code, msg,
 * data}} (code 1 = success); the older generation posts to {@code /dt/...} and reads {@code {State,
 * Msg, Data}}. Apart from the start and login calls, each call needs {@code Authorization: Bearer
 * <token>} (HTTP 401 otherwise) and the signature headers of app.auth.AuthInterceptor, checked with
 * the key pair whose public half was handed out at login as {@code eccKey}. GET serves pictures
 * ({@code /img/NAME.png}), uploaded files ({@code /files/...}) and the web pages ({@code /pages/...}).
 *
 * <p>Start alone: {@code java -cp <classes>:gson.jar server.StubServer [port]} (default 8020).
 */
public final class StubServer {
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    /** Paths that need no login: the interceptor's unsigned list plus what runs before login. */
    private static final Set<String> PUBLIC = Set.of(
            "APPLogin/GetYZM", "APPLogin/LoginRegist", "Access/login", "Access/register", "Access/resetPassword",
            "Common/CheckAppVersion", "Common/AppDelayUpgrade", "Common/SendYZM",
            "baseinfo/BaseSettingInfo", "ElcCustomer/SMSverInsertByKey");
    /** Paths AuthInterceptor never signs. */
    private static final Set<String> UNSIGNED = Set.of(
            "Access/login", "Access/register", "APPLogin/GetYZM", "APPLogin/LoginRegist", "Access/resetPassword");
    private static final long TIMESTAMP_WINDOW_SECONDS = 600;

    private final HttpServer http;
    private final ExecutorService pool = Executors.newFixedThreadPool(4);
    final Store store = new Store();
    private final Endpoints endpoints;

    private StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        endpoints = new Endpoints(this, store);
        http.createContext("/", this::handle);
        http.setExecutor(pool);
        http.start();
    }

    /** Starts a server on 127.0.0.1; port 0 picks a free port. */
    public static StubServer start(int port) {
        try {
            return new StubServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("stand-in server could not bind 127.0.0.1:" + port, e);
        }
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    Endpoints endpoints() { return endpoints; }

    public int port() { return http.getAddress().getPort(); }

    /** The new generation's base URL, e.g. http://127.0.0.1:8020/api/ */
    public String baseUrl() { return rootUrl() + "api/"; }

    /** The base the older generation's hard-coded hosts are repointed to: http://127.0.0.1:PORT/dt/ */
    public String oldBaseUrl() { return rootUrl() + "dt/"; }

    public String rootUrl() { return "http://127.0.0.1:" + port() + "/"; }

    /** The last SMS code issued for a phone, or null. */
    public String lastCode(String phone) {
        synchronized (store) {
            Store.Code c = store.codes.get(phone);
            return c == null ? null : c.code;
        }
    }

    /** Whether the user of a phone has this pay password (it is stored hashed). */
    public boolean hasPayPassword(String phone, String password) {
        synchronized (store) {
            Store.User u = store.userByPhone(phone);
            return u != null && !u.payPwdHash.isEmpty() && Store.hashPassword(u.paySalt, password).equals(u.payPwdHash);
        }
    }

    /** Sets the newest version code CheckAppVersion compares against (the catalogue says 1). */
    public void setLatestVersion(int versionCode, String upgradeContent) {
        synchronized (store) {
            store.latestVersionCode = versionCode;
            if (upgradeContent != null) store.upgradeContent = upgradeContent;
        }
    }

    /** Sets the base config's latest and minimum versions (the catalogue's latestVersionName and minVersionName). */
    public void setVersionNames(String latest, String minimum) {
        synchronized (store) {
            store.catalogue.addProperty("latestVersionName", latest);
            store.catalogue.addProperty("minVersionName", minimum);
        }
    }

    /** Moves an order one step on, as the courier would: placed → delivering → delivered. Returns the new state's name. */
    public String advanceOrder(String orderCode) {
        synchronized (store) { return endpoints.advance(orderCode); }
    }

    /** Completes the online payment of an order, as the pay page does. */
    public boolean markPaid(String orderCode) {
        synchronized (store) { return endpoints.markPaid(orderCode); }
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8020;
        StubServer s = start(port);
        System.out.println("Stand-in server: " + s.baseUrl() + " (old generation: " + s.oldBaseUrl() + ")");
    }

    // ---------------------------------------------------------------- HTTP

    /** A failed call: code 0 (or another code) with a message, in the envelope of its generation. */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;
        Fail(String msg) { this(0, msg); }
        Fail(int code, String msg) { super(msg); this.code = code; }
    }

    /** What an endpoint sees of one call. */
    static final class Call {
        String path, rawBody = "", contentType = "";
        JsonElement body = JsonNull.INSTANCE;
        Store.Session session;
        Store.User user;
        boolean old;
        Map<String, String> fields = new HashMap<>();   // multipart text fields
        byte[] file;                                     // multipart file part
        String fileName = "", fileType = "";

        JsonObject obj() { return body != null && body.isJsonObject() ? body.getAsJsonObject() : new JsonObject(); }
        String str(String k) { JsonElement e = obj().get(k); return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString(); }
        double num(String k) { try { return Double.parseDouble(str(k)); } catch (NumberFormatException e) { return 0; } }
        int integer(String k) { return (int) num(k); }
        long lng(String k) { return (long) num(k); }
        boolean bool(String k) { String s = str(k); return s.equals("true") || s.equals("1"); }
        /** The body itself when it is a bare string or number ("null" gives ""). */
        String scalar() { return body != null && body.isJsonPrimitive() ? body.getAsString() : ""; }
        Store.User user() { if (user == null) throw new Fail(401, "请先登录"); return user; }
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (ex.getRequestMethod().equals("GET") || ex.getRequestMethod().equals("HEAD")) {
                serveGet(ex, path);
            } else if (path.startsWith("/api/") || path.startsWith("/dt/")) {
                serveCall(ex, path);
            } else {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private void serveCall(HttpExchange ex, String fullPath) throws IOException {
        boolean old = fullPath.startsWith("/dt/");
        String path = fullPath.substring(old ? 4 : 5);
        byte[] raw = ex.getRequestBody().readAllBytes();
        Call call = new Call();
        call.path = path;
        call.old = old;
        call.contentType = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        boolean multipart = call.contentType.toLowerCase().startsWith("multipart/");
        if (multipart) {
            Multipart.parse(raw, call);
        } else {
            call.rawBody = new String(raw, StandardCharsets.UTF_8);
            try {
                call.body = call.rawBody.isBlank() ? JsonNull.INSTANCE : JsonParser.parseString(call.rawBody);
            } catch (Exception e) {
                call.body = JsonNull.INSTANCE;
            }
        }
        int status = 200;
        Object data = null;
        int code = 1;
        String msg = "成功";
        synchronized (store) {
            try {
                authorize(ex, call, multipart);
                if (!endpoints.has(path)) throw new Fail(404, "接口不存在: " + path);
                Endpoints.Result r = endpoints.call(path, call);
                data = r.data;
                if (r.msg != null) msg = r.msg;
            } catch (Fail f) {
                code = f.code;
                msg = f.getMessage();
                if (f.code == 401 || f.code == 403 || f.code == 404) status = f.code;
            }
        }
        JsonObject out = new JsonObject();
        JsonElement dataJson = data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data);
        if (old) {
            out.addProperty("State", code);
            out.addProperty("Msg", msg);
            out.add("Data", dataJson);
        } else {
            out.addProperty("code", code);
            out.addProperty("msg", msg);
            out.add("data", dataJson);
        }
        System.out.println("[stand-in] POST " + fullPath + " -> " + status + " code=" + code + " " + msg);
        send(ex, status, "application/json; charset=utf-8", GSON.toJson(out).getBytes(StandardCharsets.UTF_8));
    }

    /** Bearer token and, for signed paths, the AuthInterceptor headers. */
    private void authorize(HttpExchange ex, Call call, boolean multipart) {
        var h = ex.getRequestHeaders();
        String auth = h.getFirst("Authorization");
        if (auth != null && auth.startsWith("Bearer ")) {
            call.session = store.sessions.get(auth.substring(7).trim());
            if (call.session != null) call.user = store.usersByEid.get(call.session.eid);
        }
        if (PUBLIC.contains(call.path)) return;
        if (call.session == null) throw new Fail(401, "登录已失效，请重新登录");
        if (UNSIGNED.contains(call.path) || call.old) return;
        Store.Session s = call.session;
        String signature = h.getFirst("signature"), timestamp = h.getFirst("timestamp");
        if (signature == null || timestamp == null) throw new Fail(403, "缺少签名");
        if (!s.userCiphertext.equals(h.getFirst("headuc")) || !s.keystring.equals(h.getFirst("noncestr"))) {
            throw new Fail(403, "签名凭据不符");
        }
        try {
            long t = Long.parseLong(s.keys.decrypt(timestamp).trim());
            if (Math.abs(System.currentTimeMillis() / 1000 - t) > TIMESTAMP_WINDOW_SECONDS) throw new Fail(403, "请求已过期");
            if (multipart && "true".equals(h.getFirst("file")) && signature.isEmpty()) return;
            String signed = s.keys.decrypt(signature);
            boolean ok;
            if (!call.rawBody.isEmpty()) {
                ok = signed.equals(call.rawBody);
            } else {
                URI u = URI.create(signed);
                String target = u.getRawPath() + (u.getRawQuery() == null ? "" : "?" + u.getRawQuery());
                ok = target.equals(ex.getRequestURI().toString());
            }
            if (!ok) throw new Fail(403, "签名校验失败");
        } catch (Fail f) {
            throw f;
        } catch (Exception e) {
            throw new Fail(403, "签名无法解密");
        }
    }

    private void serveGet(HttpExchange ex, String path) throws IOException {
        if (path.startsWith("/img/") && path.endsWith(".png")) {
            send(ex, 200, "image/png", png(path.substring(5, path.length() - 4)));
            return;
        }
        if (path.startsWith("/files/")) {
            Store.Upload up;
            synchronized (store) { up = store.uploads.get(path.substring(7)); }
            if (up == null) send(ex, 404, "text/plain", "no such file".getBytes(StandardCharsets.UTF_8));
            else send(ex, 200, up.contentType, up.bytes);
            return;
        }
        if (path.equals("/pages/manual.pdf")) {
            send(ex, 200, "application/pdf", Pages.manualPdf());
            return;
        }
        if (path.startsWith("/pages/")) {
            Map<String, String> q = query(ex.getRequestURI().getRawQuery());
            String html;
            synchronized (store) { html = Pages.page(this, path.substring(7), q); }
            if (html != null) {
                send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
                return;
            }
        }
        send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
    }

    static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String kv : raw.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) q.put(URLDecoder.decode(kv.substring(0, i), StandardCharsets.UTF_8), URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
        return q;
    }

    /** A small one-colour PNG whose colour follows the name. */
    private static byte[] png(String name) throws IOException {
        BufferedImage img = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
        Color c = Color.getHSBColor((name.hashCode() & 0xffff) / 65535f, 0.45f, 0.9f);
        for (int y = 0; y < 48; y++) for (int x = 0; x < 48; x++) img.setRGB(x, y, c.getRGB());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        if (ex.getRequestMethod().equals("HEAD")) {
            ex.sendResponseHeaders(status, -1);
            return;
        }
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(body); }
    }
}
