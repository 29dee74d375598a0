/*
 * Binds each presenter interface of the events home pages to a new implementation. Every method
 * but the toolbar one needs an EventInteractor, which this module does not supply, so the
 * component that installs it or one of its parents must bind it. None of the methods carries a
 * scope annotation, so Dagger calls them for each injection request and each fragment gets its own
 * presenter instance.
 */
package com.zalviren.carbon.dagger.controller.home.events.preview;

import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.view.home.pages.events.EventsHomeToolbarPresenter;
import com.zalviren.carbon.view.home.pages.events.EventsHomeToolbarPresenterImpl;
import com.zalviren.carbon.view.home.pages.events.EventsToolbarPresenter;
import com.zalviren.carbon.view.home.pages.events.EventsToolbarPresenterImpl;
import com.zalviren.carbon.view.home.pages.events.list.community.CommunityListPresenter;
import com.zalviren.carbon.view.home.pages.events.list.community.CommunityListPresenterImpl;
import com.zalviren.carbon.view.home.pages.events.list.featured.FeaturedEventListPresenter;
import com.zalviren.carbon.view.home.pages.events.list.featured.FeaturedEventListPresenterImpl;
import com.zalviren.carbon.view.home.pages.events.list.my.MyEventListPresenter;
import com.zalviren.carbon.view.home.pages.events.list.my.MyEventListPresenterImpl;
import com.zalviren.carbon.view.home.pages.events.list.past.PastEventListPresenter;
import com.zalviren.carbon.view.home.pages.events.list.past.PastEventListPresenterImpl;
import com.zalviren.carbon.view.home.pages.events.list.upcoming.UpcomingEventListPresenter;
import com.zalviren.carbon.view.home.pages.events.list.upcoming.UpcomingEventListPresenterImpl;

import dagger.Provides;

@dagger.Module
public class EventsModule {

    /**
     * Needs no dependencies, so this binding works even in a graph without an event interactor.
     */
    @Provides
    EventsToolbarPresenter provideEventsToolbarPresenter() {
        return new EventsToolbarPresenterImpl();
    }

    /**
     * Unlike the plain toolbar presenter, the home toolbar variant is handed the interactor, so it
     * depends on that binding being present in the graph.
     */
    @Provides
    EventsHomeToolbarPresenter provideEventsHomeToolbarPresenter(EventInteractor eventInteractor) {

        return new EventsHomeToolbarPresenterImpl(eventInteractor);
    }

    /**
     * The five list presenters below follow the same pattern: one interactor in, one new
     * implementation out, with no further setup done here.
     */
    @Provides
    CommunityListPresenter provideCommunityListPresenter(EventInteractor eventInteractor) {
        return new CommunityListPresenterImpl(eventInteractor);
    }

    @Provides
    FeaturedEventListPresenter provideFeaturedEventListPresenter(EventInteractor eventInteractor) {
        return new FeaturedEventListPresenterImpl(eventInteractor);
    }

    @Provides
    UpcomingEventListPresenter provideUpcomingEventListPresenter(EventInteractor eventInteractor) {
        return new UpcomingEventListPresenterImpl(eventInteractor);
    }

    @Provides
    PastEventListPresenter providePastEventListPresenter(EventInteractor eventInteractor) {
        return new PastEventListPresenterImpl(eventInteractor);
    }

    @Provides
    MyEventListPresenter provideMyEventListPresenter(EventInteractor eventInteractor) {
        return new MyEventListPresenterImpl(eventInteractor);
    }

}
