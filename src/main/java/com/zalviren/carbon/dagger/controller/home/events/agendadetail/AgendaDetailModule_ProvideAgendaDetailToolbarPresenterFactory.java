/*
 * Adapts the module's toolbar presenter method to the javax.inject Provider interface, so
 * injection code can obtain a new presenter from each get() call. get() pulls a session interactor
 * and then a URI opener from the stored providers and delegates to the static method. That method
 * calls the module and rejects a null result.
 */
package com.zalviren.carbon.dagger.controller.home.events.agendadetail;

import com.zalviren.carbon.provider.network.interactor.session.SessionInteractor;
import com.zalviren.carbon.view.home.pages.events.agendadetail.AgendaDetailToolbarPresenter;
import com.drarerex.frame.provider.manager.OpenUriProvider;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AgendaDetailModule_ProvideAgendaDetailToolbarPresenterFactory implements Provider<AgendaDetailToolbarPresenter> {
  private final AgendaDetailModule module;

  private final Provider<SessionInteractor> sessionInteractorProvider;

  private final Provider<OpenUriProvider> openUriProviderProvider;

  public AgendaDetailModule_ProvideAgendaDetailToolbarPresenterFactory(AgendaDetailModule module,
      Provider<SessionInteractor> sessionInteractorProvider,
      Provider<OpenUriProvider> openUriProviderProvider) {
    this.module = module;
    this.sessionInteractorProvider = sessionInteractorProvider;
    this.openUriProviderProvider = openUriProviderProvider;
  }

  @Override
  public AgendaDetailToolbarPresenter get() {
    return provideAgendaDetailToolbarPresenter(module,
        sessionInteractorProvider.get(),
        openUriProviderProvider.get());
  }

  /**
   * Being static, it lets callers that already hold both dependencies build the presenter without
   * a factory instance. A null from the module raises a NullPointerException instead of being
   * injected.
   */
  public static AgendaDetailToolbarPresenter provideAgendaDetailToolbarPresenter(AgendaDetailModule module, SessionInteractor sessionInteractor, OpenUriProvider openUriProvider)
  {
    return Preconditions.checkNotNullFromProvides(module.provideAgendaDetailToolbarPresenter(sessionInteractor, openUriProvider));
  }
}
