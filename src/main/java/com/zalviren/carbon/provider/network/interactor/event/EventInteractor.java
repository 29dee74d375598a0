/*
 * Declares the event data contract used by the app's screens. Methods returning an RxJava Single
 * or Completable describe work that runs only once subscribed, while queryComponents,
 * queryComponentsByEvent, querySessionsByTrack and getFirebaseReference return their value
 * directly. Methods that take a Realm read what that instance already stores and return
 * RealmResults or RealmQuery objects tied to it, so callers use them on that Realm's thread and
 * before closing it. Methods without a Realm take server identifiers and return plain lists,
 * entities or PaginationHolder pages. Long event loads accept an OnAsyncSetter that receives
 * EventProgress updates.
 */
package com.zalviren.carbon.provider.network.interactor.event;

import androidx.annotation.Nullable;
import androidx.core.util.Pair;

import com.zalviren.carbon.model.entity.Announcement;
import com.zalviren.carbon.model.entity.Attendee;
import com.zalviren.carbon.model.entity.Banner;
import com.zalviren.carbon.model.entity.Category;
import com.zalviren.carbon.model.entity.Component;
import com.zalviren.carbon.model.entity.ConsentActionButtonSettings;
import com.zalviren.carbon.model.entity.Event;
import com.zalviren.carbon.model.entity.EventProgress;
import com.zalviren.carbon.model.entity.Group;
import com.zalviren.carbon.model.entity.Item;
import com.zalviren.carbon.model.entity.LiveStream;
import com.zalviren.carbon.model.entity.LobbyBlock;
import com.zalviren.carbon.model.entity.LobbyBlockContent;
import com.zalviren.carbon.model.entity.Map;
import com.zalviren.carbon.model.entity.Post;
import com.zalviren.carbon.model.entity.Profile;
import com.zalviren.carbon.model.entity.Question;
import com.zalviren.carbon.model.entity.QuestionAndAnswer;
import com.zalviren.carbon.model.entity.Region;
import com.zalviren.carbon.model.entity.Session;
import com.zalviren.carbon.model.entity.SocialAccount;
import com.zalviren.carbon.model.entity.Track;
import com.zalviren.carbon.model.entity.VideoRoom;
import com.zalviren.carbon.model.entity.WebItem;
import com.zalviren.carbon.model.entity.jsonapi.PaginationHolder;
import com.zalviren.carbon.model.entity.jsonapi.StreamSseTokenJsonApi;
import com.zalviren.carbon.model.realm.RealmFeaturedEvents;
import com.zalviren.carbon.model.realm.RealmMyEvents;
import com.zalviren.carbon.model.response.PollAnswersResponse;
import com.zalviren.carbon.model.response.PollListResponse;
import com.zalviren.carbon.model.response.PollResponse;
import com.zalviren.carbon.model.response.VideoRoomResponse;
import com.zalviren.carbon.model.response.WatcherResponse;
import com.google.firebase.database.DatabaseReference;
import com.drarerex.frame.provider.widget.OnAsyncSetter;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;
import io.realm.Realm;
import io.realm.RealmModel;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * <p>
 * Interactor for {@link Event} queries and actions
 * <p>
 */
public interface EventInteractor {

    /**
     * Each cached-data check reads from the caller's Realm and answers through a Single that emits
     * exactly one Boolean.
     */
    Single<Boolean> hasCachedEvents(Realm realm);

    Single<Boolean> hasCachedItems(Realm realm);

    Single<Boolean> hasCachedRegions(Realm realm);

    Single<List<Event>> fetchEvents(boolean force);

    Single<List<Event>> fetchAllEvents();

    Single<List<Event>> fetchEventList();

    /**
     * Query, offset and limit are all Strings here, unlike the question pages, which take nullable
     * Long offset and limit; the list arrives wrapped in a PaginationHolder.
     */
    Single<PaginationHolder<List<Event>>> fetchEventsPage(String query, String offset, String limit);

    /**
     * Fetch {@link Event} with detailed information
     *
     * @param eventId {@link Event#id}
     */
    Single<Event> fetchEventAndSync(
            long eventId,
            boolean withPrivate,
            OnAsyncSetter<EventProgress> progressReporter
    );


    /**
     * RealmResults returned by these getters are live views bound to the passed Realm, not
     * snapshots; getMaps differs by emitting a plain List.
     */
    Single<RealmResults<Banner>> getBanners(Realm realm, long eventId);

    Single<RealmResults<Group>> getGroups(Realm realm, long eventId);

    Single<RealmResults<SocialAccount>> getSocialAccounts(Realm realm, long accountId);

    Single<List<Map>> getMaps(Realm realm, long eventId);

    Single<RealmResults<Category>> getCategories(Realm realm, long eventId);

    Single<RealmResults<LiveStream>> getLiveStreams(Realm realm, long eventId);

    /**
     * The query is returned unexecuted and unwrapped, so the caller can add filters or sorting
     * before running it on the Realm's thread; includeTabs is the only argument beyond those of
     * queryComponentsByEvent.
     */
    RealmQuery<Component> queryComponents(Realm realm, long eventId, boolean includeTabs);

    RealmQuery<Component> queryComponentsByEvent(Realm realm, long eventId);

    Single<RealmQuery<Attendee>> queryAttendees(Realm realm, long eventId);

    /**
     * postingOptions is a boxed Integer, so callers may pass null here, whereas
     * fetchAttendeesByGroups takes a primitive int.
     */
    Single<RealmResults<Session>> getFilteredSessions(Realm realm, long eventId, long trackId, long dayId, Integer postingOptions, boolean myOnly);

    /**
     * Query cached {@link Session}
     */
    Single<RealmQuery<Session>> querySessions(Realm realm, long eventId,
                                              long trackId, long dayId);

    Single<RealmResults<Session>> getSessions(Realm realm, long eventId, boolean myOnly);

    Single<RealmResults<Session>> getTrackSessions(Realm realm, long trackId);

    /**
     * The ArrayList results of this method and the load methods are ordinary lists rather than
     * live RealmResults.
     */
    Single<ArrayList<Session>> fetchSessions(long eventId);

    /**
     * Query all Realm objects
     */
    <T extends RealmModel> Single<ArrayList<T>> loadRealmObjects(Realm realm, Class<T> clazz,
                                                                 long eventId, Integer[] groupIdInt, List<Long> groupId);

    Single<ArrayList<Session>> loadSessions(Realm realm, long eventId);

    Single<RealmResults<Item>> getCachedItems(Realm realm, long eventId);

    Single<RealmResults<Item>> getItems(Realm realm, long eventId, int itemType, boolean myOnly);

    Single<RealmQuery<Session>> querySessionsByDay(Realm realm, long eventId, long groupId);

    /**
     * Sessions of the event's agenda components that end after the timestamp (seconds), earliest
     * first.
     */
    Single<RealmQuery<Session>> getFirstSessionAfterTimestampQuery(Realm realm, long eventId, long timestamp);

    /**
     * Unlike querySessions and querySessionsByDay, which wrap their queries in a Single, this
     * returns the RealmQuery synchronously.
     */
    RealmQuery<Session> querySessionsByTrack(Realm realm, long trackId);

    /**
     * Fetch Realm {@link Attendee}
     */
    Single<ArrayList<Attendee>> loadAttendees(Realm realm, int limit, long eventId, long groupId);

    /**
     * Fetch Realm {@link Attendee}
     */
    Single<ArrayList<Attendee>> loadAttendeesPage(Realm realm, int limit, long eventId);

    /**
     * The attendee page methods differ only in arguments: this one adds withPrivate,
     * fetchAttendeesPage puts the query first, and fetchAttendeesByGroups adds a checkin flag, an
     * optional group list and posting options.
     */
    Single<PaginationHolder<List<Attendee>>> fetchAttendeePage(boolean withPrivate, long eventId,
                                                               long groupId, String query);

    Single<PaginationHolder<List<Attendee>>> fetchAttendeesPage(String query, long groupId, long eventId);

    Single<PaginationHolder<List<Attendee>>> fetchAttendeesByGroups(boolean withPrivate, long eventId, long groupId, String query, boolean checkin, @Nullable List<Group> groups, int postingOptions);

    Single<List<Session>> fetchSchedule(long eventId, long dayId);

    Single<ArrayList<Track>> fetchTracks(List<Session> sessions);

    Single<List<Item>> fetchItems(long eventId, long moduleId);

    /**
     * Fetches and stores the items of the stored component with the given id.
     */
    Completable fetchComponentItems(long componentId);

    /**
     * Emits an androidx Pair whose second member is the Event, and reports EventProgress through
     * the same kind of setter as fetchEventAndSync.
     */
    Single<Pair<Boolean, Event>> joinEvent(long eventId, OnAsyncSetter<EventProgress> progressReporter);

    /**
     * The leave, exit, remove, delete and cancel methods take only the event id and complete
     * without a value, so callers observe only success or an error.
     */
    Completable leaveEvent(long eventId);

    Completable exitEvent(long eventId);

    /**
     * Fetch {@link StreamSseTokenJsonApi}
     */
    Single<StreamSseTokenJsonApi> fetchStreamToken(long eventId, String email, long groupId);

    Single<String> fetchAccessToken();

    Single<ArrayList<VideoRoom>> fetchVideoRooms(long eventId, long groupId);

    Single<WatcherResponse> fetchWatchers(long sessionId, String resourceTransactionId, long cacheDelay);

    /**
     * Ids arrive as a Set, so any duplicate ids are collapsed before the call; fetchSessionsByIds
     * takes the same shape.
     */
    Single<List<Item>> fetchItemsByIds(long id, Set<Long> ids);

    Single<String> fetchAuthCode(String token, String namespace);

    Single<RealmResults<RealmFeaturedEvents>> getFeaturedEvents(Realm realm);

    Single<RealmResults<Event>> getEvents(Realm realm);

    Single<RealmResults<Event>> getArchivedEvents(Realm realm);

    Single<RealmResults<RealmMyEvents>> getMyEvents(Realm realm);

    /**
     * Fetch Session from eventId and session list id
     */
    Single<List<Session>> fetchSessionsByIds(long id, Set<Long> ids);

    /**
     * Fetch {@link Post} list
     */
    Single<PaginationHolder<List<Post>>> fetchPostPage(String query, long groupId, long eventId);

    /**
     * Fetch {@link Post} based on the provided eventId, groupId, and postId
     */
    Single<Post> fetchPost(long eventId, long groupId, long postId);

    Single<RealmResults<Event>> getEventsFromRealm(Realm realm);

    /**
     * Fetch {@link Announcement} based on the provided eventId, groupId, and announcementId
     */
    Single<Announcement> fetchAnnouncement(long eventId, long groupId, long announcementId);

    Single<RealmResults<Announcement>> getCachedAnnouncements(Realm realm, long eventId, boolean filter);

    /**
     * eventId is a String here, unlike the long event ids used by most other methods.
     */
    Completable submitFeedback(boolean serverFlag, String eventId, String email, long groupId);

    Single<RealmResults<Announcement>> getAnnouncements(Realm realmAnnouncement, long eventId);

    Completable clearCache();

    Completable clearAllEvents();

    Single<RealmResults<Post>> getPosts(Realm realmPost, long eventId);

    Single<PaginationHolder<List<Question>>> fetchQuestionsPage(long eventId, long groupId,
                                                                @Nullable Long offset, @Nullable Long limit);

    Single<PaginationHolder<List<Question>>> fetchQuestionPage(long eventId, long groupId,
                                                               @Nullable Long offset, @Nullable Long limit, String query);

    Single<List<Question>> fetchQuestions(long eventId, long moduleId,
                                          @Nullable Long offset, @Nullable Long limit);

    Single<Attendee> fetchAttendee(long eventId);

    Single<Attendee> fetchAttendeeProfile(long eventId, long groupId);

    Completable removeAttendee(long eventId);

    Completable removeBookmark(long eventId);

    Completable deleteAttendee(long eventId);

    Single<Question[]> fetchQuestionArray(long eventId, long moduleId,
                                          @Nullable Long offset, @Nullable Long limit, long instanceId);

    Single<QuestionAndAnswer[]> fetchQuestionsAndAnswers(long eventId, long moduleId,
                                                         @Nullable Long offset, @Nullable Long limit);

    Single<PollResponse> fetchPollVotes(long eventId, long moduleId, @Nullable Long offset, @Nullable Long limit, long instanceId);

    Single<Event> fetchEventWithProgress(long eventId, OnAsyncSetter<EventProgress> progressReporter);

    Single<PollResponse> fetchPoll(long eventId, long moduleId, Long offset, Long limit, Long groupId, Long instanceId);

    Single<RealmResults<Component>> getComponents(Realm realm, long eventId);

    Completable saveNote(long eventId, String note);

    Single<Question> postQuestion(
            String question, boolean isAnonymous, long groupId,
            long instanceId, @Nullable Long attendeeId, @Nullable Long questionId
    );

    Single<ConsentActionButtonSettings> fetchConsentSettings(long eventId);

    Single<ConsentActionButtonSettings> fetchConsentButtons(long eventId);

    Single<Profile> fetchProfile(Event event, String answers);

    Completable leaveGroup(long eventId, long groupId);

    Single<Event> fetchEventBySlug(String slug);

    Single<Component> fetchComponent(long moduleId, long groupId);

    Single<Component> getComponent(Realm realm, long componentId);

    /**
     * The event's first agenda component in component order; an error when none is stored.
     */
    Single<Component> getAgendaComponent(Realm realm, long eventId);

    Single<PollListResponse> fetchPolls(long eventId, long moduleId, @Nullable Long offset, @Nullable Long limit);

    Single<PollAnswersResponse> fetchPollAnswers(long eventId, long moduleId, @Nullable Long offset, @Nullable Long limit);

    Completable setAttendeeVisibility(boolean isChecked, String attendeeId);

    Single<VideoRoomResponse> fetchVideoRoom(long eventId, long groupId, long videoRoomId);

    /**
     * Emits a Boolean once done and reports EventProgress through the setter while running.
     */
    Single<Boolean> refreshEventProgress(long eventId, OnAsyncSetter<EventProgress> progressReporter);

    Single<List<LobbyBlockContent>> getLobbyBlockContents(long eventId, long groupId, long moduleId, String name);

    Single<List<LobbyBlock>> fetchLobbyBlocks(long eventId, long groupId);

    Single<Region> fetchRegion(long eventId, long groupId);

    /**
     * Returned directly rather than through a Single, so a caller gets the Firebase reference
     * without subscribing.
     */
    DatabaseReference getFirebaseReference();

    Completable cancelRegistration(long eventId);

    /**
     * Like getBanners, this returns live RealmResults tied to the passed Realm.
     */
    Single<RealmResults<WebItem>> getWebItems(Realm mRealm, long eventId);
}
