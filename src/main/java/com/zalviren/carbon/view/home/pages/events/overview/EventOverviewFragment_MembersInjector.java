package com.zalviren.carbon.view.home.pages.events.overview;

import com.drarerex.frame.provider.manager.OpenUriProvider;

import dagger.MembersInjector;

/**
 * The two setters touch separate fields, so either may run first. Neither checks for null.
 */
public final class EventOverviewFragment_MembersInjector implements MembersInjector<EventOverviewFragment> {
  public static void injectOpenUriProvider(EventOverviewFragment instance, OpenUriProvider openUriProvider) {
    instance.openUriProvider = openUriProvider;
  }

  public static void injectPresenter(EventOverviewFragment instance, EventOverviewPresenter presenter) {
    instance.presenter = presenter;
  }
}
