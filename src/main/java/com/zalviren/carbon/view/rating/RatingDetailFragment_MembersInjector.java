/*
 * Dagger members injector for RatingDetailFragment: on each injectMembers call it reads a
 * RatingDetailFragmentPresenter from the provider kept at construction and passes it to the static
 * injectPresenter, which stores it in presenterRatingDetail.
 */
package com.zalviren.carbon.view.rating;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RatingDetailFragment_MembersInjector implements MembersInjector<RatingDetailFragment> {
  private final Provider<RatingDetailFragmentPresenter> presenterProvider;

  public RatingDetailFragment_MembersInjector(
      Provider<RatingDetailFragmentPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(RatingDetailFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(RatingDetailFragment instance,
      RatingDetailFragmentPresenter presenter) {
    instance.presenterRatingDetail = presenter;
  }
}
