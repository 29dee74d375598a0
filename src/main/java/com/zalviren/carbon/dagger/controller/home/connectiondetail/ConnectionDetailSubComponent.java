/*
 * Declares the injection points for the five connection detail fragments. ConnectionDetailModule
 * supplies their presenters, and the parent graph supplies the interactors those presenters need.
 * An instance is obtained from ConnectionsSubComponent.connectionDetail, so it can see every
 * binding of that parent.
 */
package com.zalviren.carbon.dagger.controller.home.connectiondetail;

import com.zalviren.carbon.view.home.pages.connections.detail.ConnectionDetailToolbarFragment;
import com.zalviren.carbon.view.home.pages.connections.detail.accountlist.ProfileAccountListFragment;
import com.zalviren.carbon.view.home.pages.connections.detail.eventlist.TogetherEventListFragment;
import com.zalviren.carbon.view.home.pages.connections.detail.meeting.detail.MeetingDetailFragment;
import com.zalviren.carbon.view.home.pages.connections.detail.meeting.list.MeetingListFragment;

import dagger.Subcomponent;

@Subcomponent(modules = ConnectionDetailModule.class)
public interface ConnectionDetailSubComponent {

    void inject(ProfileAccountListFragment profileAccountListFragment);

    void inject(ConnectionDetailToolbarFragment connectionDetailToolbarFragment);

    void inject(TogetherEventListFragment togetherEventListFragment);


    void inject(MeetingDetailFragment meetingDetailFragment);

    void inject(MeetingListFragment meetingListFragment);
}
