// Stand-in for the AMap 2D map SDK (com.amap.api.maps2d), written for this app: only the members the app
// calls. A map is a renderer fed by the vendor: the served map2d 6.0.0 asks amap.com for its
// authorisation and tiles and misses its assets here. This one draws no tiles: a plain background with
// the markers and the my-location dot placed by a Web Mercator projection around the camera target.
package com.amap.api.maps2d.model;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/** A marker icon: a bitmap, or a drawable resource decoded when first drawn. */
public final class BitmapDescriptor {
    private Bitmap bitmap;
    private final int resId;

    BitmapDescriptor(Bitmap bitmap, int resId) {
        this.bitmap = bitmap;
        this.resId = resId;
    }

    Bitmap bitmap(Resources resources) {
        if (bitmap == null && resId != 0) {
            bitmap = BitmapFactory.decodeResource(resources, resId);
        }
        return bitmap;
    }
}
