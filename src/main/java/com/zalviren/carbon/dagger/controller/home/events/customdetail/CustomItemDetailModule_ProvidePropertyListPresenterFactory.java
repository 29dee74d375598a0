/*
 * Implements Provider for PropertyListPresenter. get passes only the held module to the static
 * proxy, since the presenter takes no constructor arguments.
 */
package com.zalviren.carbon.dagger.controller.home.events.customdetail;

import com.zalviren.carbon.view.home.pages.events.customdetail.property.PropertyListPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CustomItemDetailModule_ProvidePropertyListPresenterFactory implements Provider<PropertyListPresenter> {
  private final CustomItemDetailModule instance;

  public CustomItemDetailModule_ProvidePropertyListPresenterFactory(CustomItemDetailModule instance) {
    this.instance = instance;
  }

  @Override
  public PropertyListPresenter get() {
    return proxyProvidePropertyListPresenter(instance);
  }

  public static PropertyListPresenter proxyProvidePropertyListPresenter(CustomItemDetailModule instance) {
    // A null return from providePropertyListPresenter throws NullPointerException here instead of
    // being injected.
    return Preconditions.checkNotNullFromProvides(instance.providePropertyListPresenter());
  }
}
