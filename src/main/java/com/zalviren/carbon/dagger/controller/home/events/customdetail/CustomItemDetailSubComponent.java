/*
 * Declares the subcomponent built from CustomItemDetailModule, with one inject method per
 * fragment: the linked video room, property, location, item and session lists, and the custom
 * detail toolbar. Each inject fills that fragment's @Inject members from this module and the
 * parent graph.
 */
package com.zalviren.carbon.dagger.controller.home.events.customdetail;

import com.zalviren.carbon.view.home.pages.events.customdetail.CustomDetailToolbarFragment;
import com.zalviren.carbon.view.home.pages.events.customdetail.itemlist.ItemListFragment;
import com.zalviren.carbon.view.home.pages.events.customdetail.locationlist.LocationListFragment;
import com.zalviren.carbon.view.home.pages.events.customdetail.property.PropertyListFragment;
import com.zalviren.carbon.view.home.pages.events.customdetail.videoRoomList.LinkedVideoRoomListFragment;
import com.zalviren.carbon.view.home.pages.events.session.SessionListFragment;

import dagger.Subcomponent;

@Subcomponent(modules = CustomItemDetailModule.class)
public interface CustomItemDetailSubComponent {
    void inject(LinkedVideoRoomListFragment linkedVideoRoomListFragment);

    void inject(PropertyListFragment propertyListFragment);

    void inject(LocationListFragment locationListFragment);

    void inject(ItemListFragment itemListFragment);

    /**
     * SessionListFragment is injected here, so it receives the SessionListPresenter built by
     * CustomItemDetailModule.
     */
    void inject(SessionListFragment sessionListFragment);

    void inject(CustomDetailToolbarFragment customDetailToolbarFragment);
}
