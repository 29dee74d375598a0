/*
 * Supplies the presenters for the connection detail screens, each built from interactors that
 * Dagger passes in. No @Provides method here carries a scope annotation, so every request
 * constructs a new presenter. ConnectionDetailSubComponent installs this module. The factory
 * classes in this package reach these methods through their static proxy methods, which wrap each
 * result in a not-null check.
 */
package com.zalviren.carbon.dagger.controller.home.connectiondetail;

import com.zalviren.carbon.provider.network.interactor.account.AccountInteractor;
import com.zalviren.carbon.provider.network.interactor.connection.ConnectionInteractor;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.provider.network.interactor.meeting.MeetingInteractor;
import com.zalviren.carbon.view.home.pages.connections.detail.ConnectionDetailPresenter;
import com.zalviren.carbon.view.home.pages.connections.detail.ConnectionDetailPresenterImpl;
import com.zalviren.carbon.view.home.pages.connections.detail.accountlist.ProfileAccountListPresenter;
import com.zalviren.carbon.view.home.pages.connections.detail.accountlist.ProfileAccountListPresenterImpl;
import com.zalviren.carbon.view.home.pages.connections.detail.eventlist.TogetherEventListPresenter;
import com.zalviren.carbon.view.home.pages.connections.detail.eventlist.TogetherEventListPresenterImpl;
import com.zalviren.carbon.view.home.pages.connections.detail.meeting.detail.MeetingDetailPresenter;
import com.zalviren.carbon.view.home.pages.connections.detail.meeting.detail.MeetingDetailPresenterImpl;
import com.zalviren.carbon.view.home.pages.connections.detail.meeting.list.MeetingListPresenter;
import com.zalviren.carbon.view.home.pages.connections.detail.meeting.list.MeetingListPresenterImpl;

import dagger.Provides;

/**
 * Holds no fields, so a single instance can back every factory that receives it.
 */
@dagger.Module
public class ConnectionDetailModule {
    @Provides
    ProfileAccountListPresenter provideProfileAccountListPresenter(AccountInteractor accountInteractor) {
        return new ProfileAccountListPresenterImpl(accountInteractor);
    }

    /**
     * This module binds neither interactor, so both must be bound elsewhere in the graph that
     * contains the subcomponent.
     */
    @Provides
    ConnectionDetailPresenter provideConnectionDetailPresenter(ConnectionInteractor connectionInteractor,
                                                               EventInteractor eventInteractor) {
        return new ConnectionDetailPresenterImpl(connectionInteractor, eventInteractor);
    }

    @Provides
    MeetingDetailPresenter provideMeetingDetailPresenter(MeetingInteractor meetingInteractor) {
        return new MeetingDetailPresenterImpl(meetingInteractor);
    }

    /**
     * Takes no dependencies, so its factory needs only the module instance.
     */
    @Provides
    MeetingListPresenter provideMeetingListPresenter() {
        return new MeetingListPresenterImpl();
    }

    /**
     * Shares the EventInteractor binding with the connection detail presenter above.
     */
    @Provides
    TogetherEventListPresenter provideTogetherEventListPresenter(EventInteractor eventInteractor) {
        return new TogetherEventListPresenterImpl(eventInteractor);
    }
}
