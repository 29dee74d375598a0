/*
 * Dagger members injector for UpcomingEventListFragment. injectMembers asks the provider for a
 * presenter on each call and stores it in the fragment's presenter31 field.
 */
package com.zalviren.carbon.view.home.pages.events.list.upcoming;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UpcomingEventListFragment_MembersInjector implements MembersInjector<UpcomingEventListFragment> {

    private final Provider<UpcomingEventListPresenter> presenterProvider;

    public UpcomingEventListFragment_MembersInjector(Provider<UpcomingEventListPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(UpcomingEventListFragment instance) {
        injectPresenter(instance, presenterProvider.get());
    }

    /**
     * Writes the protected field directly, which is possible because this class is in the
     * fragment's package.
     */
    public static void injectPresenter(UpcomingEventListFragment instance, UpcomingEventListPresenter presenter31) {
        instance.presenter31 = presenter31;
    }

}
