package com.zalviren.carbon.view.event.learnmore;

import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;
import com.drarerex.frame.provider.manager.OpenUriProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector for LearnMoreToolbarFragment that sets its telemetry listener and
 * URI-opening provider. injectMembers pulls one value from each provider and hands it to the
 * matching static method, which assigns the fragment's field. The static methods can also be
 * called on their own to set a single dependency.
 */
public final class LearnMoreToolbarFragment_MembersInjector implements MembersInjector<LearnMoreToolbarFragment> {
  private final Provider<CarbonTelemetryListener> telemetryListenerProvider;
  private final Provider<OpenUriProvider> openUriProviderProvider;

  public LearnMoreToolbarFragment_MembersInjector(Provider<CarbonTelemetryListener> telemetryListenerProvider, Provider<OpenUriProvider> openUriProviderProvider) {
    this.telemetryListenerProvider = telemetryListenerProvider;
    this.openUriProviderProvider = openUriProviderProvider;
  }

  @Override
  public void injectMembers(LearnMoreToolbarFragment instance) {
    // Runs the telemetry injection before the URI provider injection; each value is obtained from
    // its provider at the time of this call.
    injectTelemetryListener(instance, telemetryListenerProvider.get());
    injectOpenUriProvider(instance, openUriProviderProvider.get());
  }

  /**
   * Stores the listener in the fragment's telemetry field.
   */
  public static void injectTelemetryListener(LearnMoreToolbarFragment instance,
      CarbonTelemetryListener telemetryListener) {
    instance.telemetry = telemetryListener;
  }

  public static void injectOpenUriProvider(LearnMoreToolbarFragment instance,
      OpenUriProvider openUriProvider) {
    instance.openUriProvider = openUriProvider;
  }
}
