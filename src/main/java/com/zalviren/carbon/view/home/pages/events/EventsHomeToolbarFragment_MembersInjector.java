package com.zalviren.carbon.view.home.pages.events;

import com.drarerex.frame.provider.manager.OpenUriProvider;

import dagger.MembersInjector;

/**
 * Assigns dependencies directly into fields, so those fields must be visible from this package.
 */
public final class EventsHomeToolbarFragment_MembersInjector implements MembersInjector<EventsHomeToolbarFragment> {

    public static void injectUriProvider(EventsHomeToolbarFragment instance, OpenUriProvider uriProvider) {
        instance.openUriProvider = uriProvider;
    }

    public static void injectPresenter(EventsHomeToolbarFragment instance, EventsHomeToolbarPresenter presenter) {
        instance.presenter = presenter;
    }

}
