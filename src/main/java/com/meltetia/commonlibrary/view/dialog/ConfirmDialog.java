/*
 * Wraps an AppCompat AlertDialog that the constructor builds once with a title, a message and two
 * buttons. Cancel only dismisses. Confirm calls the optional listener and then dismisses. show and
 * dismiss act only when the dialog's showing state would actually change.
 */
package com.meltetia.commonlibrary.view.dialog;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

public class ConfirmDialog {
    private AlertDialog mAlertDialog;

    public ConfirmDialog(Context context, String title, String message,
                         final OnConfirmListener onConfirmListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
               // The listener reads mAlertDialog when the button is clicked, which is after the
               // constructor has assigned it.
               mAlertDialog.dismiss();
            }
        });
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // A null listener is allowed; confirm then just closes the dialog.
                if(onConfirmListener!=null){
                    onConfirmListener.onConfirm();
                }
                mAlertDialog.dismiss();
            }
        });
        mAlertDialog = builder.create();
    }


    public void show(){
        if(mAlertDialog!=null&&!mAlertDialog.isShowing()){
            mAlertDialog.show();
        }
    }

    public void dismiss(){
        if(mAlertDialog!=null&&mAlertDialog.isShowing()){
            mAlertDialog.dismiss();
        }
    }

    public interface  OnConfirmListener{
        void onConfirm();
    }
}
