package com.zalviren.carbon.dagger.controller.home.events.announcement;

import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.view.home.pages.events.announcements.AnnouncementListPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AnnouncementListModule_ProvideAnnouncementListPresenterFactory
  implements Provider
{
  /**
   * Forwards the event interactor unchanged. This parameter list must stay aligned with
   * provideAnnouncementListPresenter.
   */
  public static AnnouncementListPresenter provideAnnouncementListPresenter(AnnouncementListModule module, EventInteractor eventInteractor)
  {
    return Preconditions.checkNotNullFromProvides(module.provideAnnouncementListPresenter(eventInteractor));
  }
}
