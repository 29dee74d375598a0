/*
 * Supplies the presenters used by the agenda detail screens and their custom detail lists, as a
 * Dagger module installed on the agenda detail subcomponent. Each provider method builds a fresh
 * implementation from the interactors passed in. The module does not build the interactors or the
 * URI opener, so they must be bound elsewhere in the graph that the subcomponent sees. No method
 * carries a scope annotation, so every injection request yields a new presenter rather than a
 * shared one.
 */
package com.zalviren.carbon.dagger.controller.home.events.agendadetail;

import com.zalviren.carbon.model.entity.Attendee;
import com.zalviren.carbon.provider.network.interactor.attendee.AttendeeInteractor;
import com.zalviren.carbon.provider.network.interactor.connection.ConnectionInteractor;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.provider.network.interactor.session.SessionInteractor;
import com.zalviren.carbon.provider.network.interactor.videochat.VideoChatInteractor;
import com.zalviren.carbon.view.home.pages.events.agendadetail.AgendaDetailToolbarPresenter;
import com.zalviren.carbon.view.home.pages.events.agendadetail.AgendaDetailToolbarPresenterImpl;
import com.zalviren.carbon.view.home.pages.events.agendadetail.detail.SessionDetailPresenter;
import com.zalviren.carbon.view.home.pages.events.agendadetail.detail.SessionDetailPresenterImpl;
import com.zalviren.carbon.view.home.pages.events.agendadetail.people.SessionParticipantsPresenter;
import com.zalviren.carbon.view.home.pages.events.agendadetail.people.SessionParticipantsPresenterImpl;
import com.zalviren.carbon.view.home.pages.events.attendeelist.base.BaseAttendeeListPresenter;
import com.zalviren.carbon.view.home.pages.events.attendeelist.base.BaseAttendeeListPresenterImpl;
import com.zalviren.carbon.view.home.pages.events.attendeelist.base.BaseAttendeeListView;
import com.zalviren.carbon.view.home.pages.events.customdetail.itemlist.ItemListPresenter;
import com.zalviren.carbon.view.home.pages.events.customdetail.itemlist.ItemListPresenterImpl;
import com.zalviren.carbon.view.home.pages.events.customdetail.locationlist.LocationListPresenter;
import com.zalviren.carbon.view.home.pages.events.customdetail.locationlist.LocationListPresenterImpl;
import com.zalviren.carbon.view.home.pages.events.customdetail.property.PropertyListPresenter;
import com.zalviren.carbon.view.home.pages.events.customdetail.property.PropertyListPresenterImpl;
import com.zalviren.carbon.view.home.pages.events.customdetail.videoRoomList.LinkedVideoRoomListPresenter;
import com.zalviren.carbon.view.home.pages.events.customdetail.videoRoomList.LinkedVideoRoomListPresenterImpl;
import com.drarerex.frame.provider.manager.OpenUriProvider;

import dagger.Module;
import dagger.Provides;

@Module
public class AgendaDetailModule {

    /**
     * Binds the toolbar presenter interface to its implementation and wires in the session
     * interactor and the URI opener. The result must not be null, because the matching factory
     * rejects a null result with an exception.
     */
    @Provides
    AgendaDetailToolbarPresenter provideAgendaDetailToolbarPresenter(SessionInteractor sessionInteractor, OpenUriProvider openUriProvider) {
        return new AgendaDetailToolbarPresenterImpl(sessionInteractor, openUriProvider);
    }

    /**
     * The property, location and item list presenters need no dependencies, so each call simply
     * constructs a new instance. Adding a parameter here would make Dagger resolve that dependency
     * from the graph.
     */
    @Provides
    PropertyListPresenter providePropertyListPresenter() {
        return new PropertyListPresenterImpl();
    }

    @Provides
    LocationListPresenter provideLocationListPresenter() {
        return new LocationListPresenterImpl();
    }

    @Provides
    ItemListPresenter provideItemListPresenter() {
        return new ItemListPresenterImpl();
    }

    /**
     * The linked video room list is the only custom detail presenter here that depends on an
     * interactor, the video chat one.
     */
    @Provides
    LinkedVideoRoomListPresenter provideLinkedVideoRoomListPresenter(VideoChatInteractor videoChatInteractor) {
        return new LinkedVideoRoomListPresenterImpl(videoChatInteractor);
    }

    @Provides
    SessionDetailPresenter provideSessionDetailPresenter(EventInteractor eventInteractor, SessionInteractor sessionInteractor) {
        return new SessionDetailPresenterImpl(eventInteractor, sessionInteractor);
    }

    /**
     * Takes four interactors and passes them on in the order the implementation constructor
     * expects: event, attendee, connection, then session.
     */
    @Provides
    SessionParticipantsPresenter provideSessionParticipantsPresenter(EventInteractor eventInteractor, AttendeeInteractor attendeeInteractor, ConnectionInteractor connectionInteractor, SessionInteractor sessionInteractor) {
        return new SessionParticipantsPresenterImpl(eventInteractor, attendeeInteractor, connectionInteractor, sessionInteractor);
    }

    /**
     * Binds the generic attendee list presenter for Attendee items only. The diamond infers its
     * type arguments from the declared return type, so a fragment must request exactly
     * BaseAttendeeListPresenter<Attendee, BaseAttendeeListView<Attendee>> to receive this binding.
     */
    @Provides
    BaseAttendeeListPresenter<Attendee, BaseAttendeeListView<Attendee>> provideBaseAttendeeListPresenter(
            EventInteractor eventInteractor, AttendeeInteractor attendeeInteractor, ConnectionInteractor connectionInteractor) {
        return new BaseAttendeeListPresenterImpl<>(eventInteractor, attendeeInteractor, connectionInteractor);
    }
}
