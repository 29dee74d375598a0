/*
 * Fills the agenda list fragment's presenter field from a Provider. injectMembers calls get() once
 * per injection and passes the result to the static injectPresenter, which can also be called on
 * its own.
 */
package com.zalviren.carbon.view.home.pages.events.agenda.all;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AgendaListFragment_MembersInjector implements MembersInjector<AgendaListFragment> {
    private final Provider<AgendaListPresenter> presenterProvider;

    public AgendaListFragment_MembersInjector(Provider<AgendaListPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(AgendaListFragment instance) {
        injectPresenter(instance, presenterProvider.get());
    }

    public static void injectPresenter(AgendaListFragment instance, AgendaListPresenter presenter) {
        instance.presenterAgendaList = presenter;
    }

}
