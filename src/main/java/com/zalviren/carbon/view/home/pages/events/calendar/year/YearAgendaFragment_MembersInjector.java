/*
 * Implements Dagger's MembersInjector for YearAgendaFragment, filling its presenter and telemetry
 * listener. injectMembers takes one value from each provider per call and assigns them through
 * static helpers in that order; either helper can also be used alone.
 */
package com.zalviren.carbon.view.home.pages.events.calendar.year;

import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class YearAgendaFragment_MembersInjector implements MembersInjector<YearAgendaFragment> {
  private final Provider<YearAgendaFragmentPresenter> presenterProvider;
  private final Provider<CarbonTelemetryListener> telemetryListenerProvider;

  public YearAgendaFragment_MembersInjector(Provider<YearAgendaFragmentPresenter> presenterProvider,
      Provider<CarbonTelemetryListener> telemetryListenerProvider) {
    this.presenterProvider = presenterProvider;
    this.telemetryListenerProvider = telemetryListenerProvider;
  }

  @Override
  public void injectMembers(YearAgendaFragment instance) {
    YearAgendaFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
    // Runs after the presenter is assigned; each provider is asked once per injection.
    YearAgendaFragment_MembersInjector.injectTelemetryListener(instance, telemetryListenerProvider.get());
  }

  public static void injectPresenter(YearAgendaFragment instance,
      YearAgendaFragmentPresenter presenter) {
    // Direct field writes, so presenterYearAgenda and telemetryListener must be visible to this
    // package.
    instance.presenterYearAgenda = presenter;
  }

  public static void injectTelemetryListener(YearAgendaFragment instance,
      CarbonTelemetryListener telemetryListener) {
    instance.telemetryListener = telemetryListener;
  }
}
