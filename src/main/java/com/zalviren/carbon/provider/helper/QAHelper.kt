/*
 * Builds Firebase Realtime Database references for Q&A data under the event's node. qaReference
 * addresses a Q&A entry directly by its id. qaReferenceFor chooses a session, live stream or
 * component scope with the same priority that PollingHelper uses.
 */
package com.zalviren.carbon.provider.helper

import com.google.firebase.database.DatabaseReference

object QAHelper {

    /**
     * Yields eventId/qa/qaId, whereas the scoped paths below end in "qa".
     */
    @JvmStatic
    fun qaReference(databaseReferenceEventDependent: DatabaseReference, eventId: Long, qaId: Long): DatabaseReference =
            databaseReferenceEventDependent.child(eventId.toString()).child("qa").child(qaId.toString())

    /**
     * A positive sessionId wins, then a positive liveStreamId, otherwise componentId. For example,
     * a null sessionId, liveStreamId 0, componentId 12 and eventId 3 give 3/component/12/qa.
     */
    @JvmStatic
    fun qaReferenceFor(
            databaseReferenceEventDependent: DatabaseReference,
            eventId: Long, componentId: Long, sessionId: Long?, liveStreamId: Long?,
    ): DatabaseReference =
            if (sessionId != null && sessionId > 0L)
                databaseReferenceEventDependent.child(eventId.toString())
                        .child("session").child(sessionId.toString()).child("qa")
            else if (liveStreamId != null && liveStreamId > 0L)
                databaseReferenceEventDependent.child(eventId.toString())
                        .child("live_stream").child(liveStreamId.toString()).child("qa")
            else
                databaseReferenceEventDependent.child(eventId.toString())
                        .child("component").child(componentId.toString()).child("qa")
}
