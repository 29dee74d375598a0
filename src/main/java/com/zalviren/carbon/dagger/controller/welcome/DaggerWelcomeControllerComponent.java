/*
 * Dagger component for the welcome flow that fills the presenter fields of the forgot-password,
 * password and user-info fragments. Callers get a Builder from builder(), give it an AppComponent
 * and optionally a WelcomeControllerModule, and then call build(). The constructor wires providers
 * that read shared services from the AppComponent. Each component caches one UserInteractor
 * through DoubleCheck, and the forgot-password and user-info presenters share it. Each inject call
 * asks the module for a presenter again. Other AppComponent services are fetched directly at
 * injection time, and a null from the AppComponent raises a NullPointerException.
 */
package com.zalviren.carbon.dagger.controller.welcome;

import com.zalviren.carbon.dagger.core.AppComponent;
import com.zalviren.carbon.provider.manager.realm.RealmInteractor;
import com.zalviren.carbon.provider.manager.session.SessionManager;
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;
import com.zalviren.carbon.provider.manager.webex.WebexAuthInteractor;
import com.zalviren.carbon.provider.network.CarbonNetworkManager;
import com.zalviren.carbon.provider.network.interactor.user.UserInteractor;
import com.zalviren.carbon.view.welcome.forgot.ForgotPasswordFragment;
import com.zalviren.carbon.view.welcome.forgot.ForgotPasswordFragmentPresenter;
import com.zalviren.carbon.view.welcome.forgot.ForgotPasswordFragment_MembersInjector;
import com.zalviren.carbon.view.welcome.info.UserInfoFragment;
import com.zalviren.carbon.view.welcome.info.UserInfoFragmentPresenter;
import com.zalviren.carbon.view.welcome.info.UserInfoFragment_MembersInjector;
import com.zalviren.carbon.view.welcome.password.PasswordFragment;
import com.zalviren.carbon.view.welcome.password.PasswordFragment_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import io.reactivex.rxjava3.core.Single;

import javax.inject.Provider;

public final class DaggerWelcomeControllerComponent {
  /**
   * Entry point; the returned Builder must receive an AppComponent before build() is called, or
   * build() fails.
   */
  public static Builder builder() {
    return new Builder();
  }

  private DaggerWelcomeControllerComponent() {}

  /**
   * Holds the module, the parent component and the provider chain that ends in the shared
   * UserInteractor; all of these are set during construction.
   */
  private static final class WelcomeControllerComponentImpl implements WelcomeControllerComponent {
    private final WelcomeControllerComponentImpl welcomeControllerComponentImpl = this;

    private final WelcomeControllerModule welcomeControllerModule;

    /**
     * Parent graph that supplies session, storage, network, telemetry, auth, upload and URI
     * services; each call to it in this class is wrapped in a null check.
     */
    private final AppComponent appComponent;

    /**
     * These five providers go back to the AppComponent on each get() and are read only by the
     * UserInteractor factory built in initialize.
     */
    private Provider<SessionManager> sessionManagerProvider;

    private Provider<RealmInteractor> realmInteractorProvider;

    private Provider<Single<CarbonNetworkManager>> carbonNetworkManagerSingleProvider;

    private Provider<CarbonTelemetryListener> carbonTelemetryListenerProvider;

    private Provider<WebexAuthInteractor> webexAuthInteractorProvider;

    /**
     * Memoized by DoubleCheck: the first get() builds the UserInteractor, and later calls from any
     * inject method return that same instance for the life of this component.
     */
    private Provider<UserInteractor> userInteractorProvider;

    private WelcomeControllerComponentImpl(WelcomeControllerModule welcomeControllerModuleParam,
        AppComponent appComponentParam) {
      this.welcomeControllerModule = welcomeControllerModuleParam;
      this.appComponent = appComponentParam;
      // Runs last, so the provider fields are in place before any inject method can reach them.
      initialize(welcomeControllerModuleParam, appComponentParam);

    }

    /**
     * Asks the module for a new presenter on each call and passes it the shared UserInteractor,
     * which is built here if no earlier injection has built it yet.
     */
    private ForgotPasswordFragmentPresenter forgotPasswordFragmentPresenter() {
      return WelcomeControllerModule_ProvideForgotPasswordFragmentPresenterFactory.create(welcomeControllerModule, userInteractorProvider.get());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final WelcomeControllerModule welcomeControllerModuleParam,
        final AppComponent appComponentParam) {
      // Each of these wrappers only holds the AppComponent, so no parent service is looked up
      // during construction.
      this.sessionManagerProvider = new SessionManagerProvider(appComponentParam);
      this.realmInteractorProvider = new RealmInteractorProvider(appComponentParam);
      this.carbonNetworkManagerSingleProvider = new CarbonNetworkManagerSingleProvider(appComponentParam);
      this.carbonTelemetryListenerProvider = new CarbonTelemetryListenerProvider(appComponentParam);
      this.webexAuthInteractorProvider = new WebexAuthInteractorProvider(appComponentParam);
      // The factory is wrapped in DoubleCheck, so the UserInteractor and the five services it
      // consumes are resolved once, on first use, and then reused.
      this.userInteractorProvider = DoubleCheck.provider(WelcomeControllerModule_ProvideUserInteractorFactory.create(welcomeControllerModuleParam, sessionManagerProvider, realmInteractorProvider, carbonNetworkManagerSingleProvider, carbonTelemetryListenerProvider, webexAuthInteractorProvider));
    }

    /**
     * The public inject methods hand off to private helpers that set the fields and return the
     * same instance, which is ignored here.
     */
    @Override
    public void injectForgotPasswordFragment(ForgotPasswordFragment forgotPasswordFragment) {
      injectForgotPasswordFragment2(forgotPasswordFragment);
    }

    @Override
    public void injectPasswordFragment(PasswordFragment passwordFragment) {
      injectPasswordFragment2(passwordFragment);
    }

    @Override
    public void injectUserInfoFragment(UserInfoFragment userInfoFragment) {
      injectUserInfoFragment2(userInfoFragment);
    }

    private ForgotPasswordFragment injectForgotPasswordFragment2(
        ForgotPasswordFragment instance) {
      ForgotPasswordFragment_MembersInjector.injectPresenter(instance, forgotPasswordFragmentPresenter());
      return instance;
    }

    /**
     * The password presenter needs no dependencies, so the module is asked for it directly, with
     * no provider lookups.
     */
    private PasswordFragment injectPasswordFragment2(PasswordFragment instance) {
      PasswordFragment_MembersInjector.injectPresenter(instance, WelcomeControllerModule_ProvidePasswordFragmentPresenterFactory.create(welcomeControllerModule));
      return instance;
    }

    /**
     * Combines the shared UserInteractor with four services read straight from the AppComponent at
     * call time; a null from any of them throws NullPointerException before the module is called.
     */
    private UserInfoFragmentPresenter userInfoFragmentPresenter() {
      return WelcomeControllerModule_ProvideUserInfoFragmentPresenterFactory.create(welcomeControllerModule, Preconditions.checkNotNullFromComponent(appComponent.sessionManager()), userInteractorProvider.get(), Preconditions.checkNotNullFromComponent(appComponent.linkedInAuthInteractor()), Preconditions.checkNotNullFromComponent(appComponent.telemetryListener()), Preconditions.checkNotNullFromComponent(appComponent.uploadInteractor()));
    }

    /**
     * Sets two fields: the presenter first, then the open-URI provider from the AppComponent. If
     * that provider is null, the NullPointerException comes after the presenter has already been
     * assigned.
     */
    private UserInfoFragment injectUserInfoFragment2(UserInfoFragment instance) {
      UserInfoFragment_MembersInjector.injectPresenter(instance, userInfoFragmentPresenter());
      UserInfoFragment_MembersInjector.injectOpenUriProvider(instance, Preconditions.checkNotNullFromComponent(appComponent.openUriProvider()));
      return instance;
    }

    /**
     * Adapts AppComponent.sessionManager() to a Provider. Each get() asks the parent again without
     * caching, and a null result raises NullPointerException.
     */
    private static final class SessionManagerProvider implements Provider<SessionManager> {
      private final AppComponent appComponent;

      SessionManagerProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public SessionManager get() {
        return Preconditions.checkNotNullFromComponent(appComponent.sessionManager());
      }
    }

    /**
     * Same pattern for the realm interactor: a fresh, null-checked lookup on the parent at each
     * get().
     */
    private static final class RealmInteractorProvider implements Provider<RealmInteractor> {
      private final AppComponent appComponent;

      RealmInteractorProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public RealmInteractor get() {
        return Preconditions.checkNotNullFromComponent(appComponent.realmInteractor());
      }
    }

    /**
     * Passes on the parent's Single itself rather than a resolved network manager, null-checked on
     * each get().
     */
    private static final class CarbonNetworkManagerSingleProvider implements Provider<Single<CarbonNetworkManager>> {
      private final AppComponent appComponent;

      CarbonNetworkManagerSingleProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public Single<CarbonNetworkManager> get() {
        return Preconditions.checkNotNullFromComponent(appComponent.networkManagerSingle());
      }
    }

    /**
     * Null-checked lookup of the telemetry listener on the parent at each get().
     */
    private static final class CarbonTelemetryListenerProvider implements Provider<CarbonTelemetryListener> {
      private final AppComponent appComponent;

      CarbonTelemetryListenerProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public CarbonTelemetryListener get() {
        return Preconditions.checkNotNullFromComponent(appComponent.telemetryListener());
      }
    }

    /**
     * Null-checked lookup of the auth interactor on the parent at each get(), used only as an
     * input to the UserInteractor.
     */
    private static final class WebexAuthInteractorProvider implements Provider<WebexAuthInteractor> {
      private final AppComponent appComponent;

      WebexAuthInteractorProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public WebexAuthInteractor get() {
        return Preconditions.checkNotNullFromComponent(appComponent.webexAuthInteractor());
      }
    }
  }

  /**
   * Collects the component's inputs. Its setters reject null at once, and build() supplies a
   * default module if none was given.
   */
  public static final class Builder {
    private WelcomeControllerModule welcomeControllerModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * A missing AppComponent makes checkBuilderRequirement throw IllegalStateException. A missing
     * module is replaced by a new WelcomeControllerModule, so a module needs to be set only to use
     * a specific instance.
     */
    public WelcomeControllerComponent build() {
      if (welcomeControllerModule == null) {
        this.welcomeControllerModule = new WelcomeControllerModule();
      }
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new WelcomeControllerComponentImpl(welcomeControllerModule, appComponent);
    }

    /**
     * Rejects null with NullPointerException; if called twice, the last module given wins.
     */
    public Builder welcomeControllerModule(WelcomeControllerModule welcomeControllerModule) {
      this.welcomeControllerModule = Preconditions.checkNotNull(welcomeControllerModule);
      return this;
    }

    /**
     * Rejects null with NullPointerException; this is the one input build() cannot do without.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
