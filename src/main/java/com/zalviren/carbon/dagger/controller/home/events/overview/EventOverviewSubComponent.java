/*
 * Injects EventOverviewFragment using EventOverviewModule's presenter binding plus the
 * EventInteractor its parent supplies.
 */
package com.zalviren.carbon.dagger.controller.home.events.overview;

import com.zalviren.carbon.view.home.pages.events.overview.EventOverviewFragment;

import dagger.Subcomponent;

@Subcomponent(modules = EventOverviewModule.class)
public interface EventOverviewSubComponent {
    void inject(EventOverviewFragment fragment);
}
