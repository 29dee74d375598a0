package com.zalviren.carbon.view.home.pages.events.list.community;

import com.zalviren.carbon.view.home.pages.events.list.EventListPresenter;

/**
 * Presenter of the community events list.
 */
public interface CommunityListPresenter extends EventListPresenter<CommunityListView> {
}
