/*
 * Dagger members injector for PastEventListFragment. Each injectMembers call fetches one presenter
 * from the provider and writes it into the fragment's presenter30 field.
 */
package com.zalviren.carbon.view.home.pages.events.list.past;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PastEventListFragment_MembersInjector implements MembersInjector<PastEventListFragment> {

    private final Provider<PastEventListPresenter> presenterProvider;

    public PastEventListFragment_MembersInjector(Provider<PastEventListPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(PastEventListFragment instance) {
        injectPresenter(instance, presenterProvider.get());
    }

    /**
     * Assigns the protected field directly, which works because this class shares the fragment's
     * package.
     */
    public static void injectPresenter(PastEventListFragment instance, PastEventListPresenter presenter30) {
        instance.presenter30 = presenter30;
    }

}
