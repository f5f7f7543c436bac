// Stand-in for Android-PickerView 4.1 (com.bigkoo.pickerview), written for this app: only the members it calls.
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

/**
 * Inflates the caller's layout into a panel at the bottom of the screen. Shown either over the
 * activity's content (a dimmed layer that closes on an outside tap when cancelable) or, when
 * isDialog is set or the context is no activity, in a dialog.
 */
public abstract class BasePickerView {

    protected final PickerOptions mPickerOptions;
    protected final Context context;
    /** The view inflated from the caller's layout. */
    protected View contentView;
    private FrameLayout overlay;
    private FrameLayout panel;
    private Dialog dialog;

    protected BasePickerView(PickerOptions options) {
        this.mPickerOptions = options;
        this.context = options.context;
    }

    protected void initViews() {
        // The library uses its own bundled layout when none is set; this stub has no default and
        // throws instead.
        if (mPickerOptions.layoutRes == 0) {
            throw new IllegalStateException("This picker needs a layout: call setLayoutRes");
        }
        panel = new FrameLayout(context);
        panel.setBackgroundColor(mPickerOptions.bgColorWheel);
        panel.setClickable(true);
        contentView = LayoutInflater.from(context).inflate(mPickerOptions.layoutRes, panel, false);
        panel.addView(contentView);
        if (!mPickerOptions.isDialog && context instanceof Activity) {
            overlay = new FrameLayout(context);
            overlay.setBackgroundColor(0x60000000);
            overlay.addView(panel, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
            overlay.setOnClickListener(v -> {
                if (mPickerOptions.cancelable) {
                    dismiss();
                }
            });
        }
    }

    /** Applies the builder's look to a wheel from the layout. */
    protected void styleWheel(WheelView wheel) {
        wheel.setTextSize(mPickerOptions.textSizeContent);
        wheel.setTextColorCenter(mPickerOptions.textColorCenter);
        wheel.setDividerColor(mPickerOptions.dividerColor);
        wheel.setLineSpacingMultiplier(mPickerOptions.lineSpacingMultiplier);
        wheel.setCyclic(mPickerOptions.cyclic);
    }

    /**
     * Showing and dismissing happen at once here. The library slides the panel in and out with
     * animations, which this stub does not play.
     */
    public void show() {
        if (isShowing()) {
            return;
        }
        if (overlay != null) {
            ViewGroup root = ((Activity) context).findViewById(android.R.id.content);
            root.addView(overlay, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            return;
        }
        if (dialog == null) {
            dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(panel);
            dialog.setCancelable(mPickerOptions.cancelable);
            dialog.setCanceledOnTouchOutside(mPickerOptions.cancelable);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.setGravity(Gravity.BOTTOM);
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
        dialog.show();
    }

    public void dismiss() {
        if (overlay != null) {
            ViewGroup parent = (ViewGroup) overlay.getParent();
            if (parent != null) {
                parent.removeView(overlay);
            }
        } else if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public boolean isShowing() {
        if (overlay != null) {
            return overlay.getParent() != null;
        }
        return dialog != null && dialog.isShowing();
    }
}
