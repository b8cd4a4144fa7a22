/*
 * The body goes to destFileDir/destFileName, and progress reaches the main thread only when the
 * content length is known. A null destFileName makes new File(dir, null) throw a
 * NullPointerException in this stub, unlike OkGo, which takes the file name from the response
 * instead.
 */
package com.lzy.okgo.callback;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.exception.StorageException;
import com.lzy.okgo.model.Progress;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

/**
 * Stand-in for OkGo 3's (com.lzy) FileCallback, which is not served: writes the response body to
 * destFileDir/destFileName and reports the progress on the main thread.
 */
public abstract class FileCallback extends AbsCallback<File> {
    private final String destFileDir;
    private final String destFileName;

    public FileCallback(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    @Override
    public File convertResponse(okhttp3.Response response) throws Throwable {
        File dir = new File(destFileDir);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            response.close();
            throw new StorageException("cannot create " + destFileDir);
        }
        File file = new File(dir, destFileName);
        Handler main = new Handler(Looper.getMainLooper());
        try (ResponseBody body = response.body();
             InputStream in = body.byteStream();
             OutputStream out = new FileOutputStream(file)) {
            long total = body.contentLength();
            long current = 0;
            float reported = 0;
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
                current += n;
                if (total > 0) {
                    float fraction = current * 1f / total;
                    // 每增加 1% 或下载完成时回调一次
                    if (fraction - reported >= 0.01f || current == total) {
                        reported = fraction;
                        Progress progress = new Progress();
                        progress.fraction = fraction;
                        main.post(() -> downloadProgress(progress));
                    }
                }
            }
        }
        return file;
    }
}
