/*
 * Declares the event landing child component, which injects the landing fragment and the smaller
 * fragments shown around it (banners, components, what's-up, and the announcement, follow-us, QR
 * and live-stream toolbars) with bindings from EventLandingModule and the parent graph. It is also
 * the parent of many feature subcomponents. Each factory method takes that feature's module
 * instance and returns a child component that sees this component's bindings as well as its own.
 * Callers must obtain this component first, then call, for example, groupChat(new
 * GroupChatModule()) and inject the feature fragment through the returned child.
 */
package com.zalviren.carbon.dagger.controller.home.events.landing;

import com.zalviren.carbon.dagger.controller.home.events.agenda.AgendaModule;
import com.zalviren.carbon.dagger.controller.home.events.agenda.AgendaSubComponent;
import com.zalviren.carbon.dagger.controller.home.events.announcement.AnnouncementListModule;
import com.zalviren.carbon.dagger.controller.home.events.announcement.AnnouncementListSubComponent;
import com.zalviren.carbon.dagger.controller.home.events.attendeelist.AttendeeListModule;
import com.zalviren.carbon.dagger.controller.home.events.attendeelist.AttendeeListSubComponent;
import com.zalviren.carbon.dagger.controller.home.events.customlist.CustomListModule;
import com.zalviren.carbon.dagger.controller.home.events.customlist.CustomListSubComponent;
import com.zalviren.carbon.dagger.controller.home.events.followus.FollowUsListModule;
import com.zalviren.carbon.dagger.controller.home.events.followus.FollowUsListSubComponent;
import com.zalviren.carbon.dagger.controller.home.events.globalsearch.GlobalSearchModule;
import com.zalviren.carbon.dagger.controller.home.events.globalsearch.GlobalSearchSubComponent;
import com.zalviren.carbon.dagger.controller.home.events.groupchat.GroupChatModule;
import com.zalviren.carbon.dagger.controller.home.events.groupchat.GroupChatSubComponent;
import com.zalviren.carbon.dagger.controller.home.events.lobby.LobbyModule;
import com.zalviren.carbon.dagger.controller.home.events.lobby.LobbySubComponent;
import com.zalviren.carbon.dagger.controller.home.events.map.MapModule;
import com.zalviren.carbon.dagger.controller.home.events.map.MapSubComponent;
import com.zalviren.carbon.dagger.controller.home.events.overview.EventOverviewModule;
import com.zalviren.carbon.dagger.controller.home.events.overview.EventOverviewSubComponent;
import com.zalviren.carbon.dagger.controller.home.events.polling.PollingModule;
import com.zalviren.carbon.dagger.controller.home.events.polling.PollingSubComponent;
import com.zalviren.carbon.dagger.controller.home.events.qa.QAModule;
import com.zalviren.carbon.dagger.controller.home.events.qa.QASubComponent;
import com.zalviren.carbon.dagger.controller.home.events.videoroomlist.VideoRoomModule;
import com.zalviren.carbon.dagger.controller.home.events.videoroomlist.VideoRoomSubComponent;
import com.zalviren.carbon.dagger.controller.home.wall.WallListModule;
import com.zalviren.carbon.dagger.controller.home.wall.WallListSubComponent;
import com.zalviren.carbon.view.home.pages.events.announcements.AnnouncementsToolbarFragment;
import com.zalviren.carbon.view.home.pages.events.banner.BannersFragment;
import com.zalviren.carbon.view.home.pages.events.components.ComponentsFragment;
import com.zalviren.carbon.view.home.pages.events.followus.FollowUsToolbarFragment;
import com.zalviren.carbon.view.home.pages.events.landing.EventLandingFragment;
import com.zalviren.carbon.view.home.pages.events.livestream.LiveStreamDetailToolbarFragment;
import com.zalviren.carbon.view.home.pages.events.qr.fragment.QrToolbarFragment;
import com.zalviren.carbon.view.home.pages.events.whatsup.WhatsUpFragment;

import dagger.Subcomponent;

@Subcomponent(modules = EventLandingModule.class)
public interface EventLandingSubComponent {

    /**
     * Field injection entry point for the landing fragment; the fragment must call it before using
     * any injected presenter.
     */
    void inject(EventLandingFragment fragment);

    void inject(BannersFragment bannersFragment);

    void inject(ComponentsFragment componentsFragment);

    void inject(WhatsUpFragment whatsUpFragment);

    void inject(AnnouncementsToolbarFragment announcementsToolbarFragment);

    void inject(FollowUsToolbarFragment followUsToolbarFragment);

    /**
     * Each factory method below takes the feature module instance and returns a new child
     * component, and that module's bindings apply only inside the child.
     */
    WallListSubComponent wall(WallListModule module);

    AnnouncementListSubComponent announcement(AnnouncementListModule module);

    AttendeeListSubComponent attendee(AttendeeListModule module);

    /**
     * GroupChatModule's presenter needs a FirestoreInteractor, so that type must be bound in this
     * component or one of its ancestors.
     */
    GroupChatSubComponent groupChat(GroupChatModule module);

    /**
     * GlobalSearchModule needs the event, session, connection and attendee interactors plus
     * telemetry from this component or its ancestors.
     */
    GlobalSearchSubComponent globalSearch(GlobalSearchModule module);

    PollingSubComponent polling(PollingModule module);

    VideoRoomSubComponent videoRoom(VideoRoomModule module);

    /**
     * Inject methods and child factories are interleaved, and their order has no effect on how the
     * component is built.
     */
    void inject(QrToolbarFragment qrToolbarFragment);

    void inject(LiveStreamDetailToolbarFragment liveStreamDetailToolbarFragment);

    LobbySubComponent lobby(LobbyModule module);

    /**
     * FollowUsListModule needs only an EventInteractor, which EventLandingModule's own presenters
     * also consume, so the same binding serves both.
     */
    FollowUsListSubComponent followUs(FollowUsListModule module);

    CustomListSubComponent customList(CustomListModule module);

    AgendaSubComponent agenda(AgendaModule module);

    QASubComponent addQa(QAModule module);

    EventOverviewSubComponent eventOverview(EventOverviewModule module);

    MapSubComponent map(MapModule module);
}
