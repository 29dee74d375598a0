/*
 * Implements Dagger's MembersInjector for BaseHappeningNowFragment, setting presenterHappeningNow
 * from the provider. It is generic over the fragment's ViewBinding type, so one injector serves
 * every binding variant of the base fragment.
 */
package com.zalviren.carbon.view.home.pages.events.calendar.now.base;

import androidx.viewbinding.ViewBinding;

import com.zalviren.carbon.view.home.pages.events.calendar.now.HappeningNowFragmentPresenter;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class BaseHappeningNowFragment_MembersInjector<ViewBindingType extends ViewBinding> implements MembersInjector<BaseHappeningNowFragment<ViewBindingType>> {
  private final Provider<HappeningNowFragmentPresenter> presenterProvider;

  public BaseHappeningNowFragment_MembersInjector(
      Provider<HappeningNowFragmentPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(BaseHappeningNowFragment<ViewBindingType> instance) {
    // Called unqualified here, unlike the other injectors; it resolves to the static helper below.
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Declares its own type parameter so it can be called statically without an injector instance.
   */
  public static <ViewBindingType extends ViewBinding> void injectPresenter(
      BaseHappeningNowFragment<ViewBindingType> instance, HappeningNowFragmentPresenter presenter) {
    instance.presenterHappeningNow = presenter;
  }
}
