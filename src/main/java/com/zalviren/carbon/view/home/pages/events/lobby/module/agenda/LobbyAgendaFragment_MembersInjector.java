package com.zalviren.carbon.view.home.pages.events.lobby.module.agenda;

import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;

import dagger.MembersInjector;

/**
 * The two setters write separate fields, so they may run in either order. Neither checks for null.
 */
public final class LobbyAgendaFragment_MembersInjector implements MembersInjector<LobbyAgendaFragment> {
  public static void injectPresenter(LobbyAgendaFragment instance, LobbyAgendaPresenter presenter) {
    instance.presenterLobbyAgenda = presenter;
  }

  public static void injectTelemetry(LobbyAgendaFragment instance, CarbonTelemetryListener telemetry) {
    instance.telemetry = telemetry;
  }
}
