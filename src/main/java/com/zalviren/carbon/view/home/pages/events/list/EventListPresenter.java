/*
 * Adds a single step to the generic list presenter contract: opening a chosen Event.
 */
package com.zalviren.carbon.view.home.pages.events.list;

import com.zalviren.carbon.model.entity.Event;
import com.drarerex.frame.view.fragment.list.BaseListFragmentPresenter;

public interface EventListPresenter<EventListViewT extends EventListView> extends BaseListFragmentPresenter<Event, EventListViewT> {
    void openEvent(Event event);
}
