/*
 * Declares one GET that fetches a storage auth token and emits it as an object document through an
 * RxJava 3 Observable.
 */
package com.zalviren.carbon.provider.network.service;

import com.zalviren.carbon.model.entity.jsonapi.StorageTokenJsonApi;
import com.zalviren.carbon.model.response.CarbonObjectDocument;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.GET;

public interface StorageService {

    @GET("v1/storage/auth-token")
    Observable<CarbonObjectDocument<StorageTokenJsonApi>> getStorageToken();
}
