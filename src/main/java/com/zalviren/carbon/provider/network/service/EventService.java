/*
 * Declares the Retrofit endpoints for events: attendees, event search and joining, components and
 * their content (maps, announcements, polls, Q&A, posts, streams, social accounts, video rooms),
 * plus app review and version checks. Every method returns an RxJava Observable that performs one
 * HTTP request per subscription. Most paths nest as
 * v1/events/{event_id}/components/{component_id}/..., so callers need both ids. The @Url methods
 * instead take a ready link chosen by the caller. Each reply is parsed into whichever document
 * type its method declares.
 */
package com.zalviren.carbon.provider.network.service;

import com.zalviren.carbon.model.entity.jsonapi.AnnouncementJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.AttendeeJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.BannerJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.ComponentJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.ConsentActionButtonSettingsJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.EventJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.ItemExchangeJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.ItemJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.LiveStreamJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.LobbyBlockContentJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.LobbyBlockJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.MapJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.MidiEventJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.PollAnswerJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.PollJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.PostJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.QrItemJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.QuestionAndAnswerJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.QuestionJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.RegionJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.RoomJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.SessionExchangeJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.SessionJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.SocialAccountJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.StreamSseTokenJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.VersionCheckJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.VideoRoomJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.WallAttendeeSpecificJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.WatcherJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.WebItemJsonApi;
import com.zalviren.carbon.model.request.ContactPlannerRequest;
import com.zalviren.carbon.model.request.JoinEventRequest;
import com.zalviren.carbon.model.request.QARequest;
import com.zalviren.carbon.model.request.ReviewRequest;
import com.zalviren.carbon.model.request.RoomRequest;
import com.zalviren.carbon.model.request.VotePollRequest;
import com.zalviren.carbon.model.request.WatcherRequest;
import com.zalviren.carbon.model.response.CarbonArrayDocument;
import com.zalviren.carbon.model.response.CarbonBaseDocumentResponse;
import com.zalviren.carbon.model.response.CarbonObjectDocument;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface EventService {
    /**
     * The literal segment me stands where getAttendee puts a numeric id, so no attendee id is
     * passed and which attendee is meant is left to the server.
     */
    @GET("v1/events/{event_id}/attendees/me")
    Observable<CarbonObjectDocument<AttendeeJsonApi>> getMyAttendee(@Path("event_id") long eventId);

    @GET("v1/events/{event_id}/attendees/{attendee_id}")
    Observable<CarbonObjectDocument<AttendeeJsonApi>> getAttendee(@Path("event_id") long eventId, @Path("attendee_id")long attendeeID);

    /**
     * Two access-attempt calls: this one scopes by event id in the path, and the next takes no
     * parameters. Both are typed as CarbonBaseDocumentResponse with no resource type, so no model
     * is parsed from the body.
     */
    @GET("v1/events/access_attempts/{event_id}")
    Observable<CarbonBaseDocumentResponse> getEventAccessAttempts(@Path("event_id") long eventId);

    @GET("v1/events/access_attempts")
    Observable<CarbonBaseDocumentResponse> getAccessAttempts();

    @GET("v1/events/{event_id}")
    Observable<CarbonObjectDocument<EventJsonApi>> getEvent(@Path("event_id") long eventId);

    @GET
    Observable<CarbonArrayDocument<EventJsonApi>> searchEvents(@Url String link, @Query("query") String query, @Query("search_type") String searchType);

    /**
     * Sends the access code as a query parameter on the fixed search path. The result is an array
     * document even for one code, so callers must handle zero or several matches.
     */
    @GET("v1/events/search")
    Observable<CarbonArrayDocument<EventJsonApi>> searchEventsByAccessCode(@Query("access_code") String accessCode);

    @POST("v1/events/{id}/attendees")
    Observable<CarbonObjectDocument<AttendeeJsonApi>> joinEvent(@Path("id") long eventId, @Body JoinEventRequest body);

    /**
     * Filters are appended to the link as query parameters. Keywords go to
     * filter[lexemes_has_every_term], group ids go as one caller-joined string to
     * filter[group_ids_overlaps], and sort and is_favorite follow. Any argument passed as null,
     * including the boxed Boolean, is omitted, so a caller can apply any subset of filters.
     */
    @GET
    Observable<CarbonArrayDocument<AttendeeJsonApi>> searchAttendees(@Url String link,
                                                                     @Query(value = "filter[lexemes_has_every_term]") String searchKeywords,
                                                                     @Query(value = "filter[group_ids_overlaps]") String groupIds,
                                                                     @Query("sort") String sort,
                                                                     @Query("is_favorite") Boolean isFavorite);

    /**
     * Components are listed per event. A component's id is the second path parameter for many of
     * the calls below.
     */
    @GET("v1/events/{event_id}/components")
    Observable<CarbonArrayDocument<ComponentJsonApi>> getComponents(@Path("event_id") long eventId);

    @GET("v1/events/{event_id}/components/{component_id}")
    Observable<CarbonObjectDocument<ComponentJsonApi>> getComponent(@Path("event_id") long eventId, @Path("component_id") long componentId);

    /**
     * Banners and regions follow the same list-then-single pattern. The list call takes only the
     * event id, and the single call adds the item id as a further path segment.
     */
    @GET("v1/events/{event_id}/banners")
    Observable<CarbonArrayDocument<BannerJsonApi>> getEventBanners(@Path("event_id") long eventId);

    @GET("v1/events/{event_id}/banners/{banner_id}")
    Observable<CarbonObjectDocument<BannerJsonApi>> getBanner(@Path("event_id") long eventId, @Path("banner_id") long bannerId);

    @GET("v1/events/{event_id}/regions")
    Observable<CarbonArrayDocument<RegionJsonApi>> getRegions(@Path("event_id") long eventId);

    @GET("v1/events/{event_id}/regions/{region_id}")
    Observable<CarbonObjectDocument<RegionJsonApi>> getRegion(@Path("event_id") long eventId, @Path("region_id") long regionId);

    /**
     * Maps sit under a component, so its id is needed as well. getEventMap adds the map id in the
     * {id} segment.
     */
    @GET("v1/events/{event_id}/components/{component_id}/maps")
    Observable<CarbonArrayDocument<MapJsonApi>> getMaps(@Path("event_id") long eventId, @Path("component_id") long componentId);

    @GET("v1/events/{event_id}/components/{component_id}/maps/{id}")
    Observable<CarbonObjectDocument<MapJsonApi>> getEventMap(@Path("event_id") long eventId,
                                                             @Path("component_id") long componentId,
                                                             @Path("id") long id);

    /**
     * Returns one web item per component rather than a list, so the path carries no item id.
     */
    @GET("v1/events/{event_id}/components/{component_id}/web_item")
    Observable<CarbonObjectDocument<WebItemJsonApi>> getWebItem(@Path("event_id") long eventId, @Path("component_id") long componentId);

    @GET("v1/events/{event_id}/components/{component_id}/announcements")
    Observable<CarbonArrayDocument<AnnouncementJsonApi>> getAnnouncements(@Path("event_id") long eventId, @Path("component_id") long componentId);

    @GET("v1/events/{event_id}/components/{component_id}/announcements/{id}")
    Observable<CarbonObjectDocument<AnnouncementJsonApi>> getAnnouncement(
            @Path("event_id") long eventId,
            @Path("component_id") long componentId,
            @Path("id") long id);

    /**
     * Polls exist under three parents, each with list, single, vote and answers calls. A session
     * parent needs event, component and session ids. A live stream parent uses the live stream id
     * in place of the session id. A polling item parent uses the fixed polling_item segment and no
     * third id. Pick the family matching the poll's parent, since each path encodes it.
     */
    @GET("v1/events/{event_id}/components/{component_id}/sessions/{session_id}/polls")
    Observable<CarbonArrayDocument<PollJsonApi>> getSessionPolls(@Path("event_id") long eventId,
                                                                 @Path("component_id") long componentId,
                                                                 @Path("session_id") long sessionId);

    /**
     * Both session fetches are GETs against a caller-provided URL with nothing added, so the
     * result depends entirely on the link passed. Absolute links replace the base URL, and
     * relative ones resolve against it.
     */
    @GET
    Observable<CarbonArrayDocument<SessionJsonApi>> getSessionsByUrl(@Url String url);

    @GET
    Observable<CarbonArrayDocument<SessionJsonApi>> getSessionsByLink(@Url String link);

    @GET("v1/events/{event_id}/components/{component_id}/sessions/{session_id}/polls/{poll_id}")
    Observable<CarbonObjectDocument<PollJsonApi>> getSessionPoll(@Path("event_id") long eventId,
                                                                 @Path("component_id") long componentId,
                                                                 @Path("session_id") long sessionId,
                                                                 @Path("poll_id") long pollId);

    @POST("v1/events/{event_id}/components/{component_id}/sessions/{session_id}/polls/{poll_id}/vote")
    Observable<CarbonObjectDocument<PollJsonApi>> voteSessionPoll(@Body VotePollRequest votePollRequest,
                                                                  @Path("event_id") long eventId,
                                                                  @Path("component_id") long componentId,
                                                                  @Path("session_id") long sessionId,
                                                                  @Path("poll_id") long pollId);

    @GET("v1/events/{event_id}/components/{component_id}/polling_item/polls/{poll_id}")
    Observable<CarbonObjectDocument<PollJsonApi>> getPollingItemPoll(@Path("event_id") long eventId,
                                                                     @Path("component_id") long componentId,
                                                                     @Path("poll_id") long pollId);

    @POST("v1/events/{event_id}/components/{component_id}/polling_item/polls/{poll_id}/vote")
    Observable<CarbonObjectDocument<PollJsonApi>> votePollingItemPoll(@Body VotePollRequest votePollRequest,
                                                                      @Path("event_id") long eventId,
                                                                      @Path("component_id") long componentId,
                                                                      @Path("poll_id") long pollId);

    @GET("v1/events/{event_id}/components/{component_id}/live_streams/{live_stream_id}/polls")
    Observable<CarbonArrayDocument<PollJsonApi>> getLiveStreamPolls(@Path("event_id") long eventId,
                                                                    @Path("component_id") long componentId,
                                                                    @Path("live_stream_id") long liveStreamId);

    @GET("v1/events/{event_id}/components/{component_id}/live_streams/{live_stream_id}/polls/{poll_id}")
    Observable<CarbonObjectDocument<PollJsonApi>> getLiveStreamPoll(@Path("event_id") long eventId,
                                                                    @Path("component_id") long componentId,
                                                                    @Path("live_stream_id") long liveStreamId,
                                                                    @Path("poll_id") long pollId);

    @GET("v1/events/{event_id}/components/{component_id}/polling_item/polls")
    Observable<CarbonArrayDocument<PollJsonApi>> getPollingItemPolls(@Path("event_id") long eventId,
                                                                     @Path("component_id") long componentId);

    @POST("v1/events/{event_id}/components/{component_id}/live_streams/{live_stream_id}/polls/{poll_id}/vote")
    Observable<CarbonObjectDocument<PollJsonApi>> voteLiveStreamPoll(@Body VotePollRequest votePollRequest,
                                                                     @Path("event_id") long eventId,
                                                                     @Path("component_id") long componentId,
                                                                     @Path("live_stream_id") long liveStreamId,
                                                                     @Path("poll_id") long pollId);

    /**
     * Answers are fetched for all polls under the polling item at once, since this path has no
     * poll id.
     */
    @GET("v1/events/{event_id}/components/{component_id}/polling_item/polls/answers")
    Observable<CarbonArrayDocument<PollAnswerJsonApi>> getPollingItemAnswers(@Path("event_id") long eventId,
                                                                             @Path("component_id") long componentId);

    @GET("v1/events/{event_id}/components/{component_id}/sessions/{session_id}/polls/answers")
    Observable<CarbonArrayDocument<PollAnswerJsonApi>> getSessionPollAnswers(@Path("event_id") long eventId,
                                                                    @Path("component_id") long componentId,
                                                                    @Path("session_id") long sessionId);

    @POST("v1/events/{eventId}/contact_planner")
    Observable<CarbonBaseDocumentResponse> contactPlanner(@Path("eventId") long eventId,
                                                          @Body ContactPlannerRequest contactPlannerRequest);

    @GET("v1/events/{event_id}/components/{component_id}/qr")
    Observable<CarbonObjectDocument<QrItemJsonApi>> getQrItem(@Path("event_id") long eventId, @Path("component_id") long componentId);

    @GET
    Observable<CarbonArrayDocument<ItemJsonApi>> getItemsByUrl(@Url String url);

    @GET
    Observable<CarbonArrayDocument<ItemJsonApi>> getItemsByLink(@Url String link);

    @GET
    Observable<CarbonArrayDocument<PostJsonApi>> getPostsByUrl(@Url String url);

    @GET("v1/events/{event_id}/components/{component_id}/posts/{post_id}")
    Observable<CarbonObjectDocument<PostJsonApi>> getPost(@Path("event_id") long eventId, @Path("component_id") long componentId, @Path("post_id") long postId);

    @GET
    Observable<CarbonArrayDocument<MidiEventJsonApi>> getMidiEventsFromLink(@Url String link);

    @GET
    Observable<CarbonArrayDocument<MidiEventJsonApi>> getMidiEventsFromUrl(@Url String url);

    /**
     * Returns one live stream document for a component through the singular live_stream segment.
     * The poll and Q&A calls instead use live_streams/{live_stream_id}.
     */
    @GET("v1/events/{event_id}/components/{component_id}/live_stream")
    Observable<CarbonObjectDocument<LiveStreamJsonApi>> getLiveStream(@Path("event_id") long eventId, @Path("component_id") long componentId);

    @POST("v1/events/{event_id}/streams/watch")
    Observable<CarbonObjectDocument<WatcherJsonApi>> watchEventStream(@Path("event_id") long eventId, @Body WatcherRequest body);

    /**
     * Lobby blocks and their contents can only be fetched through links supplied by the caller,
     * because no fixed lobby path is declared here.
     */
    @GET
    Observable<CarbonArrayDocument<LobbyBlockJsonApi>> getLobbyBlocksByUrl(@Url String url);

    @GET
    Observable<CarbonArrayDocument<LobbyBlockContentJsonApi>> getLobbyBlockContentsByUrl(@Url String url);

    /**
     * Question-and-answer mirrors the poll layout with three parents: the qa_item component
     * itself, a session or a live stream. Each parent has a GET of the whole Q&A document, a POST
     * that sends a QARequest and is parsed as a question document, and a GET of one question by
     * id.
     */
    @GET("v1/events/{event_id}/components/{component_id}/qa_item/question_and_answer")
    Observable<CarbonObjectDocument<QuestionAndAnswerJsonApi>> getQaItemQuestionAndAnswer(@Path("event_id") long eventId,
                                                                                          @Path("component_id") long componentId);

    @POST("v1/events/{event_id}/components/{component_id}/qa_item/question_and_answer/questions")
    Observable<CarbonObjectDocument<QuestionJsonApi>> postQaItemQuestion(@Path("event_id") long eventId,
                                                                         @Path("component_id") long componentId,
                                                                         @Body QARequest qaRequest);

    @GET("v1/events/{event_id}/components/{component_id}/qa_item/question_and_answer/questions/{id}")
    Observable<CarbonObjectDocument<QuestionJsonApi>> getQaItemQuestion(@Path("event_id") long eventId,
                                                                        @Path("component_id") long componentId,
                                                                        @Path("id") long questionId);

    /**
     * Fetches a list of questions from a caller-provided link, since no fixed questions-list path
     * is declared.
     */
    @GET
    Observable<CarbonArrayDocument<QuestionJsonApi>> getQuestionsByUrl(@Url String url);

    @GET("v1/events/{event_id}/components/{component_id}/sessions/{session_id}/question_and_answer/questions/{id}")
    Observable<CarbonObjectDocument<QuestionJsonApi>> getSessionQuestion(@Path("event_id") long eventId,
                                                                         @Path("component_id") long componentId,
                                                                         @Path("session_id") long sessionId,
                                                                         @Path("id") long questionId);

    @GET("v1/events/{event_id}/components/{component_id}/live_streams/{live_stream_id}/question_and_answer/questions/{id}")
    Observable<CarbonObjectDocument<QuestionJsonApi>> getLiveStreamQuestion(@Path("event_id") long eventId,
                                                                         @Path("component_id") long componentId,
                                                                         @Path("live_stream_id") long liveStreamId,
                                                                         @Path("id") long questionId);

    @GET("v1/events/{event_id}/components/{component_id}/sessions/{session_id}/question_and_answer")
    Observable<CarbonObjectDocument<QuestionAndAnswerJsonApi>> getSessionQuestionAndAnswer(@Path("event_id") long eventId,
                                                                                      @Path("component_id") long componentId,
                                                                                      @Path("session_id") long sessionId);

    @GET("v1/events/{event_id}/components/{component_id}/live_streams/{live_stream_id}/question_and_answer")
    Observable<CarbonObjectDocument<QuestionAndAnswerJsonApi>> getLiveStreamQuestionAndAnswer(@Path("event_id") long eventId,
                                                                                      @Path("component_id") long componentId,
                                                                                      @Path("live_stream_id") long liveStreamId);

    @POST("v1/events/{event_id}/components/{component_id}/sessions/{session_id}/question_and_answer/questions")
    Observable<CarbonObjectDocument<QuestionJsonApi>> postSessionQuestion(@Path("event_id") long eventId,
                                                                          @Path("component_id") long componentId,
                                                                          @Path("session_id") long sessionId,
                                                                          @Body QARequest qaRequest);

    @POST("v1/events/{event_id}/components/{component_id}/live_streams/{live_stream_id}/question_and_answer/questions")
    Observable<CarbonObjectDocument<QuestionJsonApi>> postLiveStreamQuestion(@Path("event_id") long eventId,
                                                                          @Path("component_id") long componentId,
                                                                          @Path("live_stream_id") long liveStreamId,
                                                                          @Body QARequest qaRequest);

    @GET("v1/events/{event_id}/components/{component_id}/live_streams/{live_stream_id}/polls/answers")
    Observable<CarbonArrayDocument<PollAnswerJsonApi>> getLiveStreamPollAnswers(@Path("event_id") long eventId,
                                                                      @Path("component_id") long componentId,
                                                                      @Path("live_stream_id") long liveStreamId);

    /**
     * Sits outside v1/events. It posts a RoomRequest to v1/shake and parses a room document, so it
     * needs no event or component id.
     */
    @POST("v1/shake")
    Observable<CarbonObjectDocument<RoomJsonApi>> shake(@Body RoomRequest body);

    /**
     * Three methods share this attendee_specific path: session exchanges and item exchanges as
     * arrays, and a wall object. Retrofit sends the same request for each, so the caller must
     * choose the method whose model matches the component queried, or the body is parsed into the
     * wrong shape.
     */
    @GET("v1/events/{event_id}/components/{component_id}/attendee_specific")
    Observable<CarbonArrayDocument<SessionExchangeJsonApi>> getSessionExchanges(@Path("event_id") long eventId,
                                                               @Path("component_id") long componentId);

    @GET("v1/events/{event_id}/components/{component_id}/attendee_specific")
    Observable<CarbonArrayDocument<ItemExchangeJsonApi>> getItemExchanges(@Path("event_id") long eventId,
                                                               @Path("component_id") long componentId);

    @GET("v1/events/{event_id}/attendees/{attendee_id}/privacy")
    Observable<CarbonObjectDocument<ConsentActionButtonSettingsJsonApi>> getAttendeePrivacy(@Path("event_id") long eventId,
                                                                                     @Path("attendee_id") long attendeeId);

    @GET("v1/events/{event_id}/components/{component_id}/attendee_specific")
    Observable<CarbonObjectDocument<WallAttendeeSpecificJsonApi>> getWallAttendeeSpecific(@Path("event_id") long eventId,
                                                                        @Path("component_id") long componentId);

    @POST("v1/apps/{app_id}/review")
    Observable<CarbonBaseDocumentResponse> postAppReview(@Body ReviewRequest reviewRequest,
                                                         @Path("app_id") long eventId);

    /**
     * Social accounts follow the list-then-single pattern under a component, the single call
     * adding {id}.
     */
    @GET("v1/events/{event_id}/components/{component_id}/social_accounts")
    Observable<CarbonArrayDocument<SocialAccountJsonApi>> getSocialAccounts(@Path("event_id") long eventId,
                                                                            @Path("component_id") long componentId);

    @GET("v1/events/{event_id}/components/{component_id}/social_accounts/{id}")
    Observable<CarbonObjectDocument<SocialAccountJsonApi>> getSocialAccount(@Path("event_id") long eventId,
                                                                         @Path("component_id") long componentId,
                                                                         @Path("id") long id);

    @POST("v1/events/{event_id}/streams/sse_token")
    Observable<CarbonObjectDocument<StreamSseTokenJsonApi>> createStreamSseToken(@Path("event_id") long eventId,
                                                                                 @Query("streamable_type") String streamableType,
                                                                                 @Query("streamable_id") long streamableId);

    /**
     * Video rooms follow the list-then-single pattern under a component, the single call adding
     * {video_room_id}.
     */
    @GET("v1/events/{event_id}/components/{component_id}/video_rooms")
    Observable<CarbonArrayDocument<VideoRoomJsonApi>> getVideoRooms(@Path("event_id") long eventId,
                                                                    @Path("component_id") long componentId);

    @GET("v1/events/{event_id}/components/{component_id}/video_rooms/{video_room_id}")
    Observable<CarbonObjectDocument<VideoRoomJsonApi>> getVideoRoom(@Path("event_id") long eventId,
                                                                    @Path("component_id") long componentId,
                                                                    @Path("video_room_id") long videoRoomId);

    /**
     * Takes the app id as an int, which is written into the path as its decimal text. The reply is
     * parsed as a version-check document.
     */
    @GET("v1/apps/{app_id}/versions")
    Observable<CarbonObjectDocument<VersionCheckJsonApi>> getAppVersionCheck(@Path("app_id") int appId);
}
