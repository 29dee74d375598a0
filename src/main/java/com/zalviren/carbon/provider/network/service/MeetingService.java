/*
 * Declares the Retrofit endpoints for meetings addressed by numeric id: fetching one, listing all,
 * offering a new one, responding to one and deleting one. Calls return RxJava 3 Observables.
 * Single-meeting calls emit an object document, the listing emits an array document, and deletion
 * emits only a base response.
 */
package com.zalviren.carbon.provider.network.service;

import com.zalviren.carbon.model.entity.jsonapi.MeetingJsonApi;
import com.zalviren.carbon.model.request.MeetingOfferRequest;
import com.zalviren.carbon.model.request.MeetingRespondRequest;
import com.zalviren.carbon.model.response.BaseResponse;
import com.zalviren.carbon.model.response.CarbonArrayDocument;
import com.zalviren.carbon.model.response.CarbonObjectDocument;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface MeetingService {

    @GET("v1/meetings/{meeting_id}")
    Observable<CarbonObjectDocument<MeetingJsonApi>> getMeeting(
            @Path("meeting_id") long meetingId
    );

    /**
     * The offer puts no id in the path, so the request body alone describes the meeting to create.
     */
    @POST("v1/meetings/offer")
    Observable<CarbonObjectDocument<MeetingJsonApi>> offerMeeting(
            @Body MeetingOfferRequest request);

    @POST("v1/meetings/{meeting_id}/respond")
    Observable<CarbonObjectDocument<MeetingJsonApi>> respondToMeeting(
            @Path("meeting_id") long meetingId,
            @Body MeetingRespondRequest request);

    @GET("v1/meetings")
    Observable<CarbonArrayDocument<MeetingJsonApi>> getMeetings();

    @DELETE("v1/meetings/{meeting_id}")
    Observable<BaseResponse> deleteMeeting(
            @Path("meeting_id") long meetingId
    );
}
