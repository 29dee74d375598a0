/*
 * Writes one Realm model object into a Realm. It picks the generated proxy class for the object's
 * exact model class and returns whatever that proxy's insertOrUpdate returns. The single method
 * first strips the proxy layer from managed objects, so plain and managed instances resolve to the
 * same model class, and then walks an equality chain over the module's model classes.
 * LobbyBlockContentData and CustomTab are refused with an IllegalArgumentException because they
 * can only be stored through a parent object. A class that matches no branch ends in the exception
 * built by getMissingProxyClassException.
 */
package io.realm;

import com.zalviren.carbon.model.entity.Account;
import com.zalviren.carbon.model.entity.Announcement;
import com.zalviren.carbon.model.entity.Attendee;
import com.zalviren.carbon.model.entity.AttendeeHolder;
import com.zalviren.carbon.model.entity.AttendeeOrder;
import com.zalviren.carbon.model.entity.Banner;
import com.zalviren.carbon.model.entity.Category;
import com.zalviren.carbon.model.entity.Comment;
import com.zalviren.carbon.model.entity.CommentedPostIds;
import com.zalviren.carbon.model.entity.Component;
import com.zalviren.carbon.model.entity.ComponentNotify;
import com.zalviren.carbon.model.entity.Connection;
import com.zalviren.carbon.model.entity.ConnectionV2;
import com.zalviren.carbon.model.entity.ConsentActionButtonSettings;
import com.zalviren.carbon.model.entity.ContentData;
import com.zalviren.carbon.model.entity.CustomTab;
import com.zalviren.carbon.model.entity.Event;
import com.zalviren.carbon.model.entity.EventApp;
import com.zalviren.carbon.model.entity.EventLocation;
import com.zalviren.carbon.model.entity.Exchange;
import com.zalviren.carbon.model.entity.Filter;
import com.zalviren.carbon.model.entity.Group;
import com.zalviren.carbon.model.entity.Item;
import com.zalviren.carbon.model.entity.ItemExchange;
import com.zalviren.carbon.model.entity.LikedPostIds;
import com.zalviren.carbon.model.entity.LiveStream;
import com.zalviren.carbon.model.entity.LobbyBlock;
import com.zalviren.carbon.model.entity.LobbyBlockContent;
import com.zalviren.carbon.model.entity.LobbyBlockContentData;
import com.zalviren.carbon.model.entity.LobbyBlockSettings;
import com.zalviren.carbon.model.entity.Map;
import com.zalviren.carbon.model.entity.MapRegion;
import com.zalviren.carbon.model.entity.Meeting;
import com.zalviren.carbon.model.entity.MiniAttendee;
import com.zalviren.carbon.model.entity.MiniSpeaker;
import com.zalviren.carbon.model.entity.Poll;
import com.zalviren.carbon.model.entity.PollAnswer;
import com.zalviren.carbon.model.entity.PollOption;
import com.zalviren.carbon.model.entity.PollResult;
import com.zalviren.carbon.model.entity.Post;
import com.zalviren.carbon.model.entity.Preference;
import com.zalviren.carbon.model.entity.Profile;
import com.zalviren.carbon.model.entity.Property;
import com.zalviren.carbon.model.entity.PropertyGroup;
import com.zalviren.carbon.model.entity.ProviderData;
import com.zalviren.carbon.model.entity.QrItem;
import com.zalviren.carbon.model.entity.Question;
import com.zalviren.carbon.model.entity.QuestionAndAnswer;
import com.zalviren.carbon.model.entity.Region;
import com.zalviren.carbon.model.entity.Reminder;
import com.zalviren.carbon.model.entity.ReportedPostIds;
import com.zalviren.carbon.model.entity.SearchHistory;
import com.zalviren.carbon.model.entity.Session;
import com.zalviren.carbon.model.entity.SessionExchange;
import com.zalviren.carbon.model.entity.Settings;
import com.zalviren.carbon.model.entity.SocialAccount;
import com.zalviren.carbon.model.entity.StreamData;
import com.zalviren.carbon.model.entity.StreamLiveData;
import com.zalviren.carbon.model.entity.StreamReplayData;
import com.zalviren.carbon.model.entity.TosDetail;
import com.zalviren.carbon.model.entity.Track;
import com.zalviren.carbon.model.entity.User;
import com.zalviren.carbon.model.entity.VCSUserInfo;
import com.zalviren.carbon.model.entity.VideoRoom;
import com.zalviren.carbon.model.entity.VideoRoomModerator;
import com.zalviren.carbon.model.entity.VideoRoomParticipant;
import com.zalviren.carbon.model.entity.WebItem;
import com.zalviren.carbon.model.entity.realtime.UserBoard;
import com.zalviren.carbon.model.realm.MutedConversation;
import com.zalviren.carbon.model.realm.RealmFeaturedEvents;
import com.zalviren.carbon.model.realm.RealmMyEvents;
import com.zalviren.carbon.provider.manager.session.SessionManager;

import io.realm.annotations.RealmModule;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmProxyMediator;

/**
 * The RealmModule annotation comes from the Realm library and marks this class as a module
 * definition that Realm reads when setting up its schema.
 */
@RealmModule
class DefaultRealmModuleMediator extends RealmProxyMediator {

    /**
     * The realm and cache arguments are handed unchanged to whichever proxy is selected; this
     * method neither reads nor changes the cache itself. obj must not be null: instanceof is false
     * for null, so obj.getClass() is then called and throws NullPointerException.
     */
    @Override
    public long insertOrUpdate(Realm realm, RealmModel obj, java.util.Map<RealmModel, Long> cache) {
        // A managed object arrives as an instance of a subclass that implements RealmObjectProxy,
        // so its own class would match none of the equality tests below, and taking the superclass
        // recovers the model class. For example, a managed User yields User through
        // getSuperclass(), while an unmanaged User already has class User and is used as is.
        Class<?> clazz = (obj instanceof RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass();

        // The tests use equals rather than instanceof, so only the exact model class matches. A
        // subclass of a model that is not a RealmObjectProxy reaches the final else and throws.
        // Because every test is exact, the order of branches never changes which one is chosen,
        // only how many comparisons run first. Each cast that follows a match succeeds because the
        // class was just confirmed.
        if (clazz.equals(SessionManager.class)) {
            // SessionManager comes from a provider package rather than the entity packages, yet it
            // is dispatched the same way as the entity models, through its own proxy class.
            return com_zalviren_carbon_provider_manager_session_SessionManagerRealmProxy.insertOrUpdate(realm, (SessionManager) obj, cache);
        } else if (clazz.equals(RealmMyEvents.class)) {
            return com_zalviren_carbon_model_realm_RealmMyEventsRealmProxy.insertOrUpdate(realm, (RealmMyEvents) obj, cache);
        } else if (clazz.equals(RealmFeaturedEvents.class)) {
            return com_zalviren_carbon_model_realm_RealmFeaturedEventsRealmProxy.insertOrUpdate(realm, (RealmFeaturedEvents) obj, cache);
        } else if (clazz.equals(MutedConversation.class)) {
            return com_zalviren_carbon_model_realm_MutedConversationRealmProxy.insertOrUpdate(realm, (MutedConversation) obj, cache);
        } else if (clazz.equals(UserBoard.class)) {
            // UserBoard comes from the realtime subpackage, and the proxy class name carries that
            // extra package segment.
            return com_zalviren_carbon_model_entity_realtime_UserBoardRealmProxy.insertOrUpdate(realm, (UserBoard) obj, cache);
        } else if (clazz.equals(WebItem.class)) {
            return com_zalviren_carbon_model_entity_WebItemRealmProxy.insertOrUpdate(realm, (WebItem) obj, cache);
        } else if (clazz.equals(VideoRoomParticipant.class)) {
            return com_zalviren_carbon_model_entity_VideoRoomParticipantRealmProxy.insertOrUpdate(realm, (VideoRoomParticipant) obj, cache);
        } else if (clazz.equals(VideoRoomModerator.class)) {
            return com_zalviren_carbon_model_entity_VideoRoomModeratorRealmProxy.insertOrUpdate(realm, (VideoRoomModerator) obj, cache);
        } else if (clazz.equals(VideoRoom.class)) {
            return com_zalviren_carbon_model_entity_VideoRoomRealmProxy.insertOrUpdate(realm, (VideoRoom) obj, cache);
        } else if (clazz.equals(VCSUserInfo.class)) {
            return com_zalviren_carbon_model_entity_VCSUserInfoRealmProxy.insertOrUpdate(realm, (VCSUserInfo) obj, cache);
        } else if (clazz.equals(User.class)) {
            return com_zalviren_carbon_model_entity_UserRealmProxy.insertOrUpdate(realm, (User) obj, cache);
        } else if (clazz.equals(Track.class)) {
            return com_zalviren_carbon_model_entity_TrackRealmProxy.insertOrUpdate(realm, (Track) obj, cache);
        } else if (clazz.equals(TosDetail.class)) {
            return com_zalviren_carbon_model_entity_TosDetailRealmProxy.insertOrUpdate(realm, (TosDetail) obj, cache);
        } else if (clazz.equals(StreamReplayData.class)) {
            return com_zalviren_carbon_model_entity_StreamReplayDataRealmProxy.insertOrUpdate(realm, (StreamReplayData) obj, cache);
        } else if (clazz.equals(StreamLiveData.class)) {
            return com_zalviren_carbon_model_entity_StreamLiveDataRealmProxy.insertOrUpdate(realm, (StreamLiveData) obj, cache);
        } else if (clazz.equals(StreamData.class)) {
            return com_zalviren_carbon_model_entity_StreamDataRealmProxy.insertOrUpdate(realm, (StreamData) obj, cache);
        } else if (clazz.equals(SocialAccount.class)) {
            return com_zalviren_carbon_model_entity_SocialAccountRealmProxy.insertOrUpdate(realm, (SocialAccount) obj, cache);
        } else if (clazz.equals(Settings.class)) {
            return com_zalviren_carbon_model_entity_SettingsRealmProxy.insertOrUpdate(realm, (Settings) obj, cache);
        } else if (clazz.equals(SessionExchange.class)) {
            // SessionExchange and Session each have a branch of their own; with exact matching, a
            // SessionExchange is never written through the Session proxy, whatever the relation
            // between the two classes.
            return com_zalviren_carbon_model_entity_SessionExchangeRealmProxy.insertOrUpdate(realm, (SessionExchange) obj, cache);
        } else if (clazz.equals(Session.class)) {
            return com_zalviren_carbon_model_entity_SessionRealmProxy.insertOrUpdate(realm, (Session) obj, cache);
        } else if (clazz.equals(SearchHistory.class)) {
            return com_zalviren_carbon_model_entity_SearchHistoryRealmProxy.insertOrUpdate(realm, (SearchHistory) obj, cache);
        } else if (clazz.equals(ReportedPostIds.class)) {
            return com_zalviren_carbon_model_entity_ReportedPostIdsRealmProxy.insertOrUpdate(realm, (ReportedPostIds) obj, cache);
        } else if (clazz.equals(Reminder.class)) {
            return com_zalviren_carbon_model_entity_ReminderRealmProxy.insertOrUpdate(realm, (Reminder) obj, cache);
        } else if (clazz.equals(Region.class)) {
            return com_zalviren_carbon_model_entity_RegionRealmProxy.insertOrUpdate(realm, (Region) obj, cache);
        } else if (clazz.equals(QuestionAndAnswer.class)) {
            // QuestionAndAnswer and Question are matched separately, so each goes to its own proxy
            // even though one name contains the other.
            return com_zalviren_carbon_model_entity_QuestionAndAnswerRealmProxy.insertOrUpdate(realm, (QuestionAndAnswer) obj, cache);
        } else if (clazz.equals(Question.class)) {
            return com_zalviren_carbon_model_entity_QuestionRealmProxy.insertOrUpdate(realm, (Question) obj, cache);
        } else if (clazz.equals(QrItem.class)) {
            return com_zalviren_carbon_model_entity_QrItemRealmProxy.insertOrUpdate(realm, (QrItem) obj, cache);
        } else if (clazz.equals(ProviderData.class)) {
            return com_zalviren_carbon_model_entity_ProviderDataRealmProxy.insertOrUpdate(realm, (ProviderData) obj, cache);
        } else if (clazz.equals(PropertyGroup.class)) {
            return com_zalviren_carbon_model_entity_PropertyGroupRealmProxy.insertOrUpdate(realm, (PropertyGroup) obj, cache);
        } else if (clazz.equals(Property.class)) {
            return com_zalviren_carbon_model_entity_PropertyRealmProxy.insertOrUpdate(realm, (Property) obj, cache);
        } else if (clazz.equals(Profile.class)) {
            return com_zalviren_carbon_model_entity_ProfileRealmProxy.insertOrUpdate(realm, (Profile) obj, cache);
        } else if (clazz.equals(Preference.class)) {
            return com_zalviren_carbon_model_entity_PreferenceRealmProxy.insertOrUpdate(realm, (Preference) obj, cache);
        } else if (clazz.equals(Post.class)) {
            return com_zalviren_carbon_model_entity_PostRealmProxy.insertOrUpdate(realm, (Post) obj, cache);
        } else if (clazz.equals(PollResult.class)) {
            return com_zalviren_carbon_model_entity_PollResultRealmProxy.insertOrUpdate(realm, (PollResult) obj, cache);
        } else if (clazz.equals(PollOption.class)) {
            return com_zalviren_carbon_model_entity_PollOptionRealmProxy.insertOrUpdate(realm, (PollOption) obj, cache);
        } else if (clazz.equals(PollAnswer.class)) {
            return com_zalviren_carbon_model_entity_PollAnswerRealmProxy.insertOrUpdate(realm, (PollAnswer) obj, cache);
        } else if (clazz.equals(Poll.class)) {
            // Poll, PollAnswer, PollOption and PollResult are four distinct model classes here,
            // each tested separately and written by its own proxy.
            return com_zalviren_carbon_model_entity_PollRealmProxy.insertOrUpdate(realm, (Poll) obj, cache);
        } else if (clazz.equals(MiniSpeaker.class)) {
            return com_zalviren_carbon_model_entity_MiniSpeakerRealmProxy.insertOrUpdate(realm, (MiniSpeaker) obj, cache);
        } else if (clazz.equals(MiniAttendee.class)) {
            return com_zalviren_carbon_model_entity_MiniAttendeeRealmProxy.insertOrUpdate(realm, (MiniAttendee) obj, cache);
        } else if (clazz.equals(Meeting.class)) {
            return com_zalviren_carbon_model_entity_MeetingRealmProxy.insertOrUpdate(realm, (Meeting) obj, cache);
        } else if (clazz.equals(MapRegion.class)) {
            return com_zalviren_carbon_model_entity_MapRegionRealmProxy.insertOrUpdate(realm, (MapRegion) obj, cache);
        } else if (clazz.equals(Map.class)) {
            return com_zalviren_carbon_model_entity_MapRealmProxy.insertOrUpdate(realm, (Map) obj, cache);
        } else if (clazz.equals(LobbyBlockSettings.class)) {
            return com_zalviren_carbon_model_entity_LobbyBlockSettingsRealmProxy.insertOrUpdate(realm, (LobbyBlockSettings) obj, cache);
        } else if (clazz.equals(LobbyBlockContentData.class)) {
            // LobbyBlockContentData is rejected rather than written, because as the message says
            // an embedded object can only be stored while attached to a parent object. The caller
            // must insert that parent instead. Every call that reaches this branch throws,
            // whatever realm or cache was passed.
            throw new IllegalArgumentException("Embedded objects cannot be copied into Realm by themselves. They need to be attached to a parent object");
        } else if (clazz.equals(LobbyBlockContent.class)) {
            // LobbyBlockContent, unlike LobbyBlockContentData just above, is accepted on its own
            // and goes to its proxy like any ordinary model.
            return com_zalviren_carbon_model_entity_LobbyBlockContentRealmProxy.insertOrUpdate(realm, (LobbyBlockContent) obj, cache);
        } else if (clazz.equals(LobbyBlock.class)) {
            return com_zalviren_carbon_model_entity_LobbyBlockRealmProxy.insertOrUpdate(realm, (LobbyBlock) obj, cache);
        } else if (clazz.equals(LiveStream.class)) {
            return com_zalviren_carbon_model_entity_LiveStreamRealmProxy.insertOrUpdate(realm, (LiveStream) obj, cache);
        } else if (clazz.equals(LikedPostIds.class)) {
            return com_zalviren_carbon_model_entity_LikedPostIdsRealmProxy.insertOrUpdate(realm, (LikedPostIds) obj, cache);
        } else if (clazz.equals(ItemExchange.class)) {
            return com_zalviren_carbon_model_entity_ItemExchangeRealmProxy.insertOrUpdate(realm, (ItemExchange) obj, cache);
        } else if (clazz.equals(Item.class)) {
            return com_zalviren_carbon_model_entity_ItemRealmProxy.insertOrUpdate(realm, (Item) obj, cache);
        } else if (clazz.equals(Group.class)) {
            return com_zalviren_carbon_model_entity_GroupRealmProxy.insertOrUpdate(realm, (Group) obj, cache);
        } else if (clazz.equals(Filter.class)) {
            return com_zalviren_carbon_model_entity_FilterRealmProxy.insertOrUpdate(realm, (Filter) obj, cache);
        } else if (clazz.equals(Exchange.class)) {
            return com_zalviren_carbon_model_entity_ExchangeRealmProxy.insertOrUpdate(realm, (Exchange) obj, cache);
        } else if (clazz.equals(EventLocation.class)) {
            return com_zalviren_carbon_model_entity_EventLocationRealmProxy.insertOrUpdate(realm, (EventLocation) obj, cache);
        } else if (clazz.equals(EventApp.class)) {
            return com_zalviren_carbon_model_entity_EventAppRealmProxy.insertOrUpdate(realm, (EventApp) obj, cache);
        } else if (clazz.equals(Event.class)) {
            // Event, EventApp and EventLocation are separate exact matches, so an object of any
            // one of them never reaches another one's proxy.
            return com_zalviren_carbon_model_entity_EventRealmProxy.insertOrUpdate(realm, (Event) obj, cache);
        } else if (clazz.equals(CustomTab.class)) {
            // CustomTab is the second class treated as embedded. It throws the same
            // IllegalArgumentException, so a CustomTab cannot be written through this method on
            // its own.
            throw new IllegalArgumentException("Embedded objects cannot be copied into Realm by themselves. They need to be attached to a parent object");
        } else if (clazz.equals(ContentData.class)) {
            return com_zalviren_carbon_model_entity_ContentDataRealmProxy.insertOrUpdate(realm, (ContentData) obj, cache);
        } else if (clazz.equals(ConsentActionButtonSettings.class)) {
            return com_zalviren_carbon_model_entity_ConsentActionButtonSettingsRealmProxy.insertOrUpdate(realm, (ConsentActionButtonSettings) obj, cache);
        } else if (clazz.equals(ConnectionV2.class)) {
            // ConnectionV2 and Connection each have their own proxy; because matching is exact, a
            // ConnectionV2 is never routed to the Connection proxy even if it extends that class.
            return com_zalviren_carbon_model_entity_ConnectionV2RealmProxy.insertOrUpdate(realm, (ConnectionV2) obj, cache);
        } else if (clazz.equals(Connection.class)) {
            return com_zalviren_carbon_model_entity_ConnectionRealmProxy.insertOrUpdate(realm, (Connection) obj, cache);
        } else if (clazz.equals(ComponentNotify.class)) {
            return com_zalviren_carbon_model_entity_ComponentNotifyRealmProxy.insertOrUpdate(realm, (ComponentNotify) obj, cache);
        } else if (clazz.equals(Component.class)) {
            // Component follows ComponentNotify in the chain, but since equality decides the
            // match, a ComponentNotify object is still caught only by its own branch.
            return com_zalviren_carbon_model_entity_ComponentRealmProxy.insertOrUpdate(realm, (Component) obj, cache);
        } else if (clazz.equals(CommentedPostIds.class)) {
            return com_zalviren_carbon_model_entity_CommentedPostIdsRealmProxy.insertOrUpdate(realm, (CommentedPostIds) obj, cache);
        } else if (clazz.equals(Comment.class)) {
            return com_zalviren_carbon_model_entity_CommentRealmProxy.insertOrUpdate(realm, (Comment) obj, cache);
        } else if (clazz.equals(Category.class)) {
            return com_zalviren_carbon_model_entity_CategoryRealmProxy.insertOrUpdate(realm, (Category) obj, cache);
        } else if (clazz.equals(Banner.class)) {
            return com_zalviren_carbon_model_entity_BannerRealmProxy.insertOrUpdate(realm, (Banner) obj, cache);
        } else if (clazz.equals(AttendeeOrder.class)) {
            return com_zalviren_carbon_model_entity_AttendeeOrderRealmProxy.insertOrUpdate(realm, (AttendeeOrder) obj, cache);
        } else if (clazz.equals(AttendeeHolder.class)) {
            return com_zalviren_carbon_model_entity_AttendeeHolderRealmProxy.insertOrUpdate(realm, (AttendeeHolder) obj, cache);
        } else if (clazz.equals(Attendee.class)) {
            // Attendee is distinct from AttendeeHolder, AttendeeOrder and MiniAttendee, each of
            // which has its own branch and proxy.
            return com_zalviren_carbon_model_entity_AttendeeRealmProxy.insertOrUpdate(realm, (Attendee) obj, cache);
        } else if (clazz.equals(Announcement.class)) {
            return com_zalviren_carbon_model_entity_AnnouncementRealmProxy.insertOrUpdate(realm, (Announcement) obj, cache);
        } else if (clazz.equals(Account.class)) {
            // Account is the last class tested; any class the chain does not name falls through to
            // the else, including a model class left out of this mediator.
            return com_zalviren_carbon_model_entity_AccountRealmProxy.insertOrUpdate(realm, (Account) obj, cache);
        } else {
            // getMissingProxyClassException is inherited from RealmProxyMediator; the exception it
            // builds is thrown here, so an unrecognised class never produces a return value.
            throw getMissingProxyClassException(clazz);
        }
    }

}
