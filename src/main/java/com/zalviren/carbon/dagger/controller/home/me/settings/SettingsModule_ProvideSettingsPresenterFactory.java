/*
 * Supplies SettingsPresenter to the graph by holding the SettingsModule plus one provider per
 * collaborator. get() resolves all eight collaborators up front. The static helper then passes
 * them to provideSettingsPresenter and throws NullPointerException if the module returns null.
 * Each request therefore yields a new SettingsPresenterImpl built from fresh provider lookups.
 */
package com.zalviren.carbon.dagger.controller.home.me.settings;

import com.zalviren.carbon.provider.manager.linkedin.LinkedInAuthInteractor;
import com.zalviren.carbon.provider.manager.review.CarbonReviewManager;
import com.zalviren.carbon.provider.manager.session.SessionManager;
import com.zalviren.carbon.provider.manager.sso.SingleSignOnInteractor;
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;
import com.zalviren.carbon.provider.manager.webex.WebexAuthInteractor;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.provider.network.interactor.user.UserInteractor;
import com.zalviren.carbon.view.home.pages.me.settings.SettingsPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SettingsModule_ProvideSettingsPresenterFactory implements Provider<SettingsPresenter> {
  // Held only to call its package-private provideSettingsPresenter, so this factory must stay in
  // the module's package for that call to compile.
  private final SettingsModule module;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<UserInteractor> userInteractorProvider;

  private final Provider<LinkedInAuthInteractor> linkedInAuthInteractorProvider;

  private final Provider<SingleSignOnInteractor> singleSignOnInteractorProvider;

  private final Provider<WebexAuthInteractor> webexAuthInteractorProvider;

  private final Provider<EventInteractor> eventInteractorProvider;

  private final Provider<CarbonReviewManager> reviewManagerProvider;

  private final Provider<CarbonTelemetryListener> carbonTelemetryListenerProvider;

  // Stores the providers without calling them, so no collaborator is created until get() runs.
  public SettingsModule_ProvideSettingsPresenterFactory(SettingsModule module,
      Provider<SessionManager> sessionManagerProvider,
      Provider<UserInteractor> userInteractorProvider,
      Provider<LinkedInAuthInteractor> linkedInAuthInteractorProvider,
      Provider<SingleSignOnInteractor> singleSignOnInteractorProvider,
      Provider<WebexAuthInteractor> webexAuthInteractorProvider,
      Provider<EventInteractor> eventInteractorProvider,
      Provider<CarbonReviewManager> reviewManagerProvider,
      Provider<CarbonTelemetryListener> carbonTelemetryListenerProvider) {
    this.module = module;
    this.sessionManagerProvider = sessionManagerProvider;
    this.userInteractorProvider = userInteractorProvider;
    this.linkedInAuthInteractorProvider = linkedInAuthInteractorProvider;
    this.singleSignOnInteractorProvider = singleSignOnInteractorProvider;
    this.webexAuthInteractorProvider = webexAuthInteractorProvider;
    this.eventInteractorProvider = eventInteractorProvider;
    this.reviewManagerProvider = reviewManagerProvider;
    this.carbonTelemetryListenerProvider = carbonTelemetryListenerProvider;
  }

  // Providers are invoked in argument order, session manager first and telemetry listener last,
  // because Java evaluates arguments left to right. If one throws, the later ones are never
  // requested and no presenter is built.
  @Override
  public SettingsPresenter get() {
    return provideSettingsPresenter(module, sessionManagerProvider.get(), userInteractorProvider.get(), linkedInAuthInteractorProvider.get(), singleSignOnInteractorProvider.get(), webexAuthInteractorProvider.get(), eventInteractorProvider.get(), reviewManagerProvider.get(), carbonTelemetryListenerProvider.get());
  }

  // Takes collaborators that are already resolved, so it can build a presenter without any
  // providers. It forwards them unchanged and in the same order to the module.
  public static SettingsPresenter provideSettingsPresenter(SettingsModule instance,
      SessionManager sessionManager, UserInteractor userInteractor,
      LinkedInAuthInteractor linkedInAuthInteractor,
      SingleSignOnInteractor singleSignOnInteractor, WebexAuthInteractor webexAuthInteractor,
      EventInteractor eventInteractor, CarbonReviewManager reviewManager,
      CarbonTelemetryListener carbonTelemetryListener) {
    // A null from the module surfaces here as NullPointerException rather than later, at the place
    // where the presenter is used.
    return Preconditions.checkNotNullFromProvides(instance.provideSettingsPresenter(sessionManager, userInteractor, linkedInAuthInteractor, singleSignOnInteractor, webexAuthInteractor, eventInteractor, reviewManager, carbonTelemetryListener));
  }
}
