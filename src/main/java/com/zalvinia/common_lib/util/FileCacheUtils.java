/*
 * Measures and empties the app's internal cache directory and, when available, its external one,
 * using the context from Utils.getContext. Both operations walk the directory trees recursively:
 * measuring sums file lengths, and clearing deletes children before their parents.
 */
package com.zalvinia.common_lib.util;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * 应用缓存（内部与外部 cache 目录，含 Glide 的图片缓存）
 */
public class FileCacheUtils {

    /**
     * 缓存大小，如 "0.00MB"、"1.25MB"
     */
    public static String getCacheSize() {
        long size = 0;
        for (File dir : cacheDirs()) {
            size += sizeOf(dir);
        }
        // Converts bytes to megabytes; for example, 1,310,720 bytes gives 1.25MB. The US locale
        // keeps "." as the separator.
        return String.format(Locale.US, "%.2fMB", size / 1024.0 / 1024.0);
    }

    /**
     * 清除缓存目录里的所有文件（目录本身保留）
     */
    public static void clearCache() {
        for (File dir : cacheDirs()) {
            File[] files = dir.listFiles();
            if (files != null) {
                for (File file : files) {
                    delete(file);
                }
            }
        }
    }

    private static File[] cacheDirs() {
        Context context = Utils.getContext();
        // Null when external storage is unavailable, in which case only the internal cache is
        // used.
        File external = context.getExternalCacheDir();
        return external == null ? new File[]{context.getCacheDir()}
                : new File[]{context.getCacheDir(), external};
    }

    private static long sizeOf(File file) {
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        // listFiles returns null for files, for missing directories and for directories that
        // cannot be read; those add 0.
        File[] files = file.listFiles();
        if (files != null) {
            for (File child : files) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    private static void delete(File file) {
        File[] files = file.listFiles();
        if (files != null) {
            for (File child : files) {
                delete(child);
            }
        }
        // Children are deleted first because File.delete fails on a non-empty directory; failures
        // are ignored.
        file.delete();
    }
}
