/*
 * Exposes ShakeModule.provideShakePresenter as a Provider; each get call runs the module method
 * again, and since that method builds a new ShakePresenterImpl, no instance is reused between
 * calls.
 */
package com.zalviren.carbon.dagger.controller.home.shake;

import com.zalviren.carbon.view.home.pages.shake.ShakePresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ShakeModule_ProvideShakePresenterFactory implements Provider<ShakePresenter> {
  private final ShakeModule module;

  public ShakeModule_ProvideShakePresenterFactory(ShakeModule module) {
    this.module = module;
  }

  @Override
  public ShakePresenter get() {
    return provideShakePresenter(module);
  }

  public static ShakePresenter provideShakePresenter(ShakeModule instance) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideShakePresenter());
  }
}
