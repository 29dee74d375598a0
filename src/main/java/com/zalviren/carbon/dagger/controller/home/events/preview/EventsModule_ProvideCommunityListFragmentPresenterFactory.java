/*
 * Provider that produces community list presenters by asking EventsModule for a new one each time
 * get is called.
 */
package com.zalviren.carbon.dagger.controller.home.events.preview;

import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.view.home.pages.events.list.community.CommunityListPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EventsModule_ProvideCommunityListFragmentPresenterFactory implements Provider<CommunityListPresenter> {
    private final EventsModule module;

    /**
     * Resolved on every get call rather than once in the constructor, so each presenter receives
     * whatever that provider returns at creation time.
     */
    private final Provider<EventInteractor> eventInteractorProvider;

    public EventsModule_ProvideCommunityListFragmentPresenterFactory(
            EventsModule module,
            Provider<EventInteractor> eventInteractorProvider) {
        this.module = module;
        this.eventInteractorProvider = eventInteractorProvider;
    }

    @Override
    public CommunityListPresenter get() {
        return createCommunityListPresenter(module, eventInteractorProvider.get());
    }

    /**
     * Can be called without a factory instance; the Preconditions check turns a null from the
     * module into a NullPointerException at the point of creation.
     */
    public static CommunityListPresenter createCommunityListPresenter(EventsModule module,
                                                                      EventInteractor eventInteractor) {
        return Preconditions.checkNotNullFromProvides(module.provideCommunityListPresenter(eventInteractor));
    }
}
