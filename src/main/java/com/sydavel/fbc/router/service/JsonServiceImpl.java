/*
 * Serves as ARouter's JSON serialization service, which turns objects passed between routes into
 * text and back. Each method hands the work straight to JsonUtils, so that utility's handling of
 * null or malformed text applies unchanged.
 */
package com.sydavel.fbc.router.service;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.zalvinia.common_lib.util.JsonUtils;

import java.lang.reflect.Type;

@Route(path = "/service/json")
public class JsonServiceImpl implements SerializationService {

    @Override
    public void init(Context context) {

    }

    @Override
    public <T> T json2Object(String text, Class<T> clazz) {
        return JsonUtils.fromJson(text, clazz);
    }

    @Override
    public <T> T parseObject(String text, Type type) {
        return JsonUtils.fromJson(text, type);
    }

    @Override
    public String object2Json(Object instance) {
        return JsonUtils.toJson(instance);
    }
}
