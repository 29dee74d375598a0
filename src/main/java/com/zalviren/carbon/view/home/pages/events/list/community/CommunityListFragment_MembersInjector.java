package com.zalviren.carbon.view.home.pages.events.list.community;

import dagger.MembersInjector;

public final class CommunityListFragment_MembersInjector implements MembersInjector<CommunityListFragment> {

    /**
     * Assigns the field directly, so presenter cannot be private in CommunityListFragment.
     */
    public static void injectPresenter(CommunityListFragment instance,
                                       CommunityListPresenter presenter) {
        instance.presenter = presenter;
    }
}
