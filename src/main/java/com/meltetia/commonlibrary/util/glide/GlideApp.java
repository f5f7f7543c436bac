package com.meltetia.commonlibrary.util.glide;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;

/**
 * The API entry point, as Glide's annotation processor generates it for MyAppGlideModule: the
 * same calls as {@link Glide#with}, returning GlideRequests so the chained options are
 * GlideRequest's. The casts hold because GeneratedAppGlideModuleImpl gives Glide a factory of
 * GlideRequests.
 */
public final class GlideApp {
  private GlideApp() {
  }

  /**
   * @see Glide#with(Context)
   */
  @NonNull
  public static GlideRequests with(@NonNull Context context) {
    return (GlideRequests) Glide.with(context);
  }

  /**
   * @see Glide#with(Activity)
   */
  @NonNull
  public static GlideRequests with(@NonNull Activity activity) {
    return (GlideRequests) Glide.with(activity);
  }

  /**
   * @see Glide#with(View)
   */
  @NonNull
  public static GlideRequests with(@NonNull View view) {
    return (GlideRequests) Glide.with(view);
  }
}
