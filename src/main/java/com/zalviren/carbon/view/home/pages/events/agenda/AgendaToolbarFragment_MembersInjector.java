/*
 * Sets the agenda toolbar fragment's presenter field from a Provider, taking one value per
 * injectMembers call. The static injectPresenter writes the field directly for callers that
 * already hold a presenter.
 */
package com.zalviren.carbon.view.home.pages.events.agenda;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AgendaToolbarFragment_MembersInjector implements MembersInjector<AgendaToolbarFragment> {
    private final Provider<AgendaToolbarPresenter> presenterProvider;

    public AgendaToolbarFragment_MembersInjector(Provider<AgendaToolbarPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(AgendaToolbarFragment instance) {
        injectPresenter(instance, presenterProvider.get());
    }

    public static void injectPresenter(AgendaToolbarFragment instance, AgendaToolbarPresenter presenter) {
        instance.presenterAgendaToolbar = presenter;
    }

}
