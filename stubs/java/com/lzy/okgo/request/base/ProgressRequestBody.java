package com.lzy.okgo.request.base;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;

/**
 * Stand-in for OkGo 3's (com.lzy) ProgressRequestBody, which is not served: wraps the real body.
 * The field is named requestBody and read on every call, because net.CommonInterceptor reads and
 * replaces it by reflection.
 */
public class ProgressRequestBody extends RequestBody {
    private RequestBody requestBody;

    public ProgressRequestBody(RequestBody requestBody) {
        this.requestBody = requestBody;
    }

    @Override
    public MediaType contentType() {
        return requestBody.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return requestBody.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        requestBody.writeTo(sink);
    }
}
