package com.zalviren.carbon.provider.network.interactor.user;

import androidx.annotation.Nullable;

import com.zalviren.carbon.model.entity.ContinueResultHolder;
import com.zalviren.carbon.model.entity.LinkedInUser;
import com.zalviren.carbon.model.entity.Profile;
import com.zalviren.carbon.model.entity.ProviderInfo;
import com.zalviren.carbon.model.entity.SSOUser;
import com.zalviren.carbon.model.entity.TosVersions;
import com.zalviren.carbon.model.entity.User;
import com.zalviren.carbon.model.entity.WebexUser;
import com.zalviren.carbon.provider.manager.session.SessionManager;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;
import io.realm.Realm;
import io.realm.RealmResults;

public interface UserInteractor {

    /**
     * log in with email and password
     *
     * @param email    user's email
     * @param password user's password
     * @return Single of User
     */
    Single<User> loginWithEmail(String email, String password);

    /**
     * log in with a Google account
     *
     * @param acct google account
     * @return Single of User
     */
    Single<User> loginWithGoogle(GoogleSignInAccount acct);

    /**
     * log in with a Webex user
     *
     * @param webexUser webex user
     * @return Single of User
     */
    Single<User> loginWithWebex(WebexUser webexUser);


    Single<WebexUser> updateWebexUser(WebexUser webexUser);

    /**
     * log in with SSO
     *
     * @param ssoUser sso user
     * @return Single of User
     */
    Single<User> loginWithSso(SSOUser ssoUser);


    /**
     * Registers a user with their email address, password and name.
     *
     * @param email    user's email
     * @param password user's password
     * @param name     user's name
     */
    Single<String> register(String email, String password, String name);

    /**
     * Requests a password reset email for a user.
     *
     * @param email email address for which to request a password reset email.
     */
    Single<String> requestPasswordReset(String email);

    /**
     * Gets the current user
     *
     * @return current user
     */
    Single<User> getCurrentUser();

    Completable logout();

    Completable loadTosDetails();

    Single<User> linkProvider(User user, ProviderInfo providerInfo);


    Single<String> getToken();

    Single<User> loginWithLinkedIn(LinkedInUser linkedInUser);


    /**
     * The RealmResults belong to the given Realm. The caller must keep that Realm open and use the
     * results on its thread.
     */
    Single<RealmResults<SessionManager>> getSessions(Realm realm);

    Completable deleteUser(long l);

    /**
     * requestId and providerId may be null. code is not marked nullable.
     */
    Single<ContinueResultHolder> continueRegistration(@Nullable String requestId, String code,
                                   @Nullable String providerId);

    Single<Profile> updateProfile(Profile profile);

    Single<TosVersions> getTosVersions();


    /**
     * Both arguments may be null.
     */
    Completable acceptTos(@Nullable String socioTosVersion, @Nullable String customTosVersion);

    /**
     * lastBarcodeTime is passed as a String, not a number. The signature does not fix its format.
     */
    Single<String> requestAuthToken(String code, String issuingAuthority, String tokenId, String lastBarcodeTime);
}
