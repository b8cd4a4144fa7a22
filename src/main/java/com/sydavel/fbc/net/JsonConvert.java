/*
 * Turns an OkHttp response into T by passing a Gson JsonReader over the body to Convert.fromJson,
 * with a parser chosen by the kind of target type. When the result is a BaseBean, or the raw type
 * is one of the three wrapper beans, its code decides the outcome: "0000" returns the value,
 * "2222" first calls dealTokenOut, and any other code throws IllegalStateException with code,
 * SPLIT_STRING and message, which JsonCallback splits again.
 */
package com.sydavel.fbc.net;

import android.content.Intent;

import com.zalvinia.common_lib.util.Utils;
import com.google.gson.stream.JsonReader;
import com.lzy.okgo.convert.Converter;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 功能：json解析
 */
public class JsonConvert<T> implements Converter<T> {
    /**
     * Set by at most one constructor; the no-arg form needs an anonymous subclass, as in the API
     * classes, and the type resolved from it is cached here.
     */
    private Type type;
    private Class<T> clazz;

    public JsonConvert() {
    }

    public JsonConvert(Type type) {
        this.type = type;
    }

    public JsonConvert(Class<T> clazz) {
        this.clazz = clazz;
    }

    @Override
    public T convertResponse(Response response) throws Throwable {
        if (type == null) {
            if (clazz == null) {
                Type genType = getClass().getGenericSuperclass();
                type = ((ParameterizedType) genType).getActualTypeArguments()[0];
            } else {
                return parseClass(response, clazz);
            }
        }
        // For example, BaseBean<List<LetterCity>> is a ParameterizedType, a raw BaseBean is a
        // Class, and a type variable falls to parseType.
        if (type instanceof ParameterizedType) {
            return parseParameterizedType(response, (ParameterizedType) type);
        } else if (type instanceof Class) {
            return parseClass(response, (Class<?>) type);
        } else {
            return parseType(response, type);
        }
    }

    private T parseClass(Response response, Class<?> rawType) throws Exception {
        if (rawType == null) return null;
        ResponseBody body = response.body();
        if (body == null) return null;
        JsonReader jsonReader = new JsonReader(body.charStream());
        // String, JSONObject and JSONArray are built from the whole body text and returned without
        // the code check.
        if (rawType == String.class)
            return (T) body.string();
        else if (rawType == JSONObject.class)
            return (T) new JSONObject(body.string());
        else if (rawType == JSONArray.class)
            return (T) new JSONArray(body.string());
        T bean =  Convert.fromJson(jsonReader, rawType);
        // Closed after reading and before the code check, so a thrown code error does not leave
        // the body open.
        response.close();
        if (bean instanceof BaseBean) {
            BaseBean baseResponse = (BaseBean) bean;
            String code = baseResponse.getCode();
            String msg = baseResponse.getMessage();
            // A null code matches neither literal and throws "null---msg"; JsonCallback's digit
            // pattern rejects that message, so it reports HTTP_IO_ERROR.
            if("0000".equals(code)){
                return bean;
            }else if("2222".equals(code)){
                dealTokenOut(msg);
                throw new IllegalStateException(code+ OkhttpConfig.SPLIT_STRING+msg);
            }else {
                throw new IllegalStateException(code+ OkhttpConfig.SPLIT_STRING+msg);
            }
        } else {
            return bean;
        }

    }

    /**
     * Applies the same code check as parseClass, for types that are neither a Class nor a
     * ParameterizedType.
     */
    private T parseType(Response response, Type type) throws Exception {
        if (type == null) return null;
        ResponseBody body = response.body();
        if (body == null) return null;
        JsonReader jsonReader = new JsonReader(body.charStream());
        T t = Convert.fromJson(jsonReader, type);
        response.close();
        if (t instanceof BaseBean) {
            BaseBean baseResponse = (BaseBean) t;
            String code = baseResponse.getCode();
            String msg = baseResponse.getMessage();
            if("0000".equals(code)){
                return t;
            }else if("2222".equals(code)){
                dealTokenOut(msg);
                throw new IllegalStateException(code+ OkhttpConfig.SPLIT_STRING+msg);
            }else {
                throw new IllegalStateException(code+ OkhttpConfig.SPLIT_STRING+msg);
            }
        } else {
            return t;
        }
    }

    @SuppressWarnings("unchecked")
    private T parseParameterizedType(Response response, ParameterizedType type) throws Exception {
        if (type == null) return null;
        ResponseBody body = response.body();
        if (body == null) return null;
        JsonReader jsonReader = new JsonReader(body.charStream());
        Type rawType = type.getRawType();                   // 泛型的实际类型
        Type typeArgument = type.getActualTypeArguments()[0]; // 泛型的参数
        // Only these three raw types get the code check; any other generic type, such as
        // List<Foo>, is returned as parsed.
        if (rawType == BaseBean.class || rawType == BaseDataBean.class || rawType == BaseModelDataBean.class) {
            T t;
            // With a Void argument the reply is read as SimpleResponse and returned as a BaseBean
            // without its code being checked.
            if (typeArgument == Void.class) {
                SimpleResponse baseResponse = Convert.fromJson(jsonReader, SimpleResponse.class);
                response.close();
                return (T) baseResponse.toBaseBean();
            } else {
                t = Convert.fromJson(jsonReader, type);
            }
            response.close();
            BaseBean baseResponse = (BaseBean) t;
            String code = baseResponse.getCode();
            if("0000".equals(code)){
                return t;
            }else if("2222".equals(code)){
                dealTokenOut(baseResponse.getMessage());
                throw new IllegalStateException(baseResponse.getCode()+ OkhttpConfig.SPLIT_STRING+baseResponse.getMessage());
            }else {
                throw new IllegalStateException(baseResponse.getCode()+ OkhttpConfig.SPLIT_STRING+baseResponse.getMessage());
            }
        } else {
            T t = Convert.fromJson(jsonReader, type);
            response.close();
            return t;
        }
    }

    /**
     * token失效
     * @param msg 提示消息
     * */
    private void dealTokenOut(String msg){
        // Runs inside convertResponse before the exception is thrown, so the broadcast goes out
        // even though the caller then sees an error.
        Intent intent = new Intent();
        intent.setAction("com.sydavel.action.TOKENOUT");
        Utils.getContext().sendBroadcast(intent);
    }
}
