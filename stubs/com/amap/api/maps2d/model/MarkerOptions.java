// Stand-in for the AMap 2D map SDK (com.amap.api.maps2d), written for this app: only the members the app
// calls. A map is a renderer fed by the vendor: the served map2d 6.0.0 asks amap.com for its
// authorisation and tiles and misses its assets here. This one draws no tiles: a plain background with
// the markers and the my-location dot placed by a Web Mercator projection around the camera target.
package com.amap.api.maps2d.model;

/** A marker to add: position, icon and anchor (title, snippet and dragging are not drawn here). */
public final class MarkerOptions {
    LatLng position;
    BitmapDescriptor icon;
    float anchorU = 0.5f;
    float anchorV = 1f;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public MarkerOptions anchor(float u, float v) {
        anchorU = u;
        anchorV = v;
        return this;
    }

    public MarkerOptions title(String title) {
        return this;
    }

    public MarkerOptions snippet(String snippet) {
        return this;
    }

    public MarkerOptions draggable(boolean draggable) {
        return this;
    }
}
