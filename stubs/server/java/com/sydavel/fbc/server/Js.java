// Stand-in for the app's backend (which cannot be had): small JSON helpers of the backend replacement server.
package com.sydavel.fbc.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class Js {
    private Js() { }

    /** An object from key/value pairs; values may be JsonElement, String, Number, Boolean or null. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], el(kv[i + 1]));
        return o;
    }

    static JsonElement el(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement e) return e;
        if (v instanceof Number n) return new JsonPrimitive(n);
        if (v instanceof Boolean b) return new JsonPrimitive(b);
        return new JsonPrimitive(v.toString());
    }

    static JsonArray arr(List<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        items.forEach(a::add);
        return a;
    }

    /**
     * A ModelBean: {"type": type, "datalist": [...]}. Groups of typed items need a type other than
     * query_condit_module, banner_module and car_baseinfo_list_module, which the app's BaseModelAdapter
     * reads as fixed subclasses whatever the declared item type.
     */
    static JsonObject model(String type, List<? extends JsonElement> items) {
        return obj("type", type, "datalist", arr(items));
    }

    /** Copies the named fields of src that exist. */
    static JsonObject pick(JsonObject src, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) if (src.has(k)) o.add(k, src.get(k).deepCopy());
        return o;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static double num(JsonObject o, String key) {
        return o.get(key).getAsDouble();
    }

    /** Items page_no (from 0) of page_size. */
    static <T> List<T> page(List<T> all, int pageNo, int pageSize) {
        int from = Math.min(all.size(), pageNo * pageSize);
        return all.subList(from, Math.min(all.size(), from + pageSize));
    }

    static Comparator<JsonObject> by(String key) {
        return Comparator.comparing(o -> str(o, key));
    }

    static String query(String route, Map<String, String> params) {
        StringBuilder sb = new StringBuilder(route);
        char sep = '?';
        for (Map.Entry<String, String> e : params.entrySet()) {
            sb.append(sep).append(e.getKey()).append('=').append(e.getValue());
            sep = '&';
        }
        return sb.toString();
    }
}
