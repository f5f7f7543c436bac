// Stand-in for Android-PickerView 4.1 (com.bigkoo.pickerview), written for this app: only the members it calls.
package com.bigkoo.pickerview.listener;

import android.view.View;

/**
 * Called once, when the picker is built, with the view inflated from the layout given to
 * setLayoutRes, so the caller can look up and wire its own buttons.
 */
public interface CustomListener {
    void customLayout(View v);
}
