/*
 * Wraps an AndPermission runtime request so the caller gets results through one listener.
 * requestPermission starts the request. A grant goes straight to the listener. A denial opens a
 * PermissionsDialog whose button clicks come back through the three dialog-listener methods here,
 * which forward to the listener or finish the activity. The last dialog created is kept in a field
 * so destroy can dismiss it.
 */
package com.meltetia.commonlibrary.permission;

import android.app.Activity;
import android.content.Context;

import com.yanzhenjie.permission.AndPermission;

public class AndPermissionUtil implements PermissionsDialog.OnPermissionDialogActionListener {

  private Context mContext;
  private OnPermissionResultListener listener;
  private PermissionsDialog mPermissionsDialog;

  public AndPermissionUtil(Context context, OnPermissionResultListener listener) {
    mContext = context;
    this.listener = listener;
  }

  public void requestPermission(String... permissions) {
    AndPermission.with(mContext)
        .runtime()
        .permission(permissions)
        .rationale(new DefaultRationale())
        .onGranted(permissions1 -> {
          if (listener != null) {
            listener.onPermissionGranted();
          }
        })
        .onDenied(permissions2 -> {
          // Permissions the system will no longer prompt for get a dialog whose positive button
          // reports onPermissionDeniedAlways. Any other denial gets a dialog that offers to ask
          // again.
          if (AndPermission.hasAlwaysDeniedPermission(mContext, permissions2)) {
            mPermissionsDialog = new PermissionsDialog();
            mPermissionsDialog.setListener(this);
            mPermissionsDialog.showDialog(mContext, permissions2, true);
          } else {
            mPermissionsDialog = new PermissionsDialog();
            mPermissionsDialog.setListener(this);
            mPermissionsDialog.showDialog(mContext, permissions2, false);
          }
        }).start();
  }

  /**
   * Only forwards the dialog's settings button to the listener; nothing here opens the settings
   * screen itself.
   */
  @Override
  public void onGoSetting() {
    if (listener != null) {
      listener.onPermissionDeniedAlways();
    }
  }

  @Override
  public void onRequestPermissionAgain() {
    if (listener != null) {
      listener.onPermissionDenied();
    }
  }

  /**
   * If the context is not an Activity, rejecting in the dialog has no effect.
   */
  @Override
  public void onRejectInDialog() {
    if (mContext instanceof Activity) {
      ((Activity) mContext).finish();
    }
  }

  /**
   * Replaces the listener given to the constructor; passing null silences all three callbacks.
   */
  public void setPermissionStatListener(OnPermissionResultListener statListener) {
    this.listener = statListener;
  }

  /**
   * Does nothing if no denial has produced a dialog yet.
   */
  public void destroy() {
    if (mPermissionsDialog != null) {
      mPermissionsDialog.destroy();
    }
  }

  /**
   * 对外提供权限弹框结果监听回调
   */
  public interface OnPermissionResultListener {

    /**
     * 权限被至为始终吾同意,需要跳设置界面手动操作，则点击之后会回调此方法
     */
    void onPermissionDeniedAlways();

    /**
     * 拒绝该权限，需要再次重发请求授权时会回调此处方法
     */
    void onPermissionDenied();

    /**
     * 授权成功
     */
    void onPermissionGranted();
  }
}
