/*
 * Lets a Dagger component fill HomeActivity's four injected fields: URI provider, presenter,
 * review manager and telemetry listener. injectMembers fetches one value from each provider and
 * assigns them in that order through the static inject methods, which can also be called one at a
 * time with values already in hand. HomeActivity runs this through its component's inject call in
 * onPrepareData, before it uses the presenter.
 */
package com.zalviren.carbon.view.home;

import com.zalviren.carbon.provider.manager.review.CarbonReviewManager;
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;
import com.drarerex.frame.provider.manager.OpenUriProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeActivity_MembersInjector implements MembersInjector<HomeActivity> {
  private final Provider<OpenUriProvider> uriProviderProvider;
  private final Provider<HomeActivityPresenter> presenterProvider;
  private final Provider<CarbonReviewManager> reviewManagerProvider;
  private final Provider<CarbonTelemetryListener> telemetryListenerProvider;

  public HomeActivity_MembersInjector(Provider<OpenUriProvider> uriProviderProvider,
      Provider<HomeActivityPresenter> presenterProvider,
      Provider<CarbonReviewManager> reviewManagerProvider,
      Provider<CarbonTelemetryListener> telemetryListenerProvider) {
    this.uriProviderProvider = uriProviderProvider;
    this.presenterProvider = presenterProvider;
    this.reviewManagerProvider = reviewManagerProvider;
    this.telemetryListenerProvider = telemetryListenerProvider;
  }

  @Override
  public void injectMembers(HomeActivity instance) {
    // Each provider is asked once per injection, so repeated injections may receive separate
    // instances, depending on how each provider is scoped.
    injectUriProvider(instance, uriProviderProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectReviewManager(instance, reviewManagerProvider.get());
    injectTelemetryListener(instance, telemetryListenerProvider.get());
  }

  public static void injectUriProvider(HomeActivity instance, OpenUriProvider uriProvider) {
    instance.uriProvider = uriProvider;
  }

  public static void injectPresenter(HomeActivity instance, HomeActivityPresenter presenter) {
    instance.homePresenter = presenter;
  }

  public static void injectReviewManager(HomeActivity instance, CarbonReviewManager reviewManager) {
    instance.reviewManager = reviewManager;
  }

  public static void injectTelemetryListener(HomeActivity instance,
      CarbonTelemetryListener telemetryListener) {
    instance.telemetryListener = telemetryListener;
  }
}
