/*
 * Wraps the module's session participants presenter method as a Provider and holds one provider
 * for each interactor the presenter needs. Each get() resolves all four dependencies afresh and
 * passes them to the static method. That method calls the module and refuses a null result, so
 * every call yields a new presenter.
 */
package com.zalviren.carbon.dagger.controller.home.events.agendadetail;

import com.zalviren.carbon.provider.network.interactor.attendee.AttendeeInteractor;
import com.zalviren.carbon.provider.network.interactor.connection.ConnectionInteractor;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.provider.network.interactor.session.SessionInteractor;
import com.zalviren.carbon.view.home.pages.events.agendadetail.people.SessionParticipantsPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AgendaDetailModule_ProvideSessionParticipantsPresenterFactory implements Provider<SessionParticipantsPresenter> {
  private final AgendaDetailModule module;

  private final Provider<EventInteractor> eventInteractorProvider;

  private final Provider<AttendeeInteractor> attendeeInteractorProvider;

  private final Provider<ConnectionInteractor> connectionInteractorProvider;

  private final Provider<SessionInteractor> sessionInteractorProvider;

  /**
   * The four providers must be given in the order event, attendee, connection, session. All four
   * types differ, so the compiler rejects any call that swaps them.
   */
  public AgendaDetailModule_ProvideSessionParticipantsPresenterFactory(AgendaDetailModule module,
      Provider<EventInteractor> eventInteractorProvider,
      Provider<AttendeeInteractor> attendeeInteractorProvider,
      Provider<ConnectionInteractor> connectionInteractorProvider,
      Provider<SessionInteractor> sessionInteractorProvider) {
    this.module = module;
    this.eventInteractorProvider = eventInteractorProvider;
    this.attendeeInteractorProvider = attendeeInteractorProvider;
    this.connectionInteractorProvider = connectionInteractorProvider;
    this.sessionInteractorProvider = sessionInteractorProvider;
  }

  /**
   * Java evaluates arguments left to right, so the event, attendee, connection and session
   * interactors are resolved in that order before the module is called.
   */
  @Override
  public SessionParticipantsPresenter get() {
    return provideSessionParticipantsPresenter(module,
        eventInteractorProvider.get(),
        attendeeInteractorProvider.get(),
        connectionInteractorProvider.get(),
        sessionInteractorProvider.get());
  }

  public static SessionParticipantsPresenter provideSessionParticipantsPresenter(AgendaDetailModule module, EventInteractor eventInteractor, AttendeeInteractor attendeeInteractor, ConnectionInteractor connectionInteractor, SessionInteractor sessionInteractor)
  {
    return Preconditions.checkNotNullFromProvides(module.provideSessionParticipantsPresenter(eventInteractor, attendeeInteractor, connectionInteractor, sessionInteractor));
  }
}
