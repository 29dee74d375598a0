/*
 * Implements Dagger's MembersInjector for MonthAgendaFragment, filling its presenter and telemetry
 * listener. injectMembers takes one value from each provider per call and assigns them in that
 * order through static helpers, which can also be called alone.
 */
package com.zalviren.carbon.view.home.pages.events.calendar.month;

import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class MonthAgendaFragment_MembersInjector implements MembersInjector<MonthAgendaFragment> {
  private final Provider<MonthAgendaFragmentPresenter> presenterProvider;
  private final Provider<CarbonTelemetryListener> telemetryListenerProvider;

  public MonthAgendaFragment_MembersInjector(Provider<MonthAgendaFragmentPresenter> presenterProvider,
      Provider<CarbonTelemetryListener> telemetryListenerProvider) {
    this.presenterProvider = presenterProvider;
    this.telemetryListenerProvider = telemetryListenerProvider;
  }

  @Override
  public void injectMembers(MonthAgendaFragment instance) {
    MonthAgendaFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
    // Runs after the presenter is set; each provider's get() is called once per injection.
    MonthAgendaFragment_MembersInjector.injectTelemetryListener(instance, telemetryListenerProvider.get());
  }

  public static void injectPresenter(MonthAgendaFragment instance, MonthAgendaFragmentPresenter presenter) {
    // Direct writes, so both target fields must be accessible from this package.
    instance.presenterMonthAgenda = presenter;
  }

  public static void injectTelemetryListener(MonthAgendaFragment instance,
      CarbonTelemetryListener telemetryListener) {
    instance.telemetryListener = telemetryListener;
  }
}
