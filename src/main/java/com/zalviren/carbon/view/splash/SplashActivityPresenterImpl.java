/*
 * Runs the splash-screen launch sequence: after a view attaches, one Rx chain syncs telemetry
 * settings, fetches an access token whose value serves as a store URL, shows an update prompt or
 * restores the session user, refreshes the Firebase token, prepares crypto, preloads events, the
 * current user and connections, then opens home. Failures lead to login or a migration prompt,
 * steered by migrationNeeded, which is read from RealmMigrationHelper on attach and cleared only
 * by finishRealmMigration. Server errors, and offline errors at the outer level, count as success
 * unless a migration is pending.
 */
package com.zalviren.carbon.view.splash;

import com.zalviren.carbon.R;
import com.zalviren.carbon.core.CarbonApp;
import com.zalviren.carbon.model.entity.Profile;
import com.zalviren.carbon.model.entity.User;
import com.zalviren.carbon.model.event.RemoveChangeListenerEvent;
import com.zalviren.carbon.provider.helper.CarbonAppInfoHelper;
import com.zalviren.carbon.provider.helper.RealmMigrationHelper;
import com.zalviren.carbon.provider.manager.error.InternalServerErrorManager;
import com.zalviren.carbon.provider.manager.firebase.FirebaseAuthInteractor;
import com.zalviren.carbon.provider.manager.firestore.crypto.CryptoInteractor;
import com.zalviren.carbon.provider.manager.review.CarbonReviewManager;
import com.zalviren.carbon.provider.manager.session.SessionManager;
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;
import com.zalviren.carbon.provider.network.interactor.connection.ConnectionInteractor;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.provider.network.interactor.user.UserInteractor;
import com.bugsnag.android.Bugsnag;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.helper.ResourceHelper;
import com.drarerex.frame.provider.manager.OfflineErrorManager;
import com.drarerex.frame.provider.utils.TextUtilsFrame;
import com.drarerex.frame.provider.utils.exception.AuthException;
import com.drarerex.frame.provider.utils.exception.OnPurposeException;
import com.drarerex.frame.provider.widget.WorkerDisposableCompletableObserver;
import com.drarerex.frame.provider.widget.WorkerDisposableSingleObserver;
import com.drarerex.frame.view.activity.BaseActivityPresenterImpl;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleSource;
import io.reactivex.rxjava3.disposables.CompositeDisposable;

import java.util.List;

public class SplashActivityPresenterImpl extends BaseActivityPresenterImpl<SplashActivityView> implements SplashActivityPresenter {

    private final SessionManager sessionManager;
    private final UserInteractor userInteractor;
    private final EventInteractor eventInteractor;
    private final ConnectionInteractor connectionInteractor;
    private final CryptoInteractor cryptoInteractor;
    private final CarbonReviewManager reviewManager;
    private final CarbonTelemetryListener telemetryListener;
    private final FirebaseAuthInteractor firebaseAuthInteractor;
    /**
     * In-memory copy of the persisted migration flag; set in attachView, cleared together with the
     * stored flag by finishRealmMigration, and read by the error handlers and the final onError to
     * choose between the migration dialog and normal handling.
     */
    private boolean migrationNeeded = false;


    public SplashActivityPresenterImpl(SessionManager sessionManager,
                                UserInteractor userInteractor,
                                EventInteractor eventInteractor,
                                ConnectionInteractor connectionInteractor,
                                CryptoInteractor cryptoInteractor,
                                CarbonReviewManager reviewManager,
                                CarbonTelemetryListener telemetryListener,
                                FirebaseAuthInteractor firebaseAuthInteractor) {
        this.sessionManager = sessionManager;
        this.userInteractor = userInteractor;
        this.eventInteractor = eventInteractor;
        this.connectionInteractor = connectionInteractor;
        this.cryptoInteractor = cryptoInteractor;
        this.reviewManager = reviewManager;
        this.telemetryListener = telemetryListener;
        this.firebaseAuthInteractor = firebaseAuthInteractor;
    }

    @Override
    public void attachView(SplashActivityView view, CompositeDisposable compositeDisposable) {
        super.attachView(view, compositeDisposable);
        eventBus.post(new RemoveChangeListenerEvent());
        // Must be read before runLaunchCheck starts, because the chain's error handlers consult
        // this field when they run.
        migrationNeeded = RealmMigrationHelper.isMigrationNeeded(CarbonApp.getInstance());
        runLaunchCheck();
    }

    private Completable clearSessionTask() {
        return SessionManager.clearSessionTask(eventBus, reviewManager, sessionManager, telemetryListener);
    }

    private Completable finishRealmMigration() {
        // Completable.create defers the work to subscription time, so both flags are cleared only
        // when a chain actually reaches this step, not when the Completable is built.
        return Completable.create(emitter -> {
            RealmMigrationHelper.setMigrationNeeded(CarbonApp.getInstance(), false);
            migrationNeeded = false;
            emitter.onComplete();
        });
    }

    @Override
    public void signOut() {
      // The session is cleared first and the flag after, so a failure while clearing skips both
      // the flag reset and the navigation to login.
      addDisposable(clearSessionTask().andThen(finishRealmMigration()).subscribeWith(new WorkerDisposableCompletableObserver(view, true, false) {
            @Override
            public void onComplete() {
                super.onComplete();
                SplashActivityPresenterImpl.this.view.openLoginScreen();
            }
        }));
    }

    private void runLaunchCheck() {
        // Each step starts only after the previous one completes, so an error anywhere skips all
        // later steps and goes to handleExecuteCheckError. If fetchAccessToken yields a non-empty
        // store URL, the update dialog replaces checkIntroNeeded, and the chain resumes with the
        // Firebase step once the dialog's Completable completes.
        Single<Boolean> executeCheck = telemetryListener.syncSettings()
                .andThen(eventInteractor.fetchAccessToken())
                .flatMapCompletable(this::checkAppVersion)
                .andThen(ensureFirebaseLogin())
                .andThen(cryptoInteractor.prepareCrypto(CarbonApp.getInstance()))
                .andThen(loadLastDataFromBackend())
                .onErrorResumeNext(this::handleExecuteCheckError);

        // finishStartup runs only for a successful or recovered result, so on failure
        // migrationNeeded is still true when the onError branch below reads it.
        addDisposable(executeCheck
                .flatMap(this::finishStartup)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new WorkerDisposableSingleObserver<Boolean>(view, true, false) {
                    @Override
                    public void onSuccess(Boolean result) {
                        super.onSuccess(result);
                        Logger.debug(tag, "onSuccess() executeCheck called with: result = [" + result + "]");
                        // The Boolean is not inspected: a recovered server or offline error also
                        // lands here and opens home.
                        SplashActivityPresenterImpl.this.view.openHomeScreen();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Logger.errorWithThrowable(tag, "onError: ", e);
                        // Same test as in handleExecuteCheckError, so an error rewritten there
                        // into an OnPurposeException shows the migration dialog, while an
                        // AuthException, or any failure with no pending migration, goes to login.
                        if (migrationNeeded && !(e instanceof AuthException)) {
                            SplashActivityPresenterImpl.this.view.showMigrationDialog();
                        } else {
                            SplashActivityPresenterImpl.this.view.openLoginScreen();
                        }
                    }
                }));
    }

    private Single<Boolean> loadLastDataFromBackend() {
        // Runs in sequence: the list from fetchAllEvents is only logged, then the event list and
        // current user are fetched together, then three connection lists; each zip yields a fixed
        // true, so the Boolean only signals completion.
        return eventInteractor.fetchAllEvents()
                .flatMap(this::loadBackendData)
                .flatMap(this::fetchConnections)
                .onErrorResumeNext(this::handleBackendLoadError);
    }

    private CompletableSource handleFirebaseLoginError(Throwable throwable) throws Throwable {
        Logger.errorWithThrowable(tag, "checkFirebaseLoggedIn: apply: ", throwable);
        // Clears the session and waits for the session-not-valid dialog, then still fails with an
        // OnPurposeException so the crypto and backend steps never run.
        return clearSessionTask()
                .andThen(SessionManager.showSessionNotValidDialog(view))
                .andThen(Completable.error(new OnPurposeException(ResourceHelper.getString(R.string.session_not_valid))));
    }

    private Completable ensureFirebaseLogin() {
        return firebaseAuthInteractor.updateAccessToken2(false)
                .onErrorResumeNext(throwable -> handleFirebaseLoginError(throwable));
    }

    private void loadSessionUser(SingleEmitter emitter) throws Throwable {
        // Three outcomes: token and stored user succeed; a token without a stored user fails with
        // OnPurposeException, which handleIntroCheckError may recover from by fetching the user; a
        // missing manager or empty token fails with a plain RuntimeException, which always leads
        // to clearing the session.
        if (sessionManager != null && TextUtilsFrame.isNotEmptyString(sessionManager.getToken())) {
            User sessionUser = sessionManager.getUser();
            if (sessionUser != null) {
                Profile profile = sessionUser.getProfile();
                // Tags error reports with the session user's id, email and full name before the
                // user is passed on.
                Bugsnag.setUser(String.valueOf(profile.getUserId()), profile.getUserEmail(), profile.getFullName());
                emitter.onSuccess(sessionUser);
                return;
            }
            emitter.onError(new OnPurposeException("User needs to be fetched"));
            return;
        }
        emitter.onError(new RuntimeException("There is no user"));
    }

    private Completable checkIntroNeeded() {
        Logger.debug(tag, "checkGoingIntro() called");
        // Obtains the session user, recovering through handleIntroCheckError, then pushes its
        // profile to telemetry, then runs the FCM token step; a failure in any step fails the
        // whole Completable.
        return Single.<User>create(this::loadSessionUser)
                .onErrorResumeNext(this::handleIntroCheckError)
                .flatMapCompletable(this::trackUserProfile)
                .andThen(CarbonAppInfoHelper.getFcmTokenCompletable());
    }

    private SingleSource<User> handleIntroCheckError(Throwable throwable) throws Throwable {
        Logger.errorWithThrowable(tag, "checkGoingIntro: apply: ", throwable);

        return Single.<Boolean>create(emitter -> resolveIntroError(throwable, emitter))
                .flatMap(stop -> handleIntroRecovery(throwable, stop));
    }

    private void resolveIntroError(Throwable throwable, SingleEmitter emitter) throws Throwable {
        // Example: a token with no stored user gives OnPurposeException; with migrationNeeded true
        // this emits true and the user is fetched again, with migrationNeeded false it emits false
        // and the session is cleared.
        emitter.onSuccess(throwable instanceof OnPurposeException && migrationNeeded);
    }

    private SingleSource<User> handleIntroRecovery(Throwable throwable, Boolean stop) throws Throwable {
        if (stop) {
            return userInteractor.getCurrentUser();
        } else {
            // The original error is raised again after clearing, so the launch chain still fails
            // instead of continuing without a user.
            return clearSessionTask().andThen(Single.<User>error(throwable));
        }
    }

    private CompletableSource trackUserProfile(User user) throws Throwable {
        return telemetryListener.syncProfile(user.getProfile());
    }

    private SingleSource<Boolean> handleExecuteCheckError(Throwable throwable) throws Throwable {
        Logger.errorWithThrowable(tag, "executeCheck: apply: ", throwable);
        // Checked first, so a pending migration turns even server or offline errors into a
        // migration prompt, except for AuthException. Example: migrationNeeded true with an
        // offline error shows the migration dialog; migrationNeeded false with the same error
        // emits true and opens home.
        if (migrationNeeded && !(throwable instanceof AuthException)) {
            return Single.error(new OnPurposeException("V6 user migration is needed"));
        } else if (InternalServerErrorManager.isServerException(throwable) || OfflineErrorManager.isOfflineError(throwable)) {
            return Single.just(true);
        } else {
            return Single.error(throwable);
        }
    }

    /**
     * A non-empty store URL means the update prompt replaces the session-user check entirely; any
     * other value continues with checkIntroNeeded.
     */
    private CompletableSource checkAppVersion(String storeUrl) throws Throwable {
        Logger.debug(tag, "executeCheck: checkAppVersion: storeUrl: " + storeUrl);
        if (TextUtilsFrame.isNotEmptyString(storeUrl)) {
            return view.showUpdateDialog(storeUrl);
        }
        return checkIntroNeeded();
    }

    private SingleSource<Boolean> finishStartup(Boolean stop) throws Throwable {
        // Clears the migration flag, then passes the check result on unchanged.
        return finishRealmMigration()
                .andThen(Single.just(stop));
    }

    private Boolean combineConnections(List connectionList, List incomingConnectionList, List outgoingConnectionList) throws Throwable {
        Logger.debug(tag, "getLastDataFromBackend() called connectionList: " + connectionList);
        Logger.debug(tag, "getLastDataFromBackend() called incomingConnectionList: " + incomingConnectionList);
        Logger.debug(tag, "getLastDataFromBackend() called outgoingConnectionList: " + outgoingConnectionList);
        return true;
    }

    private SingleSource<Boolean> fetchConnections(Boolean stop) throws Throwable {
        // Single.zip subscribes to all three sources and fails if any one fails; the incoming flag
        // is ignored and combineConnections only logs the lists.
        return Single.<List, List, List, Boolean>zip(connectionInteractor.getAcceptedConnections(false),
                connectionInteractor.getPendingConnections(false),
                connectionInteractor.getConnections(false),
                this::combineConnections);
    }

    private Boolean combineEventsAndUser(List eventList, User myself) throws Throwable {
        Logger.debug(tag, "getLastDataFromBackend() called eventList: " + eventList);
        Logger.debug(tag, "getLastDataFromBackend() called myself: " + myself);
        return true;
    }

    private SingleSource<Boolean> loadBackendData(List list) throws Throwable {
        Logger.debug(tag, "getLastDataFromBackend: getMyEvents: " + list);
        return Single.<List, User, Boolean>zip(eventInteractor.fetchEventList(), userInteractor.getCurrentUser(), this::combineEventsAndUser);
    }

    private SingleSource<Boolean> handleBackendLoadError(Throwable throwable) throws Throwable {
        Logger.errorWithThrowable(tag, "getLastDataFromBackend: apply: ", throwable);
        // Only server errors are absorbed here; offline and other errors pass up to
        // handleExecuteCheckError, which also absorbs offline errors unless a migration is
        // pending.
        return InternalServerErrorManager.isServerException(throwable) ? Single.just(true) : Single.error(throwable);

    }
}
