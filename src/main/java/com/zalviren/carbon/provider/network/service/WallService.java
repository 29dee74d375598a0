/*
 * Declares the Retrofit endpoints for a component's wall of posts: creating, liking, deleting and
 * reporting posts, adding and deleting comments, and loading comments and attendee lists from URLs
 * the caller supplies. The post and comment operations fill the event, component and post ids into
 * the path. Results arrive through RxJava 3 Observables.
 */
package com.zalviren.carbon.provider.network.service;

import com.zalviren.carbon.model.entity.jsonapi.CommentJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.MiniAttendeeJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.PostJsonApi;
import com.zalviren.carbon.model.request.CommentRequest;
import com.zalviren.carbon.model.request.LikeRequest;
import com.zalviren.carbon.model.request.PostCreateRequest;
import com.zalviren.carbon.model.response.CarbonArrayDocument;
import com.zalviren.carbon.model.response.CarbonBaseDocumentResponse;
import com.zalviren.carbon.model.response.CarbonObjectDocument;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Url;

public interface WallService {

    /**
     * The single String argument becomes the full request URL rather than a path segment, so the
     * caller must pass a built URL, not a bare id.
     */
    @GET
    Observable<CarbonArrayDocument<CommentJsonApi>> fetchComments(@Url String postId);

    @POST("v1/events/{event_id}/components/{component_id}/posts")
    Observable<CarbonObjectDocument<PostJsonApi>> createPost(
            @Path("event_id") long eventId,
            @Path("component_id") long componentId,
            @Body PostCreateRequest request
    );

    /**
     * Liking answers with the whole post document rather than a record of the like.
     */
    @POST("v1/events/{event_id}/components/{component_id}/posts/{post_id}/likes")
    Observable<CarbonObjectDocument<PostJsonApi>> likePost(
            @Path("event_id") long eventId,
            @Path("component_id") long componentId,
            @Path("post_id") long postId,
            @Body LikeRequest request
    );

    @DELETE("v1/events/{event_id}/components/{component_id}/posts/{post_id}")
    Observable<CarbonBaseDocumentResponse> deletePost(
            @Path("event_id") long eventId,
            @Path("component_id") long componentId,
            @Path("post_id") long postId
    );

    @POST("v1/events/{event_id}/components/{component_id}/posts/{post_id}/comments")
    Observable<CarbonObjectDocument<CommentJsonApi>> addComment(
            @Path("event_id") long eventId,
            @Path("component_id") long componentId,
            @Path("post_id") long postId,
            @Body CommentRequest request
    );

    /**
     * Deleting a comment answers with a post document, not a comment document or a base response.
     */
    @DELETE("v1/events/{event_id}/components/{component_id}/posts/{post_id}/comments/{comment_id}")
    Observable<CarbonObjectDocument<PostJsonApi>> deleteComment(
            @Path("event_id") long eventId,
            @Path("component_id") long componentId,
            @Path("post_id") long postId,
            @Path("comment_id") long commentId
    );

    /**
     * Reporting sends no body and reads back only the base document.
     */
    @POST("v1/events/{event_id}/components/{component_id}/posts/{post_id}/reports")
    Observable<CarbonBaseDocumentResponse> reportPost(
            @Path("event_id") long eventId,
            @Path("component_id") long componentId,
            @Path("post_id") long postId
    );

    /**
     * Like fetchComments, this takes a whole URL from the caller, and the reply is an array of
     * mini attendee records.
     */
    @GET
    Observable<CarbonArrayDocument<MiniAttendeeJsonApi>> fetchMiniAttendees(@Url String url);
}
