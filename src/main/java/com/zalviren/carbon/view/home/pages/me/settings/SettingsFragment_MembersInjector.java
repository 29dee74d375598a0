/*
 * Dagger members injector for SettingsFragment with four dependencies: an OpenUriProvider, a
 * SettingsPresenter for presenterSettings, a CarbonReviewManager for reviewManager and a
 * CarbonTelemetryListener for telemetry. The constructor stores the four providers; injectMembers
 * reads them in that order at call time and passes each value to its static setter, which can also
 * be used alone.
 */
package com.zalviren.carbon.view.home.pages.me.settings;

import com.zalviren.carbon.provider.manager.review.CarbonReviewManager;
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;
import com.drarerex.frame.provider.manager.OpenUriProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsFragment_MembersInjector implements MembersInjector<SettingsFragment> {
  private final Provider<OpenUriProvider> openUriProvider;

  private final Provider<SettingsPresenter> presenterProvider;

  private final Provider<CarbonReviewManager> reviewManagerProvider;

  /**
   * Named telemetryListenerProvider5, but it feeds the fragment's telemetry field through
   * injectTelemetryListener.
   */
  private final Provider<CarbonTelemetryListener> telemetryListenerProvider5;

  public SettingsFragment_MembersInjector(Provider<OpenUriProvider> openUriProvider,
      Provider<SettingsPresenter> presenterProvider,
      Provider<CarbonReviewManager> reviewManagerProvider,
      Provider<CarbonTelemetryListener> telemetryListenerProvider5) {
    this.openUriProvider = openUriProvider;
    this.presenterProvider = presenterProvider;
    this.reviewManagerProvider = reviewManagerProvider;
    this.telemetryListenerProvider5 = telemetryListenerProvider5;
  }

  @Override
  public void injectMembers(SettingsFragment instance) {
    // The four get calls run in sequence; an exception from any provider aborts the call, leaving
    // the later fields unassigned while the earlier ones stay set.
    injectUriProvider(instance, openUriProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectReviewManager(instance, reviewManagerProvider.get());
    injectTelemetryListener(instance, telemetryListenerProvider5.get());
  }

  public static void injectUriProvider(SettingsFragment instance, OpenUriProvider openUriProvider) {
    instance.openUriProvider = openUriProvider;
  }

  public static void injectPresenter(SettingsFragment instance, SettingsPresenter presenter) {
    instance.presenterSettings = presenter;
  }

  public static void injectReviewManager(SettingsFragment instance,
      CarbonReviewManager reviewManager) {
    instance.reviewManager = reviewManager;
  }

  public static void injectTelemetryListener(SettingsFragment instance,
      CarbonTelemetryListener telemetryListener) {
    instance.telemetry = telemetryListener;
  }
}
