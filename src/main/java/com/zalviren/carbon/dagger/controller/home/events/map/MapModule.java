/*
 * Binds the four map-screen presenter interfaces to concrete implementations for MapSubComponent.
 * Three of the bindings take an EventInteractor from the graph and pass it to the implementation's
 * constructor, while the list toolbar presenter needs nothing. No method or the module carries a
 * scope annotation, so each request builds a new presenter instance.
 */
package com.zalviren.carbon.dagger.controller.home.events.map;

import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.view.home.pages.events.map.mapdetail.MapDetailToolbarPresenter;
import com.zalviren.carbon.view.home.pages.events.map.mapdetail.MapDetailToolbarPresenterImpl;
import com.zalviren.carbon.view.home.pages.events.map.maplist.MapListPresenter;
import com.zalviren.carbon.view.home.pages.events.map.maplist.MapListPresenterImpl;
import com.zalviren.carbon.view.home.pages.events.map.maplist.MapListToolbarPresenter;
import com.zalviren.carbon.view.home.pages.events.map.maplist.MapListToolbarPresenterImpl;
import com.zalviren.carbon.view.home.pages.events.map.regiondetail.RegionDetailToolbarPresenter;
import com.zalviren.carbon.view.home.pages.events.map.regiondetail.RegionDetailToolbarPresenterImpl;

import dagger.Provides;

@dagger.Module
public class MapModule {
    @Provides
    MapDetailToolbarPresenter provideMapDetailToolbarPresenter(EventInteractor eventInteractor) {
        return new MapDetailToolbarPresenterImpl(eventInteractor);
    }

    @Provides
    MapListPresenter provideMapListPresenter(EventInteractor eventInteractor) {
        return new MapListPresenterImpl(eventInteractor);
    }

    /**
     * Takes no parameters, so this binding has no dependencies and its factory holds only the
     * module.
     */
    @Provides
    MapListToolbarPresenter provideMapListToolbarPresenter() {
        return new MapListToolbarPresenterImpl();
    }

    @Provides
    RegionDetailToolbarPresenter provideRegionDetailToolbarPresenter(EventInteractor eventInteractor) {
        return new RegionDetailToolbarPresenterImpl(eventInteractor);
    }
}
