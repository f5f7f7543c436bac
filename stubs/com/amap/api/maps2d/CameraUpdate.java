// Stand-in for the AMap 2D map SDK (com.amap.api.maps2d), written for this app: only the members the app
// calls. A map is a renderer fed by the vendor: the served map2d 6.0.0 asks amap.com for its
// authorisation and tiles and misses its assets here. This one draws no tiles: a plain background with
// the markers and the my-location dot placed by a Web Mercator projection around the camera target.
package com.amap.api.maps2d;

import com.amap.api.maps2d.model.LatLng;

/** Where to move the camera. */
public final class CameraUpdate {
    final LatLng target;
    final float zoom;

    CameraUpdate(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
