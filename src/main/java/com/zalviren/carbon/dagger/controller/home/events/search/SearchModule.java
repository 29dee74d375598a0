/*
 * Supplies presenters for the event search screen, the access-code dialog and two search result
 * lists, each built around the EventInteractor taken from the parent graph.
 */
package com.zalviren.carbon.dagger.controller.home.events.search;

import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.view.home.pages.events.search.SearchFragmentPresenter;
import com.zalviren.carbon.view.home.pages.events.search.SearchFragmentPresenterImpl;
import com.zalviren.carbon.view.home.pages.events.search.accesscode.dialog.AccessCodeDialogFragmentPresenter;
import com.zalviren.carbon.view.home.pages.events.search.accesscode.dialog.AccessCodeDialogFragmentPresenterImpl;
import com.zalviren.carbon.view.home.pages.events.search.result.SearchResultPresenter;
import com.zalviren.carbon.view.home.pages.events.search.result.SearchResultPresenterImpl;

import dagger.Provides;

import javax.inject.Named;

@dagger.Module
public class SearchModule {

    @Provides
    SearchFragmentPresenter provideSearchPresenter(EventInteractor eventInteractor) {
        return new SearchFragmentPresenterImpl(eventInteractor);
    }

    @Provides
    AccessCodeDialogFragmentPresenter provideAccessCodeDialogPresenter(EventInteractor eventInteractor) {
        return new AccessCodeDialogFragmentPresenterImpl(eventInteractor);
    }

    @Provides
    @Named("search_result_past")
    SearchResultPresenter providePastSearchResultPresenter(EventInteractor eventInteractor) {
        return new SearchResultPresenterImpl(eventInteractor);
    }

    /**
     * Same implementation class as the past variant; the two differ only in qualifier, so each
     * result list gets its own separate instance.
     */
    @Provides
    @Named("search_result_upcoming")
    SearchResultPresenter provideUpcomingSearchResultPresenter(EventInteractor eventInteractor) {
        return new SearchResultPresenterImpl(eventInteractor);
    }
}
