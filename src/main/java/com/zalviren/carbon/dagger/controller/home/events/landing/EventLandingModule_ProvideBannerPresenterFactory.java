/*
 * Exposes EventLandingModule's banner presenter binding as a javax.inject Provider. On every call,
 * get() resolves an EventInteractor from the upstream provider and passes it, with the module, to
 * the static method, which rejects a null result with NullPointerException.
 */
package com.zalviren.carbon.dagger.controller.home.events.landing;

import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.view.home.pages.events.banner.BannerPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EventLandingModule_ProvideBannerPresenterFactory implements Provider<BannerPresenter> {
  private final EventLandingModule module;

  private final Provider<EventInteractor> eventInteractorProvider;

  /**
   * Only stores references; nothing is resolved until get().
   */
  public EventLandingModule_ProvideBannerPresenterFactory(EventLandingModule module,
      Provider<EventInteractor> eventInteractorProvider) {
    this.module = module;
    this.eventInteractorProvider = eventInteractorProvider;
  }

  @Override
  public BannerPresenter get() {
    return provideBannerPresenter(module, eventInteractorProvider.get());
  }

  /**
   * Builds a factory exactly as the constructor does.
   */
  public static EventLandingModule_ProvideBannerPresenterFactory create(EventLandingModule module,
      Provider<EventInteractor> eventInteractorProvider) {
    return new EventLandingModule_ProvideBannerPresenterFactory(module, eventInteractorProvider);
  }

  public static BannerPresenter provideBannerPresenter(
      EventLandingModule instance, EventInteractor eventInteractor) {
    return Preconditions.checkNotNullFromProvides(instance.provideBannerPresenter(eventInteractor));
  }
}
