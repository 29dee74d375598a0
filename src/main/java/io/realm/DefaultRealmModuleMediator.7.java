/*
 * Makes a standalone copy of a model object by working out which model type it belongs to and
 * handing it to that type's proxy. The one method reads the superclass of the object's runtime
 * class. It compares that class for exact equality against each known model class in turn. It then
 * passes the object, a starting depth of zero, the caller's depth limit and the caller's cache map
 * to the matching proxy's static createDetachedCopy, and casts the result back to the caller's
 * type parameter. No state is kept between calls, and a class with no branch ends in the exception
 * the base mediator supplies.
 */
package io.realm;

import io.realm.annotations.RealmModule;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmProxyMediator;

/**
 * Mediator for the default Realm module. The detached-copy dispatch picks the proxy for the
 * model's superclass and returns a detached copy made by that proxy.
 */
@RealmModule
class DefaultRealmModuleMediator extends RealmProxyMediator {

    /**
     * The caller chooses maxDepth and owns the cache, and both are forwarded unchanged. Any
     * entries a proxy adds to the cache are therefore still in the caller's map after this
     * returns. A null realmObject fails at once with a NullPointerException from getClass(),
     * before any branch is tried.
     */
    @Override
    public <E extends RealmModel> E createDetachedCopy(E realmObject, int maxDepth, java.util.Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // The superclass is used rather than the runtime class because each branch expects
        // realmObject's class to extend the model type directly. For an object whose runtime class
        // extends Account, the lookup yields Account.class and the first branch matches. A plain
        // model instance yields its own parent class instead. Unless that parent is itself listed
        // below, no branch matches and the call ends at the final throw.
        Class<?> clazz = realmObject.getClass().getSuperclass();

        // Matching uses equals on Class objects, not isAssignableFrom, so at most one branch can
        // match a given superclass. The order of the branches therefore has no effect on which
        // proxy is chosen. They are kept sorted by qualified class name, which shows where a new
        // model type belongs.
        if (clazz.equals(com.zalviren.carbon.model.entity.Account.class)) {
            // Every branch takes the same three steps. It casts realmObject to the concrete model
            // type so the proxy's typed static method can be called. It passes 0 as the current
            // depth, so depth counting for the whole copy starts at the top-level object. It
            // passes the proxy's result through clazz.cast, which checks at run time that the copy
            // is an instance of the matched class, before the unchecked cast to E.
            return (E) clazz.cast(com_zalviren_carbon_model_entity_AccountRealmProxy.createDetachedCopy((com.zalviren.carbon.model.entity.Account) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.zalviren.carbon.model.entity.Announcement.class)) {
            return (E) clazz.cast(com_zalviren_carbon_model_entity_AnnouncementRealmProxy.createDetachedCopy((com.zalviren.carbon.model.entity.Announcement) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.zalviren.carbon.model.entity.Attendee.class)) {
            return (E) clazz.cast(com_zalviren_carbon_model_entity_AttendeeRealmProxy.createDetachedCopy((com.zalviren.carbon.model.entity.Attendee) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.zalviren.carbon.model.entity.AttendeeHolder.class)) {
            // Only the top-level object is dispatched here. Anything the object refers to is left
            // to the chosen proxy, which receives the same maxDepth and cache.
            return (E) clazz.cast(com_zalviren_carbon_model_entity_AttendeeHolderRealmProxy.createDetachedCopy((com.zalviren.carbon.model.entity.AttendeeHolder) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.zalviren.carbon.model.entity.AttendeeOrder.class)) {
            return (E) clazz.cast(com_zalviren_carbon_model_entity_AttendeeOrderRealmProxy.createDetachedCopy((com.zalviren.carbon.model.entity.AttendeeOrder) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.zalviren.carbon.model.entity.Banner.class)) {
            return (E) clazz.cast(com_zalviren_carbon_model_entity_BannerRealmProxy.createDetachedCopy((com.zalviren.carbon.model.entity.Banner) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.zalviren.carbon.model.entity.Category.class)) {
            return (E) clazz.cast(com_zalviren_carbon_model_entity_CategoryRealmProxy.createDetachedCopy((com.zalviren.carbon.model.entity.Category) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.zalviren.carbon.model.entity.Comment.class)) {
            return (E) clazz.cast(com_zalviren_carbon_model_entity_CommentRealmProxy.createDetachedCopy((com.zalviren.carbon.model.entity.Comment) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.zalviren.carbon.model.entity.CommentedPostIds.class)) {
            return (E) clazz.cast(com_zalviren_carbon_model_entity_CommentedPostIdsRealmProxy.createDetachedCopy((com.zalviren.carbon.model.entity.CommentedPostIds) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.zalviren.carbon.model.entity.Component.class)) {
            return (E) clazz.cast(com_zalviren_carbon_model_entity_ComponentRealmProxy.createDetachedCopy((com.zalviren.carbon.model.entity.Component) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.zalviren.carbon.model.entity.ComponentNotify.class)) {
            return (E) clazz.cast(com_zalviren_carbon_model_entity_ComponentNotifyRealmProxy.createDetachedCopy((com.zalviren.carbon.model.entity.ComponentNotify) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.zalviren.carbon.model.entity.Connection.class)) {
            return (E) clazz.cast(com_zalviren_carbon_model_entity_ConnectionRealmProxy.createDetachedCopy((com.zalviren.carbon.model.entity.Connection) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.zalviren.carbon.model.entity.ConnectionV2.class)) {
            return (E) clazz.cast(com_zalviren_carbon_model_entity_ConnectionV2RealmProxy.createDetachedCopy((com.zalviren.carbon.model.entity.ConnectionV2) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.zalviren.carbon.model.entity.ConsentActionButtonSettings.class)) {
            return (E) clazz.cast(com_zalviren_carbon_model_entity_ConsentActionButtonSettingsRealmProxy.createDetachedCopy((com.zalviren.carbon.model.entity.ConsentActionButtonSettings) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.zalviren.carbon.model.entity.ContentData.class)) {
            return (E) clazz.cast(com_zalviren_carbon_model_entity_ContentDataRealmProxy.createDetachedCopy((com.zalviren.carbon.model.entity.ContentData) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.zalviren.carbon.model.entity.CustomTab.class)) {
            return (E) clazz.cast(com_zalviren_carbon_model_entity_CustomTabRealmProxy.createDetachedCopy((com.zalviren.carbon.model.entity.CustomTab) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.zalviren.carbon.model.entity.Event.class)) {
            return (E) clazz.cast(com_zalviren_carbon_model_entity_EventRealmProxy.createDetachedCopy((com.zalviren.carbon.model.entity.Event) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.zalviren.carbon.model.entity.EventApp.class)) {
            return (E) clazz.cast(com_zalviren_carbon_model_entity_EventAppRealmProxy.createDetachedCopy((com.zalviren.carbon.model.entity.EventApp) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.zalviren.carbon.model.entity.EventLocation.class)) {
            return (E) clazz.cast(com_zalviren_carbon_model_entity_EventLocationRealmProxy.createDetachedCopy((com.zalviren.carbon.model.entity.EventLocation) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.zalviren.carbon.model.entity.Exchange.class)) {
            return (E) clazz.cast(com_zalviren_carbon_model_entity_ExchangeRealmProxy.createDetachedCopy((com.zalviren.carbon.model.entity.Exchange) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.zalviren.carbon.model.entity.Filter.class)) {
            return (E) clazz.cast(com_zalviren_carbon_model_entity_FilterRealmProxy.createDetachedCopy((com.zalviren.carbon.model.entity.Filter) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.zalviren.carbon.model.entity.Group.class)) {
            return (E) clazz.cast(com_zalviren_carbon_model_entity_GroupRealmProxy.createDetachedCopy((com.zalviren.carbon.model.entity.Group) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.zalviren.carbon.model.entity.Item.class)) {
            return (E) clazz.cast(com_zalviren_carbon_model_entity_ItemRealmProxy.createDetachedCopy((com.zalviren.carbon.model.entity.Item) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.zalviren.carbon.model.entity.ItemExchange.class)) {
            return (E) clazz.cast(com_zalviren_carbon_model_entity_ItemExchangeRealmProxy.createDetachedCopy((com.zalviren.carbon.model.entity.ItemExchange) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.zalviren.carbon.model.entity.LikedPostIds.class)) {
            return (E) clazz.cast(com_zalviren_carbon_model_entity_LikedPostIdsRealmProxy.createDetachedCopy((com.zalviren.carbon.model.entity.LikedPostIds) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.zalviren.carbon.model.entity.LiveStream.class)) {
            return (E) clazz.cast(com_zalviren_carbon_model_entity_LiveStreamRealmProxy.createDetachedCopy((com.zalviren.carbon.model.entity.LiveStream) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.zalviren.carbon.model.entity.LobbyBlock.class)) {
            return (E) clazz.cast(com_zalviren_carbon_model_entity_LobbyBlockRealmProxy.createDetachedCopy((com.zalviren.carbon.model.entity.LobbyBlock) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.zalviren.carbon.model.entity.LobbyBlockContent.class)) {
            return (E) clazz.cast(com_zalviren_carbon_model_entity_LobbyBlockContentRealmProxy.createDetachedCopy((com.zalviren.carbon.model.entity.LobbyBlockContent) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.zalviren.carbon.model.entity.LobbyBlockContentData.class)) {
            return (E) clazz.cast(com_zalviren_carbon_model_entity_LobbyBlockContentDataRealmProxy.createDetachedCopy((com.zalviren.carbon.model.entity.LobbyBlockContentData) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.zalviren.carbon.model.entity.LobbyBlockSettings.class)) {
            return (E) clazz.cast(com_zalviren_carbon_model_entity_LobbyBlockSettingsRealmProxy.createDetachedCopy((com.zalviren.carbon.model.entity.LobbyBlockSettings) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.zalviren.carbon.model.entity.Map.class)) {
            return (E) clazz.cast(com_zalviren_carbon_model_entity_MapRealmProxy.createDetachedCopy((com.zalviren.carbon.model.entity.Map) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.zalviren.carbon.model.entity.MapRegion.class)) {
            return (E) clazz.cast(com_zalviren_carbon_model_entity_MapRegionRealmProxy.createDetachedCopy((com.zalviren.carbon.model.entity.MapRegion) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.zalviren.carbon.model.entity.Meeting.class)) {
            return (E) clazz.cast(com_zalviren_carbon_model_entity_MeetingRealmProxy.createDetachedCopy((com.zalviren.carbon.model.entity.Meeting) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.zalviren.carbon.model.entity.MiniAttendee.class)) {
            return (E) clazz.cast(com_zalviren_carbon_model_entity_MiniAttendeeRealmProxy.createDetachedCopy((com.zalviren.carbon.model.entity.MiniAttendee) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.zalviren.carbon.model.entity.MiniSpeaker.class)) {
            return (E) clazz.cast(com_zalviren_carbon_model_entity_MiniSpeakerRealmProxy.createDetachedCopy((com.zalviren.carbon.model.entity.MiniSpeaker) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.zalviren.carbon.model.entity.Poll.class)) {
            return (E) clazz.cast(com_zalviren_carbon_model_entity_PollRealmProxy.createDetachedCopy((com.zalviren.carbon.model.entity.Poll) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.zalviren.carbon.model.entity.PollAnswer.class)) {
            return (E) clazz.cast(com_zalviren_carbon_model_entity_PollAnswerRealmProxy.createDetachedCopy((com.zalviren.carbon.model.entity.PollAnswer) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.zalviren.carbon.model.entity.PollOption.class)) {
            return (E) clazz.cast(com_zalviren_carbon_model_entity_PollOptionRealmProxy.createDetachedCopy((com.zalviren.carbon.model.entity.PollOption) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.zalviren.carbon.model.entity.PollResult.class)) {
            return (E) clazz.cast(com_zalviren_carbon_model_entity_PollResultRealmProxy.createDetachedCopy((com.zalviren.carbon.model.entity.PollResult) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.zalviren.carbon.model.entity.Post.class)) {
            return (E) clazz.cast(com_zalviren_carbon_model_entity_PostRealmProxy.createDetachedCopy((com.zalviren.carbon.model.entity.Post) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.zalviren.carbon.model.entity.Preference.class)) {
            return (E) clazz.cast(com_zalviren_carbon_model_entity_PreferenceRealmProxy.createDetachedCopy((com.zalviren.carbon.model.entity.Preference) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.zalviren.carbon.model.entity.Profile.class)) {
            return (E) clazz.cast(com_zalviren_carbon_model_entity_ProfileRealmProxy.createDetachedCopy((com.zalviren.carbon.model.entity.Profile) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.zalviren.carbon.model.entity.Property.class)) {
            return (E) clazz.cast(com_zalviren_carbon_model_entity_PropertyRealmProxy.createDetachedCopy((com.zalviren.carbon.model.entity.Property) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.zalviren.carbon.model.entity.PropertyGroup.class)) {
            return (E) clazz.cast(com_zalviren_carbon_model_entity_PropertyGroupRealmProxy.createDetachedCopy((com.zalviren.carbon.model.entity.PropertyGroup) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.zalviren.carbon.model.entity.ProviderData.class)) {
            return (E) clazz.cast(com_zalviren_carbon_model_entity_ProviderDataRealmProxy.createDetachedCopy((com.zalviren.carbon.model.entity.ProviderData) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.zalviren.carbon.model.entity.QrItem.class)) {
            return (E) clazz.cast(com_zalviren_carbon_model_entity_QrItemRealmProxy.createDetachedCopy((com.zalviren.carbon.model.entity.QrItem) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.zalviren.carbon.model.entity.Question.class)) {
            return (E) clazz.cast(com_zalviren_carbon_model_entity_QuestionRealmProxy.createDetachedCopy((com.zalviren.carbon.model.entity.Question) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.zalviren.carbon.model.entity.QuestionAndAnswer.class)) {
            return (E) clazz.cast(com_zalviren_carbon_model_entity_QuestionAndAnswerRealmProxy.createDetachedCopy((com.zalviren.carbon.model.entity.QuestionAndAnswer) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.zalviren.carbon.model.entity.Region.class)) {
            return (E) clazz.cast(com_zalviren_carbon_model_entity_RegionRealmProxy.createDetachedCopy((com.zalviren.carbon.model.entity.Region) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.zalviren.carbon.model.entity.Reminder.class)) {
            return (E) clazz.cast(com_zalviren_carbon_model_entity_ReminderRealmProxy.createDetachedCopy((com.zalviren.carbon.model.entity.Reminder) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.zalviren.carbon.model.entity.ReportedPostIds.class)) {
            return (E) clazz.cast(com_zalviren_carbon_model_entity_ReportedPostIdsRealmProxy.createDetachedCopy((com.zalviren.carbon.model.entity.ReportedPostIds) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.zalviren.carbon.model.entity.SearchHistory.class)) {
            return (E) clazz.cast(com_zalviren_carbon_model_entity_SearchHistoryRealmProxy.createDetachedCopy((com.zalviren.carbon.model.entity.SearchHistory) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.zalviren.carbon.model.entity.Session.class)) {
            return (E) clazz.cast(com_zalviren_carbon_model_entity_SessionRealmProxy.createDetachedCopy((com.zalviren.carbon.model.entity.Session) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.zalviren.carbon.model.entity.SessionExchange.class)) {
            return (E) clazz.cast(com_zalviren_carbon_model_entity_SessionExchangeRealmProxy.createDetachedCopy((com.zalviren.carbon.model.entity.SessionExchange) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.zalviren.carbon.model.entity.Settings.class)) {
            return (E) clazz.cast(com_zalviren_carbon_model_entity_SettingsRealmProxy.createDetachedCopy((com.zalviren.carbon.model.entity.Settings) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.zalviren.carbon.model.entity.SocialAccount.class)) {
            return (E) clazz.cast(com_zalviren_carbon_model_entity_SocialAccountRealmProxy.createDetachedCopy((com.zalviren.carbon.model.entity.SocialAccount) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.zalviren.carbon.model.entity.StreamData.class)) {
            return (E) clazz.cast(com_zalviren_carbon_model_entity_StreamDataRealmProxy.createDetachedCopy((com.zalviren.carbon.model.entity.StreamData) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.zalviren.carbon.model.entity.StreamLiveData.class)) {
            return (E) clazz.cast(com_zalviren_carbon_model_entity_StreamLiveDataRealmProxy.createDetachedCopy((com.zalviren.carbon.model.entity.StreamLiveData) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.zalviren.carbon.model.entity.StreamReplayData.class)) {
            return (E) clazz.cast(com_zalviren_carbon_model_entity_StreamReplayDataRealmProxy.createDetachedCopy((com.zalviren.carbon.model.entity.StreamReplayData) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.zalviren.carbon.model.entity.TosDetail.class)) {
            return (E) clazz.cast(com_zalviren_carbon_model_entity_TosDetailRealmProxy.createDetachedCopy((com.zalviren.carbon.model.entity.TosDetail) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.zalviren.carbon.model.entity.Track.class)) {
            return (E) clazz.cast(com_zalviren_carbon_model_entity_TrackRealmProxy.createDetachedCopy((com.zalviren.carbon.model.entity.Track) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.zalviren.carbon.model.entity.User.class)) {
            return (E) clazz.cast(com_zalviren_carbon_model_entity_UserRealmProxy.createDetachedCopy((com.zalviren.carbon.model.entity.User) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.zalviren.carbon.model.entity.VCSUserInfo.class)) {
            return (E) clazz.cast(com_zalviren_carbon_model_entity_VCSUserInfoRealmProxy.createDetachedCopy((com.zalviren.carbon.model.entity.VCSUserInfo) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.zalviren.carbon.model.entity.VideoRoom.class)) {
            return (E) clazz.cast(com_zalviren_carbon_model_entity_VideoRoomRealmProxy.createDetachedCopy((com.zalviren.carbon.model.entity.VideoRoom) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.zalviren.carbon.model.entity.VideoRoomModerator.class)) {
            return (E) clazz.cast(com_zalviren_carbon_model_entity_VideoRoomModeratorRealmProxy.createDetachedCopy((com.zalviren.carbon.model.entity.VideoRoomModerator) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.zalviren.carbon.model.entity.VideoRoomParticipant.class)) {
            return (E) clazz.cast(com_zalviren_carbon_model_entity_VideoRoomParticipantRealmProxy.createDetachedCopy((com.zalviren.carbon.model.entity.VideoRoomParticipant) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.zalviren.carbon.model.entity.WebItem.class)) {
            return (E) clazz.cast(com_zalviren_carbon_model_entity_WebItemRealmProxy.createDetachedCopy((com.zalviren.carbon.model.entity.WebItem) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.zalviren.carbon.model.entity.realtime.UserBoard.class)) {
            return (E) clazz.cast(com_zalviren_carbon_model_entity_realtime_UserBoardRealmProxy.createDetachedCopy((com.zalviren.carbon.model.entity.realtime.UserBoard) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.zalviren.carbon.model.realm.MutedConversation.class)) {
            return (E) clazz.cast(com_zalviren_carbon_model_realm_MutedConversationRealmProxy.createDetachedCopy((com.zalviren.carbon.model.realm.MutedConversation) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.zalviren.carbon.model.realm.RealmFeaturedEvents.class)) {
            return (E) clazz.cast(com_zalviren_carbon_model_realm_RealmFeaturedEventsRealmProxy.createDetachedCopy((com.zalviren.carbon.model.realm.RealmFeaturedEvents) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.zalviren.carbon.model.realm.RealmMyEvents.class)) {
            return (E) clazz.cast(com_zalviren_carbon_model_realm_RealmMyEventsRealmProxy.createDetachedCopy((com.zalviren.carbon.model.realm.RealmMyEvents) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.zalviren.carbon.provider.manager.session.SessionManager.class)) {
            return (E) clazz.cast(com_zalviren_carbon_provider_manager_session_SessionManagerRealmProxy.createDetachedCopy((com.zalviren.carbon.provider.manager.session.SessionManager) realmObject, 0, maxDepth, cache));
        } else {
            // The base mediator's helper supplies the exception and it is thrown here. An
            // unmatched class therefore ends the call with an exception rather than a return
            // value, and the caller gets no partial copy.
            throw RealmProxyMediator.getMissingProxyClassException(clazz);
        }
    }
}
