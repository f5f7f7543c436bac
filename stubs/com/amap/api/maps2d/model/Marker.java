// Stand-in for the AMap 2D map SDK (com.amap.api.maps2d), written for this app: only the members the app
// calls. A map is a renderer fed by the vendor: the served map2d 6.0.0 asks amap.com for its
// authorisation and tiles and misses its assets here. This one draws no tiles: a plain background with
// the markers and the my-location dot placed by a Web Mercator projection around the camera target.
package com.amap.api.maps2d.model;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.view.View;

import com.amap.api.maps2d.Projection;

/** A marker on the map: at its position, or pinned to screen pixels by setPositionByPixels. */
public final class Marker {
    private final MarkerOptions options;
    private final View mapView;
    private Point pixels;
    private float zIndex;

    public Marker(MarkerOptions options, View mapView) {
        this.options = options;
        this.mapView = mapView;
    }

    public void setPositionByPixels(int x, int y) {
        pixels = new Point(x, y);
        mapView.invalidate();
    }

    public void setZIndex(float zIndex) {
        this.zIndex = zIndex;
        mapView.invalidate();
    }

    public float getZIndex() {
        return zIndex;
    }

    public float getAnchorU() {
        return options.anchorU;
    }

    public float getAnchorV() {
        return options.anchorV;
    }

    /** Where to draw it, or null when it has neither pixels nor a position. */
    public Point screenPosition(Projection projection) {
        if (pixels != null) {
            return pixels;
        }
        return options.position == null ? null : projection.toScreenLocation(options.position);
    }

    public Bitmap icon(Resources resources) {
        return options.icon == null ? null : options.icon.bitmap(resources);
    }
}
