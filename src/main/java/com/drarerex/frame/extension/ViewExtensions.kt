package com.drarerex.frame.extension

import android.view.View

fun View.show() {
    visibility = View.VISIBLE
}

fun View.hide() {
    visibility = View.GONE
}

/**
 * Hides the view but keeps its space in the layout.
 */
fun View.makeInvisible() {
    visibility = View.INVISIBLE
}
