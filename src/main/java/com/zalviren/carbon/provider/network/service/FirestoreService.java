/*
 * Declares two Retrofit GETs, each taking a complete link and parsing the reply as a list of users
 * or of mini attendees. Nothing is added to the link.
 */
package com.zalviren.carbon.provider.network.service;

import com.zalviren.carbon.model.entity.jsonapi.MiniAttendeeJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.UserJsonApi;
import com.zalviren.carbon.model.response.CarbonArrayDocument;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.GET;
import retrofit2.http.Url;

public interface FirestoreService {

    @GET
    Observable<CarbonArrayDocument<UserJsonApi>> getUsersByUrl(@Url String url);

    @GET
    Observable<CarbonArrayDocument<MiniAttendeeJsonApi>> getMiniAttendeesByUrl(@Url String url);

}
