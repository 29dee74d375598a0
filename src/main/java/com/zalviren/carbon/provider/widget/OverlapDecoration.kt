package com.zalviren.carbon.provider.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Lays the items of a horizontal list over each other: every item but the first is pulled back
 * over the one before it by a fixed overlap.
 */
class OverlapDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.getChildAdapterPosition(view) > 0) {
            outRect.set(-(OVERLAP_DP * view.resources.displayMetrics.density).toInt(), 0, 0, 0)
        } else {
            outRect.setEmpty()
        }
    }

    private companion object {
        const val OVERLAP_DP = 8
    }
}
