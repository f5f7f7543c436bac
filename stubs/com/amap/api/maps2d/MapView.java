// Stand-in for the AMap 2D map SDK (com.amap.api.maps2d), written for this app: only the members the app
// calls. A map is a renderer fed by the vendor: the served map2d 6.0.0 asks amap.com for its
// authorisation and tiles and misses its assets here. This one draws no tiles: a plain background with
// the markers and the my-location dot placed by a Web Mercator projection around the camera target.
package com.amap.api.maps2d;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;

public class MapView extends View {
    private final AMap map;
    private boolean created;
    private boolean loaded;

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        map = new AMap(this);
        setBackgroundColor(0xffe8efe4);
    }

    public AMap getMap() {
        return map;
    }

    public void onCreate(Bundle savedInstanceState) {
        created = true;
        requestLayout();
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onDestroy() {
        map.setMyLocationEnabled(false);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (created && !loaded) {
            loaded = true;
            post(map::loaded);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        map.draw(canvas);
    }
}
