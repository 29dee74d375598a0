/*
 * Produces MeToolbarPresenter instances for the graph. get() resolves a UserInteractor and then an
 * AccountInteractor from its providers and passes them, with the stored MeModule, to the static
 * helper. The helper calls provideMeToolbarPresenter and fails fast on null. Because the module
 * method uses new, every get() on this factory builds a fresh presenter.
 */
package com.zalviren.carbon.dagger.controller.home.me;

import com.zalviren.carbon.provider.network.interactor.account.AccountInteractor;
import com.zalviren.carbon.provider.network.interactor.user.UserInteractor;
import com.zalviren.carbon.view.home.pages.me.MeToolbarPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MeModule_ProvideMeToolbarPresenterFactory implements Provider<MeToolbarPresenter> {
  private final MeModule module;

  private final Provider<UserInteractor> userInteractorProvider;

  private final Provider<AccountInteractor> accountInteractorProvider;

  public MeModule_ProvideMeToolbarPresenterFactory(MeModule module,
      Provider<UserInteractor> userInteractorProvider,
      Provider<AccountInteractor> accountInteractorProvider) {
    this.module = module;
    this.userInteractorProvider = userInteractorProvider;
    this.accountInteractorProvider = accountInteractorProvider;
  }

  @Override
  public MeToolbarPresenter get() {
    return provideMeToolbarPresenter(module, userInteractorProvider.get(), accountInteractorProvider.get());
  }

  // Usable without a factory instance when the interactors are already in hand; the argument order
  // matches the module method's parameters.
  public static MeToolbarPresenter provideMeToolbarPresenter(MeModule instance,
      UserInteractor userInteractor, AccountInteractor accountInteractor) {
    return Preconditions.checkNotNullFromProvides(instance.provideMeToolbarPresenter(userInteractor, accountInteractor));
  }
}
