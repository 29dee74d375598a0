/*
 * Models one meeting attendee in the video chat grid, joining Chime attendee and tile data with
 * user info, cell layout and per-participant settings. compareTo ranks content shares, the current
 * user and moderators ahead of others, then orders by timestamp. Equality and hashing use only
 * attendeeId, so hashed collections hold one entry per attendee.
 */
package com.zalviren.carbon.model.entity

import com.amazonaws.services.chime.sdk.meetings.audiovideo.AttendeeInfo
import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.VideoTileState
import com.amazonaws.services.chime.sdk.meetings.utils.ModalityType
import com.zalviren.carbon.model.base.VideoChatParticipantModel
import com.zalviren.carbon.view.videochat.base.grid.delegation.VideoChatCallback
import com.drarerex.frame.model.SelectionItemCallback

class VideoChatParticipant(
    var attendeeId: String,
    var attendeeInfo: AttendeeInfo? = null,
    var tileState: VideoTileState? = null,
    var user: VideoChatUser? = null,
    var timestamp: Long = -1L,
    var videoChatCallback: VideoChatCallback? = null,
    private var isHighlighted: Boolean = false,
    private var isHighlightActionActive: Boolean = true,
    private var videoChatCell: VideoChatCell = VideoChatCell(),
    private var participantSettings: ParticipantSettings = ParticipantSettings()
) : Comparable<VideoChatParticipant>, VideoChatParticipantModel, SelectionItemCallback {

    // Content shares first, then the current user, then moderators, then by timestamp
    override fun compareTo(other: VideoChatParticipant): Int {
        // Each pair of branches settles one rank in order, so a content share sorts before the
        // current user even if both flags are set; if no rank differs, timestamps 5 and 9 put the
        // 5 first.
        return when {
            other.isContentActive() && !isContentActive() -> 1
            isContentActive() && !other.isContentActive() -> -1
            other.isCurrentUser() && !isCurrentUser() -> 1
            isCurrentUser() && !other.isCurrentUser() -> -1
            other.isModerator() && !isModerator() -> 1
            isModerator() && !other.isModerator() -> -1
            else -> timestamp.compareTo(other.timestamp)
        }
    }

    /**
     * Tile, user and settings changes don't affect equality; hashCode below agrees by hashing the
     * same id.
     */
    override fun equals(other: Any?): Boolean {
        return other is VideoChatParticipant && other.attendeeId == attendeeId
    }

    /**
     * The size and dummy accessors forward to videoChatCell, and the role, mirror and mute
     * accessors to participantSettings; each default argument gives a participant its own fresh
     * instance.
     */
    override fun getCellHeight() = videoChatCell.height

    override fun getCellWidth() = videoChatCell.width

    override fun hashCode(): Int {
        return attendeeId.hashCode()
    }

    override fun isContentActive(): Boolean {
        // A bound tile's content flag wins; with no tile, the attendee id is checked for the
        // Content modality value.
        return tileState?.isContent ?: attendeeId.contains(ModalityType.Content.value)
    }

    override fun isCurrentUser() = participantSettings.isCurrentUser

    override fun isDummy() = videoChatCell.isDummy

    override fun isMirrored() = participantSettings.isMirrored

    override fun isModerator() = participantSettings.isModerator

    /**
     * A content share always reports muted, whatever its own muted setting says.
     */
    override fun isMuted() = participantSettings.isMuted || isContentActive()

    override fun isScreenShareDummy() = videoChatCell.isScreenShareDummy

    /**
     * Selection maps onto isHighlighted, while isHighlightActionActive tracks whether selecting is
     * enabled at all.
     */
    override fun isSelected(): Boolean = isHighlighted

    override fun isSelectionActive(): Boolean = isHighlightActionActive

    override fun setCellHeight(height: Int) {
        videoChatCell.height = height
    }

    override fun setCellWidth(width: Int) {
        videoChatCell.width = width
    }

    override fun setCurrentUser(isCurrentUser: Boolean) {
        participantSettings.isCurrentUser = isCurrentUser
    }

    override fun setDummy(isDummy: Boolean) {
        videoChatCell.isDummy = isDummy
    }

    override fun setMirrored(isMirrored: Boolean) {
        participantSettings.isMirrored = isMirrored
    }

    override fun setModerator(isModerator: Boolean) {
        participantSettings.isModerator = isModerator
    }

    override fun setMuted(isMuted: Boolean) {
        participantSettings.isMuted = isMuted
    }

    override fun setScreenShareDummy(isScreenShareDummy: Boolean) {
        videoChatCell.isScreenShareDummy = isScreenShareDummy
    }

    override fun setSelected(selected: Boolean) {
        isHighlighted = selected
    }

    /**
     * Unlike the neighbouring setters, this one overrides nothing.
     */
    fun setSelectionActive(selectionActive: Boolean) {
        isHighlightActionActive = selectionActive
    }

    /**
     * Labels itself MeetingParticipant and prints every field, including the callback.
     */
    override fun toString(): String {
        return "MeetingParticipant(attendeeId='$attendeeId', attendeeInfo=$attendeeInfo, " +
                "tileState=${tileState?.toString()}, user=$user, timestamp=$timestamp, " +
                "videoChatCell=$videoChatCell, participantSettings=$participantSettings, " +
                "isHighlighted=$isHighlighted, isHighlightActionActive=$isHighlightActionActive, " +
                "videoChatCallback=$videoChatCallback)"
    }

}
