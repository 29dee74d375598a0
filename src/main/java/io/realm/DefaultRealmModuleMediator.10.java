/*
 * Resolves each Realm model class in the module from its simple name and collects the schema that
 * each model's proxy class expects, so the rest of Realm can work with models by name or by class.
 * getClazzImpl compares the name against a fixed chain of branches, and
 * getExpectedObjectSchemaInfoMap asks each proxy for its schema description and keys the result by
 * model class. Both methods walk the same 72 model classes in matching order, share no fields and
 * need no particular call order. The proxy classes are not imported, so by Java's name rules they
 * must live in this same io.realm package.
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
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.RealmProxyMediator;
import java.util.HashMap;

/**
 * Maps each Realm model class name to its class object and builds the table
 * of expected object schemas for every model in the module.
 */
@RealmModule
class DefaultRealmModuleMediator extends RealmProxyMediator {

    /**
     * Returns the model class whose simple name equals className, testing one branch after another
     * in a fixed order and returning at the first match. The comparison is exact and
     * case-sensitive on the simple name only, so "Map" yields the entity Map class while "map" or
     * a fully qualified name matches nothing and reaches the exception at the end. Adding a model
     * means adding a branch here, a matching entry in getExpectedObjectSchemaInfoMap and an
     * import, or lookups by that name fail.
     */
    @Override
    public Class<? extends RealmModel> getClazzImpl(String className) {
        // The inherited check runs before any comparison, so whatever input it rejects never
        // reaches the equals calls below; everything that passes it is matched as plain text.
        checkClassName(className);
        // Each branch returns at once, so a given name costs as many comparisons as its position
        // in the chain: "SessionManager" is settled by the first test, while a name further down
        // is compared against every earlier branch first.
        if (className.equals("SessionManager")) {
            return SessionManager.class;
        }
        if (className.equals("RealmMyEvents")) {
            return RealmMyEvents.class;
        }
        if (className.equals("RealmFeaturedEvents")) {
            return RealmFeaturedEvents.class;
        }
        if (className.equals("MutedConversation")) {
            return MutedConversation.class;
        }
        if (className.equals("UserBoard")) {
            return UserBoard.class;
        }
        if (className.equals("WebItem")) {
            return WebItem.class;
        }
        if (className.equals("VideoRoomParticipant")) {
            return VideoRoomParticipant.class;
        }
        if (className.equals("VideoRoomModerator")) {
            return VideoRoomModerator.class;
        }
        if (className.equals("VideoRoom")) {
            return VideoRoom.class;
        }
        if (className.equals("VCSUserInfo")) {
            return VCSUserInfo.class;
        }
        if (className.equals("User")) {
            return User.class;
        }
        if (className.equals("Track")) {
            return Track.class;
        }
        if (className.equals("TosDetail")) {
            return TosDetail.class;
        }
        if (className.equals("StreamReplayData")) {
            return StreamReplayData.class;
        }
        if (className.equals("StreamLiveData")) {
            return StreamLiveData.class;
        }
        if (className.equals("StreamData")) {
            return StreamData.class;
        }
        if (className.equals("SocialAccount")) {
            return SocialAccount.class;
        }
        if (className.equals("Settings")) {
            return Settings.class;
        }
        if (className.equals("SessionExchange")) {
            return SessionExchange.class;
        }
        // "Session" and "SessionManager" are separate branches, and because equals needs the whole
        // string to match, the earlier "SessionManager" test never catches "Session" and resolves
        // to a different class.
        if (className.equals("Session")) {
            return Session.class;
        }
        if (className.equals("SearchHistory")) {
            return SearchHistory.class;
        }
        if (className.equals("ReportedPostIds")) {
            return ReportedPostIds.class;
        }
        if (className.equals("Reminder")) {
            return Reminder.class;
        }
        if (className.equals("Region")) {
            return Region.class;
        }
        if (className.equals("QuestionAndAnswer")) {
            return QuestionAndAnswer.class;
        }
        if (className.equals("Question")) {
            return Question.class;
        }
        if (className.equals("QrItem")) {
            return QrItem.class;
        }
        if (className.equals("ProviderData")) {
            return ProviderData.class;
        }
        if (className.equals("PropertyGroup")) {
            return PropertyGroup.class;
        }
        if (className.equals("Property")) {
            return Property.class;
        }
        if (className.equals("Profile")) {
            return Profile.class;
        }
        if (className.equals("Preference")) {
            return Preference.class;
        }
        if (className.equals("Post")) {
            return Post.class;
        }
        if (className.equals("PollResult")) {
            return PollResult.class;
        }
        if (className.equals("PollOption")) {
            return PollOption.class;
        }
        if (className.equals("PollAnswer")) {
            return PollAnswer.class;
        }
        if (className.equals("Poll")) {
            return Poll.class;
        }
        if (className.equals("MiniSpeaker")) {
            return MiniSpeaker.class;
        }
        if (className.equals("MiniAttendee")) {
            return MiniAttendee.class;
        }
        if (className.equals("Meeting")) {
            return Meeting.class;
        }
        if (className.equals("MapRegion")) {
            return MapRegion.class;
        }
        // Here Map is the imported entity class, which is why java.util.Map has to be written in
        // full wherever this class needs the collection type.
        if (className.equals("Map")) {
            return Map.class;
        }
        if (className.equals("LobbyBlockSettings")) {
            return LobbyBlockSettings.class;
        }
        if (className.equals("LobbyBlockContentData")) {
            return LobbyBlockContentData.class;
        }
        if (className.equals("LobbyBlockContent")) {
            return LobbyBlockContent.class;
        }
        if (className.equals("LobbyBlock")) {
            return LobbyBlock.class;
        }
        if (className.equals("LiveStream")) {
            return LiveStream.class;
        }
        if (className.equals("LikedPostIds")) {
            return LikedPostIds.class;
        }
        if (className.equals("ItemExchange")) {
            return ItemExchange.class;
        }
        if (className.equals("Item")) {
            return Item.class;
        }
        if (className.equals("Group")) {
            return Group.class;
        }
        if (className.equals("Filter")) {
            return Filter.class;
        }
        if (className.equals("Exchange")) {
            return Exchange.class;
        }
        if (className.equals("EventLocation")) {
            return EventLocation.class;
        }
        if (className.equals("EventApp")) {
            return EventApp.class;
        }
        if (className.equals("Event")) {
            return Event.class;
        }
        if (className.equals("CustomTab")) {
            return CustomTab.class;
        }
        if (className.equals("ContentData")) {
            return ContentData.class;
        }
        if (className.equals("ConsentActionButtonSettings")) {
            return ConsentActionButtonSettings.class;
        }
        // Matching is on the whole name, so "ConnectionV2" and "Connection" never capture each
        // other; their order in the chain changes only how many comparisons each one costs, not
        // which class is returned.
        if (className.equals("ConnectionV2")) {
            return ConnectionV2.class;
        }
        if (className.equals("Connection")) {
            return Connection.class;
        }
        if (className.equals("ComponentNotify")) {
            return ComponentNotify.class;
        }
        if (className.equals("Component")) {
            return Component.class;
        }
        if (className.equals("CommentedPostIds")) {
            return CommentedPostIds.class;
        }
        if (className.equals("Comment")) {
            return Comment.class;
        }
        if (className.equals("Category")) {
            return Category.class;
        }
        if (className.equals("Banner")) {
            return Banner.class;
        }
        if (className.equals("AttendeeOrder")) {
            return AttendeeOrder.class;
        }
        if (className.equals("AttendeeHolder")) {
            return AttendeeHolder.class;
        }
        if (className.equals("Attendee")) {
            return Attendee.class;
        }
        if (className.equals("Announcement")) {
            return Announcement.class;
        }
        // Account is the last of the 72 branches, so resolving "Account" takes 72 string
        // comparisons, and a name that matches none of them also takes 72 before it fails.
        if (className.equals("Account")) {
            return Account.class;
        }
        // Reached only when no branch matched; the inherited helper builds the exception, which is
        // thrown rather than returned, so a caller never receives null from this method.
        throw getMissingProxyClassException(className);
    }

    /**
     * Builds a new map from each model class to the schema its proxy expects, calling the static
     * getExpectedObjectSchemaInfo of every proxy in turn. The return type spells out java.util.Map
     * because the imported name Map refers to the entity class. A fresh HashMap is built and
     * returned on every call, so changes a caller makes to it do not affect later calls.
     */
    @Override
    public java.util.Map<Class<? extends RealmModel>, OsObjectSchemaInfo> getExpectedObjectSchemaInfoMap() {
        // The initial capacity of 72 equals the number of entries added below. HashMap rounds it
        // up to a table of 128 slots, which with the default load factor of 0.75 allows 96 entries
        // before resizing, so the 72 puts never trigger a resize.
        java.util.Map<Class<? extends RealmModel>, OsObjectSchemaInfo> infoMap = new HashMap<>(72);
        // Each proxy class name is the model's fully qualified name with dots replaced by
        // underscores, followed by "RealmProxy". For example,
        // com.zalviren.carbon.provider.manager.session.SessionManager becomes
        // com_zalviren_carbon_provider_manager_session_SessionManagerRealmProxy.
        infoMap.put(SessionManager.class, com_zalviren_carbon_provider_manager_session_SessionManagerRealmProxy.getExpectedObjectSchemaInfo());
        // Proxy names follow the package of the model: classes under model.realm get proxies named
        // com_zalviren_carbon_model_realm_...RealmProxy, unlike the provider and entity packages
        // used by the entries around them.
        infoMap.put(RealmMyEvents.class, com_zalviren_carbon_model_realm_RealmMyEventsRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(RealmFeaturedEvents.class, com_zalviren_carbon_model_realm_RealmFeaturedEventsRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(MutedConversation.class, com_zalviren_carbon_model_realm_MutedConversationRealmProxy.getExpectedObjectSchemaInfo());
        // UserBoard sits in the entity.realtime subpackage, so its proxy name carries the extra
        // realtime segment: com_zalviren_carbon_model_entity_realtime_UserBoardRealmProxy rather
        // than com_zalviren_carbon_model_entity_UserBoardRealmProxy.
        infoMap.put(UserBoard.class, com_zalviren_carbon_model_entity_realtime_UserBoardRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(WebItem.class, com_zalviren_carbon_model_entity_WebItemRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(VideoRoomParticipant.class, com_zalviren_carbon_model_entity_VideoRoomParticipantRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(VideoRoomModerator.class, com_zalviren_carbon_model_entity_VideoRoomModeratorRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(VideoRoom.class, com_zalviren_carbon_model_entity_VideoRoomRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(VCSUserInfo.class, com_zalviren_carbon_model_entity_VCSUserInfoRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(User.class, com_zalviren_carbon_model_entity_UserRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Track.class, com_zalviren_carbon_model_entity_TrackRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(TosDetail.class, com_zalviren_carbon_model_entity_TosDetailRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(StreamReplayData.class, com_zalviren_carbon_model_entity_StreamReplayDataRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(StreamLiveData.class, com_zalviren_carbon_model_entity_StreamLiveDataRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(StreamData.class, com_zalviren_carbon_model_entity_StreamDataRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(SocialAccount.class, com_zalviren_carbon_model_entity_SocialAccountRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Settings.class, com_zalviren_carbon_model_entity_SettingsRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(SessionExchange.class, com_zalviren_carbon_model_entity_SessionExchangeRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Session.class, com_zalviren_carbon_model_entity_SessionRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(SearchHistory.class, com_zalviren_carbon_model_entity_SearchHistoryRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(ReportedPostIds.class, com_zalviren_carbon_model_entity_ReportedPostIdsRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Reminder.class, com_zalviren_carbon_model_entity_ReminderRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Region.class, com_zalviren_carbon_model_entity_RegionRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(QuestionAndAnswer.class, com_zalviren_carbon_model_entity_QuestionAndAnswerRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Question.class, com_zalviren_carbon_model_entity_QuestionRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(QrItem.class, com_zalviren_carbon_model_entity_QrItemRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(ProviderData.class, com_zalviren_carbon_model_entity_ProviderDataRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(PropertyGroup.class, com_zalviren_carbon_model_entity_PropertyGroupRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Property.class, com_zalviren_carbon_model_entity_PropertyRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Profile.class, com_zalviren_carbon_model_entity_ProfileRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Preference.class, com_zalviren_carbon_model_entity_PreferenceRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Post.class, com_zalviren_carbon_model_entity_PostRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(PollResult.class, com_zalviren_carbon_model_entity_PollResultRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(PollOption.class, com_zalviren_carbon_model_entity_PollOptionRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(PollAnswer.class, com_zalviren_carbon_model_entity_PollAnswerRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Poll.class, com_zalviren_carbon_model_entity_PollRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(MiniSpeaker.class, com_zalviren_carbon_model_entity_MiniSpeakerRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(MiniAttendee.class, com_zalviren_carbon_model_entity_MiniAttendeeRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Meeting.class, com_zalviren_carbon_model_entity_MeetingRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(MapRegion.class, com_zalviren_carbon_model_entity_MapRegionRealmProxy.getExpectedObjectSchemaInfo());
        // Map.class here is the entity Map, not java.util.Map; its proxy name confirms this as
        // com_zalviren_carbon_model_entity_MapRealmProxy.
        infoMap.put(Map.class, com_zalviren_carbon_model_entity_MapRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(LobbyBlockSettings.class, com_zalviren_carbon_model_entity_LobbyBlockSettingsRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(LobbyBlockContentData.class, com_zalviren_carbon_model_entity_LobbyBlockContentDataRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(LobbyBlockContent.class, com_zalviren_carbon_model_entity_LobbyBlockContentRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(LobbyBlock.class, com_zalviren_carbon_model_entity_LobbyBlockRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(LiveStream.class, com_zalviren_carbon_model_entity_LiveStreamRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(LikedPostIds.class, com_zalviren_carbon_model_entity_LikedPostIdsRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(ItemExchange.class, com_zalviren_carbon_model_entity_ItemExchangeRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Item.class, com_zalviren_carbon_model_entity_ItemRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Group.class, com_zalviren_carbon_model_entity_GroupRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Filter.class, com_zalviren_carbon_model_entity_FilterRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Exchange.class, com_zalviren_carbon_model_entity_ExchangeRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(EventLocation.class, com_zalviren_carbon_model_entity_EventLocationRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(EventApp.class, com_zalviren_carbon_model_entity_EventAppRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Event.class, com_zalviren_carbon_model_entity_EventRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(CustomTab.class, com_zalviren_carbon_model_entity_CustomTabRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(ContentData.class, com_zalviren_carbon_model_entity_ContentDataRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(ConsentActionButtonSettings.class, com_zalviren_carbon_model_entity_ConsentActionButtonSettingsRealmProxy.getExpectedObjectSchemaInfo());
        // ConnectionV2 and Connection are distinct classes and therefore distinct keys, each
        // paired with its own proxy's schema; if one key were put twice, HashMap would keep only
        // the later value and the map would hold fewer than 72 entries.
        infoMap.put(ConnectionV2.class, com_zalviren_carbon_model_entity_ConnectionV2RealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Connection.class, com_zalviren_carbon_model_entity_ConnectionRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(ComponentNotify.class, com_zalviren_carbon_model_entity_ComponentNotifyRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Component.class, com_zalviren_carbon_model_entity_ComponentRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(CommentedPostIds.class, com_zalviren_carbon_model_entity_CommentedPostIdsRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Comment.class, com_zalviren_carbon_model_entity_CommentRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Category.class, com_zalviren_carbon_model_entity_CategoryRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Banner.class, com_zalviren_carbon_model_entity_BannerRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(AttendeeOrder.class, com_zalviren_carbon_model_entity_AttendeeOrderRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(AttendeeHolder.class, com_zalviren_carbon_model_entity_AttendeeHolderRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Attendee.class, com_zalviren_carbon_model_entity_AttendeeRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Announcement.class, com_zalviren_carbon_model_entity_AnnouncementRealmProxy.getExpectedObjectSchemaInfo());
        // The order of the puts has no effect on the result, since a HashMap does not keep
        // insertion order; the order only mirrors the branch chain in getClazzImpl so the two
        // lists are easy to compare.
        infoMap.put(Account.class, com_zalviren_carbon_model_entity_AccountRealmProxy.getExpectedObjectSchemaInfo());
        // The returned map holds one entry for each of the 72 model classes, and a model left out
        // here would have no expected schema in the result even if getClazzImpl could still
        // resolve its name.
        return infoMap;
    }

}
