// Stand-in for SimpleRatingBar (com.willy.ratingbar), written for this app: only the members it calls.
package com.willy.ratingbar;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The rating bar the app's layouts use; here it draws and behaves as BaseRatingBar, without a
 * scale animation.
 */
public class ScaleRatingBar extends BaseRatingBar {

    public ScaleRatingBar(Context context) {
        super(context);
    }

    public ScaleRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
