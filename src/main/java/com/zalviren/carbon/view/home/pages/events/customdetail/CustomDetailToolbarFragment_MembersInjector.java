/*
 * Implements dagger.MembersInjector for CustomDetailToolbarFragment by writing its presenter,
 * openUriProvider and telemetryListener fields from the providers passed to the constructor.
 */
package com.zalviren.carbon.view.home.pages.events.customdetail;

import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;
import com.drarerex.frame.provider.manager.OpenUriProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CustomDetailToolbarFragment_MembersInjector implements MembersInjector<CustomDetailToolbarFragment> {
  private final Provider<CustomDetailPresenter> presenterProvider;

  private final Provider<OpenUriProvider> openUriProviderProvider;

  private final Provider<CarbonTelemetryListener> telemetryListenerProvider;

  public CustomDetailToolbarFragment_MembersInjector(Provider<CustomDetailPresenter> presenterProvider,
      Provider<OpenUriProvider> openUriProviderProvider,
      Provider<CarbonTelemetryListener> telemetryListenerProvider) {
    this.presenterProvider = presenterProvider;
    this.openUriProviderProvider = openUriProviderProvider;
    this.telemetryListenerProvider = telemetryListenerProvider;
  }

  /**
   * Each static helper assigns one field directly. This works because the fields are protected and
   * this class is in the same package.
   */
  public static void injectOpenUriProvider(CustomDetailToolbarFragment instance,
      OpenUriProvider openUriProvider) {
    instance.openUriProvider = openUriProvider;
  }

  public static void injectPresenter(CustomDetailToolbarFragment instance,
      CustomDetailPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectTelemetryListener(CustomDetailToolbarFragment instance,
      CarbonTelemetryListener telemetryListener) {
    instance.telemetryListener = telemetryListener;
  }

  @Override
  public void injectMembers(CustomDetailToolbarFragment instance) {
          // Injects the presenter, the URI opener and then telemetry, calling get() once on each
          // provider per injectMembers call.
          injectPresenter(instance, presenterProvider.get());
          injectOpenUriProvider(instance, openUriProviderProvider.get());
          injectTelemetryListener(instance, telemetryListenerProvider.get());
  }
}
