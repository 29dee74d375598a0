/*
 * Supplies the three presenters for the shake pages to the Dagger graph: a location presenter
 * built on a ShakeInteractor, a shake presenter with no dependencies, and a result-list presenter
 * built on a ConnectionInteractor. The interactors are resolved elsewhere in the graph, and none
 * of the methods is scoped, so every request builds a new presenter.
 */
package com.zalviren.carbon.dagger.controller.home.shake;

import com.zalviren.carbon.provider.network.interactor.connection.ConnectionInteractor;
import com.zalviren.carbon.provider.network.interactor.shake.ShakeInteractor;
import com.zalviren.carbon.view.home.pages.shake.ShakePresenter;
import com.zalviren.carbon.view.home.pages.shake.ShakePresenterImpl;
import com.zalviren.carbon.view.home.pages.shake.list.ShakerResultPresenter;
import com.zalviren.carbon.view.home.pages.shake.list.ShakerResultPresenterImpl;
import com.zalviren.carbon.view.home.pages.shake.location.LocationPresenter;
import com.zalviren.carbon.view.home.pages.shake.location.LocationPresenterImpl;

import dagger.Module;
import dagger.Provides;

@Module
public class ShakeModule {

  @Provides
  LocationPresenter provideLocationPresenter(ShakeInteractor shakeInteractor) {
    return new LocationPresenterImpl(shakeInteractor);
  }

  @Provides
  ShakePresenter provideShakePresenter() {
    return new ShakePresenterImpl();
  }

  @Provides
  ShakerResultPresenter provideShakerResultPresenter(ConnectionInteractor connectionInteractor) {
    return new ShakerResultPresenterImpl(connectionInteractor);
  }
}
