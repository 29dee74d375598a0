/*
 * Builds the object graph for the home screen and its child screens with Dagger. A builder takes
 * the app-wide AppComponent and an optional HomeControllerModule, and the root component creates
 * the network and data interactors once each, caching them in DoubleCheck providers. Child
 * subcomponents are created on demand from a module argument. Each child keeps a reference to the
 * root, and to its parents where it has them, and reads the cached interactor providers and the
 * app-level services from there. Every inject method fills a view's fields through its
 * MembersInjector helpers in a fixed order, building a new presenter on each call, while
 * interactors stay shared for the life of one root component.
 */
package com.zalviren.carbon.dagger.controller.home;

import com.zalviren.carbon.dagger.controller.home.alttext.ImageAltTextModule;
import com.zalviren.carbon.dagger.controller.home.alttext.ImageAltTextModule_ProvideImageAltTextPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.alttext.ImageAltTextSubComponent;
import com.zalviren.carbon.dagger.controller.home.amazonplayer.AmazonPlayerModule;
import com.zalviren.carbon.dagger.controller.home.amazonplayer.AmazonPlayerModule_ProvideAmazonPlayerActivityPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.amazonplayer.AmazonPlayerModule_ProvideAmazonPlayerInteractorFactory;
import com.zalviren.carbon.dagger.controller.home.amazonplayer.AmazonPlayerModule_ProvidePlayerLanguageListPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.amazonplayer.AmazonPlayerSubComponent;
import com.zalviren.carbon.dagger.controller.home.chat.ChatModule;
import com.zalviren.carbon.dagger.controller.home.chat.ChatModule_ProvideAddMemberListPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.chat.ChatModule_ProvideConversationsToolbarPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.chat.ChatModule_ProvideMemberListPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.chat.ChatModule_ProvideMessagesDetailPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.chat.ChatModule_ProvideMessagesPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.chat.ChatModule_ProvideRequestMeetingPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.chat.ChatSubComponent;
import com.zalviren.carbon.dagger.controller.home.connectiondetail.ConnectionDetailModule;
import com.zalviren.carbon.dagger.controller.home.connectiondetail.ConnectionDetailModule_ProvideConnectionAccountListPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.connectiondetail.ConnectionDetailModule_ProvideConnectionDetailPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.connectiondetail.ConnectionDetailModule_ProvideMeetingDetailPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.connectiondetail.ConnectionDetailModule_ProvideMeetingListPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.connectiondetail.ConnectionDetailModule_ProvideTogetherEventListPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.connectiondetail.ConnectionDetailSubComponent;
import com.zalviren.carbon.dagger.controller.home.connections.ConnectionsModule;
import com.zalviren.carbon.dagger.controller.home.connections.ConnectionsModule_ProvideConnectionsPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.connections.ConnectionsModule_ProvideRequestListPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.connections.ConnectionsSubComponent;
import com.zalviren.carbon.dagger.controller.home.events.agenda.AgendaModule;
import com.zalviren.carbon.dagger.controller.home.events.agenda.AgendaModule_ProvideAgendaListPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.agenda.AgendaModule_ProvideAgendaStateFragmentPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.agenda.AgendaModule_ProvideAgendaToolbarPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.agenda.AgendaModule_ProvideDayAgendaFragmentPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.agenda.AgendaModule_ProvideHappeningNowFragmentPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.agenda.AgendaModule_ProvideMonthAgendaFragmentPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.agenda.AgendaModule_ProvideMyAgendaListPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.agenda.AgendaModule_ProvideYearAgendaFragmentPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.agenda.AgendaSubComponent;
import com.zalviren.carbon.dagger.controller.home.events.agendadetail.AgendaDetailModule;
import com.zalviren.carbon.dagger.controller.home.events.agendadetail.AgendaDetailModule_ProvideAgendaDetailToolbarPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.agendadetail.AgendaDetailModule_ProvideItemListPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.agendadetail.AgendaDetailModule_ProvideLinkedVideoRoomListPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.agendadetail.AgendaDetailModule_ProvideLocationListPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.agendadetail.AgendaDetailModule_ProvidePropertyListPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.agendadetail.AgendaDetailModule_ProvideSessionDetailPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.agendadetail.AgendaDetailModule_ProvideSessionParticipantsPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.agendadetail.AgendaDetailSubComponent;
import com.zalviren.carbon.dagger.controller.home.events.announcement.AnnouncementListModule;
import com.zalviren.carbon.dagger.controller.home.events.announcement.AnnouncementListModule_ProvideAnnouncementListPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.announcement.AnnouncementListSubComponent;
import com.zalviren.carbon.dagger.controller.home.events.attendeelist.AttendeeListModule;
import com.zalviren.carbon.dagger.controller.home.events.attendeelist.AttendeeListModule_ProvideAttendeeListPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.attendeelist.AttendeeListSubComponent;
import com.zalviren.carbon.dagger.controller.home.events.customdetail.CustomItemDetailModule;
import com.zalviren.carbon.dagger.controller.home.events.customdetail.CustomItemDetailModule_ProvideCustomDetailPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.customdetail.CustomItemDetailModule_ProvideItemListPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.customdetail.CustomItemDetailModule_ProvideLinkedVideoRoomListPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.customdetail.CustomItemDetailModule_ProvideLocationListPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.customdetail.CustomItemDetailModule_ProvidePropertyListPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.customdetail.CustomItemDetailModule_ProvideSessionListPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.customdetail.CustomItemDetailSubComponent;
import com.zalviren.carbon.dagger.controller.home.events.customlist.CustomListModule;
import com.zalviren.carbon.dagger.controller.home.events.customlist.CustomListModule_ProvideCustomComponentListPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.customlist.CustomListSubComponent;
import com.zalviren.carbon.dagger.controller.home.events.followus.FollowUsListModule;
import com.zalviren.carbon.dagger.controller.home.events.followus.FollowUsListModule_ProvideFollowUsListPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.followus.FollowUsListSubComponent;
import com.zalviren.carbon.dagger.controller.home.events.globalsearch.GlobalSearchModule;
import com.zalviren.carbon.dagger.controller.home.events.globalsearch.GlobalSearchModule_ProvideGlobalSearchToolbarPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.globalsearch.GlobalSearchSubComponent;
import com.zalviren.carbon.dagger.controller.home.events.groupchat.GroupChatModule;
import com.zalviren.carbon.dagger.controller.home.events.groupchat.GroupChatModule_ProvideGroupChatToolbarPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.groupchat.GroupChatSubComponent;
import com.zalviren.carbon.dagger.controller.home.events.landing.EventLandingModule;
import com.zalviren.carbon.dagger.controller.home.events.landing.EventLandingModule_ProvideBannerPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.landing.EventLandingModule_ProvideComponentsPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.landing.EventLandingModule_ProvideEventHomePresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.landing.EventLandingModule_ProvideLiveStreamDetailToolbarPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.landing.EventLandingModule_ProvideWhatsUpPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.landing.EventLandingSubComponent;
import com.zalviren.carbon.dagger.controller.home.events.lobby.LobbyModule;
import com.zalviren.carbon.dagger.controller.home.events.lobby.LobbyModule_ProvideCarouselLobbyItemListPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.lobby.LobbyModule_ProvideGridLobbyItemListPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.lobby.LobbyModule_ProvideLobbyAgendaPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.lobby.LobbyModule_ProvideLobbyCountdownPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.lobby.LobbyModule_ProvideLobbyDescriptionPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.lobby.LobbyModule_ProvideLobbyHappeningNowPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.lobby.LobbyModule_ProvideLobbyImagePresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.lobby.LobbyModule_ProvideLobbyLiveStreamListPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.lobby.LobbyModule_ProvideLobbyPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.lobby.LobbySubComponent;
import com.zalviren.carbon.dagger.controller.home.events.map.MapModule;
import com.zalviren.carbon.dagger.controller.home.events.map.MapModule_ProvideMapDetailToolbarPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.map.MapModule_ProvideMapListPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.map.MapModule_ProvideMapListToolbarPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.map.MapModule_ProvideRegionDetailToolbarPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.map.MapSubComponent;
import com.zalviren.carbon.dagger.controller.home.events.overview.EventOverviewModule;
import com.zalviren.carbon.dagger.controller.home.events.overview.EventOverviewModule_ProvideEventOverviewPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.overview.EventOverviewSubComponent;
import com.zalviren.carbon.dagger.controller.home.events.polling.PollingModule;
import com.zalviren.carbon.dagger.controller.home.events.polling.PollingModule_ProvidePollingToolbarPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.polling.PollingSubComponent;
import com.zalviren.carbon.dagger.controller.home.events.preview.EventsModule;
import com.zalviren.carbon.dagger.controller.home.events.preview.EventsModule_ProvideCommunityListFragmentPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.preview.EventsModule_ProvideEventsHomeToolbarPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.preview.EventsModule_ProvidePastEventListPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.preview.EventsModule_ProvideUpcomingEventListPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.preview.EventsSubComponent;
import com.zalviren.carbon.dagger.controller.home.events.qa.QAModule;
import com.zalviren.carbon.dagger.controller.home.events.qa.QAModule_ProvideQAListFragmentPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.qa.QASubComponent;
import com.zalviren.carbon.dagger.controller.home.events.search.SearchModule;
import com.zalviren.carbon.dagger.controller.home.events.search.SearchModule_ProvideAccessCodeDialogPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.search.SearchModule_ProvidePastSearchResultListPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.search.SearchModule_ProvideSearchPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.search.SearchModule_ProvideUpcomingSearchResultListPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.search.SearchSubComponent;
import com.zalviren.carbon.dagger.controller.home.events.videoroomlist.VideoRoomModule;
import com.zalviren.carbon.dagger.controller.home.events.videoroomlist.VideoRoomModule_ProvideVideoRoomListPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.videoroomlist.VideoRoomSubComponent;
import com.zalviren.carbon.dagger.controller.home.me.MeModule;
import com.zalviren.carbon.dagger.controller.home.me.MeModule_ProvideMeToolbarPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.me.MeSubComponent;
import com.zalviren.carbon.dagger.controller.home.me.account.AccountModule;
import com.zalviren.carbon.dagger.controller.home.me.account.AccountModule_ProvideAccountAddPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.me.account.AccountModule_ProvideAccountListPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.me.account.AccountModule_ProvideAccountUpdatePresenterFactory;
import com.zalviren.carbon.dagger.controller.home.me.account.AccountSubComponent;
import com.zalviren.carbon.dagger.controller.home.me.settings.SettingsModule;
import com.zalviren.carbon.dagger.controller.home.me.settings.SettingsModule_ProvideLegalPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.me.settings.SettingsModule_ProvideSettingsPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.me.settings.SettingsSubComponent;
import com.zalviren.carbon.dagger.controller.home.rating.RatingDetailSubComponent;
import com.zalviren.carbon.dagger.controller.home.rating.RatingModule;
import com.zalviren.carbon.dagger.controller.home.rating.RatingModule_ProvideRatingDetailFragmentPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.shake.ShakeModule;
import com.zalviren.carbon.dagger.controller.home.shake.ShakeModule_ProvideLocationPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.shake.ShakeModule_ProvideShakePresenterFactory;
import com.zalviren.carbon.dagger.controller.home.shake.ShakeModule_ProvideShakerResultPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.shake.ShakeSubComponent;
import com.zalviren.carbon.dagger.controller.home.user.ProfileDialogModule;
import com.zalviren.carbon.dagger.controller.home.user.ProfileDialogModule_ProvideProfileDialogPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.user.ProfileDialogSubComponent;
import com.zalviren.carbon.dagger.controller.home.videochat.VideoChatModule;
import com.zalviren.carbon.dagger.controller.home.videochat.VideoChatModule_ProvideOneOnOneVideoChatGridPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.videochat.VideoChatModule_ProvideOneOnOneVideoChatPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.videochat.VideoChatModule_ProvideVideoRoomParticipantListPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.videochat.VideoChatModule_ProvideVideoRoomVideoChatGridPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.videochat.VideoChatModule_ProvideVideoRoomVideoChatPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.videochat.VideoChatSubComponent;
import com.zalviren.carbon.dagger.controller.home.vodplayer.VodPlayerModule;
import com.zalviren.carbon.dagger.controller.home.vodplayer.VodPlayerModule_ProvidePlayerLanguageListPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.vodplayer.VodPlayerModule_ProvideVodPlayerActivityPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.vodplayer.VodPlayerModule_ProvideVodPlayerInteractorFactory;
import com.zalviren.carbon.dagger.controller.home.vodplayer.VodPlayerSubComponent;
import com.zalviren.carbon.dagger.controller.home.wall.WallListModule;
import com.zalviren.carbon.dagger.controller.home.wall.WallListModule_ProvideWallListPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.wall.WallListSubComponent;
import com.zalviren.carbon.dagger.controller.home.wall.create.PostCreateModule;
import com.zalviren.carbon.dagger.controller.home.wall.create.PostCreateModule_ProvidePostCreateToolbarPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.wall.create.PostCreateSubComponent;
import com.zalviren.carbon.dagger.controller.home.wall.detail.WallPostDetailModule;
import com.zalviren.carbon.dagger.controller.home.wall.detail.WallPostDetailModule_ProvideCommentListPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.wall.detail.WallPostDetailModule_ProvideLikerListPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.wall.detail.WallPostDetailModule_ProvideWallPostDetailPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.wall.detail.WallPostDetailSubComponent;
import com.zalviren.carbon.dagger.core.AppComponent;
import com.zalviren.carbon.provider.manager.realm.RealmInteractor;
import com.zalviren.carbon.provider.manager.realtimedatabase.RealTimeManager;
import com.zalviren.carbon.provider.manager.review.CarbonReviewManager;
import com.zalviren.carbon.provider.manager.session.SessionManager;
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;
import com.zalviren.carbon.provider.manager.vodplayer.VodPlayerInteractor;
import com.zalviren.carbon.provider.manager.webex.WebexAuthInteractor;
import com.zalviren.carbon.provider.network.CarbonNetworkManager;
import com.zalviren.carbon.provider.network.interactor.account.AccountInteractor;
import com.zalviren.carbon.provider.network.interactor.attendee.AttendeeInteractor;
import com.zalviren.carbon.provider.network.interactor.attendeeholder.AttendeeHolderInteractor;
import com.zalviren.carbon.provider.network.interactor.connection.ConnectionInteractor;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.provider.network.interactor.item.ItemInteractor;
import com.zalviren.carbon.provider.network.interactor.meeting.MeetingInteractor;
import com.zalviren.carbon.provider.network.interactor.session.SessionInteractor;
import com.zalviren.carbon.provider.network.interactor.shake.ShakeInteractor;
import com.zalviren.carbon.provider.network.interactor.user.UserInteractor;
import com.zalviren.carbon.provider.network.interactor.videochat.VideoChatInteractor;
import com.zalviren.carbon.provider.network.interactor.wall.WallInteractor;
import com.zalviren.carbon.view.amazon.AmazonPlayerActivity;
import com.zalviren.carbon.view.amazon.AmazonPlayerActivityPresenter;
import com.zalviren.carbon.view.amazon.AmazonPlayerActivity_MembersInjector;
import com.zalviren.carbon.view.amazon.settings.language.PlayerLanguageListFragment;
import com.zalviren.carbon.view.amazon.settings.language.PlayerLanguageListFragment_MembersInjector;
import com.zalviren.carbon.view.base.alttext.ImageAltTextToolbarFragment;
import com.zalviren.carbon.view.base.alttext.ImageAltTextToolbarFragment_MembersInjector;
import com.zalviren.carbon.view.event.groupchat.GroupChatPresenter;
import com.zalviren.carbon.view.event.groupchat.GroupChatToolbarFragment;
import com.zalviren.carbon.view.event.groupchat.GroupChatToolbarFragment_MembersInjector;
import com.zalviren.carbon.view.event.learnmore.LearnMoreToolbarFragment;
import com.zalviren.carbon.view.event.learnmore.LearnMoreToolbarFragment_MembersInjector;
import com.zalviren.carbon.view.event.polling.PollingListFragment;
import com.zalviren.carbon.view.event.polling.PollingListFragmentPresenter;
import com.zalviren.carbon.view.event.polling.PollingListFragment_MembersInjector;
import com.zalviren.carbon.view.event.qanda.QAListFragment;
import com.zalviren.carbon.view.event.qanda.QAListFragmentPresenter;
import com.zalviren.carbon.view.event.qanda.QAListFragment_MembersInjector;
import com.zalviren.carbon.view.home.HomeActivity;
import com.zalviren.carbon.view.home.HomeActivityPresenter;
import com.zalviren.carbon.view.home.HomeActivity_MembersInjector;
import com.zalviren.carbon.view.home.pages.chatkit.conversation.ConversationListToolbarFragment;
import com.zalviren.carbon.view.home.pages.chatkit.conversation.ConversationListToolbarFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.chatkit.conversation.ConversationListToolbarPresenter;
import com.zalviren.carbon.view.home.pages.chatkit.message.MessageListToolbarFragment;
import com.zalviren.carbon.view.home.pages.chatkit.message.MessageListToolbarFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.chatkit.message.MessageListToolbarPresenter;
import com.zalviren.carbon.view.home.pages.chatkit.message.addmemberlist.list.AddMemberListFragment;
import com.zalviren.carbon.view.home.pages.chatkit.message.addmemberlist.list.AddMemberListFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.chatkit.message.addmemberlist.list.AddMemberListPresenter;
import com.zalviren.carbon.view.home.pages.chatkit.message.detail.ConversationDetailFragment;
import com.zalviren.carbon.view.home.pages.chatkit.message.detail.ConversationDetailFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.chatkit.message.detail.ConversationDetailPresenter;
import com.zalviren.carbon.view.home.pages.chatkit.message.detail.members.MemberListFragment;
import com.zalviren.carbon.view.home.pages.chatkit.message.detail.members.MemberListFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.chatkit.message.detail.members.MemberListPresenter;
import com.zalviren.carbon.view.home.pages.chatkit.message.meeting.RequestMeetingFragment;
import com.zalviren.carbon.view.home.pages.chatkit.message.meeting.RequestMeetingFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.chatkit.message.meeting.RequestMeetingPresenter;
import com.zalviren.carbon.view.home.pages.connections.detail.ConnectionDetailPresenter;
import com.zalviren.carbon.view.home.pages.connections.detail.ConnectionDetailToolbarFragment;
import com.zalviren.carbon.view.home.pages.connections.detail.ConnectionDetailToolbarFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.connections.detail.accountlist.ProfileAccountListFragment;
import com.zalviren.carbon.view.home.pages.connections.detail.accountlist.ProfileAccountListFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.connections.detail.accountlist.ProfileAccountListPresenter;
import com.zalviren.carbon.view.home.pages.connections.detail.eventlist.TogetherEventListFragment;
import com.zalviren.carbon.view.home.pages.connections.detail.eventlist.TogetherEventListFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.connections.detail.eventlist.TogetherEventListPresenter;
import com.zalviren.carbon.view.home.pages.connections.detail.meeting.detail.MeetingDetailFragment;
import com.zalviren.carbon.view.home.pages.connections.detail.meeting.detail.MeetingDetailFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.connections.detail.meeting.detail.MeetingDetailPresenter;
import com.zalviren.carbon.view.home.pages.connections.detail.meeting.list.MeetingListFragment;
import com.zalviren.carbon.view.home.pages.connections.detail.meeting.list.MeetingListFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.connections.main.ConnectionsFragment;
import com.zalviren.carbon.view.home.pages.connections.main.ConnectionsFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.connections.main.ConnectionsPresenter;
import com.zalviren.carbon.view.home.pages.connections.requests.RequestListFragment;
import com.zalviren.carbon.view.home.pages.connections.requests.RequestListFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.connections.requests.RequestListPresenter;
import com.zalviren.carbon.view.home.pages.events.EventsHomeToolbarFragment;
import com.zalviren.carbon.view.home.pages.events.EventsHomeToolbarFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.EventsHomeToolbarPresenter;
import com.zalviren.carbon.view.home.pages.events.agenda.AgendaToolbarFragment;
import com.zalviren.carbon.view.home.pages.events.agenda.AgendaToolbarFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.agenda.AgendaToolbarPresenter;
import com.zalviren.carbon.view.home.pages.events.agenda.all.AgendaListFragment;
import com.zalviren.carbon.view.home.pages.events.agenda.all.AgendaListFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.agenda.all.AgendaListPresenter;
import com.zalviren.carbon.view.home.pages.events.agenda.my.MyAgendaListFragment;
import com.zalviren.carbon.view.home.pages.events.agenda.my.MyAgendaListFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.agenda.my.MyAgendaListPresenter;
import com.zalviren.carbon.view.home.pages.events.agendadetail.AgendaDetailToolbarFragment;
import com.zalviren.carbon.view.home.pages.events.agendadetail.AgendaDetailToolbarFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.agendadetail.AgendaDetailToolbarPresenter;
import com.zalviren.carbon.view.home.pages.events.agendadetail.detail.SessionDetailFragment;
import com.zalviren.carbon.view.home.pages.events.agendadetail.detail.SessionDetailFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.agendadetail.detail.SessionDetailPresenter;
import com.zalviren.carbon.view.home.pages.events.agendadetail.people.SessionParticipantsFragment;
import com.zalviren.carbon.view.home.pages.events.agendadetail.people.SessionParticipantsFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.agendadetail.people.SessionParticipantsPresenter;
import com.zalviren.carbon.view.home.pages.events.announcements.AnnouncementListFragment;
import com.zalviren.carbon.view.home.pages.events.announcements.AnnouncementListFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.announcements.AnnouncementListPresenter;
import com.zalviren.carbon.view.home.pages.events.announcements.AnnouncementsToolbarFragment;
import com.zalviren.carbon.view.home.pages.events.attendee.dialog.ProfileDialogFragment;
import com.zalviren.carbon.view.home.pages.events.attendee.dialog.ProfileDialogFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.attendee.dialog.ProfileDialogPresenter;
import com.zalviren.carbon.view.home.pages.events.attendeelist.AttendeeListFragment;
import com.zalviren.carbon.view.home.pages.events.attendeelist.AttendeeListFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.attendeelist.AttendeeListPresenter;
import com.zalviren.carbon.view.home.pages.events.attendeelist.base.BaseAttendeeListFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.banner.BannerPresenter;
import com.zalviren.carbon.view.home.pages.events.banner.BannersFragment;
import com.zalviren.carbon.view.home.pages.events.banner.BannersFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.calendar.day.DayAgendaFragment;
import com.zalviren.carbon.view.home.pages.events.calendar.day.DayAgendaFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.calendar.month.MonthAgendaFragment;
import com.zalviren.carbon.view.home.pages.events.calendar.month.MonthAgendaFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.calendar.now.HappeningNowFragment;
import com.zalviren.carbon.view.home.pages.events.calendar.now.HappeningNowFragmentPresenter;
import com.zalviren.carbon.view.home.pages.events.calendar.now.base.BaseHappeningNowFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.calendar.state.AgendaStateFragment;
import com.zalviren.carbon.view.home.pages.events.calendar.state.AgendaStateFragmentPresenter;
import com.zalviren.carbon.view.home.pages.events.calendar.state.AgendaStateFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.calendar.year.YearAgendaFragment;
import com.zalviren.carbon.view.home.pages.events.calendar.year.YearAgendaFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.components.ComponentsFragment;
import com.zalviren.carbon.view.home.pages.events.components.ComponentsFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.components.ComponentsPresenter;
import com.zalviren.carbon.view.home.pages.events.customcomponentlist.CustomComponentListFragment;
import com.zalviren.carbon.view.home.pages.events.customcomponentlist.CustomComponentListFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.customcomponentlist.CustomComponentListPresenter;
import com.zalviren.carbon.view.home.pages.events.customdetail.CustomDetailPresenter;
import com.zalviren.carbon.view.home.pages.events.customdetail.CustomDetailToolbarFragment;
import com.zalviren.carbon.view.home.pages.events.customdetail.CustomDetailToolbarFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.customdetail.itemlist.ItemListFragment;
import com.zalviren.carbon.view.home.pages.events.customdetail.itemlist.ItemListFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.customdetail.locationlist.LocationListFragment;
import com.zalviren.carbon.view.home.pages.events.customdetail.locationlist.LocationListFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.customdetail.property.PropertyListFragment;
import com.zalviren.carbon.view.home.pages.events.customdetail.property.PropertyListFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.customdetail.videoRoomList.LinkedVideoRoomListFragment;
import com.zalviren.carbon.view.home.pages.events.customdetail.videoRoomList.LinkedVideoRoomListFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.customdetail.videoRoomList.LinkedVideoRoomListPresenter;
import com.zalviren.carbon.view.home.pages.events.followus.FollowUsListFragment;
import com.zalviren.carbon.view.home.pages.events.followus.FollowUsListFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.followus.FollowUsListPresenter;
import com.zalviren.carbon.view.home.pages.events.followus.FollowUsToolbarFragment;
import com.zalviren.carbon.view.home.pages.events.landing.EventLandingFragment;
import com.zalviren.carbon.view.home.pages.events.landing.EventLandingFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.landing.EventLandingPresenter;
import com.zalviren.carbon.view.home.pages.events.landing.search.GlobalSearchToolbarFragment;
import com.zalviren.carbon.view.home.pages.events.landing.search.GlobalSearchToolbarFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.landing.search.GlobalSearchToolbarPresenter;
import com.zalviren.carbon.view.home.pages.events.list.community.CommunityListFragment;
import com.zalviren.carbon.view.home.pages.events.list.community.CommunityListFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.list.community.CommunityListPresenter;
import com.zalviren.carbon.view.home.pages.events.list.past.PastEventListFragment;
import com.zalviren.carbon.view.home.pages.events.list.past.PastEventListFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.list.past.PastEventListPresenter;
import com.zalviren.carbon.view.home.pages.events.list.upcoming.UpcomingEventListFragment;
import com.zalviren.carbon.view.home.pages.events.list.upcoming.UpcomingEventListFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.list.upcoming.UpcomingEventListPresenter;
import com.zalviren.carbon.view.home.pages.events.livestream.LiveStreamDetailToolbarFragment;
import com.zalviren.carbon.view.home.pages.events.livestream.LiveStreamDetailToolbarFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.livestream.LiveStreamDetailToolbarPresenter;
import com.zalviren.carbon.view.home.pages.events.lobby.LobbyToolbarFragment;
import com.zalviren.carbon.view.home.pages.events.lobby.LobbyToolbarFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.lobby.LobbyToolbarPresenter;
import com.zalviren.carbon.view.home.pages.events.lobby.module.agenda.LobbyAgendaFragment;
import com.zalviren.carbon.view.home.pages.events.lobby.module.agenda.LobbyAgendaFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.lobby.module.agenda.LobbyAgendaPresenter;
import com.zalviren.carbon.view.home.pages.events.lobby.module.countdown.LobbyCountdownFragment;
import com.zalviren.carbon.view.home.pages.events.lobby.module.countdown.LobbyCountdownFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.lobby.module.description.LobbyDescriptionFragment;
import com.zalviren.carbon.view.home.pages.events.lobby.module.description.LobbyDescriptionFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.lobby.module.happeningnow.LobbyHappeningNowFragment;
import com.zalviren.carbon.view.home.pages.events.lobby.module.happeningnow.LobbyHappeningNowFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.lobby.module.happeningnow.LobbyHappeningNowPresenter;
import com.zalviren.carbon.view.home.pages.events.lobby.module.image.LobbyImageFragment;
import com.zalviren.carbon.view.home.pages.events.lobby.module.image.LobbyImageFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.lobby.module.itemlist.base.BaseLobbyItemListFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.lobby.module.itemlist.carousel.CarouselLobbyItemListFragment;
import com.zalviren.carbon.view.home.pages.events.lobby.module.itemlist.carousel.CarouselLobbyItemListFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.lobby.module.itemlist.carousel.CarouselLobbyItemListPresenter;
import com.zalviren.carbon.view.home.pages.events.lobby.module.itemlist.grid.GridLobbyItemListFragment;
import com.zalviren.carbon.view.home.pages.events.lobby.module.itemlist.grid.GridLobbyItemListFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.lobby.module.itemlist.grid.GridLobbyItemListPresenter;
import com.zalviren.carbon.view.home.pages.events.lobby.module.livestreamlist.LobbyLiveStreamListFragment;
import com.zalviren.carbon.view.home.pages.events.lobby.module.livestreamlist.LobbyLiveStreamListFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.lobby.module.livestreamlist.LobbyLiveStreamListPresenter;
import com.zalviren.carbon.view.home.pages.events.map.mapdetail.MapDetailToolbarFragment;
import com.zalviren.carbon.view.home.pages.events.map.mapdetail.MapDetailToolbarFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.map.mapdetail.MapDetailToolbarPresenter;
import com.zalviren.carbon.view.home.pages.events.map.maplist.MapListFragment;
import com.zalviren.carbon.view.home.pages.events.map.maplist.MapListFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.map.maplist.MapListPresenter;
import com.zalviren.carbon.view.home.pages.events.map.maplist.MapListToolbarFragment;
import com.zalviren.carbon.view.home.pages.events.map.maplist.MapListToolbarFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.map.regiondetail.RegionDetailToolbarFragment;
import com.zalviren.carbon.view.home.pages.events.map.regiondetail.RegionDetailToolbarFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.map.regiondetail.RegionDetailToolbarPresenter;
import com.zalviren.carbon.view.home.pages.events.overview.EventOverviewFragment;
import com.zalviren.carbon.view.home.pages.events.overview.EventOverviewFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.overview.EventOverviewPresenter;
import com.zalviren.carbon.view.home.pages.events.qr.fragment.QrToolbarFragment;
import com.zalviren.carbon.view.home.pages.events.qr.fragment.QrToolbarFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.search.SearchFragment;
import com.zalviren.carbon.view.home.pages.events.search.SearchFragmentPresenter;
import com.zalviren.carbon.view.home.pages.events.search.SearchFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.search.accesscode.dialog.AccessCodeDialogFragment;
import com.zalviren.carbon.view.home.pages.events.search.accesscode.dialog.AccessCodeDialogFragmentPresenter;
import com.zalviren.carbon.view.home.pages.events.search.accesscode.dialog.AccessCodeDialogFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.search.past.SearchPastEventListFragment;
import com.zalviren.carbon.view.home.pages.events.search.past.SearchPastEventListFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.search.result.SearchResultPresenter;
import com.zalviren.carbon.view.home.pages.events.search.upcoming.SearchUpcomingEventListFragment;
import com.zalviren.carbon.view.home.pages.events.search.upcoming.SearchUpcomingEventListFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.session.SessionListFragment;
import com.zalviren.carbon.view.home.pages.events.session.SessionListFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.session.SessionListPresenter;
import com.zalviren.carbon.view.home.pages.events.session.base.BaseSessionListFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.videoroomlist.VideoRoomListFragment;
import com.zalviren.carbon.view.home.pages.events.videoroomlist.VideoRoomListFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.videoroomlist.VideoRoomListPresenter;
import com.zalviren.carbon.view.home.pages.events.wall.WallToolbarFragment;
import com.zalviren.carbon.view.home.pages.events.wall.comment.CommentListFragment;
import com.zalviren.carbon.view.home.pages.events.wall.comment.CommentListFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.wall.comment.CommentListPresenter;
import com.zalviren.carbon.view.home.pages.events.wall.create.PostCreateToolbarFragment;
import com.zalviren.carbon.view.home.pages.events.wall.create.PostCreateToolbarFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.wall.create.PostCreateToolbarPresenter;
import com.zalviren.carbon.view.home.pages.events.wall.detail.WallPostDetailPresenter;
import com.zalviren.carbon.view.home.pages.events.wall.detail.WallPostDetailToolbarFragment;
import com.zalviren.carbon.view.home.pages.events.wall.detail.WallPostDetailToolbarFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.wall.likerlist.LikerListFragment;
import com.zalviren.carbon.view.home.pages.events.wall.likerlist.LikerListFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.wall.likerlist.LikerListPresenter;
import com.zalviren.carbon.view.home.pages.events.wall.list.WallListFragment;
import com.zalviren.carbon.view.home.pages.events.wall.list.WallListFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.wall.list.WallListPresenter;
import com.zalviren.carbon.view.home.pages.events.whatsup.WhatsUpFragment;
import com.zalviren.carbon.view.home.pages.events.whatsup.WhatsUpFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.whatsup.WhatsUpPresenter;
import com.zalviren.carbon.view.home.pages.me.MeToolbarFragment;
import com.zalviren.carbon.view.home.pages.me.MeToolbarFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.me.MeToolbarPresenter;
import com.zalviren.carbon.view.home.pages.me.account.addaccount.AccountAddFragment;
import com.zalviren.carbon.view.home.pages.me.account.addaccount.AccountAddFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.me.account.addaccount.AccountAddPresenter;
import com.zalviren.carbon.view.home.pages.me.account.base.AccountListFragment;
import com.zalviren.carbon.view.home.pages.me.account.base.AccountListFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.me.account.base.AccountListPresenter;
import com.zalviren.carbon.view.home.pages.me.account.editaccount.EditAccountsFragment;
import com.zalviren.carbon.view.home.pages.me.account.updateaccount.AccountUpdateFragment;
import com.zalviren.carbon.view.home.pages.me.account.updateaccount.AccountUpdateFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.me.account.updateaccount.AccountUpdatePresenter;
import com.zalviren.carbon.view.home.pages.me.settings.SettingsFragment;
import com.zalviren.carbon.view.home.pages.me.settings.SettingsFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.me.settings.SettingsPresenter;
import com.zalviren.carbon.view.home.pages.me.settings.legal.LegalFragment;
import com.zalviren.carbon.view.home.pages.me.settings.legal.LegalFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.me.settings.legal.LegalPresenter;
import com.zalviren.carbon.view.home.pages.shake.ShakeFragment;
import com.zalviren.carbon.view.home.pages.shake.ShakeFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.shake.list.ShakerResultFragment;
import com.zalviren.carbon.view.home.pages.shake.list.ShakerResultFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.shake.list.ShakerResultPresenter;
import com.zalviren.carbon.view.home.pages.shake.location.LocationFragment;
import com.zalviren.carbon.view.home.pages.shake.location.LocationFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.shake.location.LocationPresenter;
import com.zalviren.carbon.view.rating.RatingDetailFragment;
import com.zalviren.carbon.view.rating.RatingDetailFragmentPresenter;
import com.zalviren.carbon.view.rating.RatingDetailFragment_MembersInjector;
import com.zalviren.carbon.view.videochat.oneonone.OneOnOneVideoChatFragment;
import com.zalviren.carbon.view.videochat.oneonone.OneOnOneVideoChatFragment_MembersInjector;
import com.zalviren.carbon.view.videochat.oneonone.OneOnOneVideoChatPresenter;
import com.zalviren.carbon.view.videochat.oneonone.grid.OneOnOneVideoChatGridFragment;
import com.zalviren.carbon.view.videochat.oneonone.grid.OneOnOneVideoChatGridFragment_MembersInjector;
import com.zalviren.carbon.view.videochat.oneonone.grid.OneOnOneVideoChatGridPresenter;
import com.zalviren.carbon.view.videochat.videoroom.VideoRoomVideoChatFragment;
import com.zalviren.carbon.view.videochat.videoroom.VideoRoomVideoChatFragment_MembersInjector;
import com.zalviren.carbon.view.videochat.videoroom.VideoRoomVideoChatPresenter;
import com.zalviren.carbon.view.videochat.videoroom.grid.VideoRoomVideoChatGridFragment;
import com.zalviren.carbon.view.videochat.videoroom.grid.VideoRoomVideoChatGridFragment_MembersInjector;
import com.zalviren.carbon.view.videochat.videoroom.grid.VideoRoomVideoChatGridPresenter;
import com.zalviren.carbon.view.videochat.videoroom.participants.VideoRoomParticipantListFragment;
import com.zalviren.carbon.view.videochat.videoroom.participants.VideoRoomParticipantListFragment_MembersInjector;
import com.zalviren.carbon.view.videochat.videoroom.participants.VideoRoomParticipantListPresenter;
import com.zalviren.carbon.view.vod.VodPlayerActivity;
import com.zalviren.carbon.view.vod.VodPlayerActivityPresenter;
import com.zalviren.carbon.view.vod.VodPlayerActivity_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import io.reactivex.rxjava3.core.Single;

import javax.inject.Provider;

/**
 * Holder for the builder and the implementation classes. It has no instances of its own, and its
 * private constructor keeps it that way, so builder() is the only entry point into this graph.
 */
public final class DaggerHomeControllerComponent {
  private DaggerHomeControllerComponent() {
  }

  /**
   * Each call returns a new, empty builder. Builders share nothing, so two builds give two
   * independent graphs, each with its own cached interactors.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects the two inputs of the root component. appComponent must be set before build(); the
   * module may be left out, and a default is then created.
   */
  public static final class Builder {
    /**
     * Stays null unless module() is called; build() replaces null with a default instance before
     * it constructs the component.
     */
    private HomeControllerModule homeControllerModule;

    /**
     * Required input. build() throws if this is still null, so every component built here has a
     * non-null AppComponent to read app-level services from.
     */
    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Rejects null at once with a NullPointerException from Preconditions.checkNotNull, instead of
     * letting build() fail later with a less specific error. Calling it twice keeps the last
     * value.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Produces the root component. A missing module is tolerated; a missing AppComponent is not.
     */
    public HomeControllerComponent build() {
      // Fallback when module() was never called: a new HomeControllerModule built with its
      // no-argument constructor. The default is stored in the field, so a second build() on the
      // same builder reuses that same default module instead of creating another.
      if (homeControllerModule == null) {
        this.homeControllerModule = new HomeControllerModule();
      }
      // Throws IllegalStateException naming AppComponent when appComponent() was never called. For
      // example, builder().build() fails here, while builder().appComponent(app).build() passes
      // this check and uses a default module.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      // Every call constructs a new implementation. Two build() calls on one builder therefore
      // give two graphs whose DoubleCheck providers cache separate interactor instances, even
      // though they share the same module and AppComponent objects.
      return new HomeControllerComponentImpl(homeControllerModule, appComponent);
    }

    /**
     * Optional replacement for the default module. Null is rejected immediately with
     * NullPointerException, so the field is either unset or holds a real module.
     */
    public Builder module(HomeControllerModule module) {
      this.homeControllerModule = Preconditions.checkNotNull(module);
      return this;
    }
  }

  /**
   * Root of the graph. It holds the module and the AppComponent, owns the cached interactor
   * providers, and creates every top-level subcomponent. Child implementations read its fields
   * directly, such as provideEventInteractorProvider.get() and appComponent, rather than going
   * through the HomeControllerComponent interface.
   */
  private static final class HomeControllerComponentImpl implements HomeControllerComponent {
    /**
     * Kept for the calls that are not cached, presenter() and shakeInteractor(), which pass it to
     * the module's provider methods each time they run.
     */
    private final HomeControllerModule homeControllerModule;

    /**
     * Source of app-level services such as telemetry, URI opening, Firestore and the review
     * manager. This class and many child implementations read it directly, and each read is
     * checked for null.
     */
    private final AppComponent appComponent;

    /**
     * Self-reference passed to each subcomponent constructor, so that children can read this
     * component's providers and its appComponent field.
     */
    private final HomeControllerComponentImpl homeControllerComponentImpl = this;

    /**
     * This field and the other providers that wrap an AppComponent accessor add no caching. Each
     * get() calls the accessor again and passes on whatever the AppComponent returns.
     */
    private Provider<SessionManager> sessionManagerProvider;

    private Provider<RealmInteractor> realmInteractorProvider;

    /**
     * The network entry point. Every interactor factory in initialize() receives this provider,
     * and each get() fetches the Single from AppComponent again.
     */
    private Provider<Single<CarbonNetworkManager>> singleProvider;

    /**
     * Cached for the life of this component by its DoubleCheck wrapper. The event, meeting and
     * connection interactors and shakeInteractor() all receive this same RealTimeManager.
     */
    private Provider<RealTimeManager> provideRealTimeManagerProvider;

    private Provider<CarbonReviewManager> carbonReviewManagerProvider;

    private Provider<CarbonTelemetryListener> carbonTelemetryListenerProvider;

    /**
     * Adapter over the AppComponent accessor. The event and session interactor factories consume
     * it.
     */
    private Provider<AttendeeHolderInteractor> attendeeHolderInteractorProvider;

    /**
     * Cached event interactor. The home presenter and presenters in many of the subcomponents read
     * it, so within one root component they all see the same EventInteractor.
     */
    private Provider<EventInteractor> provideEventInteractorProvider;

    /**
     * Adapter used only by the user interactor factory; the settings presenter reads the Webex
     * interactor from AppComponent directly instead.
     */
    private Provider<WebexAuthInteractor> webexAuthInteractorProvider;

    /**
     * This field and the interactor providers below are wrapped in DoubleCheck. Each one builds
     * its interactor on the first get() and returns that same instance on every later get(), for
     * the life of this component.
     */
    private Provider<UserInteractor> provideUserInteractorProvider;

    /**
     * Cached meeting interactor. The connection interactor is built from this provider as well, so
     * connections and the presenters that use meetings directly share one MeetingInteractor.
     */
    private Provider<MeetingInteractor> provideMeetingInteractorProvider;

    /**
     * Cached connection interactor, shared by the home, chat, connections, shake, attendee, wall
     * and search presenters built in this graph.
     */
    private Provider<ConnectionInteractor> provideConnectionInteractorProvider;

    /**
     * Cached account interactor. The Me toolbar, account screens and the profile account list all
     * draw their AccountInteractor from here.
     */
    private Provider<AccountInteractor> provideAccountInteractorProvider;

    /**
     * Cached wall interactor, used by the wall list, post creation and post detail presenters.
     */
    private Provider<WallInteractor> provideWallInteractorProvider;

    /**
     * Cached item interactor, read by the rating and custom item detail presenters.
     */
    private Provider<ItemInteractor> provideItemInteractorProvider;

    /**
     * Cached session interactor, used by agenda, lobby, rating, search and session detail
     * presenters.
     */
    private Provider<SessionInteractor> provideSessionInteractorProvider;

    /**
     * Cached attendee interactor, used by attendee lists, chat member lists, group chat, wall and
     * search presenters.
     */
    private Provider<AttendeeInteractor> provideAttendeeInteractorProvider;

    /**
     * Cached video chat interactor, shared by the video chat, chat, video room and linked video
     * room presenters.
     */
    private Provider<VideoChatInteractor> provideVideoChatInteractorProvider;

    /**
     * Stores both inputs before initialize() runs. The providers take the parameters directly,
     * while the stored fields serve presenter(), shakeInteractor() and the child implementations.
     */
    private HomeControllerComponentImpl(HomeControllerModule homeControllerModuleParam,
        AppComponent appComponentParam) {
      this.homeControllerModule = homeControllerModuleParam;
      this.appComponent = appComponentParam;
      // Runs after the fields are set. Nothing it creates builds an interactor yet, because each
      // DoubleCheck wrapper defers its factory until the first get().
      initialize(homeControllerModuleParam, appComponentParam);
    }

    /**
     * Wires all providers once. Order matters here: a factory's create() receives the provider
     * objects as they are at that moment, so each provider must be assigned before any factory
     * that takes it. Moving the meeting line below the connection line, for example, would pass
     * null to the connection factory.
     */
    private void initialize(final HomeControllerModule homeControllerModuleParam,
        final AppComponent appComponentParam) {
      // The adapters over AppComponent come first, because several cached factories below take
      // them as inputs.
      this.sessionManagerProvider = new SessionManagerProvider(appComponentParam);
      this.realmInteractorProvider = new RealmInteractorProvider(appComponentParam);
      this.singleProvider = new CarbonNetworkManagerSingleProvider(appComponentParam);
      // Built from the module alone and cached, so the event, meeting and connection interactors
      // and shakeInteractor() share one RealTimeManager instead of each making its own.
      this.provideRealTimeManagerProvider = DoubleCheck.provider(HomeControllerModule_ProvideRealTimeManagerFactory.create(homeControllerModuleParam));
      this.carbonReviewManagerProvider = new CarbonReviewManagerProvider(appComponentParam);
      this.carbonTelemetryListenerProvider = new CarbonTelemetryListenerProvider(appComponentParam);
      // Assigned before the event interactor factory on the next line, which takes it, as does the
      // session interactor factory further down.
      this.attendeeHolderInteractorProvider = new AttendeeHolderInteractorProvider(appComponentParam);
      // Takes seven provider inputs. DoubleCheck.provider runs the factory once, on the first
      // get(). For example, HomeActivity's presenter and a later WhatsUp presenter in the same
      // graph receive the same EventInteractor.
      this.provideEventInteractorProvider = DoubleCheck.provider(HomeControllerModule_ProvideEventInteractorFactory.create(homeControllerModuleParam, sessionManagerProvider, realmInteractorProvider, singleProvider, provideRealTimeManagerProvider, carbonReviewManagerProvider, carbonTelemetryListenerProvider, attendeeHolderInteractorProvider));
      // Assigned just before its only consumer, the user interactor factory on the next line.
      this.webexAuthInteractorProvider = new WebexAuthInteractorProvider(appComponentParam);
      // Cached user interactor, read by the home, Me toolbar, legal and settings presenters.
      this.provideUserInteractorProvider = DoubleCheck.provider(HomeControllerModule_ProvideUserInteractorFactory.create(homeControllerModuleParam, sessionManagerProvider, realmInteractorProvider, singleProvider, carbonTelemetryListenerProvider, webexAuthInteractorProvider));
      // Must be assigned before the connection interactor below, which takes this provider as an
      // input.
      this.provideMeetingInteractorProvider = DoubleCheck.provider(HomeControllerModule_ProvideMeetingInteractorFactory.create(homeControllerModuleParam, singleProvider, provideRealTimeManagerProvider));
      // Depends on the cached meeting provider and the shared RealTimeManager, so the connection
      // interactor and any presenter that asks for the meeting interactor end up with the same
      // MeetingInteractor.
      this.provideConnectionInteractorProvider = DoubleCheck.provider(HomeControllerModule_ProvideConnectionInteractorFactory.create(homeControllerModuleParam, singleProvider, provideMeetingInteractorProvider, provideRealTimeManagerProvider));
      // Takes the session manager, Realm and network inputs. Like the others, it is built once on
      // its first get().
      this.provideAccountInteractorProvider = DoubleCheck.provider(HomeControllerModule_ProvideAccountInteractorFactory.create(homeControllerModuleParam, sessionManagerProvider, realmInteractorProvider, singleProvider));
      // The wall, item, attendee and video chat interactors need only the network provider, so
      // their relative order among themselves does not matter.
      this.provideWallInteractorProvider = DoubleCheck.provider(HomeControllerModule_ProvideWallInteractorFactory.create(homeControllerModuleParam, singleProvider));
      this.provideItemInteractorProvider = DoubleCheck.provider(HomeControllerModule_ProvideItemInteractorFactory.create(homeControllerModuleParam, singleProvider));
      // The session interactor also takes the attendee holder adapter, which was assigned near the
      // top of this method.
      this.provideSessionInteractorProvider = DoubleCheck.provider(HomeControllerModule_ProvideSessionInteractorFactory.create(homeControllerModuleParam, singleProvider, attendeeHolderInteractorProvider));
      this.provideAttendeeInteractorProvider = DoubleCheck.provider(HomeControllerModule_ProvideAttendeeInteractorFactory.create(homeControllerModuleParam, singleProvider));
      // Last provider assigned. No later line depends on it, so it can safely stay at the end.
      this.provideVideoChatInteractorProvider = DoubleCheck.provider(HomeControllerModule_ProvideVideoChatInteractorFactory.create(homeControllerModuleParam, singleProvider));
    }

    /**
     * Sets the activity's four injected members. Each AppComponent value goes through
     * checkNotNullFromComponent, which throws NullPointerException if the accessor returns null,
     * so a missing app-level service fails at injection time rather than on first use.
     */
    private HomeActivity injectHomeActivity(HomeActivity instance) {
      // The presenter is built fresh on every injection. Reinjecting the activity replaces its
      // presenter, although the interactors inside stay the shared cached ones.
      HomeActivity_MembersInjector.injectPresenter(instance, presenter());
      HomeActivity_MembersInjector.injectUriProvider(instance, Preconditions.checkNotNullFromComponent(appComponent.openUriProvider()));
      HomeActivity_MembersInjector.injectReviewManager(instance, Preconditions.checkNotNullFromComponent(appComponent.carbonReviewManager()));
      HomeActivity_MembersInjector.injectTelemetryListener(instance, Preconditions.checkNotNullFromComponent(appComponent.telemetryListener()));
      return instance;
    }

    /**
     * Calls the module's provider method on each call, and nothing here caches the result. The
     * event, user and connection interactors come from the cached providers and are therefore
     * shared, while Firestore, the review manager, the session manager and telemetry are read from
     * AppComponent each time.
     */
    private HomeActivityPresenter presenter() {
      return HomeControllerModule_ProvideHomeActivityPresenterFactory.provideHomeActivityPresenter(homeControllerModule, provideEventInteractorProvider.get(), provideUserInteractorProvider.get(), provideConnectionInteractorProvider.get(), Preconditions.checkNotNullFromComponent(appComponent.firestoreInteractor()), Preconditions.checkNotNullFromComponent(appComponent.carbonReviewManager()), Preconditions.checkNotNullFromComponent(appComponent.sessionManager()), Preconditions.checkNotNullFromComponent(appComponent.telemetryListener()));
    }

    /**
     * Not cached, unlike the interactor fields. Each call runs the module method again with the
     * cached event interactor and RealTimeManager. ShakeSubComponentImpl calls it each time it
     * builds a LocationPresenter.
     */
    public ShakeInteractor shakeInteractor() {
      return HomeControllerModule_ProvideShakeInteractorFactory.provideShakeInteractor(homeControllerModule, provideEventInteractorProvider.get(), provideRealTimeManagerProvider.get());
    }

    /**
     * The subcomponent factories share one pattern: a null module is rejected with
     * NullPointerException, and each call returns a new child that holds this root so it can reach
     * the cached providers. This one creates the events child, which can in turn create overview
     * and search children.
     */
    @Override
    public EventsSubComponent events(EventsModule module) {
      Preconditions.checkNotNull(module);
      return new EventsSubComponentImpl(homeControllerComponentImpl, module);
    }

    /**
     * Creates the Amazon player child. Its activity presenter shares this root's cached event
     * interactor.
     */
    @Override
    public AmazonPlayerSubComponent amazonPlayer(AmazonPlayerModule module) {
      Preconditions.checkNotNull(module);
      return new AmazonPlayerSubComponentImpl(homeControllerComponentImpl, module);
    }

    /**
     * Creates the rating child, whose presenter draws on the session and item interactors cached
     * here.
     */
    @Override
    public RatingDetailSubComponent rating(RatingModule module) {
      Preconditions.checkNotNull(module);
      return new RatingDetailSubComponentImpl(homeControllerComponentImpl, module);
    }

    /**
     * Creates the connections child. It can create connection detail children that keep a
     * reference to both this root and that child.
     */
    @Override
    public ConnectionsSubComponent connections(ConnectionsModule module) {
      Preconditions.checkNotNull(module);
      return new ConnectionsSubComponentImpl(homeControllerComponentImpl, module);
    }

    /**
     * Creates the video chat child. All five of its presenters use the VideoChatInteractor cached
     * here.
     */
    @Override
    public VideoChatSubComponent videoChat(VideoChatModule module) {
      Preconditions.checkNotNull(module);
      return new VideoChatSubComponentImpl(homeControllerComponentImpl, module);
    }

    /**
     * Returns the cached instance, so callers outside the graph get the same EventInteractor that
     * the presenters receive. The first call to it builds the interactor if no presenter has yet.
     */
    @Override
    public EventInteractor eventInteractor() {
      return provideEventInteractorProvider.get();
    }

    /**
     * Creates the Me child, which in turn creates the settings and account children.
     */
    @Override
    public MeSubComponent me(MeModule module) {
      Preconditions.checkNotNull(module);
      return new MeSubComponentImpl(homeControllerComponentImpl, module);
    }

    /**
     * Creates the VOD player child. Its player interactor is built per injection, not cached here.
     */
    @Override
    public VodPlayerSubComponent vodPlayer(VodPlayerModule module) {
      Preconditions.checkNotNull(module);
      return new VodPlayerSubComponentImpl(homeControllerComponentImpl, module);
    }

    /**
     * Fills the activity's members; see injectHomeActivity for the order and the null checks.
     */
    @Override
    public void inject(HomeActivity activity) {
      injectHomeActivity(activity);
    }

    /**
     * Creates the shake child. Its location presenter calls back into shakeInteractor() on this
     * root.
     */
    @Override
    public ShakeSubComponent shake(ShakeModule module) {
      Preconditions.checkNotNull(module);
      return new ShakeSubComponentImpl(homeControllerComponentImpl, module);
    }

    /**
     * Creates the profile dialog child, whose presenter uses the cached event interactor.
     */
    @Override
    public ProfileDialogSubComponent profile(ProfileDialogModule module) {
      Preconditions.checkNotNull(module);
      return new ProfileDialogSubComponentImpl(homeControllerComponentImpl, module);
    }

    /**
     * Creates the alt-text child. It needs nothing from this root beyond the reference it is
     * given.
     */
    @Override
    public ImageAltTextSubComponent imageAltText(ImageAltTextModule module) {
      Preconditions.checkNotNull(module);
      return new ImageAltTextSubComponentImpl(homeControllerComponentImpl, module);
    }

    /**
     * Creates the event landing child, the parent of the agenda, lobby, map, wall and other
     * event-level subcomponents. Each of those receives both this root and that child.
     */
    @Override
    public EventLandingSubComponent eventLanding(EventLandingModule module) {
      Preconditions.checkNotNull(module);
      return new EventLandingSubComponentImpl(homeControllerComponentImpl, module);
    }

    /**
     * Creates the chat child, whose presenters combine Firestore from AppComponent with the cached
     * connection, meeting and video chat interactors.
     */
    @Override
    public ChatSubComponent chat(ChatModule module) {
      Preconditions.checkNotNull(module);
      return new ChatSubComponentImpl(homeControllerComponentImpl, module);
    }

    /**
     * The adapter classes below share one shape. Each holds the AppComponent and calls one of its
     * accessors on every get(), throwing NullPointerException through checkNotNullFromComponent
     * when that accessor returns null.
     */
    private static final class WebexAuthInteractorProvider implements Provider<WebexAuthInteractor> {
      private final AppComponent appComponent;

      WebexAuthInteractorProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      /**
       * Delegates on every call without caching; the user interactor factory decides how often it
       * calls this.
       */
      @Override
      public WebexAuthInteractor get() {
        return Preconditions.checkNotNullFromComponent(appComponent.webexAuthInteractor());
      }
    }

    /**
     * Consumed by the event and session interactor factories in initialize().
     */
    private static final class AttendeeHolderInteractorProvider implements Provider<AttendeeHolderInteractor> {
      private final AppComponent appComponent;

      AttendeeHolderInteractorProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public AttendeeHolderInteractor get() {
        return Preconditions.checkNotNullFromComponent(appComponent.attendeeHolderInteractor());
      }
    }

    /**
     * Consumed by the event and user interactor factories. Many inject methods also read telemetry
     * straight from AppComponent rather than through this adapter.
     */
    private static final class CarbonTelemetryListenerProvider implements Provider<CarbonTelemetryListener> {
      private final AppComponent appComponent;

      CarbonTelemetryListenerProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public CarbonTelemetryListener get() {
        return Preconditions.checkNotNullFromComponent(appComponent.telemetryListener());
      }
    }

    /**
     * Consumed only by the event interactor factory. Presenters and views that need the review
     * manager read it from AppComponent directly.
     */
    private static final class CarbonReviewManagerProvider implements Provider<CarbonReviewManager> {
      private final AppComponent appComponent;

      CarbonReviewManagerProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public CarbonReviewManager get() {
        return Preconditions.checkNotNullFromComponent(appComponent.carbonReviewManager());
      }
    }

    /**
     * Supplies the network Single to every interactor factory in initialize(). The VOD player
     * interactor reads the same accessor from AppComponent directly instead of through this
     * adapter.
     */
    private static final class CarbonNetworkManagerSingleProvider implements Provider<Single<CarbonNetworkManager>> {
      private final AppComponent appComponent;

      CarbonNetworkManagerSingleProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public Single<CarbonNetworkManager> get() {
        return Preconditions.checkNotNullFromComponent(appComponent.networkManagerSingle());
      }
    }

    /**
     * Consumed by the event, user and account interactor factories.
     */
    private static final class RealmInteractorProvider implements Provider<RealmInteractor> {
      private final AppComponent appComponent;

      RealmInteractorProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public RealmInteractor get() {
        return Preconditions.checkNotNullFromComponent(appComponent.realmInteractor());
      }
    }

    /**
     * Consumed by the event, user and account interactor factories. HomeActivityPresenter and
     * SettingsPresenter read the session manager from AppComponent directly.
     */
    private static final class SessionManagerProvider implements Provider<SessionManager> {
      private final AppComponent appComponent;

      SessionManagerProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public SessionManager get() {
        return Preconditions.checkNotNullFromComponent(appComponent.sessionManager());
      }
    }
  }

  /**
   * The smallest child: one fragment, whose presenter comes from the module alone, with no
   * interactor from the root.
   */
  private static final class ImageAltTextSubComponentImpl implements ImageAltTextSubComponent {
    private final ImageAltTextSubComponentImpl imageAltTextSubComponentImpl = this;

    private final HomeControllerComponentImpl homeControllerComponentImpl;

    private final ImageAltTextModule imageAltTextModule;

    private ImageAltTextSubComponentImpl(
        HomeControllerComponentImpl homeControllerComponentImplParam,
        ImageAltTextModule imageAltTextModuleParam) {
      this.homeControllerComponentImpl = homeControllerComponentImplParam;
      this.imageAltTextModule = imageAltTextModuleParam;
    }

    /**
     * Builds a new presenter from the module each time a fragment is injected.
     */
    private ImageAltTextToolbarFragment injectImageAltTextToolbarFragment(
        ImageAltTextToolbarFragment instance) {
      ImageAltTextToolbarFragment_MembersInjector.injectPresenter(instance, ImageAltTextModule_ProvideImageAltTextPresenterFactory.provideImageAltTextPresenter(imageAltTextModule));
      return instance;
    }

    @Override
    public void inject(ImageAltTextToolbarFragment fragment) {
      injectImageAltTextToolbarFragment(fragment);
    }
  }

  /**
   * Injects the profile dialog with a presenter over the root's cached event interactor and with
   * the app telemetry listener.
   */
  private static final class ProfileDialogSubComponentImpl implements ProfileDialogSubComponent {
    private final ProfileDialogSubComponentImpl profileDialogSubComponentImpl = this;

    private final HomeControllerComponentImpl homeControllerComponentImpl;

    private final ProfileDialogModule profileDialogModule;

    private ProfileDialogSubComponentImpl(
        HomeControllerComponentImpl homeControllerComponentImplParam,
        ProfileDialogModule profileDialogModuleParam) {
      this.homeControllerComponentImpl = homeControllerComponentImplParam;
      this.profileDialogModule = profileDialogModuleParam;
    }

    /**
     * Two members are set, the presenter and then telemetry. A null telemetry listener from
     * AppComponent throws here, after the presenter has already been assigned.
     */
    private ProfileDialogFragment injectProfileDialogFragment(ProfileDialogFragment instance) {
      ProfileDialogFragment_MembersInjector.injectPresenter(instance, profileDialogPresenter());
      ProfileDialogFragment_MembersInjector.injectTelemetryListener(instance, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.telemetryListener()));
      return instance;
    }

    /**
     * New presenter on each call, built from the module and the shared event interactor.
     */
    private ProfileDialogPresenter profileDialogPresenter() {
      return ProfileDialogModule_ProvideProfileDialogPresenterFactory.provideProfileDialogPresenter(profileDialogModule, homeControllerComponentImpl.provideEventInteractorProvider.get());
    }

    @Override
    public void inject(ProfileDialogFragment fragment) {
      injectProfileDialogFragment(fragment);
    }
  }

  /**
   * Builds presenters for one-on-one and video room calls. All five share the root's cached
   * VideoChatInteractor. The two grid presenters also get the app's Gson, and the two call
   * presenters get the Firestore interactor.
   */
  private static final class VideoChatSubComponentImpl implements VideoChatSubComponent {
    private final VideoChatSubComponentImpl videoChatSubComponentImpl = this;

    private final HomeControllerComponentImpl homeControllerComponentImpl;

    private final VideoChatModule videoChatModule;

    private VideoChatSubComponentImpl(HomeControllerComponentImpl homeControllerComponentImplParam,
        VideoChatModule videoChatModuleParam) {
      this.homeControllerComponentImpl = homeControllerComponentImplParam;
      this.videoChatModule = videoChatModuleParam;
    }

    /**
     * One-on-one call screen: only its presenter is injected.
     */
    private OneOnOneVideoChatFragment injectOneOnOneVideoChatFragment(
        OneOnOneVideoChatFragment instance) {
      OneOnOneVideoChatFragment_MembersInjector.injectPresenter(instance, oneOnOneVideoChatPresenter());
      return instance;
    }

    private OneOnOneVideoChatGridFragment injectOneOnOneVideoChatGridFragment(
        OneOnOneVideoChatGridFragment instance) {
      OneOnOneVideoChatGridFragment_MembersInjector.injectPresenter(instance, oneOnOneVideoChatGridPresenter());
      return instance;
    }

    /**
     * The base-class member is set first. BaseAttendeeListFragment_MembersInjector accepts this
     * fragment, so it is a subtype of that base, and the base's telemetry listener is set before
     * the subclass presenter.
     */
    private VideoRoomParticipantListFragment injectVideoRoomParticipantListFragment(
        VideoRoomParticipantListFragment instance) {
      BaseAttendeeListFragment_MembersInjector.injectTelemetryListener(instance, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.telemetryListener()));
      VideoRoomParticipantListFragment_MembersInjector.injectPresenter(instance, videoRoomParticipantListPresenter());
      return instance;
    }

    private VideoRoomVideoChatFragment injectVideoRoomVideoChatFragment(
        VideoRoomVideoChatFragment instance) {
      VideoRoomVideoChatFragment_MembersInjector.injectPresenter(instance, videoRoomVideoChatPresenter());
      return instance;
    }

    private VideoRoomVideoChatGridFragment injectVideoRoomVideoChatGridFragment(
        VideoRoomVideoChatGridFragment instance) {
      VideoRoomVideoChatGridFragment_MembersInjector.injectPresenter(instance, videoRoomVideoChatGridPresenter());
      return instance;
    }

    /**
     * Built from Gson and the cached video chat interactor; nothing else from the root is needed.
     */
    private OneOnOneVideoChatGridPresenter oneOnOneVideoChatGridPresenter() {
      return VideoChatModule_ProvideOneOnOneVideoChatGridPresenterFactory.provideOneOnOneVideoChatGridPresenter(videoChatModule, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.gson()), homeControllerComponentImpl.provideVideoChatInteractorProvider.get());
    }

    /**
     * Firestore comes from AppComponent and is null-checked; the video chat interactor is the
     * cached root instance.
     */
    private OneOnOneVideoChatPresenter oneOnOneVideoChatPresenter() {
      return VideoChatModule_ProvideOneOnOneVideoChatPresenterFactory.provideOneOnOneVideoChatPresenter(videoChatModule, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.firestoreInteractor()), homeControllerComponentImpl.provideVideoChatInteractorProvider.get());
    }

    /**
     * The widest presenter in this child: four cached interactors from the root (event, attendee,
     * connection, video chat) plus Firestore from AppComponent.
     */
    private VideoRoomParticipantListPresenter videoRoomParticipantListPresenter() {
      return VideoChatModule_ProvideVideoRoomParticipantListPresenterFactory.provideVideoRoomParticipantListPresenter(videoChatModule, homeControllerComponentImpl.provideEventInteractorProvider.get(), homeControllerComponentImpl.provideAttendeeInteractorProvider.get(), homeControllerComponentImpl.provideConnectionInteractorProvider.get(), homeControllerComponentImpl.provideVideoChatInteractorProvider.get(), Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.firestoreInteractor()));
    }

    /**
     * Same inputs as the one-on-one grid presenter but built by the video room factory, so the two
     * grids differ only in what their modules construct.
     */
    private VideoRoomVideoChatGridPresenter videoRoomVideoChatGridPresenter() {
      return VideoChatModule_ProvideVideoRoomVideoChatGridPresenterFactory.provideVideoRoomVideoChatGridPresenter(videoChatModule, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.gson()), homeControllerComponentImpl.provideVideoChatInteractorProvider.get());
    }

    /**
     * The video room call presenter adds the cached event interactor to the Firestore and video
     * chat inputs that the one-on-one call presenter uses.
     */
    private VideoRoomVideoChatPresenter videoRoomVideoChatPresenter() {
      return VideoChatModule_ProvideVideoRoomVideoChatPresenterFactory.provideVideoRoomVideoChatPresenter(videoChatModule, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.firestoreInteractor()), homeControllerComponentImpl.provideVideoChatInteractorProvider.get(), homeControllerComponentImpl.provideEventInteractorProvider.get());
    }

    /**
     * The inject overrides below only delegate, and each builds a fresh presenter through its
     * injectX method.
     */
    @Override
    public void inject(VideoRoomVideoChatGridFragment fragment) {
      injectVideoRoomVideoChatGridFragment(fragment);
    }

    @Override
    public void inject(VideoRoomParticipantListFragment fragment) {
      injectVideoRoomParticipantListFragment(fragment);
    }

    @Override
    public void inject(OneOnOneVideoChatFragment fragment) {
      injectOneOnOneVideoChatFragment(fragment);
    }

    @Override
    public void inject(VideoRoomVideoChatFragment fragment) {
      injectVideoRoomVideoChatFragment(fragment);
    }

    @Override
    public void inject(OneOnOneVideoChatGridFragment fragment) {
      injectOneOnOneVideoChatGridFragment(fragment);
    }
  }

  /**
   * Injects the VOD player activity and its language list fragment. Unlike the root's interactors,
   * the VodPlayerInteractor here is built per injection from the module and the network Single.
   */
  private static final class VodPlayerSubComponentImpl implements VodPlayerSubComponent {
    private final VodPlayerSubComponentImpl vodPlayerSubComponentImpl = this;

    private final HomeControllerComponentImpl homeControllerComponentImpl;

    private final VodPlayerModule module;

    private VodPlayerSubComponentImpl(HomeControllerComponentImpl homeControllerComponentImplParam,
        VodPlayerModule moduleParam) {
      this.homeControllerComponentImpl = homeControllerComponentImplParam;
      this.module = moduleParam;
    }

    /**
     * Same fragment type as in AmazonPlayerSubComponentImpl, but the presenter comes from
     * VodPlayerModule. Which child injects the fragment decides which player's presenter it gets.
     */
    private PlayerLanguageListFragment injectPlayerLanguageListFragment(
        PlayerLanguageListFragment instance) {
      PlayerLanguageListFragment_MembersInjector.injectPresenter(instance, VodPlayerModule_ProvidePlayerLanguageListPresenterFactory.providePlayerLanguageListPresenter(module));
      return instance;
    }

    /**
     * Sets three members in order: a new presenter, a new player interactor, and telemetry from
     * AppComponent.
     */
    private VodPlayerActivity injectVodPlayerActivity(VodPlayerActivity instance) {
      VodPlayerActivity_MembersInjector.injectPresenter(instance, vodPlayerActivityPresenter());
      VodPlayerActivity_MembersInjector.injectVodPlayerInteractor(instance, vodPlayerInteractor());
      VodPlayerActivity_MembersInjector.injectTelemetry(instance, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.telemetryListener()));
      return instance;
    }

    /**
     * Takes the cached event interactor and telemetry read from AppComponent on each call.
     */
    private VodPlayerActivityPresenter vodPlayerActivityPresenter() {
      return VodPlayerModule_ProvideVodPlayerActivityPresenterFactory.provideVodPlayerActivityPresenter(module, homeControllerComponentImpl.provideEventInteractorProvider.get(), Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.telemetryListener()));
    }

    /**
     * Not cached: each call runs the module method again. It reads networkManagerSingle() from
     * AppComponent directly rather than through the root's singleProvider adapter, which wraps
     * that same accessor.
     */
    private VodPlayerInteractor vodPlayerInteractor() {
      return VodPlayerModule_ProvideVodPlayerInteractorFactory.provideVodPlayerInteractor(module, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.networkManagerSingle()));
    }

    @Override
    public void inject(PlayerLanguageListFragment fragment) {
      injectPlayerLanguageListFragment(fragment);
    }

    @Override
    public void inject(VodPlayerActivity activity) {
      injectVodPlayerActivity(activity);
    }
  }

  /**
   * Amazon player child. Its activity presenter takes five inputs, including a viewer count
   * interactor that is read from AppComponent only here in this graph.
   */
  private static final class AmazonPlayerSubComponentImpl implements AmazonPlayerSubComponent {
    private final AmazonPlayerSubComponentImpl amazonPlayerSubComponentImpl = this;

    private final HomeControllerComponentImpl homeControllerComponentImpl;

    private final AmazonPlayerModule module;

    private AmazonPlayerSubComponentImpl(
        HomeControllerComponentImpl homeControllerComponentImplParam,
        AmazonPlayerModule moduleParam) {
      this.homeControllerComponentImpl = homeControllerComponentImplParam;
      this.module = moduleParam;
    }

    /**
     * Combines Firestore, telemetry and the viewer count interactor from AppComponent with the
     * root's cached event interactor.
     */
    private AmazonPlayerActivityPresenter amazonPlayerActivityPresenter() {
      return AmazonPlayerModule_ProvideAmazonPlayerActivityPresenterFactory.provideAmazonPlayerActivityPresenter(module, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.firestoreInteractor()), homeControllerComponentImpl.provideEventInteractorProvider.get(), Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.telemetryListener()), Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.viewerCountInteractor()));
    }

    /**
     * Four members are set. The player interactor comes from the module alone, and the URI opener
     * and telemetry come from AppComponent.
     */
    private AmazonPlayerActivity injectAmazonPlayerActivity(AmazonPlayerActivity instance) {
      AmazonPlayerActivity_MembersInjector.injectPresenter(instance, amazonPlayerActivityPresenter());
      AmazonPlayerActivity_MembersInjector.injectInteractor(instance, AmazonPlayerModule_ProvideAmazonPlayerInteractorFactory.provideAmazonPlayerInteractor(module));
      AmazonPlayerActivity_MembersInjector.injectOpenUriProvider(instance, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.openUriProvider()));
      AmazonPlayerActivity_MembersInjector.injectTelemetryListener(instance, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.telemetryListener()));
      return instance;
    }

    /**
     * Same fragment type as in the VOD child, but here the presenter comes from
     * AmazonPlayerModule.
     */
    private PlayerLanguageListFragment injectPlayerLanguageListFragment(
        PlayerLanguageListFragment instance) {
      PlayerLanguageListFragment_MembersInjector.injectPresenter(instance, AmazonPlayerModule_ProvidePlayerLanguageListPresenterFactory.providePlayerLanguageListPresenter(module));
      return instance;
    }

    @Override
    public void inject(PlayerLanguageListFragment fragment) {
      injectPlayerLanguageListFragment(fragment);
    }

    @Override
    public void inject(AmazonPlayerActivity activity) {
      injectAmazonPlayerActivity(activity);
    }
  }

  /**
   * Rating detail child: one fragment, whose presenter combines the cached session and item
   * interactors with the review manager from AppComponent.
   */
  private static final class RatingDetailSubComponentImpl implements RatingDetailSubComponent {
    private final RatingDetailSubComponentImpl ratingDetailSubComponentImpl = this;

    private final HomeControllerComponentImpl homeControllerComponentImpl;

    private final RatingModule module;

    private RatingDetailSubComponentImpl(HomeControllerComponentImpl homeControllerComponentImplParam,
        RatingModule moduleParam) {
      this.homeControllerComponentImpl = homeControllerComponentImplParam;
      this.module = moduleParam;
    }

    private RatingDetailFragment injectRatingDetailFragment(RatingDetailFragment instance) {
      RatingDetailFragment_MembersInjector.injectPresenter(instance, ratingDetailFragmentPresenter());
      return instance;
    }

    /**
     * Both interactors are the root's cached instances; the review manager is null-checked on each
     * call.
     */
    private RatingDetailFragmentPresenter ratingDetailFragmentPresenter() {
      return RatingModule_ProvideRatingDetailFragmentPresenterFactory.provideRatingDetailFragmentPresenter(module, homeControllerComponentImpl.provideSessionInteractorProvider.get(), homeControllerComponentImpl.provideItemInteractorProvider.get(), Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.carbonReviewManager()));
    }

    @Override
    public void inject(RatingDetailFragment fragment) {
      injectRatingDetailFragment(fragment);
    }
  }

  /**
   * Shake child. The shake fragment's presenter comes from the module alone, the location
   * presenter from the root's uncached shakeInteractor(), and the result list presenter from the
   * cached connection interactor.
   */
  private static final class ShakeSubComponentImpl implements ShakeSubComponent {
    private final ShakeSubComponentImpl shakeSubComponentImpl = this;

    private final HomeControllerComponentImpl homeControllerComponentImpl;

    private final ShakeModule shakeModule;

    private ShakeSubComponentImpl(HomeControllerComponentImpl homeControllerComponentImplParam,
        ShakeModule shakeModuleParam) {
      this.homeControllerComponentImpl = homeControllerComponentImplParam;
      this.shakeModule = shakeModuleParam;
    }

    /**
     * Location screen: only the presenter is injected, built through locationPresenter().
     */
    private LocationFragment injectLocationFragment(LocationFragment instance) {
      LocationFragment_MembersInjector.injectPresenter(instance, locationPresenter());
      return instance;
    }

    /**
     * Also gets the app's frame activity manager, which this graph reads nowhere else.
     */
    private ShakeFragment injectShakeFragment(ShakeFragment instance) {
      ShakeFragment_MembersInjector.injectPresenter(instance, ShakeModule_ProvideShakePresenterFactory.provideShakePresenter(shakeModule));
      ShakeFragment_MembersInjector.injectActivityManager(instance, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.frameActivityManager()));
      return instance;
    }

    /**
     * The result list gets a presenter over the cached connection interactor and the app's URI
     * opener.
     */
    private ShakerResultFragment injectShakerResultFragment(ShakerResultFragment instance) {
      ShakerResultFragment_MembersInjector.injectPresenter(instance, shakerResultPresenter());
      ShakerResultFragment_MembersInjector.injectUriProvider(instance, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.openUriProvider()));
      return instance;
    }

    /**
     * Each call runs the root's shakeInteractor(), which invokes the module method again rather
     * than reusing an earlier result. Its inputs, the event interactor and RealTimeManager, are
     * still the shared cached ones.
     */
    private LocationPresenter locationPresenter() {
      return ShakeModule_ProvideLocationPresenterFactory.provideLocationPresenter(shakeModule, homeControllerComponentImpl.shakeInteractor());
    }

    /**
     * Built from the module and the cached connection interactor only.
     */
    private ShakerResultPresenter shakerResultPresenter() {
      return ShakeModule_ProvideShakerResultPresenterFactory.provideShakerResultPresenter(shakeModule, homeControllerComponentImpl.provideConnectionInteractorProvider.get());
    }

    @Override
    public void inject(ShakerResultFragment fragment) {
      injectShakerResultFragment(fragment);
    }

    @Override
    public void inject(ShakeFragment fragment) {
      injectShakeFragment(fragment);
    }

    @Override
    public void inject(LocationFragment fragment) {
      injectLocationFragment(fragment);
    }
  }

  /**
   * Chat child for conversation lists, message lists, conversation details, member lists, adding
   * members and meeting requests. Four of its six presenters take Firestore from AppComponent,
   * while connection, meeting, event, attendee and video chat interactors come from the root's
   * caches.
   */
  private static final class ChatSubComponentImpl implements ChatSubComponent {
    private final ChatSubComponentImpl chatSubComponentImpl = this;

    private final HomeControllerComponentImpl homeControllerComponentImpl;

    private final ChatModule chatModule;

    private ChatSubComponentImpl(HomeControllerComponentImpl homeControllerComponentImplParam,
        ChatModule chatModuleParam) {
      this.homeControllerComponentImpl = homeControllerComponentImplParam;
      this.chatModule = chatModuleParam;
    }

    /**
     * Adding members needs only the cached connection interactor.
     */
    private AddMemberListPresenter addMemberListPresenter() {
      return ChatModule_ProvideAddMemberListPresenterFactory.provideAddMemberListPresenter(chatModule, homeControllerComponentImpl.provideConnectionInteractorProvider.get());
    }

    /**
     * Combines Firestore and telemetry from AppComponent with the cached connection interactor.
     */
    private ConversationDetailPresenter conversationDetailPresenter() {
      return ChatModule_ProvideMessagesDetailPresenterFactory.provideConversationDetailPresenter(chatModule, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.firestoreInteractor()), homeControllerComponentImpl.provideConnectionInteractorProvider.get(), Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.telemetryListener()));
    }

    /**
     * Uses only AppComponent services, Firestore and telemetry, and takes no interactor from the
     * root.
     */
    private ConversationListToolbarPresenter conversationListToolbarPresenter() {
      return ChatModule_ProvideConversationsToolbarPresenterFactory.provideConversationListToolbarPresenter(chatModule, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.firestoreInteractor()), Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.telemetryListener()));
    }

    private AddMemberListFragment injectAddMemberListFragment(AddMemberListFragment instance) {
      AddMemberListFragment_MembersInjector.injectPresenter(instance, addMemberListPresenter());
      return instance;
    }

    /**
     * Presenter first, then telemetry. The same listener accessor also feeds the presenter, but
     * each read goes through its own null check.
     */
    private ConversationDetailFragment injectConversationDetailFragment(
        ConversationDetailFragment instance) {
      ConversationDetailFragment_MembersInjector.injectPresenter(instance, conversationDetailPresenter());
      ConversationDetailFragment_MembersInjector.injectTelemetryListener(instance, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.telemetryListener()));
      return instance;
    }

    private ConversationListToolbarFragment injectConversationListToolbarFragment(
        ConversationListToolbarFragment instance) {
      ConversationListToolbarFragment_MembersInjector.injectPresenter(instance, conversationListToolbarPresenter());
      return instance;
    }

    /**
     * The base-class telemetry is set before the member list presenter, as in the other
     * attendee-list subtypes in this graph.
     */
    private MemberListFragment injectMemberListFragment(MemberListFragment instance) {
      BaseAttendeeListFragment_MembersInjector.injectTelemetryListener(instance, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.telemetryListener()));
      MemberListFragment_MembersInjector.injectPresenter(instance, memberListPresenter());
      return instance;
    }

    private MessageListToolbarFragment injectMessageListToolbarFragment(
        MessageListToolbarFragment instance) {
      MessageListToolbarFragment_MembersInjector.injectPresenter(instance, messageListToolbarPresenter());
      return instance;
    }

    private RequestMeetingFragment injectRequestMeetingFragment(RequestMeetingFragment instance) {
      RequestMeetingFragment_MembersInjector.injectPresenter(instance, requestMeetingPresenter());
      return instance;
    }

    /**
     * Uses the cached event, attendee and connection interactors, the same three that the attendee
     * list presenter takes.
     */
    private MemberListPresenter memberListPresenter() {
      return ChatModule_ProvideMemberListPresenterFactory.provideMemberListPresenter(chatModule, homeControllerComponentImpl.provideEventInteractorProvider.get(), homeControllerComponentImpl.provideAttendeeInteractorProvider.get(), homeControllerComponentImpl.provideConnectionInteractorProvider.get());
    }

    /**
     * The largest chat presenter: Firestore, Firebase storage and upload interactors from
     * AppComponent, plus the root's cached meeting and video chat interactors.
     * firebaseStorageInteractor() is read nowhere else in this graph.
     */
    private MessageListToolbarPresenter messageListToolbarPresenter() {
      return ChatModule_ProvideMessagesPresenterFactory.provideMessageListToolbarPresenter(chatModule, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.firestoreInteractor()), Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.firebaseStorageInteractor()), homeControllerComponentImpl.provideMeetingInteractorProvider.get(), homeControllerComponentImpl.provideVideoChatInteractorProvider.get(), Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.uploadInteractor()));
    }

    /**
     * Meeting requests use Firestore and the cached meeting interactor, so they share the
     * MeetingInteractor that the connection interactor was built with.
     */
    private RequestMeetingPresenter requestMeetingPresenter() {
      return ChatModule_ProvideRequestMeetingPresenterFactory.provideRequestMeetingPresenter(chatModule, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.firestoreInteractor()), homeControllerComponentImpl.provideMeetingInteractorProvider.get());
    }

    @Override
    public void inject(RequestMeetingFragment fragment) {
      injectRequestMeetingFragment(fragment);
    }

    @Override
    public void inject(AddMemberListFragment fragment) {
      injectAddMemberListFragment(fragment);
    }

    @Override
    public void inject(MessageListToolbarFragment fragment) {
      injectMessageListToolbarFragment(fragment);
    }

    @Override
    public void inject(ConversationListToolbarFragment fragment) {
      injectConversationListToolbarFragment(fragment);
    }

    @Override
    public void inject(MemberListFragment fragment) {
      injectMemberListFragment(fragment);
    }

    @Override
    public void inject(ConversationDetailFragment fragment) {
      injectConversationDetailFragment(fragment);
    }
  }

  /**
   * Connections child for the main list and incoming requests. Both presenters pair the cached
   * connection and event interactors, and the main list adds the meeting interactor. It creates
   * connection detail children and passes itself to them.
   */
  private static final class ConnectionsSubComponentImpl implements ConnectionsSubComponent {
    private final ConnectionsSubComponentImpl connectionsSubComponentImpl = this;

    private final HomeControllerComponentImpl homeControllerComponentImpl;

    private final ConnectionsModule connectionsModule;

    private ConnectionsSubComponentImpl(HomeControllerComponentImpl homeControllerComponentImplParam,
        ConnectionsModule connectionsModuleParam) {
      this.homeControllerComponentImpl = homeControllerComponentImplParam;
      this.connectionsModule = connectionsModuleParam;
    }

    /**
     * A new presenter on each call, with three cached interactors from the root.
     */
    private ConnectionsPresenter connectionsPresenter() {
      return ConnectionsModule_ProvideConnectionsPresenterFactory.proxyProvideConnectionsPresenter(connectionsModule, homeControllerComponentImpl.provideConnectionInteractorProvider.get(), homeControllerComponentImpl.provideEventInteractorProvider.get(), homeControllerComponentImpl.provideMeetingInteractorProvider.get());
    }

    private ConnectionsFragment injectConnectionsFragment(ConnectionsFragment instance) {
      ConnectionsFragment_MembersInjector.injectPresenter(instance, connectionsPresenter());
      return instance;
    }

    private RequestListFragment injectRequestListFragment(RequestListFragment instance) {
      RequestListFragment_MembersInjector.injectPresenter(instance, requestListPresenter());
      return instance;
    }

    /**
     * Same construction as the connections presenter without the meeting interactor.
     */
    private RequestListPresenter requestListPresenter() {
      return ConnectionsModule_ProvideRequestListPresenterFactory.proxyProvideRequestListPresenter(connectionsModule, homeControllerComponentImpl.provideConnectionInteractorProvider.get(), homeControllerComponentImpl.provideEventInteractorProvider.get());
    }

    /**
     * The detail child gets three references: the root, this connections child, and its own
     * module.
     */
    @Override
    public ConnectionDetailSubComponent connectionDetail(ConnectionDetailModule module) {
      Preconditions.checkNotNull(module);
      return new ConnectionDetailSubComponentImpl(homeControllerComponentImpl, connectionsSubComponentImpl, module);
    }

    @Override
    public void inject(RequestListFragment fragment) {
      injectRequestListFragment(fragment);
    }

    @Override
    public void inject(ConnectionsFragment fragment) {
      injectConnectionsFragment(fragment);
    }
  }

  /**
   * Third level, under the root and the connections child. Its presenters read only the root's
   * providers, and the meeting list presenter needs only the module.
   */
  private static final class ConnectionDetailSubComponentImpl implements ConnectionDetailSubComponent {
    private final ConnectionDetailSubComponentImpl connectionDetailSubComponentImpl = this;

    private final HomeControllerComponentImpl homeControllerComponentImpl;

    private final ConnectionsSubComponentImpl connectionsSubComponentImpl;

    private final ConnectionDetailModule connectionDetailModule;

    private ConnectionDetailSubComponentImpl(
        HomeControllerComponentImpl homeControllerComponentImplParam,
        ConnectionsSubComponentImpl connectionsSubComponentImplParam,
        ConnectionDetailModule connectionDetailModuleParam) {
      this.homeControllerComponentImpl = homeControllerComponentImplParam;
      this.connectionsSubComponentImpl = connectionsSubComponentImplParam;
      this.connectionDetailModule = connectionDetailModuleParam;
    }

    /**
     * Uses the cached connection and event interactors; the toolbar fragment below also gets
     * telemetry.
     */
    private ConnectionDetailPresenter connectionDetailPresenter() {
      return ConnectionDetailModule_ProvideConnectionDetailPresenterFactory.proxyProvideConnectionDetailPresenter(connectionDetailModule, homeControllerComponentImpl.provideConnectionInteractorProvider.get(), homeControllerComponentImpl.provideEventInteractorProvider.get());
    }

    private ConnectionDetailToolbarFragment injectConnectionDetailToolbarFragment(
        ConnectionDetailToolbarFragment instance) {
      ConnectionDetailToolbarFragment_MembersInjector.injectPresenter(instance, connectionDetailPresenter());
      ConnectionDetailToolbarFragment_MembersInjector.injectTelemetryListener(instance, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.telemetryListener()));
      return instance;
    }

    private MeetingDetailFragment injectMeetingDetailFragment(MeetingDetailFragment instance) {
      MeetingDetailFragment_MembersInjector.injectPresenter(instance, meetingDetailPresenter());
      return instance;
    }

    /**
     * The meeting list presenter comes from the module alone, unlike the meeting detail presenter,
     * which takes the cached meeting interactor.
     */
    private MeetingListFragment injectMeetingListFragment(MeetingListFragment instance) {
      MeetingListFragment_MembersInjector.injectPresenter(instance, ConnectionDetailModule_ProvideMeetingListPresenterFactory.proxyProvideMeetingListPresenter(connectionDetailModule));
      return instance;
    }

    private ProfileAccountListFragment injectProfileAccountListFragment(
        ProfileAccountListFragment instance) {
      ProfileAccountListFragment_MembersInjector.injectPresenter(instance, profileAccountListPresenter());
      return instance;
    }

    private TogetherEventListFragment injectTogetherEventListFragment(
        TogetherEventListFragment instance) {
      TogetherEventListFragment_MembersInjector.injectPresenter(instance, togetherEventListPresenter());
      TogetherEventListFragment_MembersInjector.injectTelemetryListener(instance, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.telemetryListener()));
      return instance;
    }

    /**
     * The only presenter in this child built on the meeting interactor.
     */
    private MeetingDetailPresenter meetingDetailPresenter() {
      return ConnectionDetailModule_ProvideMeetingDetailPresenterFactory.proxyProvideMeetingDetailPresenter(connectionDetailModule, homeControllerComponentImpl.provideMeetingInteractorProvider.get());
    }

    /**
     * The only presenter in this child that uses the account interactor, here to list a
     * connection's accounts.
     */
    private ProfileAccountListPresenter profileAccountListPresenter() {
      return ConnectionDetailModule_ProvideConnectionAccountListPresenterFactory.proxyProvideProfileAccountListPresenter(connectionDetailModule, homeControllerComponentImpl.provideAccountInteractorProvider.get());
    }

    /**
     * Shares the root's cached event interactor with the other event-based presenters.
     */
    private TogetherEventListPresenter togetherEventListPresenter() {
      return ConnectionDetailModule_ProvideTogetherEventListPresenterFactory.proxyProvideTogetherEventListPresenter(connectionDetailModule, homeControllerComponentImpl.provideEventInteractorProvider.get());
    }

    @Override
    public void inject(ConnectionDetailToolbarFragment fragment) {
      injectConnectionDetailToolbarFragment(fragment);
    }

    @Override
    public void inject(TogetherEventListFragment fragment) {
      injectTogetherEventListFragment(fragment);
    }

    @Override
    public void inject(ProfileAccountListFragment fragment) {
      injectProfileAccountListFragment(fragment);
    }

    @Override
    public void inject(MeetingDetailFragment fragment) {
      injectMeetingDetailFragment(fragment);
    }

    @Override
    public void inject(MeetingListFragment fragment) {
      injectMeetingListFragment(fragment);
    }
  }

  /**
   * Event landing child. It injects the landing page, banners, components, What's Up, QR and live
   * stream toolbars, and it creates most event-level children, passing itself and the root to
   * each.
   */
  private static final class EventLandingSubComponentImpl implements EventLandingSubComponent {
    private final EventLandingSubComponentImpl eventLandingSubComponentImpl = this;

    private final HomeControllerComponentImpl homeControllerComponentImpl;

    private final EventLandingModule eventLandingModule;

    private EventLandingSubComponentImpl(HomeControllerComponentImpl homeControllerComponentImplParam,
        EventLandingModule eventLandingModuleParam) {
      this.homeControllerComponentImpl = homeControllerComponentImplParam;
      this.eventLandingModule = eventLandingModuleParam;
    }

    /**
     * Components fragment: only a presenter over the cached event interactor.
     */
    private ComponentsFragment injectComponentsFragment(ComponentsFragment instance) {
      ComponentsFragment_MembersInjector.injectPresenter(instance, componentsPresenter());
      return instance;
    }

    /**
     * Four members are set: a new landing presenter, then the URI opener, the review manager and
     * telemetry, each null-checked as it is read from AppComponent.
     */
    private EventLandingFragment injectEventLandingFragment(EventLandingFragment instance) {
      EventLandingFragment_MembersInjector.injectPresenter(instance, eventLandingPresenter());
      EventLandingFragment_MembersInjector.injectOpenUriProvider(instance, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.openUriProvider()));
      EventLandingFragment_MembersInjector.injectReviewManager(instance, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.carbonReviewManager()));
      EventLandingFragment_MembersInjector.injectTelemetryListener(instance, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.telemetryListener()));
      return instance;
    }

    /**
     * Three members. The presenter itself also receives the URI opener and telemetry, which are
     * read again here for the fragment.
     */
    private LiveStreamDetailToolbarFragment injectLiveStreamDetailToolbarFragment(
        LiveStreamDetailToolbarFragment instance) {
      LiveStreamDetailToolbarFragment_MembersInjector.injectPresenterLiveStreamDetail(instance, liveStreamDetailToolbarPresenter());
      LiveStreamDetailToolbarFragment_MembersInjector.injectTelemetry(instance, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.telemetryListener()));
      LiveStreamDetailToolbarFragment_MembersInjector.injectOpenUriProvider(instance, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.openUriProvider()));
      return instance;
    }

    /**
     * Only telemetry is injected; this graph gives the QR toolbar no presenter.
     */
    private QrToolbarFragment injectQrToolbarFragment(QrToolbarFragment instance) {
      QrToolbarFragment_MembersInjector.injectTelemetry(instance, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.telemetryListener()));
      return instance;
    }

    /**
     * Presenter, URI opener and telemetry, in that order.
     */
    private WhatsUpFragment injectWhatsUpFragment(WhatsUpFragment instance) {
      WhatsUpFragment_MembersInjector.injectPresenter(instance, whatsUpPresenter());
      WhatsUpFragment_MembersInjector.injectUriProvider(instance, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.openUriProvider()));
      WhatsUpFragment_MembersInjector.injectTelemetry(instance, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.telemetryListener()));
      return instance;
    }

    /**
     * Built from AppComponent services only, with no interactor from the root.
     */
    private LiveStreamDetailToolbarPresenter liveStreamDetailToolbarPresenter() {
      return EventLandingModule_ProvideLiveStreamDetailToolbarPresenterFactory.provideLiveStreamDetailToolbarPresenter(eventLandingModule, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.openUriProvider()), Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.telemetryListener()));
    }

    /**
     * Combines the cached event, connection and attendee interactors.
     */
    private WhatsUpPresenter whatsUpPresenter() {
      return EventLandingModule_ProvideWhatsUpPresenterFactory.provideWhatsUpPresenter(eventLandingModule, homeControllerComponentImpl.provideEventInteractorProvider.get(), homeControllerComponentImpl.provideConnectionInteractorProvider.get(), homeControllerComponentImpl.provideAttendeeInteractorProvider.get());
    }

    /**
     * Banner presenter: the module plus the cached event interactor.
     */
    private BannerPresenter bannerPresenter() {
      return EventLandingModule_ProvideBannerPresenterFactory.provideBannerPresenter(eventLandingModule, homeControllerComponentImpl.provideEventInteractorProvider.get());
    }

    /**
     * Same inputs as the banner presenter, built by the components factory.
     */
    private ComponentsPresenter componentsPresenter() {
      return EventLandingModule_ProvideComponentsPresenterFactory.provideComponentsPresenter(eventLandingModule, homeControllerComponentImpl.provideEventInteractorProvider.get());
    }

    /**
     * Takes the cached event interactor and three AppComponent services: the review manager, the
     * URI opener and telemetry.
     */
    private EventLandingPresenter eventLandingPresenter() {
      return EventLandingModule_ProvideEventHomePresenterFactory.provideEventLandingPresenter(eventLandingModule, homeControllerComponentImpl.provideEventInteractorProvider.get(), Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.carbonReviewManager()), Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.openUriProvider()), Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.telemetryListener()));
    }

    /**
     * Presenter, then the URI opener, then telemetry.
     */
    private BannersFragment injectBannersFragment(BannersFragment instance) {
      BannersFragment_MembersInjector.injectPresenter(instance, bannerPresenter());
      BannersFragment_MembersInjector.injectOpenUriProvider(instance, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.openUriProvider()));
      BannersFragment_MembersInjector.injectTelemetry(instance, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.telemetryListener()));
      return instance;
    }

    /**
     * Creates EventLandingEventOverviewSubComponentImpl. The events child has its own
     * EventOverviewSubComponentImpl for the same module type, and both build the overview
     * presenter the same way.
     */
    @Override
    public EventOverviewSubComponent eventOverview(EventOverviewModule module) {
      Preconditions.checkNotNull(module);
      return new EventLandingEventOverviewSubComponentImpl(homeControllerComponentImpl, eventLandingSubComponentImpl, module);
    }

    /**
     * Q&A child: one list fragment over the cached event interactor.
     */
    @Override
    public QASubComponent addQa(QAModule module) {
      Preconditions.checkNotNull(module);
      return new QASubComponentImpl(homeControllerComponentImpl, eventLandingSubComponentImpl, module);
    }

    /**
     * Video room list child, using the cached event and video chat interactors.
     */
    @Override
    public VideoRoomSubComponent videoRoom(VideoRoomModule module) {
      Preconditions.checkNotNull(module);
      return new VideoRoomSubComponentImpl(homeControllerComponentImpl, eventLandingSubComponentImpl, module);
    }

    @Override
    public void inject(EventLandingFragment fragment) {
      injectEventLandingFragment(fragment);
    }

    /**
     * Attendee list child, using the cached event, attendee and connection interactors.
     */
    @Override
    public AttendeeListSubComponent attendee(AttendeeListModule module) {
      Preconditions.checkNotNull(module);
      return new AttendeeListSubComponentImpl(homeControllerComponentImpl, eventLandingSubComponentImpl, module);
    }

    /**
     * Agenda child. It can create agenda detail children, which receive this child as well as the
     * root.
     */
    @Override
    public AgendaSubComponent agenda(AgendaModule module) {
      Preconditions.checkNotNull(module);
      return new AgendaSubComponentImpl(homeControllerComponentImpl, eventLandingSubComponentImpl, module);
    }

    /**
     * Group chat child, combining three cached interactors with Firestore and telemetry.
     */
    @Override
    public GroupChatSubComponent groupChat(GroupChatModule module) {
      Preconditions.checkNotNull(module);
      return new GroupChatSubComponentImpl(homeControllerComponentImpl, eventLandingSubComponentImpl, module);
    }

    @Override
    public void inject(BannersFragment fragment) {
      injectBannersFragment(fragment);
    }

    @Override
    public void inject(FollowUsToolbarFragment fragment) {
    }

    @Override
    public void inject(ComponentsFragment fragment) {
      injectComponentsFragment(fragment);
    }

    @Override
    public void inject(QrToolbarFragment fragment) {
      injectQrToolbarFragment(fragment);
    }

    /**
     * Map child for map lists, map detail and region detail screens.
     */
    @Override
    public MapSubComponent map(MapModule module) {
      Preconditions.checkNotNull(module);
      return new MapSubComponentImpl(homeControllerComponentImpl, eventLandingSubComponentImpl, module);
    }

    /**
     * Custom list child. It creates custom item detail children that keep references to the root,
     * this child and itself.
     */
    @Override
    public CustomListSubComponent customList(CustomListModule module) {
      Preconditions.checkNotNull(module);
      return new CustomListSubComponentImpl(homeControllerComponentImpl, eventLandingSubComponentImpl, module);
    }

    /**
     * Lobby child. It creates its own AgendaModule instead of taking one from an agenda child.
     */
    @Override
    public LobbySubComponent lobby(LobbyModule module) {
      Preconditions.checkNotNull(module);
      return new LobbySubComponentImpl(homeControllerComponentImpl, eventLandingSubComponentImpl, module);
    }

    /**
     * Announcement list child, using the cached event interactor.
     */
    @Override
    public AnnouncementListSubComponent announcement(AnnouncementListModule module) {
      Preconditions.checkNotNull(module);
      return new AnnouncementListSubComponentImpl(homeControllerComponentImpl, eventLandingSubComponentImpl, module);
    }

    /**
     * Wall list child. It creates post creation and post detail children.
     */
    @Override
    public WallListSubComponent wall(WallListModule module) {
      Preconditions.checkNotNull(module);
      return new WallListSubComponentImpl(homeControllerComponentImpl, eventLandingSubComponentImpl, module);
    }

    /**
     * Polling child: one list fragment over the cached event interactor.
     */
    @Override
    public PollingSubComponent polling(PollingModule module) {
      Preconditions.checkNotNull(module);
      return new PollingSubComponentImpl(homeControllerComponentImpl, eventLandingSubComponentImpl, module);
    }

    @Override
    public void inject(WhatsUpFragment fragment) {
      injectWhatsUpFragment(fragment);
    }

    @Override
    public void inject(AnnouncementsToolbarFragment fragment) {
    }

    /**
     * Follow-us list child, using the cached event interactor.
     */
    @Override
    public FollowUsListSubComponent followUs(FollowUsListModule module) {
      Preconditions.checkNotNull(module);
      return new FollowUsListSubComponentImpl(homeControllerComponentImpl, eventLandingSubComponentImpl, module);
    }

    @Override
    public void inject(LiveStreamDetailToolbarFragment fragment) {
      injectLiveStreamDetailToolbarFragment(fragment);
    }

    /**
     * Global search child, whose presenter spans the event, session, connection and attendee
     * interactors.
     */
    @Override
    public GlobalSearchSubComponent globalSearch(GlobalSearchModule module) {
      Preconditions.checkNotNull(module);
      return new GlobalSearchSubComponentImpl(homeControllerComponentImpl, eventLandingSubComponentImpl, module);
    }
  }

  /**
   * Lobby child: builds presenters for the lobby toolbar and its content blocks (image, countdown,
   * description, agenda, happening now, live streams, carousel and grid item lists). The image,
   * countdown and description presenters need only the module; the rest read the cached event
   * interactor, plus the session and meeting interactors where needed.
   */
  private static final class LobbySubComponentImpl implements LobbySubComponent {
    private final LobbySubComponentImpl lobbySubComponentImpl = this;

    private final HomeControllerComponentImpl homeControllerComponentImpl;

    private final EventLandingSubComponentImpl eventLandingSubComponentImpl;

    private final LobbyModule lobbyModule;

    /**
     * Not supplied by the caller. The constructor creates it, so each lobby child holds its own
     * AgendaModule that no agenda child shares.
     */
    private final AgendaModule agendaModule;

    private LobbySubComponentImpl(HomeControllerComponentImpl homeControllerComponentImplParam,
        EventLandingSubComponentImpl eventLandingSubComponentImplParam,
        LobbyModule lobbyModuleParam) {
      this.homeControllerComponentImpl = homeControllerComponentImplParam;
      this.eventLandingSubComponentImpl = eventLandingSubComponentImplParam;
      this.lobbyModule = lobbyModuleParam;
      // The lobby's happening-now list reuses the agenda bindings with a default module.
      this.agendaModule = new AgendaModule();
    }

    /**
     * Carousel and grid presenters are built alike from the module and the cached event
     * interactor; only the factory differs.
     */
    private CarouselLobbyItemListPresenter carouselLobbyItemListPresenter() {
      return LobbyModule_ProvideCarouselLobbyItemListPresenterFactory.provideCarouselLobbyItemListPresenter(lobbyModule, homeControllerComponentImpl.provideEventInteractorProvider.get());
    }

    private GridLobbyItemListPresenter gridLobbyItemListPresenter() {
      return LobbyModule_ProvideGridLobbyItemListPresenterFactory.provideGridLobbyItemListPresenter(lobbyModule, homeControllerComponentImpl.provideEventInteractorProvider.get());
    }

    /**
     * Same construction as AgendaSubComponentImpl.happeningNowFragmentPresenter(), but it passes
     * this child's own AgendaModule rather than one from an agenda child.
     */
    private HappeningNowFragmentPresenter happeningNowFragmentPresenter() {
      return AgendaModule_ProvideHappeningNowFragmentPresenterFactory.proxyProvideHappeningNowFragmentPresenter(agendaModule, homeControllerComponentImpl.provideEventInteractorProvider.get(), homeControllerComponentImpl.provideSessionInteractorProvider.get(), homeControllerComponentImpl.provideMeetingInteractorProvider.get(), Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.openUriProvider()));
    }

    /**
     * Base-class members first: the URI opener and telemetry through
     * BaseLobbyItemListFragment_MembersInjector, then the carousel presenter.
     */
    private CarouselLobbyItemListFragment injectCarouselLobbyItemListFragment(
        CarouselLobbyItemListFragment instance) {
      BaseLobbyItemListFragment_MembersInjector.injectOpenUriProvider(instance, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.openUriProvider()));
      BaseLobbyItemListFragment_MembersInjector.injectTelemetry(instance, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.telemetryListener()));
      CarouselLobbyItemListFragment_MembersInjector.injectPresenter(instance, carouselLobbyItemListPresenter());
      return instance;
    }

    /**
     * Same base-then-subclass order as the carousel fragment, with the grid presenter last.
     */
    private GridLobbyItemListFragment injectGridLobbyItemListFragment(
        GridLobbyItemListFragment instance) {
      BaseLobbyItemListFragment_MembersInjector.injectOpenUriProvider(instance, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.openUriProvider()));
      BaseLobbyItemListFragment_MembersInjector.injectTelemetry(instance, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.telemetryListener()));
      GridLobbyItemListFragment_MembersInjector.injectPresenter(instance, gridLobbyItemListPresenter());
      return instance;
    }

    /**
     * A new lobby agenda presenter and telemetry.
     */
    private LobbyAgendaFragment injectLobbyAgendaFragment(LobbyAgendaFragment instance) {
      LobbyAgendaFragment_MembersInjector.injectPresenter(instance, lobbyAgendaPresenter());
      LobbyAgendaFragment_MembersInjector.injectTelemetry(instance, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.telemetryListener()));
      return instance;
    }

    /**
     * The countdown presenter comes from the module alone.
     */
    private LobbyCountdownFragment injectLobbyCountdownFragment(LobbyCountdownFragment instance) {
      LobbyCountdownFragment_MembersInjector.injectPresenter(instance, LobbyModule_ProvideLobbyCountdownPresenterFactory.provideLobbyCountdownPresenter(lobbyModule));
      return instance;
    }

    /**
     * The description presenter comes from the module alone, through a differently named setter.
     */
    private LobbyDescriptionFragment injectLobbyDescriptionFragment(
        LobbyDescriptionFragment instance) {
      LobbyDescriptionFragment_MembersInjector.injectDescriptionPresenter(instance, LobbyModule_ProvideLobbyDescriptionPresenterFactory.provideLobbyDescriptionPresenter(lobbyModule));
      return instance;
    }

    /**
     * Three steps, base to subclass: the session-list base telemetry, the happening-now base
     * presenter, then the lobby-specific presenter. The fragment therefore holds two presenters
     * built from two modules with the same four inputs.
     */
    private LobbyHappeningNowFragment injectLobbyHappeningNowFragment(
        LobbyHappeningNowFragment instance) {
      BaseSessionListFragment_MembersInjector.injectTelemetryListener(instance, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.telemetryListener()));
      BaseHappeningNowFragment_MembersInjector.injectPresenter(instance, happeningNowFragmentPresenter());
      LobbyHappeningNowFragment_MembersInjector.injectPresenter(instance, lobbyHappeningNowPresenter());
      return instance;
    }

    /**
     * The image presenter comes from the module alone.
     */
    private LobbyImageFragment injectLobbyImageFragment(LobbyImageFragment instance) {
      LobbyImageFragment_MembersInjector.injectImagePresenter(instance, LobbyModule_ProvideLobbyImagePresenterFactory.provideLobbyImagePresenter(lobbyModule));
      return instance;
    }

    /**
     * Only the live stream list presenter is injected.
     */
    private LobbyLiveStreamListFragment injectLobbyLiveStreamListFragment(
        LobbyLiveStreamListFragment instance) {
      LobbyLiveStreamListFragment_MembersInjector.injectPresenter(instance, lobbyLiveStreamListPresenter());
      return instance;
    }

    /**
     * The toolbar presenter is made by the factory named ProvideLobbyPresenter, over the cached
     * event interactor.
     */
    private LobbyToolbarFragment injectLobbyToolbarFragment(LobbyToolbarFragment instance) {
      LobbyToolbarFragment_MembersInjector.injectPresenter(instance, lobbyToolbarPresenter());
      return instance;
    }

    /**
     * Uses the cached event and session interactors and the URI opener, the same inputs as the
     * agenda list presenter in the agenda child.
     */
    private LobbyAgendaPresenter lobbyAgendaPresenter() {
      return LobbyModule_ProvideLobbyAgendaPresenterFactory.provideLobbyAgendaPresenter(lobbyModule, homeControllerComponentImpl.provideEventInteractorProvider.get(), homeControllerComponentImpl.provideSessionInteractorProvider.get(), Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.openUriProvider()));
    }

    /**
     * The same four inputs as happeningNowFragmentPresenter() above, but built by LobbyModule, so
     * the two presenters can differ only in what their modules construct.
     */
    private LobbyHappeningNowPresenter lobbyHappeningNowPresenter() {
      return LobbyModule_ProvideLobbyHappeningNowPresenterFactory.provideLobbyHappeningNowPresenter(lobbyModule, homeControllerComponentImpl.provideEventInteractorProvider.get(), homeControllerComponentImpl.provideSessionInteractorProvider.get(), homeControllerComponentImpl.provideMeetingInteractorProvider.get(), Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.openUriProvider()));
    }

    /**
     * Built from the module and the cached event interactor.
     */
    private LobbyLiveStreamListPresenter lobbyLiveStreamListPresenter() {
      return LobbyModule_ProvideLobbyLiveStreamListPresenterFactory.provideLobbyLiveStreamListPresenter(lobbyModule, homeControllerComponentImpl.provideEventInteractorProvider.get());
    }

    private LobbyToolbarPresenter lobbyToolbarPresenter() {
      return LobbyModule_ProvideLobbyPresenterFactory.provideLobbyPresenter(lobbyModule, homeControllerComponentImpl.provideEventInteractorProvider.get());
    }

    @Override
    public void inject(LobbyImageFragment fragment) {
      injectLobbyImageFragment(fragment);
    }

    @Override
    public void inject(LobbyCountdownFragment fragment) {
      injectLobbyCountdownFragment(fragment);
    }

    @Override
    public void inject(GridLobbyItemListFragment fragment) {
      injectGridLobbyItemListFragment(fragment);
    }

    @Override
    public void inject(CarouselLobbyItemListFragment fragment) {
      injectCarouselLobbyItemListFragment(fragment);
    }

    @Override
    public void inject(LobbyDescriptionFragment fragment) {
      injectLobbyDescriptionFragment(fragment);
    }

    @Override
    public void inject(LobbyLiveStreamListFragment fragment) {
      injectLobbyLiveStreamListFragment(fragment);
    }

    @Override
    public void inject(LobbyToolbarFragment fragment) {
      injectLobbyToolbarFragment(fragment);
    }

    @Override
    public void inject(LobbyHappeningNowFragment fragment) {
      injectLobbyHappeningNowFragment(fragment);
    }

    @Override
    public void inject(LobbyAgendaFragment fragment) {
      injectLobbyAgendaFragment(fragment);
    }
  }

  /**
   * Video room list child: one fragment, whose presenter combines the cached event and video chat
   * interactors.
   */
  private static final class VideoRoomSubComponentImpl implements VideoRoomSubComponent {
    private final VideoRoomSubComponentImpl videoRoomSubComponentImpl = this;

    private final HomeControllerComponentImpl homeControllerComponentImpl;

    private final EventLandingSubComponentImpl eventLandingSubComponentImpl;

    private final VideoRoomModule videoRoomModule;

    private VideoRoomSubComponentImpl(HomeControllerComponentImpl homeControllerComponentImplParam,
        EventLandingSubComponentImpl eventLandingSubComponentImplParam,
        VideoRoomModule videoRoomModuleParam) {
      this.homeControllerComponentImpl = homeControllerComponentImplParam;
      this.eventLandingSubComponentImpl = eventLandingSubComponentImplParam;
      this.videoRoomModule = videoRoomModuleParam;
    }

    /**
     * Presenter, then telemetry from AppComponent.
     */
    private VideoRoomListFragment injectVideoRoomListFragment(VideoRoomListFragment instance) {
      VideoRoomListFragment_MembersInjector.injectPresenter(instance, videoRoomListPresenter());
      VideoRoomListFragment_MembersInjector.injectTelemetryListener(instance, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.telemetryListener()));
      return instance;
    }

    private VideoRoomListPresenter videoRoomListPresenter() {
      return VideoRoomModule_ProvideVideoRoomListPresenterFactory.provideVideoRoomListPresenter(videoRoomModule, homeControllerComponentImpl.provideEventInteractorProvider.get(), homeControllerComponentImpl.provideVideoChatInteractorProvider.get());
    }

    @Override
    public void inject(VideoRoomListFragment fragment) {
      injectVideoRoomListFragment(fragment);
    }
  }

  /**
   * Polling child: one list fragment whose presenter takes only the cached event interactor.
   */
  private static final class PollingSubComponentImpl implements PollingSubComponent {
    private final PollingSubComponentImpl pollingSubComponentImpl = this;

    private final HomeControllerComponentImpl homeControllerComponentImpl;

    private final EventLandingSubComponentImpl eventLandingSubComponentImpl;

    private final PollingModule pollingModule;

    private PollingSubComponentImpl(HomeControllerComponentImpl homeControllerComponentImplParam,
        EventLandingSubComponentImpl eventLandingSubComponentImplParam,
        PollingModule pollingModuleParam) {
      this.homeControllerComponentImpl = homeControllerComponentImplParam;
      this.eventLandingSubComponentImpl = eventLandingSubComponentImplParam;
      this.pollingModule = pollingModuleParam;
    }

    private PollingListFragment injectPollingListFragment(PollingListFragment instance) {
      PollingListFragment_MembersInjector.injectPresenter(instance, pollingListFragmentPresenter());
      return instance;
    }

    /**
     * Built on each call from the module and the shared event interactor.
     */
    private PollingListFragmentPresenter pollingListFragmentPresenter() {
      return PollingModule_ProvidePollingToolbarPresenterFactory.providePollingListPresenter(pollingModule, homeControllerComponentImpl.provideEventInteractorProvider.get());
    }

    @Override
    public void inject(PollingListFragment fragment) {
      injectPollingListFragment(fragment);
    }
  }

  /**
   * Q&A child: one list fragment over the cached event interactor.
   */
  private static final class QASubComponentImpl implements QASubComponent {
    private final QASubComponentImpl qASubComponentImpl = this;

    private final HomeControllerComponentImpl homeControllerComponentImpl;

    private final EventLandingSubComponentImpl eventLandingSubComponentImpl;

    private final QAModule qAModule;

    private QASubComponentImpl(HomeControllerComponentImpl homeControllerComponentImplParam,
        EventLandingSubComponentImpl eventLandingSubComponentImplParam, QAModule qAModuleParam) {
      this.homeControllerComponentImpl = homeControllerComponentImplParam;
      this.eventLandingSubComponentImpl = eventLandingSubComponentImplParam;
      this.qAModule = qAModuleParam;
    }

    private QAListFragment injectQAListFragment(QAListFragment instance) {
      QAListFragment_MembersInjector.injectPresenter(instance, qAListFragmentPresenter());
      return instance;
    }

    /**
     * The module's createQAListPresenter method runs on each call; nothing caches the presenter.
     */
    private QAListFragmentPresenter qAListFragmentPresenter() {
      return QAModule_ProvideQAListFragmentPresenterFactory.createQAListPresenter(qAModule, homeControllerComponentImpl.provideEventInteractorProvider.get());
    }

    @Override
    public void inject(QAListFragment fragment) {
      injectQAListFragment(fragment);
    }
  }

  /**
   * Group chat child: one toolbar fragment.
   */
  private static final class GroupChatSubComponentImpl implements GroupChatSubComponent {
    private final GroupChatSubComponentImpl groupChatSubComponentImpl = this;

    private final HomeControllerComponentImpl homeControllerComponentImpl;

    private final EventLandingSubComponentImpl eventLandingSubComponentImpl;

    private final GroupChatModule groupChatModule;

    private GroupChatSubComponentImpl(HomeControllerComponentImpl homeControllerComponentImplParam,
        EventLandingSubComponentImpl eventLandingSubComponentImplParam,
        GroupChatModule groupChatModuleParam) {
      this.homeControllerComponentImpl = homeControllerComponentImplParam;
      this.eventLandingSubComponentImpl = eventLandingSubComponentImplParam;
      this.groupChatModule = groupChatModuleParam;
    }

    /**
     * Combines the cached event, attendee and connection interactors with Firestore and telemetry
     * from AppComponent.
     */
    private GroupChatPresenter groupChatPresenter() {
      return GroupChatModule_ProvideGroupChatToolbarPresenterFactory.provideGroupChatToolbarPresenter(groupChatModule, homeControllerComponentImpl.provideEventInteractorProvider.get(), homeControllerComponentImpl.provideAttendeeInteractorProvider.get(), homeControllerComponentImpl.provideConnectionInteractorProvider.get(), Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.firestoreInteractor()), Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.telemetryListener()));
    }

    private GroupChatToolbarFragment injectGroupChatToolbarFragment(
        GroupChatToolbarFragment instance) {
      GroupChatToolbarFragment_MembersInjector.injectPresenter(instance, groupChatPresenter());
      return instance;
    }

    @Override
    public void inject(GroupChatToolbarFragment fragment) {
      injectGroupChatToolbarFragment(fragment);
    }
  }

  /**
   * Global search child: one toolbar fragment with the widest search presenter in this graph.
   */
  private static final class GlobalSearchSubComponentImpl implements GlobalSearchSubComponent {
    private final GlobalSearchSubComponentImpl globalSearchSubComponentImpl = this;

    private final HomeControllerComponentImpl homeControllerComponentImpl;

    private final EventLandingSubComponentImpl eventLandingSubComponentImpl;

    private final GlobalSearchModule globalSearchModule;

    private GlobalSearchSubComponentImpl(HomeControllerComponentImpl homeControllerComponentImplParam,
        EventLandingSubComponentImpl eventLandingSubComponentImplParam,
        GlobalSearchModule globalSearchModuleParam) {
      this.homeControllerComponentImpl = homeControllerComponentImplParam;
      this.eventLandingSubComponentImpl = eventLandingSubComponentImplParam;
      this.globalSearchModule = globalSearchModuleParam;
    }

    /**
     * Spans four cached interactors (event, session, connection, attendee) plus telemetry, so one
     * search covers the event, its sessions and its people.
     */
    private GlobalSearchToolbarPresenter globalSearchToolbarPresenter() {
      return GlobalSearchModule_ProvideGlobalSearchToolbarPresenterFactory.provideGlobalSearchToolbarPresenter(globalSearchModule, homeControllerComponentImpl.provideEventInteractorProvider.get(), homeControllerComponentImpl.provideSessionInteractorProvider.get(), homeControllerComponentImpl.provideConnectionInteractorProvider.get(), homeControllerComponentImpl.provideAttendeeInteractorProvider.get(), Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.telemetryListener()));
    }

    /**
     * Presenter, URI opener, then telemetry.
     */
    private GlobalSearchToolbarFragment injectGlobalSearchToolbarFragment(
        GlobalSearchToolbarFragment instance) {
      GlobalSearchToolbarFragment_MembersInjector.injectPresenter(instance, globalSearchToolbarPresenter());
      GlobalSearchToolbarFragment_MembersInjector.injectOpenUriProvider(instance, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.openUriProvider()));
      GlobalSearchToolbarFragment_MembersInjector.injectTelemetryListener(instance, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.telemetryListener()));
      return instance;
    }

    @Override
    public void inject(GlobalSearchToolbarFragment fragment) {
      injectGlobalSearchToolbarFragment(fragment);
    }
  }

  /**
   * Map child for the map list, its toolbar, map detail and region detail. The list toolbar
   * presenter uses only the module; the other three take the cached event interactor.
   */
  private static final class MapSubComponentImpl implements MapSubComponent {
    private final MapSubComponentImpl mapSubComponentImpl = this;

    private final HomeControllerComponentImpl homeControllerComponentImpl;

    private final EventLandingSubComponentImpl eventLandingSubComponentImpl;

    private final MapModule mapModule;

    private MapSubComponentImpl(HomeControllerComponentImpl homeControllerComponentImplParam,
        EventLandingSubComponentImpl eventLandingSubComponentImplParam,
        MapModule mapModuleParam) {
      this.homeControllerComponentImpl = homeControllerComponentImplParam;
      this.eventLandingSubComponentImpl = eventLandingSubComponentImplParam;
      this.mapModule = mapModuleParam;
    }

    /**
     * Presenter first, then telemetry.
     */
    private MapDetailToolbarFragment injectMapDetailToolbarFragment(
        MapDetailToolbarFragment instance) {
      MapDetailToolbarFragment_MembersInjector.injectMapDetailToolbarPresenter(instance, mapDetailToolbarPresenter());
      MapDetailToolbarFragment_MembersInjector.injectTelemetry(instance, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.telemetryListener()));
      return instance;
    }

    private MapListFragment injectMapListFragment(MapListFragment instance) {
      MapListFragment_MembersInjector.injectMapListPresenter(instance, mapListPresenter());
      return instance;
    }

    /**
     * The toolbar presenter is built from the module alone.
     */
    private MapListToolbarFragment injectMapListToolbarFragment(MapListToolbarFragment instance) {
      MapListToolbarFragment_MembersInjector.injectPresenter(instance, MapModule_ProvideMapListToolbarPresenterFactory.provideMapListToolbarPresenter(mapModule));
      return instance;
    }

    private RegionDetailToolbarFragment injectRegionDetailToolbarFragment(
        RegionDetailToolbarFragment instance) {
      RegionDetailToolbarFragment_MembersInjector.injectPresenter(instance, regionDetailToolbarPresenter());
      return instance;
    }

    /**
     * The map detail, map list and region detail presenters are built alike from the module and
     * the cached event interactor.
     */
    private MapDetailToolbarPresenter mapDetailToolbarPresenter() {
      return MapModule_ProvideMapDetailToolbarPresenterFactory.provideMapDetailToolbarPresenter(mapModule, homeControllerComponentImpl.provideEventInteractorProvider.get());
    }

    private MapListPresenter mapListPresenter() {
      return MapModule_ProvideMapListPresenterFactory.provideMapListPresenter(mapModule, homeControllerComponentImpl.provideEventInteractorProvider.get());
    }

    private RegionDetailToolbarPresenter regionDetailToolbarPresenter() {
      return MapModule_ProvideRegionDetailToolbarPresenterFactory.provideRegionDetailToolbarPresenter(mapModule, homeControllerComponentImpl.provideEventInteractorProvider.get());
    }

    @Override
    public void inject(RegionDetailToolbarFragment fragment) {
      injectRegionDetailToolbarFragment(fragment);
    }

    @Override
    public void inject(MapListToolbarFragment fragment) {
      injectMapListToolbarFragment(fragment);
    }

    @Override
    public void inject(MapListFragment fragment) {
      injectMapListFragment(fragment);
    }

    @Override
    public void inject(MapDetailToolbarFragment fragment) {
      injectMapDetailToolbarFragment(fragment);
    }
  }

  /**
   * Attendee list child: one fragment over the cached event, attendee and connection interactors.
   */
  private static final class AttendeeListSubComponentImpl implements AttendeeListSubComponent {
    private final AttendeeListSubComponentImpl attendeeListSubComponentImpl = this;

    private final HomeControllerComponentImpl homeControllerComponentImpl;

    private final EventLandingSubComponentImpl eventLandingSubComponentImpl;

    private final AttendeeListModule attendeeListModule;

    private AttendeeListSubComponentImpl(HomeControllerComponentImpl homeControllerComponentImplParam,
        EventLandingSubComponentImpl eventLandingSubComponentImplParam,
        AttendeeListModule attendeeListModuleParam) {
      this.homeControllerComponentImpl = homeControllerComponentImplParam;
      this.eventLandingSubComponentImpl = eventLandingSubComponentImplParam;
      this.attendeeListModule = attendeeListModuleParam;
    }

    private AttendeeListPresenter attendeeListPresenter() {
      return AttendeeListModule_ProvideAttendeeListPresenterFactory.proxyProvideAttendeeListPresenter(attendeeListModule, homeControllerComponentImpl.provideEventInteractorProvider.get(), homeControllerComponentImpl.provideAttendeeInteractorProvider.get(), homeControllerComponentImpl.provideConnectionInteractorProvider.get());
    }

    /**
     * Base telemetry first, then the attendee list presenter; the member list, participant, liker
     * and session participants fragments follow the same order.
     */
    private AttendeeListFragment injectAttendeeListFragment(AttendeeListFragment instance) {
      BaseAttendeeListFragment_MembersInjector.injectTelemetryListener(instance, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.telemetryListener()));
      AttendeeListFragment_MembersInjector.injectPresenter(instance, attendeeListPresenter());
      return instance;
    }

    @Override
    public void inject(AttendeeListFragment fragment) {
      injectAttendeeListFragment(fragment);
    }
  }

  /**
   * Agenda child for the agenda list, my agenda, state, toolbar, day, month and year calendar
   * views and happening now. It creates agenda detail children. The day, month and year presenters
   * come from the module alone.
   */
  private static final class AgendaSubComponentImpl implements AgendaSubComponent {
    private final AgendaSubComponentImpl agendaSubComponentImpl = this;

    private final HomeControllerComponentImpl homeControllerComponentImpl;

    private final EventLandingSubComponentImpl eventLandingSubComponentImpl;

    private final AgendaModule agendaModule;

    private AgendaSubComponentImpl(HomeControllerComponentImpl homeControllerComponentImplParam,
        EventLandingSubComponentImpl eventLandingSubComponentImplParam,
        AgendaModule agendaModuleParam) {
      this.homeControllerComponentImpl = homeControllerComponentImplParam;
      this.eventLandingSubComponentImpl = eventLandingSubComponentImplParam;
      this.agendaModule = agendaModuleParam;
    }

    /**
     * Uses the cached event and session interactors and the URI opener.
     */
    private AgendaListPresenter agendaListPresenter() {
      return AgendaModule_ProvideAgendaListPresenterFactory.proxyProvideAgendaListPresenter(agendaModule, homeControllerComponentImpl.provideEventInteractorProvider.get(), homeControllerComponentImpl.provideSessionInteractorProvider.get(), Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.openUriProvider()));
    }

    /**
     * The state presenter needs only the cached event interactor.
     */
    private AgendaStateFragmentPresenter agendaStateFragmentPresenter() {
      return AgendaModule_ProvideAgendaStateFragmentPresenterFactory.proxyProvideAgendaStateFragmentPresenter(agendaModule, homeControllerComponentImpl.provideEventInteractorProvider.get());
    }

    private AgendaToolbarPresenter agendaToolbarPresenter() {
      return AgendaModule_ProvideAgendaToolbarPresenterFactory.proxyProvideAgendaToolbarPresenter(agendaModule, homeControllerComponentImpl.provideEventInteractorProvider.get());
    }

    /**
     * Happening now uses the event, session and meeting interactors plus the URI opener; the lobby
     * child builds the same presenter from its own AgendaModule.
     */
    private HappeningNowFragmentPresenter happeningNowFragmentPresenter() {
      return AgendaModule_ProvideHappeningNowFragmentPresenterFactory.proxyProvideHappeningNowFragmentPresenter(agendaModule, homeControllerComponentImpl.provideEventInteractorProvider.get(), homeControllerComponentImpl.provideSessionInteractorProvider.get(), homeControllerComponentImpl.provideMeetingInteractorProvider.get(), Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.openUriProvider()));
    }

    /**
     * The session-list base telemetry is set before the list presenter.
     */
    private AgendaListFragment injectAgendaListFragment(AgendaListFragment instance) {
      BaseSessionListFragment_MembersInjector.injectTelemetryListener(instance, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.telemetryListener()));
      AgendaListFragment_MembersInjector.injectPresenter(instance, agendaListPresenter());
      return instance;
    }

    private AgendaStateFragment injectAgendaStateFragment(AgendaStateFragment instance) {
      AgendaStateFragment_MembersInjector.injectPresenter(instance, agendaStateFragmentPresenter());
      AgendaStateFragment_MembersInjector.injectTelemetryListener(instance, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.telemetryListener()));
      return instance;
    }

    private AgendaToolbarFragment injectAgendaToolbarFragment(AgendaToolbarFragment instance) {
      AgendaToolbarFragment_MembersInjector.injectPresenter(instance, agendaToolbarPresenter());
      return instance;
    }

    /**
     * The day view presenter comes from the module alone and the fragment gets no telemetry,
     * unlike the month and year views.
     */
    private DayAgendaFragment injectDayAgendaFragment(DayAgendaFragment instance) {
      DayAgendaFragment_MembersInjector.injectPresenter(instance, AgendaModule_ProvideDayAgendaFragmentPresenterFactory.proxyProvideDayAgendaFragmentPresenter(agendaModule));
      return instance;
    }

    /**
     * Only the base-class members are set: session-list telemetry and the happening-now presenter.
     * The lobby variant adds a third, lobby-specific presenter.
     */
    private HappeningNowFragment injectHappeningNowFragment(HappeningNowFragment instance) {
      BaseSessionListFragment_MembersInjector.injectTelemetryListener(instance, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.telemetryListener()));
      BaseHappeningNowFragment_MembersInjector.injectPresenter(instance, happeningNowFragmentPresenter());
      return instance;
    }

    /**
     * Module-only presenter plus telemetry; the year view below follows the same pattern.
     */
    private MonthAgendaFragment injectMonthAgendaFragment(MonthAgendaFragment instance) {
      MonthAgendaFragment_MembersInjector.injectPresenter(instance, AgendaModule_ProvideMonthAgendaFragmentPresenterFactory.proxyProvideMonthAgendaFragmentPresenter(agendaModule));
      MonthAgendaFragment_MembersInjector.injectTelemetryListener(instance, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.telemetryListener()));
      return instance;
    }

    /**
     * Base telemetry, then the my-agenda presenter.
     */
    private MyAgendaListFragment injectMyAgendaListFragment(MyAgendaListFragment instance) {
      BaseSessionListFragment_MembersInjector.injectTelemetryListener(instance, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.telemetryListener()));
      MyAgendaListFragment_MembersInjector.injectPresenter(instance, myAgendaListPresenter());
      return instance;
    }

    private YearAgendaFragment injectYearAgendaFragment(YearAgendaFragment instance) {
      YearAgendaFragment_MembersInjector.injectPresenter(instance, AgendaModule_ProvideYearAgendaFragmentPresenterFactory.proxyProvideYearAgendaFragmentPresenter(agendaModule));
      YearAgendaFragment_MembersInjector.injectTelemetryListener(instance, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.telemetryListener()));
      return instance;
    }

    /**
     * Same inputs as the agenda list presenter, built by a different module method.
     */
    private MyAgendaListPresenter myAgendaListPresenter() {
      return AgendaModule_ProvideMyAgendaListPresenterFactory.proxyProvideMyAgendaListPresenter(agendaModule, homeControllerComponentImpl.provideEventInteractorProvider.get(), homeControllerComponentImpl.provideSessionInteractorProvider.get(), Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.openUriProvider()));
    }

    @Override
    public void inject(DayAgendaFragment fragment) {
      injectDayAgendaFragment(fragment);
    }

    @Override
    public void inject(MyAgendaListFragment fragment) {
      injectMyAgendaListFragment(fragment);
    }

    @Override
    public void inject(AgendaStateFragment fragment) {
      injectAgendaStateFragment(fragment);
    }

    @Override
    public void inject(MonthAgendaFragment fragment) {
      injectMonthAgendaFragment(fragment);
    }

    @Override
    public void inject(AgendaToolbarFragment fragment) {
      injectAgendaToolbarFragment(fragment);
    }

    /**
     * The detail child receives the root, the event landing child and this agenda child, four
     * levels down from the root.
     */
    @Override
    public AgendaDetailSubComponent agendaDetail(AgendaDetailModule module) {
      Preconditions.checkNotNull(module);
      return new AgendaDetailSubComponentImpl(homeControllerComponentImpl, eventLandingSubComponentImpl, agendaSubComponentImpl, module);
    }

    @Override
    public void inject(AgendaListFragment fragment) {
      injectAgendaListFragment(fragment);
    }

    @Override
    public void inject(HappeningNowFragment fragment) {
      injectHappeningNowFragment(fragment);
    }

    @Override
    public void inject(YearAgendaFragment fragment) {
      injectYearAgendaFragment(fragment);
    }
  }

  /**
   * Agenda detail child. It handles the same fragment types as CustomItemDetailSubComponentImpl
   * (item, location, property and linked video room lists), but its presenters come from
   * AgendaDetailModule, so the child that injects a fragment decides which presenter it gets.
   */
  private static final class AgendaDetailSubComponentImpl implements AgendaDetailSubComponent {
    private final AgendaDetailSubComponentImpl agendaDetailSubComponentImpl = this;

    private final HomeControllerComponentImpl homeControllerComponentImpl;

    private final EventLandingSubComponentImpl eventLandingSubComponentImpl;

    private final AgendaSubComponentImpl agendaSubComponentImpl;

    private final AgendaDetailModule agendaDetailModule;

    private AgendaDetailSubComponentImpl(
        HomeControllerComponentImpl homeControllerComponentImplParam,
        EventLandingSubComponentImpl eventLandingSubComponentImplParam,
        AgendaSubComponentImpl agendaSubComponentImplParam,
        AgendaDetailModule agendaDetailModuleParam) {
      this.homeControllerComponentImpl = homeControllerComponentImplParam;
      this.eventLandingSubComponentImpl = eventLandingSubComponentImplParam;
      this.agendaSubComponentImpl = agendaSubComponentImplParam;
      this.agendaDetailModule = agendaDetailModuleParam;
    }

    /**
     * Uses the cached session interactor and the URI opener.
     */
    private AgendaDetailToolbarPresenter agendaDetailToolbarPresenter() {
      return AgendaDetailModule_ProvideAgendaDetailToolbarPresenterFactory.provideAgendaDetailToolbarPresenter(agendaDetailModule, homeControllerComponentImpl.provideSessionInteractorProvider.get(), Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.openUriProvider()));
    }

    private AgendaDetailToolbarFragment injectAgendaDetailToolbarFragment(
        AgendaDetailToolbarFragment instance) {
      AgendaDetailToolbarFragment_MembersInjector.injectPresenter(instance, agendaDetailToolbarPresenter());
      AgendaDetailToolbarFragment_MembersInjector.injectTelemetryListener(instance, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.telemetryListener()));
      return instance;
    }

    /**
     * The item list presenter comes from the module alone; the fragment also gets the URI opener
     * and telemetry.
     */
    private ItemListFragment injectItemListFragment(ItemListFragment instance) {
      ItemListFragment_MembersInjector.injectPresenter2(instance, AgendaDetailModule_ProvideItemListPresenterFactory.provideItemListPresenter(agendaDetailModule));
      ItemListFragment_MembersInjector.injectOpenUriProvider(instance, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.openUriProvider()));
      ItemListFragment_MembersInjector.injectTelemetryListener(instance, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.telemetryListener()));
      return instance;
    }

    /**
     * Presenter over the cached video chat interactor, then telemetry.
     */
    private LinkedVideoRoomListFragment injectLinkedVideoRoomListFragment(
        LinkedVideoRoomListFragment instance) {
      LinkedVideoRoomListFragment_MembersInjector.injectPresenter(instance, linkedVideoRoomListPresenter());
      LinkedVideoRoomListFragment_MembersInjector.injectTelemetryListener(instance, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.telemetryListener()));
      return instance;
    }

    /**
     * The location list presenter comes from the module alone.
     */
    private LocationListFragment injectLocationListFragment(LocationListFragment instance) {
      LocationListFragment_MembersInjector.injectPresenter(instance, AgendaDetailModule_ProvideLocationListPresenterFactory.provideLocationListPresenter(agendaDetailModule));
      return instance;
    }

    /**
     * Module-only presenter plus the URI opener and telemetry.
     */
    private PropertyListFragment injectPropertyListFragment(PropertyListFragment instance) {
      PropertyListFragment_MembersInjector.injectPresenter(instance, AgendaDetailModule_ProvidePropertyListPresenterFactory.providePropertyListPresenter(agendaDetailModule));
      PropertyListFragment_MembersInjector.injectOpenUriProvider(instance, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.openUriProvider()));
      PropertyListFragment_MembersInjector.injectTelemetryListener(instance, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.telemetryListener()));
      return instance;
    }

    /**
     * Presenter, URI opener, then telemetry.
     */
    private SessionDetailFragment injectSessionDetailFragment(SessionDetailFragment instance) {
      SessionDetailFragment_MembersInjector.injectPresenter(instance, sessionDetailPresenter());
      SessionDetailFragment_MembersInjector.injectUriProvider(instance, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.openUriProvider()));
      SessionDetailFragment_MembersInjector.injectTelemetryListener(instance, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.telemetryListener()));
      return instance;
    }

    /**
     * Base telemetry, then the participants presenter.
     */
    private SessionParticipantsFragment injectSessionParticipantsFragment(
        SessionParticipantsFragment instance) {
      BaseAttendeeListFragment_MembersInjector.injectTelemetryListener(instance, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.telemetryListener()));
      SessionParticipantsFragment_MembersInjector.injectPresenter(instance, sessionParticipantsPresenter());
      return instance;
    }

    /**
     * Linked rooms need only the cached video chat interactor.
     */
    private LinkedVideoRoomListPresenter linkedVideoRoomListPresenter() {
      return AgendaDetailModule_ProvideLinkedVideoRoomListPresenterFactory.provideLinkedVideoRoomListPresenter(agendaDetailModule, homeControllerComponentImpl.provideVideoChatInteractorProvider.get());
    }

    /**
     * Built from the cached event and session interactors.
     */
    private SessionDetailPresenter sessionDetailPresenter() {
      return AgendaDetailModule_ProvideSessionDetailPresenterFactory.provideSessionDetailPresenter(agendaDetailModule, homeControllerComponentImpl.provideEventInteractorProvider.get(), homeControllerComponentImpl.provideSessionInteractorProvider.get());
    }

    /**
     * Uses four cached interactors: event, attendee, connection and session.
     */
    private SessionParticipantsPresenter sessionParticipantsPresenter() {
      return AgendaDetailModule_ProvideSessionParticipantsPresenterFactory.provideSessionParticipantsPresenter(agendaDetailModule, homeControllerComponentImpl.provideEventInteractorProvider.get(), homeControllerComponentImpl.provideAttendeeInteractorProvider.get(), homeControllerComponentImpl.provideConnectionInteractorProvider.get(), homeControllerComponentImpl.provideSessionInteractorProvider.get());
    }

    @Override
    public void inject(LinkedVideoRoomListFragment fragment) {
      injectLinkedVideoRoomListFragment(fragment);
    }

    @Override
    public void inject(PropertyListFragment fragment) {
      injectPropertyListFragment(fragment);
    }

    @Override
    public void inject(LocationListFragment fragment) {
      injectLocationListFragment(fragment);
    }

    @Override
    public void inject(ItemListFragment fragment) {
      injectItemListFragment(fragment);
    }

    @Override
    public void inject(SessionDetailFragment fragment) {
      injectSessionDetailFragment(fragment);
    }

    @Override
    public void inject(SessionParticipantsFragment fragment) {
      injectSessionParticipantsFragment(fragment);
    }

    @Override
    public void inject(AgendaDetailToolbarFragment fragment) {
      injectAgendaDetailToolbarFragment(fragment);
    }
  }

  /**
   * Custom list child: one list fragment, plus a factory for custom item detail children that keep
   * references to the root, the landing child and this list child.
   */
  private static final class CustomListSubComponentImpl implements CustomListSubComponent {
    private final CustomListSubComponentImpl customListSubComponentImpl = this;

    private final HomeControllerComponentImpl homeControllerComponentImpl;

    private final EventLandingSubComponentImpl eventLandingSubComponentImpl;

    private final CustomListModule module;

    private CustomListSubComponentImpl(HomeControllerComponentImpl homeControllerComponentImplParam,
        EventLandingSubComponentImpl eventLandingSubComponentImplParam,
        CustomListModule moduleParam) {
      this.homeControllerComponentImpl = homeControllerComponentImplParam;
      this.eventLandingSubComponentImpl = eventLandingSubComponentImplParam;
      this.module = moduleParam;
    }

    /**
     * Built from the module and the cached event interactor.
     */
    private CustomComponentListPresenter customComponentListPresenter() {
      return CustomListModule_ProvideCustomComponentListPresenterFactory.proxyProvideCustomComponentListPresenter(module, homeControllerComponentImpl.provideEventInteractorProvider.get());
    }

    /**
     * The list presenter first, then the URI opener and telemetry.
     */
    private CustomComponentListFragment injectCustomComponentListFragment(
        CustomComponentListFragment instance) {
      CustomComponentListFragment_MembersInjector.injectListPresenter(instance, customComponentListPresenter());
      CustomComponentListFragment_MembersInjector.injectOpenUriProvider(instance, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.openUriProvider()));
      CustomComponentListFragment_MembersInjector.injectTelemetryListener(instance, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.telemetryListener()));
      return instance;
    }

    @Override
    public void inject(CustomComponentListFragment fragment) {
      injectCustomComponentListFragment(fragment);
    }

    /**
     * Passes itself so the detail child sits below both the landing child and this list.
     */
    @Override
    public CustomItemDetailSubComponent customItemDetail(CustomItemDetailModule module) {
      Preconditions.checkNotNull(module);
      return new CustomItemDetailSubComponentImpl(homeControllerComponentImpl, eventLandingSubComponentImpl, customListSubComponentImpl, module);
    }
  }

  /**
   * Custom item detail child: the same list fragment types as the agenda detail child, with
   * presenters from CustomItemDetailModule, plus a session list and a toolbar.
   */
  private static final class CustomItemDetailSubComponentImpl implements CustomItemDetailSubComponent {
    private final CustomItemDetailSubComponentImpl customItemDetailSubComponentImpl = this;

    private final HomeControllerComponentImpl homeControllerComponentImpl;

    private final EventLandingSubComponentImpl eventLandingSubComponentImpl;

    private final CustomListSubComponentImpl customListSubComponentImpl;

    private final CustomItemDetailModule module;

    private CustomItemDetailSubComponentImpl(
        HomeControllerComponentImpl homeControllerComponentImplParam,
        EventLandingSubComponentImpl eventLandingSubComponentImplParam,
        CustomListSubComponentImpl customListSubComponentImplParam,
        CustomItemDetailModule moduleParam) {
      this.homeControllerComponentImpl = homeControllerComponentImplParam;
      this.eventLandingSubComponentImpl = eventLandingSubComponentImplParam;
      this.customListSubComponentImpl = customListSubComponentImplParam;
      this.module = moduleParam;
    }

    /**
     * Combines the cached event and item interactors.
     */
    private CustomDetailPresenter customDetailPresenter() {
      return CustomItemDetailModule_ProvideCustomDetailPresenterFactory.proxyProvideCustomDetailPresenter(module, homeControllerComponentImpl.provideEventInteractorProvider.get(), homeControllerComponentImpl.provideItemInteractorProvider.get());
    }

    /**
     * Presenter, URI opener, then telemetry.
     */
    private CustomDetailToolbarFragment injectCustomDetailToolbarFragment(
        CustomDetailToolbarFragment instance) {
      CustomDetailToolbarFragment_MembersInjector.injectPresenter(instance, customDetailPresenter());
      CustomDetailToolbarFragment_MembersInjector.injectOpenUriProvider(instance, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.openUriProvider()));
      CustomDetailToolbarFragment_MembersInjector.injectTelemetryListener(instance, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.telemetryListener()));
      return instance;
    }

    /**
     * Same setters as the agenda detail version, with the presenter from this child's module.
     */
    private ItemListFragment injectItemListFragment(ItemListFragment instance) {
      ItemListFragment_MembersInjector.injectPresenter2(instance, CustomItemDetailModule_ProvideItemListPresenterFactory.proxyProvideItemListPresenter(module));
      ItemListFragment_MembersInjector.injectOpenUriProvider(instance, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.openUriProvider()));
      ItemListFragment_MembersInjector.injectTelemetryListener(instance, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.telemetryListener()));
      return instance;
    }

    private LinkedVideoRoomListFragment injectLinkedVideoRoomListFragment(
        LinkedVideoRoomListFragment instance) {
      LinkedVideoRoomListFragment_MembersInjector.injectPresenter(instance, linkedVideoRoomListPresenter());
      LinkedVideoRoomListFragment_MembersInjector.injectTelemetryListener(instance, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.telemetryListener()));
      return instance;
    }

    /**
     * Module-only presenter.
     */
    private LocationListFragment injectLocationListFragment(LocationListFragment instance) {
      LocationListFragment_MembersInjector.injectPresenter(instance, CustomItemDetailModule_ProvideLocationListPresenterFactory.proxyProvideLocationListPresenter(module));
      return instance;
    }

    /**
     * Module-only presenter plus the URI opener and telemetry.
     */
    private PropertyListFragment injectPropertyListFragment(PropertyListFragment instance) {
      PropertyListFragment_MembersInjector.injectPresenter(instance, CustomItemDetailModule_ProvidePropertyListPresenterFactory.proxyProvidePropertyListPresenter(module));
      PropertyListFragment_MembersInjector.injectOpenUriProvider(instance, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.openUriProvider()));
      PropertyListFragment_MembersInjector.injectTelemetryListener(instance, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.telemetryListener()));
      return instance;
    }

    /**
     * The session-list base telemetry first, then this list's presenter.
     */
    private SessionListFragment injectSessionListFragment(SessionListFragment instance) {
      BaseSessionListFragment_MembersInjector.injectTelemetryListener(instance, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.telemetryListener()));
      SessionListFragment_MembersInjector.injectPresenterSessionList(instance, sessionListPresenter());
      return instance;
    }

    /**
     * Linked rooms use the cached video chat interactor, as in the agenda detail child.
     */
    private LinkedVideoRoomListPresenter linkedVideoRoomListPresenter() {
      return CustomItemDetailModule_ProvideLinkedVideoRoomListPresenterFactory.proxyProvideLinkedVideoRoomListPresenter(module, homeControllerComponentImpl.provideVideoChatInteractorProvider.get());
    }

    /**
     * Built from the cached event and session interactors.
     */
    private SessionListPresenter sessionListPresenter() {
      return CustomItemDetailModule_ProvideSessionListPresenterFactory.proxyProvideSessionListPresenter(module, homeControllerComponentImpl.provideEventInteractorProvider.get(), homeControllerComponentImpl.provideSessionInteractorProvider.get());
    }

    @Override
    public void inject(LinkedVideoRoomListFragment fragment) {
      injectLinkedVideoRoomListFragment(fragment);
    }

    @Override
    public void inject(PropertyListFragment fragment) {
      injectPropertyListFragment(fragment);
    }

    @Override
    public void inject(LocationListFragment fragment) {
      injectLocationListFragment(fragment);
    }

    @Override
    public void inject(ItemListFragment fragment) {
      injectItemListFragment(fragment);
    }

    @Override
    public void inject(SessionListFragment fragment) {
      injectSessionListFragment(fragment);
    }

    @Override
    public void inject(CustomDetailToolbarFragment fragment) {
      injectCustomDetailToolbarFragment(fragment);
    }
  }

  /**
   * Wall list child. Its list presenter uses four cached interactors, and it creates post creation
   * and post detail children, passing itself along.
   */
  private static final class WallListSubComponentImpl implements WallListSubComponent {
    private final WallListSubComponentImpl wallListSubComponentImpl = this;

    private final HomeControllerComponentImpl homeControllerComponentImpl;

    private final EventLandingSubComponentImpl eventLandingSubComponentImpl;

    private final WallListModule wallListModule;

    private WallListSubComponentImpl(HomeControllerComponentImpl homeControllerComponentImplParam,
        EventLandingSubComponentImpl eventLandingSubComponentImplParam,
        WallListModule wallListModuleParam) {
      this.homeControllerComponentImpl = homeControllerComponentImplParam;
      this.eventLandingSubComponentImpl = eventLandingSubComponentImplParam;
      this.wallListModule = wallListModuleParam;
    }

    /**
     * Presenter, then telemetry.
     */
    private WallListFragment injectWallListFragment(WallListFragment instance) {
      WallListFragment_MembersInjector.injectPresenter(instance, wallListPresenter());
      WallListFragment_MembersInjector.injectTelemetry(instance, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.telemetryListener()));
      return instance;
    }

    /**
     * Combines the cached event, wall, connection and attendee interactors.
     */
    private WallListPresenter wallListPresenter() {
      return WallListModule_ProvideWallListPresenterFactory.provideWallListPresenter(wallListModule, homeControllerComponentImpl.provideEventInteractorProvider.get(), homeControllerComponentImpl.provideWallInteractorProvider.get(), homeControllerComponentImpl.provideConnectionInteractorProvider.get(), homeControllerComponentImpl.provideAttendeeInteractorProvider.get());
    }

    /**
     * The post detail child receives the root, the landing child and this wall child.
     */
    @Override
    public WallPostDetailSubComponent wallPost(WallPostDetailModule module) {
      Preconditions.checkNotNull(module);
      return new WallPostDetailSubComponentImpl(homeControllerComponentImpl, eventLandingSubComponentImpl, wallListSubComponentImpl, module);
    }

    @Override
    public void inject(WallToolbarFragment fragment) {
    }

    @Override
    public void inject(WallListFragment fragment) {
      injectWallListFragment(fragment);
    }

    /**
     * The post creation child receives the same three references as the detail child.
     */
    @Override
    public PostCreateSubComponent wallCreate(PostCreateModule module) {
      Preconditions.checkNotNull(module);
      return new PostCreateSubComponentImpl(homeControllerComponentImpl, eventLandingSubComponentImpl, wallListSubComponentImpl, module);
    }
  }

  /**
   * Post creation child: one toolbar fragment.
   */
  private static final class PostCreateSubComponentImpl implements PostCreateSubComponent {
    private final PostCreateSubComponentImpl postCreateSubComponentImpl = this;

    private final HomeControllerComponentImpl homeControllerComponentImpl;

    private final EventLandingSubComponentImpl eventLandingSubComponentImpl;

    private final WallListSubComponentImpl wallListSubComponentImpl;

    private final PostCreateModule postCreateModule;

    private PostCreateSubComponentImpl(HomeControllerComponentImpl homeControllerComponentImplParam,
        EventLandingSubComponentImpl eventLandingSubComponentImplParam,
        WallListSubComponentImpl wallListSubComponentImplParam,
        PostCreateModule postCreateModuleParam) {
      this.homeControllerComponentImpl = homeControllerComponentImplParam;
      this.eventLandingSubComponentImpl = eventLandingSubComponentImplParam;
      this.wallListSubComponentImpl = wallListSubComponentImplParam;
      this.postCreateModule = postCreateModuleParam;
    }

    private PostCreateToolbarFragment injectPostCreateToolbarFragment(
        PostCreateToolbarFragment instance) {
      PostCreateToolbarFragment_MembersInjector.injectPresenter(instance, postCreateToolbarPresenter());
      return instance;
    }

    /**
     * Built through the factory's create method with the cached wall interactor and the upload
     * interactor from AppComponent; chat's message list reads that upload interactor too.
     */
    private PostCreateToolbarPresenter postCreateToolbarPresenter() {
      return PostCreateModule_ProvidePostCreateToolbarPresenterFactory.create(postCreateModule, homeControllerComponentImpl.provideWallInteractorProvider.get(), Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.uploadInteractor()));
    }

    @Override
    public void inject(PostCreateToolbarFragment fragment) {
      injectPostCreateToolbarFragment(fragment);
    }
  }

  /**
   * Post detail child for the toolbar, comment list and liker list. Each presenter combines the
   * wall interactor with the connection and attendee interactors, and the detail and liker
   * presenters also take the event interactor.
   */
  private static final class WallPostDetailSubComponentImpl implements WallPostDetailSubComponent {
    private final WallPostDetailSubComponentImpl wallPostDetailSubComponentImpl = this;

    private final HomeControllerComponentImpl homeControllerComponentImpl;

    private final EventLandingSubComponentImpl eventLandingSubComponentImpl;

    private final WallListSubComponentImpl wallListSubComponentImpl;

    private final WallPostDetailModule wallPostDetailModule;

    private WallPostDetailSubComponentImpl(HomeControllerComponentImpl homeControllerComponentImplParam,
        EventLandingSubComponentImpl eventLandingSubComponentImplParam,
        WallListSubComponentImpl wallListSubComponentImplParam,
        WallPostDetailModule wallPostDetailModuleParam) {
      this.homeControllerComponentImpl = homeControllerComponentImplParam;
      this.eventLandingSubComponentImpl = eventLandingSubComponentImplParam;
      this.wallListSubComponentImpl = wallListSubComponentImplParam;
      this.wallPostDetailModule = wallPostDetailModuleParam;
    }

    /**
     * Built with the cached wall, connection and attendee interactors.
     */
    private CommentListPresenter commentListPresenter() {
      return WallPostDetailModule_ProvideCommentListPresenterFactory.create(wallPostDetailModule, homeControllerComponentImpl.provideWallInteractorProvider.get(), homeControllerComponentImpl.provideConnectionInteractorProvider.get(), homeControllerComponentImpl.provideAttendeeInteractorProvider.get());
    }

    /**
     * Presenter, then telemetry.
     */
    private CommentListFragment injectCommentListFragment(CommentListFragment instance) {
      CommentListFragment_MembersInjector.injectPresenter(instance, commentListPresenter());
      CommentListFragment_MembersInjector.injectTelemetryListener(instance, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.telemetryListener()));
      return instance;
    }

    /**
     * The liker list is a subtype of the attendee-list base: the base telemetry is set first, then
     * the presenter, then the liker list's own telemetry member.
     */
    private LikerListFragment injectLikerListFragment(LikerListFragment instance) {
      BaseAttendeeListFragment_MembersInjector.injectTelemetryListener(instance, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.telemetryListener()));
      LikerListFragment_MembersInjector.injectPresenter(instance, likerListPresenter());
      LikerListFragment_MembersInjector.injectTelemetryListener(instance, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.telemetryListener()));
      return instance;
    }

    /**
     * Presenter, then telemetry.
     */
    private WallPostDetailToolbarFragment injectWallPostDetailToolbarFragment(
        WallPostDetailToolbarFragment instance) {
      WallPostDetailToolbarFragment_MembersInjector.injectPresenter(instance, wallPostDetailPresenter());
      WallPostDetailToolbarFragment_MembersInjector.injectTelemetry(instance, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.telemetryListener()));
      return instance;
    }

    /**
     * Four cached interactors: wall, event, attendee and connection.
     */
    private LikerListPresenter likerListPresenter() {
      return WallPostDetailModule_ProvideLikerListPresenterFactory.create(wallPostDetailModule, homeControllerComponentImpl.provideWallInteractorProvider.get(), homeControllerComponentImpl.provideEventInteractorProvider.get(), homeControllerComponentImpl.provideAttendeeInteractorProvider.get(), homeControllerComponentImpl.provideConnectionInteractorProvider.get());
    }

    /**
     * The same four interactors as the liker list, passed in a different order.
     */
    private WallPostDetailPresenter wallPostDetailPresenter() {
      return WallPostDetailModule_ProvideWallPostDetailPresenterFactory.create(wallPostDetailModule, homeControllerComponentImpl.provideEventInteractorProvider.get(), homeControllerComponentImpl.provideWallInteractorProvider.get(), homeControllerComponentImpl.provideConnectionInteractorProvider.get(), homeControllerComponentImpl.provideAttendeeInteractorProvider.get());
    }

    @Override
    public void inject(WallPostDetailToolbarFragment fragment) {
      injectWallPostDetailToolbarFragment(fragment);
    }

    @Override
    public void inject(LikerListFragment fragment) {
      injectLikerListFragment(fragment);
    }

    @Override
    public void inject(CommentListFragment fragment) {
      injectCommentListFragment(fragment);
    }
  }

  /**
   * Follow-us child: one list fragment.
   */
  private static final class FollowUsListSubComponentImpl implements FollowUsListSubComponent {
    private final FollowUsListSubComponentImpl followUsListSubComponentImpl = this;

    private final HomeControllerComponentImpl homeControllerComponentImpl;

    private final EventLandingSubComponentImpl eventLandingSubComponentImpl;

    private final FollowUsListModule followUsListModule;

    private FollowUsListSubComponentImpl(HomeControllerComponentImpl homeControllerComponentImplParam,
        EventLandingSubComponentImpl eventLandingSubComponentImplParam,
        FollowUsListModule followUsListModuleParam) {
      this.homeControllerComponentImpl = homeControllerComponentImplParam;
      this.eventLandingSubComponentImpl = eventLandingSubComponentImplParam;
      this.followUsListModule = followUsListModuleParam;
    }

    /**
     * Built from the module and the cached event interactor.
     */
    private FollowUsListPresenter followUsListPresenter() {
      return FollowUsListModule_ProvideFollowUsListPresenterFactory.provideFollowUsListPresenter(followUsListModule, homeControllerComponentImpl.provideEventInteractorProvider.get());
    }

    /**
     * Presenter, then telemetry.
     */
    private FollowUsListFragment injectFollowUsListFragment(FollowUsListFragment instance) {
      FollowUsListFragment_MembersInjector.injectPresenter(instance, followUsListPresenter());
      FollowUsListFragment_MembersInjector.injectTelemetryListener(instance, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.telemetryListener()));
      return instance;
    }

    @Override
    public void inject(FollowUsListFragment fragment) {
      injectFollowUsListFragment(fragment);
    }
  }

  /**
   * Announcement list child: one fragment.
   */
  private static final class AnnouncementListSubComponentImpl implements AnnouncementListSubComponent {
    private final AnnouncementListSubComponentImpl announcementListSubComponentImpl = this;

    private final HomeControllerComponentImpl homeControllerComponentImpl;

    private final EventLandingSubComponentImpl eventLandingSubComponentImpl;

    private final AnnouncementListModule announcementListModule;

    private AnnouncementListSubComponentImpl(
        HomeControllerComponentImpl homeControllerComponentImplParam,
        EventLandingSubComponentImpl eventLandingSubComponentImplParam,
        AnnouncementListModule announcementListModuleParam) {
      this.homeControllerComponentImpl = homeControllerComponentImplParam;
      this.eventLandingSubComponentImpl = eventLandingSubComponentImplParam;
      this.announcementListModule = announcementListModuleParam;
    }

    /**
     * Built from the module and the cached event interactor.
     */
    private AnnouncementListPresenter announcementListPresenter() {
      return AnnouncementListModule_ProvideAnnouncementListPresenterFactory.provideAnnouncementListPresenter(announcementListModule, homeControllerComponentImpl.provideEventInteractorProvider.get());
    }

    /**
     * Presenter, URI opener, then telemetry.
     */
    private AnnouncementListFragment injectAnnouncementListFragment(
        AnnouncementListFragment instance) {
      AnnouncementListFragment_MembersInjector.injectPresenter(instance, announcementListPresenter());
      AnnouncementListFragment_MembersInjector.injectUriProvider(instance, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.openUriProvider()));
      AnnouncementListFragment_MembersInjector.injectTelemetryListener(instance, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.telemetryListener()));
      return instance;
    }

    @Override
    public void inject(AnnouncementListFragment fragment) {
      injectAnnouncementListFragment(fragment);
    }
  }

  /**
   * Overview child created from the event landing child. Its bindings match
   * EventOverviewSubComponentImpl, which is created from the events child instead.
   */
  private static final class EventLandingEventOverviewSubComponentImpl implements EventOverviewSubComponent {
    private final EventLandingEventOverviewSubComponentImpl eventLandingEventOverviewSubComponentImpl = this;

    private final HomeControllerComponentImpl homeControllerComponentImpl;

    private final EventLandingSubComponentImpl eventLandingSubComponentImpl;

    private final EventOverviewModule eventOverviewModule;

    private EventLandingEventOverviewSubComponentImpl(
        HomeControllerComponentImpl homeControllerComponentImplParam,
        EventLandingSubComponentImpl eventLandingSubComponentImplParam,
        EventOverviewModule eventOverviewModuleParam) {
      this.homeControllerComponentImpl = homeControllerComponentImplParam;
      this.eventLandingSubComponentImpl = eventLandingSubComponentImplParam;
      this.eventOverviewModule = eventOverviewModuleParam;
    }

    /**
     * Built from the module and the cached event interactor.
     */
    private EventOverviewPresenter eventOverviewPresenter() {
      return EventOverviewModule_ProvideEventOverviewPresenterFactory.provideEventOverviewPresenter(eventOverviewModule, homeControllerComponentImpl.provideEventInteractorProvider.get());
    }

    /**
     * Presenter, then the URI opener; no telemetry is injected.
     */
    private EventOverviewFragment injectEventOverviewFragment(EventOverviewFragment instance) {
      EventOverviewFragment_MembersInjector.injectPresenter(instance, eventOverviewPresenter());
      EventOverviewFragment_MembersInjector.injectOpenUriProvider(instance, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.openUriProvider()));
      return instance;
    }

    @Override
    public void inject(EventOverviewFragment fragment) {
      injectEventOverviewFragment(fragment);
    }
  }

  /**
   * Me child: the toolbar fragment, plus factories for the settings and account children.
   */
  private static final class MeSubComponentImpl implements MeSubComponent {
    private final MeSubComponentImpl meSubComponentImpl = this;

    private final HomeControllerComponentImpl homeControllerComponentImpl;

    private final MeModule meModule;

    private MeSubComponentImpl(HomeControllerComponentImpl homeControllerComponentImplParam,
        MeModule meModuleParam) {
      this.homeControllerComponentImpl = homeControllerComponentImplParam;
      this.meModule = meModuleParam;
    }

    private MeToolbarFragment injectMeToolbarFragment(MeToolbarFragment instance) {
      MeToolbarFragment_MembersInjector.injectPresenter(instance, meToolbarPresenter());
      return instance;
    }

    /**
     * Combines the cached user and account interactors.
     */
    private MeToolbarPresenter meToolbarPresenter() {
      return MeModule_ProvideMeToolbarPresenterFactory.provideMeToolbarPresenter(meModule, homeControllerComponentImpl.provideUserInteractorProvider.get(), homeControllerComponentImpl.provideAccountInteractorProvider.get());
    }

    @Override
    public void inject(MeToolbarFragment fragment) {
      injectMeToolbarFragment(fragment);
    }

    /**
     * The settings child receives the root and this Me child.
     */
    @Override
    public SettingsSubComponent settings(SettingsModule module) {
      Preconditions.checkNotNull(module);
      return new SettingsSubComponentImpl(homeControllerComponentImpl, meSubComponentImpl, module);
    }

    /**
     * The account child receives the root and this Me child.
     */
    @Override
    public AccountSubComponent account(AccountModule module) {
      Preconditions.checkNotNull(module);
      return new AccountSubComponentImpl(homeControllerComponentImpl, meSubComponentImpl, module);
    }
  }

  /**
   * Settings child for the settings and legal screens.
   */
  private static final class SettingsSubComponentImpl implements SettingsSubComponent {
    private final SettingsSubComponentImpl settingsSubComponentImpl = this;

    private final HomeControllerComponentImpl homeControllerComponentImpl;

    private final MeSubComponentImpl meSubComponentImpl;

    private final SettingsModule settingsModule;

    private SettingsSubComponentImpl(HomeControllerComponentImpl homeControllerComponentImplParam,
        MeSubComponentImpl meSubComponentImplParam, SettingsModule settingsModuleParam) {
      this.homeControllerComponentImpl = homeControllerComponentImplParam;
      this.meSubComponentImpl = meSubComponentImplParam;
      this.settingsModule = settingsModuleParam;
    }

    /**
     * The URI opener first, then the legal presenter over the cached user interactor.
     */
    private LegalFragment injectLegalFragment(LegalFragment instance) {
      LegalFragment_MembersInjector.injectUriProvider(instance, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.openUriProvider()));
      LegalFragment_MembersInjector.injectPresenter(instance, legalPresenter());
      return instance;
    }

    /**
     * Three AppComponent services first, then the presenter, whose construction reads several of
     * the same services again.
     */
    private SettingsFragment injectSettingsFragment(SettingsFragment instance) {
      SettingsFragment_MembersInjector.injectUriProvider(instance, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.openUriProvider()));
      SettingsFragment_MembersInjector.injectReviewManager(instance, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.carbonReviewManager()));
      SettingsFragment_MembersInjector.injectTelemetryListener(instance, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.telemetryListener()));
      SettingsFragment_MembersInjector.injectPresenter(instance, settingsPresenter());
      return instance;
    }

    /**
     * Needs only the cached user interactor.
     */
    private LegalPresenter legalPresenter() {
      return SettingsModule_ProvideLegalPresenterFactory.provideLegalPresenter(settingsModule, homeControllerComponentImpl.provideUserInteractorProvider.get());
    }

    /**
     * Takes eight inputs besides the module: the session manager, the user interactor, LinkedIn,
     * single sign-on and Webex auth interactors, the event interactor, the review manager and
     * telemetry. The LinkedIn and single sign-on interactors are read nowhere else in this graph.
     */
    private SettingsPresenter settingsPresenter() {
      return SettingsModule_ProvideSettingsPresenterFactory.provideSettingsPresenter(settingsModule, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.sessionManager()), homeControllerComponentImpl.provideUserInteractorProvider.get(), Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.linkedInAuthInteractor()), Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.singleSignOnInteractor()), Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.webexAuthInteractor()), homeControllerComponentImpl.provideEventInteractorProvider.get(), Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.carbonReviewManager()), Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.telemetryListener()));
    }

    @Override
    public void inject(SettingsFragment fragment) {
      injectSettingsFragment(fragment);
    }

    @Override
    public void inject(LegalFragment fragment) {
      injectLegalFragment(fragment);
    }
  }

  /**
   * Account child for the account list, add and update screens.
   */
  private static final class AccountSubComponentImpl implements AccountSubComponent {
    private final AccountSubComponentImpl accountSubComponentImpl = this;

    private final HomeControllerComponentImpl homeControllerComponentImpl;

    private final MeSubComponentImpl meSubComponentImpl;

    private final AccountModule accountModule;

    private AccountSubComponentImpl(HomeControllerComponentImpl homeControllerComponentImplParam,
        MeSubComponentImpl meSubComponentImplParam, AccountModule accountModuleParam) {
      this.homeControllerComponentImpl = homeControllerComponentImplParam;
      this.meSubComponentImpl = meSubComponentImplParam;
      this.accountModule = accountModuleParam;
    }

    /**
     * The add, list and update presenters all take the cached account interactor, so they share
     * one AccountInteractor.
     */
    private AccountAddPresenter accountAddPresenter() {
      return AccountModule_ProvideAccountAddPresenterFactory.provideAccountAddPresenter(accountModule, homeControllerComponentImpl.provideAccountInteractorProvider.get());
    }

    private AccountListPresenter accountListPresenter() {
      return AccountModule_ProvideAccountListPresenterFactory.provideAccountListPresenter(accountModule, homeControllerComponentImpl.provideAccountInteractorProvider.get());
    }

    private AccountUpdatePresenter accountUpdatePresenter() {
      return AccountModule_ProvideAccountUpdatePresenterFactory.provideAccountUpdatePresenter(accountModule, homeControllerComponentImpl.provideAccountInteractorProvider.get());
    }

    private AccountAddFragment injectAccountAddFragment(AccountAddFragment instance) {
      AccountAddFragment_MembersInjector.injectPresenter(instance, accountAddPresenter());
      return instance;
    }

    private AccountListFragment injectAccountListFragment(AccountListFragment instance) {
      AccountListFragment_MembersInjector.injectPresenter(instance, accountListPresenter());
      return instance;
    }

    /**
     * Two presenters. AccountListFragment_MembersInjector.injectPresenter accepts this fragment,
     * so AccountUpdateFragment is a subtype of AccountListFragment, and its inherited list
     * presenter is set first, then its own update presenter. Both wrap the same cached account
     * interactor.
     */
    private AccountUpdateFragment injectAccountUpdateFragment(AccountUpdateFragment instance) {
      AccountListFragment_MembersInjector.injectPresenter(instance, accountListPresenter());
      AccountUpdateFragment_MembersInjector.injectPresenter(instance, accountUpdatePresenter());
      return instance;
    }

    @Override
    public void inject(EditAccountsFragment fragment) {
    }

    @Override
    public void inject(AccountListFragment fragment) {
      injectAccountListFragment(fragment);
    }

    @Override
    public void inject(AccountAddFragment fragment) {
      injectAccountAddFragment(fragment);
    }

    @Override
    public void inject(AccountUpdateFragment fragment) {
      injectAccountUpdateFragment(fragment);
    }
  }

  /**
   * Events child for the community, past and upcoming event lists and the events home and
   * learn-more toolbars. It creates the overview and search children.
   */
  private static final class EventsSubComponentImpl implements EventsSubComponent {
    private final EventsSubComponentImpl eventsSubComponentImpl = this;

    private final HomeControllerComponentImpl homeControllerComponentImpl;

    private final EventsModule eventsModule;

    private EventsSubComponentImpl(HomeControllerComponentImpl homeControllerComponentImplParam,
        EventsModule eventsModuleParam) {
      this.homeControllerComponentImpl = homeControllerComponentImplParam;
      this.eventsModule = eventsModuleParam;
    }

    /**
     * The community, toolbar, past and upcoming presenters are all built from the module and the
     * cached event interactor.
     */
    private CommunityListPresenter communityListPresenter() {
      return EventsModule_ProvideCommunityListFragmentPresenterFactory.createCommunityListPresenter(eventsModule, homeControllerComponentImpl.provideEventInteractorProvider.get());
    }

    private EventsHomeToolbarPresenter eventsHomeToolbarPresenter() {
      return EventsModule_ProvideEventsHomeToolbarPresenterFactory.createEventsHomeToolbarPresenter(eventsModule, homeControllerComponentImpl.provideEventInteractorProvider.get());
    }

    private CommunityListFragment injectCommunityListFragment(CommunityListFragment instance) {
      CommunityListFragment_MembersInjector.injectPresenter(instance, communityListPresenter());
      return instance;
    }

    /**
     * Presenter, then the URI opener.
     */
    private EventsHomeToolbarFragment injectEventsHomeToolbarFragment(
        EventsHomeToolbarFragment instance) {
      EventsHomeToolbarFragment_MembersInjector.injectPresenter(instance, eventsHomeToolbarPresenter());
      EventsHomeToolbarFragment_MembersInjector.injectUriProvider(instance, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.openUriProvider()));
      return instance;
    }

    /**
     * No presenter is injected here, only the URI opener and telemetry.
     */
    private LearnMoreToolbarFragment injectLearnMoreToolbarFragment(
        LearnMoreToolbarFragment instance) {
      LearnMoreToolbarFragment_MembersInjector.injectOpenUriProvider(instance, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.openUriProvider()));
      LearnMoreToolbarFragment_MembersInjector.injectTelemetryListener(instance, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.telemetryListener()));
      return instance;
    }

    private PastEventListFragment injectPastEventListFragment(PastEventListFragment instance) {
      PastEventListFragment_MembersInjector.injectPresenter(instance, pastEventListPresenter());
      return instance;
    }

    private UpcomingEventListFragment injectUpcomingEventListFragment(
        UpcomingEventListFragment instance) {
      UpcomingEventListFragment_MembersInjector.injectPresenter(instance, upcomingEventListPresenter());
      return instance;
    }

    private PastEventListPresenter pastEventListPresenter() {
      return EventsModule_ProvidePastEventListPresenterFactory.createPastEventListPresenter(eventsModule, homeControllerComponentImpl.provideEventInteractorProvider.get());
    }

    private UpcomingEventListPresenter upcomingEventListPresenter() {
      return EventsModule_ProvideUpcomingEventListPresenterFactory.createUpcomingEventListPresenter(eventsModule, homeControllerComponentImpl.provideEventInteractorProvider.get());
    }

    /**
     * Creates EventOverviewSubComponentImpl under this events child; the landing child creates its
     * own overview implementation instead.
     */
    @Override
    public EventOverviewSubComponent addEventOverview(EventOverviewModule module) {
      Preconditions.checkNotNull(module);
      return new EventOverviewSubComponentImpl(homeControllerComponentImpl, eventsSubComponentImpl, module);
    }

    /**
     * Creates the search child, passing the root and this events child.
     */
    @Override
    public SearchSubComponent addSearch(SearchModule module) {
      Preconditions.checkNotNull(module);
      return new SearchSubComponentImpl(homeControllerComponentImpl, eventsSubComponentImpl, module);
    }

    @Override
    public void inject(PastEventListFragment fragment) {
      injectPastEventListFragment(fragment);
    }

    @Override
    public void inject(CommunityListFragment fragment) {
      injectCommunityListFragment(fragment);
    }

    @Override
    public void inject(UpcomingEventListFragment fragment) {
      injectUpcomingEventListFragment(fragment);
    }

    @Override
    public void inject(LearnMoreToolbarFragment fragment) {
      injectLearnMoreToolbarFragment(fragment);
    }

    @Override
    public void inject(EventsHomeToolbarFragment fragment) {
      injectEventsHomeToolbarFragment(fragment);
    }
  }

  /**
   * Overview child created from the events child; it injects the same members as the landing-side
   * overview.
   */
  private static final class EventOverviewSubComponentImpl implements EventOverviewSubComponent {
    private final EventOverviewSubComponentImpl eventOverviewSubComponentImpl = this;

    private final HomeControllerComponentImpl homeControllerComponentImpl;

    private final EventsSubComponentImpl eventsSubComponentImpl;

    private final EventOverviewModule eventOverviewModule;

    private EventOverviewSubComponentImpl(HomeControllerComponentImpl homeControllerComponentImplParam,
        EventsSubComponentImpl eventsSubComponentImplParam,
        EventOverviewModule eventOverviewModuleParam) {
      this.homeControllerComponentImpl = homeControllerComponentImplParam;
      this.eventsSubComponentImpl = eventsSubComponentImplParam;
      this.eventOverviewModule = eventOverviewModuleParam;
    }

    /**
     * Built from the module and the cached event interactor.
     */
    private EventOverviewPresenter eventOverviewPresenter() {
      return EventOverviewModule_ProvideEventOverviewPresenterFactory.provideEventOverviewPresenter(eventOverviewModule, homeControllerComponentImpl.provideEventInteractorProvider.get());
    }

    /**
     * Presenter, then the URI opener.
     */
    private EventOverviewFragment injectEventOverviewFragment(EventOverviewFragment instance) {
      EventOverviewFragment_MembersInjector.injectPresenter(instance, eventOverviewPresenter());
      EventOverviewFragment_MembersInjector.injectOpenUriProvider(instance, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.openUriProvider()));
      return instance;
    }

    @Override
    public void inject(EventOverviewFragment fragment) {
      injectEventOverviewFragment(fragment);
    }
  }

  /**
   * Search child for the search screen, the access code dialog and the past and upcoming result
   * lists. Every presenter here takes only the cached event interactor.
   */
  private static final class SearchSubComponentImpl implements SearchSubComponent {
    private final SearchSubComponentImpl searchSubComponentImpl = this;

    private final HomeControllerComponentImpl homeControllerComponentImpl;

    private final EventsSubComponentImpl eventsSubComponentImpl;

    private final SearchModule searchModule;

    private SearchSubComponentImpl(HomeControllerComponentImpl homeControllerComponentImplParam,
        EventsSubComponentImpl eventsSubComponentImplParam, SearchModule searchModuleParam) {
      this.homeControllerComponentImpl = homeControllerComponentImplParam;
      this.eventsSubComponentImpl = eventsSubComponentImplParam;
      this.searchModule = searchModuleParam;
    }

    /**
     * The access code dialog's presenter is built from the module and the event interactor.
     */
    private AccessCodeDialogFragmentPresenter accessCodeDialogFragmentPresenter() {
      return SearchModule_ProvideAccessCodeDialogPresenterFactory.createAccessCodeDialogPresenter(searchModule, homeControllerComponentImpl.provideEventInteractorProvider.get());
    }

    private AccessCodeDialogFragment injectAccessCodeDialogFragment(
        AccessCodeDialogFragment instance) {
      AccessCodeDialogFragment_MembersInjector.injectPresenter(instance, accessCodeDialogFragmentPresenter());
      return instance;
    }

    private SearchFragment injectSearchFragment(SearchFragment instance) {
      SearchFragment_MembersInjector.injectPresenter(instance, searchFragmentPresenter());
      return instance;
    }

    /**
     * The past result list gets a SearchResultPresenter from the past-results module method.
     */
    private SearchPastEventListFragment injectSearchPastEventListFragment(
        SearchPastEventListFragment instance) {
      SearchPastEventListFragment_MembersInjector.injectPresenterSearchResult(instance, pastSearchResultListPresenter());
      return instance;
    }

    /**
     * The upcoming result list gets the same presenter type from the upcoming-results module
     * method, so the module method alone separates the two lists.
     */
    private SearchUpcomingEventListFragment injectSearchUpcomingEventListFragment(
        SearchUpcomingEventListFragment instance) {
      SearchUpcomingEventListFragment_MembersInjector.injectPresenterSearchResult(instance, upcomingSearchResultListPresenter());
      return instance;
    }

    private SearchResultPresenter pastSearchResultListPresenter() {
      return SearchModule_ProvidePastSearchResultListPresenterFactory.createPastSearchResultPresenter(searchModule, homeControllerComponentImpl.provideEventInteractorProvider.get());
    }

    private SearchResultPresenter upcomingSearchResultListPresenter() {
      return SearchModule_ProvideUpcomingSearchResultListPresenterFactory.createUpcomingSearchResultPresenter(searchModule, homeControllerComponentImpl.provideEventInteractorProvider.get());
    }

    /**
     * A new search presenter on each call, over the shared event interactor.
     */
    private SearchFragmentPresenter searchFragmentPresenter() {
      return SearchModule_ProvideSearchPresenterFactory.createSearchPresenter(searchModule, homeControllerComponentImpl.provideEventInteractorProvider.get());
    }

    @Override
    public void inject(SearchUpcomingEventListFragment fragment) {
      injectSearchUpcomingEventListFragment(fragment);
    }

    @Override
    public void inject(AccessCodeDialogFragment fragment) {
      injectAccessCodeDialogFragment(fragment);
    }

    @Override
    public void inject(SearchPastEventListFragment fragment) {
      injectSearchPastEventListFragment(fragment);
    }

    @Override
    public void inject(SearchFragment fragment) {
      injectSearchFragment(fragment);
    }
  }
}
