/*
 * Imports a JSON object as one model class by handing it to that class's generated proxy, which
 * creates or updates the object in the given Realm. The single method tests the requested Class
 * against each known model class in turn with equals. Only an exact class match selects a branch,
 * so a subclass of a listed class matches none of them. A matching branch forwards realm, json and
 * update unchanged and casts the proxy's result back to the caller's type. Two classes are refused
 * with an IllegalArgumentException instead of being imported, and any class not listed ends in the
 * mediator's missing-proxy exception.
 */
package io.realm;

import io.realm.annotations.RealmModule;
import io.realm.internal.RealmProxyMediator;

import org.json.JSONException;
import org.json.JSONObject;

@RealmModule
class DefaultRealmModuleMediator extends RealmProxyMediator {

    /**
     * Each branch does both an unchecked (E) cast and clazz.cast. If a proxy ever returned an
     * object of another type, clazz.cast would throw ClassCastException inside this method rather
     * than at some later use by the caller. The method declares only JSONException, but the
     * embedded-class and unknown-class branches throw unchecked exceptions. A caller that catches
     * only JSONException will not catch those.
     */
    @Override
    public  <E extends RealmModel> E createOrUpdateUsingJsonObject(Class<E> clazz, Realm realm, JSONObject json, boolean update) throws JSONException {
        // The base-class check on clazz runs before any comparison. If it fails, the call stops
        // before any proxy or the Realm is touched.
        RealmProxyMediator.checkClass(clazz);
        // The comparisons run top to bottom and stop at the first match. With exact equals
        // matching, the order changes only the cost, never the result. This first class is found
        // after 1 comparison, while the last one (Account) needs all 72.
        if (clazz.equals(com.zalviren.carbon.provider.manager.session.SessionManager.class)) {
            // The update flag is passed through as given, and the proxy alone decides what it
            // changes. Any JSONException from parsing in the proxy propagates unchanged through
            // this method.
            return (E) clazz.cast(com_zalviren_carbon_provider_manager_session_SessionManagerRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        else if (clazz.equals(com.zalviren.carbon.model.realm.RealmMyEvents.class)) {
            // The proxy returns an object already managed by the given Realm. This method does not
            // copy or wrap it; it only casts it.
            return (E) clazz.cast(com_zalviren_carbon_model_realm_RealmMyEventsRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        else if (clazz.equals(com.zalviren.carbon.model.realm.RealmFeaturedEvents.class)) {
            return (E) clazz.cast(com_zalviren_carbon_model_realm_RealmFeaturedEventsRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        else if (clazz.equals(com.zalviren.carbon.model.realm.MutedConversation.class)) {
            return (E) clazz.cast(com_zalviren_carbon_model_realm_MutedConversationRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        else if (clazz.equals(com.zalviren.carbon.model.entity.realtime.UserBoard.class)) {
            // Classes from different packages sit in one chain. Only the fully qualified class
            // identity is compared, so two model classes with the same simple name in different
            // packages would still reach different branches.
            return (E) clazz.cast(com_zalviren_carbon_model_entity_realtime_UserBoardRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        else if (clazz.equals(com.zalviren.carbon.model.entity.WebItem.class)) {
            return (E) clazz.cast(com_zalviren_carbon_model_entity_WebItemRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        else if (clazz.equals(com.zalviren.carbon.model.entity.VideoRoomParticipant.class)) {
            return (E) clazz.cast(com_zalviren_carbon_model_entity_VideoRoomParticipantRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        else if (clazz.equals(com.zalviren.carbon.model.entity.VideoRoomModerator.class)) {
            return (E) clazz.cast(com_zalviren_carbon_model_entity_VideoRoomModeratorRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        else if (clazz.equals(com.zalviren.carbon.model.entity.VideoRoom.class)) {
            return (E) clazz.cast(com_zalviren_carbon_model_entity_VideoRoomRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        else if (clazz.equals(com.zalviren.carbon.model.entity.VCSUserInfo.class)) {
            return (E) clazz.cast(com_zalviren_carbon_model_entity_VCSUserInfoRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        else if (clazz.equals(com.zalviren.carbon.model.entity.User.class)) {
            // User, Session, SessionManager and SessionExchange are separate classes with separate
            // proxies. Importing one never creates or updates another from this method, though a
            // proxy may do so for nested fields.
            return (E) clazz.cast(com_zalviren_carbon_model_entity_UserRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        else if (clazz.equals(com.zalviren.carbon.model.entity.Track.class)) {
            return (E) clazz.cast(com_zalviren_carbon_model_entity_TrackRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        else if (clazz.equals(com.zalviren.carbon.model.entity.TosDetail.class)) {
            return (E) clazz.cast(com_zalviren_carbon_model_entity_TosDetailRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        else if (clazz.equals(com.zalviren.carbon.model.entity.StreamReplayData.class)) {
            return (E) clazz.cast(com_zalviren_carbon_model_entity_StreamReplayDataRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        else if (clazz.equals(com.zalviren.carbon.model.entity.StreamLiveData.class)) {
            return (E) clazz.cast(com_zalviren_carbon_model_entity_StreamLiveDataRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        else if (clazz.equals(com.zalviren.carbon.model.entity.StreamData.class)) {
            // StreamData, StreamLiveData and StreamReplayData each have their own branch. Because
            // matching is exact, a JSON import asked for as StreamData never goes through the live
            // or replay proxies.
            return (E) clazz.cast(com_zalviren_carbon_model_entity_StreamDataRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        else if (clazz.equals(com.zalviren.carbon.model.entity.SocialAccount.class)) {
            return (E) clazz.cast(com_zalviren_carbon_model_entity_SocialAccountRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        else if (clazz.equals(com.zalviren.carbon.model.entity.Settings.class)) {
            return (E) clazz.cast(com_zalviren_carbon_model_entity_SettingsRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        else if (clazz.equals(com.zalviren.carbon.model.entity.SessionExchange.class)) {
            return (E) clazz.cast(com_zalviren_carbon_model_entity_SessionExchangeRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        else if (clazz.equals(com.zalviren.carbon.model.entity.Session.class)) {
            return (E) clazz.cast(com_zalviren_carbon_model_entity_SessionRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        else if (clazz.equals(com.zalviren.carbon.model.entity.SearchHistory.class)) {
            return (E) clazz.cast(com_zalviren_carbon_model_entity_SearchHistoryRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        else if (clazz.equals(com.zalviren.carbon.model.entity.ReportedPostIds.class)) {
            return (E) clazz.cast(com_zalviren_carbon_model_entity_ReportedPostIdsRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        else if (clazz.equals(com.zalviren.carbon.model.entity.Reminder.class)) {
            return (E) clazz.cast(com_zalviren_carbon_model_entity_ReminderRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        else if (clazz.equals(com.zalviren.carbon.model.entity.Region.class)) {
            return (E) clazz.cast(com_zalviren_carbon_model_entity_RegionRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        else if (clazz.equals(com.zalviren.carbon.model.entity.QuestionAndAnswer.class)) {
            // QuestionAndAnswer and Question match independently, as do the Poll family below. A
            // shared name prefix has no effect, since equals compares whole classes.
            return (E) clazz.cast(com_zalviren_carbon_model_entity_QuestionAndAnswerRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        else if (clazz.equals(com.zalviren.carbon.model.entity.Question.class)) {
            return (E) clazz.cast(com_zalviren_carbon_model_entity_QuestionRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        else if (clazz.equals(com.zalviren.carbon.model.entity.QrItem.class)) {
            return (E) clazz.cast(com_zalviren_carbon_model_entity_QrItemRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        else if (clazz.equals(com.zalviren.carbon.model.entity.ProviderData.class)) {
            return (E) clazz.cast(com_zalviren_carbon_model_entity_ProviderDataRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        else if (clazz.equals(com.zalviren.carbon.model.entity.PropertyGroup.class)) {
            return (E) clazz.cast(com_zalviren_carbon_model_entity_PropertyGroupRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        else if (clazz.equals(com.zalviren.carbon.model.entity.Property.class)) {
            return (E) clazz.cast(com_zalviren_carbon_model_entity_PropertyRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        else if (clazz.equals(com.zalviren.carbon.model.entity.Profile.class)) {
            return (E) clazz.cast(com_zalviren_carbon_model_entity_ProfileRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        else if (clazz.equals(com.zalviren.carbon.model.entity.Preference.class)) {
            return (E) clazz.cast(com_zalviren_carbon_model_entity_PreferenceRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        else if (clazz.equals(com.zalviren.carbon.model.entity.Post.class)) {
            return (E) clazz.cast(com_zalviren_carbon_model_entity_PostRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        else if (clazz.equals(com.zalviren.carbon.model.entity.PollResult.class)) {
            return (E) clazz.cast(com_zalviren_carbon_model_entity_PollResultRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        else if (clazz.equals(com.zalviren.carbon.model.entity.PollOption.class)) {
            return (E) clazz.cast(com_zalviren_carbon_model_entity_PollOptionRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        else if (clazz.equals(com.zalviren.carbon.model.entity.PollAnswer.class)) {
            return (E) clazz.cast(com_zalviren_carbon_model_entity_PollAnswerRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        else if (clazz.equals(com.zalviren.carbon.model.entity.Poll.class)) {
            // Poll is checked after PollResult, PollOption and PollAnswer. That order is harmless,
            // because none of those classes equals Poll.
            return (E) clazz.cast(com_zalviren_carbon_model_entity_PollRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        else if (clazz.equals(com.zalviren.carbon.model.entity.MiniSpeaker.class)) {
            return (E) clazz.cast(com_zalviren_carbon_model_entity_MiniSpeakerRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        else if (clazz.equals(com.zalviren.carbon.model.entity.MiniAttendee.class)) {
            return (E) clazz.cast(com_zalviren_carbon_model_entity_MiniAttendeeRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        else if (clazz.equals(com.zalviren.carbon.model.entity.Meeting.class)) {
            return (E) clazz.cast(com_zalviren_carbon_model_entity_MeetingRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        else if (clazz.equals(com.zalviren.carbon.model.entity.MapRegion.class)) {
            return (E) clazz.cast(com_zalviren_carbon_model_entity_MapRegionRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        else if (clazz.equals(com.zalviren.carbon.model.entity.Map.class)) {
            // This Map is the model class named here by its full package path, not java.util.Map.
            // A caller passing java.util.Map.class would reach no branch and end at the
            // missing-proxy exception.
            return (E) clazz.cast(com_zalviren_carbon_model_entity_MapRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        else if (clazz.equals(com.zalviren.carbon.model.entity.LobbyBlockSettings.class)) {
            return (E) clazz.cast(com_zalviren_carbon_model_entity_LobbyBlockSettingsRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        else if (clazz.equals(com.zalviren.carbon.model.entity.LobbyBlockContentData.class)) {
            // This is comparison 44 in the chain. The class has no standalone JSON import: it can
            // only enter the Realm as part of its parent's JSON, handled by the parent's proxy.
            // The IllegalArgumentException is unchecked, so it escapes callers that handle only
            // JSONException. Nothing has been written to the Realm when it is thrown.
            throw new IllegalArgumentException("Importing embedded classes from JSON without a parent is not allowed");
        }
        else if (clazz.equals(com.zalviren.carbon.model.entity.LobbyBlockContent.class)) {
            // LobbyBlockContent is importable on its own even though LobbyBlockContentData, the
            // branch just above, is refused. The two classes are handled independently.
            return (E) clazz.cast(com_zalviren_carbon_model_entity_LobbyBlockContentRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        else if (clazz.equals(com.zalviren.carbon.model.entity.LobbyBlock.class)) {
            return (E) clazz.cast(com_zalviren_carbon_model_entity_LobbyBlockRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        else if (clazz.equals(com.zalviren.carbon.model.entity.LiveStream.class)) {
            return (E) clazz.cast(com_zalviren_carbon_model_entity_LiveStreamRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        else if (clazz.equals(com.zalviren.carbon.model.entity.LikedPostIds.class)) {
            return (E) clazz.cast(com_zalviren_carbon_model_entity_LikedPostIdsRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        else if (clazz.equals(com.zalviren.carbon.model.entity.ItemExchange.class)) {
            return (E) clazz.cast(com_zalviren_carbon_model_entity_ItemExchangeRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        else if (clazz.equals(com.zalviren.carbon.model.entity.Item.class)) {
            return (E) clazz.cast(com_zalviren_carbon_model_entity_ItemRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        else if (clazz.equals(com.zalviren.carbon.model.entity.Group.class)) {
            return (E) clazz.cast(com_zalviren_carbon_model_entity_GroupRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        else if (clazz.equals(com.zalviren.carbon.model.entity.Filter.class)) {
            return (E) clazz.cast(com_zalviren_carbon_model_entity_FilterRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        else if (clazz.equals(com.zalviren.carbon.model.entity.Exchange.class)) {
            return (E) clazz.cast(com_zalviren_carbon_model_entity_ExchangeRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        else if (clazz.equals(com.zalviren.carbon.model.entity.EventLocation.class)) {
            return (E) clazz.cast(com_zalviren_carbon_model_entity_EventLocationRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        else if (clazz.equals(com.zalviren.carbon.model.entity.EventApp.class)) {
            return (E) clazz.cast(com_zalviren_carbon_model_entity_EventAppRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        else if (clazz.equals(com.zalviren.carbon.model.entity.Event.class)) {
            return (E) clazz.cast(com_zalviren_carbon_model_entity_EventRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        else if (clazz.equals(com.zalviren.carbon.model.entity.CustomTab.class)) {
            // This is comparison 57, refused for the same reason as the earlier embedded class.
            // Both branches throw the identical message, so the text alone does not tell a caller
            // which class was refused. Only the call site or the clazz argument shows that.
            throw new IllegalArgumentException("Importing embedded classes from JSON without a parent is not allowed");
        }
        else if (clazz.equals(com.zalviren.carbon.model.entity.ContentData.class)) {
            // ContentData, unlike the refused CustomTab just above, goes through its proxy
            // normally. The embedded refusal applies only to the two classes that throw.
            return (E) clazz.cast(com_zalviren_carbon_model_entity_ContentDataRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        else if (clazz.equals(com.zalviren.carbon.model.entity.ConsentActionButtonSettings.class)) {
            return (E) clazz.cast(com_zalviren_carbon_model_entity_ConsentActionButtonSettingsRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        else if (clazz.equals(com.zalviren.carbon.model.entity.ConnectionV2.class)) {
            // ConnectionV2 and Connection are distinct classes. Even if one extended the other,
            // exact matching would still send each only to its own proxy.
            return (E) clazz.cast(com_zalviren_carbon_model_entity_ConnectionV2RealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        else if (clazz.equals(com.zalviren.carbon.model.entity.Connection.class)) {
            return (E) clazz.cast(com_zalviren_carbon_model_entity_ConnectionRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        else if (clazz.equals(com.zalviren.carbon.model.entity.ComponentNotify.class)) {
            return (E) clazz.cast(com_zalviren_carbon_model_entity_ComponentNotifyRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        else if (clazz.equals(com.zalviren.carbon.model.entity.Component.class)) {
            // Component and ComponentNotify match independently. Placing the longer-named class
            // first does not matter, because equals never matches a prefix.
            return (E) clazz.cast(com_zalviren_carbon_model_entity_ComponentRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        else if (clazz.equals(com.zalviren.carbon.model.entity.CommentedPostIds.class)) {
            // Classes whose names end in PostIds (commented, liked, reported) each have their own
            // proxy. They are all handled the same way here, with no special treatment.
            return (E) clazz.cast(com_zalviren_carbon_model_entity_CommentedPostIdsRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        else if (clazz.equals(com.zalviren.carbon.model.entity.Comment.class)) {
            return (E) clazz.cast(com_zalviren_carbon_model_entity_CommentRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        else if (clazz.equals(com.zalviren.carbon.model.entity.Category.class)) {
            return (E) clazz.cast(com_zalviren_carbon_model_entity_CategoryRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        else if (clazz.equals(com.zalviren.carbon.model.entity.Banner.class)) {
            return (E) clazz.cast(com_zalviren_carbon_model_entity_BannerRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        else if (clazz.equals(com.zalviren.carbon.model.entity.AttendeeOrder.class)) {
            return (E) clazz.cast(com_zalviren_carbon_model_entity_AttendeeOrderRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        else if (clazz.equals(com.zalviren.carbon.model.entity.AttendeeHolder.class)) {
            return (E) clazz.cast(com_zalviren_carbon_model_entity_AttendeeHolderRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        else if (clazz.equals(com.zalviren.carbon.model.entity.Attendee.class)) {
            // Attendee, AttendeeHolder and AttendeeOrder are three separate targets. An import
            // requested as Attendee never reaches the holder or order proxies through this method.
            return (E) clazz.cast(com_zalviren_carbon_model_entity_AttendeeRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        else if (clazz.equals(com.zalviren.carbon.model.entity.Announcement.class)) {
            return (E) clazz.cast(com_zalviren_carbon_model_entity_AnnouncementRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        else if (clazz.equals(com.zalviren.carbon.model.entity.Account.class)) {
            // Account is the 72nd and final comparison. Every class not matched by then reaches
            // the else branch below.
            return (E) clazz.cast(com_zalviren_carbon_model_entity_AccountRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        else {
            // This branch catches any class not listed above, including subclasses of listed
            // classes and model classes outside this mediator. getMissingProxyClassException
            // builds the exception and this line throws it, so nothing is returned and no proxy or
            // Realm call is made.
            throw RealmProxyMediator.getMissingProxyClassException(clazz);
        }
    }

}
