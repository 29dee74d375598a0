/*
 * Adapts EventsModule's past-event presenter binding to a javax.inject Provider, creating one
 * presenter per get call.
 */
package com.zalviren.carbon.dagger.controller.home.events.preview;

import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.view.home.pages.events.list.past.PastEventListPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EventsModule_ProvidePastEventListPresenterFactory implements Provider<PastEventListPresenter> {
    private final EventsModule module;

    /**
     * Kept as a provider instead of an instance so the interactor is looked up only when a
     * presenter is actually requested.
     */
    private final Provider<EventInteractor> eventInteractorProvider;

    public EventsModule_ProvidePastEventListPresenterFactory(
            EventsModule module,
            Provider<EventInteractor> eventInteractorProvider) {
        this.module = module;
        this.eventInteractorProvider = eventInteractorProvider;
    }

    @Override
    public PastEventListPresenter get() {
        return createPastEventListPresenter(module, eventInteractorProvider.get());
    }

    /**
     * Shared by get and by any component code; the not-null check rejects a null module result
     * with a NullPointerException instead of injecting null.
     */
    public static PastEventListPresenter createPastEventListPresenter(EventsModule module,
                                                                      EventInteractor eventInteractor) {
        return Preconditions.checkNotNullFromProvides(module.providePastEventListPresenter(eventInteractor));
    }

}
