package com.zalviren.carbon.view.home.pages.connections.requests;

import dagger.MembersInjector;

public final class RequestListFragment_MembersInjector implements MembersInjector<RequestListFragment> {
    /**
     * This writes straight into the protected presenter1 field, so it must stay in the same
     * package.
     */
    public static void injectPresenter(RequestListFragment instance, RequestListPresenter presenter) {
        instance.presenter1 = presenter;
    }
}
