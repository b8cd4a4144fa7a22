/*
 * Wraps Glide loads of either a URL or a drawable resource into an ImageView, using one
 * placeholder for both loading and error.
 */
package com.zalvinia.common_lib.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * 图片加载（Glide）
 */
public class GlideUtils {

    /**
     * 加载网络图片，加载中与失败时显示 placeholder
     */
    public static void loadImage(Context context, String url, ImageView imageView, int placeholder) {
        // Glide.with(context) ties the request to that context's lifecycle.
        Glide.with(context)
                .load(url)
                .apply(options(placeholder))
                .into(imageView);
    }

    /**
     * 加载本地资源图片
     */
    public static void loadImage(Context context, int resId, ImageView imageView, int placeholder) {
        Glide.with(context)
                .load(resId)
                .apply(options(placeholder))
                .into(imageView);
    }

    private static RequestOptions options(int placeholder) {
        // The same drawable is used for placeholder and error, so a failed load looks the same as
        // one still loading.
        return new RequestOptions()
                .placeholder(placeholder)
                .error(placeholder);
    }
}
