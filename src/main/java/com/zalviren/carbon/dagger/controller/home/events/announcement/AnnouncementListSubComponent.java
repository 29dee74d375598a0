/*
 * Declares the subcomponent that injects an announcement list fragment with the presenter from
 * AnnouncementListModule.
 */
package com.zalviren.carbon.dagger.controller.home.events.announcement;

import com.zalviren.carbon.view.home.pages.events.announcements.AnnouncementListFragment;

import dagger.Subcomponent;

@Subcomponent(modules={AnnouncementListModule.class})
public abstract interface AnnouncementListSubComponent
{
  public abstract void inject(AnnouncementListFragment fragment);
}
