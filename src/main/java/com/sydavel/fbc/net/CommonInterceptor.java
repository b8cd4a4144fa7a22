/*
 * Adds device and app headers to each request through OkHttp. For POST requests whose wrapped body
 * is a form, it also rebuilds the form with the current session_id and an fbsign field. That field
 * is EncryptUtils.md5 of the form values only: sorted, each followed by a bar, then SECRET_KEY.
 */
package com.sydavel.fbc.net;

import android.os.Build;
import android.support.annotation.NonNull;

import com.zalvinia.common_lib.util.DeviceUtils;
import com.zalvinia.common_lib.util.EncryptUtils;
import com.sydavel.fbc.utils.UserUtils;
import com.lzy.okgo.request.base.ProgressRequestBody;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Adds common headers to every request and signs form POST bodies.
 */
public class CommonInterceptor implements Interceptor {
    private static final String SECRET_KEY = "YOUR_SIGN_SECRET";
    private static final String SIGN_KEY = "fbsign";

    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        String appVersion = "2.1.0";
        Request request = chain.request();

        if (request.method().equals("POST")) {
            // POST bodies are cast to ProgressRequestBody, and the wrapped body is read, and later
            // replaced, through its requestBody field by reflection.
            ProgressRequestBody body = (ProgressRequestBody) request.body();
            Class<? extends ProgressRequestBody> clazz = body.getClass();
            try {
                Field requestBodyField = clazz.getDeclaredField("requestBody");
                requestBodyField.setAccessible(true);
                RequestBody requestBody = (RequestBody) requestBodyField.get(body);
                if (requestBody instanceof FormBody) {
                    FormBody.Builder formBuilder = new FormBody.Builder();
                    List<String> valueList = new ArrayList<>();
                    StringBuilder sb = new StringBuilder();
                    FormBody formBody = (FormBody) requestBody;
                    for (int i = 0; i < formBody.size(); i++) {
                        String name = formBody.name(i);
                        String value = formBody.value(i);
                        // Any incoming session_id is dropped, so both the sent field and the
                        // signed value come from the current login state.
                        if (!name.equals("session_id")) {//去掉这个，重新拼，
                            valueList.add(value);
                            formBuilder.add(name, value);
                        }
                    }
                    // When logged out, no session_id is sent or signed.
                    if (UserUtils.isLoggedIn()) {
                        formBuilder.add("session_id", UserUtils.getSessionId());
                        valueList.add(UserUtils.getSessionId());
                    }
                    // Values sort as strings, so "10" comes before "9". With fields a=2 and b=1
                    // and no login, the signed text is "1|2|" followed by SECRET_KEY.
                    Collections.sort(valueList);
                    for (int i = 0; i < valueList.size(); i++) {
                        sb.append(valueList.get(i));
                        sb.append("|");
                    }
                    sb.append(SECRET_KEY);
                    String md5Str = EncryptUtils.md5(sb.toString());
                    formBuilder.add(SIGN_KEY, md5Str);
                    // Swapping the field changes the body object the request already holds, so the
                    // newBuilder copy below sends the signed form.
                    requestBodyField.set(body, formBuilder.build());
                    return chain.proceed(request.newBuilder()
                            .header("os_no", "" + DeviceUtils.getOsNo())
                            .header("platform_code", "3")
                            .header("app_version", appVersion)
                            .header("mobile_brand", Build.BRAND)
                            .build());
                }
            } catch (NoSuchFieldException | IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        // This path serves non-POST requests, POST bodies that are not forms, and failed
        // reflection; the request goes out with the headers but no signature.
        return chain.proceed(request.newBuilder()
                .header("os_no", "" + DeviceUtils.getOsNo())
                .header("platform_code", "3")
                .header("app_version", appVersion)
                .header("mobile_brand", Build.BRAND)
                .build());
    }


}
