/*
 * Builds a MyAgendaListPresenter from an EventInteractor, a SessionInteractor and an
 * OpenUriProvider via AgendaModule.provideMyAgendaListPresenter. It has the same dependencies as
 * the agenda list factory, so the two screens draw on the same bindings but get separate presenter
 * instances. Each get() resolves all three providers and calls the module again, and the static
 * proxy checks the result for null.
 */
package com.zalviren.carbon.dagger.controller.home.events.agenda;

import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.provider.network.interactor.session.SessionInteractor;
import com.zalviren.carbon.view.home.pages.events.agenda.my.MyAgendaListPresenter;
import com.drarerex.frame.provider.manager.OpenUriProvider;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AgendaModule_ProvideMyAgendaListPresenterFactory implements Provider<MyAgendaListPresenter> {
  private final AgendaModule module;

  private final Provider<EventInteractor> eventInteractorProvider;

  private final Provider<SessionInteractor> sessionInteractorProvider;

  private final Provider<OpenUriProvider> openUriProviderProvider;

  /**
   * Nothing is resolved at construction; the providers are only stored.
   */
  public AgendaModule_ProvideMyAgendaListPresenterFactory(AgendaModule module,
      Provider<EventInteractor> eventInteractorProvider,
      Provider<SessionInteractor> sessionInteractorProvider,
      Provider<OpenUriProvider> openUriProviderProvider) {
    this.module = module;
    this.eventInteractorProvider = eventInteractorProvider;
    this.sessionInteractorProvider = sessionInteractorProvider;
    this.openUriProviderProvider = openUriProviderProvider;
  }

  @Override
  public MyAgendaListPresenter get() {
    // Resolves the event, session and open-URI providers in that order, matching the module
    // method's parameters.
    return proxyProvideMyAgendaListPresenter(module,
        eventInteractorProvider.get(),
        sessionInteractorProvider.get(),
        openUriProviderProvider.get());
  }

  public static MyAgendaListPresenter proxyProvideMyAgendaListPresenter(AgendaModule instance,
      EventInteractor eventInteractor, SessionInteractor sessionInteractor,
      OpenUriProvider openUriProvider) {
    return Preconditions.checkNotNullFromProvides(instance.provideMyAgendaListPresenter(eventInteractor,sessionInteractor,openUriProvider));
  }
}
