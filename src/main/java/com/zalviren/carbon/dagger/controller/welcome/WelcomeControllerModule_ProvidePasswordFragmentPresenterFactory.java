/*
 * Static helper that returns the module's PasswordFragmentPresenter, which takes no dependencies,
 * and turns a null result from the module into a NullPointerException.
 */
package com.zalviren.carbon.dagger.controller.welcome;

import com.zalviren.carbon.view.welcome.password.PasswordFragmentPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WelcomeControllerModule_ProvidePasswordFragmentPresenterFactory {
  public static PasswordFragmentPresenter create(WelcomeControllerModule module) {
    return Preconditions.checkNotNullFromProvides(module.providePasswordFragmentPresenter());
  }
}
