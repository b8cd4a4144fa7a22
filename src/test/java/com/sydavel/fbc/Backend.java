/*
 * Drives the in-process backend replacement for tests. start launches the server and publishes its
 * URL as the fbc.baseUrl system property. logIn fetches an SMS code through the API, reads it back
 * from the server's store and saves the returned session. await pumps the Robolectric main looper
 * until a condition holds or time runs out.
 */
package com.sydavel.fbc;

import static org.junit.Assert.fail;

import com.sydavel.fbc.net.api.CommonApi;
import com.sydavel.fbc.net.api.ProfileApi;
import com.sydavel.fbc.server.FbcServer;
import com.sydavel.fbc.server.FbcStore;
import com.sydavel.fbc.utils.UserUtils;

import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowLooper;

/**
 * 测试用：启动后台替身（每个 JVM 一次）并把 fbc.baseUrl 指向它；在 Api 类加载前调用 start()。
 */
public final class Backend {
    private Backend() {
    }

    public static String start() {
        String url = FbcServer.startOnce();
        // The property is set only after startOnce returns, so it always names a server that is
        // running.
        System.setProperty("fbc.baseUrl", url);
        return url;
    }

    /** 经接口取验证码并登录，保存会话（不经页面） */
    public static void logIn(String mobile) {
        // blockingFirst waits for the code request to finish, so the store already holds the code
        // when the next line reads it. The same type value 1 is used in both calls so that they
        // agree.
        CommonApi.getValidCode(mobile, 1).blockingFirst();
        String code = FbcStore.lastSmsCode(mobile, 1);
        // The session id from the login response is saved directly, so later API calls run as this
        // user without going through any screen.
        UserUtils.saveSessionId(ProfileApi.userLogin(mobile, code).blockingFirst().getData().getSession_id());
    }

    /** 空转主线程 Looper，直到 done 成立；约 10 秒仍未成立则失败 */
    public static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            // Idling first lets main-thread callbacks posted by network responses run before the
            // condition is checked.
            ShadowLooper.idleMainLooper();
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                // fail throws an AssertionError, which is what ends the otherwise endless loop on
                // timeout.
                fail("timed out waiting for the backend replacement");
            }
            try {
                // The short sleep gives background network threads time to deliver before the next
                // idle.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Interruption is turned into a test failure rather than being swallowed.
                throw new AssertionError(e);
            }
        }
    }
}
