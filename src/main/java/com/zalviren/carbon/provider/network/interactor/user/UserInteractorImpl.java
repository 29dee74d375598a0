/*
 * Carries out user account operations by combining a lazily supplied UserService with local Realm
 * storage and the SessionManager. Most network calls follow one chain: build a request, attach a
 * notification key where one is needed, call the service, turn the response document into a model
 * with a helper, then save that model to Realm and/or the session. SSO, Webex, Google and LinkedIn
 * logins do not go through UserService; they merge the provider's name, email, picture and id into
 * the stored current user, filling only blank fields. Reading the current user falls back to the
 * last stored session user when the error is recognised as an offline error. Delete and logout
 * report to telemetry only after the server call succeeds.
 */
package com.zalviren.carbon.provider.network.interactor.user;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.zalviren.carbon.R;
import com.zalviren.carbon.model.entity.ContinueResultHolder;
import com.zalviren.carbon.model.entity.LinkedInUser;
import com.zalviren.carbon.model.entity.Profile;
import com.zalviren.carbon.model.entity.ProviderInfo;
import com.zalviren.carbon.model.entity.SSOUser;
import com.zalviren.carbon.model.entity.TosDetail;
import com.zalviren.carbon.model.entity.TosVersions;
import com.zalviren.carbon.model.entity.User;
import com.zalviren.carbon.model.entity.WebexUser;
import com.zalviren.carbon.model.entity.jsonapi.ContinueJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.CustomLoginMeta;
import com.zalviren.carbon.model.entity.jsonapi.TosDetailsJsonApi;
import com.zalviren.carbon.model.request.ContinueRequest;
import com.zalviren.carbon.model.request.CreateUserRequest;
import com.zalviren.carbon.model.request.CustomTokenRequest;
import com.zalviren.carbon.model.request.ForgotPasswordRequest;
import com.zalviren.carbon.model.request.LoginRequest;
import com.zalviren.carbon.model.request.SSOTokenRequest;
import com.zalviren.carbon.model.request.UpdateProfileRequest;
import com.zalviren.carbon.model.request.UpdateUserRequest;
import com.zalviren.carbon.model.request.UserTosVersionsRequest;
import com.zalviren.carbon.model.response.CarbonObjectDocument;
import com.zalviren.carbon.provider.helper.CarbonAppInfoHelper;
import com.zalviren.carbon.provider.helper.ProfileHelper;
import com.zalviren.carbon.provider.helper.UserHelper;
import com.zalviren.carbon.provider.manager.realm.RealmInteractor;
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl;
import com.zalviren.carbon.provider.manager.session.SessionManager;
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;
import com.zalviren.carbon.provider.manager.webex.WebexAuthInteractor;
import com.zalviren.carbon.provider.network.helper.MoshiHelper;
import com.zalviren.carbon.provider.network.service.UserService;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.helper.ResourceHelper;
import com.drarerex.frame.provider.manager.OfflineErrorManager;
import com.drarerex.frame.provider.utils.TextUtilsFrame;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleEmitter;
import io.realm.Realm;
import io.realm.RealmResults;

/**
 * Keeps no mutable state besides its injected collaborators. Some paths also call static helpers
 * of RealmInteractorImpl and SessionManager directly instead of going through the injected
 * instances.
 */
public class UserInteractorImpl implements UserInteractor {

    /**
     * Taken from the runtime class, so a subclass logs under its own simple name.
     */
    protected final String tag = getClass().getSimpleName();

    private final SessionManager sessionManager;
    private final RealmInteractor realmInteractor;
    /**
     * Every network method starts by flatMapping this Single, so the service call is made only on
     * subscription, and a failure of this Single fails that operation.
     */
    private final Single<UserService> userServiceSingle;
    private final CarbonTelemetryListener telemetryListener;
    private final WebexAuthInteractor webexAuthInteractor;

    public UserInteractorImpl(SessionManager sessionManager,
                              RealmInteractor realmInteractor,
                              Single<UserService> userServiceSingle,
                              CarbonTelemetryListener telemetryListener,
                              WebexAuthInteractor webexAuthInteractor) {
        this.sessionManager = sessionManager;
        this.realmInteractor = realmInteractor;
        this.userServiceSingle = userServiceSingle;
        this.telemetryListener = telemetryListener;
        this.webexAuthInteractor = webexAuthInteractor;
    }

    @Override
    public Single<String> getToken() {
        // singleOrError turns the service stream into a Single that errors when the stream is
        // empty or has more than one item. The emitted string is the getLoginMethod() value of the
        // response.
        return userServiceSingle.flatMap(userService -> userService.getLoginMethod().singleOrError())
                .flatMap(response -> Single.just(response.get().getLoginMethod()));
    }

    @Override
    public Single<User> getCurrentUser() {
        // The fetched user is saved to Realm and then to the session before it is emitted. An
        // error in the fetch, the parse or either save goes to fallbackToOfflineUser.
        return userServiceSingle.flatMap(userService -> userService.getCurrentUser().singleOrError())
                .flatMap(UserHelper::getUserFromResponse)
                .flatMap(this::saveUserLocal)
                .onErrorResumeNext(this::fallbackToOfflineUser);
    }

    public Single<User> updateUser(User user) {
        // Delegates with updateUserOnline set to true; see updateUserAndSync for what is sent.
        return updateUserAndSync(user, true);
    }

    @Override
    public Completable deleteUser(long userId) {
        // The telemetry Completable is chained with andThen, so it runs only after the delete call
        // completes without error. A failed delete skips it and emits the error.
        return userServiceSingle.flatMap(userService -> userService.deleteUser(userId).singleOrError())
                .ignoreElement()
                .andThen(telemetryListener.onUserDeleted());
    }

    @Override
    public Single<User> loginWithEmail(String token, String provider) {
        LoginRequest loginRequest = new LoginRequest();
        loginRequest.setToken(token);
        // Every ".com" occurrence is removed, so "name.com" becomes "name", and a provider without
        // it is sent unchanged.
        loginRequest.setProvider(provider.replace(".com", ""));
        // The notification key is fetched first and written into this same request object before
        // the login is posted. Unlike getCurrentUser, the parsed user is not saved locally here.
        return CarbonAppInfoHelper.getFcmToken()
                .flatMap(fcmToken -> attachNotificationKey(loginRequest, fcmToken))
                .flatMap(this::performLogin)
                .flatMap(UserHelper::getUserFromResponse);
    }

    @Override
    public Completable logout() {
        // onLogout and onSessionEnded run in that order, and only after the server logout
        // succeeds.
        return userServiceSingle.flatMap(userService -> userService.logout().singleOrError())
                .ignoreElement()
                .andThen(telemetryListener.onLogout())
                .andThen(telemetryListener.onSessionEnded());
    }

    @Override
    public Single<RealmResults<SessionManager>> getSessions(Realm realm) {
        // Reads SessionManager rows from the caller's Realm. The caller owns that Realm and must
        // keep it open while it uses the results.
        return RealmInteractorImpl.fetchRealmResultsAsync(realm, SessionManager.class);
    }

    @Override
    public Single<TosVersions> getTosVersions() {
        return userServiceSingle.flatMap(userService -> userService.getTosVersions().singleOrError())
                .map(document -> TosVersions.fromJsonApi(document.get()));
    }

    @Override
    public Single<String> register(String uid, String email, String authName) {
        SSOTokenRequest request = new SSOTokenRequest();
        request.setUid(uid);
        request.setEmail(email);
        // The token field carries the authName argument.
        request.setToken(authName);
        return userServiceSingle.flatMap(userService -> userService.exchangeSsoToken(request).singleOrError())
                .flatMap(response -> {
                    // The meta block is parsed into CustomLoginMeta. A null parse result fails the
                    // Single with a NullPointerException instead of passing null on.
                    CustomLoginMeta customLoginMeta = MoshiHelper
                            .getInstance()
                            .parseObject(response.getMeta(), CustomLoginMeta.class);
                    return customLoginMeta == null
                            ? Single.<CustomLoginMeta>error(new NullPointerException("customLoginMeta is null"))
                            : Single.just(customLoginMeta);
                })
                .flatMap(customLoginMeta -> Single
                        .just(customLoginMeta.getCustomToken() == null ? "" : customLoginMeta.getCustomToken()));
    }

    @Override
    public Completable acceptTos(String socioTosVersion, String customTosVersion) {
        // This sends the accepted terms versions to the ToS-versions endpoint and ignores the
        // response body.
        return userServiceSingle.flatMap(userService -> userService.updateTosVersions(new UserTosVersionsRequest(socioTosVersion, customTosVersion)).singleOrError())
                .ignoreElement();
    }

    @Override
    public Single<String> requestPasswordReset(String email) {
        ForgotPasswordRequest request = new ForgotPasswordRequest();
        request.setEmail(email);
        //noinspection ConstantConditions
        return userServiceSingle.flatMap(userService -> userService.requestPasswordReset(request).singleOrError())
                .flatMap(response -> {
                    String message = response.getRetMessage();
                    // Falls back to the bundled string when the server message is null or empty,
                    // as judged by TextUtilsFrame.isNotEmpty.
                    if (!TextUtilsFrame.isNotEmpty(message)) {
                        message = ResourceHelper.getString(R.string.forgot_password_email_sent);
                    }

                    // The email fills the message's format placeholder. String.format ignores the
                    // extra argument when the message has no placeholder.
                    return Single.just(String.format(message, email));
                });
    }

    @Override
    public Single<User> loginWithSso(SSOUser ssoUser) {
        // SSO users supply no last name, so an empty string is passed; updateCurrentUser never
        // writes it because it has no visible text.
        return updateCurrentUser(ssoUser.getName(), "", ssoUser.getEmail(), ssoUser.getPhotoURL(), ssoUser.getUid());
    }

    @Override
    public Single<ContinueResultHolder> continueRegistration(@Nullable String email, String provider, String userId) {
        // The provider is stripped of ".com" as in loginWithEmail. The unmodified provider goes to
        // buildContinueResult as the default provider type.
        return userServiceSingle
                .flatMap(userService -> userService
                        .continueRegistration(new ContinueRequest(email, provider.replace(".com", ""), userId))
                        .singleOrError())
                .flatMap(response -> buildContinueResult(response, email, provider));
    }


    @Override
    public Completable loadTosDetails() {
        return userServiceSingle.flatMap(userService -> userService.getAppTos(CarbonAppInfoHelper.getFirstIntegerRes()).singleOrError())
                .flatMapCompletable(msgResponse -> {
                    TosDetailsJsonApi tosDetailsJsonApi = msgResponse.get();
                    // The events ToS detail is always stored under id 0.
                    TosDetail tosDetailEvents = TosDetail.fromJsonApi(0L, tosDetailsJsonApi.getWebexEventsTosDetail(), tosDetailsJsonApi.getHasCustomPrivacyTerms());
                    RealmInteractorImpl.copyModelAsyncTransaction(tosDetailEvents);

                    // When the flag is on, the branded-app detail is also stored, keyed by the
                    // same integer resource that was sent to getAppTos.
                    if (CarbonAppInfoHelper.isFlagEnabled()) {
                        TosDetail tosDetailApp = TosDetail.fromJsonApi(CarbonAppInfoHelper.getFirstIntegerRes(), tosDetailsJsonApi.getBrandedAppTosDetail(), tosDetailsJsonApi.getHasCustomPrivacyTerms());
                        RealmInteractorImpl.copyModelAsyncTransaction(tosDetailApp);
                    }
                    return Completable.complete();
                });
    }

    @Override
    public Single<User> loginWithWebex(WebexUser webexUser) {
        return updateCurrentUser(webexUser.getFirstName(), webexUser.getLastName(), webexUser.getEmail(), webexUser.getPictureUrl(), webexUser.getId());
    }

    @Override
    public Single<WebexUser> updateWebexUser(WebexUser webexUser) {
        // The raw user built from the WebexUser replaces the session user. The emitted value is
        // the WebexUser that was passed in, not the stored user.
        return Single.<User>create(emitter -> buildRawUserFromWebex(webexUser, emitter))
                .flatMap(sessionManager::setUserAsyncV2)
                .ignoreElement()
                .toSingle(() -> webexUser);
    }

    @Override
    public Single<User> loginWithGoogle(GoogleSignInAccount account) {
        // The photo URL is first rewritten by getHighResPictureUrl. A null photo URI yields a null
        // picture, which updateCurrentUser ignores.
        return updateCurrentUser(account.getGivenName(), account.getFamilyName(), account.getEmail(), getHighResPictureUrl(account.getPhotoUrl()), account.getId());
    }

    @Override
    public Single<String> requestAuthToken(String uid, String email, String name, String token) {
        CustomTokenRequest customTokenRequest = new CustomTokenRequest();
        customTokenRequest.setUid(uid);
        customTokenRequest.setEmail(email);
        // The type field carries the name argument.
        customTokenRequest.setType(name);
        customTokenRequest.setToken(token);
        return userServiceSingle.flatMap(userService -> userService.exchangeCustomToken(customTokenRequest).singleOrError())
                .flatMap(response -> {
                    CustomLoginMeta customLoginMeta = MoshiHelper
                            .getInstance()
                            .parseObject(response.getMeta(), CustomLoginMeta.class);
                    return customLoginMeta == null
                            ? Single.<CustomLoginMeta>error(new NullPointerException("customLoginMeta is null"))
                            : Single.just(customLoginMeta);
                })
                .flatMap(customLoginMeta -> customLoginMeta.getCustomToken() == null
                        ? Single.<String>error(new NullPointerException("customToken is null"))
                        : Single.just(customLoginMeta.getCustomToken()));
    }

    @Override
    public Single<User> linkProvider(User user, ProviderInfo providerInfo) {
        // Expects the user to have a non-null profile. The request copies that profile's fields,
        // the user's token and the provider pair.
        String provider = providerInfo.getProviderType();
        Profile profile = user.getProfile();

        CreateUserRequest createUserRequest = new CreateUserRequest();
        createUserRequest.setToken(user.getToken());
        createUserRequest.setFirstName(profile.getFirstName());
        createUserRequest.setLastName(profile.getLastName());
        createUserRequest.setTitle(profile.getTitle());
        createUserRequest.setCompany(profile.getCompany());
        createUserRequest.setPictureUrl(profile.getPictureUrl());
        createUserRequest.setBio(profile.getBio());
        createUserRequest.setPlaceAddress(profile.getPlaceAddress());
        createUserRequest.setPlaceId(profile.getPlaceId());
        // Normalised like the login provider; the provider uid is sent as given.
        createUserRequest.setProvider(provider.replace(".com", ""));
        createUserRequest.setProviderUid(providerInfo.getProviderUid());
        // After the notification key is attached, the create call's document is parsed into a
        // User. Nothing is saved locally on this path.
        return CarbonAppInfoHelper.getFcmToken()
                .flatMap(fcmToken -> attachNotificationKeyToCreate(createUserRequest, fcmToken))
                .flatMap(this::createUserRemote)
                .flatMap(UserHelper::getUserFromResponse);
    }

    @Override
    public Single<Profile> updateProfile(Profile requestProfile) {
        // The profile id selects the remote record. The request body carries the editable fields
        // in constructor order.
        UpdateProfileRequest profileRequest = new UpdateProfileRequest(
                requestProfile.getFirstName(),
                requestProfile.getLastName(),
                requestProfile.getTitle(),
                requestProfile.getCompany(),
                requestProfile.getBio(),
                requestProfile.getPlaceAddress(),
                requestProfile.getPlaceId(),
                requestProfile.getPictureUrl()
        );
        return userServiceSingle
                .flatMap(userService -> userService
                        .updateProfile(requestProfile.getId(), profileRequest)
                        .singleOrError())
                .flatMap(ProfileHelper::getProfileFromResponse)
                .flatMap(this::saveProfile);

    }

    @Override
    public Single<User> loginWithLinkedIn(LinkedInUser linkedInUser) {
        return updateCurrentUser(linkedInUser.getFirstName(), linkedInUser.getLastName(), linkedInUser.getEmail(), linkedInUser.getPictureUrl(), linkedInUser.getUid());
    }

    /**
     * Loads the stored current user and fills first name, last name, email, picture URL and uid
     * one by one. Each is set only when the stored value has no visible text and the new one has
     * some, so existing values always win. For example, a blank stored first name takes the
     * provider's first name, but a stored non-blank email is kept even if the provider sends a
     * different one. The merged user is then stored through setUserAsyncV2, and its result is
     * emitted.
     */
    private Single<User> updateCurrentUser(String firstName, String lastName, String email, String pictureUrl, String id) {
        return SessionManager
                .getCurrentUserAsyncV2()
                .flatMap(user -> {
                    Profile profile = user.getProfile();
                    if (!TextUtilsFrame.hasVisibleText(profile.getFirstName()) && TextUtilsFrame.hasVisibleText(firstName)) {
                        profile.setFirstName(firstName);
                    }
                    if (!TextUtilsFrame.hasVisibleText(profile.getLastName()) && TextUtilsFrame.hasVisibleText(lastName)) {
                        profile.setLastName(lastName);
                    }
                    if (!TextUtilsFrame.hasVisibleText(user.getEmail()) && TextUtilsFrame.hasVisibleText(email)) {
                        user.setEmail(email);
                    }
                    if (!TextUtilsFrame.hasVisibleText(profile.getPictureUrl()) && TextUtilsFrame.hasVisibleText(pictureUrl)) {
                        profile.setPictureUrl(pictureUrl);
                    }
                    if (!TextUtilsFrame.hasVisibleText(user.getUid()) && TextUtilsFrame.hasVisibleText(id)) {
                        user.setUid(id);
                    }
                    return Single.just(user);
                })
                .flatMap(sessionManager::setUserAsyncV2);
    }

    private Single<Profile> saveProfile(Profile newProfile) {
        // The session profile is updated only after the Realm save completes, so a failed save
        // leaves the session untouched.
        return realmInteractor.saveProfile(newProfile).andThen(sessionManager.setProfileAsync(newProfile));
    }

    @Nullable
    private String getHighResPictureUrl(Uri profilePictureUri) {
        // Returns null for a null URI and the empty string for an empty one.
        String profilePictureUriString = null;
        if (profilePictureUri != null) {
            profilePictureUriString = profilePictureUri.toString();
            if (TextUtilsFrame.isNotEmpty(profilePictureUriString)) {
                // URLs containing this host get UserHelper's large-image query appended. Other
                // URLs get one fixed path segment swapped, and a URL without that segment is
                // returned unchanged.
                if (profilePictureUriString.contains("facebook.com")) {
                    profilePictureUriString += UserHelper.getLargeImageQuery();
                } else {
                    profilePictureUriString = profilePictureUriString.replace("/s96-c/", "/s1024-c/");
                }
            }
        }
        return profilePictureUriString;
    }

    private Single<User> saveUserWithEmail(User user, @Nullable String email) {
        // The email argument is used only when the user's email is null or empty, so an email
        // taken from the continue response takes priority. A null argument leaves the email null.
        return Single.<User>create(emitter -> {
            if (TextUtils.isEmpty(user.getEmail())) {
                user.setEmail(email);
            }
            emitter.onSuccess(user);
        }).flatMap(userResult -> saveUserAsync(user, userResult));
    }

    private Single<User> saveUserLocal(User user) {
        // The session user is set only after the Realm save completes; the emitted value is
        // whatever setUserAsyncV2 emits.
        return realmInteractor.saveUser(user).andThen(sessionManager.setUserAsyncV2(user));
    }

    private Single<User> saveUserAsync(User user, User userResult) {
        return sessionManager.setUserAsyncV2(user);
    }

    private Single<User> updateUserAndSync(User user, boolean updateUserOnline) {
        // The update request carries only the notification key set below.
        UpdateUserRequest updateUserRequest = new UpdateUserRequest();
        return CarbonAppInfoHelper.getFcmToken()
                .flatMap(fcmToken -> attachNotificationKeyToUpdate(updateUserRequest, fcmToken))
                .flatMap(updateUserRequest1 -> updateUserRemote(user, updateUserRequest1));
    }

    private Single<User> updateUserRemote(User user, UpdateUserRequest updateUserRequest) {
        // The user id selects the remote record. The returned user is parsed and saved as in
        // getCurrentUser, but errors are not routed to the offline fallback.
        return userServiceSingle
                .flatMap(userService -> userService.updateUser(user.getId(), updateUserRequest).singleOrError())
                .flatMap(UserHelper::getUserFromResponse)
                .flatMap(this::saveUserLocal);
    }

    private static Single<UpdateUserRequest> attachNotificationKeyToUpdate(UpdateUserRequest updateUserRequest, String fcmToken) throws Throwable {
        // Mutates and re-emits the same request instance, so the request built by the caller is
        // the one that is sent.
        updateUserRequest.setNotificationKey(fcmToken);
        return Single.just(updateUserRequest);
    }

    private static Single<CreateUserRequest> attachNotificationKeyToCreate(CreateUserRequest createUserRequest, String fcmToken) throws Throwable {
        createUserRequest.setNotificationKey(fcmToken);
        return Single.just(createUserRequest);
    }

    private Single<CarbonObjectDocument> createUserRemote(CreateUserRequest createUserRequest) throws Throwable {
        return userServiceSingle
                .flatMap(userService -> userService.createUser(createUserRequest).singleOrError());
    }

    private Single<User> fallbackToOfflineUser(Throwable throwable) {
        // Logs every error, including the non-offline ones that are re-emitted below.
        Logger.debug(tag, "apply() called with: throwable = [" + throwable + "]");

        // Only errors recognised by OfflineErrorManager use the local copy; any other error
        // propagates unchanged.
        if (OfflineErrorManager.isOfflineError(throwable)) {
            try (Realm realm = Realm.getDefaultInstance()) {
                // The most recent SessionManager row is taken as the last signed-in session.
                SessionManager sessionManager = RealmInteractorImpl.findLastModel(realm, SessionManager.class);

                if (sessionManager != null) {
                    User user = sessionManager.getUser();
                    if (user != null) {
                        // The user is copied out before the try block closes the Realm, because
                        // managed Realm objects cannot be used after their Realm closes.
                        User userCopy = RealmInteractorImpl.copyObjectFromRealm(realm, user);
                        if (userCopy != null) {
                            return Single.just(userCopy);
                        }
                    }
                }
            }
        }
        // Reached when the error is not an offline error, or when no stored session, user or copy
        // exists, so the caller sees the original error.
        return Single.error(throwable);
    }

    private Single<ContinueResultHolder> buildContinueResult(CarbonObjectDocument<ContinueJsonApi> msgResponse, @Nullable String email, String provider) {
        // For example, retCode "v1/users#continue#webex-signup" sets provider type "webex" and
        // signup false, because only the sign-up and claim-ghost codes mark a signup. Any unlisted
        // code keeps the caller's provider and sets signup to false.
        String retCode = msgResponse.getRetCode();
        ContinueResultHolder continueResultHolder = new ContinueResultHolder(false, provider);
        if ("v1/users#continue#webex-login".equals(retCode) || "v1/users#continue#webex-signup".equals(retCode)) {
            continueResultHolder.setProviderType("webex");
        }
        continueResultHolder.setSignup("v1/users#continue#sign-up".equals(retCode) || "v1/users#continue#claim-ghost".equals(retCode));
        ContinueJsonApi continueJsonApi = msgResponse.get();
        Profile profile = Profile.fromJsonApi(continueJsonApi);
        // An unknown profile is replaced by a raw profile that keeps only its id and is flagged
        // unknown.
        if (profile.isUnknown()) {
            profile = Profile.getRawProfile(profile.getId());
            profile.setUnknown(true);
        }
        // The raw user takes its id from the profile's user id.
        User user = User.getRawUser(profile.getUserId());
        user.setProfile(profile);
        if (continueJsonApi != null) {
            user.setEmail(continueJsonApi.getEmail());
        }

        // Emits the holder only after the user is saved to the session; a save error fails the
        // whole Single.
        return Single.just(user).flatMap(userResult -> saveUserWithEmail(userResult, email)).ignoreElement().toSingle(() -> continueResultHolder);
    }

    private Single<CarbonObjectDocument> performLogin(LoginRequest loginRequest) throws Throwable {
        return userServiceSingle
                .flatMap(userService -> userService.login(loginRequest).singleOrError());
    }

    private static Single<LoginRequest> attachNotificationKey(LoginRequest loginRequest, String fcmToken) throws Throwable {
        loginRequest.setNotificationKey(fcmToken);
        return Single.just(loginRequest);
    }

    private static void buildRawUserFromWebex(WebexUser webexUser, SingleEmitter<User> emitter) throws Throwable {
        // Unlike updateCurrentUser, fields are copied from the WebexUser without checking any
        // existing values.
        User currentUser = User.getRawUser();
        currentUser.setEmail(webexUser.getEmail());
        currentUser.setToken(webexUser.getCustomToken());
        Profile profile = new Profile();
        profile.setFirstName(webexUser.getFirstName());
        profile.setLastName(webexUser.getLastName());
        profile.setPictureUrl(webexUser.getPictureUrl());
        profile.setTitle(webexUser.getTitle());
        profile.setCompany(webexUser.getCompany());
        profile.setBio(webexUser.getBio());
        profile.setPlaceAddress(webexUser.getPlaceAddress());
        profile.setPlaceId(webexUser.getPlaceId());

        // A null id leaves the raw user's id and the profile's user id unset. A non-numeric id
        // makes Long.parseLong throw, which Single.create turns into an error signal.
        if (webexUser.getId() != null) {
            currentUser.setId(Long.parseLong(webexUser.getId()));
            profile.setUserId(currentUser.getId());
        }

        currentUser.setProfile(profile);
        emitter.onSuccess(currentUser);
    }
}
