/*
 * Writes a batch of Realm model objects by choosing one per-class proxy from the first element's
 * class and handing that proxy the whole batch. insertOrUpdate takes the first element, maps a
 * proxy instance back to its model class, and runs an exact-class if/else chain that calls the
 * matching proxy's single-object insertOrUpdate. If elements remain, a second chain with the same
 * order passes the partly consumed iterator to the same proxy's iterator overload. One HashMap
 * cache is created per call and shared by both proxy calls. LobbyBlockContentData and CustomTab
 * are refused with IllegalArgumentException, and any class outside the chain ends in the exception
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
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Mediator class that routes Realm model objects to their generated proxy classes,
 * so that they can be inserted or updated in a Realm.
 */
@RealmModule
class DefaultRealmModuleMediator extends RealmProxyMediator {

    /**
     * An empty collection leaves the Realm untouched, because all work sits behind the first
     * hasNext check, while a null collection throws NullPointerException at iterator() before
     * anything else runs. The element type is decided once, from the first element only. Every
     * later element is sent to that same proxy with no class check in this method, so a collection
     * that mixes model classes is not split by type here.
     */
    @Override
    public void insertOrUpdate(Realm realm, Collection<? extends RealmModel> objects) {
        // A single iterator serves both phases, so the element taken by next() below is not
        // offered again to the iterator overload. Building a fresh iterator for the second call
        // would hand the first element to the proxy a second time.
        Iterator<? extends RealmModel> iterator = objects.iterator();
        // The same map instance is passed to both proxy calls, so anything the first call stores
        // in it is visible to the second. objects.size() is only a starting capacity: for 50
        // objects HashMap uses a 64-slot table and, at its default 0.75 load factor, resizes after
        // 48 entries. With size 0 the map is built but never used, because the guard below fails.
        HashMap<RealmModel, Long> cache = new HashMap<RealmModel, Long>(objects.size());
        // This guard is the only empty check, and every route sits inside it, including the
        // embedded-type and unknown-class exceptions. An empty collection therefore never throws,
        // whatever class it was declared to hold.
        if (iterator.hasNext()) {
            //  access the first element to figure out the clazz for the routing below
            RealmModel firstElement = iterator.next();
            // Proxy instances are generated subclasses of the model class, so one getSuperclass()
            // step turns them back into the model class that the branches below compare against.
            // For example, an instance of com_zalviren_carbon_model_entity_UserRealmProxy resolves
            // to User, and a plain new User() is already User. Only one level is removed, and a
            // null first element throws NullPointerException at getClass() before anything is
            // written.
            @SuppressWarnings("unchecked")
            Class<RealmModel> clazz = (firstElement instanceof RealmObjectProxy) ? (Class<RealmModel>) firstElement.getClass().getSuperclass() : (Class<RealmModel>) firstElement.getClass();
            // Each test uses Class.equals, which matches only the identical class, so the order of
            // the branches does not change which one wins. Session and SessionExchange, Poll and
            // PollAnswer, or Connection and ConnectionV2 never shadow one another the way an
            // instanceof chain could. Because matching is exact, a non-proxy subclass of a listed
            // model keeps its own class after the step above and falls through to the final else.
            // The tests run in sequence, so an Account batch, matched last, is compared against
            // every earlier class first.
            if (clazz.equals(SessionManager.class)) {
                // Each proxy name is the model's package path joined with underscores, followed by
                // the simple class name and RealmProxy. SessionManager sits in a provider package
                // rather than the entity packages, but it is routed like any model. The cast
                // cannot fail, because the class was just matched exactly, and a proxy instance is
                // a subclass of that class.
                com_zalviren_carbon_provider_manager_session_SessionManagerRealmProxy.insertOrUpdate(realm, (SessionManager) firstElement, cache);
            } else if (clazz.equals(RealmMyEvents.class)) {
                // RealmMyEvents, RealmFeaturedEvents and MutedConversation come from the
                // model.realm package, so their proxy names carry model_realm rather than
                // model_entity. Moving any of them changes the proxy name that this line and its
                // twin in the second chain call.
                com_zalviren_carbon_model_realm_RealmMyEventsRealmProxy.insertOrUpdate(realm, (RealmMyEvents) firstElement, cache);
            } else if (clazz.equals(RealmFeaturedEvents.class)) {
                com_zalviren_carbon_model_realm_RealmFeaturedEventsRealmProxy.insertOrUpdate(realm, (RealmFeaturedEvents) firstElement, cache);
            } else if (clazz.equals(MutedConversation.class)) {
                com_zalviren_carbon_model_realm_MutedConversationRealmProxy.insertOrUpdate(realm, (MutedConversation) firstElement, cache);
            } else if (clazz.equals(UserBoard.class)) {
                // UserBoard lives one package deeper, under realtime, and that extra segment shows
                // up in its proxy name. The call here and the one in the second chain must both
                // change together if the class moves.
                com_zalviren_carbon_model_entity_realtime_UserBoardRealmProxy.insertOrUpdate(realm, (UserBoard) firstElement, cache);
            } else if (clazz.equals(WebItem.class)) {
                com_zalviren_carbon_model_entity_WebItemRealmProxy.insertOrUpdate(realm, (WebItem) firstElement, cache);
            } else if (clazz.equals(VideoRoomParticipant.class)) {
                // VideoRoomParticipant and VideoRoomModerator are tested before VideoRoom. A
                // VideoRoom element would still reach only its own branch in any order, since
                // these are three distinct classes compared by equality.
                com_zalviren_carbon_model_entity_VideoRoomParticipantRealmProxy.insertOrUpdate(realm, (VideoRoomParticipant) firstElement, cache);
            } else if (clazz.equals(VideoRoomModerator.class)) {
                com_zalviren_carbon_model_entity_VideoRoomModeratorRealmProxy.insertOrUpdate(realm, (VideoRoomModerator) firstElement, cache);
            } else if (clazz.equals(VideoRoom.class)) {
                com_zalviren_carbon_model_entity_VideoRoomRealmProxy.insertOrUpdate(realm, (VideoRoom) firstElement, cache);
            } else if (clazz.equals(VCSUserInfo.class)) {
                com_zalviren_carbon_model_entity_VCSUserInfoRealmProxy.insertOrUpdate(realm, (VCSUserInfo) firstElement, cache);
            } else if (clazz.equals(User.class)) {
                // For a User batch of three elements, the first goes to this single-object
                // overload and the other two go to the iterator overload in the second chain, with
                // the same cache passed to both calls.
                com_zalviren_carbon_model_entity_UserRealmProxy.insertOrUpdate(realm, (User) firstElement, cache);
            } else if (clazz.equals(Track.class)) {
                com_zalviren_carbon_model_entity_TrackRealmProxy.insertOrUpdate(realm, (Track) firstElement, cache);
            } else if (clazz.equals(TosDetail.class)) {
                com_zalviren_carbon_model_entity_TosDetailRealmProxy.insertOrUpdate(realm, (TosDetail) firstElement, cache);
            } else if (clazz.equals(StreamReplayData.class)) {
                // StreamReplayData, StreamLiveData and StreamData each route to their own proxy. A
                // StreamData batch skips the two branches above without matching them, since a
                // shared name stem has no effect on class equality.
                com_zalviren_carbon_model_entity_StreamReplayDataRealmProxy.insertOrUpdate(realm, (StreamReplayData) firstElement, cache);
            } else if (clazz.equals(StreamLiveData.class)) {
                com_zalviren_carbon_model_entity_StreamLiveDataRealmProxy.insertOrUpdate(realm, (StreamLiveData) firstElement, cache);
            } else if (clazz.equals(StreamData.class)) {
                com_zalviren_carbon_model_entity_StreamDataRealmProxy.insertOrUpdate(realm, (StreamData) firstElement, cache);
            } else if (clazz.equals(SocialAccount.class)) {
                com_zalviren_carbon_model_entity_SocialAccountRealmProxy.insertOrUpdate(realm, (SocialAccount) firstElement, cache);
            } else if (clazz.equals(Settings.class)) {
                com_zalviren_carbon_model_entity_SettingsRealmProxy.insertOrUpdate(realm, (Settings) firstElement, cache);
            } else if (clazz.equals(SessionExchange.class)) {
                // SessionExchange and Session are separate models with separate proxies, and both
                // are separate from the SessionManager branch at the top of the chain.
                com_zalviren_carbon_model_entity_SessionExchangeRealmProxy.insertOrUpdate(realm, (SessionExchange) firstElement, cache);
            } else if (clazz.equals(Session.class)) {
                com_zalviren_carbon_model_entity_SessionRealmProxy.insertOrUpdate(realm, (Session) firstElement, cache);
            } else if (clazz.equals(SearchHistory.class)) {
                com_zalviren_carbon_model_entity_SearchHistoryRealmProxy.insertOrUpdate(realm, (SearchHistory) firstElement, cache);
            } else if (clazz.equals(ReportedPostIds.class)) {
                com_zalviren_carbon_model_entity_ReportedPostIdsRealmProxy.insertOrUpdate(realm, (ReportedPostIds) firstElement, cache);
            } else if (clazz.equals(Reminder.class)) {
                com_zalviren_carbon_model_entity_ReminderRealmProxy.insertOrUpdate(realm, (Reminder) firstElement, cache);
            } else if (clazz.equals(Region.class)) {
                com_zalviren_carbon_model_entity_RegionRealmProxy.insertOrUpdate(realm, (Region) firstElement, cache);
            } else if (clazz.equals(QuestionAndAnswer.class)) {
                // QuestionAndAnswer and Question are matched independently. A Question batch is
                // never sent to the QuestionAndAnswer proxy, even though QuestionAndAnswer is
                // tested first.
                com_zalviren_carbon_model_entity_QuestionAndAnswerRealmProxy.insertOrUpdate(realm, (QuestionAndAnswer) firstElement, cache);
            } else if (clazz.equals(Question.class)) {
                com_zalviren_carbon_model_entity_QuestionRealmProxy.insertOrUpdate(realm, (Question) firstElement, cache);
            } else if (clazz.equals(QrItem.class)) {
                com_zalviren_carbon_model_entity_QrItemRealmProxy.insertOrUpdate(realm, (QrItem) firstElement, cache);
            } else if (clazz.equals(ProviderData.class)) {
                com_zalviren_carbon_model_entity_ProviderDataRealmProxy.insertOrUpdate(realm, (ProviderData) firstElement, cache);
            } else if (clazz.equals(PropertyGroup.class)) {
                // PropertyGroup and Property each map to their own proxy. Adding a new model means
                // adding one branch here and one matching branch in the second chain.
                com_zalviren_carbon_model_entity_PropertyGroupRealmProxy.insertOrUpdate(realm, (PropertyGroup) firstElement, cache);
            } else if (clazz.equals(Property.class)) {
                com_zalviren_carbon_model_entity_PropertyRealmProxy.insertOrUpdate(realm, (Property) firstElement, cache);
            } else if (clazz.equals(Profile.class)) {
                com_zalviren_carbon_model_entity_ProfileRealmProxy.insertOrUpdate(realm, (Profile) firstElement, cache);
            } else if (clazz.equals(Preference.class)) {
                com_zalviren_carbon_model_entity_PreferenceRealmProxy.insertOrUpdate(realm, (Preference) firstElement, cache);
            } else if (clazz.equals(Post.class)) {
                com_zalviren_carbon_model_entity_PostRealmProxy.insertOrUpdate(realm, (Post) firstElement, cache);
            } else if (clazz.equals(PollResult.class)) {
                // The four poll classes, PollResult, PollOption, PollAnswer and Poll, sit
                // together, and each routes only to the proxy whose name matches its own class.
                com_zalviren_carbon_model_entity_PollResultRealmProxy.insertOrUpdate(realm, (PollResult) firstElement, cache);
            } else if (clazz.equals(PollOption.class)) {
                com_zalviren_carbon_model_entity_PollOptionRealmProxy.insertOrUpdate(realm, (PollOption) firstElement, cache);
            } else if (clazz.equals(PollAnswer.class)) {
                com_zalviren_carbon_model_entity_PollAnswerRealmProxy.insertOrUpdate(realm, (PollAnswer) firstElement, cache);
            } else if (clazz.equals(Poll.class)) {
                com_zalviren_carbon_model_entity_PollRealmProxy.insertOrUpdate(realm, (Poll) firstElement, cache);
            } else if (clazz.equals(MiniSpeaker.class)) {
                // MiniSpeaker and MiniAttendee are models in their own right. A MiniAttendee batch
                // goes to the MiniAttendee proxy, not to the Attendee branch near the end of the
                // chain.
                com_zalviren_carbon_model_entity_MiniSpeakerRealmProxy.insertOrUpdate(realm, (MiniSpeaker) firstElement, cache);
            } else if (clazz.equals(MiniAttendee.class)) {
                com_zalviren_carbon_model_entity_MiniAttendeeRealmProxy.insertOrUpdate(realm, (MiniAttendee) firstElement, cache);
            } else if (clazz.equals(Meeting.class)) {
                com_zalviren_carbon_model_entity_MeetingRealmProxy.insertOrUpdate(realm, (Meeting) firstElement, cache);
            } else if (clazz.equals(MapRegion.class)) {
                // MapRegion is matched before Map. Since both comparisons are exact, a MapRegion
                // batch never reaches the Map branch, and the reverse also holds.
                com_zalviren_carbon_model_entity_MapRegionRealmProxy.insertOrUpdate(realm, (MapRegion) firstElement, cache);
            } else if (clazz.equals(Map.class)) {
                // Map here is the imported com.zalviren.carbon.model.entity.Map, not java.util.Map.
                // The import list settles the name, so a later import of java.util.Map would clash
                // with this branch and its cast.
                com_zalviren_carbon_model_entity_MapRealmProxy.insertOrUpdate(realm, (Map) firstElement, cache);
            } else if (clazz.equals(LobbyBlockSettings.class)) {
                // Of the four LobbyBlock classes grouped here, three route to proxies, and
                // LobbyBlockContentData is refused by the next branch.
                com_zalviren_carbon_model_entity_LobbyBlockSettingsRealmProxy.insertOrUpdate(realm, (LobbyBlockSettings) firstElement, cache);
            } else if (clazz.equals(LobbyBlockContentData.class)) {
                // The exception is thrown before any proxy call and before the iterator advances
                // past the first element, so nothing from the batch is written by this method. A
                // batch of LobbyBlockContentData fails in the same way however many elements it
                // holds.
                throw new IllegalArgumentException("Embedded objects cannot be copied into Realm by themselves. They need to be attached to a parent object");
            } else if (clazz.equals(LobbyBlockContent.class)) {
                // Unlike LobbyBlockContentData just above, LobbyBlockContent has a proxy of its
                // own and can be written in a batch without a parent.
                com_zalviren_carbon_model_entity_LobbyBlockContentRealmProxy.insertOrUpdate(realm, (LobbyBlockContent) firstElement, cache);
            } else if (clazz.equals(LobbyBlock.class)) {
                com_zalviren_carbon_model_entity_LobbyBlockRealmProxy.insertOrUpdate(realm, (LobbyBlock) firstElement, cache);
            } else if (clazz.equals(LiveStream.class)) {
                com_zalviren_carbon_model_entity_LiveStreamRealmProxy.insertOrUpdate(realm, (LiveStream) firstElement, cache);
            } else if (clazz.equals(LikedPostIds.class)) {
                com_zalviren_carbon_model_entity_LikedPostIdsRealmProxy.insertOrUpdate(realm, (LikedPostIds) firstElement, cache);
            } else if (clazz.equals(ItemExchange.class)) {
                // ItemExchange and Item route separately, and so do Exchange and SessionExchange
                // elsewhere in the chain. Each Exchange-named class reaches only its own proxy.
                com_zalviren_carbon_model_entity_ItemExchangeRealmProxy.insertOrUpdate(realm, (ItemExchange) firstElement, cache);
            } else if (clazz.equals(Item.class)) {
                com_zalviren_carbon_model_entity_ItemRealmProxy.insertOrUpdate(realm, (Item) firstElement, cache);
            } else if (clazz.equals(Group.class)) {
                com_zalviren_carbon_model_entity_GroupRealmProxy.insertOrUpdate(realm, (Group) firstElement, cache);
            } else if (clazz.equals(Filter.class)) {
                com_zalviren_carbon_model_entity_FilterRealmProxy.insertOrUpdate(realm, (Filter) firstElement, cache);
            } else if (clazz.equals(Exchange.class)) {
                com_zalviren_carbon_model_entity_ExchangeRealmProxy.insertOrUpdate(realm, (Exchange) firstElement, cache);
            } else if (clazz.equals(EventLocation.class)) {
                // EventLocation, EventApp and Event are three distinct models. Their order here
                // has no effect on routing, because each is compared by class equality.
                com_zalviren_carbon_model_entity_EventLocationRealmProxy.insertOrUpdate(realm, (EventLocation) firstElement, cache);
            } else if (clazz.equals(EventApp.class)) {
                com_zalviren_carbon_model_entity_EventAppRealmProxy.insertOrUpdate(realm, (EventApp) firstElement, cache);
            } else if (clazz.equals(Event.class)) {
                com_zalviren_carbon_model_entity_EventRealmProxy.insertOrUpdate(realm, (Event) firstElement, cache);
            } else if (clazz.equals(CustomTab.class)) {
                // This is the second class refused outright, with the same message as
                // LobbyBlockContentData. A batch of ten CustomTab objects throws after reading
                // only the first one, and the other nine are never read from the iterator.
                throw new IllegalArgumentException("Embedded objects cannot be copied into Realm by themselves. They need to be attached to a parent object");
            } else if (clazz.equals(ContentData.class)) {
                // ContentData is written through its own proxy, while the similarly named
                // LobbyBlockContentData is refused above. Matching is by class, so the shared
                // suffix does not link the two.
                com_zalviren_carbon_model_entity_ContentDataRealmProxy.insertOrUpdate(realm, (ContentData) firstElement, cache);
            } else if (clazz.equals(ConsentActionButtonSettings.class)) {
                com_zalviren_carbon_model_entity_ConsentActionButtonSettingsRealmProxy.insertOrUpdate(realm, (ConsentActionButtonSettings) firstElement, cache);
            } else if (clazz.equals(ConnectionV2.class)) {
                // ConnectionV2 is tested before Connection, but neither can capture the other's
                // elements, because each check is an exact class match.
                com_zalviren_carbon_model_entity_ConnectionV2RealmProxy.insertOrUpdate(realm, (ConnectionV2) firstElement, cache);
            } else if (clazz.equals(Connection.class)) {
                com_zalviren_carbon_model_entity_ConnectionRealmProxy.insertOrUpdate(realm, (Connection) firstElement, cache);
            } else if (clazz.equals(ComponentNotify.class)) {
                // ComponentNotify and Component each have a proxy. A Component batch passes over
                // the ComponentNotify test without matching it.
                com_zalviren_carbon_model_entity_ComponentNotifyRealmProxy.insertOrUpdate(realm, (ComponentNotify) firstElement, cache);
            } else if (clazz.equals(Component.class)) {
                com_zalviren_carbon_model_entity_ComponentRealmProxy.insertOrUpdate(realm, (Component) firstElement, cache);
            } else if (clazz.equals(CommentedPostIds.class)) {
                // CommentedPostIds is separate from Comment, and also from LikedPostIds and
                // ReportedPostIds, which appear earlier in the chain with their own proxies.
                com_zalviren_carbon_model_entity_CommentedPostIdsRealmProxy.insertOrUpdate(realm, (CommentedPostIds) firstElement, cache);
            } else if (clazz.equals(Comment.class)) {
                com_zalviren_carbon_model_entity_CommentRealmProxy.insertOrUpdate(realm, (Comment) firstElement, cache);
            } else if (clazz.equals(Category.class)) {
                com_zalviren_carbon_model_entity_CategoryRealmProxy.insertOrUpdate(realm, (Category) firstElement, cache);
            } else if (clazz.equals(Banner.class)) {
                com_zalviren_carbon_model_entity_BannerRealmProxy.insertOrUpdate(realm, (Banner) firstElement, cache);
            } else if (clazz.equals(AttendeeOrder.class)) {
                // AttendeeOrder, AttendeeHolder and Attendee route to three different proxies, and
                // none of them shares a branch with MiniAttendee.
                com_zalviren_carbon_model_entity_AttendeeOrderRealmProxy.insertOrUpdate(realm, (AttendeeOrder) firstElement, cache);
            } else if (clazz.equals(AttendeeHolder.class)) {
                com_zalviren_carbon_model_entity_AttendeeHolderRealmProxy.insertOrUpdate(realm, (AttendeeHolder) firstElement, cache);
            } else if (clazz.equals(Attendee.class)) {
                com_zalviren_carbon_model_entity_AttendeeRealmProxy.insertOrUpdate(realm, (Attendee) firstElement, cache);
            } else if (clazz.equals(Announcement.class)) {
                com_zalviren_carbon_model_entity_AnnouncementRealmProxy.insertOrUpdate(realm, (Announcement) firstElement, cache);
            } else if (clazz.equals(Account.class)) {
                // Account is the last class tested, so an Account batch passes through every
                // earlier comparison before it matches here.
                com_zalviren_carbon_model_entity_AccountRealmProxy.insertOrUpdate(realm, (Account) firstElement, cache);
            } else {
                // This is reached when the resolved class matches no branch, such as a non-proxy
                // subclass of a listed model. The exception is built by
                // getMissingProxyClassException from that class and thrown here, before any
                // element has been written.
                throw getMissingProxyClassException(clazz);
            }
            // The proxy consumes the remaining elements of the iterator in one call
            if (iterator.hasNext()) {
                // The class is tested again here because clazz is the only thing kept from the
                // first chain. This chain must list the same classes with the same proxies as the
                // one above. Otherwise the first element could be written by one proxy and the
                // rest by another, or by none.
                if (clazz.equals(SessionManager.class)) {
                    // This overload takes the Iterator rather than a single object, and Java picks
                    // it by argument type. It receives the same realm and cache that the first
                    // call used.
                    com_zalviren_carbon_provider_manager_session_SessionManagerRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(RealmMyEvents.class)) {
                    com_zalviren_carbon_model_realm_RealmMyEventsRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(RealmFeaturedEvents.class)) {
                    com_zalviren_carbon_model_realm_RealmFeaturedEventsRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(MutedConversation.class)) {
                    com_zalviren_carbon_model_realm_MutedConversationRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(UserBoard.class)) {
                    com_zalviren_carbon_model_entity_realtime_UserBoardRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(WebItem.class)) {
                    com_zalviren_carbon_model_entity_WebItemRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(VideoRoomParticipant.class)) {
                    com_zalviren_carbon_model_entity_VideoRoomParticipantRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(VideoRoomModerator.class)) {
                    com_zalviren_carbon_model_entity_VideoRoomModeratorRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(VideoRoom.class)) {
                    com_zalviren_carbon_model_entity_VideoRoomRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(VCSUserInfo.class)) {
                    com_zalviren_carbon_model_entity_VCSUserInfoRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(User.class)) {
                    // Continuing the three-element User example, the iterator here still holds the
                    // second and third elements, and the cache is the same map given to the first
                    // User call.
                    com_zalviren_carbon_model_entity_UserRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Track.class)) {
                    com_zalviren_carbon_model_entity_TrackRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(TosDetail.class)) {
                    com_zalviren_carbon_model_entity_TosDetailRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(StreamReplayData.class)) {
                    com_zalviren_carbon_model_entity_StreamReplayDataRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(StreamLiveData.class)) {
                    com_zalviren_carbon_model_entity_StreamLiveDataRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(StreamData.class)) {
                    com_zalviren_carbon_model_entity_StreamDataRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(SocialAccount.class)) {
                    com_zalviren_carbon_model_entity_SocialAccountRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Settings.class)) {
                    com_zalviren_carbon_model_entity_SettingsRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(SessionExchange.class)) {
                    com_zalviren_carbon_model_entity_SessionExchangeRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Session.class)) {
                    com_zalviren_carbon_model_entity_SessionRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(SearchHistory.class)) {
                    com_zalviren_carbon_model_entity_SearchHistoryRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ReportedPostIds.class)) {
                    com_zalviren_carbon_model_entity_ReportedPostIdsRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Reminder.class)) {
                    com_zalviren_carbon_model_entity_ReminderRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Region.class)) {
                    com_zalviren_carbon_model_entity_RegionRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(QuestionAndAnswer.class)) {
                    com_zalviren_carbon_model_entity_QuestionAndAnswerRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Question.class)) {
                    com_zalviren_carbon_model_entity_QuestionRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(QrItem.class)) {
                    com_zalviren_carbon_model_entity_QrItemRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ProviderData.class)) {
                    com_zalviren_carbon_model_entity_ProviderDataRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(PropertyGroup.class)) {
                    com_zalviren_carbon_model_entity_PropertyGroupRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Property.class)) {
                    com_zalviren_carbon_model_entity_PropertyRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Profile.class)) {
                    com_zalviren_carbon_model_entity_ProfileRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Preference.class)) {
                    com_zalviren_carbon_model_entity_PreferenceRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Post.class)) {
                    com_zalviren_carbon_model_entity_PostRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(PollResult.class)) {
                    com_zalviren_carbon_model_entity_PollResultRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(PollOption.class)) {
                    com_zalviren_carbon_model_entity_PollOptionRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(PollAnswer.class)) {
                    com_zalviren_carbon_model_entity_PollAnswerRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Poll.class)) {
                    com_zalviren_carbon_model_entity_PollRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(MiniSpeaker.class)) {
                    com_zalviren_carbon_model_entity_MiniSpeakerRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(MiniAttendee.class)) {
                    com_zalviren_carbon_model_entity_MiniAttendeeRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Meeting.class)) {
                    com_zalviren_carbon_model_entity_MeetingRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(MapRegion.class)) {
                    com_zalviren_carbon_model_entity_MapRegionRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Map.class)) {
                    com_zalviren_carbon_model_entity_MapRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(LobbyBlockSettings.class)) {
                    com_zalviren_carbon_model_entity_LobbyBlockSettingsRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(LobbyBlockContentData.class)) {
                    throw new IllegalArgumentException("Embedded objects cannot be copied into Realm by themselves. They need to be attached to a parent object");
                } else if (clazz.equals(LobbyBlockContent.class)) {
                    com_zalviren_carbon_model_entity_LobbyBlockContentRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(LobbyBlock.class)) {
                    com_zalviren_carbon_model_entity_LobbyBlockRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(LiveStream.class)) {
                    com_zalviren_carbon_model_entity_LiveStreamRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(LikedPostIds.class)) {
                    com_zalviren_carbon_model_entity_LikedPostIdsRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ItemExchange.class)) {
                    com_zalviren_carbon_model_entity_ItemExchangeRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Item.class)) {
                    com_zalviren_carbon_model_entity_ItemRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Group.class)) {
                    com_zalviren_carbon_model_entity_GroupRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Filter.class)) {
                    com_zalviren_carbon_model_entity_FilterRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Exchange.class)) {
                    com_zalviren_carbon_model_entity_ExchangeRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(EventLocation.class)) {
                    com_zalviren_carbon_model_entity_EventLocationRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(EventApp.class)) {
                    com_zalviren_carbon_model_entity_EventAppRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Event.class)) {
                    com_zalviren_carbon_model_entity_EventRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(CustomTab.class)) {
                    throw new IllegalArgumentException("Embedded objects cannot be copied into Realm by themselves. They need to be attached to a parent object");
                } else if (clazz.equals(ContentData.class)) {
                    com_zalviren_carbon_model_entity_ContentDataRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ConsentActionButtonSettings.class)) {
                    com_zalviren_carbon_model_entity_ConsentActionButtonSettingsRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ConnectionV2.class)) {
                    com_zalviren_carbon_model_entity_ConnectionV2RealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Connection.class)) {
                    com_zalviren_carbon_model_entity_ConnectionRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ComponentNotify.class)) {
                    com_zalviren_carbon_model_entity_ComponentNotifyRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Component.class)) {
                    com_zalviren_carbon_model_entity_ComponentRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(CommentedPostIds.class)) {
                    com_zalviren_carbon_model_entity_CommentedPostIdsRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Comment.class)) {
                    com_zalviren_carbon_model_entity_CommentRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Category.class)) {
                    com_zalviren_carbon_model_entity_CategoryRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Banner.class)) {
                    com_zalviren_carbon_model_entity_BannerRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(AttendeeOrder.class)) {
                    com_zalviren_carbon_model_entity_AttendeeOrderRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(AttendeeHolder.class)) {
                    com_zalviren_carbon_model_entity_AttendeeHolderRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Attendee.class)) {
                    com_zalviren_carbon_model_entity_AttendeeRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Announcement.class)) {
                    com_zalviren_carbon_model_entity_AnnouncementRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Account.class)) {
                    // Account is last in this chain as in the first, which keeps the two chains
                    // easy to compare line for line.
                    com_zalviren_carbon_model_entity_AccountRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else {
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

}
