/*
 * Builds an AgendaListPresenter by resolving an EventInteractor, a SessionInteractor and an
 * OpenUriProvider and passing them to AgendaModule.provideAgendaListPresenter. All three are
 * resolved inside get(), so each presenter request fetches values from the providers again, and
 * the module constructs a new presenter. The static proxy adds the not-null check on the module
 * result.
 */
package com.zalviren.carbon.dagger.controller.home.events.agenda;

import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.provider.network.interactor.session.SessionInteractor;
import com.zalviren.carbon.view.home.pages.events.agenda.all.AgendaListPresenter;
import com.drarerex.frame.provider.manager.OpenUriProvider;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AgendaModule_ProvideAgendaListPresenterFactory implements Provider<AgendaListPresenter> {
  private final AgendaModule module;

  private final Provider<EventInteractor> eventInteractorProvider;

  private final Provider<SessionInteractor> sessionInteractorProvider;

  /**
   * Named openUriProviderProvider because it is a Provider whose product is itself an
   * OpenUriProvider.
   */
  private final Provider<OpenUriProvider> openUriProviderProvider;

  public AgendaModule_ProvideAgendaListPresenterFactory(AgendaModule module,
      Provider<EventInteractor> eventInteractorProvider,
      Provider<SessionInteractor> sessionInteractorProvider,
      Provider<OpenUriProvider> openUriProviderProvider) {
    this.module = module;
    this.eventInteractorProvider = eventInteractorProvider;
    this.sessionInteractorProvider = sessionInteractorProvider;
    this.openUriProviderProvider = openUriProviderProvider;
  }

  @Override
  public AgendaListPresenter get() {
    // Arguments are resolved in the order they are written: event, then session, then open-URI.
    return proxyProvideAgendaListPresenter(module,
        eventInteractorProvider.get(),
        sessionInteractorProvider.get(),
        openUriProviderProvider.get());
  }

  public static AgendaListPresenter proxyProvideAgendaListPresenter(AgendaModule instance,
      EventInteractor eventInteractor, SessionInteractor sessionInteractor,
      OpenUriProvider openUriProvider) {
    return Preconditions.checkNotNullFromProvides(instance.provideAgendaListPresenter(eventInteractor,sessionInteractor,openUriProvider));
  }
}
