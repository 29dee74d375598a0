package com.zalviren.carbon.view.home.pages.events.map.regiondetail;

import dagger.MembersInjector;

/**
 * Stores the presenter as given. A null argument leaves the field null.
 */
public final class RegionDetailToolbarFragment_MembersInjector implements MembersInjector<RegionDetailToolbarFragment> {
  public static void injectPresenter(RegionDetailToolbarFragment instance, RegionDetailToolbarPresenter presenter) {
    instance.presenter = presenter;
  }
}
