package com.zalviren.carbon.view.home.pages.events.search.accesscode.dialog;

import dagger.MembersInjector;

/**
 * Stores the presenter as given. No check is made on null.
 */
public final class AccessCodeDialogFragment_MembersInjector implements MembersInjector<AccessCodeDialogFragment> {
  public static void injectPresenter(AccessCodeDialogFragment instance, AccessCodeDialogFragmentPresenter presenter) {
    instance.presenter = presenter;
  }
}
