/*
 * Adapts the module's provider method to a javax.inject Provider. get() pulls an EventInteractor
 * from the upstream provider and passes it, with the module, to the static method, which
 * null-checks the module's result. The constructor and create() only store references, so no
 * dependency is resolved until get() runs.
 */
package com.zalviren.carbon.dagger.controller.home.events.followus;

import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.view.home.pages.events.followus.FollowUsListPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FollowUsListModule_ProvideFollowUsListPresenterFactory implements Provider<FollowUsListPresenter> {
  private final FollowUsListModule module;

  private final Provider<EventInteractor> eventInteractorProvider;

  public FollowUsListModule_ProvideFollowUsListPresenterFactory(FollowUsListModule module,
      Provider<EventInteractor> eventInteractorProvider) {
    this.module = module;
    this.eventInteractorProvider = eventInteractorProvider;
  }

  @Override
  public FollowUsListPresenter get() {
    // Resolves the interactor on every call, so repeated get() calls each build a new presenter.
    return provideFollowUsListPresenter(module, eventInteractorProvider.get());
  }

  public static FollowUsListModule_ProvideFollowUsListPresenterFactory create(FollowUsListModule module,
      Provider<EventInteractor> eventInteractorProvider) {
    return new FollowUsListModule_ProvideFollowUsListPresenterFactory(module, eventInteractorProvider);
  }

  public static FollowUsListPresenter provideFollowUsListPresenter(
      FollowUsListModule instance, EventInteractor eventInteractor) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideFollowUsListPresenter(eventInteractor));
  }
}
