// Stand-in for the AMap location SDK (com.amap.api.location), written for this app: only the members the
// app calls. Location is a device: the served location 6.5.1 refuses to start without the privacy
// calls the app never makes, and with them it asks the vendor's servers (amap.com) and reports nothing
// here. No API key is made for it.
//
// The place it reports is a setting: see StubPlace (system properties amap.stub.*).
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** Reports one fix of the set place on the main thread after each startLocation. */
public class AMapLocationClient {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private boolean started;

    public AMapLocationClient(Context context) throws Exception {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
    }

    public void startLocation() {
        started = true;
        handler.post(() -> {
            if (started && listener != null) {
                started = false;
                listener.onLocationChanged(place());
            }
        });
    }

    public void stopLocation() {
        started = false;
    }

    public void onDestroy() {
        started = false;
        listener = null;
    }

    private static AMapLocation place() {
        AMapLocation location = new AMapLocation("stub");
        location.setLatitude(StubPlace.latitude());
        location.setLongitude(StubPlace.longitude());
        location.province = StubPlace.province();
        location.city = StubPlace.city();
        location.district = StubPlace.district();
        location.address = StubPlace.address();
        location.adCode = StubPlace.adCode();
        location.cityCode = StubPlace.cityCode();
        return location;
    }
}
