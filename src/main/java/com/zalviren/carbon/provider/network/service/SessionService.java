/*
 * Declares the Retrofit endpoints for a session inside an event component: notes, rating, joining,
 * watching on desktop and reminder updates, plus an attendee listing. The templated methods fill
 * the event, component and session ids into the URL and send their request object as the
 * serialized body. Results arrive through RxJava 3 Observables that run the call on subscription.
 */
package com.zalviren.carbon.provider.network.service;

import com.zalviren.carbon.model.entity.jsonapi.AttendeeJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.SessionExchangeJoinJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.SessionExchangeJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.SessionExchangeRateJsonApi;
import com.zalviren.carbon.model.request.BaseNoteRequest;
import com.zalviren.carbon.model.request.BaseRateRequest;
import com.zalviren.carbon.model.request.BaseReminderRequest;
import com.zalviren.carbon.model.request.JoinSessionRequest;
import com.zalviren.carbon.model.request.WatchOnDesktopReq;
import com.zalviren.carbon.model.response.CarbonArrayDocument;
import com.zalviren.carbon.model.response.CarbonBaseDocumentResponse;
import com.zalviren.carbon.model.response.CarbonObjectDocument;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Url;

public interface SessionService {

    @POST("v1/events/{event_id}/components/{component_id}/sessions/{session_id}/note")
    Observable<CarbonObjectDocument<SessionExchangeJsonApi>> postSessionNote(
            @Path("event_id") long eventId,
            @Path("component_id") long componentId,
            @Path("session_id") long sessionId,
            @Body BaseNoteRequest request
    );

    @POST("v1/events/{event_id}/components/{component_id}/sessions/{session_id}/rate")
    Observable<CarbonObjectDocument<SessionExchangeRateJsonApi>> rateSession(
            @Path("event_id") long eventId,
            @Path("component_id") long componentId,
            @Path("session_id") long sessionId,
            @Body BaseRateRequest request
    );

    /**
     * Joining replies with a join-specific document type rather than the plain session exchange
     * document.
     */
    @POST("v1/events/{event_id}/components/{component_id}/sessions/{session_id}/join")
    Observable<CarbonObjectDocument<SessionExchangeJoinJsonApi>> joinSession(
            @Path("event_id") long eventId,
            @Path("component_id") long componentId,
            @Path("session_id") long sessionId,
            @Body JoinSessionRequest joinSessionRequest
    );

    /**
     * Only a base document comes back, so this action returns no session data.
     */
    @POST("v1/events/{event_id}/components/{component_id}/sessions/{session_id}/watch")
    Observable<CarbonBaseDocumentResponse> watchOnDesktop(
            @Path("event_id") long eventId,
            @Path("component_id") long componentId,
            @Path("session_id") long sessionId,
            @Body WatchOnDesktopReq watchOnDesktopReq
    );

    /**
     * Takes the whole URL from the caller instead of a path template, so any paging or filter
     * parameters must already be in the string. Retrofit resolves the string against the
     * configured base URL, and an absolute URL replaces that base.
     */
    @GET
    Observable<CarbonArrayDocument<AttendeeJsonApi>> fetchAttendees(@Url String url);

    /**
     * Uses PUT rather than POST, and replies with the same session exchange document as
     * postSessionNote.
     */
    @PUT("v1/events/{event_id}/components/{component_id}/sessions/{session_id}/reminder")
    Observable<CarbonObjectDocument<SessionExchangeJsonApi>> updateSessionReminder(
            @Path("event_id") long eventId,
            @Path("component_id") long componentId,
            @Path("session_id") long sessionId,
            @Body BaseReminderRequest request
    );
}
