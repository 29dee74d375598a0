/*
 * Declares the reactive contract for Firebase and Google sign-in. It covers signing in from a
 * Google result intent, a Google account, a custom token or email and password; reading and
 * refreshing ID tokens; and signing out or deleting the user. Asynchronous operations return
 * RxJava Single or Completable values, which do nothing until subscribed. Auth state listeners and
 * the Google client are exposed directly.
 */
package com.zalviren.carbon.provider.manager.firebase;

import android.content.Intent;

import com.zalviren.carbon.model.entity.AccessToken;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

public interface FirebaseAuthInteractor {

    Completable deleteCurrentUser();

    Completable signOut();

    void addAuthStateListener(FirebaseAuth.AuthStateListener listener);

    Single<GoogleSignInAccount> getSignInAccount(Intent data);

    Single<AccessToken> getAccessToken(boolean forceRefresh);

    Single<FirebaseUser> signInFirebaseWithData2(Intent data);

    Single<FirebaseUser> signInWithCustomToken2(String customToken);

    Single<FirebaseUser> signInFirebaseWithAccount(GoogleSignInAccount account);

    Single<AccessToken> createAccountWithEmail(String email, String password);

    Single<AccessToken> signInWithEmail(String email, String password);

    Completable signOutFromGoogle();

    Completable updateAccessToken2(boolean forceRefresh);

    void removeAuthStateListener(FirebaseAuth.AuthStateListener listener);

    Single<FirebaseUser> updateUserPassword(String newPassword);

    GoogleSignInClient getGoogleSignInClient();

    Single<AccessToken> forceRefreshAccessToken();
}
