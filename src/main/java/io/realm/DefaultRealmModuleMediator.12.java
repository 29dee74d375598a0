/*
 * Builds the Realm proxy object for a requested model class, given the realm, table row and column
 * info that the Realm runtime passes in. newInstance first loads those values into the calling
 * thread's object context. It then compares the class against a fixed chain of exact equality
 * tests and constructs the one proxy type paired with that class. Finally it empties the context
 * again, whether it returns or throws. Any class without a branch ends in the mediator's
 * missing-proxy exception, and transformerApplied answers a separate capability query with a
 * constant.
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
import io.realm.internal.RealmProxyMediator;
import io.realm.internal.Row;
import java.util.List;

/**
 * Mediator that knows all classes included in the default Realm module and creates their proxies.
 */
@RealmModule
class DefaultRealmModuleMediator extends RealmProxyMediator {

    /**
     * Creates the proxy that backs one row of a managed model. The realm, row, column info,
     * default-value flag and excluded field names are not kept by this method. They reach the new
     * proxy only through the context filled at the start, so the proxy has to be constructed while
     * that context is still set.
     */
    @Override
    @SuppressWarnings("cast")
    public <E extends RealmModel> E newInstance(Class<E> clazz, Object baseRealm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
        // BaseRealm.objectContext is a ThreadLocal holder, so each thread gets and fills its own
        // context. Creations running on different threads do not see each other's values and need
        // no locking here.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The try opens before the context is filled, so the clear in finally runs on every exit
        // path, including a failed checkClass and the missing-proxy exception.
        try {
            // baseRealm arrives as Object and is cast to BaseRealm here; a value of another type
            // throws ClassCastException before any proxy exists. Filling the context before
            // construction lets the proxy built below bind to this realm, row and column info.
            objectContext.set((BaseRealm) baseRealm, row, columnInfo, acceptDefaultValue, excludeFields);
            // Validation runs after the context is set but before any branch is tried; if it
            // throws, no proxy is built and the exception leaves once finally has cleared the
            // context.
            checkClass(clazz);

            // Typed as RealmModel so every branch can store a different proxy type. The (E) casts
            // in the branches are erased at runtime and check nothing; the real check is the
            // clazz.cast at the return.
            RealmModel obj = null;
            // Each test uses equals on the Class object, which is an exact match. A subclass of a
            // listed model matches no branch and falls through to the exception. For the same
            // reason, branch order only changes how many tests run, never which proxy is picked.
            if (clazz.equals(SessionManager.class)) {
                // The proxy classes are referenced without imports because they resolve in this
                // same io.realm package. SessionManager comes from the provider package, not a
                // model package, yet it goes through the same chain.
                obj = (E) new com_zalviren_carbon_provider_manager_session_SessionManagerRealmProxy();
            } else if (clazz.equals(RealmMyEvents.class)) {
                // The chain runs in descending order of fully qualified class name, from the
                // provider class through model.realm and entity.realtime down to entity.Account. A
                // new branch placed in that order keeps the list easy to scan, though placement
                // does not affect results.
                obj = (E) new com_zalviren_carbon_model_realm_RealmMyEventsRealmProxy();
            } else if (clazz.equals(RealmFeaturedEvents.class)) {
                obj = (E) new com_zalviren_carbon_model_realm_RealmFeaturedEventsRealmProxy();
            } else if (clazz.equals(MutedConversation.class)) {
                // MutedConversation is the last of the model.realm classes; the realtime UserBoard
                // that follows sorts below them by package name.
                obj = (E) new com_zalviren_carbon_model_realm_MutedConversationRealmProxy();
            } else if (clazz.equals(UserBoard.class)) {
                // Proxy class names are the model's fully qualified name with dots turned into
                // underscores plus RealmProxy. For example,
                // com.zalviren.carbon.model.entity.realtime.UserBoard becomes
                // com_zalviren_carbon_model_entity_realtime_UserBoardRealmProxy.
                obj = (E) new com_zalviren_carbon_model_entity_realtime_UserBoardRealmProxy();
            } else if (clazz.equals(WebItem.class)) {
                // WebItem opens the run of classes that sit directly in the entity package, which
                // continues without a break to Account at the end of the chain.
                obj = (E) new com_zalviren_carbon_model_entity_WebItemRealmProxy();
            } else if (clazz.equals(VideoRoomParticipant.class)) {
                obj = (E) new com_zalviren_carbon_model_entity_VideoRoomParticipantRealmProxy();
            } else if (clazz.equals(VideoRoomModerator.class)) {
                obj = (E) new com_zalviren_carbon_model_entity_VideoRoomModeratorRealmProxy();
            } else if (clazz.equals(VideoRoom.class)) {
                // VideoRoom is tested after VideoRoomParticipant and VideoRoomModerator only
                // because of the name order; a VideoRoom request cannot match either of those
                // branches under equals.
                obj = (E) new com_zalviren_carbon_model_entity_VideoRoomRealmProxy();
            } else if (clazz.equals(VCSUserInfo.class)) {
                obj = (E) new com_zalviren_carbon_model_entity_VCSUserInfoRealmProxy();
            } else if (clazz.equals(User.class)) {
                obj = (E) new com_zalviren_carbon_model_entity_UserRealmProxy();
            } else if (clazz.equals(Track.class)) {
                obj = (E) new com_zalviren_carbon_model_entity_TrackRealmProxy();
            } else if (clazz.equals(TosDetail.class)) {
                obj = (E) new com_zalviren_carbon_model_entity_TosDetailRealmProxy();
            } else if (clazz.equals(StreamReplayData.class)) {
                obj = (E) new com_zalviren_carbon_model_entity_StreamReplayDataRealmProxy();
            } else if (clazz.equals(StreamLiveData.class)) {
                obj = (E) new com_zalviren_carbon_model_entity_StreamLiveDataRealmProxy();
            } else if (clazz.equals(StreamData.class)) {
                obj = (E) new com_zalviren_carbon_model_entity_StreamDataRealmProxy();
            } else if (clazz.equals(SocialAccount.class)) {
                obj = (E) new com_zalviren_carbon_model_entity_SocialAccountRealmProxy();
            } else if (clazz.equals(Settings.class)) {
                obj = (E) new com_zalviren_carbon_model_entity_SettingsRealmProxy();
            } else if (clazz.equals(SessionExchange.class)) {
                obj = (E) new com_zalviren_carbon_model_entity_SessionExchangeRealmProxy();
            } else if (clazz.equals(Session.class)) {
                // Session is matched by its own Class object, separate from SessionManager at the
                // top. The shared name prefix has no bearing on the equality test.
                obj = (E) new com_zalviren_carbon_model_entity_SessionRealmProxy();
            } else if (clazz.equals(SearchHistory.class)) {
                obj = (E) new com_zalviren_carbon_model_entity_SearchHistoryRealmProxy();
            } else if (clazz.equals(ReportedPostIds.class)) {
                obj = (E) new com_zalviren_carbon_model_entity_ReportedPostIdsRealmProxy();
            } else if (clazz.equals(Reminder.class)) {
                obj = (E) new com_zalviren_carbon_model_entity_ReminderRealmProxy();
            } else if (clazz.equals(Region.class)) {
                obj = (E) new com_zalviren_carbon_model_entity_RegionRealmProxy();
            } else if (clazz.equals(QuestionAndAnswer.class)) {
                obj = (E) new com_zalviren_carbon_model_entity_QuestionAndAnswerRealmProxy();
            } else if (clazz.equals(Question.class)) {
                obj = (E) new com_zalviren_carbon_model_entity_QuestionRealmProxy();
            } else if (clazz.equals(QrItem.class)) {
                obj = (E) new com_zalviren_carbon_model_entity_QrItemRealmProxy();
            } else if (clazz.equals(ProviderData.class)) {
                obj = (E) new com_zalviren_carbon_model_entity_ProviderDataRealmProxy();
            } else if (clazz.equals(PropertyGroup.class)) {
                obj = (E) new com_zalviren_carbon_model_entity_PropertyGroupRealmProxy();
            } else if (clazz.equals(Property.class)) {
                obj = (E) new com_zalviren_carbon_model_entity_PropertyRealmProxy();
            } else if (clazz.equals(Profile.class)) {
                obj = (E) new com_zalviren_carbon_model_entity_ProfileRealmProxy();
            } else if (clazz.equals(Preference.class)) {
                obj = (E) new com_zalviren_carbon_model_entity_PreferenceRealmProxy();
            } else if (clazz.equals(Post.class)) {
                obj = (E) new com_zalviren_carbon_model_entity_PostRealmProxy();
            } else if (clazz.equals(PollResult.class)) {
                obj = (E) new com_zalviren_carbon_model_entity_PollResultRealmProxy();
            } else if (clazz.equals(PollOption.class)) {
                obj = (E) new com_zalviren_carbon_model_entity_PollOptionRealmProxy();
            } else if (clazz.equals(PollAnswer.class)) {
                obj = (E) new com_zalviren_carbon_model_entity_PollAnswerRealmProxy();
            } else if (clazz.equals(Poll.class)) {
                // Poll comes after PollResult, PollOption and PollAnswer per the name order; exact
                // matching means none of those branches could catch a Poll request first.
                obj = (E) new com_zalviren_carbon_model_entity_PollRealmProxy();
            } else if (clazz.equals(MiniSpeaker.class)) {
                obj = (E) new com_zalviren_carbon_model_entity_MiniSpeakerRealmProxy();
            } else if (clazz.equals(MiniAttendee.class)) {
                obj = (E) new com_zalviren_carbon_model_entity_MiniAttendeeRealmProxy();
            } else if (clazz.equals(Meeting.class)) {
                obj = (E) new com_zalviren_carbon_model_entity_MeetingRealmProxy();
            } else if (clazz.equals(MapRegion.class)) {
                obj = (E) new com_zalviren_carbon_model_entity_MapRegionRealmProxy();
            } else if (clazz.equals(Map.class)) {
                // Map here is the imported entity class, not java.util.Map. Only List is imported
                // from java.util, so the simple name resolves to the entity without a clash.
                obj = (E) new com_zalviren_carbon_model_entity_MapRealmProxy();
            } else if (clazz.equals(LobbyBlockSettings.class)) {
                obj = (E) new com_zalviren_carbon_model_entity_LobbyBlockSettingsRealmProxy();
            } else if (clazz.equals(LobbyBlockContentData.class)) {
                obj = (E) new com_zalviren_carbon_model_entity_LobbyBlockContentDataRealmProxy();
            } else if (clazz.equals(LobbyBlockContent.class)) {
                obj = (E) new com_zalviren_carbon_model_entity_LobbyBlockContentRealmProxy();
            } else if (clazz.equals(LobbyBlock.class)) {
                // LobbyBlock follows its three longer-named relatives for the same ordering
                // reason; each of the four has its own proxy type.
                obj = (E) new com_zalviren_carbon_model_entity_LobbyBlockRealmProxy();
            } else if (clazz.equals(LiveStream.class)) {
                obj = (E) new com_zalviren_carbon_model_entity_LiveStreamRealmProxy();
            } else if (clazz.equals(LikedPostIds.class)) {
                obj = (E) new com_zalviren_carbon_model_entity_LikedPostIdsRealmProxy();
            } else if (clazz.equals(ItemExchange.class)) {
                obj = (E) new com_zalviren_carbon_model_entity_ItemExchangeRealmProxy();
            } else if (clazz.equals(Item.class)) {
                obj = (E) new com_zalviren_carbon_model_entity_ItemRealmProxy();
            } else if (clazz.equals(Group.class)) {
                obj = (E) new com_zalviren_carbon_model_entity_GroupRealmProxy();
            } else if (clazz.equals(Filter.class)) {
                obj = (E) new com_zalviren_carbon_model_entity_FilterRealmProxy();
            } else if (clazz.equals(Exchange.class)) {
                obj = (E) new com_zalviren_carbon_model_entity_ExchangeRealmProxy();
            } else if (clazz.equals(EventLocation.class)) {
                obj = (E) new com_zalviren_carbon_model_entity_EventLocationRealmProxy();
            } else if (clazz.equals(EventApp.class)) {
                obj = (E) new com_zalviren_carbon_model_entity_EventAppRealmProxy();
            } else if (clazz.equals(Event.class)) {
                // Event, EventApp and EventLocation are distinct classes with distinct proxies; a
                // request for one never yields the proxy of another.
                obj = (E) new com_zalviren_carbon_model_entity_EventRealmProxy();
            } else if (clazz.equals(CustomTab.class)) {
                obj = (E) new com_zalviren_carbon_model_entity_CustomTabRealmProxy();
            } else if (clazz.equals(ContentData.class)) {
                obj = (E) new com_zalviren_carbon_model_entity_ContentDataRealmProxy();
            } else if (clazz.equals(ConsentActionButtonSettings.class)) {
                obj = (E) new com_zalviren_carbon_model_entity_ConsentActionButtonSettingsRealmProxy();
            } else if (clazz.equals(ConnectionV2.class)) {
                // ConnectionV2 is tested before Connection only because its name sorts higher;
                // swapping the two branches would still return the same proxy for each class.
                obj = (E) new com_zalviren_carbon_model_entity_ConnectionV2RealmProxy();
            } else if (clazz.equals(Connection.class)) {
                obj = (E) new com_zalviren_carbon_model_entity_ConnectionRealmProxy();
            } else if (clazz.equals(ComponentNotify.class)) {
                obj = (E) new com_zalviren_carbon_model_entity_ComponentNotifyRealmProxy();
            } else if (clazz.equals(Component.class)) {
                obj = (E) new com_zalviren_carbon_model_entity_ComponentRealmProxy();
            } else if (clazz.equals(CommentedPostIds.class)) {
                obj = (E) new com_zalviren_carbon_model_entity_CommentedPostIdsRealmProxy();
            } else if (clazz.equals(Comment.class)) {
                obj = (E) new com_zalviren_carbon_model_entity_CommentRealmProxy();
            } else if (clazz.equals(Category.class)) {
                obj = (E) new com_zalviren_carbon_model_entity_CategoryRealmProxy();
            } else if (clazz.equals(Banner.class)) {
                obj = (E) new com_zalviren_carbon_model_entity_BannerRealmProxy();
            } else if (clazz.equals(AttendeeOrder.class)) {
                obj = (E) new com_zalviren_carbon_model_entity_AttendeeOrderRealmProxy();
            } else if (clazz.equals(AttendeeHolder.class)) {
                obj = (E) new com_zalviren_carbon_model_entity_AttendeeHolderRealmProxy();
            } else if (clazz.equals(Attendee.class)) {
                obj = (E) new com_zalviren_carbon_model_entity_AttendeeRealmProxy();
            } else if (clazz.equals(Announcement.class)) {
                obj = (E) new com_zalviren_carbon_model_entity_AnnouncementRealmProxy();
            } else if (clazz.equals(Account.class)) {
                // Account is the lowest name in the order and so the last supported class;
                // anything not matched by this point reaches the else branch.
                obj = (E) new com_zalviren_carbon_model_entity_AccountRealmProxy();
            } else {
                // getMissingProxyClassException comes from RealmProxyMediator. The exception is
                // built there and thrown here, and since the throw is inside the try, finally
                // still clears the context. It is reached for any class with no branch above,
                // including a RealmModel that is not part of this module.
                throw getMissingProxyClassException(clazz);
            }
            // clazz.cast performs the checked conversion to E; for an object built by the matching
            // branch it returns the same reference. Returning from inside the try means the
            // context is cleared only after the proxy is fully constructed.
            return clazz.cast(obj);
        } finally {
            // Resets the thread's context so values from this call cannot be picked up by a later
            // object creation on the same thread. It runs on return and on every exception alike.
            objectContext.clear();
        }
    }

    /**
     * Reports to the Realm runtime whether the build-time bytecode transformer was applied to this
     * module's model classes.
     */
    @Override
    public boolean transformerApplied() {
        // A constant; nothing in this class computes the answer from the registered models or from
        // any state.
        return true;
    }

}
