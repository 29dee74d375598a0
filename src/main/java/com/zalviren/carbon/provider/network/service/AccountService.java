/*
 * Declares Retrofit endpoints for account records, each returning an RxJava Observable that sends
 * its HTTP request when subscribed. Update and delete put the numeric id into the path, while
 * create sends its request object as the serialized body.
 */
package com.zalviren.carbon.provider.network.service;

import com.zalviren.carbon.model.entity.Account;
import com.zalviren.carbon.model.entity.jsonapi.AccountJsonApi;
import com.zalviren.carbon.model.request.BaseAccountRequest;
import com.zalviren.carbon.model.response.CarbonBaseDocumentResponse;
import com.zalviren.carbon.model.response.CarbonObjectDocument;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface AccountService {

    /**
     * PATCH sends the whole Account as the body; only the separate id argument decides which
     * account the path names.
     */
    @PATCH("v1/accounts/{id}")
    Observable<CarbonObjectDocument<AccountJsonApi>> updateAccount(@Path("id") long id, @Body Account account);

    @POST("v1/accounts")
    Observable<CarbonObjectDocument<AccountJsonApi>> createAccount(@Body BaseAccountRequest request);

    @DELETE("v1/accounts/{id}")
    Observable<CarbonBaseDocumentResponse> deleteAccount(@Path("id") long id);

}
