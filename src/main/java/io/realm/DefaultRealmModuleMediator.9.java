/*
 * Builds a Realm object of a requested model class from a JSON stream by choosing the generated
 * proxy that parses that class, one exact class comparison per branch. The caller passes the
 * target class, an open Realm and a JsonReader. The method validates the class, walks a chain of
 * 72 equality tests, and hands the realm and reader to the proxy of the first class that matches.
 * Seventy of the 72 branches delegate to a proxy and cast its result back to the caller's type.
 * The other two reject embedded classes, and a class matching none of them ends in the inherited
 * missing-proxy exception.
 */
package io.realm;

import android.util.JsonReader;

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
import io.realm.internal.RealmProxyMediator;

import java.io.IOException;

/**
 * Overrides the JSON stream import method and routes each model class to its matching proxy,
 * throwing for embedded classes and for unknown classes.
 */
@RealmModule
class DefaultRealmModuleMediator extends RealmProxyMediator {

    /**
     * Returns the object the matching proxy produced, typed as E through clazz.cast, so a proxy
     * result that is not an instance of clazz surfaces here as a ClassCastException rather than
     * later at the caller. The explicit (E) cast on top of clazz.cast is redundant to the
     * compiler, which is what the cast-warning suppression covers. IOException from a proxy passes
     * straight through because no branch catches anything, and this method never reads the reader
     * itself; only the proxy it selects does.
     */
    @Override
    @SuppressWarnings("cast")
    public <E extends RealmModel> E createUsingJsonStream(Class<E> clazz, Realm realm, JsonReader reader)
        throws IOException{
        // Validation runs once, before the first comparison, so every branch below only ever sees
        // a class that has already passed this inherited check, including the two branches that
        // throw for embedded classes.
        checkClass(clazz);

        // Matching uses Class.equals, not isAssignableFrom, so only the exact model class selects
        // a branch; a subclass of a listed class matches nothing and falls to the final exception.
        // Each proxy name is the model's fully qualified name with dots turned into underscores,
        // followed by RealmProxy, e.g. com.zalviren.carbon.provider.manager.session.SessionManager
        // becomes com_zalviren_carbon_provider_manager_session_SessionManagerRealmProxy. The call
        // spells it out with an io.realm prefix, although this class is itself in io.realm and
        // would resolve it without one.
        if (clazz.equals(SessionManager.class)) {
            return (E) clazz.cast(io.realm.com_zalviren_carbon_provider_manager_session_SessionManagerRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(RealmMyEvents.class)) {
            return (E) clazz.cast(io.realm.com_zalviren_carbon_model_realm_RealmMyEventsRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(RealmFeaturedEvents.class)) {
            return (E) clazz.cast(io.realm.com_zalviren_carbon_model_realm_RealmFeaturedEventsRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(MutedConversation.class)) {
            return (E) clazz.cast(io.realm.com_zalviren_carbon_model_realm_MutedConversationRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(UserBoard.class)) {
            return (E) clazz.cast(io.realm.com_zalviren_carbon_model_entity_realtime_UserBoardRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(WebItem.class)) {
            return (E) clazz.cast(io.realm.com_zalviren_carbon_model_entity_WebItemRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(VideoRoomParticipant.class)) {
            return (E) clazz.cast(io.realm.com_zalviren_carbon_model_entity_VideoRoomParticipantRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(VideoRoomModerator.class)) {
            return (E) clazz.cast(io.realm.com_zalviren_carbon_model_entity_VideoRoomModeratorRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(VideoRoom.class)) {
            return (E) clazz.cast(io.realm.com_zalviren_carbon_model_entity_VideoRoomRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(VCSUserInfo.class)) {
            return (E) clazz.cast(io.realm.com_zalviren_carbon_model_entity_VCSUserInfoRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(User.class)) {
            return (E) clazz.cast(io.realm.com_zalviren_carbon_model_entity_UserRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Track.class)) {
            return (E) clazz.cast(io.realm.com_zalviren_carbon_model_entity_TrackRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(TosDetail.class)) {
            return (E) clazz.cast(io.realm.com_zalviren_carbon_model_entity_TosDetailRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(StreamReplayData.class)) {
            return (E) clazz.cast(io.realm.com_zalviren_carbon_model_entity_StreamReplayDataRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(StreamLiveData.class)) {
            return (E) clazz.cast(io.realm.com_zalviren_carbon_model_entity_StreamLiveDataRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(StreamData.class)) {
            return (E) clazz.cast(io.realm.com_zalviren_carbon_model_entity_StreamDataRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(SocialAccount.class)) {
            return (E) clazz.cast(io.realm.com_zalviren_carbon_model_entity_SocialAccountRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Settings.class)) {
            return (E) clazz.cast(io.realm.com_zalviren_carbon_model_entity_SettingsRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(SessionExchange.class)) {
            return (E) clazz.cast(io.realm.com_zalviren_carbon_model_entity_SessionExchangeRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Session.class)) {
            return (E) clazz.cast(io.realm.com_zalviren_carbon_model_entity_SessionRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(SearchHistory.class)) {
            return (E) clazz.cast(io.realm.com_zalviren_carbon_model_entity_SearchHistoryRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ReportedPostIds.class)) {
            return (E) clazz.cast(io.realm.com_zalviren_carbon_model_entity_ReportedPostIdsRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Reminder.class)) {
            return (E) clazz.cast(io.realm.com_zalviren_carbon_model_entity_ReminderRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Region.class)) {
            return (E) clazz.cast(io.realm.com_zalviren_carbon_model_entity_RegionRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(QuestionAndAnswer.class)) {
            return (E) clazz.cast(io.realm.com_zalviren_carbon_model_entity_QuestionAndAnswerRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Question.class)) {
            return (E) clazz.cast(io.realm.com_zalviren_carbon_model_entity_QuestionRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(QrItem.class)) {
            return (E) clazz.cast(io.realm.com_zalviren_carbon_model_entity_QrItemRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ProviderData.class)) {
            return (E) clazz.cast(io.realm.com_zalviren_carbon_model_entity_ProviderDataRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(PropertyGroup.class)) {
            return (E) clazz.cast(io.realm.com_zalviren_carbon_model_entity_PropertyGroupRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Property.class)) {
            return (E) clazz.cast(io.realm.com_zalviren_carbon_model_entity_PropertyRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Profile.class)) {
            return (E) clazz.cast(io.realm.com_zalviren_carbon_model_entity_ProfileRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Preference.class)) {
            return (E) clazz.cast(io.realm.com_zalviren_carbon_model_entity_PreferenceRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Post.class)) {
            return (E) clazz.cast(io.realm.com_zalviren_carbon_model_entity_PostRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(PollResult.class)) {
            return (E) clazz.cast(io.realm.com_zalviren_carbon_model_entity_PollResultRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(PollOption.class)) {
            return (E) clazz.cast(io.realm.com_zalviren_carbon_model_entity_PollOptionRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(PollAnswer.class)) {
            return (E) clazz.cast(io.realm.com_zalviren_carbon_model_entity_PollAnswerRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Poll.class)) {
            return (E) clazz.cast(io.realm.com_zalviren_carbon_model_entity_PollRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(MiniSpeaker.class)) {
            return (E) clazz.cast(io.realm.com_zalviren_carbon_model_entity_MiniSpeakerRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(MiniAttendee.class)) {
            return (E) clazz.cast(io.realm.com_zalviren_carbon_model_entity_MiniAttendeeRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Meeting.class)) {
            return (E) clazz.cast(io.realm.com_zalviren_carbon_model_entity_MeetingRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(MapRegion.class)) {
            return (E) clazz.cast(io.realm.com_zalviren_carbon_model_entity_MapRegionRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Map.class)) {
            return (E) clazz.cast(io.realm.com_zalviren_carbon_model_entity_MapRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(LobbyBlockSettings.class)) {
            return (E) clazz.cast(io.realm.com_zalviren_carbon_model_entity_LobbyBlockSettingsRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(LobbyBlockContentData.class)) {
            // LobbyBlockContentData is rejected outright: the branch throws
            // IllegalArgumentException without calling any proxy, so neither the realm nor the
            // reader is touched and no object is created. Listing it here gives it this specific
            // message instead of letting it fall through to the generic missing-proxy exception at
            // the end.
            throw new IllegalArgumentException("Importing embedded classes from JSON without a parent is not allowed");
        } else if (clazz.equals(LobbyBlockContent.class)) {
            return (E) clazz.cast(io.realm.com_zalviren_carbon_model_entity_LobbyBlockContentRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(LobbyBlock.class)) {
            return (E) clazz.cast(io.realm.com_zalviren_carbon_model_entity_LobbyBlockRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(LiveStream.class)) {
            return (E) clazz.cast(io.realm.com_zalviren_carbon_model_entity_LiveStreamRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(LikedPostIds.class)) {
            return (E) clazz.cast(io.realm.com_zalviren_carbon_model_entity_LikedPostIdsRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ItemExchange.class)) {
            return (E) clazz.cast(io.realm.com_zalviren_carbon_model_entity_ItemExchangeRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Item.class)) {
            return (E) clazz.cast(io.realm.com_zalviren_carbon_model_entity_ItemRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Group.class)) {
            return (E) clazz.cast(io.realm.com_zalviren_carbon_model_entity_GroupRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Filter.class)) {
            return (E) clazz.cast(io.realm.com_zalviren_carbon_model_entity_FilterRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Exchange.class)) {
            return (E) clazz.cast(io.realm.com_zalviren_carbon_model_entity_ExchangeRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(EventLocation.class)) {
            return (E) clazz.cast(io.realm.com_zalviren_carbon_model_entity_EventLocationRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(EventApp.class)) {
            return (E) clazz.cast(io.realm.com_zalviren_carbon_model_entity_EventAppRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Event.class)) {
            return (E) clazz.cast(io.realm.com_zalviren_carbon_model_entity_EventRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(CustomTab.class)) {
            // CustomTab is the second and last class rejected this way. As with
            // LobbyBlockContentData, the reader is left unread, so a caller catching this
            // exception still holds the stream at the position it passed in.
            throw new IllegalArgumentException("Importing embedded classes from JSON without a parent is not allowed");
        } else if (clazz.equals(ContentData.class)) {
            return (E) clazz.cast(io.realm.com_zalviren_carbon_model_entity_ContentDataRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ConsentActionButtonSettings.class)) {
            return (E) clazz.cast(io.realm.com_zalviren_carbon_model_entity_ConsentActionButtonSettingsRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ConnectionV2.class)) {
            return (E) clazz.cast(io.realm.com_zalviren_carbon_model_entity_ConnectionV2RealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Connection.class)) {
            return (E) clazz.cast(io.realm.com_zalviren_carbon_model_entity_ConnectionRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ComponentNotify.class)) {
            return (E) clazz.cast(io.realm.com_zalviren_carbon_model_entity_ComponentNotifyRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Component.class)) {
            return (E) clazz.cast(io.realm.com_zalviren_carbon_model_entity_ComponentRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(CommentedPostIds.class)) {
            return (E) clazz.cast(io.realm.com_zalviren_carbon_model_entity_CommentedPostIdsRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Comment.class)) {
            return (E) clazz.cast(io.realm.com_zalviren_carbon_model_entity_CommentRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Category.class)) {
            return (E) clazz.cast(io.realm.com_zalviren_carbon_model_entity_CategoryRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Banner.class)) {
            return (E) clazz.cast(io.realm.com_zalviren_carbon_model_entity_BannerRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(AttendeeOrder.class)) {
            return (E) clazz.cast(io.realm.com_zalviren_carbon_model_entity_AttendeeOrderRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(AttendeeHolder.class)) {
            return (E) clazz.cast(io.realm.com_zalviren_carbon_model_entity_AttendeeHolderRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Attendee.class)) {
            return (E) clazz.cast(io.realm.com_zalviren_carbon_model_entity_AttendeeRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Announcement.class)) {
            return (E) clazz.cast(io.realm.com_zalviren_carbon_model_entity_AnnouncementRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Account.class)) {
            return (E) clazz.cast(io.realm.com_zalviren_carbon_model_entity_AccountRealmProxy.createUsingJsonStream(realm, reader));
        } else {
            // Reached only for a class equal to none of the 72 listed, for example a model added
            // to the app without a branch here, or a subclass passed in place of its model. The
            // inherited helper builds the exception and this line throws it, so nothing is
            // returned and the reader is never read.
            throw getMissingProxyClassException(clazz);
        }
    }

}
