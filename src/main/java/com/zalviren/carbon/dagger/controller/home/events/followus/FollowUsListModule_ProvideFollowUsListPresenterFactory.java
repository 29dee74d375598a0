package com.zalviren.carbon.dagger.controller.home.events.followus;

import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.view.home.pages.events.followus.FollowUsListPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Static entry point that takes the module instance explicitly, so the presenter can be built
 * without a factory object.
 */
public final class FollowUsListModule_ProvideFollowUsListPresenterFactory implements Provider {
  public static FollowUsListPresenter provideFollowUsListPresenter(
      FollowUsListModule instance, EventInteractor eventInteractor) {
    return Preconditions.checkNotNullFromProvides(instance.provideFollowUsListPresenter(eventInteractor));
  }
}
