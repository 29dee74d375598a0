/*
 * Declares Retrofit endpoints for single-file uploads, each returning an RxJava Observable; three
 * send a caller-supplied Authorization header, while the raw file PUT sends none and targets a URL
 * given at call time.
 */
package com.zalviren.carbon.provider.network.service

import com.zalviren.carbon.model.request.GetUploadUrlRequest
import com.zalviren.carbon.model.request.SendFailedUploadNotificationRequest
import com.zalviren.carbon.model.response.FileResourceResponse
import com.zalviren.carbon.model.response.UploadFailInfoResponse

import io.reactivex.rxjava3.core.Observable

import okhttp3.RequestBody

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query
import retrofit2.http.Url

interface UploadService {

    @POST("upload/single/create")
    fun createUpload(
            @Body request: GetUploadUrlRequest,
            @Header("Authorization") auth: String
    ): Observable<FileResourceResponse>

    @POST("upload/single/fail")
    fun reportUploadFailure(
            @Body request: SendFailedUploadNotificationRequest,
            @Header("Authorization") auth: String
    ): Observable<UploadFailInfoResponse>

    @PUT
    fun uploadFile(@Url uri: String, @Body requestBody: RequestBody): Observable<Response<Unit>>

    @GET("upload/single/result")
    fun fetchUploadResult(@Query("id") id: Int, @Header("Authorization") auth: String): Observable<FileResourceResponse>
}
