/*
 * Connects the XPopup image viewer to Glide. loadImage shows an image at its original size, and
 * getImageFile downloads the image into Glide's cache and returns the file. Both cast uri to
 * String.
 */
package com.meltetia.commonlibrary.util;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.request.target.Target;
import com.meltetia.commonlibrary.util.glide.GlideApp;
import com.meltetia.commonlibrary.util.glide.GlideUtils;
import com.lxj.xpopup.interfaces.XPopupImageLoader;

import java.io.File;

public class MyXPopupImageLoader implements XPopupImageLoader {

  @Override
  public void loadImage(int position, @NonNull Object uri, @NonNull ImageView imageView) {
    LogUtils.d("XpopupImageLoader", "loadImage: " + uri);
    // A non-String uri throws here. Target.SIZE_ORIGINAL loads the full-resolution image instead
    // of one sized to the ImageView.
    GlideApp.with(imageView).load(GlideUtils.compatUrl((String) uri))
        .override(Target.SIZE_ORIGINAL).into(imageView);
  }

  @Override
  public File getImageFile(@NonNull Context context, @NonNull Object uri) {
    LogUtils.d("XpopupImageLoader", "getImageFile: " + uri);
    try {
      // submit().get() blocks the calling thread until the download ends. Any exception, including
      // a failed cast, makes the method return null.
      return GlideApp.with(context).downloadOnly()
          .load(GlideUtils.compatUrl((String) uri)).submit().get();
    } catch (Exception e) {
      e.printStackTrace();
      return null;
    }
  }
}
