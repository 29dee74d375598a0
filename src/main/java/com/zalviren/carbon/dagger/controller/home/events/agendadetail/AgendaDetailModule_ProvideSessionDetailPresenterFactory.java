/*
 * Wraps the module's session detail presenter method as a Provider. get() resolves an event
 * interactor and then a session interactor, in that argument order, and hands both to the static
 * method.
 */
package com.zalviren.carbon.dagger.controller.home.events.agendadetail;

import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.provider.network.interactor.session.SessionInteractor;
import com.zalviren.carbon.view.home.pages.events.agendadetail.detail.SessionDetailPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AgendaDetailModule_ProvideSessionDetailPresenterFactory implements Provider<SessionDetailPresenter> {
  private final AgendaDetailModule module;

  private final Provider<EventInteractor> eventInteractorProvider;

  private final Provider<SessionInteractor> sessionInteractorProvider;

  public AgendaDetailModule_ProvideSessionDetailPresenterFactory(AgendaDetailModule module,
      Provider<EventInteractor> eventInteractorProvider,
      Provider<SessionInteractor> sessionInteractorProvider) {
    this.module = module;
    this.eventInteractorProvider = eventInteractorProvider;
    this.sessionInteractorProvider = sessionInteractorProvider;
  }

  @Override
  public SessionDetailPresenter get() {
    return provideSessionDetailPresenter(module,
        eventInteractorProvider.get(),
        sessionInteractorProvider.get());
  }

  /**
   * Lets a caller that already has both interactors build the presenter without a factory
   * instance. The module result passes through checkNotNullFromProvides, so a null presenter fails
   * here with a NullPointerException rather than reaching a fragment.
   */
  public static SessionDetailPresenter provideSessionDetailPresenter(AgendaDetailModule module, EventInteractor eventInteractor, SessionInteractor sessionInteractor)
  {
    return Preconditions.checkNotNullFromProvides(module.provideSessionDetailPresenter(eventInteractor, sessionInteractor));
  }
}
