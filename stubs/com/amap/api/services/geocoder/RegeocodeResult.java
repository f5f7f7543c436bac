// Stand-in for the AMap search SDK (com.amap.api.services), written for this app: only the members the
// app calls. Reverse geocoding and input tips are the vendor's web services: the served search 9.7.1
// refuses to start without the privacy calls the app never makes, and with them it calls amap.com
// (error 1804 here). No API key is made for it.
package com.amap.api.services.geocoder;

public class RegeocodeResult {
    private final RegeocodeAddress address;

    RegeocodeResult(RegeocodeAddress address) {
        this.address = address;
    }

    public RegeocodeAddress getRegeocodeAddress() {
        return address;
    }
}
