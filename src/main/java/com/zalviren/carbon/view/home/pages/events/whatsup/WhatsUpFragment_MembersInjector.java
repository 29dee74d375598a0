/*
 * Dagger members injector for WhatsUpFragment, which takes three collaborators: an
 * OpenUriProvider, a WhatsUpPresenter stored in presenterWhatsUp, and a CarbonTelemetryListener
 * stored in telemetry. injectMembers reads the three providers in constructor order and hands each
 * result to its static setter; any setter can also be called on its own.
 */
package com.zalviren.carbon.view.home.pages.events.whatsup;

import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;
import com.drarerex.frame.provider.manager.OpenUriProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WhatsUpFragment_MembersInjector implements MembersInjector<WhatsUpFragment> {
  /**
   * Despite sharing its name with the injected type, this field holds the Provider wrapper; the
   * OpenUriProvider itself is obtained through get() only in injectMembers.
   */
  private final Provider<OpenUriProvider> openUriProvider;

  private final Provider<WhatsUpPresenter> presenterProvider;

  private final Provider<CarbonTelemetryListener> telemetryProvider;

  public WhatsUpFragment_MembersInjector(Provider<OpenUriProvider> openUriProvider,
      Provider<WhatsUpPresenter> presenterProvider,
      Provider<CarbonTelemetryListener> telemetryProvider) {
    this.openUriProvider = openUriProvider;
    this.presenterProvider = presenterProvider;
    this.telemetryProvider = telemetryProvider;
  }

  @Override
  public void injectMembers(WhatsUpFragment instance) {
    injectUriProvider(instance, openUriProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectTelemetry(instance, telemetryProvider.get());
  }

  public static void injectUriProvider(WhatsUpFragment instance, OpenUriProvider openUriProvider) {
    instance.openUriProvider = openUriProvider;
  }

  public static void injectPresenter(WhatsUpFragment instance, WhatsUpPresenter presenter) {
    instance.presenterWhatsUp = presenter;
  }

  public static void injectTelemetry(WhatsUpFragment instance, CarbonTelemetryListener telemetry) {
    instance.telemetry = telemetry;
  }
}
