/*
 * Opens route planning to a coordinate in one of three third-party map apps. goMap picks the app
 * from a substring of the given map name. Each launcher first checks isAvilible against the
 * installed packages and shows a toast instead of launching when the app is missing. Each launcher
 * then builds an app-specific URI from the latitude, the longitude and the URL-encoded address.
 */
package com.gb.meltetia.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

public class MapJumpUtils {

    //百度地图的包名
    private static final String BD_PN = "com.baidu" + ".BaiduMap";
    //高德地图包名
    private static final String GD_PN = "com.autonavi.minimap";
    //腾讯地图的包名
    private static final String TX_MAP = "com.tencent.map";

    /**
     * 判断是否安装某APP应用
     */
    public static boolean isAvilible(Context context, String packageName) {
        // Collects the name of every installed package, so each call does a linear scan over the
        // full package list.
        final PackageManager packageManager = context.getPackageManager();//获取packagemanager
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);//获取所有已安装程序的包信息
        List<String> packageNames = new ArrayList<>();//用于存储所有已安装程序的包名
        //从pinfo中将包名字逐一取出，压入pName list中
        if (packageInfos != null) {
            for (int i = 0; i < packageInfos.size(); i++) {
                String packName = packageInfos.get(i).packageName;
                packageNames.add(packName);
            }
        }
        //判断packageNames中是否有目标程序的包名，有true，没有false
        return packageNames.contains(packageName);
    }

    /**
     * 跳转三方地图应用
     */
    public static void goMap(Context context, double lat, double lng, String address, String mapName) {

        // Matching is by substring and runs in order. Any name that matches neither of the first
        // two, including an empty one, goes to Tencent Maps.
        if (mapName.contains("百度")) {
            goBaiduMap(context, lat, lng, address);
        } else if (mapName.contains("高德")) {
            goGaodeMap(context, lat, lng, address);
        } else {
            openTencent(context, lat, lng, address);
        }

    }


    /**
     * 启动百度地图路线规划页面
     *
     * @param context 上下文
     */
    private static void goBaiduMap(Context context, double lat, double lng, String address) {
        if (!isAvilible(context, BD_PN)) {
            Toast.makeText(context, "您尚未安装百度地图", Toast.LENGTH_SHORT).show();

        } else {
            try {
                // The string is an intent URI. The part before "#Intent" is the data, and the
                // scheme and package after it make the intent open only in the Baidu app. The
                // destination is lat,lng with the encoded address as its label, in driving mode.
                Intent intent = Intent.getIntent("intent://map/direction?" +
                        "destination=latlng:" + lat + "," + lng + "|name:" + Uri.encode(address) +        //终点
                        "&mode=driving&" +          //导航路线方式
                        "region=&" +
                        "src=#Intent;" +
                        "scheme=bdapp;" +
                        "package=com.baidu.BaiduMap;end");
                context.startActivity(intent); // 启动调用
            } catch (URISyntaxException e) {
                Log.e("goError", e.getMessage());
            }
        }
    }

    /**
     * 启动高德地图路线规划页面
     *
     * @param context 上下文
     */
    private static void goGaodeMap(Context context, double lat, double lng, String address) {
        if (!isAvilible(context, GD_PN)) {
            Toast.makeText(context, "您尚未安装高德地图", Toast.LENGTH_SHORT).show();
        } else {
            try {
                // A parse failure is only logged, as for Baidu.
                Intent intent = Intent.getIntent("androidamap://navi?sourceApplication=" + "&poiname=" + Uri.encode(address) + "&lat=" + lat + "&lon=" + lng + "&dev=0");
                context.startActivity(intent); // 启动调用
            } catch (URISyntaxException e) {
                Log.e("goError", e.getMessage());
            }
        }
    }

    /**
     * 启动腾讯地图路线规划页面
     */
    private static void openTencent(Context context, double lat, double lng, String address) {
        if (!isAvilible(context, TX_MAP)) {
            Toast.makeText(context, "您尚未安装腾讯地图", Toast.LENGTH_SHORT).show();
        } else {
            Intent tencentIntent = new Intent(Intent.ACTION_VIEW);
            // Plans a bus route from the user's location, with the encoded address and the
            // coordinate given as lat,lng. Unlike the other two launchers, this URI parsing throws
            // no checked exception.
            tencentIntent.setData(Uri.parse("qqmap://map/routeplan?type=bus&from=我的位置&fromcoord=0,0&to=" + Uri.encode(address) + "&tocoord=" + lat + "," + lng + "&policy=1&referer=myapp"));
            context.startActivity(tencentIntent); // 启动调用
        }
    }

}
