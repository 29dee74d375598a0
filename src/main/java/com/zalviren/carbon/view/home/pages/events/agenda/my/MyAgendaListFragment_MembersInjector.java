package com.zalviren.carbon.view.home.pages.events.agenda.my;

import dagger.MembersInjector;

/**
 * Sets the fragment's presenter field directly, with no other work.
 */
public final class MyAgendaListFragment_MembersInjector implements MembersInjector<MyAgendaListFragment> {

    public static void injectPresenter(MyAgendaListFragment instance, MyAgendaListPresenter presenter) {
        instance.presenterMyAgendaList = presenter;
    }

}
