/*
 * Builds the app's dependency graph. The Builder collects an AppModule and a ContextModule, and
 * AppComponentImpl wires each stored binding into a caching provider in a fixed order. It then
 * serves those shared objects through getters and through field-injection methods for CarbonApp,
 * WelcomeActivity and SplashScreenActivity. Each provider built in initialize is wrapped in
 * DoubleCheck, so within one component a dependency is created on its first get and reused after
 * that. Nothing is constructed while the component is built, because creation waits until a getter
 * or inject method runs.
 */
package com.zalviren.carbon.dagger.core;

import android.content.Context;

import com.zalviren.carbon.core.CarbonApp;
import com.zalviren.carbon.core.CarbonApp_MembersInjector;
import com.zalviren.carbon.provider.manager.firebase.FirebaseAuthInteractor;
import com.zalviren.carbon.provider.manager.firebase.storage.FirebaseStorageInteractor;
import com.zalviren.carbon.provider.manager.firestore.FirestoreInteractor;
import com.zalviren.carbon.provider.manager.firestore.crypto.CryptoInteractor;
import com.zalviren.carbon.provider.manager.linkedin.LinkedInAuthInteractor;
import com.zalviren.carbon.provider.manager.realm.RealmInteractor;
import com.zalviren.carbon.provider.manager.realtimedatabase.RealTimeManager;
import com.zalviren.carbon.provider.manager.review.CarbonReviewManager;
import com.zalviren.carbon.provider.manager.session.SessionManager;
import com.zalviren.carbon.provider.manager.sso.SingleSignOnInteractor;
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;
import com.zalviren.carbon.provider.manager.webex.WebexAuthInteractor;
import com.zalviren.carbon.provider.network.CarbonNetworkManager;
import com.zalviren.carbon.provider.network.interactor.attendeeholder.AttendeeHolderInteractor;
import com.zalviren.carbon.provider.network.interactor.connection.ConnectionInteractor;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.provider.network.interactor.meeting.MeetingInteractor;
import com.zalviren.carbon.provider.network.interactor.upload.UploadInteractor;
import com.zalviren.carbon.provider.network.interactor.user.UserInteractor;
import com.zalviren.carbon.provider.network.interactor.viewercount.ViewerCountInteractor;
import com.zalviren.carbon.view.splash.SplashActivityPresenter;
import com.zalviren.carbon.view.splash.SplashScreenActivity;
import com.zalviren.carbon.view.splash.SplashScreenActivity_MembersInjector;
import com.zalviren.carbon.view.welcome.WelcomeActivity;
import com.zalviren.carbon.view.welcome.WelcomeActivity_MembersInjector;
import com.zalviren.carbon.view.welcome.WelcomePresenter;
import com.google.gson.Gson;
import com.drarerex.frame.provider.manager.DialogManager;
import com.drarerex.frame.provider.manager.FrameActivityManager;
import com.drarerex.frame.provider.manager.OpenUriProvider;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import io.reactivex.rxjava3.core.Single;

import javax.inject.Provider;

/**
 * The private constructor leaves builder() as the only way to obtain a component.
 */
public final class DaggerAppComponent {
  private DaggerAppComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Holds one provider per stored binding. The providers are assigned once in initialize and only
   * read afterwards, so all getters and injectors of one instance share the same cached objects.
   */
  private static final class AppComponentImpl implements AppComponent {
    private final AppComponentImpl appComponentImpl = this;

    /**
     * Kept after initialize because the presenter methods call the module directly on each
     * injection instead of going through a stored provider.
     */
    private final AppModule appModule;

    /**
     * Each provider field below is DoubleCheck-wrapped: the first get builds the object and stores
     * it, and later calls return that same object.
     */
    private Provider<Context> contextProvider;

    private Provider<Gson> provideGsonProvider;

    private Provider<RealmInteractor> provideRealmInteractorProvider;

    private Provider<FrameActivityManager> provideActivityManagerProvider;

    private Provider<CarbonReviewManager> provideCarbonReviewManagerProvider;

    private Provider<DialogManager> provideDialogManagerProvider;

    private Provider<OpenUriProvider> provideInAppBrowserProvider;

    private Provider<FirebaseAuthInteractor> provideFirebaseAuthInteractorProvider;

    private Provider<CarbonTelemetryListener> provideCarbonTelemetryListenerProvider;

    private Provider<SessionManager> provideSessionManagerProvider;

    private Provider<CarbonApp> provideCarbonAppProvider;

    /**
     * The binding is a Single rather than the manager itself, so the cached value is the Single;
     * consumers subscribe to it to obtain the manager.
     */
    private Provider<Single<CarbonNetworkManager>> provideNetworkManagerProvider;

    private Provider<WebexAuthInteractor> provideWebexAuthInteractorProvider;

    private Provider<UserInteractor> provideUserInteractorProvider;

    private Provider<RealTimeManager> provideRealTimeManagerProvider;

    private Provider<AttendeeHolderInteractor> provideAttendeeHolderInteractorProvider;

    private Provider<EventInteractor> provideEventInteractorProvider;

    private Provider<MeetingInteractor> provideMeetingInteractorProvider;

    private Provider<ConnectionInteractor> provideConnectionInteractorProvider;

    private Provider<CryptoInteractor> provideCryptoInteractorProvider;

    private Provider<LinkedInAuthInteractor> provideLinkedInAuthInteractorProvider;

    private Provider<FirestoreInteractor> provideFirestoreInteractorProvider;

    private Provider<SingleSignOnInteractor> provideSingleSignOnInteractorProvider;

    private Provider<FirebaseStorageInteractor> provideFirebaseStorageInteractorProvider;

    private Provider<UploadInteractor> provideUploadInteractorProvider;

    private Provider<ViewerCountInteractor> provideViewerCountInteractorProvider;

    /**
     * All providers are wired here, before build returns the component, so no getter can run
     * against an unassigned field.
     */
    private AppComponentImpl(AppModule appModuleParam, ContextModule contextModuleParam) {
      this.appModule = appModuleParam;
      initialize(appModuleParam, contextModuleParam);

    }

    /**
     * Order matters because each create call receives a provider field's current value, so every
     * dependency must be assigned on an earlier line. For example, the realm provider needs
     * contextProvider from the line above, the session manager needs the realm provider, and the
     * connection interactor needs the meeting interactor assigned just before it. Moving a
     * dependent line higher would hand its factory a null provider.
     */
    private void initialize(final AppModule appModuleParam, final ContextModule contextModuleParam)
        {
      this.contextProvider = DoubleCheck.provider(ContextModule_ProvideContextFactory.create(contextModuleParam));
      this.provideGsonProvider = DoubleCheck.provider(AppModule_ProvideGsonFactory.create(appModuleParam));
      this.provideRealmInteractorProvider = DoubleCheck.provider(AppModule_ProvideRealmInteractorFactory.create(appModuleParam, contextProvider));
      this.provideActivityManagerProvider = DoubleCheck.provider(AppModule_ProvideActivityManagerFactory.create(appModuleParam));
      this.provideCarbonReviewManagerProvider = DoubleCheck.provider(AppModule_ProvideCarbonReviewManagerFactory.create(appModuleParam));
      // On its first get, the dialog manager pulls the activity and review managers, building
      // either one if it is not cached yet.
      this.provideDialogManagerProvider = DoubleCheck.provider(AppModule_ProvideDialogManagerFactory.create(appModuleParam, provideActivityManagerProvider, provideCarbonReviewManagerProvider));
      this.provideInAppBrowserProvider = DoubleCheck.provider(AppModule_ProvideInAppBrowserFactory.create(appModuleParam, contextProvider));
      this.provideFirebaseAuthInteractorProvider = DoubleCheck.provider(AppModule_ProvideFirebaseAuthInteractorFactory.create(appModuleParam, contextProvider));
      this.provideCarbonTelemetryListenerProvider = DoubleCheck.provider(AppModule_ProvideCarbonTelemetryListenerFactory.create(appModuleParam));
      this.provideSessionManagerProvider = DoubleCheck.provider(AppModule_ProvideSessionManagerFactory.create(appModuleParam, provideRealmInteractorProvider));
      // The CarbonApp provider is assigned here, ahead of the network manager, upload and
      // viewer-count lines that take it, and it must stay above them.
      this.provideCarbonAppProvider = DoubleCheck.provider(ContextModule_ProvideCarbonAppFactory.create(contextModuleParam));
      this.provideNetworkManagerProvider = DoubleCheck.provider(AppModule_ProvideNetworkManagerFactory.create(appModuleParam, provideCarbonAppProvider));
      this.provideWebexAuthInteractorProvider = DoubleCheck.provider(AppModule_ProvideWebexAuthInteractorFactory.create(appModuleParam));
      // The user interactor depends on five cached providers, so its first get can cascade into
      // building the realm interactor, the session manager and the network Single.
      this.provideUserInteractorProvider = DoubleCheck.provider(AppModule_ProvideUserInteractorFactory.create(appModuleParam, provideSessionManagerProvider, provideRealmInteractorProvider, provideNetworkManagerProvider, provideCarbonTelemetryListenerProvider, provideWebexAuthInteractorProvider));
      this.provideRealTimeManagerProvider = DoubleCheck.provider(AppModule_ProvideRealTimeManagerFactory.create(appModuleParam));
      this.provideAttendeeHolderInteractorProvider = DoubleCheck.provider(AppModule_ProvideAttendeeHolderInteractorFactory.create(appModuleParam));
      // The event interactor takes seven providers, more than any other binding in initialize, and
      // every one of them must already be assigned above.
      this.provideEventInteractorProvider = DoubleCheck.provider(AppModule_ProvideEventInteractorFactory.create(appModuleParam, provideSessionManagerProvider, provideRealmInteractorProvider, provideNetworkManagerProvider, provideRealTimeManagerProvider, provideCarbonReviewManagerProvider, provideCarbonTelemetryListenerProvider, provideAttendeeHolderInteractorProvider));
      this.provideMeetingInteractorProvider = DoubleCheck.provider(AppModule_ProvideMeetingInteractorFactory.create(appModuleParam, provideNetworkManagerProvider, provideRealTimeManagerProvider));
      this.provideConnectionInteractorProvider = DoubleCheck.provider(AppModule_ProvideConnectionInteractorFactory.create(appModuleParam, provideNetworkManagerProvider, provideMeetingInteractorProvider, provideRealTimeManagerProvider));
      this.provideCryptoInteractorProvider = DoubleCheck.provider(AppModule_ProvideCryptoInteractorFactory.create(appModuleParam));
      this.provideLinkedInAuthInteractorProvider = DoubleCheck.provider(AppModule_ProvideLinkedInAuthInteractorFactory.create(appModuleParam));
      // Firestore depends on the user interactor provider, so this line has to stay below the user
      // interactor's assignment.
      this.provideFirestoreInteractorProvider = DoubleCheck.provider(AppModule_ProvideFirestoreInteractorFactory.create(appModuleParam, provideNetworkManagerProvider, provideUserInteractorProvider, provideCryptoInteractorProvider));
      this.provideSingleSignOnInteractorProvider = DoubleCheck.provider(AppModule_ProvideSingleSignOnInteractorFactory.create(appModuleParam));
      this.provideFirebaseStorageInteractorProvider = DoubleCheck.provider(AppModule_ProvideFirebaseStorageInteractorFactory.create(appModuleParam));
      this.provideUploadInteractorProvider = DoubleCheck.provider(AppModule_ProvideUploadInteractorFactory.create(appModuleParam, provideCarbonAppProvider, provideGsonProvider, provideNetworkManagerProvider, provideCarbonTelemetryListenerProvider));
      this.provideViewerCountInteractorProvider = DoubleCheck.provider(AppModule_ProvideViewerCountInteractorFactory.create(appModuleParam, provideCarbonAppProvider, provideGsonProvider, provideCarbonTelemetryListenerProvider));
    }

    /**
     * Each component getter returns its provider's cached instance, so repeated calls, and objects
     * injected elsewhere from the same component, all see one shared object.
     */
    @Override
    public Gson gson() {
      return provideGsonProvider.get();
    }

    @Override
    public FrameActivityManager frameActivityManager() {
      return provideActivityManagerProvider.get();
    }

    @Override
    public OpenUriProvider openUriProvider() {
      return provideInAppBrowserProvider.get();
    }

    @Override
    public CarbonTelemetryListener telemetryListener() {
      return provideCarbonTelemetryListenerProvider.get();
    }

    @Override
    public RealmInteractor realmInteractor() {
      return provideRealmInteractorProvider.get();
    }

    @Override
    public SessionManager sessionManager() {
      return provideSessionManagerProvider.get();
    }

    /**
     * Returns the same cached Single on every call rather than a new one.
     */
    @Override
    public Single<CarbonNetworkManager> networkManagerSingle() {
      return provideNetworkManagerProvider.get();
    }

    @Override
    public WebexAuthInteractor webexAuthInteractor() {
      return provideWebexAuthInteractorProvider.get();
    }

    @Override
    public FirestoreInteractor firestoreInteractor() {
      return provideFirestoreInteractorProvider.get();
    }

    @Override
    public SingleSignOnInteractor singleSignOnInteractor() {
      return provideSingleSignOnInteractorProvider.get();
    }

    @Override
    public LinkedInAuthInteractor linkedInAuthInteractor() {
      return provideLinkedInAuthInteractorProvider.get();
    }

    @Override
    public ViewerCountInteractor viewerCountInteractor() {
      return provideViewerCountInteractorProvider.get();
    }

    @Override
    public UploadInteractor uploadInteractor() {
      return provideUploadInteractorProvider.get();
    }

    @Override
    public CarbonReviewManager carbonReviewManager() {
      return provideCarbonReviewManagerProvider.get();
    }

    @Override
    public FirebaseStorageInteractor firebaseStorageInteractor() {
      return provideFirebaseStorageInteractorProvider.get();
    }

    @Override
    public AttendeeHolderInteractor attendeeHolderInteractor() {
      return provideAttendeeHolderInteractorProvider.get();
    }

    /**
     * Field-injects the application object. Each get builds its dependency if it is not cached
     * yet, so the first call here can construct the context, Gson, the realm interactor and the
     * rest, in the order listed. Later calls reuse those objects.
     */
    private CarbonApp injectCarbonAppMembers(CarbonApp instance) {
      CarbonApp_MembersInjector.injectContext(instance, contextProvider.get());
      CarbonApp_MembersInjector.injectGson(instance, provideGsonProvider.get());
      CarbonApp_MembersInjector.injectRealmInteractor(instance, provideRealmInteractorProvider.get());
      CarbonApp_MembersInjector.injectActivityManager(instance, provideActivityManagerProvider.get());
      CarbonApp_MembersInjector.injectDialogManager(instance, provideDialogManagerProvider.get());
      CarbonApp_MembersInjector.injectOpenUriProvider(instance, provideInAppBrowserProvider.get());
      CarbonApp_MembersInjector.injectReviewManager(instance, provideCarbonReviewManagerProvider.get());
      CarbonApp_MembersInjector.injectFirebaseAuthInteractor(instance, provideFirebaseAuthInteractorProvider.get());
      CarbonApp_MembersInjector.injectTelemetryListener(instance, provideCarbonTelemetryListenerProvider.get());
      return instance;
    }

    /**
     * Not stored in a provider: each call goes back to the module for a presenter, while its four
     * dependencies come from the shared providers. For example, two WelcomeActivity injections
     * make two module calls, but both receive the same cached SessionManager and UserInteractor.
     */
    private WelcomePresenter createWelcomePresenter() {
      return AppModule_ProvideWelcomePresenterFactory.provideWelcomePresenter(appModule, provideSessionManagerProvider.get(), provideUserInteractorProvider.get(), provideLinkedInAuthInteractorProvider.get(), provideCarbonTelemetryListenerProvider.get());
    }

    /**
     * Sets the activity's presenter field through its members injector and returns the same
     * instance to the public inject method.
     */
    private WelcomeActivity injectWelcomeActivityMembers(WelcomeActivity instance) {
      WelcomeActivity_MembersInjector.injectPresenter(instance, createWelcomePresenter());
      return instance;
    }

    /**
     * Gathers eight dependencies for the splash presenter. The first injection can build most of
     * the graph, because the event and connection interactors in turn pull in the session, realm,
     * network, real-time and meeting providers.
     */
    private SplashActivityPresenter createSplashPresenter() {
      return AppModule_ProvideSplashScreenPresenterFactory.provideSplashScreenPresenter(appModule, provideSessionManagerProvider.get(), provideUserInteractorProvider.get(), provideEventInteractorProvider.get(), provideConnectionInteractorProvider.get(), provideCryptoInteractorProvider.get(), provideCarbonReviewManagerProvider.get(), provideCarbonTelemetryListenerProvider.get(), provideFirebaseAuthInteractorProvider.get());
    }

    /**
     * Follows the same pattern as the welcome activity: a presenter is requested on each injection
     * and stored in the activity's field.
     */
    private SplashScreenActivity injectSplashScreenActivityMembers(SplashScreenActivity instance) {
      SplashScreenActivity_MembersInjector.injectPresenter(instance, createSplashPresenter());
      return instance;
    }

    /**
     * These are the public injection entry points declared on AppComponent; each delegates to the
     * private injector and ignores its return value.
     */
    @Override
    public void injectCarbonApp(CarbonApp app) {
      injectCarbonAppMembers(app);
    }

    @Override
    public void injectWelcomeActivity(WelcomeActivity activity) {
      injectWelcomeActivityMembers(activity);
    }

    @Override
    public void injectSplashScreenActivity(SplashScreenActivity activity) {
      injectSplashScreenActivityMembers(activity);
    }
  }

  /**
   * Collects the two modules before build. The setters reject null at once with a
   * NullPointerException and return the builder for chaining, and a second call replaces the
   * earlier module.
   */
  public static final class Builder {
    private AppModule appModule;

    private ContextModule contextModule;

    private Builder() {
    }

    /**
     * AppModule is optional and defaults to a new instance stored back in the builder, but
     * ContextModule has no default: build throws an IllegalStateException if contextModule was
     * never set. Each build creates a separate component with its own cached objects.
     */
    public AppComponent build() {
      if (appModule==null) {
        appModule = new AppModule();
      }
      Preconditions.checkBuilderRequirement(contextModule, ContextModule.class);
      return new AppComponentImpl(appModule, contextModule);
    }

    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder contextModule(ContextModule contextModule) {
      this.contextModule = Preconditions.checkNotNull(contextModule);
      return this;
    }
  }
}
