/*
 * Static helpers that set the injected dependencies of AmazonPlayerActivity by assigning its
 * fields directly. Each dependency has its own method, and the caller decides which ones to call.
 */
package com.zalviren.carbon.view.amazon;

import com.zalviren.carbon.provider.manager.amazonplayer.AmazonPlayerInteractor;
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;
import com.drarerex.frame.provider.manager.OpenUriProvider;

import dagger.MembersInjector;

public final class AmazonPlayerActivity_MembersInjector {
  public static void injectTelemetryListener(AmazonPlayerActivity instance,
      CarbonTelemetryListener telemetryListener) {
    instance.telemetry = telemetryListener;
  }

  public static void injectOpenUriProvider(AmazonPlayerActivity instance,
      OpenUriProvider openUriProvider) {
    instance.openUriProvider = openUriProvider;
  }

  public static void injectPresenter(AmazonPlayerActivity instance,
      AmazonPlayerActivityPresenter presenter) {
    instance.presenterAmazonPlayer = presenter;
  }

  public static void injectInteractor(AmazonPlayerActivity instance,
      AmazonPlayerInteractor interactor) {
    instance.amazonPlayerInteractor = interactor;
  }
}
