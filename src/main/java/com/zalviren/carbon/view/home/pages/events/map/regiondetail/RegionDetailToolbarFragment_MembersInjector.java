/*
 * Injects a RegionDetailToolbarPresenter into a RegionDetailToolbarFragment. The target field is
 * named presenterMapList, so fragment code reading that field gets this region presenter.
 */
package com.zalviren.carbon.view.home.pages.events.map.regiondetail;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegionDetailToolbarFragment_MembersInjector implements MembersInjector<RegionDetailToolbarFragment> {
  private final Provider<RegionDetailToolbarPresenter> presenterProvider;

  public RegionDetailToolbarFragment_MembersInjector(Provider<RegionDetailToolbarPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  /**
   * Static factory matching the constructor; it returns the injector typed as its MembersInjector
   * interface.
   */
  public static MembersInjector<RegionDetailToolbarFragment> create(Provider<RegionDetailToolbarPresenter> presenterProvider) {
    return new RegionDetailToolbarFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(RegionDetailToolbarFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Plain assignment with no null check.
   */
  public static void injectPresenter(RegionDetailToolbarFragment instance, RegionDetailToolbarPresenter presenter) {
    instance.presenterMapList = presenter;
  }
}
