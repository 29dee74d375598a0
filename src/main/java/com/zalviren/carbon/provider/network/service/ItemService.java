/*
 * Declares the Retrofit endpoints for acting on one item inside an event component: saving a note,
 * rating, contacting and bookmarking. Each method fills the event, component and item ids into the
 * URL template and, where a body parameter is declared, sends that request object as the
 * serialized body. Each returns an RxJava 3 Observable that runs the call when subscribed and
 * emits the parsed document.
 */
package com.zalviren.carbon.provider.network.service;

import com.zalviren.carbon.model.entity.jsonapi.ItemExchangeJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.ItemExchangeRateJsonApi;
import com.zalviren.carbon.model.request.BaseBookmarkRequest;
import com.zalviren.carbon.model.request.BaseNoteRequest;
import com.zalviren.carbon.model.request.BaseRateRequest;
import com.zalviren.carbon.model.response.CarbonBaseDocumentResponse;
import com.zalviren.carbon.model.response.CarbonObjectDocument;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface ItemService {

    @POST("v1/events/{event_id}/components/{component_id}/items/{item_id}/note")
    Observable<CarbonObjectDocument<ItemExchangeJsonApi>> postItemNote(
            @Path("event_id") long eventId,
            @Path("component_id") long componentId,
            @Path("item_id") long itemId,
            @Body BaseNoteRequest request
    );

    @POST("v1/events/{event_id}/components/{component_id}/items/{item_id}/rate")
    Observable<CarbonObjectDocument<ItemExchangeRateJsonApi>> rateItem(
            @Path("event_id") long eventId,
            @Path("component_id") long componentId,
            @Path("item_id") long itemId,
            @Body BaseRateRequest req
    );

    /**
     * There is no body parameter, so Retrofit sends this POST with an empty body, and the reply is
     * read only as the base document, with no typed payload.
     */
    @POST("v1/events/{event_id}/components/{component_id}/items/{item_id}/contact")
    Observable<CarbonBaseDocumentResponse> contactItem(
            @Path("event_id") long eventId,
            @Path("component_id") long componentId,
            @Path("item_id") long itemId
    );

    /**
     * The reply has the same item exchange document type as postItemNote, whereas rateItem's reply
     * carries its own rate-specific type.
     */
    @POST("v1/events/{event_id}/components/{component_id}/items/{item_id}/bookmark")
    Observable<CarbonObjectDocument<ItemExchangeJsonApi>> bookmarkItem(
            @Path("event_id") long eventId,
            @Path("component_id") long componentId,
            @Path("item_id") long itemId,
            @Body BaseBookmarkRequest request
    );
}
