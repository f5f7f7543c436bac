package com.gb.meltetia.util.location;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.Permission;

/**
 * One location fix through the AMap location SDK for a screen (a Fragment or an Activity) that
 * needs the user's city or coordinates. initLocation tells the callback it starts, asks for the
 * location permission when it is not granted yet, and reports the fix or the failure once. A
 * refused permission, a client that cannot be made, or a fix with an error code all count as a
 * failure. The screens keep what they need from the result themselves (home saves the city);
 * nothing is cached here. The owner calls destroy when its view goes.
 */
public class AMapLocationUtils implements AMapLocationListener {

    public interface OnLocationCallback {
        /** Location is starting, e.g. show "定位中". */
        void onStartLocation();

        /** A fix with error code 0: city, adcode, province, address and coordinates are set. */
        void onLocationSuccess(AMapLocation aMapLocation);

        void onLocationFailed();
    }

    private Fragment mFragment;
    private Activity mActivity;
    private final OnLocationCallback mCallback;
    private AMapLocationClient mLocationClient;

    public AMapLocationUtils(Fragment fragment, OnLocationCallback callback) {
        mFragment = fragment;
        mCallback = callback;
    }

    public AMapLocationUtils(Activity activity, OnLocationCallback callback) {
        mActivity = activity;
        mCallback = callback;
    }

    /**
     * Starts one fix. Calling it again while a fix is running starts over.
     */
    public void initLocation() {
        Context context = getContext();
        if (context == null) {
            return;
        }
        mCallback.onStartLocation();
        if (AndPermission.hasPermissions(context, Permission.Group.LOCATION)) {
            startLocation(context);
            return;
        }
        (mFragment != null ? AndPermission.with(mFragment) : AndPermission.with(mActivity))
                .runtime()
                .permission(Permission.Group.LOCATION)
                .onGranted(permissions -> {
                    Context current = getContext();
                    if (current != null) {
                        startLocation(current);
                    }
                })
                .onDenied(permissions -> {
                    if (mFragment != null || mActivity != null) {
                        mCallback.onLocationFailed();
                    }
                })
                .start();
    }

    private void startLocation(Context context) {
        stopClient();
        try {
            mLocationClient = new AMapLocationClient(context.getApplicationContext());
        } catch (Exception e) {
            mLocationClient = null;
            mCallback.onLocationFailed();
            return;
        }
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setOnceLocation(true);
        mLocationClient.setLocationOption(option);
        mLocationClient.setLocationListener(this);
        mLocationClient.startLocation();
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // A once-only fix: the client is released as soon as it answers.
        stopClient();
        if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
            mCallback.onLocationSuccess(aMapLocation);
        } else {
            mCallback.onLocationFailed();
        }
    }

    /**
     * Stops a running fix; no callback follows.
     */
    public void destroy() {
        stopClient();
        mFragment = null;
        mActivity = null;
    }

    private void stopClient() {
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
    }

    private Context getContext() {
        if (mFragment != null) {
            return mFragment.getContext();
        }
        return mActivity;
    }
}
