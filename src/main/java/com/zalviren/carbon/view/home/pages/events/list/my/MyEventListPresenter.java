package com.zalviren.carbon.view.home.pages.events.list.my;

import com.zalviren.carbon.view.home.pages.events.list.EventListPresenter;

/**
 * Presenter of the user's own events list.
 */
public interface MyEventListPresenter extends EventListPresenter<MyEventListView> {
}
