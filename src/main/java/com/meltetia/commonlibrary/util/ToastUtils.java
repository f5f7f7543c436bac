/*
 * Shows short text messages through DToast. The bottom variants reuse the view that DToast.make
 * supplies and set the text on its tv_content. The centre variants inflate layout_toast_center and
 * install it as the toast view. destroy cancels toasts via DToast.cancel.
 */
package com.meltetia.commonlibrary.util;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.dovar.dtoast.DToast;
import com.dovar.dtoast.inner.IToast;
import com.meltetia.commonlibrary.R;

/**
 * <pre>
 *     desc   : 增强版Toast工具类
 * </pre>
 */
public class ToastUtils {

    public static void showToast(Context context, int resourceId) {
        if (context == null) return;
        // Android never assigns resource id 0, so 0 is treated as no message.
        if (resourceId == 0) return;

        IToast iToast = DToast.make(context);
        View view = iToast.getView();
        TextView txtToast = view.findViewById(R.id.tv_content);
        if (txtToast != null) {
            txtToast.setText(resourceId);
        }
        // Anchored at the bottom and centred horizontally, raised 30 from the bottom edge.
        iToast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 30).show();
    }

    public static void showToast(Context context, String msg) {
        if (context == null) return;
        // Only null is rejected here, so an empty string still shows a toast.
        if (msg == null) return;

        IToast iToast = DToast.make(context);
        View view = iToast.getView();
        TextView txtToast = view.findViewById(R.id.tv_content);
        if (txtToast != null) {
            txtToast.setText(msg);
        }
        iToast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 30).show();
    }

    public static void showCenterToast(Context context, String msg) {
        if (context == null) return;
        if (msg == null || msg.isEmpty()) return;

        // A fresh view is inflated on each call with no parent, then passed to setView.
        View view = View.inflate(context, R.layout.layout_toast_center, null);
        TextView txtToast = view.findViewById(R.id.tv_content);
        if (txtToast != null) {
            txtToast.setText(msg);
        }
        DToast.make(context)
                .setView(view)
                .setGravity(Gravity.CENTER, 0, 0).show();
    }

    public static void showCenterToast(Context context, int resourceId) {
        if (context == null) return;
        if (resourceId == 0) return;

        View view = View.inflate(context, R.layout.layout_toast_center, null);
        TextView txtToast = view.findViewById(R.id.tv_content);
        if (txtToast != null) {
            txtToast.setText(resourceId);
        }
        DToast.make(context)
                .setView(view)
                .setGravity(Gravity.CENTER, 0, 0).show();
    }

    /**
     * 取消所有Toast
     */
    public static void destroy() {
        DToast.cancel();
    }

}
