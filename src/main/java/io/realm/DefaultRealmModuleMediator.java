/*
 * Maps each persistable model type of the app to the proxy class that writes it into a Realm,
 * using one read-only set and one dispatch method. MODEL_CLASSES is filled once, in a static
 * initializer that runs before any instance exists, and is never changed afterward. insert first
 * turns a possibly managed object back into its plain model class. It then walks a chain of exact
 * class comparisons. On a match it casts the object and passes realm, object and cache to that
 * type's proxy insert, while the two embedded types and any unlisted class end in an exception.
 * The set and the insert chain name the same 72 classes in the same order, so adding a model type
 * means touching both.
 */
package io.realm;

import io.realm.annotations.RealmModule;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmProxyMediator;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * The annotation takes no arguments here. Which model types this mediator handles is decided
 * entirely by MODEL_CLASSES and the branches of insert below, and the two must be kept in step by
 * hand.
 */
@RealmModule
class DefaultRealmModuleMediator extends RealmProxyMediator {

    /**
     * Assigned exactly once, at the end of the static block, so any code that reads it sees the
     * full list. Class initialization finishes before any other member of this class can be used.
     */
    private static final Set<Class<? extends RealmModel>> MODEL_CLASSES;
    static {
        // The capacity of 72 equals the number of add calls that follow. HashMap rounds it up to a
        // table of 128 with a resize threshold of 96 at the default load factor of 0.75, so all 72
        // entries fit without a rehash.
        Set<Class<? extends RealmModel>> modelClasses = new HashSet<Class<? extends RealmModel>>(72);
        // The set is unordered, so the order of these adds has no effect. Adding the same class
        // twice would be silently ignored rather than counted twice.
        modelClasses.add(com.zalviren.carbon.provider.manager.session.SessionManager.class);
        modelClasses.add(com.zalviren.carbon.model.realm.RealmMyEvents.class);
        modelClasses.add(com.zalviren.carbon.model.realm.RealmFeaturedEvents.class);
        modelClasses.add(com.zalviren.carbon.model.realm.MutedConversation.class);
        modelClasses.add(com.zalviren.carbon.model.entity.realtime.UserBoard.class);
        modelClasses.add(com.zalviren.carbon.model.entity.WebItem.class);
        modelClasses.add(com.zalviren.carbon.model.entity.VideoRoomParticipant.class);
        modelClasses.add(com.zalviren.carbon.model.entity.VideoRoomModerator.class);
        // VideoRoom, VideoRoomModerator and VideoRoomParticipant are separate entries. Membership
        // is by exact Class object, so listing one of them never covers the others.
        modelClasses.add(com.zalviren.carbon.model.entity.VideoRoom.class);
        modelClasses.add(com.zalviren.carbon.model.entity.VCSUserInfo.class);
        modelClasses.add(com.zalviren.carbon.model.entity.User.class);
        modelClasses.add(com.zalviren.carbon.model.entity.Track.class);
        modelClasses.add(com.zalviren.carbon.model.entity.TosDetail.class);
        modelClasses.add(com.zalviren.carbon.model.entity.StreamReplayData.class);
        modelClasses.add(com.zalviren.carbon.model.entity.StreamLiveData.class);
        modelClasses.add(com.zalviren.carbon.model.entity.StreamData.class);
        modelClasses.add(com.zalviren.carbon.model.entity.SocialAccount.class);
        modelClasses.add(com.zalviren.carbon.model.entity.Settings.class);
        modelClasses.add(com.zalviren.carbon.model.entity.SessionExchange.class);
        modelClasses.add(com.zalviren.carbon.model.entity.Session.class);
        modelClasses.add(com.zalviren.carbon.model.entity.SearchHistory.class);
        modelClasses.add(com.zalviren.carbon.model.entity.ReportedPostIds.class);
        modelClasses.add(com.zalviren.carbon.model.entity.Reminder.class);
        modelClasses.add(com.zalviren.carbon.model.entity.Region.class);
        modelClasses.add(com.zalviren.carbon.model.entity.QuestionAndAnswer.class);
        modelClasses.add(com.zalviren.carbon.model.entity.Question.class);
        modelClasses.add(com.zalviren.carbon.model.entity.QrItem.class);
        modelClasses.add(com.zalviren.carbon.model.entity.ProviderData.class);
        modelClasses.add(com.zalviren.carbon.model.entity.PropertyGroup.class);
        modelClasses.add(com.zalviren.carbon.model.entity.Property.class);
        modelClasses.add(com.zalviren.carbon.model.entity.Profile.class);
        modelClasses.add(com.zalviren.carbon.model.entity.Preference.class);
        modelClasses.add(com.zalviren.carbon.model.entity.Post.class);
        modelClasses.add(com.zalviren.carbon.model.entity.PollResult.class);
        modelClasses.add(com.zalviren.carbon.model.entity.PollOption.class);
        modelClasses.add(com.zalviren.carbon.model.entity.PollAnswer.class);
        modelClasses.add(com.zalviren.carbon.model.entity.Poll.class);
        modelClasses.add(com.zalviren.carbon.model.entity.MiniSpeaker.class);
        modelClasses.add(com.zalviren.carbon.model.entity.MiniAttendee.class);
        modelClasses.add(com.zalviren.carbon.model.entity.Meeting.class);
        modelClasses.add(com.zalviren.carbon.model.entity.MapRegion.class);
        modelClasses.add(com.zalviren.carbon.model.entity.Map.class);
        modelClasses.add(com.zalviren.carbon.model.entity.LobbyBlockSettings.class);
        // LobbyBlockContentData is listed here like any other model type, even though insert
        // refuses to store it on its own. Being in the set does not mean the type can be inserted
        // directly.
        modelClasses.add(com.zalviren.carbon.model.entity.LobbyBlockContentData.class);
        modelClasses.add(com.zalviren.carbon.model.entity.LobbyBlockContent.class);
        modelClasses.add(com.zalviren.carbon.model.entity.LobbyBlock.class);
        modelClasses.add(com.zalviren.carbon.model.entity.LiveStream.class);
        modelClasses.add(com.zalviren.carbon.model.entity.LikedPostIds.class);
        modelClasses.add(com.zalviren.carbon.model.entity.ItemExchange.class);
        modelClasses.add(com.zalviren.carbon.model.entity.Item.class);
        modelClasses.add(com.zalviren.carbon.model.entity.Group.class);
        modelClasses.add(com.zalviren.carbon.model.entity.Filter.class);
        modelClasses.add(com.zalviren.carbon.model.entity.Exchange.class);
        modelClasses.add(com.zalviren.carbon.model.entity.EventLocation.class);
        modelClasses.add(com.zalviren.carbon.model.entity.EventApp.class);
        modelClasses.add(com.zalviren.carbon.model.entity.Event.class);
        // CustomTab is the second type that insert treats as embedded. Keep it in this set so it
        // still counts as part of the schema.
        modelClasses.add(com.zalviren.carbon.model.entity.CustomTab.class);
        modelClasses.add(com.zalviren.carbon.model.entity.ContentData.class);
        modelClasses.add(com.zalviren.carbon.model.entity.ConsentActionButtonSettings.class);
        modelClasses.add(com.zalviren.carbon.model.entity.ConnectionV2.class);
        modelClasses.add(com.zalviren.carbon.model.entity.Connection.class);
        modelClasses.add(com.zalviren.carbon.model.entity.ComponentNotify.class);
        modelClasses.add(com.zalviren.carbon.model.entity.Component.class);
        modelClasses.add(com.zalviren.carbon.model.entity.CommentedPostIds.class);
        modelClasses.add(com.zalviren.carbon.model.entity.Comment.class);
        modelClasses.add(com.zalviren.carbon.model.entity.Category.class);
        modelClasses.add(com.zalviren.carbon.model.entity.Banner.class);
        modelClasses.add(com.zalviren.carbon.model.entity.AttendeeOrder.class);
        modelClasses.add(com.zalviren.carbon.model.entity.AttendeeHolder.class);
        modelClasses.add(com.zalviren.carbon.model.entity.Attendee.class);
        modelClasses.add(com.zalviren.carbon.model.entity.Announcement.class);
        modelClasses.add(com.zalviren.carbon.model.entity.Account.class);
        // Only the unmodifiable view is published and the mutable HashSet never leaves this block.
        // An add or remove through MODEL_CLASSES throws UnsupportedOperationException instead of
        // changing the schema list.
        MODEL_CLASSES = Collections.unmodifiableSet(modelClasses);
    }

    /**
     * Writes one model object through the proxy for its exact type and returns the long that
     * proxy's insert produces. The object must be non-null and either an instance of one of the
     * listed classes or a proxy subclass of one. The cache map is passed unchanged to whichever
     * proxy handles the object. It is spelled java.util.Map because a model type named Map is also
     * referenced in this class.
     */
    @Override
    public long insert(Realm realm, RealmModel object, java.util.Map<RealmModel, Long> cache) {
        // A managed object is an instance of a proxy subclass, so its own class would match no
        // branch. Taking getSuperclass gives back the model class. For example, a proxied Account
        // resolves to Account and reaches its branch. A null object is not an instance of
        // anything, so it takes the getClass path and throws NullPointerException there.
        Class<?> clazz = (object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass();

        // Each test uses equals on Class objects, not isAssignableFrom. A plain subclass of a
        // model type that is not a proxy therefore matches no branch and reaches the exception at
        // the end. Because matching is exact, the order of branches does not change the result,
        // only how many comparisons run.
        if (clazz.equals(com.zalviren.carbon.provider.manager.session.SessionManager.class)) {
            // The cast cannot fail, because the branch is only entered when the resolved class is
            // exactly this type. The same holds for every cast in the branches below.
            return io.realm.com_zalviren_carbon_provider_manager_session_SessionManagerRealmProxy.insert(realm, (com.zalviren.carbon.provider.manager.session.SessionManager) object, cache);
        } else if (clazz.equals(com.zalviren.carbon.model.realm.RealmMyEvents.class)) {
            return io.realm.com_zalviren_carbon_model_realm_RealmMyEventsRealmProxy.insert(realm, (com.zalviren.carbon.model.realm.RealmMyEvents) object, cache);
        } else if (clazz.equals(com.zalviren.carbon.model.realm.RealmFeaturedEvents.class)) {
            return io.realm.com_zalviren_carbon_model_realm_RealmFeaturedEventsRealmProxy.insert(realm, (com.zalviren.carbon.model.realm.RealmFeaturedEvents) object, cache);
        } else if (clazz.equals(com.zalviren.carbon.model.realm.MutedConversation.class)) {
            return io.realm.com_zalviren_carbon_model_realm_MutedConversationRealmProxy.insert(realm, (com.zalviren.carbon.model.realm.MutedConversation) object, cache);
        } else if (clazz.equals(com.zalviren.carbon.model.entity.realtime.UserBoard.class)) {
            // This type sits in a different package from most of the entity types. That makes no
            // difference, since only the Class object is compared.
            return io.realm.com_zalviren_carbon_model_entity_realtime_UserBoardRealmProxy.insert(realm, (com.zalviren.carbon.model.entity.realtime.UserBoard) object, cache);
        } else if (clazz.equals(com.zalviren.carbon.model.entity.WebItem.class)) {
            return io.realm.com_zalviren_carbon_model_entity_WebItemRealmProxy.insert(realm, (com.zalviren.carbon.model.entity.WebItem) object, cache);
        } else if (clazz.equals(com.zalviren.carbon.model.entity.VideoRoomParticipant.class)) {
            return io.realm.com_zalviren_carbon_model_entity_VideoRoomParticipantRealmProxy.insert(realm, (com.zalviren.carbon.model.entity.VideoRoomParticipant) object, cache);
        } else if (clazz.equals(com.zalviren.carbon.model.entity.VideoRoomModerator.class)) {
            return io.realm.com_zalviren_carbon_model_entity_VideoRoomModeratorRealmProxy.insert(realm, (com.zalviren.carbon.model.entity.VideoRoomModerator) object, cache);
        } else if (clazz.equals(com.zalviren.carbon.model.entity.VideoRoom.class)) {
            return io.realm.com_zalviren_carbon_model_entity_VideoRoomRealmProxy.insert(realm, (com.zalviren.carbon.model.entity.VideoRoom) object, cache);
        } else if (clazz.equals(com.zalviren.carbon.model.entity.VCSUserInfo.class)) {
            return io.realm.com_zalviren_carbon_model_entity_VCSUserInfoRealmProxy.insert(realm, (com.zalviren.carbon.model.entity.VCSUserInfo) object, cache);
        } else if (clazz.equals(com.zalviren.carbon.model.entity.User.class)) {
            // Each branch returns directly, so no later branch is tested once a match is found.
            return io.realm.com_zalviren_carbon_model_entity_UserRealmProxy.insert(realm, (com.zalviren.carbon.model.entity.User) object, cache);
        } else if (clazz.equals(com.zalviren.carbon.model.entity.Track.class)) {
            return io.realm.com_zalviren_carbon_model_entity_TrackRealmProxy.insert(realm, (com.zalviren.carbon.model.entity.Track) object, cache);
        } else if (clazz.equals(com.zalviren.carbon.model.entity.TosDetail.class)) {
            return io.realm.com_zalviren_carbon_model_entity_TosDetailRealmProxy.insert(realm, (com.zalviren.carbon.model.entity.TosDetail) object, cache);
        } else if (clazz.equals(com.zalviren.carbon.model.entity.StreamReplayData.class)) {
            return io.realm.com_zalviren_carbon_model_entity_StreamReplayDataRealmProxy.insert(realm, (com.zalviren.carbon.model.entity.StreamReplayData) object, cache);
        } else if (clazz.equals(com.zalviren.carbon.model.entity.StreamLiveData.class)) {
            return io.realm.com_zalviren_carbon_model_entity_StreamLiveDataRealmProxy.insert(realm, (com.zalviren.carbon.model.entity.StreamLiveData) object, cache);
        } else if (clazz.equals(com.zalviren.carbon.model.entity.StreamData.class)) {
            return io.realm.com_zalviren_carbon_model_entity_StreamDataRealmProxy.insert(realm, (com.zalviren.carbon.model.entity.StreamData) object, cache);
        } else if (clazz.equals(com.zalviren.carbon.model.entity.SocialAccount.class)) {
            return io.realm.com_zalviren_carbon_model_entity_SocialAccountRealmProxy.insert(realm, (com.zalviren.carbon.model.entity.SocialAccount) object, cache);
        } else if (clazz.equals(com.zalviren.carbon.model.entity.Settings.class)) {
            return io.realm.com_zalviren_carbon_model_entity_SettingsRealmProxy.insert(realm, (com.zalviren.carbon.model.entity.Settings) object, cache);
        } else if (clazz.equals(com.zalviren.carbon.model.entity.SessionExchange.class)) {
            // SessionExchange and Session are tested in separate branches. Even if one extended
            // the other, exact matching would send each only to its own proxy.
            return io.realm.com_zalviren_carbon_model_entity_SessionExchangeRealmProxy.insert(realm, (com.zalviren.carbon.model.entity.SessionExchange) object, cache);
        } else if (clazz.equals(com.zalviren.carbon.model.entity.Session.class)) {
            return io.realm.com_zalviren_carbon_model_entity_SessionRealmProxy.insert(realm, (com.zalviren.carbon.model.entity.Session) object, cache);
        } else if (clazz.equals(com.zalviren.carbon.model.entity.SearchHistory.class)) {
            return io.realm.com_zalviren_carbon_model_entity_SearchHistoryRealmProxy.insert(realm, (com.zalviren.carbon.model.entity.SearchHistory) object, cache);
        } else if (clazz.equals(com.zalviren.carbon.model.entity.ReportedPostIds.class)) {
            return io.realm.com_zalviren_carbon_model_entity_ReportedPostIdsRealmProxy.insert(realm, (com.zalviren.carbon.model.entity.ReportedPostIds) object, cache);
        } else if (clazz.equals(com.zalviren.carbon.model.entity.Reminder.class)) {
            return io.realm.com_zalviren_carbon_model_entity_ReminderRealmProxy.insert(realm, (com.zalviren.carbon.model.entity.Reminder) object, cache);
        } else if (clazz.equals(com.zalviren.carbon.model.entity.Region.class)) {
            return io.realm.com_zalviren_carbon_model_entity_RegionRealmProxy.insert(realm, (com.zalviren.carbon.model.entity.Region) object, cache);
        } else if (clazz.equals(com.zalviren.carbon.model.entity.QuestionAndAnswer.class)) {
            // QuestionAndAnswer is checked before Question, but neither branch can capture the
            // other's objects, because equals never matches a different class.
            return io.realm.com_zalviren_carbon_model_entity_QuestionAndAnswerRealmProxy.insert(realm, (com.zalviren.carbon.model.entity.QuestionAndAnswer) object, cache);
        } else if (clazz.equals(com.zalviren.carbon.model.entity.Question.class)) {
            return io.realm.com_zalviren_carbon_model_entity_QuestionRealmProxy.insert(realm, (com.zalviren.carbon.model.entity.Question) object, cache);
        } else if (clazz.equals(com.zalviren.carbon.model.entity.QrItem.class)) {
            return io.realm.com_zalviren_carbon_model_entity_QrItemRealmProxy.insert(realm, (com.zalviren.carbon.model.entity.QrItem) object, cache);
        } else if (clazz.equals(com.zalviren.carbon.model.entity.ProviderData.class)) {
            return io.realm.com_zalviren_carbon_model_entity_ProviderDataRealmProxy.insert(realm, (com.zalviren.carbon.model.entity.ProviderData) object, cache);
        } else if (clazz.equals(com.zalviren.carbon.model.entity.PropertyGroup.class)) {
            return io.realm.com_zalviren_carbon_model_entity_PropertyGroupRealmProxy.insert(realm, (com.zalviren.carbon.model.entity.PropertyGroup) object, cache);
        } else if (clazz.equals(com.zalviren.carbon.model.entity.Property.class)) {
            return io.realm.com_zalviren_carbon_model_entity_PropertyRealmProxy.insert(realm, (com.zalviren.carbon.model.entity.Property) object, cache);
        } else if (clazz.equals(com.zalviren.carbon.model.entity.Profile.class)) {
            return io.realm.com_zalviren_carbon_model_entity_ProfileRealmProxy.insert(realm, (com.zalviren.carbon.model.entity.Profile) object, cache);
        } else if (clazz.equals(com.zalviren.carbon.model.entity.Preference.class)) {
            return io.realm.com_zalviren_carbon_model_entity_PreferenceRealmProxy.insert(realm, (com.zalviren.carbon.model.entity.Preference) object, cache);
        } else if (clazz.equals(com.zalviren.carbon.model.entity.Post.class)) {
            return io.realm.com_zalviren_carbon_model_entity_PostRealmProxy.insert(realm, (com.zalviren.carbon.model.entity.Post) object, cache);
        } else if (clazz.equals(com.zalviren.carbon.model.entity.PollResult.class)) {
            return io.realm.com_zalviren_carbon_model_entity_PollResultRealmProxy.insert(realm, (com.zalviren.carbon.model.entity.PollResult) object, cache);
        } else if (clazz.equals(com.zalviren.carbon.model.entity.PollOption.class)) {
            return io.realm.com_zalviren_carbon_model_entity_PollOptionRealmProxy.insert(realm, (com.zalviren.carbon.model.entity.PollOption) object, cache);
        } else if (clazz.equals(com.zalviren.carbon.model.entity.PollAnswer.class)) {
            return io.realm.com_zalviren_carbon_model_entity_PollAnswerRealmProxy.insert(realm, (com.zalviren.carbon.model.entity.PollAnswer) object, cache);
        } else if (clazz.equals(com.zalviren.carbon.model.entity.Poll.class)) {
            // Poll comes after its PollResult, PollOption and PollAnswer branches. This ordering
            // is free to change, because every test is an exact comparison.
            return io.realm.com_zalviren_carbon_model_entity_PollRealmProxy.insert(realm, (com.zalviren.carbon.model.entity.Poll) object, cache);
        } else if (clazz.equals(com.zalviren.carbon.model.entity.MiniSpeaker.class)) {
            return io.realm.com_zalviren_carbon_model_entity_MiniSpeakerRealmProxy.insert(realm, (com.zalviren.carbon.model.entity.MiniSpeaker) object, cache);
        } else if (clazz.equals(com.zalviren.carbon.model.entity.MiniAttendee.class)) {
            return io.realm.com_zalviren_carbon_model_entity_MiniAttendeeRealmProxy.insert(realm, (com.zalviren.carbon.model.entity.MiniAttendee) object, cache);
        } else if (clazz.equals(com.zalviren.carbon.model.entity.Meeting.class)) {
            return io.realm.com_zalviren_carbon_model_entity_MeetingRealmProxy.insert(realm, (com.zalviren.carbon.model.entity.Meeting) object, cache);
        } else if (clazz.equals(com.zalviren.carbon.model.entity.MapRegion.class)) {
            return io.realm.com_zalviren_carbon_model_entity_MapRegionRealmProxy.insert(realm, (com.zalviren.carbon.model.entity.MapRegion) object, cache);
        } else if (clazz.equals(com.zalviren.carbon.model.entity.Map.class)) {
            // Here Map is the model type from the entity package, not java.util.Map. The full name
            // in the cast keeps the two apart.
            return io.realm.com_zalviren_carbon_model_entity_MapRealmProxy.insert(realm, (com.zalviren.carbon.model.entity.Map) object, cache);
        } else if (clazz.equals(com.zalviren.carbon.model.entity.LobbyBlockSettings.class)) {
            return io.realm.com_zalviren_carbon_model_entity_LobbyBlockSettingsRealmProxy.insert(realm, (com.zalviren.carbon.model.entity.LobbyBlockSettings) object, cache);
        } else if (clazz.equals(com.zalviren.carbon.model.entity.LobbyBlockContentData.class)) {
            // Embedded type: only inserted through its parent object
            throw new IllegalArgumentException("Embedded objects cannot be copied into Realm by themselves. They need to be attached to a parent object");
        } else if (clazz.equals(com.zalviren.carbon.model.entity.LobbyBlockContent.class)) {
            // LobbyBlockContent has its own proxy insert and can be stored directly. By contrast,
            // the LobbyBlockContentData branch just above throws, because that type is only
            // written as part of a parent.
            return io.realm.com_zalviren_carbon_model_entity_LobbyBlockContentRealmProxy.insert(realm, (com.zalviren.carbon.model.entity.LobbyBlockContent) object, cache);
        } else if (clazz.equals(com.zalviren.carbon.model.entity.LobbyBlock.class)) {
            return io.realm.com_zalviren_carbon_model_entity_LobbyBlockRealmProxy.insert(realm, (com.zalviren.carbon.model.entity.LobbyBlock) object, cache);
        } else if (clazz.equals(com.zalviren.carbon.model.entity.LiveStream.class)) {
            return io.realm.com_zalviren_carbon_model_entity_LiveStreamRealmProxy.insert(realm, (com.zalviren.carbon.model.entity.LiveStream) object, cache);
        } else if (clazz.equals(com.zalviren.carbon.model.entity.LikedPostIds.class)) {
            return io.realm.com_zalviren_carbon_model_entity_LikedPostIdsRealmProxy.insert(realm, (com.zalviren.carbon.model.entity.LikedPostIds) object, cache);
        } else if (clazz.equals(com.zalviren.carbon.model.entity.ItemExchange.class)) {
            return io.realm.com_zalviren_carbon_model_entity_ItemExchangeRealmProxy.insert(realm, (com.zalviren.carbon.model.entity.ItemExchange) object, cache);
        } else if (clazz.equals(com.zalviren.carbon.model.entity.Item.class)) {
            // ItemExchange and Item have separate branches. A proxied ItemExchange resolves
            // through getSuperclass to ItemExchange and is never handled as an Item.
            return io.realm.com_zalviren_carbon_model_entity_ItemRealmProxy.insert(realm, (com.zalviren.carbon.model.entity.Item) object, cache);
        } else if (clazz.equals(com.zalviren.carbon.model.entity.Group.class)) {
            return io.realm.com_zalviren_carbon_model_entity_GroupRealmProxy.insert(realm, (com.zalviren.carbon.model.entity.Group) object, cache);
        } else if (clazz.equals(com.zalviren.carbon.model.entity.Filter.class)) {
            return io.realm.com_zalviren_carbon_model_entity_FilterRealmProxy.insert(realm, (com.zalviren.carbon.model.entity.Filter) object, cache);
        } else if (clazz.equals(com.zalviren.carbon.model.entity.Exchange.class)) {
            return io.realm.com_zalviren_carbon_model_entity_ExchangeRealmProxy.insert(realm, (com.zalviren.carbon.model.entity.Exchange) object, cache);
        } else if (clazz.equals(com.zalviren.carbon.model.entity.EventLocation.class)) {
            return io.realm.com_zalviren_carbon_model_entity_EventLocationRealmProxy.insert(realm, (com.zalviren.carbon.model.entity.EventLocation) object, cache);
        } else if (clazz.equals(com.zalviren.carbon.model.entity.EventApp.class)) {
            return io.realm.com_zalviren_carbon_model_entity_EventAppRealmProxy.insert(realm, (com.zalviren.carbon.model.entity.EventApp) object, cache);
        } else if (clazz.equals(com.zalviren.carbon.model.entity.Event.class)) {
            // Event is about the 56th class tested, so an Event object goes through roughly 55
            // failed comparisons before it is dispatched. A proxied Event resolves to Event first.
            return io.realm.com_zalviren_carbon_model_entity_EventRealmProxy.insert(realm, (com.zalviren.carbon.model.entity.Event) object, cache);
        } else if (clazz.equals(com.zalviren.carbon.model.entity.CustomTab.class)) {
            // Embedded type: only inserted through its parent object
            throw new IllegalArgumentException("Embedded objects cannot be copied into Realm by themselves. They need to be attached to a parent object");
        } else if (clazz.equals(com.zalviren.carbon.model.entity.ContentData.class)) {
            // ContentData goes through its proxy normally. CustomTab, in the branch just above, is
            // the second type that throws IllegalArgumentException instead of being written on its
            // own.
            return io.realm.com_zalviren_carbon_model_entity_ContentDataRealmProxy.insert(realm, (com.zalviren.carbon.model.entity.ContentData) object, cache);
        } else if (clazz.equals(com.zalviren.carbon.model.entity.ConsentActionButtonSettings.class)) {
            return io.realm.com_zalviren_carbon_model_entity_ConsentActionButtonSettingsRealmProxy.insert(realm, (com.zalviren.carbon.model.entity.ConsentActionButtonSettings) object, cache);
        } else if (clazz.equals(com.zalviren.carbon.model.entity.ConnectionV2.class)) {
            // ConnectionV2 and Connection are distinct classes with distinct proxies. An object of
            // either reaches only its own branch.
            return io.realm.com_zalviren_carbon_model_entity_ConnectionV2RealmProxy.insert(realm, (com.zalviren.carbon.model.entity.ConnectionV2) object, cache);
        } else if (clazz.equals(com.zalviren.carbon.model.entity.Connection.class)) {
            return io.realm.com_zalviren_carbon_model_entity_ConnectionRealmProxy.insert(realm, (com.zalviren.carbon.model.entity.Connection) object, cache);
        } else if (clazz.equals(com.zalviren.carbon.model.entity.ComponentNotify.class)) {
            return io.realm.com_zalviren_carbon_model_entity_ComponentNotifyRealmProxy.insert(realm, (com.zalviren.carbon.model.entity.ComponentNotify) object, cache);
        } else if (clazz.equals(com.zalviren.carbon.model.entity.Component.class)) {
            // ComponentNotify and Component are likewise separate exact matches, whichever comes
            // first.
            return io.realm.com_zalviren_carbon_model_entity_ComponentRealmProxy.insert(realm, (com.zalviren.carbon.model.entity.Component) object, cache);
        } else if (clazz.equals(com.zalviren.carbon.model.entity.CommentedPostIds.class)) {
            return io.realm.com_zalviren_carbon_model_entity_CommentedPostIdsRealmProxy.insert(realm, (com.zalviren.carbon.model.entity.CommentedPostIds) object, cache);
        } else if (clazz.equals(com.zalviren.carbon.model.entity.Comment.class)) {
            return io.realm.com_zalviren_carbon_model_entity_CommentRealmProxy.insert(realm, (com.zalviren.carbon.model.entity.Comment) object, cache);
        } else if (clazz.equals(com.zalviren.carbon.model.entity.Category.class)) {
            return io.realm.com_zalviren_carbon_model_entity_CategoryRealmProxy.insert(realm, (com.zalviren.carbon.model.entity.Category) object, cache);
        } else if (clazz.equals(com.zalviren.carbon.model.entity.Banner.class)) {
            return io.realm.com_zalviren_carbon_model_entity_BannerRealmProxy.insert(realm, (com.zalviren.carbon.model.entity.Banner) object, cache);
        } else if (clazz.equals(com.zalviren.carbon.model.entity.AttendeeOrder.class)) {
            return io.realm.com_zalviren_carbon_model_entity_AttendeeOrderRealmProxy.insert(realm, (com.zalviren.carbon.model.entity.AttendeeOrder) object, cache);
        } else if (clazz.equals(com.zalviren.carbon.model.entity.AttendeeHolder.class)) {
            return io.realm.com_zalviren_carbon_model_entity_AttendeeHolderRealmProxy.insert(realm, (com.zalviren.carbon.model.entity.AttendeeHolder) object, cache);
        } else if (clazz.equals(com.zalviren.carbon.model.entity.Attendee.class)) {
            // Attendee is handled separately from AttendeeOrder and AttendeeHolder. Each of the
            // three delegates to its own proxy with the same realm and cache.
            return io.realm.com_zalviren_carbon_model_entity_AttendeeRealmProxy.insert(realm, (com.zalviren.carbon.model.entity.Attendee) object, cache);
        } else if (clazz.equals(com.zalviren.carbon.model.entity.Announcement.class)) {
            return io.realm.com_zalviren_carbon_model_entity_AnnouncementRealmProxy.insert(realm, (com.zalviren.carbon.model.entity.Announcement) object, cache);
        } else if (clazz.equals(com.zalviren.carbon.model.entity.Account.class)) {
            // Account is the last listed type, so an Account object is dispatched only after 71
            // earlier comparisons have failed.
            return io.realm.com_zalviren_carbon_model_entity_AccountRealmProxy.insert(realm, (com.zalviren.carbon.model.entity.Account) object, cache);
        } else {
            // Reached for any class that matches none of the 72 branches, such as a model type
            // left out of this chain. The exception comes from the inherited
            // getMissingProxyClassException and is thrown here, so insert never returns a value
            // for an unknown class.
            throw getMissingProxyClassException(clazz);
        }
    }

}
