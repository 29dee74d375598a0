/*
 * Supplies the announcement list presenter to its subcomponent, building a new unscoped
 * implementation for each request. The event interactor it uses must be bound elsewhere in the
 * graph.
 */
package com.zalviren.carbon.dagger.controller.home.events.announcement;

import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.view.home.pages.events.announcements.AnnouncementListPresenter;
import com.zalviren.carbon.view.home.pages.events.announcements.AnnouncementListPresenterImpl;

import dagger.Module;
import dagger.Provides;

@Module
public class AnnouncementListModule
{
  @Provides
  AnnouncementListPresenter provideAnnouncementListPresenter(EventInteractor eventInteractor)
  {
    return new AnnouncementListPresenterImpl(eventInteractor);
  }
}
