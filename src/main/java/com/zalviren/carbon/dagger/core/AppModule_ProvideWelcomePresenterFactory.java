/*
 * Builds the WelcomePresenter by passing the four given dependencies to
 * AppModule.provideWelcomePresenter, then uses Dagger's Preconditions to turn a null result into a
 * NullPointerException so null never reaches the injected activity.
 */
package com.zalviren.carbon.dagger.core;

import com.zalviren.carbon.provider.manager.linkedin.LinkedInAuthInteractor;
import com.zalviren.carbon.provider.manager.session.SessionManager;
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;
import com.zalviren.carbon.provider.network.interactor.user.UserInteractor;
import com.zalviren.carbon.view.welcome.WelcomePresenter;

import dagger.internal.Preconditions;

public final class AppModule_ProvideWelcomePresenterFactory {
  public static WelcomePresenter provideWelcomePresenter(AppModule instance,
      SessionManager sessionManager, UserInteractor userInteractor,
      LinkedInAuthInteractor linkedInAuthInteractor,
      CarbonTelemetryListener telemetryListener) {
    // Nothing is cached here, so each call goes back to the module for a presenter.
    return Preconditions.checkNotNullFromProvides(instance.provideWelcomePresenter(sessionManager, userInteractor, linkedInAuthInteractor, telemetryListener));
  }
}
