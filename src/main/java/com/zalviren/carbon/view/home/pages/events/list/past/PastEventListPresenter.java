package com.zalviren.carbon.view.home.pages.events.list.past;

import com.zalviren.carbon.view.home.pages.events.list.EventListPresenter;

/**
 * Presenter of the past events list.
 */
public interface PastEventListPresenter extends EventListPresenter<PastEventListView> {
}
