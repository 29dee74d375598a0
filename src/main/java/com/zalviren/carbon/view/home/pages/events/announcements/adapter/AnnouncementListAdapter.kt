/*
 * Backs a list of announcements, where each item's link-target state from EventHelper picks one of
 * two row configurations when the row holder is created. Because RecyclerView reuses holders only
 * within the same view type, the click handler, background and icon set in createItemViewHolder
 * stay correct for every item later bound to that holder. Binding fills in the title, the body
 * rendered from HTML with line breaks, and the post time formatted in the adapter's timezone. Each
 * bind also reports the announcement to telemetry.
 */
package com.zalviren.carbon.view.home.pages.events.announcements.adapter

import android.view.View
import android.view.ViewGroup
import com.zalviren.carbon.R
import com.zalviren.carbon.model.entity.Announcement
import com.zalviren.carbon.provider.helper.EventHelper
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.provider.utils.DateHelper
import com.drarerex.frame.provider.utils.ListUtils
import com.drarerex.frame.provider.utils.TextUtilsFrame

class AnnouncementListAdapter(
    itemClickListener: BaseRecyclerAdapter.ItemClickListener<Announcement>,
    private val timezone: String,
    private val telemetry: CarbonTelemetryListener
) : BaseRecyclerAdapter<Announcement, AnnouncementViewHolder>() {

    /**
     * Assigned in the init block from the constructor parameter of the same name, and attached
     * only to rows of view type 1.
     */
    private val itemClickListener: BaseRecyclerAdapter.ItemClickListener<Announcement>

    override fun createItemViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): AnnouncementViewHolder {
        val itemView: View = inflateItemView(parent, R.layout.item_announcement)
        val holder = AnnouncementViewHolder(itemView)
        // View type 1 is a clickable announcement
        if (viewType == 1) {
            // The click listener gets the adapter's items so it can hand the clicked announcement
            // to itemClickListener.
            ListUtils.setClickListener(holder.itemView, holder, itemClickListener, items)
            holder.itemView.background = ResourceHelper.getDrawable(R.drawable.bg_selectable_item)
        } else {
            holder.itemView.setOnClickListener(null)
            holder.itemView.setBackgroundColor(ResourceHelper.getColor(R.color.announcement_background))
        }
        // The trailing icon appears only on clickable rows, so it marks which announcements open
        // something.
        holder.icon.setVisibility(if (viewType == 1) View.VISIBLE else View.GONE)
        return holder
    }

    override fun getItemViewType(position: Int): Int {
        // Any state other than 1 falls into the non-clickable branch of createItemViewHolder.
        return EventHelper.getLinkTargetState(items[position])
    }

    /**
     * Telemetry is sent on every bind, not once per announcement, so a row scrolled out and back
     * into view is tracked again.
     */
    override fun onBindViewHolder(holder: AnnouncementViewHolder, position: Int) {
        Logger.debugLocal(
            logTag,
            "onBindViewHolder() called with: holder = [$holder], position = [$position]"
        )

        // Bind entry
        val item: Announcement = items[position]!!

        // Send telemetry
        telemetry.trackAnnouncement(item)

        // Set title text
        holder.textTitle.setText(item.title)

        // Set body text
        holder.textBody.setText(TextUtilsFrame.fromHtmlWithBreaks(item.body))

        // Set timestamp
        val date: String = DateHelper.formatSecondsInZone(item.postTime.toLong(), "EEEE, h:mm aaa", timezone)
        // postTime is converted to Long and formatted with the pattern "EEEE, h:mm aaa", that is,
        // weekday, hour, minute and AM/PM marker, in the timezone the adapter was built with
        // rather than the device's.
        holder.textDate.setText(date)
    }

    init {
        this.itemClickListener = itemClickListener
    }
}
