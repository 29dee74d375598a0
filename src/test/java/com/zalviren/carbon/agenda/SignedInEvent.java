package com.zalviren.carbon.agenda;

import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import com.google.firebase.auth.FirebaseAuth;
import com.zalviren.carbon.AppTestSupport;
import com.zalviren.carbon.core.CarbonApp;
import com.zalviren.carbon.dagger.core.AppComponent;
import com.drarerex.frame.provider.widget.OnAsyncSetter;
import com.zalviren.carbon.model.entity.Event;
import com.zalviren.carbon.model.entity.EventProgress;
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl;
import com.zalviren.carbon.provider.manager.session.SessionManager;
import com.zalviren.carbon.provider.network.CarbonNetworkManager;
import com.zalviren.carbon.provider.network.interactor.user.UserInteractorImpl;
import com.zalviren.carbon.view.home.HomeActivity;

import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.rxjava3.core.Single;

import org.robolectric.shadows.ShadowNetworkCapabilities;

/**
 * The state the in-event jobs start from: a backend account signed in (Firebase stand-in, then the
 * app's own user fetch, which stores the user in the session) and an event opened the way the
 * landing opens it (fetched with its components and marked as the one the user is inside).
 */
public final class SignedInEvent {

    private SignedInEvent() {
    }

    public static Event open(String uid, long eventId) throws InterruptedException {
        ConnectivityManager connectivity = CarbonApp.getInstance().getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
        FirebaseAuth.getInstance().signInWithCustomToken(uid);
        AppComponent app = CarbonApp.getInstance().getAppComponent();
        SessionManager session = app.sessionManager();
        UserInteractorImpl users = new UserInteractorImpl(session, app.realmInteractor(),
                app.networkManagerSingle().map(CarbonNetworkManager::getUserService),
                app.telemetryListener(), app.webexAuthInteractor());
        String token = FirebaseAuth.getInstance().getCurrentUser().getIdToken(false).getResult().getToken();
        await(users.getCurrentUser().flatMap(user -> {
            session.setToken(token);
            return session.loadSession().andThen(Single.just(user));
        }));
        // The splash stores the user's events first; the landing then loads the one opened.
        await(HomeActivity.getHomeControllerComponent().eventInteractor().fetchAllEvents());
        Event event = await(HomeActivity.getHomeControllerComponent().eventInteractor()
                .fetchEventAndSync(eventId, true, new OnAsyncSetter<EventProgress>() { }));
        event.setInside(true);
        RealmInteractorImpl.copyModelAsyncTransaction(event);
        AppTestSupport.settle(500);
        return event;
    }

    /** Runs a Single of the app to its end while the main Looper keeps turning. */
    public static <T> T await(Single<T> single) throws InterruptedException {
        AtomicReference<Object> result = new AtomicReference<>();
        single.subscribe(result::set, result::set);
        for (int i = 0; i < 200 && result.get() == null; i++) {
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
