/*
 * Declares Retrofit POST endpoints for video chats, each emitting a CarbonObjectDocument through
 * an RxJava Observable. Joining works either by chat id or by a room nested under an event and
 * component, and both yield the same join entity; creating a chat sends a request body and returns
 * the chat.
 */
package com.zalviren.carbon.provider.network.service

import com.zalviren.carbon.model.entity.jsonapi.JoinVideoChatJsonApi
import com.zalviren.carbon.model.entity.jsonapi.VideoChatJsonApi
import com.zalviren.carbon.model.request.SendVideoChatRequest
import com.zalviren.carbon.model.response.CarbonObjectDocument

import io.reactivex.rxjava3.core.Observable

import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface VideoChatService {

    @POST("v1/video_chats/{id}/join")
    fun joinVideoChat(
        @Path("id") videoChatId: Long
    ): Observable<CarbonObjectDocument<JoinVideoChatJsonApi>>

    /**
     * The three path ids fill the nested URL in the order event, component, room, and none of them
     * is optional.
     */
    @POST("v1/events/{event_id}/components/{component_id}/video_rooms/{video_room_id}/join")
    fun joinVideoRoom(
        @Path("event_id") eventId: Long,
        @Path("component_id") componentId: Long,
        @Path("video_room_id") videoRoomId: Long
    ): Observable<CarbonObjectDocument<JoinVideoChatJsonApi>>

    @POST("v1/video_chats")
    fun createVideoChat(
        @Body body: SendVideoChatRequest
    ): Observable<CarbonObjectDocument<VideoChatJsonApi>>
}
