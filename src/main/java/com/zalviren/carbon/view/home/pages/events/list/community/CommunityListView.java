package com.zalviren.carbon.view.home.pages.events.list.community;

import com.zalviren.carbon.view.home.pages.events.list.EventListView;

/**
 * View of the community events list.
 */
public interface CommunityListView extends EventListView {
}
