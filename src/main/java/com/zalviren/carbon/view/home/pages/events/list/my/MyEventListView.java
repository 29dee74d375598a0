package com.zalviren.carbon.view.home.pages.events.list.my;

import com.zalviren.carbon.view.home.pages.events.list.EventListView;

/**
 * View of the user's own events list.
 */
public interface MyEventListView extends EventListView {
}
