/*
 * Assigns a GlobalSearchToolbarFragment's presenter, telemetry listener and URI-opening provider
 * through three static setters. Each setter writes one field directly, and the generic
 * injectMembers entry point throws instead of injecting.
 */
package com.zalviren.carbon.view.home.pages.events.landing.search;

import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;
import com.drarerex.frame.provider.manager.OpenUriProvider;

import dagger.MembersInjector;

public final class GlobalSearchToolbarFragment_MembersInjector
    implements MembersInjector<GlobalSearchToolbarFragment> {
  @Override
  public void injectMembers(GlobalSearchToolbarFragment instance) {
    // Always throws, so a fragment passed here gets none of its fields set.
    throw new UnsupportedOperationException();
  }

  public static void injectPresenter(GlobalSearchToolbarFragment instance,
      GlobalSearchToolbarPresenter presenter) {
    instance.presenterGlobalSearch = presenter;
  }

  public static void injectTelemetryListener(GlobalSearchToolbarFragment instance,
      CarbonTelemetryListener telemetryListener) {
    instance.telemetry = telemetryListener;
  }

  public static void injectOpenUriProvider(GlobalSearchToolbarFragment instance,
      OpenUriProvider openUriProvider) {
    instance.openUriProvider = openUriProvider;
  }
}
