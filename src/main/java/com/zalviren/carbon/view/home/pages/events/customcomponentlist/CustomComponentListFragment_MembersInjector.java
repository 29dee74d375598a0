/*
 * Fills the three injected fields of CustomComponentListFragment for Dagger, using providers
 * passed in at construction. injectMembers takes one instance from each provider and writes it
 * into the fragment's protected fields: the URI provider first, then the presenter, then the
 * telemetry listener. Each static inject method sets a single field and can also be called on its
 * own.
 */
package com.zalviren.carbon.view.home.pages.events.customcomponentlist;

import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;
import com.drarerex.frame.provider.manager.OpenUriProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CustomComponentListFragment_MembersInjector implements MembersInjector<CustomComponentListFragment> {
  private final Provider<OpenUriProvider> openUriProviderProvider;
  private final Provider<CustomComponentListPresenter> listPresenterProvider;
  private final Provider<CarbonTelemetryListener> telemetryListenerProvider;

  public CustomComponentListFragment_MembersInjector(Provider<OpenUriProvider> openUriProviderProvider,
      Provider<CustomComponentListPresenter> listPresenterProvider,
      Provider<CarbonTelemetryListener> telemetryListenerProvider) {
    this.openUriProviderProvider = openUriProviderProvider;
    this.listPresenterProvider = listPresenterProvider;
    this.telemetryListenerProvider = telemetryListenerProvider;
  }

  @Override
  public void injectMembers(CustomComponentListFragment instance) {
    // The providers are queried on every call, so whether two fragments share an instance depends
    // on how each provider is scoped.
    injectOpenUriProvider(instance, openUriProviderProvider.get());
    injectListPresenter(instance, listPresenterProvider.get());
    injectTelemetryListener(instance, telemetryListenerProvider.get());
  }

  public static void injectOpenUriProvider(CustomComponentListFragment instance, OpenUriProvider openUriProvider) {
    instance.openUriProvider = openUriProvider;
  }

  public static void injectListPresenter(CustomComponentListFragment instance, CustomComponentListPresenter listPresenter) {
    instance.listPresenter = listPresenter;
  }

  public static void injectTelemetryListener(CustomComponentListFragment instance, CarbonTelemetryListener telemetryListener) {
    instance.telemetryListener = telemetryListener;
  }
}
