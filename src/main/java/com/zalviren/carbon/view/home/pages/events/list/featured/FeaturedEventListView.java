package com.zalviren.carbon.view.home.pages.events.list.featured;

import com.zalviren.carbon.view.home.pages.events.list.EventListView;

/**
 * View of the featured events list.
 */
public interface FeaturedEventListView extends EventListView {
}
