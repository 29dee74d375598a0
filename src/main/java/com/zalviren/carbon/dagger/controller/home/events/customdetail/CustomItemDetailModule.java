/*
 * Supplies the presenters for the custom item detail view and its session, property, location,
 * item and linked video room lists. Three provides methods take no dependencies and construct
 * their presenter directly. The other three draw event, item, session or video chat interactors
 * from the parent graph. No method is scoped, so every injection receives a new presenter
 * instance.
 */
package com.zalviren.carbon.dagger.controller.home.events.customdetail;

import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.provider.network.interactor.item.ItemInteractor;
import com.zalviren.carbon.provider.network.interactor.session.SessionInteractor;
import com.zalviren.carbon.provider.network.interactor.videochat.VideoChatInteractor;
import com.zalviren.carbon.view.home.pages.events.customdetail.CustomDetailPresenter;
import com.zalviren.carbon.view.home.pages.events.customdetail.CustomDetailPresenterImpl;
import com.zalviren.carbon.view.home.pages.events.customdetail.itemlist.ItemListPresenter;
import com.zalviren.carbon.view.home.pages.events.customdetail.itemlist.ItemListPresenterImpl;
import com.zalviren.carbon.view.home.pages.events.customdetail.locationlist.LocationListPresenter;
import com.zalviren.carbon.view.home.pages.events.customdetail.locationlist.LocationListPresenterImpl;
import com.zalviren.carbon.view.home.pages.events.customdetail.property.PropertyListPresenter;
import com.zalviren.carbon.view.home.pages.events.customdetail.property.PropertyListPresenterImpl;
import com.zalviren.carbon.view.home.pages.events.customdetail.videoRoomList.LinkedVideoRoomListPresenter;
import com.zalviren.carbon.view.home.pages.events.customdetail.videoRoomList.LinkedVideoRoomListPresenterImpl;
import com.zalviren.carbon.view.home.pages.events.session.SessionListPresenter;
import com.zalviren.carbon.view.home.pages.events.session.SessionListPresenterImpl;

import dagger.Module;
import dagger.Provides;

@Module
public class CustomItemDetailModule {
    @Provides
    CustomDetailPresenter provideCustomDetailPresenter(EventInteractor eventInteractor, ItemInteractor itemInteractor) {
        return new CustomDetailPresenterImpl(eventInteractor, itemInteractor);
    }

    /**
     * SessionListPresenter belongs to the events.session package but is built here, so a
     * SessionListFragment injected through this module's subcomponent gets this instance.
     */
    @Provides
    SessionListPresenter provideSessionListPresenter(EventInteractor eventInteractor, SessionInteractor sessionInteractor) {
        return new SessionListPresenterImpl(eventInteractor, sessionInteractor);
    }

    /**
     * The property, location and item list presenters take no constructor arguments, so their
     * factories hold only the module.
     */
    @Provides
    PropertyListPresenter providePropertyListPresenter() {
        return new PropertyListPresenterImpl();
    }

    @Provides
    LocationListPresenter provideLocationListPresenter() {
        return new LocationListPresenterImpl();
    }

    @Provides
    ItemListPresenter provideItemListPresenter() {
        return new ItemListPresenterImpl();
    }

    /**
     * This is the only presenter here that needs a VideoChatInteractor, so the parent graph must
     * be able to provide one or the subcomponent will not compile.
     */
    @Provides
    LinkedVideoRoomListPresenter provideLinkedVideoRoomListPresenter(VideoChatInteractor videoChatInteractor) {
        return new LinkedVideoRoomListPresenterImpl(videoChatInteractor);
    }
}
