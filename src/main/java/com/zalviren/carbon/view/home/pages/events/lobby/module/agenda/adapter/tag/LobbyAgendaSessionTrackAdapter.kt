/*
 * Renders a session's tracks as tag chips. setItems sorts the incoming list before the base
 * adapter stores it, and createItemViewHolder inflates each chip into a TagViewHolder.
 * onBindViewHolder sets the tag text and styles the chip from the track's color string. If the
 * color is missing, empty or cannot be parsed, the chip shows its text without any styling. A
 * track with no tag text is only logged.
 */
package com.zalviren.carbon.view.home.pages.events.lobby.module.agenda.adapter.tag

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.ColorUtils
import com.zalviren.carbon.R
import com.zalviren.carbon.model.entity.Track
import com.zalviren.carbon.provider.helper.EventHelper
import com.zalviren.carbon.view.home.pages.events.session.adapter.tag.adapter.TagViewHolder
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.provider.utils.ListUtils
import com.drarerex.frame.provider.utils.TextUtilsFrame
import com.drarerex.frame.provider.utils.ViewUtils

class LobbyAgendaSessionTrackAdapter : BaseRecyclerAdapter<Track, TagViewHolder>() {
    override fun setItems(swapList: ArrayList<Track>) {
        // Sorting is skipped for an empty list; either way the caller's own list object is the one
        // that reaches super.setItems.
        if (ListUtils.isNotEmpty(swapList)) {
            ListUtils.sortNaturally(swapList)
        }

        super.setItems(swapList)
    }

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): TagViewHolder {
        val itemView: View = inflateItemView(parent, R.layout.W1)

        return TagViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: TagViewHolder, position: Int) {
        Logger.debugLocal(logTag, "onBindViewHolder() called with: holder = [$holder], position = [$position]")

        val item: Track? = getItem(position)
        val text: String = item?.tag ?: ""
        val colorStr: String? = item?.color
        var color: Int? = null
        if (item != null && colorStr != null && TextUtilsFrame.isNotEmptyString(colorStr)) {
            // Color.parseColor throws IllegalArgumentException for a format it does not recognise;
            // catching it turns a bad value into null, so binding continues without styling.
            color = try { Color.parseColor(colorStr) } catch (e: IllegalArgumentException) { null }
        }

        if (TextUtilsFrame.isNotEmptyString(text)) {
            holder.textView.text = text
            // Styling happens only for a parsed color; because the luminance test below is
            // strictly greater than 216, a luminance of exactly 216 still gets the tinted chip.
            if (color != null) {
                // Very light track colors get a fixed text color and background instead of a tint
                if (ViewUtils.calculateLuminance(color).compareTo(216) > 0) {
                    holder.textView.setTextColor(ResourceHelper.getColor(R.color.b))
                    holder.textView.setBackgroundResource(R.drawable.f)
                } else {
                    holder.textView.setTextColor(color)
                    // The drawable must be set before the cast below, which expects the view's
                    // background to be a GradientDrawable and would throw ClassCastException
                    // otherwise.
                    holder.textView.setBackgroundResource(R.drawable.e)
                    // Keeps the RGB of the track color but sets its alpha to 38 out of 255, e.g.
                    // 0xFF3366CC becomes 0x263366CC, so the chip fill is a faint version of the
                    // text color.
                    val colorWithAlpha: Int = ColorUtils.setAlphaComponent(color, 38)
                    val background = holder.textView.background as GradientDrawable
                    EventHelper.setGradientIntColor(background, colorWithAlpha)
                }
            }
        } else {
            Logger.error(logTag, "Category text is empty for track with id:" + item?.id)
        }
    }
}
