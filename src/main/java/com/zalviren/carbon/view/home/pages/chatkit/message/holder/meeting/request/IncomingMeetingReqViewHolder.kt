/*
 * Shows a received meeting request as a card three quarters of the window wide, with title, start
 * time, duration and location. onBind picks the card background and the button visibility from
 * whether the meeting has been responded to. It formats the start time in the zone that DateHelper
 * reports.
 */
package com.zalviren.carbon.view.home.pages.chatkit.message.holder.meeting.request

import android.view.View
import android.widget.TextView
import com.zalviren.carbon.R
import com.zalviren.carbon.model.chatkit.Message
import com.zalviren.carbon.provider.helper.MeetingHelper
import com.drarerex.frame.provider.utils.DateHelper
import com.stfalcon.chatkit.messages.MessageHolders

class IncomingMeetingReqViewHolder(itemView: View, payload: Any?)
    : MessageHolders.IncomingTextMessageViewHolder<Message>(itemView, payload) {

    private val cardContainer: View = itemView.findViewById(R.id.r0)
    private val textTitle: TextView = itemView.findViewById(R.id.Qb)
    private val textDate: TextView = itemView.findViewById(R.id.Ob)
    private val textDuration: TextView = itemView.findViewById(R.id.B0)
    private val textLocation: TextView = itemView.findViewById(R.id.E5)

    private val acceptButton: View = itemView.findViewById(R.id.a)
    private val declineButton: View = itemView.findViewById(R.id.u0)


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
        cardContainer.setBackgroundResource(if (meeting.isResponded) R.drawable.j else R.drawable.m)
        // Accept and decline follow one rule: both are hidden once the meeting is responded to,
        // and both are visible before that.
        acceptButton.visibility = if (meeting.isResponded) View.GONE else View.VISIBLE
        declineButton.visibility = if (!meeting.isResponded) View.VISIBLE else View.GONE

        val timezone = DateHelper.getTimeZoneId()
        textDate.text = DateHelper.formatSecondsInZone(
            meeting.getStartTime(),
            "EEE, MM/dd/yy, h:mm aaa",
            timezone
        )

        // Scaled by 60000 as a Long, reading duration as minutes and passing milliseconds without
        // Int overflow; for example, 45 becomes 2,700,000.
        textDuration.text = DateHelper.durationToText(meeting.duration * 60000L)
        textLocation.text = meeting.location
    }
}
