/*
 * Implements javax.inject.Provider for the attendee-list presenter by delegating to
 * AttendeeListModule. get pulls one interactor from each of three upstream providers. It then
 * passes them, with the held module, to the static proxy, which calls the module method and
 * rejects a null result.
 */
package com.zalviren.carbon.dagger.controller.home.events.attendeelist;

import com.zalviren.carbon.provider.network.interactor.attendee.AttendeeInteractor;
import com.zalviren.carbon.provider.network.interactor.connection.ConnectionInteractor;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.view.home.pages.events.attendeelist.AttendeeListPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AttendeeListModule_ProvideAttendeeListPresenterFactory implements Provider<AttendeeListPresenter> {
  private final AttendeeListModule instance;
  private final Provider<EventInteractor> eventInteractorProvider;
  private final Provider<AttendeeInteractor> attendeeInteractorProvider;
  private final Provider<ConnectionInteractor> connectionInteractorProvider;

  public AttendeeListModule_ProvideAttendeeListPresenterFactory(AttendeeListModule instance, Provider<EventInteractor> eventInteractorProvider, Provider<AttendeeInteractor> attendeeInteractorProvider, Provider<ConnectionInteractor> connectionInteractorProvider) {
    this.instance = instance;
    this.eventInteractorProvider = eventInteractorProvider;
    this.attendeeInteractorProvider = attendeeInteractorProvider;
    this.connectionInteractorProvider = connectionInteractorProvider;
  }

  @Override
  public AttendeeListPresenter get() {
    // Each get call asks all three providers again, so whether the interactors are fresh or shared
    // depends on how those providers are scoped.
    return proxyProvideAttendeeListPresenter(instance, eventInteractorProvider.get(), attendeeInteractorProvider.get(), connectionInteractorProvider.get());
  }

  public static AttendeeListPresenter proxyProvideAttendeeListPresenter(AttendeeListModule instance, EventInteractor eventInteractor, AttendeeInteractor attendeeInteractor, ConnectionInteractor connectionInteractor) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so a null
    // presenter never reaches an injection site.
    return Preconditions.checkNotNullFromProvides(instance.provideAttendeeListPresenter(eventInteractor, attendeeInteractor, connectionInteractor));
  }
}
