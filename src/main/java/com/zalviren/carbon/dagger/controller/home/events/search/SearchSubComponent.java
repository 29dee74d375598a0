/*
 * Dagger subcomponent that injects the search fragment, the access-code dialog and both search
 * result list fragments from SearchModule bindings.
 */
package com.zalviren.carbon.dagger.controller.home.events.search;

import com.zalviren.carbon.view.home.pages.events.search.SearchFragment;
import com.zalviren.carbon.view.home.pages.events.search.accesscode.dialog.AccessCodeDialogFragment;
import com.zalviren.carbon.view.home.pages.events.search.past.SearchPastEventListFragment;
import com.zalviren.carbon.view.home.pages.events.search.upcoming.SearchUpcomingEventListFragment;

import dagger.Subcomponent;

/**
 * Sub component for SearchFragment
 */

@Subcomponent(modules = SearchModule.class)
public interface SearchSubComponent {

    void inject(SearchFragment fragment);

    void inject(AccessCodeDialogFragment fragment);

    void inject(SearchPastEventListFragment fragment);

    void inject(SearchUpcomingEventListFragment fragment);
}
