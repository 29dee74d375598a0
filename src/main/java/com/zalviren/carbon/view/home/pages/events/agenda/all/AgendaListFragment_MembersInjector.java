package com.zalviren.carbon.view.home.pages.events.agenda.all;

import dagger.MembersInjector;

/**
 * Puts the presenter directly into the fragment's field.
 */
public final class AgendaListFragment_MembersInjector implements MembersInjector<AgendaListFragment> {

    public static void injectPresenter(AgendaListFragment instance, AgendaListPresenter presenter) {
        instance.presenterAgendaList = presenter;
    }

}
