package com.zalviren.carbon.landing;

import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.firebase.auth.FirebaseAuth;
import com.zalviren.carbon.AppTestSupport;
import com.zalviren.carbon.core.CarbonApp;
import com.zalviren.carbon.dagger.core.AppComponent;
import com.zalviren.carbon.model.entity.Event;
import com.zalviren.carbon.model.entity.EventProgress;
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl;
import com.zalviren.carbon.provider.manager.session.SessionManager;
import com.zalviren.carbon.provider.network.CarbonNetworkManager;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.provider.network.interactor.user.UserInteractorImpl;
import com.zalviren.carbon.view.home.HomeActivity;
import com.zalviren.carbon.view.home.pages.events.landing.EventLandingFragment;
import com.drarerex.frame.provider.widget.OnAsyncSetter;

import io.reactivex.rxjava3.core.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * The state the in-event jobs start from: a sample account signed in (Firebase stand-in, then the
 * app's own user fetch, which the session stores), the user's events loaded (as the start-up does), the event fetched with its components and
 * marked as the one the user is inside, and the home screen opened on it, whose first tab is then
 * the event's landing.
 */
public final class InsideEvent {

    private InsideEvent() {
    }

    /** Signs the uid in and makes the event the one the user is inside. */
    public static Event enter(String uid, long eventId) throws InterruptedException {
        AppTestSupport.onlineDevice();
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
        EventInteractor events = HomeActivity.getHomeControllerComponent().eventInteractor();
        await(events.fetchAllEvents());
        Event event = await(events
                .fetchEventAndSync(eventId, true, new OnAsyncSetter<EventProgress>() { }));
        event.setInside(true);
        RealmInteractorImpl.copyModelAsyncTransaction(event);
        AppTestSupport.settle(500);
        return event;
    }

    /** Opens the home screen the way the app does and waits for the landing of the inside event. */
    public static EventLandingFragment openLanding(long eventId) throws InterruptedException {
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class,
                new HomeActivity.Builder().buildStarterIntent(CarbonApp.getInstance())).setup();
        for (int i = 0; i < 60; i++) {
            AppTestSupport.settle(200);
            EventLandingFragment landing = find(home.get().getSupportFragmentManager(), EventLandingFragment.class);
            if (landing != null && landing.getView() != null) {
                AppTestSupport.settle(1500);
                return landing;
            }
        }
        throw new AssertionError("the home screen did not show the landing of event " + eventId);
    }

    /** The first added fragment of the class, searched through the child fragment managers. */
    public static <F extends Fragment> F find(FragmentManager manager, Class<F> type) {
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
            if (fragment.isAdded()) {
                F child = find(fragment.getChildFragmentManager(), type);
                if (child != null) {
                    return child;
                }
            }
        }
        return null;
    }

    /** Waits (turning the main Looper) until the fragment of the class is added under the manager. */
    public static <F extends Fragment> F waitFor(FragmentManager manager, Class<F> type) throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            F fragment = find(manager, type);
            if (fragment != null && fragment.getView() != null) {
                AppTestSupport.settle(1000);
                return fragment;
            }
            AppTestSupport.settle(200);
        }
        throw new AssertionError(type.getSimpleName() + " was not shown");
    }

    /** Every text shown (visible) under the view. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    /** Clicks the view showing the text (or its nearest clickable parent) under the root. */
    public static void click(View root, String text) {
        View view = withText(root, text);
        assertNotNull("no view shows \"" + text + "\": " + texts(root), view);
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    private static View withText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = withText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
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
        assertNotNull("the app's call did not finish", value);
        @SuppressWarnings("unchecked") T t = (T) value;
        return t;
    }
}
