/*
 * Injects the my-agenda list fragment's presenter. Each injectMembers call takes a value from the
 * stored Provider with get() and assigns it through injectPresenter; this is the only field this
 * injector touches.
 */
package com.zalviren.carbon.view.home.pages.events.agenda.my;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyAgendaListFragment_MembersInjector implements MembersInjector<MyAgendaListFragment> {
    private final Provider<MyAgendaListPresenter> presenterProvider;

    public MyAgendaListFragment_MembersInjector(Provider<MyAgendaListPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(MyAgendaListFragment instance) {
        injectPresenter(instance, presenterProvider.get());
    }

    public static void injectPresenter(MyAgendaListFragment instance, MyAgendaListPresenter presenter) {
        instance.presenterMyAgendaList = presenter;
    }

}
