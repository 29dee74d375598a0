/*
 * Binds EventOverviewPresenter to EventOverviewPresenterImpl. Because the binding is unscoped,
 * every request builds a new instance around the supplied EventInteractor.
 */
package com.zalviren.carbon.dagger.controller.home.events.overview;

import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.view.home.pages.events.overview.EventOverviewPresenter;
import com.zalviren.carbon.view.home.pages.events.overview.EventOverviewPresenterImpl;

import dagger.Provides;

@dagger.Module
public class EventOverviewModule {
    @Provides
    EventOverviewPresenter provideEventOverviewPresenter(EventInteractor eventInteractor) {
        return new EventOverviewPresenterImpl(eventInteractor);
    }
}
