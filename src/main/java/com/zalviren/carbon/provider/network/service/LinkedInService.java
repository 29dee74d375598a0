/*
 * Declares two Retrofit calls whose whole target URL comes from the caller through @Url: a
 * bodiless POST that obtains an access token and a GET that fetches the user.
 */
package com.zalviren.carbon.provider.network.service;

import com.zalviren.carbon.model.entity.LinkedInUser;
import com.zalviren.carbon.model.response.AccessTokenResponse;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface LinkedInService {

    @POST
    Observable<AccessTokenResponse> requestAccessToken(@Url String url);

    @GET
    Observable<LinkedInUser> fetchUser(@Url String uri);
}
