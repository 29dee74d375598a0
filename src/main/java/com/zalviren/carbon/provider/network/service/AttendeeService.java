/*
 * Declares two Retrofit calls scoped to one event. A GET returns filter entries for that event's
 * attendees, and a POST sends a ContactRequest body to a single attendee. Both ids are primitive
 * longs, so every path segment is always filled, and each Observable issues its request on
 * subscription.
 */
package com.zalviren.carbon.provider.network.service;

import com.zalviren.carbon.model.entity.jsonapi.AttendeeFilterJsonApi;
import com.zalviren.carbon.model.request.ContactRequest;
import com.zalviren.carbon.model.response.CarbonArrayDocument;
import com.zalviren.carbon.model.response.CarbonBaseDocumentResponse;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface AttendeeService {

    @GET("v1/events/{event_id}/attendees/filters")
    Observable<CarbonArrayDocument<AttendeeFilterJsonApi>> getAttendeeFilters(@Path("event_id") long eventId);

    @POST("v1/events/{event_id}/attendees/{attendee_id}/contact")
    Observable<CarbonBaseDocumentResponse> contactAttendee(@Path("event_id") long eventId,
                                                           @Path("attendee_id") long attendeeId,
                                                           @Body ContactRequest body);
}
