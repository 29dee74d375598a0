/*
 * Exposes ShakeModule.provideShakerResultPresenter as a Provider for the result-list presenter.
 * The constructor only stores the module and the ConnectionInteractor provider; no work happens
 * until get, which resolves the interactor, calls the module and checks the result.
 */
package com.zalviren.carbon.dagger.controller.home.shake;

import com.zalviren.carbon.provider.network.interactor.connection.ConnectionInteractor;
import com.zalviren.carbon.view.home.pages.shake.list.ShakerResultPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ShakeModule_ProvideShakerResultPresenterFactory implements Provider<ShakerResultPresenter> {
  private final ShakeModule module;

  private final Provider<ConnectionInteractor> connectionInteractorProvider;

  public ShakeModule_ProvideShakerResultPresenterFactory(ShakeModule module,
      Provider<ConnectionInteractor> connectionInteractorProvider) {
    this.module = module;
    this.connectionInteractorProvider = connectionInteractorProvider;
  }

  @Override
  public ShakerResultPresenter get() {
    return provideShakerResultPresenter(module, connectionInteractorProvider.get());
  }

  /**
   * Static form for callers that already hold the interactor; checkNotNullFromProvides throws
   * NullPointerException if the module returns null, because the module method is not marked
   * nullable.
   */
  public static ShakerResultPresenter provideShakerResultPresenter(ShakeModule instance,
      ConnectionInteractor connectionInteractor) {
    return Preconditions.checkNotNullFromProvides(instance.provideShakerResultPresenter(connectionInteractor));
  }
}
