/*
 * Implements Provider for ItemListPresenter with no upstream providers. get delegates to the
 * static proxy, which calls the module's no-argument provide method and null-checks the result.
 */
package com.zalviren.carbon.dagger.controller.home.events.customdetail;

import com.zalviren.carbon.view.home.pages.events.customdetail.itemlist.ItemListPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CustomItemDetailModule_ProvideItemListPresenterFactory implements Provider<ItemListPresenter> {
  private final CustomItemDetailModule instance;

  public CustomItemDetailModule_ProvideItemListPresenterFactory(CustomItemDetailModule instance) {
    this.instance = instance;
  }

  @Override
  public ItemListPresenter get() {
    return proxyProvideItemListPresenter(instance);
  }

  public static ItemListPresenter proxyProvideItemListPresenter(CustomItemDetailModule instance) {
    // A null from the module fails here with NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideItemListPresenter());
  }
}
