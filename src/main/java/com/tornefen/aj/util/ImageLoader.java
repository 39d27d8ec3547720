package com.tornefen.aj.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.tornefen.aj.view.RoundedCornersTransform;
import com.bumptech.glide.Glide;

/**
 * 图片加载工具类
 */

public class ImageLoader {
    /**
     * 图片显示
     * @param activity
     * @param url
     * @param imageView
     */
    public static void loadImage(Activity activity, String url, ImageView imageView) {


        // Skip the load when the activity is null or finishing, so no load is started for a screen
        // that is going away.
        if (activity == null || activity.isFinishing()) {
            return;
        }

        String imgUrl = buildImageUrl(url);

        // When this check fails nothing is loaded, and the view keeps whatever it showed before.
        if (com.bumptech.glide.g.h.b()) {
            Glide.with(activity)
                    .load(imgUrl)
                    .into(imageView);
        }
    }

    /**
     * 圆形图片显示
     */
    public static void loadRoundedImage(final Activity activity, String url, int size, final ImageView imageView) {
        if (activity == null || activity.isFinishing()) {
            return;
        }

        String imgUrl = buildImageUrl(url);
        if (com.bumptech.glide.g.h.b()) {
            Glide.with(activity)
                    .load(imgUrl)
                    .h()
                    .a()
                    .a(size, size)
                    .into(new com.bumptech.glide.request.b.b(imageView) {
                        @Override
                        protected void a(Bitmap resource) {
                            super.a(resource);
                            // The view ends up with the drawable built here, set after super.a has
                            // run.
                            android.support.v4.a.a.f roundedDrawable = android.support.v4.a.a.h
                                    .a(activity.getResources(), resource);
                            roundedDrawable.a(true);
                            imageView.setImageDrawable(roundedDrawable);
                        }
                    });
        }

    }

    public static void loadImageWithTransforms(Activity activity, String url, int size, int radius, ImageView imageView) {
        if (activity == null || activity.isFinishing()) {
            return;
        }

        String imgUrl = buildImageUrl(url);
        if (com.bumptech.glide.g.h.b()) {
            Glide.with(activity)
                    .load(imgUrl)
                    .a(size, size)
                    .a(new com.bumptech.glide.load.resource.bitmap.d[]{
                            new com.bumptech.glide.load.resource.bitmap.e(activity),
                            new RoundedCornersTransform(activity, radius)})
                    .into(imageView);
        }

    }

    public static String buildImageUrl(String url) {
        StringBuilder sb = new StringBuilder();
        // url is appended unchanged, so callers pass a path relative to the image host.
        sb.append("http://static.imagehost.example/img/").append(url);
        return sb.toString();
    }
}
