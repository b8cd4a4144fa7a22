/*
 * App-wide storage directories and web page addresses, all computed once when the class is first
 * loaded. The two directories come from baseDir. The three page addresses append fixed paths to
 * FbcApplication.getBaseUrl, so changes to that property after loading do not reach them.
 */
package com.sydavel.fbc.global;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * 常量
 */
public class Constants {
    /**
     * 下载文件（安装包）保存目录
     */
    public static final String FILE_SAVE_PATH = baseDir() + File.separator + "download";
    /**
     * 图片保存目录
     */
    public static final String IMAGE_SAVE_PATH = baseDir() + File.separator + "image";
    /**
     * 用户服务协议
     */
    public static final String USER_AGREEMENT_URL = FbcApplication.getBaseUrl() + "/web/agreement.html";
    /**
     * 常见问题
     */
    public static final String QUESTION_URL = FbcApplication.getBaseUrl() + "/web/question.html";
    /**
     * 了解我们
     */
    public static final String ABOUT_URL = FbcApplication.getBaseUrl() + "/web/about.html";

    /**
     * 应用的外部文件目录，没有时用内部文件目录
     */
    private static String baseDir() {
        Context context = FbcApplication.getContext();
        // The context is null if this class loads before FbcApplication.onCreate; the paths then
        // fall under an fbc folder on shared external storage.
        if (context == null) {
            return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "fbc";
        }
        File dir = context.getExternalFilesDir(null);
        // getExternalFilesDir returns null when external storage is unavailable.
        if (dir == null) {
            dir = context.getFilesDir();
        }
        return dir.getAbsolutePath();
    }
}
