/*
 * Holds the signed-in session, a token and a User, as a Realm object. Both constructors set the
 * primary key from CarbonAppInfoHelper.getFirstIntegerRes, so every instance gets the same id.
 * Only the injected constructor supplies the RealmInteractor that loadSession and clearSession
 * call, and static helpers reach the injected instance through getInstance. The user and profile
 * setters throw on null, while the Single wrappers report errors through the emitter.
 * clearSessionTask chains sign-out, event-bus notices, the review reset, reminder rescheduling,
 * local and telemetry clearing, instance id deletion and app info clearing in a fixed order on the
 * io scheduler.
 */
package com.zalviren.carbon.provider.manager.session;

import androidx.annotation.Nullable;

import com.zalviren.carbon.R;
import com.zalviren.carbon.core.CarbonApp;
import com.zalviren.carbon.model.entity.Profile;
import com.zalviren.carbon.model.entity.User;
import com.zalviren.carbon.model.event.ClearSessionEvent;
import com.zalviren.carbon.model.event.RemoveChangeListenerEvent;
import com.zalviren.carbon.model.event.UpdateFirebaseAuthStateListenerEvent;
import com.zalviren.carbon.provider.helper.CarbonAppInfoHelper;
import com.zalviren.carbon.provider.helper.ReminderHelper;
import com.zalviren.carbon.provider.manager.firebase.FirebaseAuthInteractor;
import com.zalviren.carbon.provider.manager.firebase.FirebaseAuthInteractorImpl;
import com.zalviren.carbon.provider.manager.realm.RealmInteractor;
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl;
import com.zalviren.carbon.provider.manager.review.CarbonReviewManager;
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;
import com.zalviren.carbon.provider.service.remote.fcm.FMS;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.segment.analytics.Analytics;
import com.drarerex.frame.provider.event.EventBusManager;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.widget.OnAsyncSetter;
import com.drarerex.frame.view.base.BaseView;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.realm.RealmModel;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/*
 *   Singleton session manager, but not by pattern but by DI
 * */
@RealmClass
public class SessionManager implements RealmModel {
    @Ignore
    private static final String TAG = "SessionManager";

    /**
     * Milliseconds that clearSessionTask waits, on the main-thread scheduler, after each of two
     * posted events.
     */
    private static final int DELAY = 250;

    /**
     * Kept out of Realm. Instances built with the no-arg constructor leave this null, so
     * loadSession and clearSession need an instance from the injected constructor.
     */
    @Ignore
    private RealmInteractor realmInteractor;

    @PrimaryKey
    private int id;

    private String token;

    @RealmInteractorImpl.SkipDelete
    private User user;

    /**
     * Realm model classes need a public no-arg constructor. This one sets the same primary key as
     * the injected one.
     */
    public SessionManager() {
        realmSet$id(CarbonAppInfoHelper.getFirstIntegerRes());
    }

    @Inject
    public SessionManager(RealmInteractor realmInteractor) {
        realmSet$id(CarbonAppInfoHelper.getFirstIntegerRes());

        this.realmInteractor = realmInteractor;
    }

    public Completable loadSession() {
        Logger.debug(TAG, "loadSession() called");

        // Returns a Completable that saves this instance through the interactor. Nothing is
        // written until it is subscribed.
        return realmInteractor.saveSession(this);
    }

    public static SessionManager getInstance() {
        // Resolves through the app component, so every static helper here works on the DI-provided
        // instance.
        return CarbonApp.getInstance().getAppComponent().sessionManager();
    }

    /*----------------------------
      |          Token            |
      --------------------------*/


    public String getToken() {
        return realmGet$token();
    }

    public void setToken(String token) {
        realmSet$token(token);
    }

    /*----------------------------
     |          Profile           |
     --------------------------*/


    public void setProfile(final Profile inputProfile) {
        Logger.debug(TAG, "setProfile() called with: inputProfile = [" + inputProfile + "]");
        // Fails fast on either null. The profile is stored on the User object, not on this class.
        if (inputProfile == null) throw new NullPointerException("Input profile is null");
        if (getUser() == null) throw new NullPointerException("User is null");

        getUser().setProfile(inputProfile);
    }

    public static Profile getCurrentProfile() {
        // With no stored user, the error is logged with a throwable for its stack trace, and a raw
        // profile is returned instead of null.
        final User user = getInstance().getUser();
        if (user == null) {
            Logger.errorWithThrowable(TAG, "getCurrentProfile: myself is null", new NullPointerException());
            return Profile.getRawProfile();
        }
        return user.getProfile();
    }

    public static Single<Profile> getCurrentProfileAsync() {
        return Single.fromCallable(SessionManager::getCurrentProfile);
    }


    /* ----------------------------
     |          User           |
     ---------------------------*/

    public void setUser(User user) {
        Logger.debug(TAG, "setUser() called with: inputUser = [" + user + "]");
        if (user == null) throw new NullPointerException("Input user is null");

        realmSet$user(user);
    }

    @Nullable
    public User getUser() {
        return realmGet$user();
    }

    public static User getCurrentUser() {
        // With no stored user, a raw user is returned. Otherwise the current Firebase uid, when
        // there is one, is written onto the stored user on every call.
        final User user = getInstance().getUser();
        if (user == null) {
            Logger.debug(TAG, "getCurrentUser: myself is null");
            return User.getRawUser();
        }

        final FirebaseUser firebaseUser = getCurrentFirebaseUser();
        if (firebaseUser != null) {
            user.setUid(firebaseUser.getUid());
        }
        return user;
    }

    /*----------------------------
    |     User Async supports    |
    ----------------------------*/

    public Single<User> setUserAsyncV2(User user) {
        Logger.debug(TAG, "setUserAsyncV2() called with: inputUser = [" + user + "]");

        // Runs on subscribe. A null user becomes onError here, whereas setUser throws.
        return Single.create(emitter -> {
            if (user != null) {
                realmSet$user(user);
                emitter.onSuccess(getUser());
            } else emitter.onError(new NullPointerException("Input user is null"));
        });
    }

    public static Single<User> getCurrentUserAsyncV2() {
        return Single.fromCallable(SessionManager::getCurrentUser);
    }

    public Single<Profile> setProfileAsync(Profile inputProfile) {
        Logger.debug(TAG, "setProfileAsync() called with: inputProfile = [" + inputProfile + "]");

        return Single.create(emitter -> {
            // Single.create delivers an exception thrown by setProfile to subscribers as onError.
            setProfile(inputProfile);
            emitter.onSuccess(inputProfile);
        });
    }


    public Single<User> getUserAsync() {
        return Single.create(emitter -> {
            // A missing user is reported as onError rather than emitted as null.
            if (getUser() != null) emitter.onSuccess(getUser());
            else emitter.onError(new NullPointerException("User is null"));
        });
    }

    public Single<Profile> getProfileAsync() {
        return Single.create(emitter -> {
            if (getUser() != null) emitter.onSuccess(getUser().getProfile());
            else emitter.onError(new NullPointerException("User is null"));
        });
    }

    /*----------------------------
    |           Clear              |
    ----------------------------*/

    public Completable clearSession() {
        // Clears the token and user fields first. deleteAll runs only after this step completes.
        return Completable.create(emitter -> {
            realmSet$token(null);
            realmSet$user(null);
            emitter.onComplete();
        }).concatWith(realmInteractor.deleteAll());
    }

    public static Completable clearSessionTask(final EventBusManager eventBusManager,
                                               final CarbonReviewManager reviewManager,
                                               SessionManager sessionManager,
                                               CarbonTelemetryListener telemetryListener) {
        // Convenience overload that builds a FirebaseAuthInteractorImpl from the application
        // instance.
        return clearSessionTask(new FirebaseAuthInteractorImpl(CarbonApp.getInstance()),
                eventBusManager, reviewManager, sessionManager, telemetryListener);
    }

    public static Completable clearSessionTask(final FirebaseAuthInteractor firebaseAuthInteractor,
                                               final EventBusManager eventBusManager,
                                               final CarbonReviewManager reviewManager,
                                               SessionManager sessionManager,
                                               CarbonTelemetryListener telemetryListener) {

        // Steps run strictly in sequence, and an error in any step stops the rest. The auth-state
        // listener event (force false) is posted before sign-out. The two events that follow each
        // add a 250 ms timer, so the review reset starts only after both delays.
        return fireUpdateFirebaseAuthStateListenerEvent(eventBusManager, false)
                .andThen(firebaseAuthInteractor.signOut())
                .andThen(fireRemoveChangeListenerEvent(eventBusManager))
                .andThen(fireClearSessionEvent(eventBusManager))
                .andThen(reviewManager.clearReviewAsync())
                .andThen(ReminderHelper.rescheduleAllRemindersAsync())
                .andThen(sessionManager.clearSession())
                .andThen(telemetryListener.clearSession())
                .andThen(FMS.deleteInstanceId())
                .andThen(CarbonAppInfoHelper.clear())
                .subscribeOn(Schedulers.io());
    }

    /**
     * Posts the event, then completes only after the DELAY timer fires on the main thread.
     */
    private static Completable fireClearSessionEvent(EventBusManager eventBusManager) {
        return Completable.create(emitter -> {
            eventBusManager.post(new ClearSessionEvent());
            emitter.onComplete();
        }).concatWith(Completable.timer(DELAY, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()));
    }

    private static Completable fireRemoveChangeListenerEvent(EventBusManager eventBusManager) {
        return Completable.create(emitter -> {
            eventBusManager.post(new RemoveChangeListenerEvent());
            emitter.onComplete();
        }).concatWith(Completable.timer(DELAY, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()));
    }

    /**
     * Posts without a trailing delay, unlike the two event helpers above. force is passed straight
     * into the event.
     */
    public static Completable fireUpdateFirebaseAuthStateListenerEvent(EventBusManager eventBusManager, boolean force) {
        return Completable.create(emitter -> {
            eventBusManager.post(new UpdateFirebaseAuthStateListenerEvent(force));
            emitter.onComplete();
        });
    }

    /*----------------------------
    |          Firebase          |
    ----------------------------*/

    @Nullable
    public static FirebaseUser getCurrentFirebaseUser() {
        // FirebaseAuth returns null here when no user is signed in.
        return FirebaseAuth.getInstance().getCurrentUser();
    }

    /*----------------------------
    |          Segment          |
    ----------------------------*/

    public static String getAnonymousId() {
        // Reads the anonymous id from the Segment analytics context traits of the application.
        return Analytics.with(CarbonApp.getInstance()).getAnalyticsContext().traits().anonymousId();
    }

    public static <T extends BaseView> Completable showSessionNotValidDialog(T view) {
        // Completes on the first onProgress callback and ignores its value. The disposed check
        // stops it from completing after the subscriber has gone.
        return Completable.create(emitter -> view.showConfirmDialog(R.string.session_not_valid_title, R.string.session_not_valid_message, new OnAsyncSetter<Integer>() {
            @Override
            public void onProgress(int input) {
                Logger.debug(TAG, "onIntegerResult() called with: input = [" + input + "]");
                if (!emitter.isDisposed()) emitter.onComplete();
            }
        })).subscribeOn(AndroidSchedulers.mainThread());
    }

    /*----------------------------
    |          Getter & Setter          |
    ----------------------------*/

    public int realmGet$id() {
        // Plain field accessors. The rest of the class reads and writes token, user and id only
        // through these realmGet$ and realmSet$ methods.
        return id;
    }

    public void realmSet$id(int id) {
        this.id = id;
    }

    public String realmGet$token() {
        return token;
    }

    public void realmSet$token(String token) {
        this.token = token;
    }

    public User realmGet$user() {
        return user;
    }

    public void realmSet$user(User user) {
        this.user = user;
    }
}
