/*
 * Binds the settings and legal presenters for the settings pages. The legal presenter needs only a
 * UserInteractor. The settings presenter takes eight collaborators: a session manager, user and
 * event interactors, LinkedIn, single sign-on and Webex auth interactors, a review manager and a
 * telemetry listener. None of these are provided here, so they are resolved from the graph this
 * module is installed in, and each call constructs a new presenter.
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
import com.zalviren.carbon.view.home.pages.me.settings.SettingsPresenterImpl;
import com.zalviren.carbon.view.home.pages.me.settings.legal.LegalPresenter;
import com.zalviren.carbon.view.home.pages.me.settings.legal.LegalPresenterImpl;

import dagger.Module;
import dagger.Provides;

@Module
public class SettingsModule {

  @SuppressWarnings("unused")
  @Provides
  LegalPresenter provideLegalPresenter(UserInteractor userInteractor) {
    return new LegalPresenterImpl(userInteractor);
  }

  /**
   * All eight parameter types are distinct, so each argument is resolved from its own binding.
   * They are forwarded to SettingsPresenterImpl in the order they are declared.
   */
  @SuppressWarnings("unused")
  @Provides
  SettingsPresenter provideSettingsPresenter(SessionManager sessionManager,
                                             UserInteractor userInteractor,
                                             LinkedInAuthInteractor linkedInAuthInteractor,
                                             SingleSignOnInteractor singleSignOnInteractor,
                                             WebexAuthInteractor webexAuthInteractor,
                                             EventInteractor eventInteractor,
                                             CarbonReviewManager reviewManager,
                                             CarbonTelemetryListener carbonTelemetryListener) {
    return new SettingsPresenterImpl(sessionManager, userInteractor, linkedInAuthInteractor,
        singleSignOnInteractor, webexAuthInteractor, eventInteractor, reviewManager, carbonTelemetryListener);
  }
}
