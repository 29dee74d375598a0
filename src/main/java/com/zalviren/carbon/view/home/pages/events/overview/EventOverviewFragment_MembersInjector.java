/*
 * Fills the URI opener and presenter fields of an EventOverviewFragment. injectMembers takes one
 * value from each stored provider and passes it to the matching static setter, which assigns the
 * field.
 */
package com.zalviren.carbon.view.home.pages.events.overview;

import com.drarerex.frame.provider.manager.OpenUriProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EventOverviewFragment_MembersInjector implements MembersInjector<EventOverviewFragment> {
  private final Provider<OpenUriProvider> openUriProviderProvider;
  private final Provider<EventOverviewPresenter> presenterProvider;

  public EventOverviewFragment_MembersInjector(Provider<OpenUriProvider> openUriProviderProvider, Provider<EventOverviewPresenter> presenterProvider) {
    this.openUriProviderProvider = openUriProviderProvider;
    this.presenterProvider = presenterProvider;
  }

  /**
   * The URI opener is fetched and set before the presenter is requested, so a failing presenter
   * provider leaves openUriProvider already assigned.
   */
  @Override
  public void injectMembers(EventOverviewFragment instance) {
    injectOpenUriProvider(instance, openUriProviderProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectOpenUriProvider(EventOverviewFragment instance, OpenUriProvider openUriProvider) {
    instance.openUriProvider = openUriProvider;
  }

  public static void injectPresenter(EventOverviewFragment instance, EventOverviewPresenter presenter) {
    instance.presenterEventOverview = presenter;
  }
}
