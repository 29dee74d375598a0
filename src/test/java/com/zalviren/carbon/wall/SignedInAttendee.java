package com.zalviren.carbon.wall;

import com.google.firebase.auth.FirebaseAuth;
import com.zalviren.carbon.AppTestSupport;
import com.zalviren.carbon.core.CarbonApp;
import com.zalviren.carbon.dagger.core.AppComponent;
import com.zalviren.carbon.model.entity.Event;
import com.zalviren.carbon.model.entity.User;
import com.zalviren.carbon.provider.manager.firebase.FirebaseAuthInteractorImpl;
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl;
import com.zalviren.carbon.provider.network.CarbonNetworkManager;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.provider.network.interactor.user.UserInteractorImpl;
import com.zalviren.carbon.view.home.HomeActivity;

import com.drarerex.frame.provider.widget.OnAsyncSetter;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Where the signed-in jobs start: a backend account signed in to the Firebase stand-in, its token
 * stored by the app's own token step and its user by the app's own user fetch (the session a
 * sign-in leaves); for the in-event jobs also the user's events listed as the start-up does and
 * one event fetched with its components and marked as the one the user is in.
 */
public final class SignedInAttendee {

    private SignedInAttendee() {
    }

    public static Event enter(String uid, long eventId) throws InterruptedException {
        signIn(uid);
        EventInteractor events = HomeActivity.getHomeControllerComponent().eventInteractor();
        await(events.fetchEventList());
        Event event = await(events
                .fetchEventAndSync(eventId, true, new OnAsyncSetter<>() { }));
        event.setInside(true);
        RealmInteractorImpl.copyModelAsyncTransaction(event);
        AppTestSupport.settle(500);
        return event;
    }

    /** A signed-in session: the token and the user stored as a sign-in leaves them. */
    public static User signIn(String uid) throws InterruptedException {
        AppTestSupport.onlineDevice();
        FirebaseAuth.getInstance().signInWithCustomToken(uid);
        AppComponent app = CarbonApp.getInstance().getAppComponent();
        await(new FirebaseAuthInteractorImpl(CarbonApp.getInstance()).updateAccessToken2(false)
                .andThen(Single.just(true)));
        UserInteractorImpl users = new UserInteractorImpl(app.sessionManager(), app.realmInteractor(),
                app.networkManagerSingle().map(CarbonNetworkManager::getUserService),
                app.telemetryListener(), app.webexAuthInteractor());
        User user = await(users.getCurrentUser());
        await(app.sessionManager().setUserAsyncV2(user)
                .flatMap(stored -> app.sessionManager().loadSession().andThen(Single.just(stored))));
        return user;
    }

    public static void await(Completable completable) throws InterruptedException {
        await(completable.andThen(Single.just(true)));
    }

    /** Runs one of the app's Singles to its end while the main Looper keeps turning. */
    public static <T> T await(Single<T> single) throws InterruptedException {
        AtomicReference<Object> result = new AtomicReference<>();
        single.subscribe(result::set, result::set);
        for (int i = 0; i < 100 && result.get() == null; i++) {
            AppTestSupport.settle(100);
        }
        Object value = result.get();
        if (value instanceof Throwable) {
            throw new AssertionError("the app's call failed", (Throwable) value);
        }
        if (value == null) {
            throw new AssertionError("the app's call did not finish");
        }
        @SuppressWarnings("unchecked") T t = (T) value;
        return t;
    }
}
