/*
 * Builds Firebase references under a given parent: first the child named by the id's decimal
 * string, then its "video_room" or "video_room_detail" child, so id 42 gives parent/42/video_room.
 */
package com.zalviren.carbon.provider.helper

import com.google.firebase.database.DatabaseReference

object VideoRoomHelper {

    fun getVideoRoomRef(databaseReferenceEventDependent: DatabaseReference, id: Long) =
        databaseReferenceEventDependent.child(id.toString()).child("video_room")

    fun getVideoRoomDetailRef(databaseReferenceEventDependent: DatabaseReference, id: Long) =
        databaseReferenceEventDependent.child(id.toString()).child("video_room_detail")
}
