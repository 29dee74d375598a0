/*
 * Binds MeToolbarPresenter to MeToolbarPresenterImpl, building it from a UserInteractor and an
 * AccountInteractor taken from the graph.
 */
package com.zalviren.carbon.dagger.controller.home.me;

import com.zalviren.carbon.provider.network.interactor.account.AccountInteractor;
import com.zalviren.carbon.provider.network.interactor.user.UserInteractor;
import com.zalviren.carbon.view.home.pages.me.MeToolbarPresenter;
import com.zalviren.carbon.view.home.pages.me.MeToolbarPresenterImpl;

import dagger.Module;
import dagger.Provides;

@Module
public class MeModule {

  /**
   * Package-private so the factory in this package can call it directly; each call constructs a
   * new presenter.
   */
  @SuppressWarnings("unused")
  @Provides
  MeToolbarPresenter provideMeToolbarPresenter(UserInteractor userInteractor, AccountInteractor accountInteractor) {
    return new MeToolbarPresenterImpl(userInteractor, accountInteractor);
  }
}
