// Stand-in for the app's backend (which cannot be had): cities, home modules, messages and the update
// check of the backend replacement server.
package com.sydavel.fbc.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.sydavel.fbc.server.FbcStore.db;
import static com.sydavel.fbc.server.Js.obj;
import static com.sydavel.fbc.server.Js.str;

final class HomeHandler {

    void register(FbcServer s) {
        s.route("/appServer/cityList", false, r -> db().arr("cities").deepCopy());
        s.route("/appServer/home", false, r -> home());
        s.route("/appServer/homeMessage", false, r -> messageTypes());
        s.route("/appServer/detailMessage", false, this::messages);
        s.route("/sysapk/getApkUpdateInfo", false, this::update);
    }

    private JsonElement home() {
        JsonObject home = db().seed.getAsJsonObject("home");
        JsonArray out = new JsonArray();
        out.add(obj("type", "main_banner", "scrolltime", str(home, "scrolltime"), "datalist", home.get("banners").deepCopy()));
        out.add(obj("type", "main_car_list", "datalist", new JsonArray()));
        String latest = messagesOf(null).stream().map(m -> str(m, "update_tm")).max(String::compareTo).orElse("");
        out.add(Js.model("main_message", List.of(obj("update_tm", latest, "link", db().routeOf("messageList")))));
        return out;
    }

    /** One summary per message type: its newest message, and the route to its list. */
    private JsonElement messageTypes() {
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement e : db().arr("messageTypes")) {
            JsonObject t = e.getAsJsonObject();
            String type = str(t, "message_type");
            JsonObject newest = messagesOf(type).stream().findFirst().orElse(null);
            Map<String, String> q = new LinkedHashMap<>();
            q.put("message_type", type);
            q.put("message_title", str(t, "title"));
            items.add(obj("message_type", type, "title", str(t, "title"), "message_image", str(t, "message_image"),
                    "content", newest == null ? "暂无消息" : str(newest, "title"),
                    "update_tm", newest == null ? "" : str(newest, "update_tm"),
                    "bottom_left_text", "", "image_path", "",
                    "open_url", Js.query(db().routeOf("messageDetail"), q)));
        }
        JsonArray out = new JsonArray();
        out.add(Js.model("message_type_module", items));
        return out;
    }

    private JsonElement messages(FbcServer.Req r) {
        String type = r.need("message_type", "消息类型");
        JsonObject icon = db().find("messageTypes", "message_type", type);
        if (icon == null) throw FbcServer.fail("消息类型不存在");
        List<JsonObject> page = Js.page(messagesOf(type), r.num("page_no", 0, 0, 10_000), r.num("page_size", 10, 1, 50));
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject m : page) {
            JsonObject o = Js.pick(m, "message_type", "title", "content", "update_tm", "image_path", "bottom_left_text", "open_url");
            o.addProperty("message_image", str(icon, "message_image"));
            items.add(o);
        }
        JsonArray out = new JsonArray();
        out.add(Js.model("message_list_module", items));
        return out;
    }

    /** Messages of a type (all types for null), newest first. */
    private List<JsonObject> messagesOf(String type) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : db().arr("messages")) {
            if (type == null || type.equals(str(e.getAsJsonObject(), "message_type"))) list.add(e.getAsJsonObject());
        }
        list.sort(Js.by("update_tm").reversed());
        return list;
    }

    private JsonElement update(FbcServer.Req r) {
        JsonObject u = db().update();
        String latest = str(u, "versionName");
        String current = r.appVersion == null ? "" : r.appVersion.trim();
        return obj("isLatestVersion", compareVersions(current, latest) >= 0 ? 1 : 0,
                "versionName", latest, "isForceUpdate", str(u, "isForceUpdate"), "updateDesc", str(u, "updateDesc"),
                "downLoadLink", "/download/app.apk");
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? leadingInt(x[i]) : 0, q = i < y.length ? leadingInt(y[i]) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    private static int leadingInt(String s) {
        String digits = s.replaceAll("^\\D*(\\d*).*$", "$1");
        return digits.isEmpty() ? -1 : Integer.parseInt(digits.length() > 9 ? digits.substring(0, 9) : digits);
    }
}
