/*
 * Builds and shows the non-cancelable alert used after a runtime permission is denied, listing the
 * denied permissions by readable name. The owner sets a listener and then calls showDialog. The
 * boolean argument decides whether the positive button means going to settings or asking again,
 * while the negative button reports a rejection. destroy dismisses the dialog that was last shown.
 */
package com.meltetia.commonlibrary.permission;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import com.meltetia.commonlibrary.R;
import com.yanzhenjie.permission.runtime.Permission;

import java.util.List;

public class PermissionsDialog {

  private AlertDialog mAlertDialog;

  private Context mContext;
  private OnPermissionDialogActionListener listener;

  public void setListener(OnPermissionDialogActionListener listener) {
    this.listener = listener;
  }

  public interface OnPermissionDialogActionListener {

    void onGoSetting();

    void onRequestPermissionAgain();

    void onRejectInDialog();
  }

  /**
   * alwaysDenyOrNot picks both the positive button's label and which callback that button fires.
   */
  void showDialog(Context context, List<String> permissions, final boolean alwaysDenyOrNot) {
    // Turns the permission strings into display text, which is then joined one per line into the
    // message.
    List<String> permissionNames =
        Permission.transformText(context, permissions);
    String message = context.getString(R.string.message_permission_always_failed,
        TextUtils.join("\n", permissionNames));

    // setCancelable(false) stops back presses and outside taps from closing the dialog, so the
    // user must pick a button and a callback always follows.
    mAlertDialog =
        new AlertDialog.Builder(context).setCancelable(false).setTitle(R.string.warm_tips)
            .setMessage(message).setPositiveButton(
                alwaysDenyOrNot ? R.string.setting : R.string.allow,
                (dialog, which) -> {
                  if (listener != null) {
                    if (alwaysDenyOrNot) {
                      listener.onGoSetting();
                    } else {
                      listener.onRequestPermissionAgain();
                    }
                  }
                }).setNegativeButton(R.string.reject, new DialogInterface.OnClickListener() {
                  @Override
                  public void onClick(DialogInterface dialog, int which) {
                    if (listener != null) {
                      listener.onRejectInDialog();
                    }
                  }
                }).show();
  }

  /**
   * Clearing the reference after dismissing means a second call does nothing.
   */
  void destroy() {
    if (mAlertDialog != null) {
      mAlertDialog.dismiss();
      mAlertDialog = null;
    }
  }
}
