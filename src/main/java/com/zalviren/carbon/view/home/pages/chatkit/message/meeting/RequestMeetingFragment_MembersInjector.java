/*
 * Sets the presenter field of a RequestMeetingFragment through Dagger's MembersInjector contract.
 * injectMembers asks the held Provider for a presenter each time it runs and hands it to the
 * static injectPresenter. That method only assigns the field, so it works without a Provider.
 */
package com.zalviren.carbon.view.home.pages.chatkit.message.meeting;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RequestMeetingFragment_MembersInjector
        implements MembersInjector<RequestMeetingFragment> {
    private final Provider<RequestMeetingPresenter> presenterProvider;

    public RequestMeetingFragment_MembersInjector(Provider<RequestMeetingPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(RequestMeetingFragment instance) {
        injectPresenter(instance, presenterProvider.get());
    }

    public static void injectPresenter(RequestMeetingFragment instance,
                                       RequestMeetingPresenter presenter) {
        instance.presenter = presenter;
    }
}
