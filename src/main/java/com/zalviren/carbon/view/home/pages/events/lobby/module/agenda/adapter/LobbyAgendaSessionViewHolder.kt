/*
 * Displays one agenda session card, with its tracks, first speaker, stream buttons, attend state
 * and times. bindSession runs bind, which sets the tracks, speaker, streaming status, joining/add
 * state and the background for a past or upcoming session, and then bindDetails, which sets the
 * title, times and overview. Every view is looked up once, at construction. Each visibility is set
 * on every path, so a recycled card does not keep state from its previous session.
 */
package com.zalviren.carbon.view.home.pages.events.lobby.module.agenda.adapter

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalviren.carbon.R
import com.zalviren.carbon.model.entity.MiniSpeaker
import com.zalviren.carbon.model.entity.Session
import com.zalviren.carbon.provider.helper.ChatHelper
import com.zalviren.carbon.provider.helper.SessionHelper
import com.zalviren.carbon.view.home.pages.events.lobby.module.agenda.adapter.tag.LobbyAgendaSessionTrackAdapter
import com.zalviren.carbon.view.home.pages.events.lobby.module.base.childlist.BaseLobbyChildListViewHolder
import com.bumptech.glide.request.RequestOptions
import com.drarerex.frame.model.AccessibilityImageUrlHolder
import com.drarerex.frame.provider.helper.AccessibilityHelper
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.provider.manager.GlideProvider
import com.drarerex.frame.provider.utils.DateHelper
import com.drarerex.frame.provider.utils.ListUtils
import com.drarerex.frame.provider.utils.TextUtilsFrame

open class LobbyAgendaSessionViewHolder(itemView: View)
    : BaseLobbyChildListViewHolder<Session>(itemView) {

    private val cardContainer: LinearLayout = itemView.findViewById(R.id.h5)

    private val startTimeText: TextView = itemView.findViewById(R.id.lb)
    private val endTimeText: TextView = itemView.findViewById(R.id.Z9)
    private val titleText: TextView = itemView.findViewById(R.id.hb)
    private val overviewText: TextView = itemView.findViewById(R.id.gb)

    private val trackContainer: ConstraintLayout = itemView.findViewById(R.id.o0)
    private val trackList: RecyclerView = itemView.findViewById(R.id.E7)
    private val moreTracksBadge: FrameLayout = itemView.findViewById(R.id.x2)

    private val speakerContainer: LinearLayout = itemView.findViewById(R.id.u5)
    private val speakerImage: ImageView = itemView.findViewById(R.id.X3)
    private val speakerName: TextView = itemView.findViewById(R.id.kb)
    private val moreSpeakersBadge: FrameLayout = itemView.findViewById(R.id.u2)

    /**
     * Public, like viewRecordingButton and liveStreamButton, so the adapter can attach click
     * listeners when it creates the holder.
     */
    val addButton: ImageView = itemView.findViewById(R.id.U3)

    private val joiningProgress: ProgressBar = itemView.findViewById(R.id.T6)
    val viewRecordingButton: FrameLayout = itemView.findViewById(R.id.E2)
    val liveStreamButton: FrameLayout = itemView.findViewById(R.id.J1)
    private val statusContainer: LinearLayout = itemView.findViewById(R.id.i5)


    /**
     * Builds a new layout manager and track adapter on every bind instead of reusing the previous
     * ones.
     */
    private fun setupTrackList(session: Session) {
        val tracks = session.tracks

        if (ListUtils.isNotEmpty(tracks)) {
            trackContainer.visibility = View.VISIBLE

            trackList.layoutManager = LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)
            val adapter = LobbyAgendaSessionTrackAdapter()

            // show at most three tracks, ordered by their order value
            val sortedTracks = tracks.sortedBy { it.orderValue }
                    .take(3)
            adapter.setItems(ArrayList(sortedTracks))

            trackList.adapter = adapter

            // set more tracks badge
            val moreTracks = ListUtils.sizeOf(tracks) > 3
            if (moreTracks) {
                moreTracksBadge.visibility = View.VISIBLE
            } else {
                moreTracksBadge.visibility = View.GONE
            }

        } else {
            trackContainer.visibility = View.GONE
        }

    }

    /**
     * A null session leaves the title, times and overview unchanged.
     */
    private fun bindDetails(session: Session?, timezone: String?) {
        if (session != null) {
            titleText.text = session.name

            // Both times are formatted in the event timezone and always shown here, even when they
            // are equal, unlike the header row.
            val startTimeStr = DateHelper.formatSecondsInZone(session.startTime.toLong(),
                    "h:mm aaa", timezone)
            startTimeText.text = startTimeStr

            val endTimeStr = DateHelper.formatSecondsInZone(session.endTime.toLong(),
                    "h:mm aaa", timezone)
            endTimeText.text = endTimeStr

            // Converting the HTML to plain text first makes the emptiness check below run on the
            // rendered text rather than the raw markup.
            val overview = TextUtilsFrame.fromHtmlWithBreaks(session.overview)
                    .toString()

            // set overview text
            if (TextUtilsFrame.isNotEmptyString(overview)) {
                overviewText.visibility = View.VISIBLE
                overviewText.text = overview
            } else {
                overviewText.visibility = View.GONE
            }
        }
    }

    /**
     * Does not set the title, times or overview; callers need bindSession to fill the whole card.
     */
    override fun bind(session: Session?) {
        if (session != null) {
            setupTrackList(session)

            val speakers = session.miniSpeakers
            bindSpeakers(speakers)

            // streaming statuses
            val isStreaming = SessionHelper.updateStreamButtons(session, liveStreamButton, viewRecordingButton)
            statusContainer.visibility = if (isStreaming) View.VISIBLE else View.GONE

            // update joining/add button
            if (session.isJoining) {
                joiningProgress.visibility = View.VISIBLE
                addButton.visibility = View.INVISIBLE
            } else {
                joiningProgress.visibility = View.INVISIBLE
                addButton.visibility = View.VISIBLE
            }

            // A missing sessionExchange counts as not attending.
            val isAttending = session.sessionExchange?.isAttending ?: false
            // The selected state and the spoken description both follow isAttending, so the icon
            // and the accessibility text agree.
            addButton.isSelected = isAttending
            addButton.contentDescription = if (isAttending)
                ResourceHelper.getString(R.string.m) else ResourceHelper.getString(R.string.i)

            // set card background state
            cardContainer.background = if (session.endTime < ChatHelper.getServerTimeSeconds()) {
                ResourceHelper.getDrawable(R.drawable.d)
            } else {
                ResourceHelper.getDrawable(R.drawable.c)
            }

        } else {
            Logger.debug(tag, "LobbyItemViewHolder.onBind() called with null item.")
        }
    }

    /**
     * bind runs before bindDetails, and both are no-ops apart from logging when the session is
     * null.
     */
    fun bindSession(session: Session?, timezone: String?) {
        bind(session)
        bindDetails(session, timezone)
    }

    fun bindSpeakers(speakerList: List<MiniSpeaker>) {

        // only show the speaker with the lowest order value
        val speaker = speakerList.minByOrNull { it.orderValue }

        if (speaker != null) {
            speakerName.text = speaker.name

            // profile image
            AccessibilityHelper.loadImageWithAltText(speakerImage.context, speakerImage,
                    AccessibilityImageUrlHolder(speaker.pictureUrl, speaker.pictureAltText, speaker.pictureIsDecorative),
                    RequestOptions.placeholderOf(R.drawable.r0),
                    GlideProvider.getDefaultBorderOptions())

            speakerContainer.visibility = View.VISIBLE

            // set additional speakers badge
            if (speakerList.size > 1) {
                moreSpeakersBadge.visibility = View.VISIBLE
            } else {
                moreSpeakersBadge.visibility = View.GONE
            }

        } else {
            speakerContainer.visibility = View.GONE
        }
    }
}
