package com.zalviren.carbon.view.home.pages.events.list.upcoming;

import com.zalviren.carbon.view.home.pages.events.list.EventListView;

/**
 * View of the upcoming events list.
 */
public interface UpcomingEventListView extends EventListView {
}
