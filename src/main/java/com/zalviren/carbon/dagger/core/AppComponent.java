/*
 * Declares the Dagger object graph built from AppModule and ContextModule. Its provision methods
 * hand out app-wide collaborators such as the Realm, upload, viewer-count, session, Firestore and
 * sign-in interactors. The three inject methods fill the @Inject fields of the app object, the
 * welcome screen and the splash screen. The component carries no scope annotation, so each
 * provision call asks the module for the value again. That yields a new object unless the module
 * method itself returns an existing one, as the review manager binding does.
 */
package com.zalviren.carbon.dagger.core;

import com.zalviren.carbon.core.CarbonApp;
import com.zalviren.carbon.provider.manager.firebase.storage.FirebaseStorageInteractor;
import com.zalviren.carbon.provider.manager.firestore.FirestoreInteractor;
import com.zalviren.carbon.provider.manager.linkedin.LinkedInAuthInteractor;
import com.zalviren.carbon.provider.manager.realm.RealmInteractor;
import com.zalviren.carbon.provider.manager.review.CarbonReviewManager;
import com.zalviren.carbon.provider.manager.session.SessionManager;
import com.zalviren.carbon.provider.manager.sso.SingleSignOnInteractor;
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;
import com.zalviren.carbon.provider.manager.webex.WebexAuthInteractor;
import com.zalviren.carbon.provider.network.CarbonNetworkManager;
import com.zalviren.carbon.provider.network.interactor.attendeeholder.AttendeeHolderInteractor;
import com.zalviren.carbon.provider.network.interactor.upload.UploadInteractor;
import com.zalviren.carbon.provider.network.interactor.viewercount.ViewerCountInteractor;
import com.zalviren.carbon.view.splash.SplashScreenActivity;
import com.zalviren.carbon.view.welcome.WelcomeActivity;
import com.google.gson.Gson;
import com.drarerex.frame.provider.manager.FrameActivityManager;
import com.drarerex.frame.provider.manager.OpenUriProvider;

import dagger.Component;

import io.reactivex.rxjava3.core.Single;

@Component(modules = {AppModule.class, ContextModule.class})
public interface AppComponent {
    RealmInteractor realmInteractor();

    UploadInteractor uploadInteractor();

    ViewerCountInteractor viewerCountInteractor();

    // Resolves to CarbonReviewManager.getSharedInstance() in AppModule rather than a new
    // construction.
    CarbonReviewManager carbonReviewManager();

    SingleSignOnInteractor singleSignOnInteractor();

    CarbonTelemetryListener telemetryListener();

    FirebaseStorageInteractor firebaseStorageInteractor();

    OpenUriProvider openUriProvider();

    SessionManager sessionManager();

    FirestoreInteractor firestoreInteractor();

    WebexAuthInteractor webexAuthInteractor();

    LinkedInAuthInteractor linkedInAuthInteractor();

    // Each call builds a new lenient Gson, so holders of different instances share no state.
    Gson gson();

    void injectCarbonApp(CarbonApp carbonApp);

    void injectWelcomeActivity(WelcomeActivity welcomeActivity);

    void injectSplashScreenActivity(SplashScreenActivity splashScreenActivity);

    // Hands out the app object's Single rather than a resolved manager, so callers must subscribe
    // to reach CarbonNetworkManager; AppModule narrows this Single per service with flatMap.
    Single<CarbonNetworkManager> networkManagerSingle();

    FrameActivityManager frameActivityManager();

    AttendeeHolderInteractor attendeeHolderInteractor();
}
