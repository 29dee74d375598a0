/*
 * Adapts ShakeModule.provideLocationPresenter to a javax.inject.Provider: get pulls a
 * ShakeInteractor from the injected provider, hands it to the module, and passes the result
 * through Dagger's null check, which throws NullPointerException if the module returns null.
 */
package com.zalviren.carbon.dagger.controller.home.shake;

import com.zalviren.carbon.provider.network.interactor.shake.ShakeInteractor;
import com.zalviren.carbon.view.home.pages.shake.location.LocationPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ShakeModule_ProvideLocationPresenterFactory implements Provider<LocationPresenter> {
  private final ShakeModule module;

  private final Provider<ShakeInteractor> shakeInteractorProvider;

  public ShakeModule_ProvideLocationPresenterFactory(ShakeModule module,
      Provider<ShakeInteractor> shakeInteractorProvider) {
    this.module = module;
    this.shakeInteractorProvider = shakeInteractorProvider;
  }

  @Override
  public LocationPresenter get() {
    // The interactor is fetched on each call rather than at construction, so the scoping of its
    // own provider decides whether instances are shared.
    return provideLocationPresenter(module, shakeInteractorProvider.get());
  }

  public static LocationPresenter provideLocationPresenter(ShakeModule instance,
      ShakeInteractor shakeInteractor) {
    return Preconditions.checkNotNullFromProvides(instance.provideLocationPresenter(shakeInteractor));
  }
}
