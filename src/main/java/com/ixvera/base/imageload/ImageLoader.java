/*
 * Static Glide helpers that load a URL or path into an ImageView, either with placeholder and
 * error drawables or cropped to a circle.
 */
package com.ixvera.base.imageload;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Glide 图片加载
 */
public class ImageLoader {

    public static void loadNetImage(Context context, String url, int placeholderRes, ImageView imageView) {
        // The same resource serves as both the placeholder and the error image.
        loadNetImage(context, url, placeholderRes, placeholderRes, imageView);
    }

    public static void loadNetImage(Context context, String url, int placeholderRes, int errorRes, ImageView imageView) {
        Glide.with(context).load(url)
                .apply(new RequestOptions().placeholder(placeholderRes).error(errorRes))
                .into(imageView);
    }

    /** 圆形图片 */
    public static void displayCircle(Context context, ImageView imageView, String path) {
        // No placeholder or error drawable is set, so the view shows nothing until the image
        // arrives.
        Glide.with(context).load(path).apply(RequestOptions.circleCropTransform()).into(imageView);
    }
}
