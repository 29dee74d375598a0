/*
 * Builds Firebase Realtime Database references for polling data, all under the event's node.
 * pollResultsReference reuses pollingReference's scope choice and appends one child.
 */
package com.zalviren.carbon.provider.helper

import com.google.firebase.database.DatabaseReference

object PollingHelper {

    /**
     * A positive sessionId wins, then a positive liveStreamId, otherwise componentId is used.
     * Null, zero or negative ids count as absent. Example: sessionId 0, liveStreamId 5 and eventId
     * 3 give 3/live_stream/5/polling.
     */
    @JvmStatic
    fun pollingReference(
            databaseReferenceEventDependent: DatabaseReference,
            eventId: Long, componentId: Long, sessionId: Long?, liveStreamId: Long?,
    ): DatabaseReference = if (sessionId != null && sessionId > 0L)
        databaseReferenceEventDependent.child(eventId.toString())
                .child("session").child(sessionId.toString()).child("polling")
    else if (liveStreamId != null && liveStreamId > 0L)
        databaseReferenceEventDependent.child(eventId.toString())
                .child("live_stream").child(liveStreamId.toString()).child("polling")
    else
        databaseReferenceEventDependent.child(eventId.toString())
                .child("component").child(componentId.toString()).child("polling")

    /**
     * Applies the same scope rules and adds "poll_results", for example
     * 3/session/9/polling/poll_results.
     */
    @JvmStatic
    fun pollResultsReference(
            databaseReferenceEventDependent: DatabaseReference,
            eventId: Long, componentId: Long, sessionId: Long?, liveStreamId: Long?,
    ): DatabaseReference = pollingReference(
        databaseReferenceEventDependent, eventId, componentId, sessionId, liveStreamId
    ).child("poll_results")

}
