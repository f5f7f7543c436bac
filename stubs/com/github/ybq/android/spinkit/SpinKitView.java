// Stand-in for SpinKit (com.github.ybq.android.spinkit), written for this app: only the members it uses.
package com.github.ybq.android.spinkit;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.gb.meltetia.R;

/**
 * A spinning progress indicator. XML: SpinKit_Color tints it; SpinKit_Style is accepted, but
 * every style spins as the platform's indeterminate progress bar.
 */
public class SpinKitView extends ProgressBar {

    public SpinKitView(Context context) {
        this(context, null);
    }

    public SpinKitView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SpinKitView);
        int color = a.getColor(R.styleable.SpinKitView_SpinKit_Color, 0xFFFF7B1C);
        a.recycle();
        setIndeterminate(true);
        setIndeterminateTintList(ColorStateList.valueOf(color));
    }
}
