/*
 * Implements Dagger's MembersInjector for AgendaStateFragment, filling its presenter and telemetry
 * listener. injectMembers takes one value from each provider per call and assigns them through
 * static helpers in that order; either helper can also be used alone.
 */
package com.zalviren.carbon.view.home.pages.events.calendar.state;

import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class AgendaStateFragment_MembersInjector implements MembersInjector<AgendaStateFragment> {
  private final Provider<AgendaStateFragmentPresenter> presenterProvider;
  private final Provider<CarbonTelemetryListener> telemetryListenerProvider;

  public AgendaStateFragment_MembersInjector(Provider<AgendaStateFragmentPresenter> presenterProvider,
      Provider<CarbonTelemetryListener> telemetryListenerProvider) {
    this.presenterProvider = presenterProvider;
    this.telemetryListenerProvider = telemetryListenerProvider;
  }

  @Override
  public void injectMembers(AgendaStateFragment instance) {
    AgendaStateFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
    // Runs after the presenter is assigned; each provider is asked once per injection.
    AgendaStateFragment_MembersInjector.injectTelemetryListener(instance, telemetryListenerProvider.get());
  }

  public static void injectPresenter(AgendaStateFragment instance,
      AgendaStateFragmentPresenter presenter) {
    // Direct field writes, so presenterAgendaState and telemetryListener must be visible to this
    // package.
    instance.presenterAgendaState = presenter;
  }

  public static void injectTelemetryListener(AgendaStateFragment instance,
      CarbonTelemetryListener telemetryListener) {
    instance.telemetryListener = telemetryListener;
  }
}
