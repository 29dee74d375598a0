/*
 * Routes a copy-or-update request for any model object to the generated proxy class that knows
 * that model's columns. copyOrUpdate first settles the exact model class, unwrapping a proxy to
 * its superclass. It then walks an if-else chain that compares that class by equality against each
 * model class in turn. The matching branch fetches the model's column metadata from the realm's
 * schema and narrows it to the proxy's own ColumnInfo type. It hands that metadata, with the
 * unchanged realm, object, update flag, cache and import flags, to the proxy's static
 * copyOrUpdate, and casts the result back to the caller's type E. A class that no branch names
 * ends in the exception built by getMissingProxyClassException.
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
import java.util.Set;

/**
 * Mediator that routes model objects to their generated proxy classes.
 */
@RealmModule
class DefaultRealmModuleMediator extends RealmProxyMediator {

    /**
     * Copies obj into realm through the proxy for its exact model class and returns the result
     * typed as E. The cache parameter is spelled java.util.Map because the simple name Map is
     * bound by import to com.zalviren.carbon.model.entity.Map. A null obj throws
     * NullPointerException at obj.getClass() before any branch is tested.
     */
    @Override
    public <E extends RealmModel> E copyOrUpdate(Realm realm, E obj, boolean update, java.util.Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // obj is either a generated proxy, whose superclass is the model class, or the model class itself
        @SuppressWarnings("unchecked") Class<E> clazz = (Class<E>) ((obj instanceof RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass());

        // Branches compare with equals, so only the exact class matches. A plain subclass of a
        // model that is not a generated proxy skips every branch and reaches the final throw. At
        // most one class object can be equal to clazz, so the order of branches never decides
        // which one runs. Order only sets how many comparisons happen first. For example, Account,
        // tested last, costs one equals call for each model class listed above it.
        if (clazz.equals(com.zalviren.carbon.provider.manager.session.SessionManager.class)) {
            // SessionManager is written fully qualified here although it is also imported; both
            // spellings name the same class. The ColumnInfo is looked up from the schema of the
            // realm passed in on each call rather than held in a field. The downcast to
            // SessionManagerColumnInfo throws ClassCastException if the schema hands back a
            // different ColumnInfo subtype for this class.
            return clazz.cast(com_zalviren_carbon_provider_manager_session_SessionManagerRealmProxy.copyOrUpdate(realm, (com_zalviren_carbon_provider_manager_session_SessionManagerRealmProxy.SessionManagerColumnInfo) realm.getSchema().getColumnInfo(com.zalviren.carbon.provider.manager.session.SessionManager.class), (com.zalviren.carbon.provider.manager.session.SessionManager) obj, update, cache, flags));
        } else if (clazz.equals(RealmMyEvents.class)) {
            // The cast (RealmMyEvents) obj cannot fail here. clazz equals RealmMyEvents, and obj
            // is either that class itself or a proxy whose superclass it is, and both are
            // instances of RealmMyEvents.
            return clazz.cast(com_zalviren_carbon_model_realm_RealmMyEventsRealmProxy.copyOrUpdate(realm, (com_zalviren_carbon_model_realm_RealmMyEventsRealmProxy.RealmMyEventsColumnInfo) realm.getSchema().getColumnInfo(RealmMyEvents.class), (RealmMyEvents) obj, update, cache, flags));
        } else if (clazz.equals(RealmFeaturedEvents.class)) {
            // clazz.cast checks at run time that the proxy's return value is an instance of
            // RealmFeaturedEvents. That holds for the model class and for any subclass such as its
            // proxy. The check is what lets the method return E without a second unchecked cast.
            return clazz.cast(com_zalviren_carbon_model_realm_RealmFeaturedEventsRealmProxy.copyOrUpdate(realm, (com_zalviren_carbon_model_realm_RealmFeaturedEventsRealmProxy.RealmFeaturedEventsColumnInfo) realm.getSchema().getColumnInfo(RealmFeaturedEvents.class), (RealmFeaturedEvents) obj, update, cache, flags));
        } else if (clazz.equals(MutedConversation.class)) {
            // update is passed through untouched. The mediator makes no choice of its own between
            // inserting and updating and leaves that to the MutedConversation proxy.
            return clazz.cast(com_zalviren_carbon_model_realm_MutedConversationRealmProxy.copyOrUpdate(realm, (com_zalviren_carbon_model_realm_MutedConversationRealmProxy.MutedConversationColumnInfo) realm.getSchema().getColumnInfo(MutedConversation.class), (MutedConversation) obj, update, cache, flags));
        } else if (clazz.equals(UserBoard.class)) {
            // Each proxy name is the model's full package path with dots turned to underscores,
            // followed by the class name and RealmProxy. For example,
            // com.zalviren.carbon.model.entity.realtime.UserBoard becomes
            // com_zalviren_carbon_model_entity_realtime_UserBoardRealmProxy. A model moved to
            // another package needs the proxy name, the ColumnInfo type and the class test changed
            // together.
            return clazz.cast(com_zalviren_carbon_model_entity_realtime_UserBoardRealmProxy.copyOrUpdate(realm, (com_zalviren_carbon_model_entity_realtime_UserBoardRealmProxy.UserBoardColumnInfo) realm.getSchema().getColumnInfo(UserBoard.class), (UserBoard) obj, update, cache, flags));
        } else if (clazz.equals(WebItem.class)) {
            // The proxy receives the very same cache map object that was passed in. Any entries
            // the proxy adds while copying a WebItem therefore stay visible to the caller and to
            // later calls that reuse the map.
            return clazz.cast(com_zalviren_carbon_model_entity_WebItemRealmProxy.copyOrUpdate(realm, (com_zalviren_carbon_model_entity_WebItemRealmProxy.WebItemColumnInfo) realm.getSchema().getColumnInfo(WebItem.class), (WebItem) obj, update, cache, flags));
        } else if (clazz.equals(VideoRoomParticipant.class)) {
            // VideoRoomParticipant and VideoRoomModerator are tested before VideoRoom. equals
            // compares whole classes, not name prefixes, so a VideoRoom object never matches the
            // longer-named branches. Moving these three branches around would not change which
            // proxy any object reaches.
            return clazz.cast(com_zalviren_carbon_model_entity_VideoRoomParticipantRealmProxy.copyOrUpdate(realm, (com_zalviren_carbon_model_entity_VideoRoomParticipantRealmProxy.VideoRoomParticipantColumnInfo) realm.getSchema().getColumnInfo(VideoRoomParticipant.class), (VideoRoomParticipant) obj, update, cache, flags));
        } else if (clazz.equals(VideoRoomModerator.class)) {
            // The ColumnInfo type is nested inside the proxy and named after the model's simple
            // name plus ColumnInfo, here VideoRoomModeratorColumnInfo. A renamed model needs the
            // nested type, the schema lookup class and the obj cast target changed together with
            // the class test.
            return clazz.cast(com_zalviren_carbon_model_entity_VideoRoomModeratorRealmProxy.copyOrUpdate(realm, (com_zalviren_carbon_model_entity_VideoRoomModeratorRealmProxy.VideoRoomModeratorColumnInfo) realm.getSchema().getColumnInfo(VideoRoomModerator.class), (VideoRoomModerator) obj, update, cache, flags));
        } else if (clazz.equals(VideoRoom.class)) {
            return clazz.cast(com_zalviren_carbon_model_entity_VideoRoomRealmProxy.copyOrUpdate(realm, (com_zalviren_carbon_model_entity_VideoRoomRealmProxy.VideoRoomColumnInfo) realm.getSchema().getColumnInfo(VideoRoom.class), (VideoRoom) obj, update, cache, flags));
        } else if (clazz.equals(VCSUserInfo.class)) {
            // The proxy name keeps the model's capitals exactly: VCSUserInfo becomes
            // com_zalviren_carbon_model_entity_VCSUserInfoRealmProxy, with no change of case.
            return clazz.cast(com_zalviren_carbon_model_entity_VCSUserInfoRealmProxy.copyOrUpdate(realm, (com_zalviren_carbon_model_entity_VCSUserInfoRealmProxy.VCSUserInfoColumnInfo) realm.getSchema().getColumnInfo(VCSUserInfo.class), (VCSUserInfo) obj, update, cache, flags));
        } else if (clazz.equals(User.class)) {
            // User and UserBoard are different classes in different packages, and UserBoard is
            // tested earlier. A User object only equals User.class, so it lands here and never in
            // the realtime branch.
            return clazz.cast(com_zalviren_carbon_model_entity_UserRealmProxy.copyOrUpdate(realm, (com_zalviren_carbon_model_entity_UserRealmProxy.UserColumnInfo) realm.getSchema().getColumnInfo(User.class), (User) obj, update, cache, flags));
        } else if (clazz.equals(Track.class)) {
            // The flags set is forwarded as is. The mediator reads none of the ImportFlag values
            // itself, so any effect they have on copying a Track comes from the proxy.
            return clazz.cast(com_zalviren_carbon_model_entity_TrackRealmProxy.copyOrUpdate(realm, (com_zalviren_carbon_model_entity_TrackRealmProxy.TrackColumnInfo) realm.getSchema().getColumnInfo(Track.class), (Track) obj, update, cache, flags));
        } else if (clazz.equals(TosDetail.class)) {
            // The same realm instance feeds both the schema lookup and the proxy call. The column
            // metadata and the copy therefore come from one realm, which matters if a caller holds
            // several realms with different schemas.
            return clazz.cast(com_zalviren_carbon_model_entity_TosDetailRealmProxy.copyOrUpdate(realm, (com_zalviren_carbon_model_entity_TosDetailRealmProxy.TosDetailColumnInfo) realm.getSchema().getColumnInfo(TosDetail.class), (TosDetail) obj, update, cache, flags));
        } else if (clazz.equals(StreamReplayData.class)) {
            return clazz.cast(com_zalviren_carbon_model_entity_StreamReplayDataRealmProxy.copyOrUpdate(realm, (com_zalviren_carbon_model_entity_StreamReplayDataRealmProxy.StreamReplayDataColumnInfo) realm.getSchema().getColumnInfo(StreamReplayData.class), (StreamReplayData) obj, update, cache, flags));
        } else if (clazz.equals(StreamLiveData.class)) {
            // StreamLiveData is matched by its own class object. Even if it extended StreamData, a
            // StreamLiveData object would give clazz equal to StreamLiveData.class. It would stop
            // here and never fall through to the StreamData branch.
            return clazz.cast(com_zalviren_carbon_model_entity_StreamLiveDataRealmProxy.copyOrUpdate(realm, (com_zalviren_carbon_model_entity_StreamLiveDataRealmProxy.StreamLiveDataColumnInfo) realm.getSchema().getColumnInfo(StreamLiveData.class), (StreamLiveData) obj, update, cache, flags));
        } else if (clazz.equals(StreamData.class)) {
            // Worked case: for a StreamData passed as its proxy, obj.getClass() is the proxy class
            // and getSuperclass() yields StreamData, so this branch runs. For a plain StreamData,
            // obj.getClass() gives StreamData directly, with the same result.
            return clazz.cast(com_zalviren_carbon_model_entity_StreamDataRealmProxy.copyOrUpdate(realm, (com_zalviren_carbon_model_entity_StreamDataRealmProxy.StreamDataColumnInfo) realm.getSchema().getColumnInfo(StreamData.class), (StreamData) obj, update, cache, flags));
        } else if (clazz.equals(SocialAccount.class)) {
            // The method returns whatever the SocialAccount proxy returns, cast to E, not the obj
            // argument itself.
            return clazz.cast(com_zalviren_carbon_model_entity_SocialAccountRealmProxy.copyOrUpdate(realm, (com_zalviren_carbon_model_entity_SocialAccountRealmProxy.SocialAccountColumnInfo) realm.getSchema().getColumnInfo(SocialAccount.class), (SocialAccount) obj, update, cache, flags));
        } else if (clazz.equals(Settings.class)) {
            // Settings here is the imported entity class. The class test, the schema lookup and
            // the obj cast all go through that one import, so they stay in step with each other.
            return clazz.cast(com_zalviren_carbon_model_entity_SettingsRealmProxy.copyOrUpdate(realm, (com_zalviren_carbon_model_entity_SettingsRealmProxy.SettingsColumnInfo) realm.getSchema().getColumnInfo(Settings.class), (Settings) obj, update, cache, flags));
        } else if (clazz.equals(SessionExchange.class)) {
            // SessionExchange compares unequal to Session.class, so a SessionExchange object can
            // only reach its own proxy and never the Session one tested next.
            return clazz.cast(com_zalviren_carbon_model_entity_SessionExchangeRealmProxy.copyOrUpdate(realm, (com_zalviren_carbon_model_entity_SessionExchangeRealmProxy.SessionExchangeColumnInfo) realm.getSchema().getColumnInfo(SessionExchange.class), (SessionExchange) obj, update, cache, flags));
        } else if (clazz.equals(Session.class)) {
            // Session is an entity distinct from the SessionManager class in the provider package,
            // which the first branch handles. Objects of one never reach the other's proxy.
            return clazz.cast(com_zalviren_carbon_model_entity_SessionRealmProxy.copyOrUpdate(realm, (com_zalviren_carbon_model_entity_SessionRealmProxy.SessionColumnInfo) realm.getSchema().getColumnInfo(Session.class), (Session) obj, update, cache, flags));
        } else if (clazz.equals(SearchHistory.class)) {
            // Arguments are evaluated left to right. The schema lookup and both casts therefore
            // happen before SearchHistoryRealmProxy.copyOrUpdate is entered, and a
            // ClassCastException from either cast is thrown before the proxy's copy begins.
            return clazz.cast(com_zalviren_carbon_model_entity_SearchHistoryRealmProxy.copyOrUpdate(realm, (com_zalviren_carbon_model_entity_SearchHistoryRealmProxy.SearchHistoryColumnInfo) realm.getSchema().getColumnInfo(SearchHistory.class), (SearchHistory) obj, update, cache, flags));
        } else if (clazz.equals(ReportedPostIds.class)) {
            // ReportedPostIds, LikedPostIds and CommentedPostIds share a name suffix but each has
            // its own proxy and ColumnInfo type. Each branch has to name all of these parts for
            // its own class.
            return clazz.cast(com_zalviren_carbon_model_entity_ReportedPostIdsRealmProxy.copyOrUpdate(realm, (com_zalviren_carbon_model_entity_ReportedPostIdsRealmProxy.ReportedPostIdsColumnInfo) realm.getSchema().getColumnInfo(ReportedPostIds.class), (ReportedPostIds) obj, update, cache, flags));
        } else if (clazz.equals(Reminder.class)) {
            return clazz.cast(com_zalviren_carbon_model_entity_ReminderRealmProxy.copyOrUpdate(realm, (com_zalviren_carbon_model_entity_ReminderRealmProxy.ReminderColumnInfo) realm.getSchema().getColumnInfo(Reminder.class), (Reminder) obj, update, cache, flags));
        } else if (clazz.equals(Region.class)) {
            // Region and MapRegion are distinct classes. A MapRegion object matches only the
            // MapRegion branch further down and never this one.
            return clazz.cast(com_zalviren_carbon_model_entity_RegionRealmProxy.copyOrUpdate(realm, (com_zalviren_carbon_model_entity_RegionRealmProxy.RegionColumnInfo) realm.getSchema().getColumnInfo(Region.class), (Region) obj, update, cache, flags));
        } else if (clazz.equals(QuestionAndAnswer.class)) {
            // QuestionAndAnswer is tested before Question, but with exact class equality that
            // order has no effect on where a Question or QuestionAndAnswer object goes.
            return clazz.cast(com_zalviren_carbon_model_entity_QuestionAndAnswerRealmProxy.copyOrUpdate(realm, (com_zalviren_carbon_model_entity_QuestionAndAnswerRealmProxy.QuestionAndAnswerColumnInfo) realm.getSchema().getColumnInfo(QuestionAndAnswer.class), (QuestionAndAnswer) obj, update, cache, flags));
        } else if (clazz.equals(Question.class)) {
            // The model class appears in three places here: the getColumnInfo argument, the
            // ColumnInfo type and the obj cast. If a branch tested Question but cast obj to
            // QuestionAndAnswer, every Question object would throw ClassCastException, so edits
            // must keep all three matched.
            return clazz.cast(com_zalviren_carbon_model_entity_QuestionRealmProxy.copyOrUpdate(realm, (com_zalviren_carbon_model_entity_QuestionRealmProxy.QuestionColumnInfo) realm.getSchema().getColumnInfo(Question.class), (Question) obj, update, cache, flags));
        } else if (clazz.equals(QrItem.class)) {
            return clazz.cast(com_zalviren_carbon_model_entity_QrItemRealmProxy.copyOrUpdate(realm, (com_zalviren_carbon_model_entity_QrItemRealmProxy.QrItemColumnInfo) realm.getSchema().getColumnInfo(QrItem.class), (QrItem) obj, update, cache, flags));
        } else if (clazz.equals(ProviderData.class)) {
            return clazz.cast(com_zalviren_carbon_model_entity_ProviderDataRealmProxy.copyOrUpdate(realm, (com_zalviren_carbon_model_entity_ProviderDataRealmProxy.ProviderDataColumnInfo) realm.getSchema().getColumnInfo(ProviderData.class), (ProviderData) obj, update, cache, flags));
        } else if (clazz.equals(PropertyGroup.class)) {
            // PropertyGroup and Group are separate models with separate branches. A PropertyGroup
            // never reaches the Group proxy, and a Group never reaches this one.
            return clazz.cast(com_zalviren_carbon_model_entity_PropertyGroupRealmProxy.copyOrUpdate(realm, (com_zalviren_carbon_model_entity_PropertyGroupRealmProxy.PropertyGroupColumnInfo) realm.getSchema().getColumnInfo(PropertyGroup.class), (PropertyGroup) obj, update, cache, flags));
        } else if (clazz.equals(Property.class)) {
            // A test that does not match does nothing beyond the equals call. The schema lookup
            // and the casts run only inside the matching branch, so non-matching classes above
            // cost one comparison each.
            return clazz.cast(com_zalviren_carbon_model_entity_PropertyRealmProxy.copyOrUpdate(realm, (com_zalviren_carbon_model_entity_PropertyRealmProxy.PropertyColumnInfo) realm.getSchema().getColumnInfo(Property.class), (Property) obj, update, cache, flags));
        } else if (clazz.equals(Profile.class)) {
            return clazz.cast(com_zalviren_carbon_model_entity_ProfileRealmProxy.copyOrUpdate(realm, (com_zalviren_carbon_model_entity_ProfileRealmProxy.ProfileColumnInfo) realm.getSchema().getColumnInfo(Profile.class), (Profile) obj, update, cache, flags));
        } else if (clazz.equals(Preference.class)) {
            return clazz.cast(com_zalviren_carbon_model_entity_PreferenceRealmProxy.copyOrUpdate(realm, (com_zalviren_carbon_model_entity_PreferenceRealmProxy.PreferenceColumnInfo) realm.getSchema().getColumnInfo(Preference.class), (Preference) obj, update, cache, flags));
        } else if (clazz.equals(Post.class)) {
            // Post objects go only to this proxy. The post-id holder classes are separate models
            // with their own branches and are never routed here.
            return clazz.cast(com_zalviren_carbon_model_entity_PostRealmProxy.copyOrUpdate(realm, (com_zalviren_carbon_model_entity_PostRealmProxy.PostColumnInfo) realm.getSchema().getColumnInfo(Post.class), (Post) obj, update, cache, flags));
        } else if (clazz.equals(PollResult.class)) {
            return clazz.cast(com_zalviren_carbon_model_entity_PollResultRealmProxy.copyOrUpdate(realm, (com_zalviren_carbon_model_entity_PollResultRealmProxy.PollResultColumnInfo) realm.getSchema().getColumnInfo(PollResult.class), (PollResult) obj, update, cache, flags));
        } else if (clazz.equals(PollOption.class)) {
            return clazz.cast(com_zalviren_carbon_model_entity_PollOptionRealmProxy.copyOrUpdate(realm, (com_zalviren_carbon_model_entity_PollOptionRealmProxy.PollOptionColumnInfo) realm.getSchema().getColumnInfo(PollOption.class), (PollOption) obj, update, cache, flags));
        } else if (clazz.equals(PollAnswer.class)) {
            return clazz.cast(com_zalviren_carbon_model_entity_PollAnswerRealmProxy.copyOrUpdate(realm, (com_zalviren_carbon_model_entity_PollAnswerRealmProxy.PollAnswerColumnInfo) realm.getSchema().getColumnInfo(PollAnswer.class), (PollAnswer) obj, update, cache, flags));
        } else if (clazz.equals(Poll.class)) {
            // PollResult, PollOption and PollAnswer are all tested before Poll. An object of any
            // of them compares unequal to Poll.class, so the Poll proxy receives only Poll objects
            // or their proxies.
            return clazz.cast(com_zalviren_carbon_model_entity_PollRealmProxy.copyOrUpdate(realm, (com_zalviren_carbon_model_entity_PollRealmProxy.PollColumnInfo) realm.getSchema().getColumnInfo(Poll.class), (Poll) obj, update, cache, flags));
        } else if (clazz.equals(MiniSpeaker.class)) {
            return clazz.cast(com_zalviren_carbon_model_entity_MiniSpeakerRealmProxy.copyOrUpdate(realm, (com_zalviren_carbon_model_entity_MiniSpeakerRealmProxy.MiniSpeakerColumnInfo) realm.getSchema().getColumnInfo(MiniSpeaker.class), (MiniSpeaker) obj, update, cache, flags));
        } else if (clazz.equals(MiniAttendee.class)) {
            // MiniAttendee is a separate class from Attendee, which is tested near the end.
            // Equality keeps the two apart regardless of which is listed first.
            return clazz.cast(com_zalviren_carbon_model_entity_MiniAttendeeRealmProxy.copyOrUpdate(realm, (com_zalviren_carbon_model_entity_MiniAttendeeRealmProxy.MiniAttendeeColumnInfo) realm.getSchema().getColumnInfo(MiniAttendee.class), (MiniAttendee) obj, update, cache, flags));
        } else if (clazz.equals(Meeting.class)) {
            return clazz.cast(com_zalviren_carbon_model_entity_MeetingRealmProxy.copyOrUpdate(realm, (com_zalviren_carbon_model_entity_MeetingRealmProxy.MeetingColumnInfo) realm.getSchema().getColumnInfo(Meeting.class), (Meeting) obj, update, cache, flags));
        } else if (clazz.equals(MapRegion.class)) {
            // MapRegion is tested just before the entity Map. Only the unqualified Map clashes
            // with java.util.Map, and MapRegion has no such clash.
            return clazz.cast(com_zalviren_carbon_model_entity_MapRegionRealmProxy.copyOrUpdate(realm, (com_zalviren_carbon_model_entity_MapRegionRealmProxy.MapRegionColumnInfo) realm.getSchema().getColumnInfo(MapRegion.class), (MapRegion) obj, update, cache, flags));
        } else if (clazz.equals(Map.class)) {
            // Map here is the imported entity class, not java.util.Map, so this branch only
            // matches com.zalviren.carbon.model.entity.Map objects and their proxies.
            return clazz.cast(com_zalviren_carbon_model_entity_MapRealmProxy.copyOrUpdate(realm, (com_zalviren_carbon_model_entity_MapRealmProxy.MapColumnInfo) realm.getSchema().getColumnInfo(Map.class), (Map) obj, update, cache, flags));
        } else if (clazz.equals(LobbyBlockSettings.class)) {
            return clazz.cast(com_zalviren_carbon_model_entity_LobbyBlockSettingsRealmProxy.copyOrUpdate(realm, (com_zalviren_carbon_model_entity_LobbyBlockSettingsRealmProxy.LobbyBlockSettingsColumnInfo) realm.getSchema().getColumnInfo(LobbyBlockSettings.class), (LobbyBlockSettings) obj, update, cache, flags));
        } else if (clazz.equals(LobbyBlockContentData.class)) {
            return clazz.cast(com_zalviren_carbon_model_entity_LobbyBlockContentDataRealmProxy.copyOrUpdate(realm, (com_zalviren_carbon_model_entity_LobbyBlockContentDataRealmProxy.LobbyBlockContentDataColumnInfo) realm.getSchema().getColumnInfo(LobbyBlockContentData.class), (LobbyBlockContentData) obj, update, cache, flags));
        } else if (clazz.equals(LobbyBlockContent.class)) {
            return clazz.cast(com_zalviren_carbon_model_entity_LobbyBlockContentRealmProxy.copyOrUpdate(realm, (com_zalviren_carbon_model_entity_LobbyBlockContentRealmProxy.LobbyBlockContentColumnInfo) realm.getSchema().getColumnInfo(LobbyBlockContent.class), (LobbyBlockContent) obj, update, cache, flags));
        } else if (clazz.equals(LobbyBlock.class)) {
            // Of the four lobby block classes only LobbyBlock itself reaches this proxy.
            // LobbyBlockSettings, LobbyBlockContentData and LobbyBlockContent each stop at their
            // own branch above.
            return clazz.cast(com_zalviren_carbon_model_entity_LobbyBlockRealmProxy.copyOrUpdate(realm, (com_zalviren_carbon_model_entity_LobbyBlockRealmProxy.LobbyBlockColumnInfo) realm.getSchema().getColumnInfo(LobbyBlock.class), (LobbyBlock) obj, update, cache, flags));
        } else if (clazz.equals(LiveStream.class)) {
            // LiveStream has a proxy of its own, separate from the StreamData, StreamLiveData and
            // StreamReplayData proxies.
            return clazz.cast(com_zalviren_carbon_model_entity_LiveStreamRealmProxy.copyOrUpdate(realm, (com_zalviren_carbon_model_entity_LiveStreamRealmProxy.LiveStreamColumnInfo) realm.getSchema().getColumnInfo(LiveStream.class), (LiveStream) obj, update, cache, flags));
        } else if (clazz.equals(LikedPostIds.class)) {
            return clazz.cast(com_zalviren_carbon_model_entity_LikedPostIdsRealmProxy.copyOrUpdate(realm, (com_zalviren_carbon_model_entity_LikedPostIdsRealmProxy.LikedPostIdsColumnInfo) realm.getSchema().getColumnInfo(LikedPostIds.class), (LikedPostIds) obj, update, cache, flags));
        } else if (clazz.equals(ItemExchange.class)) {
            return clazz.cast(com_zalviren_carbon_model_entity_ItemExchangeRealmProxy.copyOrUpdate(realm, (com_zalviren_carbon_model_entity_ItemExchangeRealmProxy.ItemExchangeColumnInfo) realm.getSchema().getColumnInfo(ItemExchange.class), (ItemExchange) obj, update, cache, flags));
        } else if (clazz.equals(Item.class)) {
            // Item receives only Item objects or their proxies. ItemExchange, Exchange and
            // SessionExchange each go to separate branches with their own ColumnInfo types.
            return clazz.cast(com_zalviren_carbon_model_entity_ItemRealmProxy.copyOrUpdate(realm, (com_zalviren_carbon_model_entity_ItemRealmProxy.ItemColumnInfo) realm.getSchema().getColumnInfo(Item.class), (Item) obj, update, cache, flags));
        } else if (clazz.equals(Group.class)) {
            return clazz.cast(com_zalviren_carbon_model_entity_GroupRealmProxy.copyOrUpdate(realm, (com_zalviren_carbon_model_entity_GroupRealmProxy.GroupColumnInfo) realm.getSchema().getColumnInfo(Group.class), (Group) obj, update, cache, flags));
        } else if (clazz.equals(Filter.class)) {
            return clazz.cast(com_zalviren_carbon_model_entity_FilterRealmProxy.copyOrUpdate(realm, (com_zalviren_carbon_model_entity_FilterRealmProxy.FilterColumnInfo) realm.getSchema().getColumnInfo(Filter.class), (Filter) obj, update, cache, flags));
        } else if (clazz.equals(Exchange.class)) {
            // Exchange is matched only by its own class, so objects of the other exchange models
            // never reach this proxy.
            return clazz.cast(com_zalviren_carbon_model_entity_ExchangeRealmProxy.copyOrUpdate(realm, (com_zalviren_carbon_model_entity_ExchangeRealmProxy.ExchangeColumnInfo) realm.getSchema().getColumnInfo(Exchange.class), (Exchange) obj, update, cache, flags));
        } else if (clazz.equals(EventLocation.class)) {
            return clazz.cast(com_zalviren_carbon_model_entity_EventLocationRealmProxy.copyOrUpdate(realm, (com_zalviren_carbon_model_entity_EventLocationRealmProxy.EventLocationColumnInfo) realm.getSchema().getColumnInfo(EventLocation.class), (EventLocation) obj, update, cache, flags));
        } else if (clazz.equals(EventApp.class)) {
            return clazz.cast(com_zalviren_carbon_model_entity_EventAppRealmProxy.copyOrUpdate(realm, (com_zalviren_carbon_model_entity_EventAppRealmProxy.EventAppColumnInfo) realm.getSchema().getColumnInfo(EventApp.class), (EventApp) obj, update, cache, flags));
        } else if (clazz.equals(Event.class)) {
            // Event is tested after EventLocation and EventApp. Each of the three routes only its
            // own class, so an EventApp object never reaches the Event proxy.
            return clazz.cast(com_zalviren_carbon_model_entity_EventRealmProxy.copyOrUpdate(realm, (com_zalviren_carbon_model_entity_EventRealmProxy.EventColumnInfo) realm.getSchema().getColumnInfo(Event.class), (Event) obj, update, cache, flags));
        } else if (clazz.equals(CustomTab.class)) {
            return clazz.cast(com_zalviren_carbon_model_entity_CustomTabRealmProxy.copyOrUpdate(realm, (com_zalviren_carbon_model_entity_CustomTabRealmProxy.CustomTabColumnInfo) realm.getSchema().getColumnInfo(CustomTab.class), (CustomTab) obj, update, cache, flags));
        } else if (clazz.equals(ContentData.class)) {
            // ContentData is a different class from LobbyBlockContentData. Each has its own proxy
            // and column metadata and never reaches the other's branch.
            return clazz.cast(com_zalviren_carbon_model_entity_ContentDataRealmProxy.copyOrUpdate(realm, (com_zalviren_carbon_model_entity_ContentDataRealmProxy.ContentDataColumnInfo) realm.getSchema().getColumnInfo(ContentData.class), (ContentData) obj, update, cache, flags));
        } else if (clazz.equals(ConsentActionButtonSettings.class)) {
            // Three models end in Settings: this one, LobbyBlockSettings and Settings. Each is
            // matched by its own class object and narrowed to its own ColumnInfo type.
            return clazz.cast(com_zalviren_carbon_model_entity_ConsentActionButtonSettingsRealmProxy.copyOrUpdate(realm, (com_zalviren_carbon_model_entity_ConsentActionButtonSettingsRealmProxy.ConsentActionButtonSettingsColumnInfo) realm.getSchema().getColumnInfo(ConsentActionButtonSettings.class), (ConsentActionButtonSettings) obj, update, cache, flags));
        } else if (clazz.equals(ConnectionV2.class)) {
            return clazz.cast(com_zalviren_carbon_model_entity_ConnectionV2RealmProxy.copyOrUpdate(realm, (com_zalviren_carbon_model_entity_ConnectionV2RealmProxy.ConnectionV2ColumnInfo) realm.getSchema().getColumnInfo(ConnectionV2.class), (ConnectionV2) obj, update, cache, flags));
        } else if (clazz.equals(Connection.class)) {
            // ConnectionV2 is tested just before Connection and is a separate class. A
            // ConnectionV2 object never reaches the Connection proxy, whichever order the two
            // branches take.
            return clazz.cast(com_zalviren_carbon_model_entity_ConnectionRealmProxy.copyOrUpdate(realm, (com_zalviren_carbon_model_entity_ConnectionRealmProxy.ConnectionColumnInfo) realm.getSchema().getColumnInfo(Connection.class), (Connection) obj, update, cache, flags));
        } else if (clazz.equals(ComponentNotify.class)) {
            return clazz.cast(com_zalviren_carbon_model_entity_ComponentNotifyRealmProxy.copyOrUpdate(realm, (com_zalviren_carbon_model_entity_ComponentNotifyRealmProxy.ComponentNotifyColumnInfo) realm.getSchema().getColumnInfo(ComponentNotify.class), (ComponentNotify) obj, update, cache, flags));
        } else if (clazz.equals(Component.class)) {
            // ComponentNotify and Component are separate models with separate branches. Only
            // Component objects or their proxies arrive here.
            return clazz.cast(com_zalviren_carbon_model_entity_ComponentRealmProxy.copyOrUpdate(realm, (com_zalviren_carbon_model_entity_ComponentRealmProxy.ComponentColumnInfo) realm.getSchema().getColumnInfo(Component.class), (Component) obj, update, cache, flags));
        } else if (clazz.equals(CommentedPostIds.class)) {
            // CommentedPostIds is unrelated to the Comment branch that follows. Each class reaches
            // only its own proxy.
            return clazz.cast(com_zalviren_carbon_model_entity_CommentedPostIdsRealmProxy.copyOrUpdate(realm, (com_zalviren_carbon_model_entity_CommentedPostIdsRealmProxy.CommentedPostIdsColumnInfo) realm.getSchema().getColumnInfo(CommentedPostIds.class), (CommentedPostIds) obj, update, cache, flags));
        } else if (clazz.equals(Comment.class)) {
            return clazz.cast(com_zalviren_carbon_model_entity_CommentRealmProxy.copyOrUpdate(realm, (com_zalviren_carbon_model_entity_CommentRealmProxy.CommentColumnInfo) realm.getSchema().getColumnInfo(Comment.class), (Comment) obj, update, cache, flags));
        } else if (clazz.equals(Category.class)) {
            return clazz.cast(com_zalviren_carbon_model_entity_CategoryRealmProxy.copyOrUpdate(realm, (com_zalviren_carbon_model_entity_CategoryRealmProxy.CategoryColumnInfo) realm.getSchema().getColumnInfo(Category.class), (Category) obj, update, cache, flags));
        } else if (clazz.equals(Banner.class)) {
            return clazz.cast(com_zalviren_carbon_model_entity_BannerRealmProxy.copyOrUpdate(realm, (com_zalviren_carbon_model_entity_BannerRealmProxy.BannerColumnInfo) realm.getSchema().getColumnInfo(Banner.class), (Banner) obj, update, cache, flags));
        } else if (clazz.equals(AttendeeOrder.class)) {
            return clazz.cast(com_zalviren_carbon_model_entity_AttendeeOrderRealmProxy.copyOrUpdate(realm, (com_zalviren_carbon_model_entity_AttendeeOrderRealmProxy.AttendeeOrderColumnInfo) realm.getSchema().getColumnInfo(AttendeeOrder.class), (AttendeeOrder) obj, update, cache, flags));
        } else if (clazz.equals(AttendeeHolder.class)) {
            return clazz.cast(com_zalviren_carbon_model_entity_AttendeeHolderRealmProxy.copyOrUpdate(realm, (com_zalviren_carbon_model_entity_AttendeeHolderRealmProxy.AttendeeHolderColumnInfo) realm.getSchema().getColumnInfo(AttendeeHolder.class), (AttendeeHolder) obj, update, cache, flags));
        } else if (clazz.equals(Attendee.class)) {
            // AttendeeOrder and AttendeeHolder precede Attendee. Attendee's proxy receives only
            // Attendee objects or their proxies, never the other two.
            return clazz.cast(com_zalviren_carbon_model_entity_AttendeeRealmProxy.copyOrUpdate(realm, (com_zalviren_carbon_model_entity_AttendeeRealmProxy.AttendeeColumnInfo) realm.getSchema().getColumnInfo(Attendee.class), (Attendee) obj, update, cache, flags));
        } else if (clazz.equals(Announcement.class)) {
            return clazz.cast(com_zalviren_carbon_model_entity_AnnouncementRealmProxy.copyOrUpdate(realm, (com_zalviren_carbon_model_entity_AnnouncementRealmProxy.AnnouncementColumnInfo) realm.getSchema().getColumnInfo(Announcement.class), (Announcement) obj, update, cache, flags));
        } else if (clazz.equals(Account.class)) {
            // Account is the last class tested, so an Account object goes through every equals
            // test above before it matches. Any class equal to none of the tested classes goes on
            // to the else.
            return clazz.cast(com_zalviren_carbon_model_entity_AccountRealmProxy.copyOrUpdate(realm, (com_zalviren_carbon_model_entity_AccountRealmProxy.AccountColumnInfo) realm.getSchema().getColumnInfo(Account.class), (Account) obj, update, cache, flags));
        } else {
            // getMissingProxyClassException only builds the exception, and this throw is what ends
            // the method. No path returns null. For example, a non-proxy subclass of Account gives
            // clazz equal to that subclass, matches no branch, and ends here.
            throw getMissingProxyClassException(clazz);
        }
    }

}
