/*
 * Implements Matisse's ImageEngine by handing each load to GlideApp, which starts a request bound
 * to the given context and writes the result into the target ImageView; nothing is kept between
 * calls.
 */
package com.gb.meltetia.util.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Priority;
import com.meltetia.commonlibrary.util.glide.GlideApp;
import com.zhihu.matisse.engine.ImageEngine;

/**
 * Matisse's image engine over Glide: square centre-cropped thumbnails for the picker grid (a GIF
 * shows its first frame there), and full pictures fitted into the preview, GIFs animated.
 */
public class MyGlideEngine implements ImageEngine {

    @Override
    public void loadThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri) {
        // asBitmap decodes a still image only, and override with resize on both sides before
        // centerCrop fills each grid cell as a resize-by-resize square.
        GlideApp.with(context)
                .asBitmap()
                .load(uri)
                .placeholder(placeholder)
                .override(resize, resize)
                .centerCrop()
                .into(imageView);
    }

    @Override
    public void loadGifThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri) {
        // Delegating here makes the asBitmap call in loadThumbnail the reason a GIF stays still in
        // the grid.
        loadThumbnail(context, resize, placeholder, imageView, uri);
    }

    @Override
    public void loadImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri) {
        // Priority.HIGH lets the preview picture load ahead of lower-priority requests still
        // pending.
        GlideApp.with(context)
                .load(uri)
                .override(resizeX, resizeY)
                .priority(Priority.HIGH)
                .fitCenter()
                .into(imageView);
    }

    @Override
    public void loadGifImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri) {
        // asGif keeps the decoded animation, so the preview plays it, fitted into resizeX by
        // resizeY.
        GlideApp.with(context)
                .asGif()
                .load(uri)
                .override(resizeX, resizeY)
                .priority(Priority.HIGH)
                .fitCenter()
                .into(imageView);
    }

    @Override
    public boolean supportAnimatedGif() {
        // Returning true declares that loadGifImage animates GIFs.
        return true;
    }
}
