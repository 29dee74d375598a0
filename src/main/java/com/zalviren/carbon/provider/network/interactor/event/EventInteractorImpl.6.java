package com.zalviren.carbon.provider.network.interactor.event;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalviren.carbon.R;
import com.zalviren.carbon.model.entity.Announcement;
import com.zalviren.carbon.model.entity.Attendee;
import com.zalviren.carbon.model.entity.Category;
import com.zalviren.carbon.model.entity.Component;
import com.zalviren.carbon.model.entity.Event;
import com.zalviren.carbon.model.entity.EventLocation;
import com.zalviren.carbon.model.entity.Item;
import com.zalviren.carbon.model.entity.LiveStream;
import com.zalviren.carbon.model.entity.LobbyBlock;
import com.zalviren.carbon.model.entity.LobbyBlockContent;
import com.zalviren.carbon.model.entity.Map;
import com.zalviren.carbon.model.entity.MiniSpeaker;
import com.zalviren.carbon.model.entity.Post;
import com.zalviren.carbon.model.entity.Profile;
import com.zalviren.carbon.model.entity.QrItem;
import com.zalviren.carbon.model.entity.Question;
import com.zalviren.carbon.model.entity.Session;
import com.zalviren.carbon.model.entity.SocialAccount;
import com.zalviren.carbon.model.entity.Version;
import com.zalviren.carbon.model.entity.VideoRoom;
import com.zalviren.carbon.model.entity.WebItem;
import com.zalviren.carbon.model.entity.jsonapi.AnnouncementJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.PaginationHolder;
import com.zalviren.carbon.model.entity.jsonapi.QuestionJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.SessionJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.VersionCheckJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.VideoRoomJsonApi;
import com.zalviren.carbon.model.event.UpdateAnnouncementListEvent;
import com.zalviren.carbon.model.realm.RealmMyEvents;
import com.zalviren.carbon.model.request.QARequest;
import com.zalviren.carbon.model.response.CarbonArrayDocument;
import com.zalviren.carbon.model.response.CarbonObjectDocument;
import com.zalviren.carbon.model.response.VideoRoomResponse;
import com.zalviren.carbon.provider.helper.AttendeeHelper;
import com.zalviren.carbon.provider.helper.CarbonAppInfoHelper;
import com.zalviren.carbon.provider.helper.ChatHelper;
import com.zalviren.carbon.provider.helper.EventHelper;
import com.zalviren.carbon.provider.helper.LobbyHelper;
import com.zalviren.carbon.provider.helper.ReminderHelper;
import com.zalviren.carbon.provider.manager.error.InternalServerErrorManager;
import com.zalviren.carbon.provider.manager.realm.RealmInteractor;
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl;
import com.zalviren.carbon.provider.manager.realtimedatabase.RealTimeManager;
import com.zalviren.carbon.provider.manager.review.CarbonReviewManager;
import com.zalviren.carbon.provider.manager.session.SessionManager;
import com.zalviren.carbon.provider.network.interactor.attendeeholder.AttendeeHolderInteractor;
import com.zalviren.carbon.provider.network.service.AnnouncementGraphQlService;
import com.zalviren.carbon.provider.network.service.EventService;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseException;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;
import com.drarerex.frame.provider.event.EventBusManager;
import com.drarerex.frame.provider.helper.AppInfoHelper;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.helper.ResourceHelper;
import com.drarerex.frame.provider.manager.OfflineErrorManager;
import com.drarerex.frame.provider.utils.DateHelper;
import com.drarerex.frame.provider.utils.ListUtils;
import com.drarerex.frame.provider.utils.TextUtilsFrame;
import com.drarerex.frame.provider.widget.OnAsyncSetter;
import com.drarerex.frame.view.base.BasePresenterImpl;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleSource;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class EventInteractorImpl implements EventInteractor {

    private static final EventBusManager eventBus = BasePresenterImpl.getEventBusManager();

    protected final String logTag = getClass().getSimpleName();

    private final RealmInteractor realmInteractor;
    private final AttendeeHolderInteractor attendeeHolderInteractor;
    private final Single<EventService> eventService;
    private final Single<AnnouncementGraphQlService> announcementService;
    private final DatabaseReference databaseReference;
    private final CarbonReviewManager reviewManager;
    private final SessionManager sessionManager;
    private final HashMap<Class<?>, Set<Long>> idsByType;
    private CompositeDisposable disposables, backgroundDisposables;

    private OnAsyncSetter<Realm> createComponentDeleter(long componentId) {
        return new OnAsyncSetter<Realm>() {
            @Override
            public void onValue(Realm realm) {
                Component component = RealmInteractorImpl.findModelById(realm, Component.class, componentId);
                // A component that is already gone is skipped, so deleting twice is harmless.
                if (component != null) {
                    RealmInteractorImpl.deleteModelCascade(realm, component);
                }
            }
        };
    }

    private Single<PaginationHolder<List<Question>>> fetchQuestionPage(String action, long eventId, long componentId,
                                                                       @Nullable Long sessionId, @Nullable Long liveStreamId) {
        return eventService.k(service -> requestQuestions(sessionId, eventId, componentId, liveStreamId, action, service))
                .k(EventInteractorImpl::toQuestionPagination);
    }

    private static SingleSource<List<Question>> fetchWaitingQuestions(String question, boolean anonymously, Long sessionId,
                                                                      long eventId, long componentId, Long liveStreamId,
                                                                      EventService service) throws Throwable {
        QARequest requestBody = new QARequest(question, anonymously);
        // Same precedence as the waiting path: a positive session id first, then a positive live
        // stream id, otherwise the plain component question endpoint.
        if (sessionId != null && sessionId > 0) {
            return service.postSessionQuestion(eventId, componentId, sessionId, requestBody)
                    .P();
        }
        if (liveStreamId != null && liveStreamId > 0) {
            return service.postLiveStreamQuestion(eventId, componentId, liveStreamId, requestBody)
                    .P();
        }
        return service.postQuestion(eventId, componentId, requestBody).P();
    }

    private static SingleSource<Announcement> saveAnnouncement(CarbonObjectDocument<AnnouncementJsonApi> it) throws Throwable {
        return RealmInteractorImpl.copyToRealmOrUpdateAsync(Announcement.fromJsonApi(it.get()));
    }

    /**
     * Only components with typeId 4 are returned, the type that the member remover treats as
     * holding announcements.
     */
    private void emitComponentResults(Realm r, long id, boolean isForEdit, SingleEmitter<List<Component>> emitter) throws Throwable {
        emitter.onSuccess(
                queryComponents(r, id, isForEdit)
                        .equalTo("typeId", 4).findAll());
    }

    private SingleSource<Attendee> getMyAttendeeOnError(long eventId, Throwable t) throws Throwable {
        Logger.errorWithThrowable(logTag, "getMyAttendee: ", t);
        // On any fetch failure the cached current attendee is used. Only when none is cached does
        // the original error reach the subscriber.
        @Nullable Attendee profileMeetWithAttendee = AttendeeHelper.getCurrentAttendee(eventId);
        return (profileMeetWithAttendee) != null ? Single.just(profileMeetWithAttendee) : Single.error(t);
    }

    private static SingleSource<CarbonObjectDocument<SessionJsonApi>> fetchByIds(long eventId, long componentId,
                                                                                 long sessionId, EventService service) throws Throwable {
        return service.getComponentItem(eventId, componentId, sessionId)
                .P();
    }

    /**
     * The event is emitted once its regions have loaded. The region list itself is not part of the
     * result.
     */
    private static SingleSource<Event> emitEvent(Event event, List<?> regions) throws Throwable {
        return Single.just(event);
    }

    /**
     * A null container is ignored. Clear runs before dispose. Exceptions from either are logged
     * and not rethrown, so teardown carries on.
     */
    private synchronized void clearDisposable(CompositeDisposable disposables) {
        if (disposables != null)
            try {
                disposables.clear();
                disposables.dispose();
            } catch (Exception e) {
                Logger.errorWithThrowable(logTag, "clearDisposable: ", e);
            }
    }

    private ValueEventListener createGroupUpdateListener(SingleEmitter<DataSnapshot> emitter) {
        return new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                Logger.debug(logTag, "doGroupUpdate onDataChange() called with: dataSnapshot = ["
                        + dataSnapshot + "]");
                // Rx Single emitters take one terminal signal. Once it has been delivered, or the
                // subscriber has gone, later data changes and cancellations are dropped here
                // rather than emitted.
                if (!emitter.isDisposed())
                    emitter.onSuccess(dataSnapshot);
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
                DatabaseException e = databaseError.toException();
                Logger.errorWithThrowable(logTag, "doGroupUpdate onCancelled: ", e);
                if (!emitter.isDisposed())
                    emitter.onError(e);
            }
        };
    }

    private OnAsyncSetter<Realm> createEventDeleter(long eventId) {
        return new OnAsyncSetter<Realm>() {
            @Override
            public void onValue(Realm realm) {
                RealmInteractorImpl.deleteListCascade(realm, querySessionsByTrack(realm, eventId).findAll());
            }
        };
    }

    private static SingleSource<Question> toQuestion(CarbonObjectDocument<QuestionJsonApi> it) throws Throwable {
        Question question = Question.fromJsonApi(it.get());
        // A null question is thrown as an exception so it reaches the subscriber as an error
        // instead of an empty value.
        if (question == null) {
            throw new RuntimeException("Question in the response is null");
        }
        return Single.just(question);
    }

    private static SingleSource<CarbonObjectDocument<SessionJsonApi>> fetchByEventAndId(long eventId,
                                                                                        long sessionId, EventService service) throws Throwable {
        return service.getEventItem(eventId, sessionId)
                .P();
    }

    private SingleSource<List<Announcement>> filterAnnouncementsByTimezone(Realm realm,
                                                                           long eventId,
                                                                           RealmResults<Component> it) throws Throwable {
        // Newest first. The cutoff below is applied only when the event is found and has a
        // location with a non-empty timezone. Otherwise announcements with future post times are
        // kept too.
        RealmQuery<Announcement> query = realm.where(Announcement.class)
                .sort("postTime", Sort.DESCENDING);
        // The event is read from a separate default instance that try-with-resources closes. The
        // announcement query itself stays on the realm passed in.
        try (Realm realmEvent = Realm.getDefaultInstance()) {
            Event event = RealmInteractorImpl.findCopyById(realmEvent, Event.class, eventId);
            if (event != null) {
                EventLocation location = event.getEventLocation();
                String timezone;
                if (location != null && TextUtilsFrame.isNotEmptyString(timezone = location.getTimezone())) {
                    query = query.lessThan("postTime", DateHelper.getNowInTimezone(timezone));
                }
            }
        }
        return Single.just(filterByComponents(it, query)
                .findAll());
    }

    private static SingleSource<CarbonObjectDocument<VersionCheckJsonApi>> fetchByName(String appName,
                                                                                       EventService service) throws Throwable {
        return service.getByPath(appName)
                .P();
    }

    private static SingleSource<VideoRoomResponse> toVideoRoomResponse(CarbonObjectDocument<VideoRoomJsonApi> it) throws Throwable {
        VideoRoom room = VideoRoom.fromJsonApi(it.get());
        return Single.just(new VideoRoomResponse(room));
    }

    private SingleSource<Event> fetchEventWithRegions(Event event) throws Throwable {
        return loadRegions(event.getId()).k(region -> emitEvent(event, region));
    }

    private synchronized void markEventAsRead(long eventId) {
        Logger.debug(logTag, "setReadAtFirst() called with: eventId = [" + eventId + "]");
        Profile profile = currentProfile();
        // With no signed-in profile nothing is written, because every read time is keyed by the
        // owner's user id.
        if (profile == null) {
            return;
        }
        long ownerId = profile.getUserId();
        // The server clock is used rather than the device clock, plus one millisecond, so the
        // stored read time is strictly later than the current server time. The same value is
        // written to every node below so they all share one stamp.
        long readTime = ChatHelper.getServerTimeMillis() + 1;
        DatabaseReference eventRef = eventReference(eventId);
        for (String node : new String[]{
                "session_rating", "session_detail", "track", "region", "component",
                "attendee", "social_account", "web_item", "map", "announcement",
                "live_stream"}) {
            RealTimeManager.setReadTime(eventRef.child(node), readTime, ownerId);
        }
        DatabaseReference socialRef = buildEventReference(eventId, "v4");
        for (String node : new String[]{"post", "post_comment", "comment", "post_like",
                "session_join"}) {
            RealTimeManager.setReadTime(socialRef.child(node), readTime, ownerId);
        }
        DatabaseReference lobbyRef = buildEventReference(eventId, "v5");
        for (String node : new String[]{"block", "block_content"}) {
            RealTimeManager.setReadTime(lobbyRef.child(node), readTime, ownerId);
        }
        DatabaseReference v6Ref = buildEventReference(eventId, "v6");
        for (String node : new String[]{"track", "category", "session", "item", "banner"}) {
            RealTimeManager.setReadTime(v6Ref.child(node), readTime, ownerId);
        }
        DatabaseReference groupRef = buildGroupReference(eventId, "v6");
        for (String node : new String[]{"announcement", "component", "attendee", "track", "category"}) {
            RealTimeManager.setReadTime(groupRef.child(node), readTime, ownerId);
        }
        RealTimeManager.setReadTime(hardRefreshReference(databaseReference, eventId), readTime, ownerId);
        RealTimeManager.setReadTime(hardRefreshReference(getUserDependentReference().child(String.valueOf(ownerId)), eventId),
                readTime, ownerId);
        RealTimeManager.setReadTime(notifyComponentReference(eventId),
                readTime, ownerId);
    }

    private synchronized void clearPrimaryDisposable() {
        // The field is reset to null after disposing, so a disposed container is never cleared
        // twice.
        clearDisposable(disposables);
        disposables = null;
    }

    private OnAsyncSetter<Realm> createItemDeleter(long componentId) {
        return new OnAsyncSetter<Realm>() {
            @Override
            public void onValue(Realm realm) {
                RealmInteractorImpl.deleteListCascade(realm, queryByComponent(Item.class, realm, componentId).findAll());
            }
        };
    }

    private static SingleSource<CarbonObjectDocument<VersionCheckJsonApi>> fetchVersionCheck(EventService service) throws Throwable {
        return service.checkVersion(CarbonAppInfoHelper.getAppIdentifier()).P();
    }

    private static SingleSource<List<Announcement>> saveAnnouncements(CarbonArrayDocument<AnnouncementJsonApi> it) throws Throwable {
        return RealmInteractorImpl.copyListToRealmOrUpdateAsync(Announcement.fromJsonApi(it));
    }

    private RealmQuery<Attendee> queryAttendeeList(Realm realm, long eventId) throws Exception {
        return queryActiveAttendees(realm, eventId);
    }

    private static SingleSource parseEvent(List events) throws Throwable {
        return Single.just(Event.fromJsonApi(events));
    }

    private static SingleSource fetchComponentItems(long eventId, long componentId,
                                                    EventService service) throws Throwable {
        return service.getComponentItems(eventId, componentId).P();
    }

    /**
     * The error is logged and the unchanged component is returned, so one failing component does
     * not fail the whole stream.
     */
    private SingleSource<Component> handleComponentError(Component component, Throwable t) throws Throwable {
        Logger.errorWithThrowable(logTag, "apply: component id: " + component.getId(), t);
        return Single.just(component);
    }

    private void sortComponents(List<Component> components) {
        // A null or empty list is left untouched. Otherwise it is sorted in place, so the caller
        // must pass a mutable list.
        if (ListUtils.isNotEmpty(components)) {
            components.sort(EventInteractorImpl::compareComponents);
        }
    }

    private synchronized void clearSecondaryDisposable() {
        // Same as the primary container: the field is nulled after disposing.
        clearDisposable(backgroundDisposables);
        backgroundDisposables = null;
    }

    private static SingleSource<VersionCheckJsonApi> extractVersionCheck(CarbonObjectDocument<VersionCheckJsonApi> it) throws Throwable {
        VersionCheckJsonApi versionCheckJsonApi = it.get();
        // A missing payload becomes an error Single, so the version check never continues with
        // null data.
        if (versionCheckJsonApi == null) {
            return Single.error(new NullPointerException("versionCheckJsonApi is null"));
        }
        return Single.just(versionCheckJsonApi);
    }

    private static SingleSource<List<Announcement>> notifyAnnouncementListEmpty(long eventId, List<Announcement> it)
            throws Throwable {
        // The update event is posted only when the list has at least one announcement. The list is
        // passed on unchanged either way.
        if (ListUtils.isNotEmpty(it)) {
            postEvent(new UpdateAnnouncementListEvent(eventId));
        }
        return Single.just(it);
    }

    private static SingleSource<RealmResults<Attendee>> findAllResults(RealmQuery<Attendee> it) throws Throwable {
        return Single.just(it.findAll());
    }

    private static SingleSource<List<Event>> mapToEventList(java.util.ArrayList<Event> events) throws Throwable {
        return Single.just(EventHelper.prepareEvents(events));
    }

    private static SingleSource<List<VideoRoom>> toVideoRoomList(CarbonArrayDocument<VideoRoomJsonApi> it)
            throws Throwable {
        return Single.just(new java.util.ArrayList<>(VideoRoom.fromJsonApi(it)));
    }

    /**
     * Maps each component to its position. The component is not read.
     */
    private static Integer toComponentIndex(int i, Component component) throws Throwable {
        return i;
    }

    /**
     * True only for the first time a given id is seen for that type. A duplicate returns false.
     * The set for a type is created lazily and stored only when an id is added. All access to
     * idsByType is synchronized on this instance.
     */
    private <T> boolean addIdIfAbsent(long id, Class<T> type) {
        synchronized (this) {
            Set<Long> loadedTypeIds = idsByType.get(type);
            if (loadedTypeIds == null) {
                loadedTypeIds = new HashSet<>();
            }
            if (!loadedTypeIds.contains(id)) {
                loadedTypeIds.add(id);
                idsByType.put(type, loadedTypeIds);
                return true;
            }
        }
        return false;
    }

    /**
     * The id is removed from every type's set. Types that have no set are left as they are.
     */
    private synchronized void removeIdFromAll(long id) {
        Set<Long> loadedByType;
        for (Class<?> type : idsByType.keySet()) {
            if ((loadedByType = idsByType.get(type)) == null) {
                loadedByType = new HashSet<>();
            }
            loadedByType.remove(id);
        }
    }

    private OnAsyncSetter<Realm> createComponentMembersRemover(long componentId) {
        return new OnAsyncSetter<Realm>() {
            @Override
            public void onValue(Realm realm) {
                long groupId;
                Component component = RealmInteractorImpl.findModelById(realm, Component.class, componentId);
                // A missing component is logged as a warning and nothing is deleted.
                if (component == null) {
                    Logger.warning(logTag, "removeComponentMembers: component is null with id: " + componentId);
                    return;
                }
                int typeId = component.getTypeId();
                groupId = component.getId();
                // Each case removes only the rows that belong to this component, looked up by its
                // id. An unlisted type id is logged and nothing is deleted.
                switch (typeId) {
                    case 4:
                        RealmResults<Announcement> announcements = queryByComponent(Announcement.class, realm, groupId)
                                .findAll();
                        if (ListUtils.isNotEmpty(announcements)) {
                            RealmInteractorImpl.deleteListCascade(realm, announcements);
                        }
                        return;
                    case 2:
                        RealmResults<Session> sessions = queryByComponent(Session.class, realm, groupId).findAll();
                        if (ListUtils.isNotEmpty(sessions)) {
                            RealmInteractorImpl.deleteListCascade(realm, sessions);
                        }
                        // Besides deleting the sessions, this case cancels the component's
                        // reminders and drops its attendee holders.
                        ReminderHelper.cancelRemindersForComponent(realm, groupId);
                        attendeeHolderInteractor.deleteHoldersByComponent(realm, groupId);
                        return;
                    case 3:
                        attendeeHolderInteractor.deleteHoldersByComponent(realm, groupId);
                        return;
                    case 5:
                        RealmResults<SocialAccount> socialAccounts = queryByComponent(SocialAccount.class, realm, groupId)
                                .findAll();
                        if (ListUtils.isNotEmpty(socialAccounts)) {
                            RealmInteractorImpl.deleteListCascade(realm, socialAccounts);
                        }
                        return;
                    case 9:
                        RealmResults<WebItem> webItems = queryByComponent(WebItem.class, realm, groupId).findAll();
                        if (ListUtils.isNotEmpty(webItems)) {
                            RealmInteractorImpl.deleteListCascade(realm, webItems);
                        }
                        return;
                    case 10:
                        RealmResults<Map> maps = queryByComponent(Map.class, realm, groupId).findAll();
                        if (ListUtils.isNotEmpty(maps)) {
                            RealmInteractorImpl.deleteListCascade(realm, maps);
                        }
                        return;
                    // Categories whose isNoLane flag is true are kept. Only the other categories
                    // of the component are removed.
                    case 6:
                    case 8:
                    case 14:
                        RealmResults<Category> itemCategories = queryByComponent(Category.class, realm, groupId)
                                .equalTo("isNoLane", false).findAll();
                        if (ListUtils.isNotEmpty(itemCategories)) {
                            RealmInteractorImpl.deleteListCascade(realm, itemCategories);
                        }
                        RealmResults<Item> items = queryByComponent(Item.class, realm, groupId).findAll();
                        if (ListUtils.isNotEmpty(items)) {
                            // The item ids are collected before the items are deleted, because the
                            // mini speakers and the lobby block contents below are found through
                            // those ids. Deleting the items first would leave those rows behind.
                            ArrayList<Long> itemIdArray = new ArrayList<>();
                            for (Item item : items) {
                                itemIdArray.add(item.getId());
                            }
                            Long[] itemIds = itemIdArray.toArray(new Long[0]);
                            RealmResults<MiniSpeaker> miniSpeakers = realm.where(MiniSpeaker.class)
                                    .in("id", (itemIds)).findAll();
                            if (ListUtils.isNotEmpty(miniSpeakers)) {
                                RealmInteractorImpl.deleteListCascade(realm, miniSpeakers);
                            }
                            RealmResults<LobbyBlockContent> contents = realm.where(LobbyBlockContent.class)
                                    .equalTo("itemType", "item")
                                    .in("itemId", itemIds).findAll();
                            if (ListUtils.isNotEmpty(contents)) {
                                RealmInteractorImpl.deleteListCascade(realm, contents);
                            }
                            RealmInteractorImpl.deleteListCascade(realm, items);
                        }
                        return;
                    case 13:
                        RealmResults<QrItem> qrItems = queryByComponent(QrItem.class, realm, groupId).findAll();
                        if (ListUtils.isNotEmpty(qrItems)) {
                            RealmInteractorImpl.deleteListCascade(realm, qrItems);
                        }
                        return;
                    case 7:
                        RealmResults<Post> posts = queryByComponent(Post.class, realm, groupId).findAll();
                        if (ListUtils.isNotEmpty(posts)) {
                            // The post ids are read while the posts still exist, so the mini
                            // attendees attached to them can be found before the posts themselves
                            // are deleted.
                            Long[] postIds = posts.stream().map(Post::getId).toArray(Long[]::new);
                            List attendees = AttendeeHelper.queryMiniAttendeesByParentIds(realm, "post",
                                    postIds, component.getEventId());
                            if (ListUtils.isNotEmpty(attendees)) {
                                RealmInteractorImpl.deleteListCascade(realm, attendees);
                            }
                            RealmInteractorImpl.deleteListCascade(realm, posts);
                        }
                        return;
                    case 27:
                        RealmResults<LobbyBlock> lobbyBlocks = queryByComponent(LobbyBlock.class, realm, groupId)
                                .findAll();
                        if (ListUtils.isNotEmpty(lobbyBlocks)) {
                            // The blocks are copied out of the realm first, and LobbyHelper is
                            // then called with each block id. In this case the block contents are
                            // the only rows removed.
                            for (LobbyBlock lobbyBlock : RealmInteractorImpl.copyListFromRealm(realm, lobbyBlocks)) {
                                LobbyHelper.deleteBlockContentsById(lobbyBlock.getId());
                            }
                        }
                        return;
                    case 15:
                        RealmResults<LiveStream> liveStreams = queryByComponent(LiveStream.class, realm, groupId)
                                .findAll();
                        if (ListUtils.isNotEmpty(liveStreams)) {
                            // Lobby block contents point at live streams by itemId with itemType
                            // "live_stream", so they are looked up by the stream ids before the
                            // streams are deleted.
                            ArrayList<Long> liveStreamIds = new ArrayList<>();
                            for (LiveStream item : liveStreams) {
                                liveStreamIds.add(item.getId());
                            }
                            RealmResults<LobbyBlockContent> blockContents = realm.where(LobbyBlockContent.class)
                                    .equalTo("itemType", "live_stream")
                                    .in("itemId", liveStreamIds.toArray(new Long[0])).findAll();
                            if (ListUtils.isNotEmpty(blockContents)) {
                                RealmInteractorImpl.deleteListCascade(realm, blockContents);
                            }
                            RealmInteractorImpl.deleteListCascade(realm, liveStreams);
                        }
                        return;
                    default:
                        Logger.error(logTag, "removeComponentMembers: componentType was not handled: " +
                                typeId + " componentId: " + groupId);
                }
            }
        };
    }

    private SingleSource<String> resolvePlayStoreUrl(VersionCheckJsonApi data) throws Throwable {
        String playStoreUrl = "";
        Version version = data.getVersion();
        if (version != null) {
            String minAppVersion = version.getMinAndroidVersion();
            String currentAppVersion = AppInfoHelper.getVersionName();

            Logger.debug(logTag, "checkAppVersion: minVersion: " + minAppVersion +
                    " appVersion: " + currentAppVersion);
            if (!ResourceHelper.getBoolean(R.bool.disable_version_check) &&
                    TextUtilsFrame.isNotEmptyString(minAppVersion) && TextUtilsFrame.isNotEmptyString(currentAppVersion)) {
                // An update link is returned only when the minimum version is strictly higher than
                // the installed one. An empty result means no update is required, including when
                // the check is turned off by resource or when either version string is empty.
                if (TextUtilsFrame.compareVersions(minAppVersion, currentAppVersion) == 1) {// compare versions
                    playStoreUrl = version.getPlayStoreUrl();
                }
            }
        }
        return Single.just(playStoreUrl);
    }

    private static SingleSource<List<Component>> fetchEventComponents(long eventId, long exhibitorItemId,
                                                                      EventService service) throws Throwable {
        return service.getComponentContents(eventId, exhibitorItemId).P();
    }

    private static SingleSource<List<Event>> unmanagedCopy(Realm realm, RealmResults<Event> realmResults) throws Throwable {
        return Single.just(RealmInteractorImpl.copyListFromRealm(realm, realmResults));
    }

    private SingleSource<List<Event>> saveMyEvents(List<Event> events) throws Throwable {
        Logger.debug(logTag, "flatMap events to realm called");
        // The events are put into a RealmList so they can be stored as one RealmMyEvents holder.
        RealmList<Event> managedEvents = new RealmList<>();
        managedEvents.addAll(events);
        RealmMyEvents myEvents = new RealmMyEvents(managedEvents);
        return realmInteractor.saveMyEvents(myEvents)
                .f(Single.just(events));
    }

    private static String buildWaitingQuestionsPath(@Nullable Long sessionId, long eventId, long componentId,
                                                    @Nullable Long liveStreamId) throws Exception {
        // A positive sessionId wins over a liveStreamId. A null or non-positive id falls through
        // to the next form. For example, eventId 1, componentId 2 and sessionId 7 give
        // "v1/events/1/components/2/sessions/7/question_and_answer/questions/waiting".
        return sessionId != null && sessionId > 0L ? String.format(
                "v1/events/%1$s/components/%2$s%3$s/%4$s/question_and_answer/questions/waiting",
                eventId, componentId, "/sessions", sessionId) :
                liveStreamId != null && liveStreamId > 0L ? String.format(
                        "v1/events/%1$s/components/%2$s%3$s/%4$s/question_and_answer/questions/waiting",
                        eventId, componentId, "/live_streams", liveStreamId) :
                        String.format(
                                "v1/events/%1$s/components/%2$s/qa_item/question_and_answer/questions/waiting",
                                eventId, componentId);
    }

    private static Object firstElement(Object[] it) throws Throwable {
        // Throws ArrayIndexOutOfBoundsException on an empty array, so callers must pass at least
        // one element.
        return it[0];
    }

    private synchronized void clearLoadedIds() {
        idsByType.clear();
    }

    private Single<CarbonArrayDocument<SessionJsonApi>> fetchSessionDocuments(String path) {
        return eventService.k(service -> requestEventDocument(path, service));
    }

    private SingleSource<String> handleVersionCheckError(Throwable t) throws Throwable {
        Logger.errorWithThrowable(logTag, "checkAppVersion: apply: ", t);
        // offline and server errors are not treated as failures
        if (OfflineErrorManager.isOfflineError(t) || InternalServerErrorManager.isServerException(t))
            return Single.just("");
        else
            return Single.error(t);
    }
}
