/*
 * Implements Dagger's MembersInjector for ComponentsFragment, setting its presenter field from the
 * provider each time injectMembers runs.
 */
package com.zalviren.carbon.view.home.pages.events.components;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class ComponentsFragment_MembersInjector implements MembersInjector<ComponentsFragment> {
  private final Provider<ComponentsPresenter> presenterProvider;

  public ComponentsFragment_MembersInjector(Provider<ComponentsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(ComponentsFragment instance) {
    ComponentsFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(ComponentsFragment instance, ComponentsPresenter presenter) {
    // A direct write, so the presenter field must stay visible to this package.
    instance.presenter = presenter;
  }
}
