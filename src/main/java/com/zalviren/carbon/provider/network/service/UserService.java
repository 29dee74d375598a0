/*
 * Declares the Retrofit endpoints for user accounts: reading the current user and login method,
 * logging in and out, creating, updating and deleting users and profiles, continuing registration,
 * resetting passwords, exchanging tokens and handling terms-of-service versions. Methods returning
 * CarbonBaseDocumentResponse carry no typed payload, and the others emit object documents of the
 * named type. Paths mix v1 and v2 prefixes, all resolved against the configured base URL. The app
 * terms lookup takes an int id, while every other id here is a long.
 */
package com.zalviren.carbon.provider.network.service;

import com.zalviren.carbon.model.entity.jsonapi.ContinueJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.LoginMethodJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.ProfileJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.TosDetailsJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.TosVersionsJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.UserJsonApi;
import com.zalviren.carbon.model.request.ContinueRequest;
import com.zalviren.carbon.model.request.CreateUserRequest;
import com.zalviren.carbon.model.request.CustomTokenRequest;
import com.zalviren.carbon.model.request.ForgotPasswordRequest;
import com.zalviren.carbon.model.request.LoginRequest;
import com.zalviren.carbon.model.request.SSOTokenRequest;
import com.zalviren.carbon.model.request.UpdateProfileRequest;
import com.zalviren.carbon.model.request.UpdateUserRequest;
import com.zalviren.carbon.model.request.UserTosVersionsRequest;
import com.zalviren.carbon.model.response.CarbonBaseDocumentResponse;
import com.zalviren.carbon.model.response.CarbonObjectDocument;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface UserService {

    @GET("v1/users/me")
    Observable<CarbonObjectDocument<UserJsonApi>> getCurrentUser();

    @GET("v1/users/login_method")
    Observable<CarbonObjectDocument<LoginMethodJsonApi>> getLoginMethod();

    @POST("v1/users/login")
    Observable<CarbonObjectDocument<UserJsonApi>> login(@Body LoginRequest request);

    @POST("v1/users")
    Observable<CarbonObjectDocument<UserJsonApi>> createUser(@Body CreateUserRequest request);

    /**
     * updateUser and updateProfile patch different resources, users and profiles, each selected by
     * its own id in the path, so a profile id must not be passed where a user id is expected.
     */
    @PATCH("v1/users/{id}")
    Observable<CarbonObjectDocument<UserJsonApi>> updateUser(@Path("id") long id, @Body UpdateUserRequest request);

    @PATCH("v1/profiles/{id}")
    Observable<CarbonObjectDocument<ProfileJsonApi>> updateProfile(@Path("id") long id, @Body UpdateProfileRequest request);

    @DELETE("v1/users/{id}")
    Observable<CarbonBaseDocumentResponse> deleteUser(@Path("id") long id);

    @POST("v1/users/continue")
    Observable<CarbonObjectDocument<ContinueJsonApi>> continueRegistration(@Body ContinueRequest request);

    @POST("v1/users/forgot_password")
    Observable<CarbonBaseDocumentResponse> requestPasswordReset(@Body ForgotPasswordRequest request);

    /**
     * The SSO exchange sits under v1 while the custom token exchange below uses v2, and both yield
     * only the base document.
     */
    @POST("v1/users/sso_token")
    Observable<CarbonBaseDocumentResponse> exchangeSsoToken(@Body SSOTokenRequest request);

    @POST("v2/users/custom_token")
    Observable<CarbonBaseDocumentResponse> exchangeCustomToken(@Body CustomTokenRequest request);

    /**
     * Logout is a POST with no body parameter, so Retrofit sends it with an empty body.
     */
    @POST("v1/users/logout")
    Observable<CarbonBaseDocumentResponse> logout();

    // TOS
    @GET("v2/apps/{app_id}/tos")
    Observable<CarbonObjectDocument<TosDetailsJsonApi>> getAppTos(@Path("app_id") int appId);

    /**
     * Reading and updating the user's accepted terms versions share one path, split by GET and
     * PUT, and both return the versions document.
     */
    @GET("v2/users/tos")
    Observable<CarbonObjectDocument<TosVersionsJsonApi>> getTosVersions();

    @PUT("v2/users/tos")
    Observable<CarbonObjectDocument<TosVersionsJsonApi>> updateTosVersions(@Body UserTosVersionsRequest request);
}
