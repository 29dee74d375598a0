/*
 * Signs a user in through LinkedIn's OAuth 2.0 authorization-code flow and keeps the access token
 * in private SharedPreferences. getLinkedInUser chains three steps. A login fragment yields the
 * authorization code, the code is exchanged for a token, and the token is saved before the
 * userinfo endpoint is called. Every request goes through an OkHttp interceptor that fails when
 * there is no internet and adds a Bearer header from the stored token, so the save must come
 * before the profile fetch. Logout removes WebView cookies and blanks the stored token.
 */
package com.zalviren.carbon.provider.manager.linkedinv2;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.webkit.CookieManager;

import com.zalviren.carbon.R;
import com.zalviren.carbon.core.CarbonApp;
import com.zalviren.carbon.model.entity.LinkedInUser;
import com.zalviren.carbon.model.response.AccessTokenResponse;
import com.zalviren.carbon.provider.manager.linkedin.LinkedInAuthInteractor;
import com.zalviren.carbon.provider.network.service.LinkedInService;
import com.zalviren.carbon.view.welcome.linkedin.LinkedInLoginFragment;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.helper.ResourceHelper;
import com.drarerex.frame.provider.manager.OpenUriProvider;
import com.drarerex.frame.provider.network.error.exception.NoConnectionException;
import com.drarerex.frame.provider.network.retrofitadapter.RxOnSchedulerCallAdapterFactory;
import com.drarerex.frame.provider.utils.NetworkUtil;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableEmitter;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleSource;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class LinkedInAuth2InteractorImpl implements LinkedInAuthInteractor {
    /**
     * The client credentials and redirect URI are read from string resources once, when the class
     * loads.
     */
    private static final String clientId = ResourceHelper.getString(R.string.linkedin_client_id);
    private static final String clientSecret = ResourceHelper.getString(R.string.linkedin_client_secret);
    /**
     * Sent unchanged in both the authorization URL and the token-exchange URL; OAuth requires
     * these to match.
     */
    public static final String redirectUri = ResourceHelper.getString(R.string.linkedin_redirect_uri);
    private final LinkedInService linkedInService;

    {
        // Built in an instance initializer, so the service is ready as soon as the object exists,
        // and createHttpClient binds its interceptor to this instance.
        linkedInService = new Retrofit.Builder()
                .baseUrl("https://www.linkedin.com/oauth/v2/")
                .addCallAdapterFactory(new RxOnSchedulerCallAdapterFactory())
                .addConverterFactory(GsonConverterFactory.create(CarbonApp.getInstance().getGson()))
                .client(createHttpClient())
                .build()
                .create(LinkedInService.class);
    }

    /**
     * Resets the values instead of removing the keys. readStoredAccessToken then returns an empty
     * string, so the interceptor stops adding the Authorization header.
     */
    public static void clearAccessToken() {
        final SharedPreferences sharedPreferences = CarbonApp.getInstance().getSharedPreferences("linkedUserInfo", Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putLong("expires_in", 0);
        editor.putString("access_token", "");
        // commit writes synchronously, so the cleared token is persisted before the caller
        // continues.
        editor.commit();
    }

    private static void removeAllCookies(final CompletableEmitter emitter) throws Throwable {

        final CookieManager cookieManager = CookieManager.getInstance();
        // Cookie removal is asynchronous. The emitter completes only inside the callback, so
        // logout does not finish until cookies are removed and the token is cleared.
        cookieManager.removeAllCookies(aBoolean -> onCookiesRemoved(cookieManager, emitter, aBoolean));
    }

    private static void onCookiesRemoved(CookieManager cookieManager, CompletableEmitter emitter, Boolean value) {
        Logger.debug("LinkedInAuth2Interactor", "onReceiveValue() called with: value if anything is got removed = [" + value + "]");
        // Flushing persists the cookie removal before the token is cleared and the Completable
        // completes.
        cookieManager.flush();
        clearAccessToken();
        emitter.onComplete();
    }

    private static Single<String> extractPictureUrl(LinkedInUser user) throws Throwable {
        return Single.just(user.getPictureUrl());
    }

    public static String readStoredAccessToken() {
        final SharedPreferences sharedPreferences = CarbonApp.getInstance().getSharedPreferences("linkedUserInfo", Context.MODE_PRIVATE);
        // Returns an empty string when no token was ever saved or after clearAccessToken.
        return sharedPreferences.getString("access_token", "");
    }

    /**
     * Write AuthToken to Shared Preferences
     *
     * @param accessToken accessToken String instance
     * @param expiresIn   long instance
     */
    public static void saveAccessToken(final String accessToken, final long expiresIn) {
        // expiresIn is stored exactly as passed, with no conversion here.
        Logger.debug("LinkedInAuth2Interactor", "setAccessToken() called with: expireDate = [" + expiresIn + "]");
        final SharedPreferences sharedPreferences = CarbonApp.getInstance().getSharedPreferences("linkedUserInfo", Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putLong("expires_in", expiresIn);
        editor.putString("access_token", accessToken);
        editor.commit();
    }

    private static synchronized String buildAccessTokenUrl(String code) {
        // LinkedHashMap keeps insertion order, so the query parameters always appear in this fixed
        // sequence.
        final LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("grant_type", "authorization_code");
        params.put("code", code);
        params.put("redirect_uri", redirectUri);
        params.put("client_id", clientId);
        params.put("client_secret", clientSecret);
        return OpenUriProvider.appendParams("https://www.linkedin.com/oauth/v2/accessToken", params);
    }

    public static synchronized String buildAuthorizationUrl(String state) {
        final LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("response_type", "code");
        params.put("client_id", clientId);
        params.put("redirect_uri", redirectUri);
        params.put("state", state);
        // These OpenID Connect scopes cover the claims that fetchUserInfo later reads from the
        // userinfo endpoint.
        params.put("scope", "openid,profile,email");
        return OpenUriProvider.appendParams(
                "https://www.linkedin.com/oauth/v2/authorization", params);
    }

    @Override
    public Completable logout() {
        // Completable.create hands the emitter to removeAllCookies on each subscription, and
        // completion comes from the cookie callback.
        return Completable.create(LinkedInAuth2InteractorImpl::removeAllCookies);
    }

    @Override
    public Single<LinkedInUser> getLinkedInUser() {
        // Runs the full chain: show the login screen, wait for the code, exchange it for a token,
        // then save the token and fetch the profile. A failure at any step ends the Single with
        // that error.
        return fetchAuthCode()
                .flatMap(this::requestAccessToken)
                .flatMap(this::saveTokenAndFetchUser);
    }

    @Override
    public String getAccessToken() {
        // Reads preferences synchronously and is empty when no token is stored.
        return readStoredAccessToken();
    }

    @Override
    public Single<String> getPictureUrl() {
        // Runs the whole sign-in flow, login screen included, to get the picture URL.
        return getLinkedInUser()
                .flatMap(LinkedInAuth2InteractorImpl::extractPictureUrl);
    }

    private Single<AccessTokenResponse> requestAccessToken(String code) {
        // The complete token URL with every parameter goes to the service. singleOrError fails if
        // the source emits no items or more than one.
        return linkedInService.requestAccessToken(buildAccessTokenUrl(code)).singleOrError();
    }

    private OkHttpClient createHttpClient() {
        final OkHttpClient.Builder builder = new OkHttpClient().newBuilder();
        // The 4-second connect timeout makes unreachable hosts fail quickly, while a slow response
        // may take up to 600 seconds to read.
        builder.readTimeout(600, TimeUnit.SECONDS).connectTimeout(4, TimeUnit.SECONDS);
        // Added as an application interceptor, so every call made through this client passes
        // through interceptRequest once.
        builder.addInterceptor(this::interceptRequest);
        return builder.build();
    }

    private Response interceptRequest(Interceptor.Chain chain) throws IOException {
        Request request = attachAuthHeader(chain.request());
        return chain.proceed(request);
    }

    private Request attachAuthHeader(Request request) throws NoConnectionException {
        // Offline calls fail here with NoConnectionException before any network attempt.
        if (!NetworkUtil.isInternetAvailable()) {
            throw new NoConnectionException(ResourceHelper.getString(com.drarerex.frame.R.string.no_internet_connection));
        }
        final String accessToken = readStoredAccessToken();
        // With no stored token, as during the code exchange after a logout, the request goes out
        // unchanged.
        if (!TextUtils.isEmpty(accessToken)) {
            return request
                    .newBuilder()
                    .removeHeader("Authorization")
                    .addHeader("Authorization", "Bearer " + accessToken).build();
        }
        return request;
    }

    private SingleSource saveTokenAndFetchUser(AccessTokenResponse response) throws Throwable {
        // The save must come first, because the userinfo request gets the token only through the
        // interceptor reading preferences.
        saveAccessToken(response.getAccessToken(), response.getExpiresIn());
        return fetchUserInfo();
    }

    public Single<String> fetchAuthCode() {
        // Shows the login fragment and returns its Single, which emits the authorization code.
        return ((LinkedInLoginFragment) new LinkedInLoginFragment.Builder().show()).awaitAuthCode();
    }

    public Single<LinkedInUser> fetchUserInfo() {
        // This request is authorized by the Bearer token the interceptor adds from preferences.
        return linkedInService.fetchUser("https://api.linkedin.com/v2/userinfo").singleOrError();
    }
}
