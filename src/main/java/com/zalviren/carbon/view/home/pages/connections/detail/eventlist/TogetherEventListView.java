package com.zalviren.carbon.view.home.pages.connections.detail.eventlist;

import com.zalviren.carbon.view.home.pages.events.list.EventListView;

/**
 * Base interface that represents view to {@link TogetherEventListPresenterImpl}
 */
public interface TogetherEventListView extends EventListView {
    /**
     * Used before opening an event from outside HomeActivity. The fragment starts HomeActivity
     * with a cleared task.
     */
    void navigateToHome();

    /**
     * Releases the data held by the adapter
     */
    void releaseAdapter();
}
