package com.zalviren.carbon.view.home.pages.events.list.past;

import com.zalviren.carbon.view.home.pages.events.list.EventListView;

/**
 * View of the past events list.
 */
public interface PastEventListView extends EventListView {
}
