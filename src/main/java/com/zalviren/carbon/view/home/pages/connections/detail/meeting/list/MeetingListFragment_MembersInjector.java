/*
 * Sets the fragment's presenter field from a provider, so the fragment receives its presenter
 * instead of constructing one.
 */
package com.zalviren.carbon.view.home.pages.connections.detail.meeting.list;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MeetingListFragment_MembersInjector implements MembersInjector<MeetingListFragment> {

    private final Provider<MeetingListPresenter> presenterProvider;

    public MeetingListFragment_MembersInjector(Provider<MeetingListPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(MeetingListFragment instance) {
        // Asks the provider on every call and assigns the result through the static helper below.
        injectPresenter(instance, presenterProvider.get());
    }

    public static void injectPresenter(MeetingListFragment instance, MeetingListPresenter presenter) {
        instance.presenter = presenter;
    }

}
