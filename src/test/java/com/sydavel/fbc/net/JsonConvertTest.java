/*
 * Checks how JsonConvert turns an OkHttp response into a BaseBean according to its code field.
 * Code 0000 yields the parsed bean, 2222 fails with an IllegalStateException and sends one
 * TOKENOUT broadcast, and any other code fails without one. Each case builds a canned 200 response
 * with response() and counts broadcasts through tokenOuts(). The last test passes the resulting
 * exceptions to the three error handlers (JsonCallback, CommonObserver and CommomConsumer) and
 * checks the code and text each one reports.
 */
package com.sydavel.fbc.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.sydavel.fbc.entity.AppUpdateBean;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class JsonConvertTest {

    /**
     * Wraps a JSON string in a 200 response. The loopback request is there only because
     * Response.Builder requires one; building the response sends nothing.
     */
    private static Response response(String json) {
        return new Response.Builder()
                .request(new Request.Builder().url("http://127.0.0.1/").build())
                .protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(ResponseBody.create(MediaType.parse("application/json"), json))
                .build();
    }

    /**
     * Keeps only the broadcasts whose action is the TOKENOUT action, so the tests count
     * session-expiry signals and ignore every other broadcast.
     */
    private static List<Intent> tokenOuts() {
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        sent.removeIf(i -> !"com.sydavel.action.TOKENOUT".equals(i.getAction()));
        return sent;
    }

    @Test
    public void successCodeReturnsTheBean() throws Throwable {
        // The empty braces make an anonymous subclass, which keeps the type argument
        // BaseBean<AppUpdateBean> available at run time through its generic superclass.
        BaseBean<AppUpdateBean> bean = new JsonConvert<BaseBean<AppUpdateBean>>() {
        }.convertResponse(response("{\"code\":\"0000\",\"message\":\"ok\",\"data\":{\"versionName\":\"2.2.0\"}}"));
        assertEquals("2.2.0", bean.getData().getVersionName());
        assertTrue(tokenOuts().isEmpty());
    }

    @Test
    public void expiredSessionBroadcastsTokenOutAndFails() throws Throwable {
        try {
            new JsonConvert<BaseBean<AppUpdateBean>>() {
            }.convertResponse(response("{\"code\":\"2222\",\"message\":\"登录已失效\"}"));
            fail("2222 must fail the request");
        } catch (IllegalStateException e) {
            // The message joins code and message with three dashes: 2222 and 登录已失效 become
            // 2222---登录已失效.
            assertEquals("2222---登录已失效", e.getMessage());
        }
        assertEquals(1, tokenOuts().size());
    }

    @Test
    public void otherCodeFailsWithoutTokenOut() throws Throwable {
        try {
            new JsonConvert<BaseBean<AppUpdateBean>>() {
            }.convertResponse(response("{\"code\":\"1001\",\"message\":\"手机号已注册\"}"));
            fail("1001 must fail the request");
        } catch (IllegalStateException e) {
            assertEquals("1001---手机号已注册", e.getMessage());
        }
        assertTrue(tokenOuts().isEmpty());
    }

    @Test
    public void failuresWithNoCodeOrAnEmptyMessageStillReachOnError() throws Throwable {
        List<String> got = new ArrayList<>();
        JsonCallback<BaseBean<AppUpdateBean>> callback = new JsonCallback<BaseBean<AppUpdateBean>>() {
            public void onError(int errorCode, String msg) { got.add(errorCode + msg); }
            public void onSuccess(BaseBean<AppUpdateBean> bean) { }
        };
        CommonObserver<Object> observer = new CommonObserver<Object>() {
            public void onError(int errCode, String errMsg) { got.add(errCode + errMsg); }
            public void onSubscribe(Disposable d) { }
            public void onNext(Object o) { }
        };
        CommomConsumer consumer = new CommomConsumer() {
            public void onError(int errCode, String errMsg) { got.add(errCode + errMsg); }
        };
        // 应答缺 code、message 为空，以及库自己抛出的无消息 IllegalStateException
        List<Throwable> failures = new ArrayList<>();
        // Both bodies must make convertResponse throw. If either one parsed, failures would hold
        // two items instead of three, and the nine-entry list below would not match.
        for (String json : new String[]{"{\"message\":\"系统繁忙\"}", "{\"code\":\"1001\",\"message\":\"\"}"}) {
            try {
                new JsonConvert<BaseBean<AppUpdateBean>>() {
                }.convertResponse(response(json));
            } catch (IllegalStateException e) {
                failures.add(e);
            }
        }
        failures.add(new IllegalStateException());
        for (Throwable failure : failures) {
            callback.onError(com.lzy.okgo.model.Response.error(failure));
            observer.onError(failure);
            consumer.accept(failure);
        }
        // The expected list holds three entries per failure, in the order callback, observer,
        // consumer. The missing-code reply and the bare exception both give code 102 with the
        // generic text. Code 1001 with an empty message gives 1001 with no text.
        String failed = "102加载失败，请稍后再试";
        assertEquals(Arrays.asList(failed, failed, failed, "1001", "1001", "1001", failed, failed, failed), got);
    }
}
