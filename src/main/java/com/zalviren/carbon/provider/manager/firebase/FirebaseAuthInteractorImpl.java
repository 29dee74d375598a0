/*
 * Implements the Firebase and Google sign-in contract by wrapping Firebase Auth and Play services
 * Task callbacks in RxJava Single and Completable emitters, so no work starts until subscription.
 * The Google path goes from a result intent to a GoogleSignInAccount, then to a Google credential,
 * then to a Firebase sign-in. Both email flows end by forcing a fresh ID token. Token reads need a
 * signed-in Firebase user and produce an AccessToken of the user's uid and ID token, which
 * updateAccessToken2 passes to the SessionManager singleton.
 */
package com.zalviren.carbon.provider.manager.firebase;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.zalviren.carbon.R;
import com.zalviren.carbon.core.CarbonApp;
import com.zalviren.carbon.model.entity.AccessToken;
import com.zalviren.carbon.provider.manager.session.SessionManager;
import com.bugsnag.android.Bugsnag;
import com.bugsnag.android.Event;
import com.bugsnag.android.Severity;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException;
import com.google.firebase.auth.FirebaseAuthInvalidUserException;
import com.google.firebase.auth.FirebaseAuthUserCollisionException;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GetTokenResult;
import com.google.firebase.auth.GoogleAuthProvider;
import com.drarerex.frame.provider.helper.BreadcrumbHelper;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.helper.ResourceHelper;
import com.drarerex.frame.provider.utils.exception.OnPurposeException;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableEmitter;
import io.reactivex.rxjava3.core.CompletableOnSubscribe;
import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleOnSubscribe;
import io.reactivex.rxjava3.core.SingleSource;

public class FirebaseAuthInteractorImpl implements FirebaseAuthInteractor {

  /**
   * Built once in the constructor and reused for every Google sign-out; getGoogleSignInClient
   * returns this same instance.
   */
  private final GoogleSignInClient googleSignInClient;

  /**
   * Uses the simple name of the runtime class, so a subclass logs under its own name.
   */
  protected final String tag = getClass().getSimpleName();

  /**
   * The context is used only to build the Google client and is not kept.
   */
  public FirebaseAuthInteractorImpl(Context context) {
    this.googleSignInClient = createGoogleSignInClient(context);
  }

  /**
   * Static, so it needs no instance; each call builds a new client with the options from
   * createGoogleSignInOptions.
   */
  public static GoogleSignInClient createGoogleSignInClient(Context context) {
    GoogleSignInOptions signInOptions = createGoogleSignInOptions();

    return GoogleSignIn.getClient(context, signInOptions);
  }

  /**
   * Invalid credentials, user collisions and invalid users are passed on as OnPurposeException.
   */
  private void handleFirebaseError(Exception exception, SingleEmitter emitter) {
    // When the subscriber has already disposed, nothing is logged or emitted. RxJava create
    // emitters route an error raised after disposal to RxJavaPlugins.onError, and this check
    // prevents that.
    if (!emitter.isDisposed()) {
      BreadcrumbHelper.logError(tag, "onFailure: ", exception);

      // Only the localized message goes into the OnPurposeException; the original exception object
      // is not attached, so its type and stack appear only in the breadcrumb logged above.
      if (exception instanceof FirebaseAuthInvalidCredentialsException
        || exception instanceof FirebaseAuthUserCollisionException
        || exception instanceof FirebaseAuthInvalidUserException) {
        emitter.onError(new OnPurposeException(exception.getLocalizedMessage()));
      } else {
        emitter.onError(exception);
      }
    }
  }

  /**
   * FirebaseAuth is looked up on every call instead of being cached, so each operation uses the
   * default app's current instance.
   */
  private FirebaseAuth getFirebaseAuth() {
    return FirebaseAuth.getInstance();
  }

  /**
   * Signs out of Firebase synchronously first, then signs out the Google client. The Completable
   * finishes with the Google result. An exception from the Firebase step is caught by
   * Completable.create and fails the stream before the Google call is made.
   */
  private void signOutGoogleClient(CompletableEmitter emitter) throws Throwable {
    getFirebaseAuth().signOut();

    googleSignInClient.signOut()
      .addOnSuccessListener(aVoid -> onGoogleSignOutSuccess(emitter, aVoid))
      .addOnFailureListener(new OnFailureListener() {
        @Override
        public void onFailure(@NonNull Exception e) {
          if (!emitter.isDisposed()) {
            BreadcrumbHelper.logError(tag, "onFailure: ", e);

            emitter.onError(e);
          }
        }
      });
  }

  private static void onGoogleSignOutSuccess(CompletableEmitter emitter, Void aVoid) {
    emitter.onComplete();
  }

  private static GoogleSignInOptions createGoogleSignInOptions() {
    // The o1 string resource serves as the client id for both the ID token and the server auth
    // code. That ID token is what signInFirebaseWithAccount turns into a Firebase credential.
    final String clientId = ResourceHelper.getString(R.string.o1);

    return new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
      .requestIdToken(clientId)
      .requestServerAuthCode(clientId)
      .requestProfile()
      .requestEmail()
      .requestScopes(new Scope("https://www.googleapis.com/auth/plus.me")).build();
  }

  /**
   * Always completes: a Firebase sign-out exception is only logged and never reaches the
   * subscriber. The Google client is not signed out here; signOutFromGoogle does both.
   */
  @Override
  public Completable signOut() {
    return Completable.create(new CompletableOnSubscribe() {
      @Override
      public void subscribe(CompletableEmitter emitter) throws Exception {

        try {
          getFirebaseAuth().signOut();
        } catch (Exception e) {
          Logger.errorWithThrowable(tag, "subscribe: signOutFromFirebase", e);
        }

        emitter.onComplete();
      }
    });
  }

  @Override
  public void addAuthStateListener(FirebaseAuth.AuthStateListener listener) {
    // A null listener is ignored instead of being passed to FirebaseAuth; removeAuthStateListener
    // does the same.
    if (listener != null) {
      final FirebaseAuth firebaseAuth = getFirebaseAuth();
      firebaseAuth.addAuthStateListener(listener);
    }
  }

  /**
   * Starts a Firebase sign-in with any credential at subscription and emits the full AuthResult.
   * Failures go through handleFirebaseError, so credential, collision and invalid-user errors
   * arrive as OnPurposeException.
   */
  public Single<AuthResult> signInWithCredential(AuthCredential authCredential) {
    return Single.create(emitter -> authenticateWithCredential(authCredential, emitter));
  }

  private void authenticateWithCredential(AuthCredential authCredential, SingleEmitter emitter) throws Throwable {
    getFirebaseAuth()
        .signInWithCredential(authCredential)
        .addOnSuccessListener(authResult -> onCredentialAuthSuccess(authCredential, emitter, authResult))
        .addOnFailureListener(e -> onCredentialAuthFailure(emitter, e));
  }

  /**
   * No disposal check is needed for success, because a create emitter silently drops a value that
   * arrives after disposal.
   */
  private void onCredentialAuthSuccess(AuthCredential authCredential,
    SingleEmitter emitter, AuthResult authResult) {
    Logger.debug(tag, String.format("authWithCredential() called with: authCredential = [%s]", authCredential));

    emitter.onSuccess(authResult);
  }

  private void onCredentialAuthFailure(SingleEmitter emitter, Exception e) {
    handleFirebaseError(e, emitter);
  }

  /**
   * The Task is obtained inside subscribe, so the intent is read only at subscription. A Task is
   * emitted even for a failed sign-in, and its failure surfaces only in
   * getGoogleSignInAccountFromTask.
   */
  private Single<Task<GoogleSignInAccount>> getGoogleSignInTask(Intent data) {
    return Single.create(new SingleOnSubscribe<Task<GoogleSignInAccount>>() {
      @Override
      public void subscribe(SingleEmitter<Task<GoogleSignInAccount>> emitter) throws Exception {
        emitter.onSuccess(GoogleSignIn.getSignedInAccountFromIntent(data));
      }
    });
  }

  /**
   * Returns null when no user is signed in; getCurrentUserSingle turns that case into an error.
   */
  public FirebaseUser getCurrentUser() {
    return getFirebaseAuth().getCurrentUser();
  }

  /**
   * getCurrentUser() but notifies when successful and errors when null
   */
  public Single<FirebaseUser> getCurrentUserSingle() {
    return Single.create(emitter -> emitCurrentUser(emitter));
  }

  /**
   * The debug log runs when the Single is built, not when it is subscribed. The task listeners are
   * attached only at subscription and emit the task's account or its error.
   */
  public Single<GoogleSignInAccount> getGoogleSignInAccountFromTask(Task<GoogleSignInAccount> task) {
    Logger.debug(tag, String.format("getGoogleSignInAccount() called with: task = [%s]", task));

    return Single.create(emitter -> subscribeGoogleAccount(task, emitter));
  }

  @Override
  public Single<GoogleSignInAccount> getSignInAccount(Intent data) {
    return getGoogleSignInTask(data)
        .flatMap(this::getGoogleSignInAccountFromTask);
  }

  @Override
  public Single<AccessToken> getAccessToken(boolean forceRefresh) {
    // Fails with the NullPointerException from emitCurrentUser when nobody is signed in, before
    // any token request. Otherwise it fetches the ID token, forcing a refresh when forceRefresh is
    // true.
    return getCurrentUserSingle()
        .flatMap(firebaseUser -> fetchAccessToken(forceRefresh, firebaseUser));
  }

  @Override
  public Single<FirebaseUser> signInFirebaseWithData2(Intent data) {
    Logger.debug(tag, String.format("signInFirebaseWithData() called with: data = [%s]", data));

    // Chains the Google path: intent to GoogleSignInAccount, then a Firebase sign-in with that
    // account's ID token. The first error stops the chain.
    return getSignInAccount(data)
        .flatMap(this::signInFirebaseWithAccount);
  }

  @Override
  public Single<FirebaseUser> signInWithCustomToken2(final String customToken) {
    // Only the user is emitted from the AuthResult. Failures bypass handleFirebaseError, so even
    // invalid-credential errors arrive as the raw Firebase exception, not as OnPurposeException.
    Logger.debug(this.tag, "signInWithCustomToken() called");

    return Single.create(new SingleOnSubscribe<FirebaseUser>() {
      @Override
      public void subscribe(SingleEmitter<FirebaseUser> emitter) throws Exception {
        Logger.debug(tag, String.format("subscribe() called with: emitter = [%s]", emitter));

        getFirebaseAuth().signInWithCustomToken(customToken)
            .addOnSuccessListener(new OnSuccessListener<AuthResult>() {
              @Override
              public void onSuccess(AuthResult authResult) {
                Logger.debug(tag, String.format("onSuccess() called with: authResult = [%s]", authResult));

                emitter.onSuccess(authResult.getUser());
              }
            })
            .addOnFailureListener(new OnFailureListener() {
              @Override
              public void onFailure(@NonNull Exception e) {
                if (!emitter.isDisposed()) {
                  BreadcrumbHelper.logError(tag, "onFailure: ", e);

                  emitter.onError(e);
                }
              }
            });
      }
    });
  }

  @Override
  public Single<FirebaseUser> signInFirebaseWithAccount(final GoogleSignInAccount account) {
    // account is dereferenced here when the method is called, so a null account throws at once
    // instead of becoming a stream error.
    Logger.debug(this.tag, "signInFirebaseWithAccount:" + account.getId());
    return Single.create(new SingleOnSubscribe<AuthCredential>() {
      @Override
      public void subscribe(SingleEmitter<AuthCredential> emitter) throws Exception {
        // Only the Google ID token goes into the credential; the access token argument is null.
        AuthCredential credential = GoogleAuthProvider.getCredential(account.getIdToken(), null);

        emitter.onSuccess(credential);
      }
    }).flatMap(this::getUserFromCredential);

  }

  /**
   * Maps the AuthResult from signInWithCredential to its user. Errors, including
   * OnPurposeException from handleFirebaseError, pass through unchanged.
   */
  private SingleSource getUserFromCredential(AuthCredential authCredential) throws Throwable {
    return signInWithCredential(authCredential)
        .map(AuthResult::getUser);
  }

  @Override
  public Single<AccessToken> createAccountWithEmail(String email, String password) {
    // The AuthResult from the first step is discarded, and the emitted AccessToken comes from a
    // forced token refresh afterwards. A failed refresh therefore fails the whole call even after
    // Firebase auth succeeded.
    return Single.create(emitter -> subscribeCreateAccount(email, password, emitter))
        .flatMap(this::createAccountThen);
  }

  /**
   * The argument is ignored; it only places the refresh after the auth step.
   */
  private SingleSource createAccountThen(Object o) throws Throwable {
    return forceRefreshAccessToken();
  }

  private void subscribeCreateAccount(String email, String password, SingleEmitter emitter) throws Throwable {
    getFirebaseAuth().signInWithEmailAndPassword(email, password)
      .addOnSuccessListener(authResult -> onEmailAuthSuccess(emitter, authResult))
      .addOnFailureListener(new OnFailureListener() {
        @Override
        public void onFailure(@NonNull Exception e) {
          handleFirebaseError(e, emitter);
        }
      });
  }

  private void onEmailAuthSuccess(SingleEmitter emitter, AuthResult authResult) {
    Logger.debug(tag, String.format("onSuccess() called with: authResult = [%s]", authResult));

    emitter.onSuccess(authResult);
  }

  @Override
  public Single<AccessToken> signInWithEmail(String email, String password) {
    // Same shape as createAccountWithEmail: an auth step whose failures go through
    // handleFirebaseError, then a forced token refresh whose token is the result.
    return Single.create(emitter -> subscribeSignInWithEmail(email, password, emitter))
        .flatMap(this::signInAfterEmail);
  }

  private SingleSource signInAfterEmail(Object o) throws Throwable {
    return forceRefreshAccessToken();
  }

  private void subscribeSignInWithEmail(String email, String password, SingleEmitter emitter) throws Throwable {
    getFirebaseAuth().createUserWithEmailAndPassword(email, password)
      .addOnSuccessListener(authResult -> onAuthSuccess(emitter, authResult))
      .addOnFailureListener(e -> onEmailSignInFailure(emitter, e));
  }

  private void onAuthSuccess(SingleEmitter emitter, AuthResult authResult) {
    Logger.debug(tag, String.format("onSuccessCalled() called with: authResult = [%s]", authResult));
    if (!emitter.isDisposed()) {
        emitter.onSuccess(authResult);
    }
  }

  private void onEmailSignInFailure(SingleEmitter emitter, Exception e) {
    handleFirebaseError(e, emitter);
  }

  @Override
  public Completable signOutFromGoogle() {
    return Completable.create(emitter -> signOutGoogleClient(emitter));
  }

  @Override
  public Completable updateAccessToken2(boolean forceRefresh) {
    Logger.debug(tag, String.format("updateAccessToken() called with: forceRefresh = [%s]", forceRefresh));

    // Completes only when SessionManager.loadSession completes. With forceRefresh false, Firebase
    // may return a cached token that is still valid.
    return getAccessToken(forceRefresh)
        .flatMapCompletable(this::storeAccessToken);
  }

  /**
   * Stores the ID token string, not the uid, and sets it before the session load is requested. A
   * null SessionManager instance fails the Completable with a RuntimeException.
   */
  private CompletableSource storeAccessToken(AccessToken token) throws Throwable {
    String tokenString = token.getToken();
    Logger.debug(tag, "updateAccessToken token received");

    final SessionManager sessionManager = SessionManager.getInstance();
    if (sessionManager != null) {
      sessionManager.setToken(tokenString);
      return sessionManager.loadSession();
    } else {
      return Completable.error(new RuntimeException("updateAccessToken sessionManager is null"));
    }
  }

  @Override
  public void removeAuthStateListener(FirebaseAuth.AuthStateListener listener) {
    if (listener != null) {
      final FirebaseAuth firebaseAuth = getFirebaseAuth();
      firebaseAuth.removeAuthStateListener(listener);
    }
  }

  @Override
  public Single<FirebaseUser> updateUserPassword(String newPassword) {
    // Needs a signed-in user; with none, it errors before any update is attempted.
    return getCurrentUserSingle()
        .flatMap(firebaseUser -> updateProfileSingle(newPassword, firebaseUser));
  }

  private SingleSource updateProfileSingle(String displayName, FirebaseUser firebaseUser) throws Throwable {
    return Single.create(emitter -> subscribeUpdateProfile(firebaseUser, displayName, emitter));
  }

  private void subscribeUpdateProfile(FirebaseUser firebaseUser, String displayName, SingleEmitter emitter) throws Throwable {
    Task<Void> updating = firebaseUser.updateEmail(displayName);

    updating.addOnSuccessListener(aVoid -> onProfileUpdated(emitter, aVoid))
      .addOnFailureListener(e -> onProfileUpdateFailure(emitter, e));
  }

  private void onProfileUpdated(SingleEmitter emitter, Void aVoid) {
    Logger.debug(tag, String.format("onSuccess() called with: aVoid = [%s]", aVoid));

    // Emits the user as re-read from FirebaseAuth after the update. If that read is null, the
    // RxJava 3 create emitter turns the null success into a NullPointerException error.
    emitter.onSuccess(getCurrentUser());
  }

  private void onProfileUpdateFailure(SingleEmitter emitter, Exception e) {
    BreadcrumbHelper.logError(tag, "onFailure: ", e);

    emitter.onError(e);
  }

  @Override
  public GoogleSignInClient getGoogleSignInClient() {
    return googleSignInClient;
  }

  /**
   * Same as getAccessToken(true); both email flows end with this call.
   */
  @Override
  public Single<AccessToken> forceRefreshAccessToken() {
    return getAccessToken(true);
  }

  /**
   * Turns "no signed-in user" into a NullPointerException error, because RxJava Singles cannot
   * emit null. The token, delete and update paths all start here.
   */
  private void emitCurrentUser(SingleEmitter emitter) throws Throwable {
    FirebaseUser currentUser = getCurrentUser();
    if (currentUser != null) {
      emitter.onSuccess(currentUser);
    } else {
      emitter.onError(new NullPointerException("Current Firebase User is null"));
    }
  }

  private void subscribeGoogleAccount(Task<GoogleSignInAccount> task, SingleEmitter emitter) throws Throwable {
    task
      .addOnSuccessListener(account -> onGoogleAccountSuccess(emitter, account))
      .addOnFailureListener(e -> onGoogleAccountFailure(emitter, e));
  }

  private static void onGoogleAccountSuccess(SingleEmitter emitter, GoogleSignInAccount account) {
    if (!emitter.isDisposed()) {
      emitter.onSuccess(account);
    }
  }

  private void onGoogleAccountFailure(SingleEmitter emitter, Exception e) {
    if (!emitter.isDisposed()) {
      BreadcrumbHelper.logError(tag, "Google sign in failed", e);

      emitter.onError(e);
    }
  }

  @Override
  public Completable deleteCurrentUser() {
    // Errors without any Firebase call when no user is signed in; otherwise it deletes the user
    // read at subscription.
    return getCurrentUserSingle()
      .flatMapCompletable(this::deleteUserCompletable);
  }

  private CompletableSource deleteUserCompletable(FirebaseUser firebaseUser) throws Throwable {
    return Completable.create(emitter -> subscribeDeleteUser(firebaseUser, emitter));
  }

  private void subscribeDeleteUser(FirebaseUser firebaseUser, CompletableEmitter emitter) throws Throwable {
    firebaseUser.delete()
      .addOnSuccessListener(aVoid -> onDeleteSuccess(emitter, aVoid))
      .addOnFailureListener(e -> onDeleteFailure(emitter, e));
  }

  private static void onDeleteSuccess(CompletableEmitter emitter, Void aVoid) {
    emitter.onComplete();
  }

  private void onDeleteFailure(CompletableEmitter emitter, Exception e) {
    BreadcrumbHelper.logError(tag, "onFailure: ", e);

    // The failure is logged and offered to Bugsnag, then still passed to the subscriber; reporting
    // does not swallow it.
    Bugsnag.notify(e, event -> isBugsnagReportable(event));

    emitter.onError(e);
  }

  /**
   * Bugsnag callback: always marks the event as INFO, then sends it only when
   * CarbonApp.shouldReport() is true, because returning false from the callback drops the event.
   */
  private static boolean isBugsnagReportable(Event event) {
    event.setSeverity(Severity.INFO);

    return CarbonApp.getInstance().shouldReport();
  }

  private void subscribeAccessToken(boolean forceRefresh, FirebaseUser firebaseUser, SingleEmitter emitter) throws Throwable {
    // With forceRefresh true, Firebase fetches a new ID token even if the cached one is still
    // valid.
    Task<GetTokenResult> task = firebaseUser.getIdToken(forceRefresh);
    task
      .addOnSuccessListener(tokenResult -> onTokenResult(emitter, tokenResult))
      .addOnFailureListener(e -> onTokenFailure(emitter, e));
  }

  private void onTokenResult(SingleEmitter emitter, GetTokenResult tokenResult) {
    Logger.debug(tag, String.format("getAccessToken onSuccess() called with: tokenResult = [%s]", tokenResult));

    try {
      // The uid is read again from the current user, not from the user the token was requested
      // for. If nobody is signed in by now, the resulting NullPointerException is caught below and
      // emitted as the error.
      String firebaseToken = getCurrentUser().getUid();
      String idToken = tokenResult.getToken();
      emitter.onSuccess(new AccessToken(firebaseToken, idToken));
    } catch (Exception e) {
      Logger.errorWithThrowable(tag, "getAccessToken: catch: ", e);
      emitter.onError(e);
    }
  }

  private void onTokenFailure(SingleEmitter emitter, Exception e) {
    BreadcrumbHelper.logError(tag, "getAccessToken onFailure: ", e);

    emitter.onError(e);
  }

  private SingleSource fetchAccessToken(boolean forceRefresh, FirebaseUser firebaseUser) throws Throwable {
    // The token request is made only at subscription, so each resubscription makes a new request.
    return Single.create(emitter -> subscribeAccessToken(forceRefresh, firebaseUser, emitter));
  }

}
