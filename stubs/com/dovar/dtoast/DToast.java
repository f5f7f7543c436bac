// Stand-in for DToast (com.dovar.dtoast), written for this app: only the members it calls.
package com.dovar.dtoast;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.dovar.dtoast.inner.IToast;
import com.gb.meltetia.R;

/**
 * Toasts with a view of the caller's choosing, shown through the platform Toast. cancel() takes
 * down the toast shown last.
 */
public final class DToast {

    private static Toast current;

    private DToast() {
    }

    public static IToast make(Context context) {
        return new ViewToast(context.getApplicationContext() != null ? context.getApplicationContext() : context);
    }

    public static void cancel() {
        if (current != null) {
            current.cancel();
            current = null;
        }
    }

    private static final class ViewToast implements IToast {
        private final Context context;
        private View view;
        private int gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        private int xOffset;
        private int yOffset;

        ViewToast(Context context) {
            this.context = context;
            this.view = defaultView(context);
        }

        private static View defaultView(Context context) {
            float density = context.getResources().getDisplayMetrics().density;
            TextView text = new TextView(context);
            text.setId(R.id.tv_content);
            text.setTextColor(0xFFFFFFFF);
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            int h = Math.round(16 * density);
            int v = Math.round(10 * density);
            text.setPadding(h, v, h, v);
            GradientDrawable box = new GradientDrawable();
            box.setColor(0xCC000000);
            box.setCornerRadius(6 * density);
            text.setBackground(box);
            return text;
        }

        @Override
        public View getView() {
            return view;
        }

        @Override
        public IToast setView(View view) {
            this.view = view;
            return this;
        }

        @Override
        public IToast setGravity(int gravity, int xOffset, int yOffset) {
            this.gravity = gravity;
            this.xOffset = xOffset;
            this.yOffset = yOffset;
            return this;
        }

        @Override
        @SuppressWarnings("deprecation")
        public void show() {
            cancel();
            Toast toast = new Toast(context);
            // Custom toast views are deprecated on the platform, and from Android 11 they are not
            // shown while the app is in the background.
            toast.setView(view);
            // The duration is fixed at LENGTH_SHORT in this stub, unlike DToast, whose toasts take
            // a duration set on them.
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setGravity(gravity, xOffset, yOffset);
            toast.show();
            current = toast;
        }
    }
}
