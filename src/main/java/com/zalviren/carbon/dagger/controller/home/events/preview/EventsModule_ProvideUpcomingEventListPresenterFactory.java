/*
 * Provider that builds upcoming-event list presenters through EventsModule, requesting one
 * interactor per presenter and keeping no reference to what it returns.
 */
package com.zalviren.carbon.dagger.controller.home.events.preview;

import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.view.home.pages.events.list.upcoming.UpcomingEventListPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EventsModule_ProvideUpcomingEventListPresenterFactory implements Provider<UpcomingEventListPresenter> {
    private final EventsModule module;

    private final Provider<EventInteractor> eventInteractorProvider;

    public EventsModule_ProvideUpcomingEventListPresenterFactory(
            EventsModule module,
            Provider<EventInteractor> eventInteractorProvider) {
        this.module = module;
        this.eventInteractorProvider = eventInteractorProvider;
    }

    /**
     * Two calls give two distinct presenters, because the module method constructs a new
     * implementation every time and nothing here caches it.
     */
    @Override
    public UpcomingEventListPresenter get() {
        return createUpcomingEventListPresenter(module, eventInteractorProvider.get());
    }

    /**
     * Bypasses the provider fields entirely, so callers that already hold an interactor can create
     * a presenter directly; a null result raises a NullPointerException.
     */
    public static UpcomingEventListPresenter createUpcomingEventListPresenter(EventsModule module,
                                                                              EventInteractor eventInteractor) {
        return Preconditions.checkNotNullFromProvides(module.provideUpcomingEventListPresenter(eventInteractor));
    }
}
