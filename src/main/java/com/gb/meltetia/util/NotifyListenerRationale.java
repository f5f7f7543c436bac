/*
 * Shows a confirm dialog asking the user to turn on notifications, then resumes or cancels the
 * pending permission request based on the user's choice.
 */
package com.gb.meltetia.util;

import android.content.Context;

import com.meltetia.commonlibrary.view.dialog.TipConfirmDialog;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RequestExecutor;

public class NotifyListenerRationale implements Rationale<Void> {

    /**
     * Holds only the most recent dialog, so destroy can dismiss it when the owner goes away.
     */
    private TipConfirmDialog tipConfirmDialog;


    public void destroy() {
        if (tipConfirmDialog != null) {
            tipConfirmDialog.dismiss();
        }
    }

    @Override
    public void showRationale(Context context, Void data, RequestExecutor executor) {
        // A new dialog is built on every call. Cancel calls executor.cancel and Confirm calls
        // executor.execute, so the request waits until the user presses one of them.
        tipConfirmDialog = new TipConfirmDialog(context).setTitle("温馨提示")
                .setDialogMessage("请您开启通知权限，否则无法收到最新的消息通知")
                .setCancelText("取消")
                .setConfirmText("去设置")
                .showCancelButton(true)
                .setmOnCancelListener(new TipConfirmDialog.OnCancelListener() {
                    @Override
                    public void onCancel() {
                        //点击取消，取消本次请求
                        executor.cancel();

                    }
                })
                .setOnConfirmListener(new TipConfirmDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        //点击确定，继续执行请求
                        executor.execute();
                    }
                }).build();
        if (tipConfirmDialog != null && !tipConfirmDialog.isShowing()) {
            tipConfirmDialog.show();
        }
    }
}
