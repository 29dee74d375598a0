/*
 * Dagger members injector for PostCreateToolbarFragment whose only task is setting the fragment's
 * presenter field. injectMembers reads the stored provider on each call and hands the value to the
 * static injectPresenter, which assigns it as given.
 */
package com.zalviren.carbon.view.home.pages.events.wall.create;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PostCreateToolbarFragment_MembersInjector implements MembersInjector<PostCreateToolbarFragment> {
  private final Provider<PostCreateToolbarPresenter> presenterProvider;

  public PostCreateToolbarFragment_MembersInjector(
      Provider<PostCreateToolbarPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(PostCreateToolbarFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(PostCreateToolbarFragment instance,
      PostCreateToolbarPresenter presenter) {
    instance.presenter = presenter;
  }
}
