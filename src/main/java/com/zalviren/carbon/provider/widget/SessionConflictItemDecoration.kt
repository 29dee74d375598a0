/*
 * Draws the given drawable as a divider under attached child views, spanning the list width inside
 * its padding.
 */
package com.zalviren.carbon.provider.widget

import android.graphics.Canvas
import android.graphics.drawable.Drawable
import androidx.recyclerview.widget.RecyclerView

/**
 * An item decoration for drawing the divider between each item in the recycler view
 */
class SessionConflictItemDecoration(private val drawable: Drawable) : RecyclerView.ItemDecoration() {

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val left = parent.paddingLeft
        val right = parent.width - parent.paddingRight
        val childCount = parent.adapter!!.itemCount - 1

        for (i in 0 until childCount) {
            // An index with no attached child gives null and is skipped.
            val child = parent.getChildAt(i) ?: continue

            val params = child.layoutParams as RecyclerView.LayoutParams

            // The divider starts below the child's bottom margin and is as tall as the drawable,
            // so child bottom 200, margin 4 and height 10 give 204 to 214.
            val top = child.bottom + params.bottomMargin
            val bottom = top + drawable.intrinsicHeight

            drawable.setBounds(left, top, right, bottom)
            drawable.draw(canvas)
        }
    }
}
