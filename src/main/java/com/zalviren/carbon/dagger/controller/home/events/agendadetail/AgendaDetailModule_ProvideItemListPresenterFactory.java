/*
 * Wraps the module's item list presenter method as a Provider. The presenter has no dependencies,
 * so the factory holds only the module, and each get() yields the new instance the module returns,
 * checked to be non-null.
 */
package com.zalviren.carbon.dagger.controller.home.events.agendadetail;

import com.zalviren.carbon.view.home.pages.events.customdetail.itemlist.ItemListPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AgendaDetailModule_ProvideItemListPresenterFactory implements Provider<ItemListPresenter> {
  private final AgendaDetailModule module;

  public AgendaDetailModule_ProvideItemListPresenterFactory(AgendaDetailModule module) {
    this.module = module;
  }

  @Override
  public ItemListPresenter get() {
    return provideItemListPresenter(module);
  }

  public static ItemListPresenter provideItemListPresenter(AgendaDetailModule module)
  {
    return Preconditions.checkNotNullFromProvides(module.provideItemListPresenter());
  }
}
