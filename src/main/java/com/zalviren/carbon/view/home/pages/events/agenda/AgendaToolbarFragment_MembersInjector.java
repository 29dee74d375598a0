package com.zalviren.carbon.view.home.pages.events.agenda;

import dagger.MembersInjector;

/**
 * Assigns the presenter straight into the fragment's field.
 */
public final class AgendaToolbarFragment_MembersInjector implements MembersInjector<AgendaToolbarFragment> {

    public static void injectPresenter(AgendaToolbarFragment instance, AgendaToolbarPresenter presenter) {
        instance.presenterAgendaToolbar = presenter;
    }

}
