package com.zalviren.carbon.dagger.controller.home.events.landing;

import com.zalviren.carbon.provider.network.interactor.attendee.AttendeeInteractor;
import com.zalviren.carbon.provider.network.interactor.connection.ConnectionInteractor;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.view.home.pages.events.whatsup.WhatsUpPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Three interactors are forwarded in the module method's order: event, connection, then attendee.
 * Reordering either side needs both changed.
 */
public final class EventLandingModule_ProvideWhatsUpPresenterFactory implements Provider {
  public static WhatsUpPresenter provideWhatsUpPresenter(EventLandingModule instance,
      EventInteractor eventInteractor, ConnectionInteractor connectionInteractor,
      AttendeeInteractor attendeeInteractor) {
    return Preconditions.checkNotNullFromProvides(instance.provideWhatsUpPresenter(eventInteractor, connectionInteractor, attendeeInteractor));
  }
}
