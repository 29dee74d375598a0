/*
 * Dagger member injector for RequestListFragment: injectMembers takes a presenter from the
 * provider and writes it straight into presenter1, which is why that field is non-private and in
 * the same package.
 */
package com.zalviren.carbon.view.home.pages.connections.requests;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RequestListFragment_MembersInjector implements MembersInjector<RequestListFragment> {
    private final Provider<RequestListPresenter> presenterProvider;

    public RequestListFragment_MembersInjector(Provider<RequestListPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(RequestListFragment instance) {
        injectPresenter(instance, presenterProvider.get());
    }

    public static void injectPresenter(RequestListFragment instance, RequestListPresenter presenter) {
        instance.presenter1 = presenter;
    }
}
