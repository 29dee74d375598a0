/*
 * Signs a test user in by chaining Firebase custom-token sign-in, a backend login with the
 * resulting ID token, and the app's own session storage. The calling thread waits until that
 * RxJava chain completes or fails. The user interactor is built from the app's Dagger component,
 * so the login runs through the app's network and session code.
 */
package com.zalviren.carbon.connections;

import com.zalviren.carbon.AppTestSupport;
import com.zalviren.carbon.core.CarbonApp;
import com.zalviren.carbon.dagger.core.AppComponent;
import com.zalviren.carbon.provider.manager.session.SessionManager;
import com.zalviren.carbon.provider.network.CarbonNetworkManager;
import com.zalviren.carbon.provider.network.interactor.user.UserInteractorImpl;
import com.google.firebase.auth.FirebaseAuth;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.concurrent.atomic.AtomicReference;

/** Signs a sample user in the way the welcome screen's token sign-in stores the session. */
public final class SignedInSession {

    private SignedInSession() {
    }

    /** Signs the Firebase uid in, logs in at the backend stand-in and saves the session. */
    public static void signIn(String uid) throws InterruptedException {
        AppTestSupport.onlineDevice();
        FirebaseAuth.getInstance().signInWithCustomToken(uid);
        AppTestSupport.settle(300);
        // getResult() is read directly, with the 300 ms settle before it allowing the sign-in task
        // to finish.
        String idToken = FirebaseAuth.getInstance().getCurrentUser().getIdToken(false).getResult().getToken();

        AppComponent app = CarbonApp.getInstance().getAppComponent();
        SessionManager session = app.sessionManager();
        UserInteractorImpl users = new UserInteractorImpl(session, app.realmInteractor(),
                app.networkManagerSingle().map(CarbonNetworkManager::getUserService),
                app.telemetryListener(), app.webexAuthInteractor());
        AtomicReference<Throwable> failure = new AtomicReference<>();
        AtomicReference<Boolean> done = new AtomicReference<>(false);
        session.setToken(idToken);
        // The user is stored and the session loaded only after a successful login, and only
        // completion sets done.
        Disposable login = users.loginWithEmail(idToken, "password")
                .flatMap(session::setUserAsyncV2)
                .flatMapCompletable(user -> session.loadSession())
                .subscribe(() -> done.set(true), failure::set);
        // Polls up to 50 times at 200 ms, about 10 s, stopping early on completion or error.
        for (int i = 0; i < 50 && !done.get() && failure.get() == null; i++) {
            AppTestSupport.settle(200);
        }
        // Disposed in every case, so an unfinished chain cannot report into a later test.
        login.dispose();
        // Failure is checked before done, so the chain's own error becomes the AssertionError's
        // cause.
        if (failure.get() != null) {
            throw new AssertionError("sign-in failed", failure.get());
        }
        if (!done.get()) {
            throw new AssertionError("sign-in did not finish");
        }
    }
}
