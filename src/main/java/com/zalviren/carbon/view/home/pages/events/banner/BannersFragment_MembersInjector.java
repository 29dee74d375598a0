/*
 * Implements Dagger's MembersInjector for BannersFragment, filling three fields: the banner
 * presenter, an OpenUriProvider and a telemetry listener. injectMembers takes one value from each
 * provider on every call and assigns it through a static helper. Each helper can also be called
 * alone to set a single field.
 */
package com.zalviren.carbon.view.home.pages.events.banner;

import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;
import com.drarerex.frame.provider.manager.OpenUriProvider;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class BannersFragment_MembersInjector implements MembersInjector<BannersFragment> {
  private final Provider<BannerPresenter> presenterProvider;
  private final Provider<OpenUriProvider> openUriProviderProvider;
  private final Provider<CarbonTelemetryListener> telemetryProvider;

  public BannersFragment_MembersInjector(Provider<BannerPresenter> presenterProvider,
      Provider<OpenUriProvider> openUriProviderProvider,
      Provider<CarbonTelemetryListener> telemetryProvider) {
    this.presenterProvider = presenterProvider;
    this.openUriProviderProvider = openUriProviderProvider;
    this.telemetryProvider = telemetryProvider;
  }

  @Override
  public void injectMembers(BannersFragment instance) {
    // Fields are filled in the order presenter, URI provider, telemetry; each get() is called once
    // per injection.
    BannersFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
    BannersFragment_MembersInjector.injectOpenUriProvider(instance, openUriProviderProvider.get());
    BannersFragment_MembersInjector.injectTelemetry(instance, telemetryProvider.get());
  }

  public static void injectPresenter(BannersFragment instance, BannerPresenter presenter) {
    // Direct field writes, so these fields must be non-private and in the same package.
    instance.bannerPresenter = presenter;
  }

  public static void injectOpenUriProvider(BannersFragment instance, OpenUriProvider openUriProvider) {
    instance.openUriProvider = openUriProvider;
  }

  public static void injectTelemetry(BannersFragment instance, CarbonTelemetryListener telemetry) {
    instance.telemetry = telemetry;
  }
}
