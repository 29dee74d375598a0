package com.zalviren.carbon.view.home.pages.events.search;

import dagger.MembersInjector;

/**
 * Stores the presenter as given. A null argument leaves the field null.
 */
public final class SearchFragment_MembersInjector implements MembersInjector<SearchFragment> {
  public static void injectPresenter(SearchFragment instance, SearchFragmentPresenter presenter) {
    instance.presenter = presenter;
  }
}
