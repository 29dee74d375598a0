/*
 * Shows a sent meeting request as a card three quarters of the window wide. It fills the title,
 * start time, duration and location from the message's meeting. Unlike the incoming card, it has
 * no response buttons and no background switch.
 */
package com.zalviren.carbon.view.home.pages.chatkit.message.holder.meeting.request

import android.view.View
import android.widget.TextView
import com.zalviren.carbon.R
import com.zalviren.carbon.model.chatkit.Message
import com.zalviren.carbon.provider.helper.MeetingHelper
import com.drarerex.frame.provider.utils.DateHelper
import com.stfalcon.chatkit.messages.MessageHolders

class OutgoingMeetingReqViewHolder(itemView: View, payload: Any?)
    : MessageHolders.OutcomingTextMessageViewHolder<Message>(itemView, payload) {

    protected val cardContainer: View = itemView.findViewById(R.id.r0)
    protected val textTitle: TextView = itemView.findViewById(R.id.Qb)
    protected val textDate: TextView = itemView.findViewById(R.id.Ob)
    protected val textDuration: TextView = itemView.findViewById(R.id.B0)
    protected val textLocation: TextView = itemView.findViewById(R.id.E5)

    init {
        // resize card
        cardContainer.layoutParams.apply {
            width = MeetingHelper.windowThreeQuarterWidth
            cardContainer.layoutParams = this
        }
    }

    override fun onBind(message: Message) {
        super.onBind(message)
        val meeting = message.meeting
        textTitle.text = meeting.name
        val timezone = DateHelper.getTimeZoneId()
        // The pattern gives the short weekday, a numeric month/day/two-digit year and 12-hour time
        // with an AM/PM marker, in the zone from getTimeZoneId.
        textDate.text = DateHelper.formatSecondsInZone(
            meeting.getStartTime(),
            "EEE, MM/dd/yy, h:mm aaa",
            timezone
        )
        // The Long multiplication keeps large durations from overflowing Int; for example, 90
        // becomes 5,400,000.
        textDuration.text = DateHelper.durationToText(meeting.duration * 60000L)
        textLocation.text = meeting.location
    }
}
