/*
 * Declares injection entry points for four map-screen fragments, each resolved against MapModule's
 * bindings and whatever the parent graph supplies.
 */
package com.zalviren.carbon.dagger.controller.home.events.map;

import com.zalviren.carbon.view.home.pages.events.map.mapdetail.MapDetailToolbarFragment;
import com.zalviren.carbon.view.home.pages.events.map.maplist.MapListFragment;
import com.zalviren.carbon.view.home.pages.events.map.maplist.MapListToolbarFragment;
import com.zalviren.carbon.view.home.pages.events.map.regiondetail.RegionDetailToolbarFragment;

import dagger.Subcomponent;

/**
 * A fragment must be passed to its matching inject overload before its injected members are used.
 */
@Subcomponent(modules = MapModule.class)
public interface MapSubComponent {
    void inject(RegionDetailToolbarFragment fragment);

    void inject(MapListToolbarFragment fragment);

    void inject(MapListFragment fragment);

    void inject(MapDetailToolbarFragment fragment);
}
