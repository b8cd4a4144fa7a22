/*
 * Sends real API calls through the app's network stack to the test backend and checks the answers.
 * call subscribes the way a presenter does and holds the test until the CommonObserver reports a
 * body or an error code. One test registers a fresh number with the SMS code FbcStore recorded,
 * then reads the user info with the saved session. Another saves an unknown session and expects
 * error 2222 with one TOKENOUT broadcast.
 */
package com.sydavel.fbc.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.sydavel.fbc.Backend;
import com.sydavel.fbc.entity.profile.LoginRespBean;
import com.sydavel.fbc.entity.profile.UserBean;
import com.sydavel.fbc.net.api.CommonApi;
import com.sydavel.fbc.net.api.ProfileApi;
import com.sydavel.fbc.server.FbcStore;
import com.sydavel.fbc.utils.UserUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Random;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * net/api 请求经 OkGo → CommonInterceptor（fbsign、session_id）到后台替身并被应答；"2222" 发出登录失效广播。
 */
@RunWith(RobolectricTestRunner.class)
public class SignedRequestTest {

    @BeforeClass
    public static void startBackend() {
        Backend.start();
    }

    /** 应答：成功时的 body，或 CommonObserver 给出的错误码 */
    private static final class Result<T> {
        /**
         * Set by onNext. errCode and errMsg are set by onError. The wait in call ends when either
         * is present.
         */
        T body;
        Integer errCode;
        String errMsg;
    }

    /** 像 Presenter 一样订阅：io 线程请求，主线程回调 */
    private static <T> Result<T> call(Observable<T> observable) {
        Result<T> result = new Result<>();
        // Requests run on an io thread, and callbacks come back on the main thread, as in the app.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<T>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(T t) {
                        result.body = t;
                    }

                    @Override
                    public void onError(int errCode, String errMsg) {
                        result.errCode = errCode;
                        result.errMsg = errMsg;
                    }
                });
        Backend.await(() -> result.body != null || result.errCode != null);
        return result;
    }

    private static String newMobile() {
        // "139" plus a number from 10000000 to 99999999, for example 13910000000, giving 11
        // digits. Random numbers keep repeated runs from reusing a registered mobile.
        return "139" + (10000000 + new Random().nextInt(90000000));
    }

    private static List<Intent> tokenOuts() {
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        sent.removeIf(i -> !"com.sydavel.action.TOKENOUT".equals(i.getAction()));
        return sent;
    }

    @Test
    public void signedRequestIsAnswered() {
        UserUtils.clearUserData();
        // 签名不对时后台替身答 1003
        Result<BaseBean> r = call(CommonApi.getValidCode(newMobile(), 0));
        // A null errMsg means onError was never called.
        assertEquals(null, r.errMsg);
        assertEquals("0000", r.body.getCode());
    }

    @Test
    public void loggedInRequestCarriesTheSession() {
        String mobile = newMobile();
        assertEquals("0000", call(CommonApi.getValidCode(mobile, 0)).body.getCode());
        // The code the backend recorded for this number and type 0 is the one getValidCode just
        // asked for.
        Result<BaseBean<LoginRespBean>> reg = call(ProfileApi.userRegister(mobile, FbcStore.lastSmsCode(mobile, 0)));
        // Saving the session id makes later requests carry it, which getUserInfo needs.
        UserUtils.saveSessionId(reg.body.getData().getSession_id());

        Result<BaseBean<UserBean>> info = call(ProfileApi.getUserInfo());
        assertEquals(null, info.errMsg);
        assertEquals(mobile, info.body.getData().getMobile());
        assertTrue(tokenOuts().isEmpty());
    }

    @Test
    public void unknownSessionAnswers2222AndSendsTokenOut() {
        UserUtils.saveSessionId("no-such-session");
        Result<BaseBean<UserBean>> info = call(ProfileApi.getUserInfo());
        // The unknown session reaches onError as code 2222.
        assertEquals(Integer.valueOf(2222), info.errCode);
        assertEquals(1, tokenOuts().size());
    }
}
