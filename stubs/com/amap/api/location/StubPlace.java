// Part of the AMap stand-ins (location, search), written for this app: the one place they know, a
// setting. System properties, defaults shown:
//   amap.stub.latitude 23.0207, amap.stub.longitude 113.7518, amap.stub.province 广东省,
//   amap.stub.city 东莞市, amap.stub.district 南城街道, amap.stub.address 广东省东莞市南城街道鸿福路,
//   amap.stub.name 南城街道办事处 (the place's POI name), amap.stub.adcode 441900, amap.stub.citycode 0769.
package com.amap.api.location;

public final class StubPlace {
    private StubPlace() {
    }

    private static String get(String key, String fallback) {
        return System.getProperty("amap.stub." + key, fallback);
    }

    public static double latitude() {
        return Double.parseDouble(get("latitude", "23.0207"));
    }

    public static double longitude() {
        return Double.parseDouble(get("longitude", "113.7518"));
    }

    public static String province() {
        return get("province", "广东省");
    }

    public static String city() {
        return get("city", "东莞市");
    }

    public static String district() {
        return get("district", "南城街道");
    }

    public static String address() {
        return get("address", "广东省东莞市南城街道鸿福路");
    }

    public static String name() {
        return get("name", "南城街道办事处");
    }

    public static String adCode() {
        return get("adcode", "441900");
    }

    public static String cityCode() {
        return get("citycode", "0769");
    }
}
