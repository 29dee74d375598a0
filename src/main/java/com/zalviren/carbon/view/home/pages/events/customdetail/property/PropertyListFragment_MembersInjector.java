/*
 * Fills a PropertyListFragment's presenter, telemetry listener and URI-opening provider, one field
 * per static method, by writing the fragment's fields directly. The three setters are independent,
 * so they can run in any order.
 */
package com.zalviren.carbon.view.home.pages.events.customdetail.property;

import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;
import com.drarerex.frame.provider.manager.OpenUriProvider;

import dagger.MembersInjector;

public final class PropertyListFragment_MembersInjector
    implements MembersInjector<PropertyListFragment> {
  @Override
  public void injectMembers(PropertyListFragment instance) {
    // Always throws, so callers must use the static setters, and each field stays unset until its
    // setter runs.
    throw new UnsupportedOperationException();
  }

  public static void injectPresenter(PropertyListFragment instance, PropertyListPresenter presenter) {
    instance.presenterPropertyList = presenter;
  }

  public static void injectTelemetryListener(PropertyListFragment instance,
      CarbonTelemetryListener telemetryListener) {
    instance.telemetry = telemetryListener;
  }

  public static void injectOpenUriProvider(PropertyListFragment instance,
      OpenUriProvider openUriProvider) {
    instance.openUriProvider = openUriProvider;
  }
}
