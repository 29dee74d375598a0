/*
 * Declares one Retrofit call that posts caption content for an event and emits the resulting
 * caption document.
 */
package com.zalviren.carbon.provider.network.service

import com.zalviren.carbon.model.entity.jsonapi.VttContentJsonApi
import com.zalviren.carbon.model.request.CaptionContentRequest
import com.zalviren.carbon.model.response.CarbonObjectDocument

import io.reactivex.rxjava3.core.Observable

import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface VodService {
    /**
     * The event id goes into the path and the caption content travels as the request body.
     */
    @POST("v1/events/{event_id}/media/captions")
    fun uploadCaptions(
        @Path("event_id") eventId: Long,
        @Body body: CaptionContentRequest
    ) : Observable<CarbonObjectDocument<VttContentJsonApi>>
}
