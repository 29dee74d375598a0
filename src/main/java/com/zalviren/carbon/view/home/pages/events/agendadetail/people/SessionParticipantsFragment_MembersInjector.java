package com.zalviren.carbon.view.home.pages.events.agendadetail.people;

import dagger.MembersInjector;

public final class SessionParticipantsFragment_MembersInjector implements MembersInjector<SessionParticipantsFragment> {

    /**
     * The presenter is stored in the participantsPresenter field, not one named presenter.
     */
    public static void injectPresenter(SessionParticipantsFragment instance, SessionParticipantsPresenter presenter) {
        instance.paginatedAttendeesPresenter = presenter;
    }

}
