/*
 * Static helpers that load an image into an ImageView through GlideApp.with(context), each fixing
 * its own mix of placeholder, error image, scaling, caching, transition or shape. String addresses
 * pass through compatUrl, which prefixes relative paths with a fixed host; loadFadeLocal is the
 * exception and loads its string as given. Most helpers first return without loading when the
 * context is not an Activity or isDestroy reports it finishing or destroyed. load(Context, String,
 * ImageView), loadAvatarCircleWithFade, loadFadeLocal and loadFillet skip that check and accept
 * any Context.
 */
package com.meltetia.commonlibrary.util.glide;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.meltetia.commonlibrary.R;

import java.io.File;

/**
 * 对外暴露的加载图片工具类.
 */

public class GlideUtils {


  /**
   * Throws so the class cannot be instantiated even through reflection; it holds only static
   * methods.
   */
  private GlideUtils() {
    throw new UnsupportedOperationException("can't instantiate GlideUtils");
  }


  public static void load(final Context context, final String url, final ImageView imageView) {
    // Resources.getDrawable on a color resource yields a plain color drawable, used as the
    // placeholder; fitCenter scales the image to fit inside the view while keeping its aspect
    // ratio.
    GlideApp.with(context)
        .load(compatUrl(url))
        .placeholder(context.getResources().getDrawable(R.color.window_background_color))
            .fitCenter()
        .into(imageView);
  }

  public static void loadNoCache(final Context context, final String url, final ImageView imageView) {
    // Does nothing for non-Activity contexts such as the application context, and for a finishing
    // or destroyed Activity; the caller gets no error or callback in either case.
    if (!(context instanceof Activity) || isDestroy((Activity) context)) {
      return;
    }
    // Bypasses both caches: DiskCacheStrategy.NONE keeps the result off disk and
    // skipMemoryCache(true) skips memory, so each call fetches the image again.
    GlideApp.with(context)
            .load(compatUrl(url))
            .placeholder(context.getResources().getDrawable(R.color.window_background_color))
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .skipMemoryCache(true)
            .into(imageView);
  }

  public static void load(final Context context, File file, final ImageView imageView) {
    if (!(context instanceof Activity) || isDestroy((Activity) context)) {
      return;
    }
    GlideApp.with(context)
            .load(file)
            .placeholder(context.getResources().getDrawable(R.color.window_background_color))
            .fitCenter()
            .into(imageView);
  }

  public static void loadNoHolder(final Context context, final String url, final ImageView imageView) {
    if (!(context instanceof Activity) || isDestroy((Activity) context)) {
      return;
    }
    // Sets no placeholder or error image; centerCrop fills the whole view and crops whatever
    // overflows.
    GlideApp.with(context)
        .load(compatUrl(url))
        .centerCrop()
        .into(imageView);
  }

  public static void loadAvatar(final Context context, final String url, final ImageView imageView) {
    if (!(context instanceof Activity) || isDestroy((Activity) context)) {
      return;
    }
    // The default avatar serves as both placeholder and error image, so it shows while loading and
    // stays if the load fails.
    GlideApp.with(context)
        .load(compatUrl(url))
        .placeholder(context.getResources().getDrawable(R.drawable.ic_default_avatar))
        .error(context.getResources().getDrawable(R.drawable.ic_default_avatar))
        .centerCrop()
            .into(imageView);
  }

  public static void loadEnterprise(final Context context, final String url, final ImageView imageView) {
    if (!(context instanceof Activity) || isDestroy((Activity) context)) {
      return;
    }
    GlideApp.with(context)
        .load(compatUrl(url))
        .placeholder(context.getResources().getDrawable(R.drawable.ic_default_enterprise))
        .error(context.getResources().getDrawable(R.drawable.ic_default_enterprise))
        .centerCrop()
            .into(imageView);
  }

  public static void loadAvatarCircleWithFade(final Context context, final String url, final Drawable placeHolder, final ImageView imageView) {
    // The placeholder comes from a color resource while the caller's placeHolder is used only as
    // the error image; the cross-fade animates into the result, and CircleCrop clips the bitmap to
    // a circle.
    GlideApp.with(context)
        .load(compatUrl(url))
        .placeholder(R.color.line_color)
        .error(placeHolder)
        .transition(DrawableTransitionOptions.withCrossFade())
        .apply(RequestOptions.bitmapTransform(new CircleCrop()))
        .into(imageView);
  }

  public static void loadFade(final Context context, final String url, final ImageView imageView) {
    if (!(context instanceof Activity) || isDestroy((Activity) context)) {
      return;
    }
    GlideApp.with(context)
        .load(compatUrl(url))
        .transition(DrawableTransitionOptions.withCrossFade(500))
        .into(imageView);
  }

  public static void loadFadeLocal(final Context context, final String url, final ImageView imageView) {
    // Skips compatUrl, so a string without the http prefix is handed to Glide unchanged.
    GlideApp.with(context)
            .load(url)
            .transition(DrawableTransitionOptions.withCrossFade(500))
            .into(imageView);
  }

  public static void loadFillet(final Context context, final String url, final ImageView imageView) {
    // getDimensionPixelSize converts the dimension to whole pixels, so the corner radius follows
    // screen density.
    int radius = context.getResources().getDimensionPixelSize(R.dimen.dp_10);
    RoundedCorners filletTransform = new RoundedCorners(radius);
    GlideApp.with(context)
            .load(compatUrl(url))
            .apply(RequestOptions.bitmapTransform(filletTransform))
            .error(ContextCompat.getDrawable(context, R.drawable.ic_default_avatar))
            .into(imageView);
  }

  public static void load(final Context context, int resId, final ImageView imageView) {
    if (!(context instanceof Activity) || isDestroy((Activity) context)) {
      return;
    }
    GlideApp.with(context)
            .load(resId)
            .into(imageView);
  }

  public static void load(final Context context, Drawable drawable, final ImageView imageView) {
    if (!(context instanceof Activity) || isDestroy((Activity) context)) {
      return;
    }
    GlideApp.with(context)
            .load(drawable)
            .into(imageView);
  }

  public static void load(final Context context, final String url, final int placeholder, final ImageView imageView) {
    if (!(context instanceof Activity) || isDestroy((Activity) context)) {
      return;
    }
    // The caller's resource id serves as both placeholder and error image.
    GlideApp.with(context)
            .load(compatUrl(url))
            .placeholder(context.getResources().getDrawable(placeholder))
            .error(context.getResources().getDrawable(placeholder))
            .fitCenter()
            .into(imageView);
  }

  public static String compatUrl(final String url) {
    // Null or empty input returns an empty string instead of throwing.
    if (TextUtils.isEmpty(url)) {
      return "";
    }
    String tempUrl = url;
    // Any string starting with those four letters, https included, is kept as is; otherwise
    // "img/a.png" becomes the fixed host's base address followed by "img/a.png".
    if (!tempUrl.startsWith("http")) {
      tempUrl = "http://image.cdn.example/" + tempUrl;
    }
    return tempUrl;
  }

  public static boolean isDestroy(Activity activity) {
    // Activity.isDestroyed exists from API 17 (JELLY_BEAN_MR1); on older versions only the null
    // and isFinishing checks apply.
    return activity == null || activity.isFinishing()
            || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed());
  }
}
