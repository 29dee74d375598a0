/*
 * Static helper that passes the given UserInteractor to
 * WelcomeControllerModule.provideForgotPasswordFragmentPresenter and throws a NullPointerException
 * if the module returns null, so the forgot-password fragment never gets a null presenter.
 */
package com.zalviren.carbon.dagger.controller.welcome;

import com.zalviren.carbon.provider.network.interactor.user.UserInteractor;
import com.zalviren.carbon.view.welcome.forgot.ForgotPasswordFragmentPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WelcomeControllerModule_ProvideForgotPasswordFragmentPresenterFactory {
  public static ForgotPasswordFragmentPresenter create(WelcomeControllerModule module,
      UserInteractor userInteractor) {
    return Preconditions.checkNotNullFromProvides(module.provideForgotPasswordFragmentPresenter(userInteractor));
  }
}
