/*
 * Downloads an update package from the start intent's url, shows progress in a notification and
 * installs the file only if it carries this app's package name and signatures. onHandleIntent
 * prepares the channel and builder and starts the download. Its callbacks refresh the notification
 * through updateProgress, clear it on success or error, and pass a finished file to installApk,
 * which checks it with isSignedLikeThisApp before launching the system installer.
 */
package com.sydavel.fbc.service;

import android.app.IntentService;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import com.zalvinia.common_lib.util.ToastUtils;
import com.sydavel.fbc.R;
import com.sydavel.fbc.global.Constants;
import com.sydavel.fbc.global.FbcApplication;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.util.Arrays;

/**
 * 文件下载升级服务
 */
public class AppUpdateService extends IntentService {
    /**
     * Every download is saved under this one name in Constants.FILE_SAVE_PATH, and installApk
     * rebuilds that same path to find it.
     */
    private String fileName = "dixingzhe.apk";
    /**
     * Used both for the notification channel and for the builder, so the two always refer to the
     * same channel.
     */
    String channelId = "1";
    /**
     * Last whole percent shown, compared against each new callback to skip redundant notification
     * updates.
     */
    int lastProgress = 0;

    private NotificationManager notificationManager;
    private NotificationCompat.Builder notificationBuilder;

    public AppUpdateService(String name) {
        super(name);
    }

    /**
     * Services are created by the system through a no-argument constructor; this one supplies the
     * worker thread name.
     */
    public AppUpdateService() {
        this("AppUpdateService");
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Notification channels exist only from Android 8.0, where a notification must name one to
        // be shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId, "app升级", NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
        }
        notificationBuilder = new NotificationCompat.Builder(this, channelId);
        String appName = getString(getApplicationInfo().labelRes);
        notificationBuilder.setContentTitle(appName).setSmallIcon(getApplicationInfo().icon);
        String url = intent.getStringExtra("url");
        if (url == null || TextUtils.isEmpty(url)) {
            return;
        }
        OkGo.get(url).execute(new FileCallback(Constants.FILE_SAVE_PATH, fileName) {
            @Override
            public void onSuccess(Response<File> response) {
                notificationBuilder.setContentText(getString(R.string.download_complete)).setProgress(100, 100, false);
                notificationManager.cancelAll();
                installApk();
            }

            @Override
            public void downloadProgress(Progress progress) {
                super.downloadProgress(progress);
                // fraction runs from 0 to 1 and the cast truncates, so 0.457 becomes 45; the
                // notification is refreshed only when that whole number changes.
                int percent = (int) (progress.fraction * 100);
                if (percent != lastProgress) {
                    updateProgress(percent);
                }
                lastProgress = percent;
            }

            @Override
            public void onError(Response<File> response) {
                super.onError(response);
                notificationManager.cancelAll();
                ToastUtils.show("下载失败");
            }
        });

    }

    /**
     * 下载完成后安装apk
     */
    private void installApk() {
        File apkFile = new File(Constants.FILE_SAVE_PATH, fileName);
        // A file with a different package name or signatures is deleted and reported as a failed
        // download, never installed.
        if (!isSignedLikeThisApp(apkFile)) {
            apkFile.delete();
            ToastUtils.show("下载失败");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(FbcApplication.getContext(), getApplicationInfo().packageName + ".fileProvider", apkFile);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
        } else {
            uri = Uri.fromFile(apkFile);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
        }
        // NEW_TASK is required because the activity is started from a service rather than an
        // activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * 检查下载的apk与当前应用包名及签名是否一致
     */
    private boolean isSignedLikeThisApp(File apkFile) {
        PackageManager pm = getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(apkFile.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || !getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            // Arrays.equals needs the same signatures in the same order, so an archive with an
            // extra or missing signature fails.
            return installed.signatures != null && Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 更新进度
     *
     * @param percent 下载进度百分比
     */
    private void updateProgress(int percent) {
        // Determinate bar out of 100; posting under id 1 each time replaces the one notification
        // instead of stacking new ones.
        notificationBuilder.setContentText(getString(R.string.download_progress, percent)).setProgress(100, percent, false);
        PendingIntent intent = PendingIntent.getActivity(this, 0, new Intent(), PendingIntent.FLAG_CANCEL_CURRENT);
        notificationBuilder.setContentIntent(intent);
        notificationManager.notify(1, notificationBuilder.build());
    }
}
