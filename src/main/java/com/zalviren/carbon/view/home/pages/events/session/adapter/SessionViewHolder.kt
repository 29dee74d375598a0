/*
 * Fills one session row with the date and times in a given timezone, the name, joining progress,
 * attendee count, region, track tags, attending state and a reminder icon. All views are looked up
 * once in init, where the horizontal tag list also gets its own TagAdapter. bind takes the
 * reminder flag from the session's component and bindSession takes it from the caller. Both end in
 * bindDetails, which either sets or hides and clears each view it handles, so a recycled row keeps
 * nothing of its last session there. setDateVisible is set once per holder by the adapter at
 * creation.
 */
package com.zalviren.carbon.view.home.pages.events.session.adapter

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalviren.carbon.R
import com.zalviren.carbon.model.entity.Component
import com.zalviren.carbon.model.entity.Session
import com.zalviren.carbon.model.entity.Track
import com.zalviren.carbon.provider.helper.ReminderHelper
import com.zalviren.carbon.view.home.pages.events.session.adapter.tag.adapter.TagAdapter
import com.drarerex.frame.provider.adapter.viewholder.BaseRecyclerViewHolder
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.provider.utils.DateHelper
import com.drarerex.frame.provider.utils.ListUtils
import com.drarerex.frame.provider.utils.ViewUtils

/**
 * ViewHolder for displaying a [Session] in a list.
 */
class SessionViewHolder(itemView: View) : BaseRecyclerViewHolder(itemView) {

    /**
     * Public so that the adapter can attach the add click listener to it.
     */
    val attendingToggle: ImageView
    val labelView: TextView
    val nameView: TextView
    val headerView: TextView
    val clickableArea: View
    private val dateView: TextView
    private val startTimeView: TextView
    private val endTimeView: TextView
    private val attendeeLayout: LinearLayout
    private val attendeeCountView: TextView

    private val regionLayout: LinearLayout
    private val regionView: TextView
    private val reminderIcon: ImageView
    private val joiningProgress: ProgressBar
    private val tagList: RecyclerView
    private val tagAdapter: TagAdapter<Track>

    init {
        headerView = itemView.findViewById<TextView>(R.id.textHeader)
        labelView = itemView.findViewById<TextView>(R.id.textLabel)
        dateView = itemView.findViewById<TextView>(R.id.textDate)

        clickableArea = itemView.findViewById<View>(R.id.layoutClickable)
        attendingToggle = itemView.findViewById<ImageView>(R.id.imageAttending)
        nameView = itemView.findViewById<TextView>(R.id.textName)
        startTimeView = itemView.findViewById<TextView>(R.id.textStartTime)
        endTimeView = itemView.findViewById<TextView>(R.id.textEndTime)
        attendeeLayout = itemView.findViewById<LinearLayout>(R.id.layoutAttendees)
        attendeeCountView = itemView.findViewById<TextView>(R.id.textAttendeeCount)
        regionLayout = itemView.findViewById<LinearLayout>(R.id.layoutRegion)
        regionView = itemView.findViewById<TextView>(R.id.textRegion)
        reminderIcon = itemView.findViewById<ImageView>(R.id.imageReminder)
        joiningProgress = itemView.findViewById<ProgressBar>(R.id.progressJoining)
        // Customize the behavior of the tag list
        tagList = itemView.findViewById<RecyclerView>(R.id.recyclerTags)
        // One TagAdapter per holder is reused across binds, and updateTags only swaps its items.
        tagAdapter = TagAdapter<Track>()

        val context = itemView.getContext()
        // Horizontal and not reversed, so the tags run in a single row in their list order.
        tagList.setLayoutManager(LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false))
        tagList.setAdapter(tagAdapter)
    }

    /**
     * Updates the tags with the tracks.
     */
    private fun updateTags(tracks: List<Track>) {
        if (ListUtils.isNotEmpty(tracks)) {
            // A new ArrayList is built from tracks, so the tag adapter never holds the session's
            // own list.
            tagAdapter.setItems(ArrayList<Track>(tracks))
            tagList.setVisibility(View.VISIBLE)
        } else {
            tagList.setVisibility(View.GONE)
            // Clears the tags as well as hiding them, so a recycled row keeps none from its
            // previous session.
            tagAdapter.setItems(ArrayList<Track>())
        }
    }

    /**
     * Displays the information of the session.
     */
    fun bind(session: Session, timezone: String?) {
        val component = session.component

        // A null component turns reminders off for this row.
        bindDetails(session, timezone, component, component != null && component.isSessionReminderEnabled)
    }

    /**
     * The component only decides whether participants may be hidden; a null component never hides
     * them on its own.
     */
    fun bindDetails(session: Session, timezone: String?, component: Component?, sessionReminderEnabled: Boolean) {
        // Start and end are second values widened to Long, and the same start time feeds both the
        // date view and the start-time view.
        dateView.setText(DateHelper.formatSecondsInZone(session.getStartTime().toLong(), "MMM d, yyyy", timezone))
        startTimeView.setText(DateHelper.formatSecondsInZone(session.getStartTime().toLong(), "h:mm aaa", timezone))
        endTimeView.setText(DateHelper.formatSecondsInZone(session.getEndTime().toLong(), "h:mm aaa", timezone))

        nameView.setText(session.getName())
        joiningProgress.setVisibility(if (session.isJoining()) View.VISIBLE else View.GONE)


        // Determine whether the session is limited and if we should show the count (non-zero or limited)
        val isSessionLimited = session.isSessionLimited()
        val attendeeCount = session.getAttendeeCount()
        // Example: 0 attendees in an unlimited session gives false and hides the count, while 0 in
        // a limited session still shows it against capacity.
        val showCount = attendeeCount > 0 || isSessionLimited

        // && binds tighter than ||, so the count hides either when a component exists and
        // disallows participants on the agenda, or when there is nothing to show.
        if (component != null && !component.isShowParticipantsOnAgenda || !showCount) {
            attendeeLayout.setVisibility(View.GONE)
            // The text is cleared as well, so a recycled row carries no old count.
            attendeeCountView.setText("")
        } else {
            val capacity = session.getCapacity()
            // Limited sessions show the count together with capacity through the format string,
            // and unlimited ones show the bare number.
            val textRes: String = if (isSessionLimited) ResourceHelper.getFormattedString(
                R.string.attendee_capacity_format,
                attendeeCount.toLong(),
                capacity
            ) else attendeeCount.toString()
            attendeeCountView.setText(textRes)

            // Highlight the count in red when the session is full
            val textColor: Int = if (isSessionLimited && attendeeCount >= capacity) Color.RED else ResourceHelper.getColor(R.color.attendee_count)
            attendeeCountView.setTextColor(textColor)

            attendeeLayout.setVisibility(View.VISIBLE)
        }


        // Bind the region related variables
        val region = session.region
        if (region != null) {
            regionView.setText(region.name)
            regionLayout.setVisibility(View.VISIBLE)
        } else {
            regionLayout.setVisibility(View.GONE)
            // The text is cleared alongside hiding the layout, so no earlier region name remains.
            regionView.setText("")
        }

        // Add the tags
        val tracks = session.tracks
        updateTags(tracks)

        val sessionExchange = session.sessionExchange
        // A session without an exchange counts as not attending.
        val isAttending = if (sessionExchange != null) sessionExchange.isAttending else false

        // The selected state drives the toggle's look, and the content description below matches
        // it for accessibility.
        attendingToggle.setSelected(isAttending)
        attendingToggle.setContentDescription(
            ResourceHelper.getString(if (isAttending) R.string.content_description_attending else R.string.content_description_not_attending)
        )

        val reminderIconRes: Int = ReminderHelper.getReminderIcon(session, isAttending, sessionReminderEnabled)
        // ReminderHelper returns -1 when no icon applies, and the icon is then hidden.
        if (reminderIconRes != -1) {
            reminderIcon.setImageResource(reminderIconRes)
            reminderIcon.setVisibility(View.VISIBLE)
        } else {
            reminderIcon.setVisibility(View.GONE)
        }
    }

    fun bindSession(session: Session, timezone: String?, sessionReminderEnabled: Boolean) {
        // Unlike bind, the reminder flag comes from the caller, while the component, which is
        // still used for the participant rule, comes from the session.
        bindDetails(session, timezone, session.component, sessionReminderEnabled)
    }

    fun setDateVisible(visible: Boolean) {
        ViewUtils.setViewVisible(dateView, visible)
    }
}
