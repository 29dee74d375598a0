package com.zalviren.carbon.view.base.alttext;

import dagger.MembersInjector;

public final class ImageAltTextToolbarFragment_MembersInjector implements MembersInjector<ImageAltTextToolbarFragment> {
  /**
   * Writes the presenter into the fragment's field, which cannot be private.
   */
  public static void injectPresenter(ImageAltTextToolbarFragment instance,
      ImageAltTextToolbarPresenter presenter) {
    instance.presenter2 = presenter;
  }
}
