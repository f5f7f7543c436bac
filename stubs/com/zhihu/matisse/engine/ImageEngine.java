// Stand-in for Matisse (com.zhihu.matisse), written for this app: only the members it calls.
package com.zhihu.matisse.engine;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

/**
 * How a picker grid loads its pictures (the app's MyGlideEngine implements it over Glide). This
 * stand-in hands the choosing to the system's picker, which draws its own thumbnails, so the
 * engine given to imageEngine() is kept but not asked to load anything.
 */
public interface ImageEngine {

    /** A square thumbnail of the picture at uri, resize px wide, with placeholder while it loads. */
    void loadThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri);

    /** The first frame of a GIF as a thumbnail. */
    void loadGifThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri);

    /** The picture at uri, at most resizeX by resizeY px. */
    void loadImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri);

    /** The GIF at uri, animated, at most resizeX by resizeY px. */
    void loadGifImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri);

    /** Whether loadGifImage animates. */
    boolean supportAnimatedGif();
}
