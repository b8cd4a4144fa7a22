package com.lzy.okgo.request.base;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.convert.Converter;
import com.lzy.okgo.exception.HttpException;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableBody;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import io.reactivex.Observable;
import okhttp3.Call;
import okhttp3.Callback;

/**
 * Stand-in for OkGo 3's (com.lzy) base request, which is not served: url, params and converter,
 * sent through OkGo's OkHttpClient (so its interceptors see every request).
 */
public abstract class Request<T, R extends Request> {
    protected String url;
    /** params with one value per key; a later value replaces the earlier one, null values are skipped */
    protected Map<String, String> params = new LinkedHashMap<>();
    private Converter<T> converter;

    protected Request(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    public R params(String key, String value) {
        if (key != null && value != null) {
            params.put(key, value);
        }
        return (R) this;
    }

    public R params(String key, int value) {
        return params(key, String.valueOf(value));
    }

    @SuppressWarnings("unchecked")
    public R converter(Converter<T> converter) {
        this.converter = converter;
        return (R) this;
    }

    public Converter<T> getConverter() {
        return converter;
    }

    public String getUrl() {
        return url;
    }

    /** the OkHttp request this builder describes */
    protected abstract okhttp3.Request generateRequest();

    public Call getRawCall() {
        return OkGo.getInstance().getOkHttpClient().newCall(generateRequest());
    }

    /** sends the request on the calling thread */
    public okhttp3.Response execute() throws IOException {
        return getRawCall().execute();
    }

    public Observable<T> adapt(ObservableBody<T> adapter) {
        return adapter.adapt(this);
    }

    /**
     * sends the request in the background; the callback converts the response there, and its
     * onStart / onSuccess / onError run on the main thread
     */
    @SuppressWarnings("unchecked")
    public <C> void execute(final AbsCallback<C> callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        main.post(() -> {
            callback.onStart((Request) this);
            getRawCall().enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    main.post(() -> callback.onError(Response.<C>error(e)));
                }

                @Override
                public void onResponse(Call call, okhttp3.Response response) {
                    try {
                        int code = response.code();
                        if (code == 404 || code >= 500) {
                            response.close();
                            throw new HttpException("network error, http code " + code);
                        }
                        C body = callback.convertResponse(response);
                        main.post(() -> callback.onSuccess(Response.success(body)));
                    } catch (Throwable e) {
                        main.post(() -> callback.onError(Response.<C>error(e)));
                    }
                }
            });
        });
    }
}
