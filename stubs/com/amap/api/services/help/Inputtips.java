// Stand-in for the AMap search SDK (com.amap.api.services), written for this app: only the members the
// app calls. Reverse geocoding and input tips are the vendor's web services: the served search 9.7.1
// refuses to start without the privacy calls the app never makes, and with them it calls amap.com
// (error 1804 here). No API key is made for it.
//
// The set place (com.amap.api.location.StubPlace) is the only one known: it is the answer when its city matches
// the query's city (or the query names none) and its name or address contains the keyword; code 1000.
package com.amap.api.services.help;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.amap.api.location.StubPlace;
import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

public class Inputtips {

    public interface InputtipsListener {
        void onGetInputtips(List<Tip> tips, int code);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final InputtipsQuery query;
    private InputtipsListener listener;

    public Inputtips(Context context, InputtipsQuery query) {
        this.query = query;
    }

    public void setInputtipsListener(InputtipsListener listener) {
        this.listener = listener;
    }

    /** Answers on the main thread. */
    public void requestInputtipsAsyn() {
        List<Tip> tips = new ArrayList<>();
        boolean inCity = TextUtils.isEmpty(query.city) || StubPlace.city().equals(query.city);
        if (inCity && !TextUtils.isEmpty(query.keyword)
                && (StubPlace.name().contains(query.keyword) || StubPlace.address().contains(query.keyword))) {
            tips.add(new Tip(StubPlace.name(), StubPlace.address(), new LatLonPoint(StubPlace.latitude(), StubPlace.longitude())));
        }
        handler.post(() -> {
            if (listener != null) {
                listener.onGetInputtips(tips, 1000);
            }
        });
    }
}
