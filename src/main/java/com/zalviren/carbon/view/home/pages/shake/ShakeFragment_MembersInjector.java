/*
 * Dagger members injector for ShakeFragment that supplies a FrameActivityManager and a
 * ShakePresenter, stored in frameActivityManager and presenterShake. The constructor keeps both
 * providers; injectMembers asks each for a value when it runs, activity manager before presenter,
 * and passes them to static setters, the first of which is named injectActivityManager rather than
 * after the field.
 */
package com.zalviren.carbon.view.home.pages.shake;

import com.drarerex.frame.provider.manager.FrameActivityManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShakeFragment_MembersInjector implements MembersInjector<ShakeFragment> {
  private final Provider<FrameActivityManager> frameActivityManagerProvider;

  private final Provider<ShakePresenter> presenterProvider;

  public ShakeFragment_MembersInjector(
      Provider<FrameActivityManager> frameActivityManagerProvider,
      Provider<ShakePresenter> presenterProvider) {
    this.frameActivityManagerProvider = frameActivityManagerProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(ShakeFragment instance) {
    injectActivityManager(instance, frameActivityManagerProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectActivityManager(ShakeFragment instance,
      FrameActivityManager frameActivityManager) {
    instance.frameActivityManager = frameActivityManager;
  }

  public static void injectPresenter(ShakeFragment instance, ShakePresenter presenter) {
    instance.presenterShake = presenter;
  }
}
