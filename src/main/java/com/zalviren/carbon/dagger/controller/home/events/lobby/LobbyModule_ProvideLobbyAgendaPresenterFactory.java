/*
 * Produces a LobbyAgendaPresenter from three dependencies, an EventInteractor, a SessionInteractor
 * and an OpenUriProvider, each held as its own Provider. Nothing is resolved at construction.
 * Every get() asks the three providers in turn and forwards the results, in the same order, to the
 * static helper, which calls the module and refuses a null result.
 */
package com.zalviren.carbon.dagger.controller.home.events.lobby;

import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.provider.network.interactor.session.SessionInteractor;
import com.zalviren.carbon.view.home.pages.events.lobby.module.agenda.LobbyAgendaPresenter;
import com.drarerex.frame.provider.manager.OpenUriProvider;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LobbyModule_ProvideLobbyAgendaPresenterFactory implements Provider<LobbyAgendaPresenter> {
  private final LobbyModule module;

  private final Provider<EventInteractor> eventInteractorProvider;

  private final Provider<SessionInteractor> sessionInteractorProvider;

  private final Provider<OpenUriProvider> openUriProvider;

  /**
   * The providers are only stored here, so a binding that fails to resolve shows up on the first
   * get(), not when the factory is built.
   */
  public LobbyModule_ProvideLobbyAgendaPresenterFactory(LobbyModule module,
      Provider<EventInteractor> eventInteractorProvider,
      Provider<SessionInteractor> sessionInteractorProvider,
      Provider<OpenUriProvider> openUriProvider) {
    this.module = module;
    this.eventInteractorProvider = eventInteractorProvider;
    this.sessionInteractorProvider = sessionInteractorProvider;
    this.openUriProvider = openUriProvider;
  }

  @Override
  public LobbyAgendaPresenter get() {
    return provideLobbyAgendaPresenter(module, eventInteractorProvider.get(), sessionInteractorProvider.get(), openUriProvider.get());
  }

  public static LobbyAgendaPresenter provideLobbyAgendaPresenter(LobbyModule instance,
      EventInteractor eventInteractor, SessionInteractor sessionInteractor,
      OpenUriProvider openUriProvider) {
    // Argument order must match the module method's signature. The three values are passed
    // straight through, with no checks of their own.
    return Preconditions.checkNotNullFromProvides(instance.provideLobbyAgendaPresenter(eventInteractor, sessionInteractor, openUriProvider));
  }
}
