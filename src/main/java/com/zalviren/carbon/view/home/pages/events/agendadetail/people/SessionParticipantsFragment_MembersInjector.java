/*
 * Assigns the session participants fragment's presenter from a Provider, once per injectMembers
 * call.
 */
package com.zalviren.carbon.view.home.pages.events.agendadetail.people;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SessionParticipantsFragment_MembersInjector implements MembersInjector<SessionParticipantsFragment> {
    private final Provider<SessionParticipantsPresenter> presenterProvider;

    public SessionParticipantsFragment_MembersInjector(Provider<SessionParticipantsPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(SessionParticipantsFragment instance) {
        injectPresenter(instance, presenterProvider.get());
    }

    public static void injectPresenter(SessionParticipantsFragment instance, SessionParticipantsPresenter presenter) {
        // The target field is paginatedAttendeesPresenter, so search for that name rather than the
        // presenter type when tracing where it is used.
        instance.paginatedAttendeesPresenter = presenter;
    }

}
