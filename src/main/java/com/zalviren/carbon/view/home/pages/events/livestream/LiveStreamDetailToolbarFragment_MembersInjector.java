/*
 * Fills the three dependency fields of a LiveStreamDetailToolbarFragment through Dagger's
 * MembersInjector contract. The constructor stores one Provider per dependency, and each
 * injectMembers call takes a value from every provider and hands it to the matching static setter.
 * The static setters only assign a field, so they can also set one dependency by hand.
 */
package com.zalviren.carbon.view.home.pages.events.livestream;

import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;
import com.drarerex.frame.provider.manager.OpenUriProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LiveStreamDetailToolbarFragment_MembersInjector implements MembersInjector<LiveStreamDetailToolbarFragment> {
  private final Provider<OpenUriProvider> openUriProviderProvider;

  private final Provider<LiveStreamDetailToolbarPresenter> presenterProvider;

  private final Provider<CarbonTelemetryListener> telemetryProvider;

  public LiveStreamDetailToolbarFragment_MembersInjector(Provider<OpenUriProvider> openUriProviderProvider,
      Provider<LiveStreamDetailToolbarPresenter> presenterProvider,
      Provider<CarbonTelemetryListener> telemetryProvider) {
    this.openUriProviderProvider = openUriProviderProvider;
    this.presenterProvider = presenterProvider;
    this.telemetryProvider = telemetryProvider;
  }

  /**
   * Fetches and assigns in a fixed order: URI opener, then presenter, then telemetry. If a get()
   * call throws, the fields already set stay set and the later ones are left untouched.
   */
  @Override
  public void injectMembers(LiveStreamDetailToolbarFragment instance) {
    injectOpenUriProvider(instance, openUriProviderProvider.get());
    injectPresenterLiveStreamDetail(instance, presenterProvider.get());
    injectTelemetry(instance, telemetryProvider.get());
  }

  public static void injectOpenUriProvider(LiveStreamDetailToolbarFragment instance, OpenUriProvider openUriProvider) {
    instance.openUriProvider = openUriProvider;
  }

  public static void injectPresenterLiveStreamDetail(LiveStreamDetailToolbarFragment instance, LiveStreamDetailToolbarPresenter presenter) {
    instance.presenterLiveStreamDetail = presenter;
  }

  public static void injectTelemetry(LiveStreamDetailToolbarFragment instance, CarbonTelemetryListener telemetry) {
    instance.telemetry = telemetry;
  }
}
