// Stand-in for the app's backend (which cannot be had): a small local replacement server that serves
// the URLs of net/api from seed.json, for the start command and the tests. Not production code.
package com.sydavel.fbc.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class FbcServer {
    static final String SIGN_SECRET = System.getProperty("fbc.signSecret", "YOUR_SIGN_SECRET");
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static String running;

    /** One API call: returns the "data" payload (a JsonElement, or a Reply for a custom message). */
    interface Api { Object call(Req r); }

    private record Route(boolean needsSession, Api api) { }

    private final HttpServer http;
    private final Map<String, Route> routes = new HashMap<>();
    private final String base;

    public FbcServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort();
        new HomeHandler().register(this);
        new CarHandler().register(this);
        new UserHandler().register(this);
        new OwnerHandler().register(this);
        http.createContext("/", this::exchange);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "fbc-backend");
            t.setDaemon(true);
            return t;
        }));
    }

    void route(String path, boolean needsSession, Api api) {
        routes.put(path, new Route(needsSession, api));
    }

    public String start() {
        http.start();
        return base;
    }

    public void stop() {
        http.stop(0);
    }

    public String baseUrl() {
        return base;
    }

    public static void main(String[] args) throws IOException {
        FbcStore.db();
        FbcServer server = new FbcServer(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("FBC backend replacement at " + server.start());
    }

    /**
     * Starts one server per JVM on a free port of 127.0.0.1 and returns its base URL (no trailing slash).
     * Its threads are daemons (started from a daemon thread), so they do not keep the JVM alive.
     */
    public static synchronized String startOnce() {
        if (running == null) {
            try {
                FbcStore.db();
                FbcServer server = new FbcServer(0);
                Thread starter = new Thread(server::start, "fbc-backend-start");
                starter.setDaemon(true);
                starter.start();
                starter.join();
                running = server.baseUrl();
                System.out.println("FBC backend replacement at " + running);
            } catch (IOException | InterruptedException e) {
                throw new IllegalStateException("cannot start the backend replacement", e);
            }
        }
        return running;
    }

    // ---- transport ----

    private void exchange(HttpExchange ex) throws IOException {
        try (ex) {
            String path = ex.getRequestURI().getPath();
            String host = ex.getRequestHeaders().getFirst("Host");
            String origin = host == null ? base : "http://" + host;
            if ("GET".equals(ex.getRequestMethod()) || "HEAD".equals(ex.getRequestMethod())) {
                if (serveFile(ex, path)) return;
            }
            Route route = routes.get(path);
            Reply reply;
            if (route == null) {
                reply = new Reply("1004", "接口不存在: " + path, null);
                send(ex, 404, "application/json;charset=utf-8", json(reply, origin));
            } else if (!"POST".equals(ex.getRequestMethod())) {
                reply = new Reply("1005", "请使用 POST 请求", null);
                send(ex, 405, "application/json;charset=utf-8", json(reply, origin));
            } else {
                reply = call(route, ex);
                send(ex, 200, "application/json;charset=utf-8", json(reply, origin));
            }
            System.out.println(ex.getRequestMethod() + " " + path + " -> " + reply.code
                    + ("0000".equals(reply.code) ? "" : " " + reply.message));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain;charset=utf-8", ("server error: " + e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private Reply call(Route route, HttpExchange ex) throws IOException {
        List<String[]> pairs = parseForm(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        Map<String, String> params = new LinkedHashMap<>();
        List<String> values = new ArrayList<>();
        for (String[] p : pairs) {
            params.put(p[0], p[1]);
            if (!p[0].equals("fbsign")) values.add(p[1]);
        }
        if (!sign(values).equalsIgnoreCase(params.getOrDefault("fbsign", ""))) {
            return new Reply("1003", "签名错误", null);
        }
        String appVersion = ex.getRequestHeaders().getFirst("app_version");
        Req req = new Req(params, appVersion);
        FbcStore store = FbcStore.db();
        req.mobile = store.sessionUser(params.get("session_id"));
        if (route.needsSession && req.mobile == null) {
            return new Reply("2222", "登录已失效，请重新登录", null);
        }
        try {
            Object out = route.api.call(req);
            return out instanceof Reply r ? r : new Reply("0000", "成功", (JsonElement) out);
        } catch (ApiException e) {
            return new Reply(e.code, e.getMessage(), null);
        }
    }

    /** fbsign as CommonInterceptor computes it: md5 of the sorted values, each followed by "|", then the secret. */
    static String sign(List<String> values) {
        List<String> sorted = new ArrayList<>(values);
        Collections.sort(sorted);
        StringBuilder sb = new StringBuilder();
        for (String v : sorted) sb.append(v).append('|');
        sb.append(SIGN_SECRET);
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(sb.toString().getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : d) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static List<String[]> parseForm(String body) {
        List<String[]> out = new ArrayList<>();
        if (body.isEmpty()) return out;
        for (String part : body.split("&")) {
            if (part.isEmpty()) continue;
            int eq = part.indexOf('=');
            String k = eq < 0 ? part : part.substring(0, eq);
            String v = eq < 0 ? "" : part.substring(eq + 1);
            out.add(new String[]{URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8)});
        }
        return out;
    }

    private static byte[] json(Reply reply, String origin) {
        JsonObject o = new JsonObject();
        o.addProperty("code", reply.code);
        o.addProperty("message", reply.message);
        if (reply.data != null) o.add("data", absolute(reply.data, origin));
        return GSON.toJson(o).getBytes(StandardCharsets.UTF_8);
    }

    /** Paths this server serves ("/img/", "/web/", "/download/") become absolute URLs. */
    private static JsonElement absolute(JsonElement e, String origin) {
        if (e.isJsonObject()) {
            JsonObject o = new JsonObject();
            for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) o.add(en.getKey(), absolute(en.getValue(), origin));
            return o;
        }
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) a.add(absolute(x, origin));
            return a;
        }
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            String s = e.getAsString();
            if (s.startsWith("/img/") || s.startsWith("/web/") || s.startsWith("/download/")) return new JsonPrimitive(origin + s);
        }
        return e;
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = "HEAD".equals(ex.getRequestMethod());
        ex.sendResponseHeaders(status, head ? -1 : body.length);
        if (!head) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(body);
            }
        }
    }

    // ---- files: images, web pages, the update package ----

    private boolean serveFile(HttpExchange ex, String path) throws IOException {
        if (path.startsWith("/img/") && path.endsWith(".png")) {
            send(ex, 200, "image/png", png(path.substring(5, path.length() - 4)));
        } else if (path.startsWith("/web/") && path.endsWith(".html")) {
            JsonObject page = FbcStore.db().page(path.substring(5, path.length() - 5));
            if (page == null) {
                send(ex, 404, "text/html;charset=utf-8", html("页面不存在", path).getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 200, "text/html;charset=utf-8",
                        html(page.get("title").getAsString(), page.get("body").getAsString()).getBytes(StandardCharsets.UTF_8));
            }
        } else if (path.equals("/download/app.apk")) {
            ex.getResponseHeaders().set("Content-Disposition", "attachment; filename=app.apk");
            send(ex, 200, "application/vnd.android.package-archive", apk());
        } else {
            return false;
        }
        System.out.println(ex.getRequestMethod() + " " + path);
        return true;
    }

    private static String html(String title, String body) {
        String t = escape(title);
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + t + "</title></head><body><h1>" + t + "</h1><p>" + escape(body) + "</p></body></html>";
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /** A small one-colour PNG whose colour follows the name. */
    static byte[] png(String name) throws IOException {
        int w = 96, h = 64, rgb = 0x303030 | (name.hashCode() & 0xcfcfcf);
        byte[] raw = new byte[h * (1 + w * 3)];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int i = y * (1 + w * 3) + 1 + x * 3;
                raw[i] = (byte) (rgb >> 16);
                raw[i + 1] = (byte) (rgb >> 8);
                raw[i + 2] = (byte) rgb;
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        while (!deflater.finished()) z.write(buf, 0, deflater.deflate(buf));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
        DataOutputStream d = new DataOutputStream(ihdr);
        d.writeInt(w);
        d.writeInt(h);
        d.write(new byte[]{8, 2, 0, 0, 0});
        chunk(out, "IHDR", ihdr.toByteArray());
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        DataOutputStream d = new DataOutputStream(out);
        d.writeInt(data.length);
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        d.write(t);
        d.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        d.writeInt((int) crc.getValue());
    }

    /** A small zip named like an app package; enough for a download, not installable. */
    private static byte[] apk() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("README.txt"));
            zip.write(("Update package placeholder of the backend replacement, version "
                    + FbcStore.db().latestVersion() + "\n").getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return out.toByteArray();
    }

    // ---- shared types for the handlers ----

    /** A parsed, signed form request; mobile is the logged-in user's mobile or null. */
    static final class Req {
        final Map<String, String> params;
        final String appVersion;
        String mobile;

        Req(Map<String, String> params, String appVersion) {
            this.params = params;
            this.appVersion = appVersion;
        }

        boolean has(String key) {
            return params.containsKey(key);
        }

        String str(String key) {
            String v = params.get(key);
            return v == null ? "" : v.trim();
        }

        String need(String key, String label) {
            String v = str(key);
            if (v.isEmpty()) throw new ApiException("1001", label + "不能为空");
            return v;
        }

        int num(String key, int def, int min, int max) {
            String v = str(key);
            if (v.isEmpty()) return def;
            try {
                return Math.max(min, Math.min(max, Integer.parseInt(v)));
            } catch (NumberFormatException e) {
                throw new ApiException("1001", key + " 不是数字");
            }
        }
    }

    static final class Reply {
        final String code;
        final String message;
        final JsonElement data;

        Reply(String code, String message, JsonElement data) {
            this.code = code;
            this.message = message;
            this.data = data;
        }

        static Reply ok(String message) {
            return new Reply("0000", message, null);
        }
    }

    static final class ApiException extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final String code;

        ApiException(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    static ApiException fail(String message) {
        return new ApiException("1001", message);
    }
}
