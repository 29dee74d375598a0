/*
 * Declares a child component that injects the global search toolbar fragment, using
 * GlobalSearchModule's binding together with the bindings its parent graph exposes.
 */
package com.zalviren.carbon.dagger.controller.home.events.globalsearch;

import com.zalviren.carbon.view.home.pages.events.landing.search.GlobalSearchToolbarFragment;

import dagger.Subcomponent;

@Subcomponent(modules = GlobalSearchModule.class)
public interface GlobalSearchSubComponent {
    void inject(GlobalSearchToolbarFragment globalSearchToolbarFragment);
}
