// Stand-in for the AMap location SDK (com.amap.api.location), written for this app: only the members the
// app calls. Location is a device: the served location 6.5.1 refuses to start without the privacy
// calls the app never makes, and with them it asks the vendor's servers (amap.com) and reports nothing
// here. No API key is made for it.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
