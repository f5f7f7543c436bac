// Stand-in for Banner 1.4 (com.youth.banner), written for this app: only the members it calls.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/**
 * Loads one banner image (a URL, resource, file or whatever the subclass accepts) into the page's
 * ImageView.
 */
public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
