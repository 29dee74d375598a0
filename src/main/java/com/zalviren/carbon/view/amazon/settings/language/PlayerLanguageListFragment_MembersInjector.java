package com.zalviren.carbon.view.amazon.settings.language;

import dagger.MembersInjector;

/**
 * Sets the injected presenter on PlayerLanguageListFragment by assigning the field directly.
 */
public final class PlayerLanguageListFragment_MembersInjector {
  public static void injectPresenter(PlayerLanguageListFragment instance,
      PlayerLanguageListPresenter presenter) {
    instance.presenterLanguageList = presenter;
  }
}
