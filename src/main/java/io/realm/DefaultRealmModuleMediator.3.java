/*
 * Copies a collection of Realm model objects into a realm by finding the generated proxy for their
 * model class and letting that proxy write them. insert works out the model class once, from the
 * first element, and unwraps a managed proxy to its model superclass. It then runs two matching
 * chains of exact class comparisons. The first chain hands that first element to the proxy's
 * single-object insert. The second hands the already advanced iterator to the same proxy's
 * iterator insert. One HashMap from model object to Long is made per call and passed to both proxy
 * calls, two embedded classes are refused with IllegalArgumentException, and a class with no
 * branch ends in getMissingProxyClassException.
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
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

/**
 * A RealmProxyMediator implementation mediating access to Realm Model classes.
 */
@RealmModule
class DefaultRealmModuleMediator extends RealmProxyMediator {

    /**
     * Every element is expected to have the first element's model class, because later elements
     * are never tested here and go straight to the proxy chosen for the first one. Example: a list
     * of three Event objects reaches the Event proxy twice. The first call gets the first Event,
     * and the second gets an iterator positioned on the second Event, which goes on to the third.
     */
    @Override
    public void insert(Realm realm, Collection<? extends RealmModel> objects) {
        // The iterator is made before the empty check because the first element is taken from it.
        // That same iterator, one step along, is passed on in the second chain, so it must not be
        // recreated between the two chains.
        Iterator<? extends RealmModel> iterator = objects.iterator();
        // The map is sized by objects.size() and is built even when the collection turns out to be
        // empty. It is the only state the two proxy calls share. Because it is a HashMap keyed by
        // the model objects, lookups depend on those objects' equals and hashCode.
        HashMap<RealmModel, Long> cache = new HashMap<RealmModel, Long>(objects.size());
        // Nothing to insert for an empty collection.
        if (!iterator.hasNext()) {
            // Returning here leaves the realm untouched, and neither class chain nor
            // getMissingProxyClassException runs. An empty collection therefore never throws, even
            // if its element type has no proxy.
            return;
        }
        // The first object decides which proxy handles the whole collection.
        RealmModel firstObject = iterator.next();
        // A managed object is an instance of a generated proxy subclass, so getSuperclass recovers
        // the model class, while an unmanaged object already is the model class. Example: an Event
        // read from a realm gives a proxy whose superclass is Event, and new Event() gives Event
        // directly, so both set clazz to Event.class. A class that merely extends a model class is
        // not unwrapped and matches no branch.
        Class<?> clazz = (firstObject instanceof RealmObjectProxy)
            ? firstObject.getClass().getSuperclass()
            : firstObject.getClass();
        // Each test uses equals on the exact class rather than instanceof. The order of the
        // branches therefore never changes which proxy is picked, and no model class can capture
        // another, even in closely named groups such as Session, SessionExchange and
        // SessionManager.
        if (clazz.equals(SessionManager.class)) {
            // Proxy names are the model's fully qualified name with dots turned into underscores,
            // followed by RealmProxy. SessionManager lives under the provider package, so its
            // proxy name starts with that path. The cast cannot fail, because clazz matched
            // exactly, either on the object itself or on its proxy's superclass.
            com_zalviren_carbon_provider_manager_session_SessionManagerRealmProxy.insert(realm, (SessionManager) firstObject, cache);
        } else if (clazz.equals(RealmMyEvents.class)) {
            // RealmMyEvents, RealmFeaturedEvents and MutedConversation come from the realm model
            // package rather than the entity package, and their proxy names carry that package
            // path instead of entity.
            com_zalviren_carbon_model_realm_RealmMyEventsRealmProxy.insert(realm, (RealmMyEvents) firstObject, cache);
        } else if (clazz.equals(RealmFeaturedEvents.class)) {
            com_zalviren_carbon_model_realm_RealmFeaturedEventsRealmProxy.insert(realm, (RealmFeaturedEvents) firstObject, cache);
        } else if (clazz.equals(MutedConversation.class)) {
            com_zalviren_carbon_model_realm_MutedConversationRealmProxy.insert(realm, (MutedConversation) firstObject, cache);
        } else if (clazz.equals(UserBoard.class)) {
            // UserBoard sits in the realtime subpackage, which is why realtime appears in its
            // proxy name between entity and UserBoard. A model class in any new package would
            // follow the same naming rule in both chains.
            com_zalviren_carbon_model_entity_realtime_UserBoardRealmProxy.insert(realm, (UserBoard) firstObject, cache);
        } else if (clazz.equals(WebItem.class)) {
            com_zalviren_carbon_model_entity_WebItemRealmProxy.insert(realm, (WebItem) firstObject, cache);
        } else if (clazz.equals(VideoRoomParticipant.class)) {
            com_zalviren_carbon_model_entity_VideoRoomParticipantRealmProxy.insert(realm, (VideoRoomParticipant) firstObject, cache);
        } else if (clazz.equals(VideoRoomModerator.class)) {
            com_zalviren_carbon_model_entity_VideoRoomModeratorRealmProxy.insert(realm, (VideoRoomModerator) firstObject, cache);
        } else if (clazz.equals(VideoRoom.class)) {
            // VideoRoom, VideoRoomModerator and VideoRoomParticipant are checked as separate exact
            // classes, so a moderator object is never sent to the VideoRoom proxy or the reverse.
            com_zalviren_carbon_model_entity_VideoRoomRealmProxy.insert(realm, (VideoRoom) firstObject, cache);
        } else if (clazz.equals(VCSUserInfo.class)) {
            com_zalviren_carbon_model_entity_VCSUserInfoRealmProxy.insert(realm, (VCSUserInfo) firstObject, cache);
        } else if (clazz.equals(User.class)) {
            com_zalviren_carbon_model_entity_UserRealmProxy.insert(realm, (User) firstObject, cache);
        } else if (clazz.equals(Track.class)) {
            com_zalviren_carbon_model_entity_TrackRealmProxy.insert(realm, (Track) firstObject, cache);
        } else if (clazz.equals(TosDetail.class)) {
            com_zalviren_carbon_model_entity_TosDetailRealmProxy.insert(realm, (TosDetail) firstObject, cache);
        } else if (clazz.equals(StreamReplayData.class)) {
            com_zalviren_carbon_model_entity_StreamReplayDataRealmProxy.insert(realm, (StreamReplayData) firstObject, cache);
        } else if (clazz.equals(StreamLiveData.class)) {
            com_zalviren_carbon_model_entity_StreamLiveDataRealmProxy.insert(realm, (StreamLiveData) firstObject, cache);
        } else if (clazz.equals(StreamData.class)) {
            // StreamData, StreamLiveData and StreamReplayData are told apart here even if one
            // extends another in the model code, because equals compares the exact Class objects.
            com_zalviren_carbon_model_entity_StreamDataRealmProxy.insert(realm, (StreamData) firstObject, cache);
        } else if (clazz.equals(SocialAccount.class)) {
            com_zalviren_carbon_model_entity_SocialAccountRealmProxy.insert(realm, (SocialAccount) firstObject, cache);
        } else if (clazz.equals(Settings.class)) {
            com_zalviren_carbon_model_entity_SettingsRealmProxy.insert(realm, (Settings) firstObject, cache);
        } else if (clazz.equals(SessionExchange.class)) {
            com_zalviren_carbon_model_entity_SessionExchangeRealmProxy.insert(realm, (SessionExchange) firstObject, cache);
        } else if (clazz.equals(Session.class)) {
            // Session is matched only when the unwrapped class is Session itself. SessionExchange,
            // tested just above, and SessionManager, tested first, each keep their own proxy.
            com_zalviren_carbon_model_entity_SessionRealmProxy.insert(realm, (Session) firstObject, cache);
        } else if (clazz.equals(SearchHistory.class)) {
            com_zalviren_carbon_model_entity_SearchHistoryRealmProxy.insert(realm, (SearchHistory) firstObject, cache);
        } else if (clazz.equals(ReportedPostIds.class)) {
            com_zalviren_carbon_model_entity_ReportedPostIdsRealmProxy.insert(realm, (ReportedPostIds) firstObject, cache);
        } else if (clazz.equals(Reminder.class)) {
            com_zalviren_carbon_model_entity_ReminderRealmProxy.insert(realm, (Reminder) firstObject, cache);
        } else if (clazz.equals(Region.class)) {
            com_zalviren_carbon_model_entity_RegionRealmProxy.insert(realm, (Region) firstObject, cache);
        } else if (clazz.equals(QuestionAndAnswer.class)) {
            com_zalviren_carbon_model_entity_QuestionAndAnswerRealmProxy.insert(realm, (QuestionAndAnswer) firstObject, cache);
        } else if (clazz.equals(Question.class)) {
            // Question and QuestionAndAnswer are distinct classes, and the exact comparison means
            // this branch takes only Question objects whatever order the tests appear in.
            com_zalviren_carbon_model_entity_QuestionRealmProxy.insert(realm, (Question) firstObject, cache);
        } else if (clazz.equals(QrItem.class)) {
            com_zalviren_carbon_model_entity_QrItemRealmProxy.insert(realm, (QrItem) firstObject, cache);
        } else if (clazz.equals(ProviderData.class)) {
            com_zalviren_carbon_model_entity_ProviderDataRealmProxy.insert(realm, (ProviderData) firstObject, cache);
        } else if (clazz.equals(PropertyGroup.class)) {
            com_zalviren_carbon_model_entity_PropertyGroupRealmProxy.insert(realm, (PropertyGroup) firstObject, cache);
        } else if (clazz.equals(Property.class)) {
            com_zalviren_carbon_model_entity_PropertyRealmProxy.insert(realm, (Property) firstObject, cache);
        } else if (clazz.equals(Profile.class)) {
            com_zalviren_carbon_model_entity_ProfileRealmProxy.insert(realm, (Profile) firstObject, cache);
        } else if (clazz.equals(Preference.class)) {
            com_zalviren_carbon_model_entity_PreferenceRealmProxy.insert(realm, (Preference) firstObject, cache);
        } else if (clazz.equals(Post.class)) {
            com_zalviren_carbon_model_entity_PostRealmProxy.insert(realm, (Post) firstObject, cache);
        } else if (clazz.equals(PollResult.class)) {
            com_zalviren_carbon_model_entity_PollResultRealmProxy.insert(realm, (PollResult) firstObject, cache);
        } else if (clazz.equals(PollOption.class)) {
            com_zalviren_carbon_model_entity_PollOptionRealmProxy.insert(realm, (PollOption) firstObject, cache);
        } else if (clazz.equals(PollAnswer.class)) {
            com_zalviren_carbon_model_entity_PollAnswerRealmProxy.insert(realm, (PollAnswer) firstObject, cache);
        } else if (clazz.equals(Poll.class)) {
            // Poll, PollAnswer, PollOption and PollResult each resolve to their own proxy. A
            // collection of PollOption objects never reaches this branch, even though the names
            // share a prefix.
            com_zalviren_carbon_model_entity_PollRealmProxy.insert(realm, (Poll) firstObject, cache);
        } else if (clazz.equals(MiniSpeaker.class)) {
            com_zalviren_carbon_model_entity_MiniSpeakerRealmProxy.insert(realm, (MiniSpeaker) firstObject, cache);
        } else if (clazz.equals(MiniAttendee.class)) {
            com_zalviren_carbon_model_entity_MiniAttendeeRealmProxy.insert(realm, (MiniAttendee) firstObject, cache);
        } else if (clazz.equals(Meeting.class)) {
            com_zalviren_carbon_model_entity_MeetingRealmProxy.insert(realm, (Meeting) firstObject, cache);
        } else if (clazz.equals(MapRegion.class)) {
            com_zalviren_carbon_model_entity_MapRegionRealmProxy.insert(realm, (MapRegion) firstObject, cache);
        } else if (clazz.equals(Map.class)) {
            // Map here is the imported entity class, not java.util.Map, which this file does not
            // import. Adding a single-type import of java.util.Map would clash with the entity
            // import and break these lines.
            com_zalviren_carbon_model_entity_MapRealmProxy.insert(realm, (Map) firstObject, cache);
        } else if (clazz.equals(LobbyBlockSettings.class)) {
            com_zalviren_carbon_model_entity_LobbyBlockSettingsRealmProxy.insert(realm, (LobbyBlockSettings) firstObject, cache);
        } else if (clazz.equals(LobbyBlockContentData.class)) {
            // LobbyBlockContentData is an embedded object that can only be stored inside a parent,
            // so a collection whose first element has this class is rejected before any row is
            // written. LobbyBlockContent and LobbyBlockSettings, tested on either side, are
            // ordinary model classes with their own proxies.
            throw new IllegalArgumentException("Embedded objects cannot be copied into Realm by themselves. They need to be attached to a parent object");
        } else if (clazz.equals(LobbyBlockContent.class)) {
            com_zalviren_carbon_model_entity_LobbyBlockContentRealmProxy.insert(realm, (LobbyBlockContent) firstObject, cache);
        } else if (clazz.equals(LobbyBlock.class)) {
            // LobbyBlock is a separate class from LobbyBlockContent and LobbyBlockSettings, so
            // each of the three needs its own exact branch here and in the second chain.
            com_zalviren_carbon_model_entity_LobbyBlockRealmProxy.insert(realm, (LobbyBlock) firstObject, cache);
        } else if (clazz.equals(LiveStream.class)) {
            com_zalviren_carbon_model_entity_LiveStreamRealmProxy.insert(realm, (LiveStream) firstObject, cache);
        } else if (clazz.equals(LikedPostIds.class)) {
            com_zalviren_carbon_model_entity_LikedPostIdsRealmProxy.insert(realm, (LikedPostIds) firstObject, cache);
        } else if (clazz.equals(ItemExchange.class)) {
            com_zalviren_carbon_model_entity_ItemExchangeRealmProxy.insert(realm, (ItemExchange) firstObject, cache);
        } else if (clazz.equals(Item.class)) {
            // Item and ItemExchange, like Exchange and SessionExchange, are separate classes with
            // separate proxies. An ItemExchange object fails this test and is caught by the
            // ItemExchange test before it.
            com_zalviren_carbon_model_entity_ItemRealmProxy.insert(realm, (Item) firstObject, cache);
        } else if (clazz.equals(Group.class)) {
            com_zalviren_carbon_model_entity_GroupRealmProxy.insert(realm, (Group) firstObject, cache);
        } else if (clazz.equals(Filter.class)) {
            com_zalviren_carbon_model_entity_FilterRealmProxy.insert(realm, (Filter) firstObject, cache);
        } else if (clazz.equals(Exchange.class)) {
            com_zalviren_carbon_model_entity_ExchangeRealmProxy.insert(realm, (Exchange) firstObject, cache);
        } else if (clazz.equals(EventLocation.class)) {
            com_zalviren_carbon_model_entity_EventLocationRealmProxy.insert(realm, (EventLocation) firstObject, cache);
        } else if (clazz.equals(EventApp.class)) {
            com_zalviren_carbon_model_entity_EventAppRealmProxy.insert(realm, (EventApp) firstObject, cache);
        } else if (clazz.equals(Event.class)) {
            // Event, EventApp and EventLocation each match only their own class. Worked case: a
            // managed EventLocation proxy unwraps to EventLocation, which passes its own test
            // above and would fail this one.
            com_zalviren_carbon_model_entity_EventRealmProxy.insert(realm, (Event) firstObject, cache);
        } else if (clazz.equals(CustomTab.class)) {
            // CustomTab is refused for the same reason as LobbyBlockContentData: as the message
            // says, it can reach the realm only attached to a parent object, not as a top-level
            // element of this collection.
            throw new IllegalArgumentException("Embedded objects cannot be copied into Realm by themselves. They need to be attached to a parent object");
        } else if (clazz.equals(ContentData.class)) {
            com_zalviren_carbon_model_entity_ContentDataRealmProxy.insert(realm, (ContentData) firstObject, cache);
        } else if (clazz.equals(ConsentActionButtonSettings.class)) {
            com_zalviren_carbon_model_entity_ConsentActionButtonSettingsRealmProxy.insert(realm, (ConsentActionButtonSettings) firstObject, cache);
        } else if (clazz.equals(ConnectionV2.class)) {
            // ConnectionV2 and Connection are matched separately, so each one keeps its own proxy,
            // and neither class is routed to the other's insert.
            com_zalviren_carbon_model_entity_ConnectionV2RealmProxy.insert(realm, (ConnectionV2) firstObject, cache);
        } else if (clazz.equals(Connection.class)) {
            com_zalviren_carbon_model_entity_ConnectionRealmProxy.insert(realm, (Connection) firstObject, cache);
        } else if (clazz.equals(ComponentNotify.class)) {
            com_zalviren_carbon_model_entity_ComponentNotifyRealmProxy.insert(realm, (ComponentNotify) firstObject, cache);
        } else if (clazz.equals(Component.class)) {
            // Component and ComponentNotify are distinct classes. Swapping the order of these two
            // branches would give the same result, because matching is exact.
            com_zalviren_carbon_model_entity_ComponentRealmProxy.insert(realm, (Component) firstObject, cache);
        } else if (clazz.equals(CommentedPostIds.class)) {
            com_zalviren_carbon_model_entity_CommentedPostIdsRealmProxy.insert(realm, (CommentedPostIds) firstObject, cache);
        } else if (clazz.equals(Comment.class)) {
            com_zalviren_carbon_model_entity_CommentRealmProxy.insert(realm, (Comment) firstObject, cache);
        } else if (clazz.equals(Category.class)) {
            com_zalviren_carbon_model_entity_CategoryRealmProxy.insert(realm, (Category) firstObject, cache);
        } else if (clazz.equals(Banner.class)) {
            com_zalviren_carbon_model_entity_BannerRealmProxy.insert(realm, (Banner) firstObject, cache);
        } else if (clazz.equals(AttendeeOrder.class)) {
            com_zalviren_carbon_model_entity_AttendeeOrderRealmProxy.insert(realm, (AttendeeOrder) firstObject, cache);
        } else if (clazz.equals(AttendeeHolder.class)) {
            com_zalviren_carbon_model_entity_AttendeeHolderRealmProxy.insert(realm, (AttendeeHolder) firstObject, cache);
        } else if (clazz.equals(Attendee.class)) {
            // Attendee, AttendeeHolder and AttendeeOrder each need their own branch, and none of
            // them is matched by another's test.
            com_zalviren_carbon_model_entity_AttendeeRealmProxy.insert(realm, (Attendee) firstObject, cache);
        } else if (clazz.equals(Announcement.class)) {
            com_zalviren_carbon_model_entity_AnnouncementRealmProxy.insert(realm, (Announcement) firstObject, cache);
        } else if (clazz.equals(Account.class)) {
            // Account is the last class tested, so any clazz still unmatched here falls through to
            // the exception below.
            com_zalviren_carbon_model_entity_AccountRealmProxy.insert(realm, (Account) firstObject, cache);
        } else {
            // Reached when clazz has no branch, which includes a subclass of a model class.
            // Nothing has been written at this point, and the exception that
            // getMissingProxyClassException builds for clazz is thrown.
            throw getMissingProxyClassException(clazz);
        }
        // Only a collection of two or more objects enters this chain. It repeats the first chain's
        // tests in the same order. Any model class added to the first chain needs a matching
        // branch here, or its second and later objects would end in the missing-proxy exception.
        // The iterator passed on already sits past the first object, so that object is not written
        // twice.
        if (iterator.hasNext()) {
            // The cache passed here is the same map the first call received, so anything the proxy
            // recorded in it for the first object is still present while the remaining objects are
            // written.
            if (clazz.equals(SessionManager.class)) {
                // The iterator overload receives the remaining elements uncast. This method
                // neither checks nor casts them, so their class is never compared against clazz.
                com_zalviren_carbon_provider_manager_session_SessionManagerRealmProxy.insert(realm, iterator, cache);
            } else if (clazz.equals(RealmMyEvents.class)) {
                com_zalviren_carbon_model_realm_RealmMyEventsRealmProxy.insert(realm, iterator, cache);
            } else if (clazz.equals(RealmFeaturedEvents.class)) {
                com_zalviren_carbon_model_realm_RealmFeaturedEventsRealmProxy.insert(realm, iterator, cache);
            } else if (clazz.equals(MutedConversation.class)) {
                com_zalviren_carbon_model_realm_MutedConversationRealmProxy.insert(realm, iterator, cache);
            } else if (clazz.equals(UserBoard.class)) {
                com_zalviren_carbon_model_entity_realtime_UserBoardRealmProxy.insert(realm, iterator, cache);
            } else if (clazz.equals(WebItem.class)) {
                com_zalviren_carbon_model_entity_WebItemRealmProxy.insert(realm, iterator, cache);
            } else if (clazz.equals(VideoRoomParticipant.class)) {
                com_zalviren_carbon_model_entity_VideoRoomParticipantRealmProxy.insert(realm, iterator, cache);
            } else if (clazz.equals(VideoRoomModerator.class)) {
                com_zalviren_carbon_model_entity_VideoRoomModeratorRealmProxy.insert(realm, iterator, cache);
            } else if (clazz.equals(VideoRoom.class)) {
                com_zalviren_carbon_model_entity_VideoRoomRealmProxy.insert(realm, iterator, cache);
            } else if (clazz.equals(VCSUserInfo.class)) {
                com_zalviren_carbon_model_entity_VCSUserInfoRealmProxy.insert(realm, iterator, cache);
            } else if (clazz.equals(User.class)) {
                com_zalviren_carbon_model_entity_UserRealmProxy.insert(realm, iterator, cache);
            } else if (clazz.equals(Track.class)) {
                com_zalviren_carbon_model_entity_TrackRealmProxy.insert(realm, iterator, cache);
            } else if (clazz.equals(TosDetail.class)) {
                com_zalviren_carbon_model_entity_TosDetailRealmProxy.insert(realm, iterator, cache);
            } else if (clazz.equals(StreamReplayData.class)) {
                com_zalviren_carbon_model_entity_StreamReplayDataRealmProxy.insert(realm, iterator, cache);
            } else if (clazz.equals(StreamLiveData.class)) {
                com_zalviren_carbon_model_entity_StreamLiveDataRealmProxy.insert(realm, iterator, cache);
            } else if (clazz.equals(StreamData.class)) {
                com_zalviren_carbon_model_entity_StreamDataRealmProxy.insert(realm, iterator, cache);
            } else if (clazz.equals(SocialAccount.class)) {
                com_zalviren_carbon_model_entity_SocialAccountRealmProxy.insert(realm, iterator, cache);
            } else if (clazz.equals(Settings.class)) {
                com_zalviren_carbon_model_entity_SettingsRealmProxy.insert(realm, iterator, cache);
            } else if (clazz.equals(SessionExchange.class)) {
                com_zalviren_carbon_model_entity_SessionExchangeRealmProxy.insert(realm, iterator, cache);
            } else if (clazz.equals(Session.class)) {
                com_zalviren_carbon_model_entity_SessionRealmProxy.insert(realm, iterator, cache);
            } else if (clazz.equals(SearchHistory.class)) {
                com_zalviren_carbon_model_entity_SearchHistoryRealmProxy.insert(realm, iterator, cache);
            } else if (clazz.equals(ReportedPostIds.class)) {
                com_zalviren_carbon_model_entity_ReportedPostIdsRealmProxy.insert(realm, iterator, cache);
            } else if (clazz.equals(Reminder.class)) {
                com_zalviren_carbon_model_entity_ReminderRealmProxy.insert(realm, iterator, cache);
            } else if (clazz.equals(Region.class)) {
                com_zalviren_carbon_model_entity_RegionRealmProxy.insert(realm, iterator, cache);
            } else if (clazz.equals(QuestionAndAnswer.class)) {
                com_zalviren_carbon_model_entity_QuestionAndAnswerRealmProxy.insert(realm, iterator, cache);
            } else if (clazz.equals(Question.class)) {
                com_zalviren_carbon_model_entity_QuestionRealmProxy.insert(realm, iterator, cache);
            } else if (clazz.equals(QrItem.class)) {
                com_zalviren_carbon_model_entity_QrItemRealmProxy.insert(realm, iterator, cache);
            } else if (clazz.equals(ProviderData.class)) {
                com_zalviren_carbon_model_entity_ProviderDataRealmProxy.insert(realm, iterator, cache);
            } else if (clazz.equals(PropertyGroup.class)) {
                com_zalviren_carbon_model_entity_PropertyGroupRealmProxy.insert(realm, iterator, cache);
            } else if (clazz.equals(Property.class)) {
                com_zalviren_carbon_model_entity_PropertyRealmProxy.insert(realm, iterator, cache);
            } else if (clazz.equals(Profile.class)) {
                com_zalviren_carbon_model_entity_ProfileRealmProxy.insert(realm, iterator, cache);
            } else if (clazz.equals(Preference.class)) {
                com_zalviren_carbon_model_entity_PreferenceRealmProxy.insert(realm, iterator, cache);
            } else if (clazz.equals(Post.class)) {
                com_zalviren_carbon_model_entity_PostRealmProxy.insert(realm, iterator, cache);
            } else if (clazz.equals(PollResult.class)) {
                com_zalviren_carbon_model_entity_PollResultRealmProxy.insert(realm, iterator, cache);
            } else if (clazz.equals(PollOption.class)) {
                com_zalviren_carbon_model_entity_PollOptionRealmProxy.insert(realm, iterator, cache);
            } else if (clazz.equals(PollAnswer.class)) {
                com_zalviren_carbon_model_entity_PollAnswerRealmProxy.insert(realm, iterator, cache);
            } else if (clazz.equals(Poll.class)) {
                com_zalviren_carbon_model_entity_PollRealmProxy.insert(realm, iterator, cache);
            } else if (clazz.equals(MiniSpeaker.class)) {
                com_zalviren_carbon_model_entity_MiniSpeakerRealmProxy.insert(realm, iterator, cache);
            } else if (clazz.equals(MiniAttendee.class)) {
                com_zalviren_carbon_model_entity_MiniAttendeeRealmProxy.insert(realm, iterator, cache);
            } else if (clazz.equals(Meeting.class)) {
                com_zalviren_carbon_model_entity_MeetingRealmProxy.insert(realm, iterator, cache);
            } else if (clazz.equals(MapRegion.class)) {
                com_zalviren_carbon_model_entity_MapRegionRealmProxy.insert(realm, iterator, cache);
            } else if (clazz.equals(Map.class)) {
                com_zalviren_carbon_model_entity_MapRealmProxy.insert(realm, iterator, cache);
            } else if (clazz.equals(LobbyBlockSettings.class)) {
                com_zalviren_carbon_model_entity_LobbyBlockSettingsRealmProxy.insert(realm, iterator, cache);
            } else if (clazz.equals(LobbyBlockContentData.class)) {
                throw new IllegalArgumentException("Embedded objects cannot be copied into Realm by themselves. They need to be attached to a parent object");
            } else if (clazz.equals(LobbyBlockContent.class)) {
                com_zalviren_carbon_model_entity_LobbyBlockContentRealmProxy.insert(realm, iterator, cache);
            } else if (clazz.equals(LobbyBlock.class)) {
                com_zalviren_carbon_model_entity_LobbyBlockRealmProxy.insert(realm, iterator, cache);
            } else if (clazz.equals(LiveStream.class)) {
                com_zalviren_carbon_model_entity_LiveStreamRealmProxy.insert(realm, iterator, cache);
            } else if (clazz.equals(LikedPostIds.class)) {
                com_zalviren_carbon_model_entity_LikedPostIdsRealmProxy.insert(realm, iterator, cache);
            } else if (clazz.equals(ItemExchange.class)) {
                com_zalviren_carbon_model_entity_ItemExchangeRealmProxy.insert(realm, iterator, cache);
            } else if (clazz.equals(Item.class)) {
                com_zalviren_carbon_model_entity_ItemRealmProxy.insert(realm, iterator, cache);
            } else if (clazz.equals(Group.class)) {
                com_zalviren_carbon_model_entity_GroupRealmProxy.insert(realm, iterator, cache);
            } else if (clazz.equals(Filter.class)) {
                com_zalviren_carbon_model_entity_FilterRealmProxy.insert(realm, iterator, cache);
            } else if (clazz.equals(Exchange.class)) {
                com_zalviren_carbon_model_entity_ExchangeRealmProxy.insert(realm, iterator, cache);
            } else if (clazz.equals(EventLocation.class)) {
                com_zalviren_carbon_model_entity_EventLocationRealmProxy.insert(realm, iterator, cache);
            } else if (clazz.equals(EventApp.class)) {
                com_zalviren_carbon_model_entity_EventAppRealmProxy.insert(realm, iterator, cache);
            } else if (clazz.equals(Event.class)) {
                // For the three-Event example, this is the call that receives the iterator with
                // the second and third Event still to come, together with the cache already used
                // for the first.
                com_zalviren_carbon_model_entity_EventRealmProxy.insert(realm, iterator, cache);
            } else if (clazz.equals(CustomTab.class)) {
                throw new IllegalArgumentException("Embedded objects cannot be copied into Realm by themselves. They need to be attached to a parent object");
            } else if (clazz.equals(ContentData.class)) {
                com_zalviren_carbon_model_entity_ContentDataRealmProxy.insert(realm, iterator, cache);
            } else if (clazz.equals(ConsentActionButtonSettings.class)) {
                com_zalviren_carbon_model_entity_ConsentActionButtonSettingsRealmProxy.insert(realm, iterator, cache);
            } else if (clazz.equals(ConnectionV2.class)) {
                com_zalviren_carbon_model_entity_ConnectionV2RealmProxy.insert(realm, iterator, cache);
            } else if (clazz.equals(Connection.class)) {
                com_zalviren_carbon_model_entity_ConnectionRealmProxy.insert(realm, iterator, cache);
            } else if (clazz.equals(ComponentNotify.class)) {
                com_zalviren_carbon_model_entity_ComponentNotifyRealmProxy.insert(realm, iterator, cache);
            } else if (clazz.equals(Component.class)) {
                com_zalviren_carbon_model_entity_ComponentRealmProxy.insert(realm, iterator, cache);
            } else if (clazz.equals(CommentedPostIds.class)) {
                com_zalviren_carbon_model_entity_CommentedPostIdsRealmProxy.insert(realm, iterator, cache);
            } else if (clazz.equals(Comment.class)) {
                com_zalviren_carbon_model_entity_CommentRealmProxy.insert(realm, iterator, cache);
            } else if (clazz.equals(Category.class)) {
                com_zalviren_carbon_model_entity_CategoryRealmProxy.insert(realm, iterator, cache);
            } else if (clazz.equals(Banner.class)) {
                com_zalviren_carbon_model_entity_BannerRealmProxy.insert(realm, iterator, cache);
            } else if (clazz.equals(AttendeeOrder.class)) {
                com_zalviren_carbon_model_entity_AttendeeOrderRealmProxy.insert(realm, iterator, cache);
            } else if (clazz.equals(AttendeeHolder.class)) {
                com_zalviren_carbon_model_entity_AttendeeHolderRealmProxy.insert(realm, iterator, cache);
            } else if (clazz.equals(Attendee.class)) {
                com_zalviren_carbon_model_entity_AttendeeRealmProxy.insert(realm, iterator, cache);
            } else if (clazz.equals(Announcement.class)) {
                com_zalviren_carbon_model_entity_AnnouncementRealmProxy.insert(realm, iterator, cache);
            } else if (clazz.equals(Account.class)) {
                // Account is the last class tested in this chain as well, keeping both chains
                // aligned branch for branch.
                com_zalviren_carbon_model_entity_AccountRealmProxy.insert(realm, iterator, cache);
            } else {
                throw getMissingProxyClassException(clazz);
            }
        }
    }
}
