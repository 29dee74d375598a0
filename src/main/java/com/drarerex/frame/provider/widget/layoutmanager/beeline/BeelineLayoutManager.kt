/*
 * Lays out RecyclerView items as one vertical stream: each item is measured to half or full
 * content width, placed against the left or right edge, and may overlap the item before it. A full
 * layout rebuilds the children downward from a saved anchor, which is the adapter position of the
 * first child plus its top offset. Scrolling shifts all children, adds items at the edge being
 * revealed, then recycles those wholly outside the visible area. anchorPosition is kept equal to
 * the adapter position of child 0, so every step that adds or removes children at the top adjusts
 * it. The anchor survives recreation through the Parcelable State.
 */
package com.drarerex.frame.provider.widget.layoutmanager.beeline

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * 信息流布局
 */

class BeelineLayoutManager : RecyclerView.LayoutManager() {
    /**
     * Chooses which half of the width a single-span item occupies.
     */
    enum class Gravity { LEFT, RIGHT }

    class LayoutParams : RecyclerView.LayoutParams {
        /**
         * Fraction of an item's outer height (measured height plus vertical margins) that the next
         * item may cover; at 0 items sit edge to edge.
         */
        val overlap = 0f // 重叠
        /**
         * Span 1 measures the child with half the content width already used and places it in one
         * half; any other value uses the full content width.
         */
        val spanSize = 1  // 占坑位的大小 比如1 或者 2，
        /**
         * Copied onto the view's translationZ every time it is laid out.
         */
        val translationZ = 1f
        /**
         * Selects the overlapping stacking branch in fillBottom and fillTop.
         */
        val isBottomUp = true
        val gravity = Gravity.LEFT

        constructor(width: Int, height: Int) : super(width, height)
        constructor(source: ViewGroup.MarginLayoutParams) : super(source)

        /**
         * Added to the measured height to give the outer height used by all spacing and overlap
         * arithmetic.
         */
        val verticalMargin: Int get() = topMargin + bottomMargin
    }

    /**
     * Copying through the superclass result keeps width, height and margins while producing this
     * manager's params type.
     */
    override fun generateLayoutParams(lp: ViewGroup.LayoutParams) = LayoutParams(super.generateLayoutParams(lp))
    override fun generateLayoutParams(c: Context, attrs: AttributeSet) = LayoutParams(super.generateLayoutParams(c, attrs))

    override fun canScrollVertically() = true
    override fun generateDefaultLayoutParams() = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

    /**
     * Scrapped views no longer count as children, so fillBottom always takes its anchor branch
     * here and rebuilds from anchorPosition.
     */
    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        detachAndScrapAttachedViews(recycler) // 把现存的Item都移除
        // With no items nothing is added, but the anchor is left unchanged.
        if (state.itemCount <= 0) return
        fillBottom(recycler, state.itemCount)
    }

    /**
     * Appends items below the last child, or lays out from the anchor when there are no children,
     * until the visible bottom is passed or the adapter runs out.
     */
    private fun fillBottom(recycler: RecyclerView.Recycler, itemCount: Int) {
        val lastPosition: Int
        val layoutTop: Int
        val layoutBottom: Int

        // 计算开始布局的 top 和 bottom
        if (childCount > 0) {
            val lastVisibleChild = getChildAt(childCount - 1)!!
            lastPosition = getPosition(lastVisibleChild) + 1

            val lastBeelineParams = lastVisibleChild.beelineParams
            // The next item may start up to the overlap amount above the last child's outer
            // bottom.
            if (lastBeelineParams.isBottomUp) {
                layoutTop = lastVisibleChild.decoratedBottom + lastBeelineParams.bottomMargin - ((lastVisibleChild.measuredHeight + lastBeelineParams.verticalMargin) * lastBeelineParams.overlap).toInt()
                layoutBottom = lastVisibleChild.decoratedBottom + lastBeelineParams.bottomMargin
            } else {
                layoutTop = lastVisibleChild.decoratedTop
                layoutBottom = lastVisibleChild.decoratedBottom + lastBeelineParams.bottomMargin
            }
        } else {
            // An anchor that is out of range after the data shrank is ignored, so layout starts at
            // item 0 at contentTop.
            val anchorOffset = if (anchorPosition < itemCount) this.anchorOffset else 0
            layoutTop = contentTop + anchorOffset
            val layoutOffset = if (anchorPosition < itemCount) anchorOffset else 0
            layoutBottom = contentTop + layoutOffset
            lastPosition = if (anchorPosition < itemCount) anchorPosition else 0
            // A reset anchor starts again at item 0 with no offset.
            if (anchorPosition >= itemCount) {
                anchorPosition = 0
                this.anchorOffset = 0
            }
        }

        // With clipToPadding off, items are also added under the bottom padding.
        val fillBottom = if (clipToPadding) contentBottom else height

        // 开始循环添加缺省页的Item，直到超过可见区域底部
        var position = lastPosition
        var top = layoutTop
        var bottom = layoutBottom

        // An item is still added when its top lies exactly on the limit, so the last item may be
        // only partly visible.
        while (position < itemCount && top <= fillBottom) {
            // 获取新的子View
            val child = recycler.getViewForPosition(position).also { addView(it) }
            onChildAdded(child, position)
            // 测量并布局
            measureBeelineChild(child)
            val beelineParams = child.beelineParams

            // Example: height 100, margins 20 and overlap 0.5 give an overlap of 60; a slot
            // starting at 0 ends at 120 and the next item may start at 60. maxOf keeps the item
            // from moving above the running top.
            if (beelineParams.isBottomUp) {
                top = maxOf(top, bottom -
                        ((child.measuredHeight + beelineParams.verticalMargin) * beelineParams.overlap).toInt())
                bottom = top + child.measuredHeight + beelineParams.verticalMargin
                layoutChild(child, top, bottom)
                top = bottom -
                        ((child.measuredHeight + beelineParams.verticalMargin) * beelineParams.overlap).toInt()
            } else {
                bottom = top + child.measuredHeight +
                        beelineParams.verticalMargin
                layoutChild(child, top, bottom)
            }
            position++
        }
    }

    /**
     * Prepends items above the first child until the next item's bottom would be above the visible
     * top or item 0 has been added.
     */
    private fun fillTop(recycler: RecyclerView.Recycler) {
        if (childCount == 0) return
        val topMostChild = getChildAt(0)!!

        var position = getPosition(topMostChild)

        // Already reached the first adapter item
        // so we don't need to do anything
        if (position == 0) return
        val beelineParams = topMostChild.beelineParams
        var bottom: Int
        // The new item's bottom may reach the overlap amount below the first child's outer top.
        if (beelineParams.isBottomUp) {
            bottom = topMostChild.decoratedTop - beelineParams.topMargin +
                    ((topMostChild.measuredHeight + beelineParams.verticalMargin) * beelineParams.overlap).toInt()
        } else {
            bottom = topMostChild.decoratedBottom
        }
        //计算最靠近屏幕顶部的Item子View的顶部位置
        var top = topMostChild.decoratedTop - beelineParams.topMargin

        // Stop filling once the bottom of the next item would be above the visible top
        //子View的bottom值小于可见区域顶部时停止填充
        val fillFrom = if (clipToPadding) contentTop else 0

        //处理完anchorView后，开始下一个位置
        position--

        //进入循环的条件，子View的bottom值小于可见区域顶部时便不再进行添加
        while (position > -1 && bottom >= fillFrom) {
            // Getting new top child
            //进入循环就获取新的子View
            val child = recycler.getViewForPosition(position).also {
                //注意 View 的索引为 0，即我们这是往上添加 View
                anchorPosition--
                addView(it, 0)
                onChildAdded(it, position)
            }

            // 测量新添加的子View
            measureBeelineChild(child)
            val beelineParams = child.beelineParams
            // Mirrors the bottom-up math of fillBottom: bottom is capped by this child's own
            // overlap, and the next item above may reach into it by the same amount.
            if (beelineParams.isBottomUp) {
                bottom = minOf(bottom, top +
                        ((child.measuredHeight + beelineParams.verticalMargin) * beelineParams.overlap).toInt())
                top = bottom - child.measuredHeight -
                        beelineParams.verticalMargin
                layoutChild(child, top, bottom)
                bottom = top +
                        ((child.measuredHeight + beelineParams.verticalMargin) * beelineParams.overlap).toInt()
            } else {
                top = bottom - child.measuredHeight -
                        beelineParams.verticalMargin
                layoutChild(child, top, bottom)
            }
            position--
        }
    }

    /**
     * Removes children lying wholly above the visible top or below the visible bottom, then moves
     * the anchor past the ones removed from the top.
     */
    private fun recycleInvisibleViews(recycler: RecyclerView.Recycler) {
        if (childCount == 0) return

        val childCount = childCount
        var topBoundReached = 0
        var bottomBoundReached = childCount - 1

        //回收不可见的前部分缺省页
        for (i in 0 until childCount) {
            val child = getChildAt(i)!!
            val beelineParams = child.beelineParams
            val topOffset = if (clipToPadding) contentTop else 0
            // The scan stops at the first child that reaches the top edge, so only a leading run
            // of children is removed.
            if (child.decoratedBottom + beelineParams.bottomMargin >= topOffset) {
                break
            } else {
                topBoundReached = i + 1
            }
        }

        //回收不可见的后部分缺省页
        for (i in topBoundReached until childCount) {
            val child = getChildAt(i)!!
            val beelineParams = child.beelineParams

            // If child touching bottom of padding,
            // then all next children are below padding right too, so we are reached bound
            val bottomOffset = if (clipToPadding) contentBottom else height
            // A child whose outer top is below the bottom edge marks the end; it and all later
            // children are recycled.
            if (child.decoratedTop - beelineParams.topMargin > bottomOffset) {
                bottomBoundReached = i - 1
                break
            }
        }
        // Removal runs from the end backward so indices still to be removed stay valid; the tail
        // goes before the head for the same reason.
        for (i in childCount - 1 downTo bottomBoundReached + 1) {
            removeAndRecycleViewAt(i, recycler)
        }
        for (i in topBoundReached - 1 downTo 0) {
            removeAndRecycleViewAt(i, recycler)
        }
        // Each child recycled from the top moves child 0 one adapter position further on.
        anchorPosition += topBoundReached
    }

    private fun shiftChildren(by: Int) {
        val childCount = childCount
        // Loop over all visible childs
        for (i in 0 until childCount) {
            val childView = getChildAt(i)!!
            offsetChild(childView, by)
        }
    }

    /**
     * The sign is inverted: a positive offset moves views up, matching a positive scroll dy.
     */
    private fun offsetChild(child: View, offset: Int) {
        child.offsetTopAndBottom(-offset)
    }

    /**
     * Returns the distance actually scrolled, which is less than dy when the first or last adapter
     * item reaches its edge.
     */
    override fun scrollVerticallyBy(dy: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        // 如果无子View或者滑动的增量值为0则不滑动
        if (childCount == 0) {
            // Resets the saved offset to 0 when there is nothing to scroll.
            updateAnchorOffset()
            return 0
        }
        var consume = 0

        //scrolling up  下拉数据或下拉刷新
        if (dy < 0) {
            val topOffset = if (clipToPadding) contentTop else 0
            while (consume > dy) {
                val incrementDy = consume - dy
                // 获取顶部的Item View
                val topChild = getChildAt(0)!!
                //获取顶部Item View的布局参数
                val topChildBeelineParams = topChild.beelineParams
                //计算顶部Item View的顶部位置
                val top = topChild.decoratedTop - topChildBeelineParams.topMargin
                //获取滑动的距离值（不小于0）
                val scrolled = if (top < topOffset) maxOf(
                    0,
                    topOffset - top
                ) else 0
                // Example: dy -50 and a first child 30 px above the top edge: shift 30, consume
                // -30; fillTop then adds the item above and the next pass moves the remaining 20.
                val shift = minOf(scrolled, incrementDy)
                //移动容器内的所有Item，将滑动的值或多或少地移动
                shiftChildren(-shift)
                // Once item 0 is child 0 no fill is tried, so scrolling stops when its top reaches
                // the edge.
                consume -= shift

                //if first item in adapter, then no attempt to fill the items
                //如果是第一个Item，则不再添加Item到布局中以免引起对应的视图错乱
                if (anchorPosition == 0) break

                //从顶端添加子View
                fillTop(recycler)
            }
        } else if (dy > 0) {
            val bottomOffset = if (clipToPadding) contentBottom else height
            while (consume < dy) {
                val incrementDy = dy - consume
                // 获取底部的Item View
                val bottomChild = getChildAt(childCount - 1)!!
                //获取底部Item View所在容器的位置
                val childPosition = getPosition(bottomChild)
                val bottomChildBeelineParams = bottomChild.beelineParams
                //计算底部Item View的底部位置
                val bottom = bottomChild.decoratedBottom + bottomChildBeelineParams.bottomMargin
                //获取滑动的距离值（不小于0）
                val scrolled = if (bottom > bottomOffset) maxOf(
                    0,
                    bottom - bottomOffset
                ) else 0
                // Shifts only as far as the last child sticks out past the bottom edge; the rest
                // is taken after fillBottom adds more.
                val shift = minOf(scrolled, incrementDy)
                //移动容器内的所有Item，将滑动的值或多或少地移动
                shiftChildren(shift)
                // Reaching the last adapter item ends the loop, so content never scrolls beyond
                // its bottom.
                consume += shift

                //if last item in adapter, then no attempt to fill the items
                //如果是最后一个Item，则不再添加Item到布局中以免引起对应的视图错乱
                if (childPosition == state.itemCount - 1) break

                //从末端添加子View
                fillBottom(recycler, state.itemCount)
            }
        }
        //回收不可见的子View
        recycleInvisibleViews(recycler)
        // Updated after recycling, so it measures from the child that is now at index 0.
        updateAnchorOffset()
        //返回实际滑动的距离
        return consume
    }

    /**
     * The offset is negative while the first child is partly scrolled above contentTop.
     */
    private fun updateAnchorOffset() {
        anchorOffset = if (childCount > 0) {
            val child = getChildAt(0)!!
            child.decoratedTop - child.beelineParams.topMargin - contentTop
        } else 0
    }

    /**
     * Adapter position of the first child; read by fillBottom when there are no children.
     */
    private var anchorPosition = 0
    /**
     * Distance from contentTop to the first child's outer top.
     */
    private var anchorOffset = 0

    /**
     * Only sets the anchor; the next layout pass uses it.
     */
    override fun onRestoreInstanceState(state: Parcelable?) {
        if (state is BeelineLayoutManager.State) {
            anchorPosition = state.anchorPosition
            anchorOffset = state.anchorOffset
        }
    }

    override fun onSaveInstanceState() = State(anchorPosition, anchorOffset)

    /**
     * Fields are written and read in the same order: position first, then offset.
     */
    data class State(val anchorPosition: Int, val anchorOffset: Int) : Parcelable {
        override fun describeContents() = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(anchorPosition)
            dest.writeInt(anchorOffset)
        }

        // Naming the companion CREATOR exposes it as the static field the Parcelable mechanism
        // looks up.
        companion object CREATOR : Parcelable.Creator<State> {
            override fun createFromParcel(parcel: Parcel) = State(parcel)
            override fun newArray(size: Int): Array<State?> = arrayOfNulls(size)
        }

        constructor(parcel: Parcel) : this(parcel.readInt(), parcel.readInt())
    }

    /**
     * The requested item is laid out at the content top on the next layout; an out-of-range
     * position falls back to item 0 there.
     */
    override fun scrollToPosition(position: Int) {
        anchorPosition = position
        anchorOffset = 0
        requestLayout()
    }

    /**
     * Passing half the content width as widthUsed leaves a span-1 child only the other half to
     * measure into.
     */
    private fun measureBeelineChild(child: View) = measureChildWithMargins(child, if (child.beelineParams.spanSize == 1) halfContentWidth else 0, 0)

    private fun layoutChild(child: View, top: Int, bottom: Int) {
        child.translationZ = child.beelineParams.translationZ
        val (left, right) = when (child.beelineParams.gravity) {
            // The halves split at the centre of the full width, not the padded content width.
            Gravity.LEFT -> contentLeft to if (child.beelineParams.spanSize == 1) centerX else contentRight
            Gravity.RIGHT -> (if (child.beelineParams.spanSize == 1) centerX else contentLeft) to contentRight
        }
        layoutDecoratedWithMargins(child, left, top, right, bottom)
    }

    private fun onChildAdded(child: View, position: Int) {}

    /**
     * Renamed for the JVM so these getters do not clash with the inherited getDecoratedTop(View)
     * and getDecoratedBottom(View).
     */
    @get:JvmName("beelineDecoratedTop")
    private val View.decoratedTop get() = getDecoratedTop(this)
    @get:JvmName("beelineDecoratedBottom")
    private val View.decoratedBottom get() = getDecoratedBottom(this)
    private val halfContentWidth get() = contentWidth / 2
    private val contentWidth get() = contentRight - contentLeft
    private val contentLeft get() = paddingLeft
    private val contentRight get() = width - paddingRight
    private val contentTop get() = paddingTop
    private val contentBottom get() = height - paddingBottom
    private val centerX get() = width / 2
    /**
     * Unchecked cast; a child carrying any other params type throws ClassCastException.
     */
    private val View.beelineParams get() = layoutParams as BeelineLayoutManager.LayoutParams
}
