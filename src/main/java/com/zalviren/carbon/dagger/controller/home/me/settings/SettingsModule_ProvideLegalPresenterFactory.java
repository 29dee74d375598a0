/*
 * Supplies LegalPresenter to the graph. get() takes one UserInteractor from its provider and
 * forwards it, with the stored SettingsModule, to the static helper. The helper calls
 * provideLegalPresenter and throws NullPointerException on a null result.
 */
package com.zalviren.carbon.dagger.controller.home.me.settings;

import com.zalviren.carbon.provider.network.interactor.user.UserInteractor;
import com.zalviren.carbon.view.home.pages.me.settings.legal.LegalPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SettingsModule_ProvideLegalPresenterFactory implements Provider<LegalPresenter> {
  private final SettingsModule module;

  private final Provider<UserInteractor> userInteractorProvider;

  public SettingsModule_ProvideLegalPresenterFactory(SettingsModule module,
      Provider<UserInteractor> userInteractorProvider) {
    this.module = module;
    this.userInteractorProvider = userInteractorProvider;
  }

  // Each call builds a new LegalPresenterImpl, because the module method constructs one with new.
  @Override
  public LegalPresenter get() {
    return provideLegalPresenter(module, userInteractorProvider.get());
  }

  public static LegalPresenter provideLegalPresenter(SettingsModule instance,
      UserInteractor userInteractor) {
    return Preconditions.checkNotNullFromProvides(instance.provideLegalPresenter(userInteractor));
  }
}
