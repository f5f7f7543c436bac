/*
 * Keeps one shared loading dialog in a static field: with() returns that instance or creates one
 * from the given context, and dismiss() clears the field so the next with() builds a new dialog.
 */
package com.meltetia.commonlibrary.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.meltetia.commonlibrary.R;

public class LoadingDialog extends Dialog {
    /**
     * Holds the shared instance, and with it the context it was built from, until dismiss() clears
     * it.
     */
    private static LoadingDialog dialog;

    private LoadingDialog(Context context) {
        super(context, R.style.loading_dialog);
        setContentView(R.layout.dialog_loading);
    }

    /**
     * The context is used only when no usable instance exists yet (none, or its activity is
     * finishing), and new instances cannot be cancelled.
     */
    public static LoadingDialog with(Context context) {
        if (dialog != null) {
            Activity owner = dialog.getOwnerActivity();
            if (owner != null && owner.isFinishing()) {
                dialog = null;
            }
        }
        if (dialog == null) {
            dialog = new LoadingDialog(context);
            dialog.setCancelable(false);
        }
        return dialog;
    }

    /**
     * Does not check for a finishing owner activity, and applies cancelable only when creating an
     * instance; an existing one keeps its setting.
     */
    public static LoadingDialog with(Context context, boolean cancelable) {
        if (dialog == null) {
            dialog = new LoadingDialog(context);
            dialog.setCancelable(cancelable);
        }
        return dialog;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Once super.dismiss() has run, this instance is no longer showing, so the inner call only
        // dismisses a different shared instance; clearing the field makes the next with() create a
        // new dialog.
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = null;
        }
    }

}
