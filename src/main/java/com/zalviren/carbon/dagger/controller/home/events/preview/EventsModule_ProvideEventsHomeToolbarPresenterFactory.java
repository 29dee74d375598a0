/*
 * Provider of home toolbar presenters for the events pages; each get call yields a new presenter
 * created by EventsModule from a freshly requested interactor.
 */
package com.zalviren.carbon.dagger.controller.home.events.preview;

import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.view.home.pages.events.EventsHomeToolbarPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EventsModule_ProvideEventsHomeToolbarPresenterFactory implements Provider<EventsHomeToolbarPresenter> {
    private final EventsModule module;

    private final Provider<EventInteractor> eventInteractorProvider;

    /**
     * Only stores its collaborators; no presenter or interactor is created until get runs.
     */
    public EventsModule_ProvideEventsHomeToolbarPresenterFactory(
            EventsModule module,
            Provider<EventInteractor> eventInteractorProvider) {
        this.module = module;
        this.eventInteractorProvider = eventInteractorProvider;
    }

    @Override
    public EventsHomeToolbarPresenter get() {
        return createEventsHomeToolbarPresenter(module, eventInteractorProvider.get());
    }

    /**
     * Static form used when no provider object is needed; fails fast with a NullPointerException
     * if the module hands back null.
     */
    public static EventsHomeToolbarPresenter createEventsHomeToolbarPresenter(EventsModule module, EventInteractor eventInteractor) {
        return Preconditions.checkNotNullFromProvides(module.provideEventsHomeToolbarPresenter(eventInteractor));
    }
}
