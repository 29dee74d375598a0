package com.zalviren.carbon.view.base.alttext;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector that fills ImageAltTextToolbarFragment's presenter field from a
 * provider.
 */
public final class ImageAltTextToolbarFragment_MembersInjector implements MembersInjector<ImageAltTextToolbarFragment> {
  private final Provider<ImageAltTextToolbarPresenter> presenterProvider;

  public ImageAltTextToolbarFragment_MembersInjector(Provider<ImageAltTextToolbarPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(ImageAltTextToolbarFragment instance) {
    // Asks the provider for a presenter on each injection, so whether instances are shared depends
    // on how that provider is bound.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(ImageAltTextToolbarFragment instance,
      ImageAltTextToolbarPresenter presenter) {
    instance.presenter2 = presenter;
  }
}
