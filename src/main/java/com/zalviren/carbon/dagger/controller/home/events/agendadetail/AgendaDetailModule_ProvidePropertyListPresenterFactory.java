/*
 * Exposes the module's property list presenter method through the Provider interface. With no
 * dependencies to resolve, the factory keeps just the module. Every get() goes through the static
 * method, where a null result from the module triggers a NullPointerException.
 */
package com.zalviren.carbon.dagger.controller.home.events.agendadetail;

import com.zalviren.carbon.view.home.pages.events.customdetail.property.PropertyListPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AgendaDetailModule_ProvidePropertyListPresenterFactory implements Provider<PropertyListPresenter> {
  private final AgendaDetailModule module;

  public AgendaDetailModule_ProvidePropertyListPresenterFactory(AgendaDetailModule module) {
    this.module = module;
  }

  @Override
  public PropertyListPresenter get() {
    return providePropertyListPresenter(module);
  }

  public static PropertyListPresenter providePropertyListPresenter(AgendaDetailModule module)
  {
    return Preconditions.checkNotNullFromProvides(module.providePropertyListPresenter());
  }
}
