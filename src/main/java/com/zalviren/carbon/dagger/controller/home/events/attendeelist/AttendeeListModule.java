/*
 * Supplies the attendee-list presenter to Dagger. Its one provides method takes the event,
 * attendee and connection interactors from the enclosing graph and wraps them in a new
 * AttendeeListPresenterImpl.
 */
package com.zalviren.carbon.dagger.controller.home.events.attendeelist;

import com.zalviren.carbon.provider.network.interactor.attendee.AttendeeInteractor;
import com.zalviren.carbon.provider.network.interactor.connection.ConnectionInteractor;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.view.home.pages.events.attendeelist.AttendeeListPresenter;
import com.zalviren.carbon.view.home.pages.events.attendeelist.AttendeeListPresenterImpl;

import dagger.Module;
import dagger.Provides;

@Module
public class AttendeeListModule {
    /**
     * There is no scope annotation, so each request for the presenter builds a fresh instance
     * instead of sharing one.
     */
    @Provides
    AttendeeListPresenter provideAttendeeListPresenter(EventInteractor eventInteractor, AttendeeInteractor attendeeInteractor,ConnectionInteractor connectionInteractor) {
        return new AttendeeListPresenterImpl(eventInteractor, attendeeInteractor, connectionInteractor);
    }
}
