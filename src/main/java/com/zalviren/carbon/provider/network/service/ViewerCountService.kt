/*
 * Declares Retrofit POST calls for viewer counts that pass the topic, and for markUserAlive also
 * the user, as GUID headers rather than a body; each returns an RxJava Observable.
 */
package com.zalviren.carbon.provider.network.service

import com.zalviren.carbon.model.response.VCSStatsResponse
import com.zalviren.carbon.model.response.VCSUserResponse

import io.reactivex.rxjava3.core.Observable

import retrofit2.http.Header
import retrofit2.http.POST

interface ViewerCountService {

    @POST("api/v1/public/users/alive")
    fun markUserAlive(
            @Header("X-Topic-GUID") topicGuid: String,
            @Header("X-User-GUID") userGuid: String
    ): Observable<VCSStatsResponse>

    @POST("api/v1/public/users")
    fun fetchUsers(
            @Header("X-Topic-GUID") topicGuid: String,
    ): Observable<VCSUserResponse>
}
