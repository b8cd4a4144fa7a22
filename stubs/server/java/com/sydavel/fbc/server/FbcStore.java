// Stand-in for the app's backend (which cannot be had): the in-memory state of the backend replacement
// server, loaded from seed.json, plus a few static methods that tests in the same JVM may call.
package com.sydavel.fbc.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class FbcStore {
    /** The key under which repay-card SMS codes are kept (they come from updateCardSendCheckCode). */
    public static final String CARD_CODE = "card";
    private static final long CODE_TTL_MS = 10 * 60 * 1000;
    private static final SecureRandom RANDOM = new SecureRandom();
    private static FbcStore instance;

    private record Code(String value, long expires) { }

    final JsonObject seed;
    private final Map<String, JsonObject> users = new LinkedHashMap<>();
    private final Map<String, String> sessions = new HashMap<>();
    private final Map<String, Code> codes = new HashMap<>();
    private final Map<String, String> lastCodes = new HashMap<>();
    private final List<Map<String, String>> feedback = new ArrayList<>();
    private final List<Map<String, String>> cardChanges = new ArrayList<>();
    private final List<Map<String, String>> cardConfirmations = new ArrayList<>();
    private final List<Map<String, String>> signatures = new ArrayList<>();
    private final List<Map<String, String>> preCheckConfirmations = new ArrayList<>();
    private JsonObject update;

    private FbcStore(JsonObject seed) {
        this.seed = seed;
        for (JsonElement u : seed.getAsJsonArray("users")) {
            users.put(u.getAsJsonObject().get("mobile").getAsString(), u.getAsJsonObject());
        }
        update = seed.getAsJsonObject("update");
    }

    static synchronized FbcStore db() {
        if (instance == null) instance = new FbcStore(loadSeed());
        return instance;
    }

    private static JsonObject loadSeed() {
        Path path = Path.of(System.getProperty("fbc.seed", "stubs/server/seed.json"));
        try {
            return JsonParser.parseString(Files.readString(path, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("cannot read the seed " + path.toAbsolutePath()
                    + " (run from the project folder or set -Dfbc.seed)", e);
        }
    }

    // ---- public API for tests in the same JVM ----

    /** Drops all state (users, sessions, codes, records) and reloads the seed. */
    public static synchronized void reset() {
        instance = new FbcStore(loadSeed());
    }

    /** The last code sent by /appsms/sendmobilecode to this mobile for this use type (0 register, 1 log-in, 2 pre-check, 3 e-sign). */
    public static String lastSmsCode(String mobile, int useType) {
        return db().lastCode(mobile, String.valueOf(useType));
    }

    /** The last code sent by /carOwnerServe/updateCardSendCheckCode to this telephone. */
    public static String lastCardCode(String telephone) {
        return db().lastCode(telephone, CARD_CODE);
    }

    public static void setLatestVersion(String versionName, boolean forceUpdate) {
        FbcStore s = db();
        synchronized (s) {
            JsonObject u = s.update.deepCopy();
            u.addProperty("versionName", versionName);
            u.addProperty("isForceUpdate", forceUpdate ? "1" : "0");
            s.update = u;
        }
    }

    /** The user with this mobile as the app reads it (UserBean keys), or null. */
    public static Map<String, String> user(String mobile) {
        FbcStore s = db();
        synchronized (s) {
            JsonObject u = s.users.get(mobile);
            return u == null ? null : flat(u);
        }
    }

    public static List<Map<String, String>> feedback() {
        return db().copy(db().feedback);
    }

    public static List<Map<String, String>> cardChanges() {
        return db().copy(db().cardChanges);
    }

    public static List<Map<String, String>> cardConfirmations() {
        return db().copy(db().cardConfirmations);
    }

    public static List<Map<String, String>> signatures() {
        return db().copy(db().signatures);
    }

    public static List<Map<String, String>> preCheckConfirmations() {
        return db().copy(db().preCheckConfirmations);
    }

    // ---- used by the handlers ----

    synchronized String lastCode(String mobile, String type) {
        return lastCodes.get(mobile + "#" + type);
    }

    synchronized String newCode(String mobile, String type) {
        String code = String.format("%06d", RANDOM.nextInt(1_000_000));
        codes.put(mobile + "#" + type, new Code(code, System.currentTimeMillis() + CODE_TTL_MS));
        lastCodes.put(mobile + "#" + type, code);
        System.out.println("SMS code for " + mobile + " (use_type " + type + "): " + code);
        return code;
    }

    /** Accepts only the last code sent for this mobile and type, once. */
    synchronized void useCode(String mobile, String type, String code) {
        Code c = codes.get(mobile + "#" + type);
        if (code == null || code.isEmpty()) throw FbcServer.fail("请输入验证码");
        if (c == null) throw new FbcServer.ApiException("1002", "请先获取验证码");
        if (c.expires < System.currentTimeMillis()) throw new FbcServer.ApiException("1002", "验证码已过期，请重新获取");
        if (!c.value.equals(code)) throw new FbcServer.ApiException("1002", "验证码错误");
        codes.remove(mobile + "#" + type);
    }

    synchronized String sessionUser(String sessionId) {
        return sessionId == null ? null : sessions.get(sessionId);
    }

    synchronized String newSession(String mobile) {
        String id = UUID.randomUUID().toString().replace("-", "");
        sessions.put(id, mobile);
        return id;
    }

    synchronized void endSession(String sessionId) {
        sessions.remove(sessionId);
    }

    synchronized JsonObject userObj(String mobile) {
        return users.get(mobile);
    }

    synchronized void addUser(JsonObject user) {
        users.put(user.get("mobile").getAsString(), user);
    }

    synchronized JsonObject update() {
        return update;
    }

    synchronized String latestVersion() {
        return update.get("versionName").getAsString();
    }

    synchronized void record(String kind, Map<String, String> entry) {
        entry.put("time", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        switch (kind) {
            case "feedback" -> feedback.add(entry);
            case "cardChange" -> cardChanges.add(entry);
            case "cardConfirmation" -> cardConfirmations.add(entry);
            case "signature" -> signatures.add(entry);
            case "preCheckConfirmation" -> preCheckConfirmations.add(entry);
            default -> throw new IllegalArgumentException(kind);
        }
    }

    synchronized boolean recorded(String kind, String appCode) {
        List<Map<String, String>> list = switch (kind) {
            case "cardConfirmation" -> cardConfirmations;
            case "signature" -> signatures;
            case "preCheckConfirmation" -> preCheckConfirmations;
            default -> throw new IllegalArgumentException(kind);
        };
        return list.stream().anyMatch(m -> appCode.equals(m.get("appCode")));
    }

    JsonArray arr(String key) {
        return seed.getAsJsonArray(key);
    }

    /** The seed entry of list key whose field equals value, or null. Entries are live (changes are kept). */
    synchronized JsonObject find(String key, String field, String value) {
        for (JsonElement e : arr(key)) {
            JsonObject o = e.getAsJsonObject();
            JsonElement f = o.get(field);
            if (f != null && !f.isJsonNull() && f.getAsString().equals(value)) return o;
        }
        return null;
    }

    JsonObject page(String name) {
        JsonObject pages = seed.getAsJsonObject("pages");
        return pages.has(name) ? pages.getAsJsonObject(name) : null;
    }

    String routeOf(String name) {
        return seed.getAsJsonObject("routes").get(name).getAsString();
    }

    static Map<String, String> flat(JsonObject o) {
        Map<String, String> m = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> e : o.entrySet()) {
            if (e.getValue().isJsonPrimitive()) m.put(e.getKey(), e.getValue().getAsString());
        }
        return m;
    }

    private synchronized List<Map<String, String>> copy(List<Map<String, String>> list) {
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> m : list) out.add(new LinkedHashMap<>(m));
        return out;
    }
}
