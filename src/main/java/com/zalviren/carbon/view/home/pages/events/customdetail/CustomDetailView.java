/*
 * Declares what a custom detail screen must do: return its current Item and render item lists,
 * single-item updates, item detail, sessions, a component's video rooms or an empty state.
 */
package com.zalviren.carbon.view.home.pages.events.customdetail;

import com.zalviren.carbon.model.entity.Component;
import com.zalviren.carbon.model.entity.Item;
import com.zalviren.carbon.model.entity.Session;
import com.zalviren.carbon.model.entity.VideoRoom;
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentView;

import java.util.ArrayList;
import java.util.List;

public interface CustomDetailView extends BaseToolbarFragmentView {
    Item getItem();

    void showItems(List<Item> items);

    void updateItem(Item item);

    void showItemDetail(Item item);

    /**
     * Takes the video rooms as a concrete ArrayList rather than a List, so callers must pass that
     * exact type.
     */
    void showComponentVideoRooms(Component component, ArrayList<VideoRoom> videoRooms);

    void showSessions(List<Session> sessions);

    void showEmptyState();
}
