// Stand-in for the AMap search SDK (com.amap.api.services), written for this app: only the members the
// app calls. Reverse geocoding and input tips are the vendor's web services: the served search 9.7.1
// refuses to start without the privacy calls the app never makes, and with them it calls amap.com
// (error 1804 here). No API key is made for it.
//
// A reverse geocode of any point answers the set place (com.amap.api.location.StubPlace), code 1000.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.PoiItem;
import com.amap.api.location.StubPlace;

import java.util.Collections;

public class GeocodeSearch {
    public static final String AMAP = "autonavi";

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int code);

        void onGeocodeSearched(GeocodeResult result, int code);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    /** Answers on the main thread. */
    public void getFromLocationAsyn(RegeocodeQuery query) {
        RegeocodeAddress address = new RegeocodeAddress(StubPlace.province(), StubPlace.city(),
                StubPlace.district(), StubPlace.address(),
                Collections.singletonList(new PoiItem(StubPlace.name(), StubPlace.address(),
                        StubPlace.district(), StubPlace.adCode())));
        handler.post(() -> {
            if (listener != null) {
                listener.onRegeocodeSearched(new RegeocodeResult(address), 1000);
            }
        });
    }
}
