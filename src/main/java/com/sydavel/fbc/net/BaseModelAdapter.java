/*
 * Lets Gson build the right ModelBean subclass from a JSON object by reading its type field. Three
 * known values map to MenuModelBean, BannerModelBean and BaseListModelBean; any other value is
 * parsed as the requested type.
 */
package com.sydavel.fbc.net;

import com.sydavel.fbc.entity.lookcar.BannerModelBean;
import com.sydavel.fbc.entity.lookcar.BaseListModelBean;
import com.sydavel.fbc.entity.lookcar.MenuModelBean;
import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

/**
 * <pre>
 *     @Description:      ModelBean反序列化适配
 * </pre>
 */

public class BaseModelAdapter implements JsonDeserializer<ModelBean> {
    /**
     * A plain Gson with no adapters, so parsing a subclass or the fallback never re-enters this
     * deserializer. ModelBean fields nested inside those objects are not dispatched by type.
     */
    private static Gson gson = new Gson();

    @Override
    public ModelBean deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        JsonObject jsonObject = json.getAsJsonObject();
        JsonElement element = jsonObject.get("type");
        String type = element.getAsString();

        switch (type) {
            case "query_condit_module":
                return gson.fromJson(json, MenuModelBean.class);
            case "banner_module":
                return gson.fromJson(json, BannerModelBean.class);
            case "car_baseinfo_list_module":
                return gson.fromJson(json, BaseListModelBean.class);
        }
        return gson.fromJson(json, typeOfT);
    }
}
