// Stand-in for the Amazon Chime SDK's CreateMeetingResponse, Meeting and MediaPlacement: the meeting
// half of a join answer, as the server sends it (capitalised names, read by Gson).
package com.amazonaws.services.chime.sdk.meetings.session

data class CreateMeetingResponse(val Meeting: Meeting)

data class Meeting(
    val ExternalMeetingId: String?,
    val MediaPlacement: MediaPlacement,
    val MediaRegion: String,
    val MeetingId: String
)

data class MediaPlacement @JvmOverloads constructor(
    val AudioFallbackUrl: String,
    val AudioHostUrl: String,
    val SignalingUrl: String,
    val TurnControlUrl: String,
    val EventIngestionUrl: String? = null
)
