package com.zalviren.carbon.view.home.pages.connections.detail.eventlist;

import com.zalviren.carbon.model.entity.Event;
import com.zalviren.carbon.view.home.pages.events.list.EventListPresenter;

/**
 * Interface that represents presenter to {@link TogetherEventListView}
 */
public interface TogetherEventListPresenter extends EventListPresenter<TogetherEventListView> {

    /**
     * Open event landing page screen
     *
     * @param event selected event
     */
    void openEvent(Event event);
}
