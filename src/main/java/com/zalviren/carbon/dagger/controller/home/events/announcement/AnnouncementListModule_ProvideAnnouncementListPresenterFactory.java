/*
 * Wraps the module's announcement list presenter method as a Provider. Each get() resolves an
 * event interactor and delegates to the static method, which calls the module and throws a
 * NullPointerException if it returns null.
 */
package com.zalviren.carbon.dagger.controller.home.events.announcement;

import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.view.home.pages.events.announcements.AnnouncementListPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AnnouncementListModule_ProvideAnnouncementListPresenterFactory
  implements Provider<AnnouncementListPresenter>
{
  private final AnnouncementListModule module;

  private final Provider<EventInteractor> eventInteractorProvider;

  public AnnouncementListModule_ProvideAnnouncementListPresenterFactory(AnnouncementListModule module,
      Provider<EventInteractor> eventInteractorProvider) {
    this.module = module;
    this.eventInteractorProvider = eventInteractorProvider;
  }

  @Override
  public AnnouncementListPresenter get() {
    return provideAnnouncementListPresenter(module, eventInteractorProvider.get());
  }

  /**
   * Works the same as the constructor, so wiring code can build this provider from the module and
   * an event interactor provider without calling new directly.
   */
  public static AnnouncementListModule_ProvideAnnouncementListPresenterFactory create(AnnouncementListModule module,
      Provider<EventInteractor> eventInteractorProvider) {
    return new AnnouncementListModule_ProvideAnnouncementListPresenterFactory(module, eventInteractorProvider);
  }

  public static AnnouncementListPresenter provideAnnouncementListPresenter(AnnouncementListModule module, EventInteractor eventInteractor)
  {
    return Preconditions.checkNotNullFromProvides(module.provideAnnouncementListPresenter(eventInteractor));
  }
}
