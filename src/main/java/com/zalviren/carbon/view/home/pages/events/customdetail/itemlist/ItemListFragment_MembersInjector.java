/*
 * Writes dependencies straight into an ItemListFragment's fields: its presenter, a telemetry
 * listener and a URI-opening provider. Each static method sets one field on the given instance,
 * and the calls do not depend on each other's order.
 */
package com.zalviren.carbon.view.home.pages.events.customdetail.itemlist;

import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;
import com.drarerex.frame.provider.manager.OpenUriProvider;

import dagger.MembersInjector;

public final class ItemListFragment_MembersInjector
    implements MembersInjector<ItemListFragment> {
  @Override
  public void injectMembers(ItemListFragment instance) {
    // Whole-instance injection is not supported and always throws, so only the static setters
    // below can fill the fragment.
    throw new UnsupportedOperationException();
  }

  /**
   * Unlike the sibling injectors this setter is named injectPresenter2, but it still fills
   * presenterItemList.
   */
  public static void injectPresenter2(ItemListFragment instance, ItemListPresenter presenter) {
    instance.presenterItemList = presenter;
  }

  public static void injectTelemetryListener(ItemListFragment instance,
      CarbonTelemetryListener telemetryListener) {
    instance.telemetry = telemetryListener;
  }

  public static void injectOpenUriProvider(ItemListFragment instance,
      OpenUriProvider openUriProvider) {
    instance.openUriProvider = openUriProvider;
  }
}
