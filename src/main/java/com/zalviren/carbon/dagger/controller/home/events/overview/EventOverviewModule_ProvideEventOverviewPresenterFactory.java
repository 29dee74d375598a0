/*
 * Supplies an EventOverviewPresenter by resolving an EventInteractor on each get() and passing it
 * with the stored EventOverviewModule to the static helper. That helper calls
 * provideEventOverviewPresenter, which as shown wraps the interactor in a new
 * EventOverviewPresenterImpl. It throws NullPointerException if the module instance returns null.
 */
package com.zalviren.carbon.dagger.controller.home.events.overview;

import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.view.home.pages.events.overview.EventOverviewPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EventOverviewModule_ProvideEventOverviewPresenterFactory implements Provider<EventOverviewPresenter> {
  private final EventOverviewModule module;

  private final Provider<EventInteractor> eventInteractorProvider;

  public EventOverviewModule_ProvideEventOverviewPresenterFactory(
      EventOverviewModule module,
      Provider<EventInteractor> eventInteractorProvider) {
    this.module = module;
    this.eventInteractorProvider = eventInteractorProvider;
  }

  @Override
  public EventOverviewPresenter get() {
    return provideEventOverviewPresenter(module, eventInteractorProvider.get());
  }

  public static EventOverviewPresenter provideEventOverviewPresenter(EventOverviewModule instance,
      EventInteractor eventInteractor) {
    return Preconditions.checkNotNullFromProvides(instance.provideEventOverviewPresenter(eventInteractor));
  }
}
