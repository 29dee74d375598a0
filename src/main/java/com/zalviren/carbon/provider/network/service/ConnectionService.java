/*
 * Declares Retrofit endpoints that fetch, add, delete, export, annotate and bookmark connections,
 * each as an RxJava Observable that sends its request on subscription. Most calls build their path
 * from a numeric user or connection id. getConnectionsByUrl instead takes a complete link, so the
 * caller decides the address and this interface adds nothing to it.
 */
package com.zalviren.carbon.provider.network.service;

import com.zalviren.carbon.model.entity.jsonapi.ConnectionJsonApi;
import com.zalviren.carbon.model.request.AddConnectionRequest;
import com.zalviren.carbon.model.request.BaseBookmarkRequest;
import com.zalviren.carbon.model.request.BaseNoteRequest;
import com.zalviren.carbon.model.request.ExportConnectionRequest;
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

public interface ConnectionService {

    @GET("v1/connections/{user_id}")
    Observable<CarbonObjectDocument<ConnectionJsonApi>> getConnection(@Path("user_id") long userId);

    @POST("v1/connections")
    Observable<CarbonObjectDocument<ConnectionJsonApi>> addConnection(@Body AddConnectionRequest connection);

    @DELETE("v1/connections/{user_id}")
    Observable<CarbonBaseDocumentResponse> deleteConnection(@Path("user_id") long userId);

    @GET
    Observable<CarbonArrayDocument<ConnectionJsonApi>> getConnectionsByUrl (@Url String nextLink);

    @POST("v1/connections/export")
    Observable<CarbonBaseDocumentResponse> exportConnections(@Body ExportConnectionRequest body);

    /**
     * The note and bookmark POSTs are parsed as a connection document, unlike delete and export,
     * which yield CarbonBaseDocumentResponse with no resource type.
     */
    @POST("v1/connections/{connection_id}/note")
    Observable<CarbonObjectDocument<ConnectionJsonApi>> addConnectionNote(@Path("connection_id") long connectionId, @Body BaseNoteRequest body);

    @POST("v1/connections/{connection_id}/bookmark")
    Observable<CarbonObjectDocument<ConnectionJsonApi>> bookmarkConnection(@Path("connection_id")long connectionId, @Body BaseBookmarkRequest body);
}
