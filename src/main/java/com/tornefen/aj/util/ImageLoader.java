/*
 * Loads images by relative path into ImageViews with Glide, after first building the full address
 * with a fixed base prefix. Each method returns without doing anything when the activity is null
 * or finishing, or when it is called off the main thread. There are three modes: plain, circular,
 * and center-cropped with rounded corners.
 */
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


        if (activity == null || activity.isFinishing()) {
            return;
        }

        String imgUrl = buildImageUrl(url);

        // When called off the main thread, nothing is loaded and no error is raised.
        if (com.bumptech.glide.util.Util.isOnMainThread()) {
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
        if (com.bumptech.glide.util.Util.isOnMainThread()) {
            // The image is decoded as a bitmap, center-cropped and resized to a size-by-size
            // square, so the circle drawn later fills the whole view.
            Glide.with(activity)
                    .load(imgUrl)
                    .asBitmap()
                    .centerCrop()
                    .override(size, size)
                    .into(new com.bumptech.glide.request.target.BitmapImageViewTarget(imageView) {
                        @Override
                        protected void setResource(Bitmap resource) {
                            super.setResource(resource);
                            // The view ends up with the drawable built here, set after super.setResource
                            // has run.
                            android.support.v4.graphics.drawable.RoundedBitmapDrawable roundedDrawable = android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory
                                    .create(activity.getResources(), resource);
                            // setCircular clips the drawable to a circle that fits its shorter
                            // side.
                            roundedDrawable.setCircular(true);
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
        if (com.bumptech.glide.util.Util.isOnMainThread()) {
            // The transforms run in array order. Center crop comes first, then the corners are
            // rounded by the given radius, so the corners apply to the already cropped square.
            Glide.with(activity)
                    .load(imgUrl)
                    .override(size, size)
                    .transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{
                            new com.bumptech.glide.load.resource.bitmap.CenterCrop(activity),
                            new RoundedCornersTransform(activity, radius)})
                    .into(imageView);
        }

    }

    /**
     * The path is appended without encoding. A null path is appended as the text "null".
     */
    public static String buildImageUrl(String url) {
        StringBuilder sb = new StringBuilder();
        sb.append("http://static.imagehost.example/img/").append(url);
        return sb.toString();
    }
}
