/*
 * Dagger subcomponent for the events home area: it injects the toolbar, community, upcoming and
 * past list fragments plus the learn-more toolbar from EventsModule, and spawns child
 * subcomponents for overview and search.
 */
package com.zalviren.carbon.dagger.controller.home.events.preview;

import com.zalviren.carbon.dagger.controller.home.events.overview.EventOverviewModule;
import com.zalviren.carbon.dagger.controller.home.events.overview.EventOverviewSubComponent;
import com.zalviren.carbon.dagger.controller.home.events.search.SearchModule;
import com.zalviren.carbon.dagger.controller.home.events.search.SearchSubComponent;
import com.zalviren.carbon.view.event.learnmore.LearnMoreToolbarFragment;
import com.zalviren.carbon.view.home.pages.events.EventsHomeToolbarFragment;
import com.zalviren.carbon.view.home.pages.events.list.community.CommunityListFragment;
import com.zalviren.carbon.view.home.pages.events.list.past.PastEventListFragment;
import com.zalviren.carbon.view.home.pages.events.list.upcoming.UpcomingEventListFragment;

import dagger.Subcomponent;

@Subcomponent(modules = {EventsModule.class})
public interface EventsSubComponent {

    void inject(EventsHomeToolbarFragment fragment);

    void inject(CommunityListFragment fragment);

    void inject(UpcomingEventListFragment fragment);

    void inject(PastEventListFragment fragment);

    // Child subcomponents can use every binding visible here, so the overview and search graphs
    // reach EventsModule's presenters and the parent's interactor.
    EventOverviewSubComponent addEventOverview(EventOverviewModule module);

    void inject(LearnMoreToolbarFragment fragment);

    // Each call creates a separate search graph around the module instance passed in.
    SearchSubComponent addSearch(SearchModule module);


}
