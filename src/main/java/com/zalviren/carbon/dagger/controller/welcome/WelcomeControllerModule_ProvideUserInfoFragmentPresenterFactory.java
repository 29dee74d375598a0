/*
 * Static helper that passes its five dependencies, in parameter order, to
 * WelcomeControllerModule.provideUserInfoFragmentPresenter. A null presenter from the module is
 * turned into a NullPointerException. The telemetry listener comes in under the parameter name
 * analyticsManager, but it is the CarbonTelemetryListener that the welcome component supplies.
 */
package com.zalviren.carbon.dagger.controller.welcome;

import com.zalviren.carbon.provider.manager.linkedin.LinkedInAuthInteractor;
import com.zalviren.carbon.provider.manager.session.SessionManager;
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;
import com.zalviren.carbon.provider.network.interactor.upload.UploadInteractor;
import com.zalviren.carbon.provider.network.interactor.user.UserInteractor;
import com.zalviren.carbon.view.welcome.info.UserInfoFragmentPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WelcomeControllerModule_ProvideUserInfoFragmentPresenterFactory {
  public static UserInfoFragmentPresenter create(WelcomeControllerModule module,
      SessionManager sessionManager, UserInteractor userInteractor,
      LinkedInAuthInteractor linkedInAuthInteractor, CarbonTelemetryListener analyticsManager,
      UploadInteractor uploadInteractor) {
    return Preconditions.checkNotNullFromProvides(module.provideUserInfoFragmentPresenter(sessionManager, userInteractor, linkedInAuthInteractor, analyticsManager, uploadInteractor));
  }
}
