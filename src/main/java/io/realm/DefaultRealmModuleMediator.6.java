/*
 * Resolves a model class to the column information that its generated proxy builds from the schema
 * info. createColumnInfo first hands the class to the base class check. It then walks a chain of
 * exact equality tests against the imported model classes and delegates to the matching proxy's
 * static createColumnInfo, passing schemaInfo through untouched. The method reads no field and
 * keeps nothing between calls, so its result depends only on its two arguments. A class that
 * matches no test ends in an exception from the base class rather than a null return.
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
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmProxyMediator;

/**
 * Maps each model class in this schema to its proxy class. Each branch pairs one imported model
 * with a proxy named after its fully qualified name, with dots turned into underscores and
 * "RealmProxy" appended. For example, com.zalviren.carbon.model.entity.User pairs with
 * com_zalviren_carbon_model_entity_UserRealmProxy. A model class that gets no branch here cannot
 * have its column info built through this mediator.
 */
@RealmModule
class DefaultRealmModuleMediator extends RealmProxyMediator {

    /**
     * Overrides the base mediator's lookup, so the signature has to keep matching the base class.
     * The bounded wildcard on clazz limits callers to RealmModel types at compile time, but the
     * chain below still decides at run time which of those types are accepted.
     */
    @Override
    public ColumnInfo createColumnInfo(Class<? extends RealmModel> clazz, OsSchemaInfo schemaInfo) {
        // Runs before any comparison, so whatever the base class check rejects fails there first.
        // The order matters for a null class: each branch below calls clazz.equals, so a null that
        // got past this point would fail with a NullPointerException on the very first test.
        checkClass(clazz);

        // Matching uses Class.equals, which is identity for class objects, so a subclass of a
        // listed model matches no branch and falls through to the exception. The tests are
        // mutually exclusive, so their order changes only how many comparisons run, not which
        // proxy is chosen. For example, SessionManager is found after one comparison, while
        // Account is tested last and needs 72.
        if (clazz.equals(SessionManager.class)) {
            // SessionManager lives in a provider package rather than under model, yet it gets a
            // proxy like every other class here. Its proxy name carries provider_manager_session
            // in place of model_entity, so this line has to follow the class if it ever moves to
            // another package.
            return com_zalviren_carbon_provider_manager_session_SessionManagerRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(RealmMyEvents.class)) {
            // The three classes from the model.realm package get proxies prefixed
            // com_zalviren_carbon_model_realm_, so RealmMyEvents pairs with
            // com_zalviren_carbon_model_realm_RealmMyEventsRealmProxy. The Realm prefix already in
            // the class name is kept as it is, not stripped.
            return com_zalviren_carbon_model_realm_RealmMyEventsRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(RealmFeaturedEvents.class)) {
            return com_zalviren_carbon_model_realm_RealmFeaturedEventsRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(MutedConversation.class)) {
            return com_zalviren_carbon_model_realm_MutedConversationRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(UserBoard.class)) {
            // UserBoard sits one package deeper, in entity.realtime, and that extra segment shows
            // up in its proxy name as entity_realtime_. The test is still on the class object
            // itself, so this branch matches the realtime UserBoard imported above and nothing
            // else named UserBoard.
            return com_zalviren_carbon_model_entity_realtime_UserBoardRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(WebItem.class)) {
            return com_zalviren_carbon_model_entity_WebItemRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(VideoRoomParticipant.class)) {
            return com_zalviren_carbon_model_entity_VideoRoomParticipantRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(VideoRoomModerator.class)) {
            return com_zalviren_carbon_model_entity_VideoRoomModeratorRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(VideoRoom.class)) {
            // VideoRoom is tested after VideoRoomParticipant and VideoRoomModerator, but equals
            // compares whole classes, not name prefixes. A class whose name merely starts with
            // VideoRoom therefore never lands in this branch by accident, and the same holds for
            // the Event, Poll, Item, LobbyBlock and Stream name families further down.
            return com_zalviren_carbon_model_entity_VideoRoomRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(VCSUserInfo.class)) {
            return com_zalviren_carbon_model_entity_VCSUserInfoRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(User.class)) {
            return com_zalviren_carbon_model_entity_UserRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Track.class)) {
            return com_zalviren_carbon_model_entity_TrackRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(TosDetail.class)) {
            return com_zalviren_carbon_model_entity_TosDetailRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(StreamReplayData.class)) {
            return com_zalviren_carbon_model_entity_StreamReplayDataRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(StreamLiveData.class)) {
            return com_zalviren_carbon_model_entity_StreamLiveDataRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(StreamData.class)) {
            return com_zalviren_carbon_model_entity_StreamDataRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(SocialAccount.class)) {
            return com_zalviren_carbon_model_entity_SocialAccountRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Settings.class)) {
            return com_zalviren_carbon_model_entity_SettingsRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(SessionExchange.class)) {
            return com_zalviren_carbon_model_entity_SessionExchangeRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Session.class)) {
            // Session here is the entity class and is distinct from SessionManager and
            // SessionExchange. Each of those has its own branch and its own proxy, so passing
            // Session.class yields the column info of
            // com_zalviren_carbon_model_entity_SessionRealmProxy only.
            return com_zalviren_carbon_model_entity_SessionRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(SearchHistory.class)) {
            return com_zalviren_carbon_model_entity_SearchHistoryRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(ReportedPostIds.class)) {
            return com_zalviren_carbon_model_entity_ReportedPostIdsRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Reminder.class)) {
            return com_zalviren_carbon_model_entity_ReminderRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Region.class)) {
            return com_zalviren_carbon_model_entity_RegionRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(QuestionAndAnswer.class)) {
            return com_zalviren_carbon_model_entity_QuestionAndAnswerRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Question.class)) {
            return com_zalviren_carbon_model_entity_QuestionRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(QrItem.class)) {
            return com_zalviren_carbon_model_entity_QrItemRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(ProviderData.class)) {
            return com_zalviren_carbon_model_entity_ProviderDataRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(PropertyGroup.class)) {
            return com_zalviren_carbon_model_entity_PropertyGroupRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Property.class)) {
            return com_zalviren_carbon_model_entity_PropertyRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Profile.class)) {
            return com_zalviren_carbon_model_entity_ProfileRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Preference.class)) {
            return com_zalviren_carbon_model_entity_PreferenceRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Post.class)) {
            // Post is matched separately from LikedPostIds, CommentedPostIds and ReportedPostIds.
            // Each of those three has its own branch and resolves to a proxy carrying the same
            // class name, for example com_zalviren_carbon_model_entity_LikedPostIdsRealmProxy,
            // never to the Post proxy.
            return com_zalviren_carbon_model_entity_PostRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(PollResult.class)) {
            return com_zalviren_carbon_model_entity_PollResultRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(PollOption.class)) {
            return com_zalviren_carbon_model_entity_PollOptionRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(PollAnswer.class)) {
            return com_zalviren_carbon_model_entity_PollAnswerRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Poll.class)) {
            return com_zalviren_carbon_model_entity_PollRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(MiniSpeaker.class)) {
            return com_zalviren_carbon_model_entity_MiniSpeakerRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(MiniAttendee.class)) {
            return com_zalviren_carbon_model_entity_MiniAttendeeRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Meeting.class)) {
            return com_zalviren_carbon_model_entity_MeetingRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(MapRegion.class)) {
            return com_zalviren_carbon_model_entity_MapRegionRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Map.class)) {
            // Map.class names the entity imported at the top, not java.util.Map, which this file
            // does not import. Adding an import of java.util.Map here would clash with the entity
            // import and stop the file compiling, so code in this file that needs the collection
            // type must write it fully qualified.
            return com_zalviren_carbon_model_entity_MapRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(LobbyBlockSettings.class)) {
            return com_zalviren_carbon_model_entity_LobbyBlockSettingsRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(LobbyBlockContentData.class)) {
            return com_zalviren_carbon_model_entity_LobbyBlockContentDataRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(LobbyBlockContent.class)) {
            return com_zalviren_carbon_model_entity_LobbyBlockContentRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(LobbyBlock.class)) {
            return com_zalviren_carbon_model_entity_LobbyBlockRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(LiveStream.class)) {
            return com_zalviren_carbon_model_entity_LiveStreamRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(LikedPostIds.class)) {
            return com_zalviren_carbon_model_entity_LikedPostIdsRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(ItemExchange.class)) {
            return com_zalviren_carbon_model_entity_ItemExchangeRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Item.class)) {
            return com_zalviren_carbon_model_entity_ItemRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Group.class)) {
            return com_zalviren_carbon_model_entity_GroupRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Filter.class)) {
            return com_zalviren_carbon_model_entity_FilterRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Exchange.class)) {
            return com_zalviren_carbon_model_entity_ExchangeRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(EventLocation.class)) {
            return com_zalviren_carbon_model_entity_EventLocationRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(EventApp.class)) {
            return com_zalviren_carbon_model_entity_EventAppRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Event.class)) {
            return com_zalviren_carbon_model_entity_EventRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(CustomTab.class)) {
            return com_zalviren_carbon_model_entity_CustomTabRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(ContentData.class)) {
            return com_zalviren_carbon_model_entity_ContentDataRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(ConsentActionButtonSettings.class)) {
            return com_zalviren_carbon_model_entity_ConsentActionButtonSettingsRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(ConnectionV2.class)) {
            // ConnectionV2 and Connection are separate model classes with separate proxies.
            // Passing Connection.class yields the column info of
            // com_zalviren_carbon_model_entity_ConnectionRealmProxy, never that of the
            // ConnectionV2 proxy, and the reverse holds as well.
            return com_zalviren_carbon_model_entity_ConnectionV2RealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Connection.class)) {
            return com_zalviren_carbon_model_entity_ConnectionRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(ComponentNotify.class)) {
            return com_zalviren_carbon_model_entity_ComponentNotifyRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Component.class)) {
            return com_zalviren_carbon_model_entity_ComponentRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(CommentedPostIds.class)) {
            return com_zalviren_carbon_model_entity_CommentedPostIdsRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Comment.class)) {
            return com_zalviren_carbon_model_entity_CommentRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Category.class)) {
            return com_zalviren_carbon_model_entity_CategoryRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Banner.class)) {
            return com_zalviren_carbon_model_entity_BannerRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(AttendeeOrder.class)) {
            return com_zalviren_carbon_model_entity_AttendeeOrderRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(AttendeeHolder.class)) {
            return com_zalviren_carbon_model_entity_AttendeeHolderRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Attendee.class)) {
            // Attendee, AttendeeHolder, AttendeeOrder and MiniAttendee each need an exact match on
            // their own class. Each one resolves to its own proxy even though they share a name
            // stem.
            return com_zalviren_carbon_model_entity_AttendeeRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Announcement.class)) {
            return com_zalviren_carbon_model_entity_AnnouncementRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Account.class)) {
            // Account is the final branch. A new model class needs a branch of the same shape in
            // this chain, comparing against its class and calling its proxy's createColumnInfo
            // with schemaInfo, or its lookups will end at the throw below.
            return com_zalviren_carbon_model_entity_AccountRealmProxy.createColumnInfo(schemaInfo);
        } else {
            // Reached for any class that passed the base check but equals none of the 72 classes
            // tested above, such as a model class left out of this chain or a subclass of a listed
            // one. The exception is built by the base class and thrown here, so this method does
            // not return null for an unknown class.
            throw getMissingProxyClassException(clazz);
        }
    }
}
