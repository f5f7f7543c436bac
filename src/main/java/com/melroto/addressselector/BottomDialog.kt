/*
 * Dialog that fills the screen width, wraps its height to its content and anchors to the bottom
 * edge. Every constructor runs init after super, and the one-argument constructor also applies
 * R.style.bottom_dialog.
 */
package com.melroto.addressselector

import com.gb.meltetia.R
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.view.Gravity
import android.view.WindowManager

class BottomDialog : Dialog {
    constructor(context: Context) : super(context, R.style.bottom_dialog) {
        init(context)
    }

    constructor(context: Context, themeResId: Int) : super(context, themeResId) {
        init(context)
    }

    constructor(context: Context, cancelable: Boolean, cancelListener: DialogInterface.OnCancelListener) : super(context, cancelable, cancelListener){
        init(context)
    }

    private fun init(context: Context){
        // Dialog creates its window during construction, so it exists by the time init runs.
        val window = window!!
        val params = window.attributes
        // Clearing the decor padding lets the content reach the screen edges.
        window.decorView.setPadding(0, 0, 0,0)
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        window.attributes = params
        window.setGravity(Gravity.BOTTOM)
    }
}
