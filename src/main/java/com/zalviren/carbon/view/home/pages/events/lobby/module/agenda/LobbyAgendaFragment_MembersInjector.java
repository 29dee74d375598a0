/*
 * Gives a LobbyAgendaFragment its presenter and telemetry listener. On each call, injectMembers
 * asks both stored providers for a value and passes the results to the static setters, which write
 * the fields directly.
 */
package com.zalviren.carbon.view.home.pages.events.lobby.module.agenda;

import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LobbyAgendaFragment_MembersInjector implements MembersInjector<LobbyAgendaFragment> {
  private final Provider<LobbyAgendaPresenter> presenterProvider;

  private final Provider<CarbonTelemetryListener> telemetryProvider;

  public LobbyAgendaFragment_MembersInjector(Provider<LobbyAgendaPresenter> presenterProvider,
      Provider<CarbonTelemetryListener> telemetryProvider) {
    this.presenterProvider = presenterProvider;
    this.telemetryProvider = telemetryProvider;
  }

  /**
   * The presenter is fetched and set before telemetry is requested, so a failure in the telemetry
   * provider leaves the presenter already assigned.
   */
  @Override
  public void injectMembers(LobbyAgendaFragment instance) {
    injectPresenter(instance, presenterProvider.get());
    injectTelemetry(instance, telemetryProvider.get());
  }

  public static void injectPresenter(LobbyAgendaFragment instance, LobbyAgendaPresenter presenter) {
    instance.presenterLobbyAgenda = presenter;
  }

  public static void injectTelemetry(LobbyAgendaFragment instance, CarbonTelemetryListener telemetry) {
    instance.telemetry = telemetry;
  }
}
