/*
 * Declares the actions the custom item detail screen asks of its presenter: changing the favorite
 * flag, removing the item, saving a note, showing linked video rooms, sessions and items, and
 * reloading a cached item.
 */
package com.zalviren.carbon.view.home.pages.events.customdetail;

import com.zalviren.carbon.model.entity.Item;
import com.zalviren.carbon.model.entity.VideoRoom;
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentPresenter;

import java.util.List;

public interface CustomDetailPresenter extends BaseToolbarFragmentPresenter<CustomDetailView> {

    void loadItem(long eventId, long componentId, long itemId, boolean favorite);

    void removeItem(long eventId, long componentId, long itemId);

    void showVideoRooms(List<VideoRoom> videoRooms);

    void syncItemLinks(long eventId, Item item);

    void updateItemText(long eventId, long componentId, long itemId, String note);

    void loadCachedItem(long itemId);

}
