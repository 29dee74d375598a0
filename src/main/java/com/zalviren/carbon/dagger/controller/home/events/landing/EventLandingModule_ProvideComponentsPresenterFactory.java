/*
 * Exposes EventLandingModule's components presenter binding as a javax.inject Provider; it is
 * built the same way as the banner factory but calls provideComponentsPresenter.
 */
package com.zalviren.carbon.dagger.controller.home.events.landing;

import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.view.home.pages.events.components.ComponentsPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EventLandingModule_ProvideComponentsPresenterFactory implements Provider<ComponentsPresenter> {
  private final EventLandingModule module;

  private final Provider<EventInteractor> eventInteractorProvider;

  /**
   * Holds the module and the upstream provider without calling either, so building this factory
   * has no effect on the graph.
   */
  public EventLandingModule_ProvideComponentsPresenterFactory(EventLandingModule module,
      Provider<EventInteractor> eventInteractorProvider) {
    this.module = module;
    this.eventInteractorProvider = eventInteractorProvider;
  }

  @Override
  public ComponentsPresenter get() {
    // Each get() fetches the interactor again and builds a new ComponentsPresenterImpl through the
    // module.
    return provideComponentsPresenter(module, eventInteractorProvider.get());
  }

  public static EventLandingModule_ProvideComponentsPresenterFactory create(EventLandingModule module,
      Provider<EventInteractor> eventInteractorProvider) {
    return new EventLandingModule_ProvideComponentsPresenterFactory(module, eventInteractorProvider);
  }

  public static ComponentsPresenter provideComponentsPresenter(
      EventLandingModule instance, EventInteractor eventInteractor) {
    // checkNotNullFromProvides turns a null return from the module into a NullPointerException, so
    // callers never receive null.
    return Preconditions.checkNotNullFromProvides(instance.provideComponentsPresenter(eventInteractor));
  }
}
