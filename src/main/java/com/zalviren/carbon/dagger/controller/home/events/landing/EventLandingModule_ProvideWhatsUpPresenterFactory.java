/*
 * Wraps EventLandingModule's what's-up presenter binding as a javax.inject Provider. Construction
 * stores the module and three upstream providers. get() resolves the event, connection and
 * attendee interactors in that order and passes them to the static method, which delegates to the
 * module and rejects a null result. Each get() therefore builds a new WhatsUpPresenterImpl.
 */
package com.zalviren.carbon.dagger.controller.home.events.landing;

import com.zalviren.carbon.provider.network.interactor.attendee.AttendeeInteractor;
import com.zalviren.carbon.provider.network.interactor.connection.ConnectionInteractor;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.view.home.pages.events.whatsup.WhatsUpPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EventLandingModule_ProvideWhatsUpPresenterFactory implements Provider<WhatsUpPresenter> {
  private final EventLandingModule module;

  /**
   * Upstream providers matching the presenter's three constructor arguments; every get() queries
   * them, and this class never caches the results.
   */
  private final Provider<EventInteractor> eventInteractorProvider;

  private final Provider<ConnectionInteractor> connectionInteractorProvider;

  private final Provider<AttendeeInteractor> attendeeInteractorProvider;

  public EventLandingModule_ProvideWhatsUpPresenterFactory(EventLandingModule module,
      Provider<EventInteractor> eventInteractorProvider,
      Provider<ConnectionInteractor> connectionInteractorProvider,
      Provider<AttendeeInteractor> attendeeInteractorProvider) {
    this.module = module;
    this.eventInteractorProvider = eventInteractorProvider;
    this.connectionInteractorProvider = connectionInteractorProvider;
    this.attendeeInteractorProvider = attendeeInteractorProvider;
  }

  @Override
  public WhatsUpPresenter get() {
    // Argument order must match the static method's signature: event, connection, attendee. The
    // three types all differ, so a mix-up would fail to compile.
    return provideWhatsUpPresenter(module, eventInteractorProvider.get(), connectionInteractorProvider.get(), attendeeInteractorProvider.get());
  }

  public static EventLandingModule_ProvideWhatsUpPresenterFactory create(EventLandingModule module,
      Provider<EventInteractor> eventInteractorProvider,
      Provider<ConnectionInteractor> connectionInteractorProvider,
      Provider<AttendeeInteractor> attendeeInteractorProvider) {
    return new EventLandingModule_ProvideWhatsUpPresenterFactory(module, eventInteractorProvider, connectionInteractorProvider, attendeeInteractorProvider);
  }

  public static WhatsUpPresenter provideWhatsUpPresenter(EventLandingModule instance,
      EventInteractor eventInteractor, ConnectionInteractor connectionInteractor,
      AttendeeInteractor attendeeInteractor) {
    // A NullPointerException here means the module method returned null.
    return Preconditions.checkNotNullFromProvides(instance.provideWhatsUpPresenter(eventInteractor, connectionInteractor, attendeeInteractor));
  }
}
