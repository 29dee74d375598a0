/*
 * Sets the presenter field of a CommunityListFragment from a provider.
 */
package com.zalviren.carbon.view.home.pages.events.list.community;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CommunityListFragment_MembersInjector implements MembersInjector<CommunityListFragment> {
    private final Provider<CommunityListPresenter> presenterProvider;

    public CommunityListFragment_MembersInjector(Provider<CommunityListPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(CommunityListFragment instance) {
        // The provider's get is called once for each injection, so whether fragments share a
        // presenter depends on the provider.
        injectPresenter(instance, presenterProvider.get());
    }

    /**
     * Writes straight into the fragment's field, so that field must be reachable from this
     * package.
     */
    public static void injectPresenter(CommunityListFragment instance,
                                       CommunityListPresenter presenter) {
        instance.presenterCommunityList = presenter;
    }
}
