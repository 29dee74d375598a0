/*
 * Fills an EventLandingFragment's four dependencies: presenter, telemetry listener, URI-opening
 * provider and review manager. Each static method assigns one field on the given instance, and no
 * setter reads another's result, so their order does not matter.
 */
package com.zalviren.carbon.view.home.pages.events.landing;

import com.zalviren.carbon.provider.manager.review.CarbonReviewManager;
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;
import com.drarerex.frame.provider.manager.OpenUriProvider;

import dagger.MembersInjector;

public final class EventLandingFragment_MembersInjector
    implements MembersInjector<EventLandingFragment> {
  @Override
  public void injectMembers(EventLandingFragment instance) {
    throw new UnsupportedOperationException();
  }

  public static void injectPresenter(EventLandingFragment instance,
      EventLandingPresenter presenter) {
    // On this fragment the fields are named presenter and telemetryListener, while most sibling
    // fragments use telemetry.
    instance.presenter = presenter;
  }

  public static void injectTelemetryListener(EventLandingFragment instance,
      CarbonTelemetryListener telemetryListener) {
    instance.telemetryListener = telemetryListener;
  }

  public static void injectOpenUriProvider(EventLandingFragment instance,
      OpenUriProvider openUriProvider) {
    instance.openUriProvider = openUriProvider;
  }

  public static void injectReviewManager(EventLandingFragment instance,
      CarbonReviewManager reviewManager) {
    // The review manager is injected only into this landing fragment and into none of the other
    // event screens.
    instance.reviewManager = reviewManager;
  }
}
