/*
 * Binds filter lanes as coloured tag chips in a RecyclerView. setItems sorts the list with
 * SwapItemsComparator before the base adapter stores it. onBindViewHolder reads each item as a
 * FilterPopupItem and shows either a wrap-content chip with text, or a blank fixed-size square
 * when that text is empty. Text size and padding options only take effect when positive, and both
 * branches end by applying the item's colour to the view's background.
 */
package com.zalviren.carbon.view.home.pages.events.session.adapter.tag.adapter

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.ViewGroup
import com.zalviren.carbon.R
import com.zalviren.carbon.model.entity.FilterLane
import com.zalviren.carbon.model.entity.FilterPopupItem
import com.zalviren.carbon.provider.helper.EventHelper
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.provider.utils.ListUtils
import com.drarerex.frame.provider.utils.TextUtilsFrame
import com.drarerex.frame.provider.utils.ViewUtils
import java.util.ArrayList

class TagAdapter<T : FilterLane> @JvmOverloads constructor(
        private val textSize: Int = -1,
        private val isFull: Boolean = false,
        private val horizontalPadding: Int = -1,
        private val verticalPadding: Int = ResourceHelper.getDimensionPixelSize2(R.dimen.n)
) : BaseRecyclerAdapter<T, TagViewHolder>() {

    /**
     * Side length in pixels of the blank square shown for items with no text.
     */
    private val defaultItemSize = ResourceHelper.getDimensionPixelSize2(R.dimen.j)
    private var typefaceStyle = -1

    /**
     * Sets only isFull, keeping the defaults for text size and both paddings.
     */
    constructor(isFull: Boolean) : this(-1, isFull)

    override fun setItems(swapList: ArrayList<T>) {
        // Lists of zero or one item skip sorting; otherwise the caller's list is reordered in
        // place before the base adapter receives it.
        if (ListUtils.isNotEmpty(swapList) && swapList.size > 1) {
            // sort tracks and categories among themselves
            swapList.sortWith(SwapItemsComparator)
        }
        super.setItems(swapList)
    }

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int) =
            TagViewHolder(inflateItemView(parent, R.layout.x2))

    override fun onBindViewHolder(holder: TagViewHolder, position: Int) {
        Logger.debugLocal(logTag, "onBindViewHolder() called with: holder = [$holder], position = [$position]")

        // The cast assumes every item is a FilterPopupItem at runtime, whatever T is; any other
        // FilterLane throws ClassCastException.
        val item = items[position] as FilterPopupItem
        val layoutParams = holder.textView.layoutParams

        // isFull shows the full name, otherwise the short tag.
        val name = if (isFull) item.name else item.tag
        if (TextUtilsFrame.isNotEmptyString(name)) {
            holder.textView.text = name
            // text color depends on background
            val color = item.color
            if (TextUtilsFrame.isNotEmptyString(color)) {
                // Background luminance above 216 picks R.color.b for the text, otherwise
                // R.color.x.
                // An unparseable colour string leaves the text colour unchanged.
                val f = try { ViewUtils.calculateLuminance(Color.parseColor(color)) } catch (e: IllegalArgumentException) { null }
                if (f != null) holder.textView.setTextColor(ResourceHelper.getColor(if (f > 216f) R.color.b else R.color.x))
            }
            // A non-positive textSize, such as the default -1, keeps the size from the layout.
            if (textSize > 0) {
                holder.textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.toFloat())
            }
            if (typefaceStyle > -1) {
                holder.textView.setTypeface(holder.textView.typeface, typefaceStyle)
            }
            // custom padding uses the padded background
            if (horizontalPadding > 0) {
                holder.textView.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
                holder.textView.setBackgroundResource(R.drawable.p)
            } else holder.textView.setBackgroundResource(R.drawable.n)

            // Holders are recycled, so each branch resets the size, text and background that an
            // earlier bind may have set.
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT

        } else {
            holder.textView.text = ""
            holder.textView.setBackgroundResource(R.drawable.o)

            // set default width and height
            layoutParams.width = defaultItemSize
            layoutParams.height = defaultItemSize
        }
        // Reassigning the mutated params makes the view request a new layout.
        holder.textView.layoutParams = layoutParams

        // Runs after either branch has set the background, so it acts on the drawable just chosen;
        // that drawable must be a GradientDrawable or the cast throws.
        EventHelper.setGradientHexColor(holder.textView.background as GradientDrawable, item.color)
    }
}
