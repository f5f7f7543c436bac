/*
 * Shorthand extensions that set a View's visibility or enabled state.
 */
package com.gb.meltetia.expand

import android.view.View

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.gone() {
    visibility = View.GONE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

fun View.enabled() {
    isEnabled = true
}

fun View.disable() {
    isEnabled = false
}
