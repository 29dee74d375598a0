/*
 * Parses the join payload into two Chime SDK objects nested one level down, under JoinInfo. Each
 * field carries the same capitalized key for Gson and for Moshi, so either parser maps the body
 * the same way. A missing key leaves its getter returning null.
 */
package com.zalviren.carbon.model.response;

import com.amazonaws.services.chime.sdk.meetings.session.CreateAttendeeResponse;
import com.amazonaws.services.chime.sdk.meetings.session.CreateMeetingResponse;
import com.google.gson.annotations.SerializedName;
import com.squareup.moshi.Json;

/**
 * The video-chat provider's join data: the Chime meeting and the attendee joining it.
 */
public class JoinMeetingResponse {

    @SerializedName("JoinInfo")
    @Json(name = "JoinInfo")
    private JoinInfo joinInfo;

    public JoinInfo getJoinInfo() {
        return joinInfo;
    }

    /**
     * Static, so either parser can create it without an enclosing JoinMeetingResponse instance.
     */
    public static class JoinInfo {

        @SerializedName("Meeting")
        @Json(name = "Meeting")
        private CreateMeetingResponse meetingResponse;

        @SerializedName("Attendee")
        @Json(name = "Attendee")
        private CreateAttendeeResponse attendeeResponse;

        public CreateMeetingResponse getMeetingResponse() {
            return meetingResponse;
        }

        public CreateAttendeeResponse getAttendeeResponse() {
            return attendeeResponse;
        }
    }
}
