/*
 * Fills the fragment's URI opener and toolbar presenter fields from two Providers. injectMembers
 * takes one value from each Provider per call, the URI opener first and then the presenter. The
 * static inject methods each write a single field directly, so they work without an injector
 * instance.
 */
package com.zalviren.carbon.view.home.pages.events;

import com.drarerex.frame.provider.manager.OpenUriProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EventsHomeToolbarFragment_MembersInjector implements MembersInjector<EventsHomeToolbarFragment> {
    private final Provider<OpenUriProvider> uriProviderProvider;
    private final Provider<EventsHomeToolbarPresenter> presenterProvider;

    public EventsHomeToolbarFragment_MembersInjector(Provider<OpenUriProvider> uriProviderProvider, Provider<EventsHomeToolbarPresenter> presenterProvider) {
        this.uriProviderProvider = uriProviderProvider;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(EventsHomeToolbarFragment instance) {
        // Each call asks the Provider again, so injecting twice runs get() twice.
        injectUriProvider(instance, uriProviderProvider.get());
        injectPresenter(instance, presenterProvider.get());
    }

    public static void injectUriProvider(EventsHomeToolbarFragment instance, OpenUriProvider uriProvider) {
        instance.openUriProvider = uriProvider;
    }

    public static void injectPresenter(EventsHomeToolbarFragment instance, EventsHomeToolbarPresenter presenter) {
        instance.presenterEventsToolbar = presenter;
    }

}
