package com.zalviren.carbon.provider.network.interactor.event;
import com.zalviren.carbon.model.entity.Announcement;
import com.zalviren.carbon.model.entity.Banner;
import com.zalviren.carbon.model.entity.Category;
import com.zalviren.carbon.model.entity.Comment;
import com.zalviren.carbon.model.entity.Component;
import com.zalviren.carbon.model.entity.ComponentNotify;
import com.zalviren.carbon.model.entity.CustomTab;
import com.zalviren.carbon.model.entity.Event;
import com.zalviren.carbon.model.entity.Item;
import com.zalviren.carbon.model.entity.LiveStream;
import com.zalviren.carbon.model.entity.LobbyBlock;
import com.zalviren.carbon.model.entity.LobbyBlockContent;
import com.zalviren.carbon.model.entity.Map;
import com.zalviren.carbon.model.entity.Post;
import com.zalviren.carbon.model.entity.Region;
import com.zalviren.carbon.model.entity.Session;
import com.zalviren.carbon.model.entity.SocialAccount;
import com.zalviren.carbon.model.entity.Track;
import com.zalviren.carbon.model.entity.WebItem;
import com.zalviren.carbon.model.entity.jsonapi.LobbyBlockContentJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.LobbyBlockJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.SessionJsonApi;
import com.zalviren.carbon.model.entity.realtime.CommentCreatedAtRealtime;
import com.zalviren.carbon.model.entity.realtime.CreatedAtRealtime;
import com.zalviren.carbon.model.entity.realtime.GroupIdsRealtime;
import com.zalviren.carbon.model.entity.realtime.PostComment;
import com.zalviren.carbon.model.entity.realtime.PostLike;
import com.zalviren.carbon.model.entity.realtime.RealTime;
import com.zalviren.carbon.model.entity.realtime.SessionDetailRealtime;
import com.zalviren.carbon.model.entity.realtime.SessionJoin;
import com.zalviren.carbon.model.entity.realtime.SessionRating;
import com.zalviren.carbon.model.entity.realtime.UserBoard;
import com.zalviren.carbon.model.event.CommentTimestampEvent;
import com.zalviren.carbon.model.event.PostTimestampEvent;
import com.zalviren.carbon.model.event.UpdateComponentEvent;
import com.zalviren.carbon.model.response.CarbonArrayDocument;
import com.zalviren.carbon.provider.enums.GroupIdRealtimeUpdateType;
import com.zalviren.carbon.provider.helper.ComponentHelper;
import com.zalviren.carbon.provider.helper.EventHelper;
import com.zalviren.carbon.provider.manager.realm.RealmInteractor;
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl;
import com.zalviren.carbon.provider.manager.realtimedatabase.RealTimeManager;
import com.zalviren.carbon.provider.manager.review.CarbonReviewManager;
import com.zalviren.carbon.provider.manager.session.SessionManager;
import com.zalviren.carbon.provider.network.service.AnnouncementGraphQlService;
import com.zalviren.carbon.provider.network.service.EventService;
import com.google.firebase.database.DatabaseReference;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.utils.ListUtils;
import com.drarerex.frame.provider.widget.OnAsyncGetter;
import com.drarerex.frame.provider.widget.OnAsyncSetter;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableEmitter;
import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleSource;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Loads event data from network services into Realm and keeps per-event realtime database
 * listeners that refresh the stored entities.
 */
public class EventInteractorImpl implements EventInteractor {

    protected final String logTag = getClass().getSimpleName();

    private final DatabaseReference databaseReference;

    private final Single<AnnouncementGraphQlService> announcementService;

    private final RealmInteractor realmInteractor;
    private final SessionManager sessionManager;
    private final CarbonReviewManager reviewManager;

    private CompositeDisposable disposables;
    private CompositeDisposable backgroundDisposables;

    /**
     * Each call yields a getter that reads the track sessions of this event from the Realm it is
     * given.
     */
    private OnAsyncGetter<Single<RealmResults<Session>>, Realm> sessionQueryGetter(long eventId) {
        return new OnAsyncGetter<Single<RealmResults<Session>>, Realm>() {
            @Override
            public Single<RealmResults<Session>> validate(Realm realm) {
                return getTrackSessions(realm, eventId);
            }
        };
    }

    /**
     * After each fetch, the response is saved as the "lobby" user board for the event and date.
     * Later timestamp lookups depend on that board.
     */
    private OnAsyncGetter<Single<CarbonArrayDocument<LobbyBlockJsonApi>>, String> lobbyBlockGetter(long eventId, long date) {
        return new OnAsyncGetter<Single<CarbonArrayDocument<LobbyBlockJsonApi>>, String>() {
            @Override
            public Single<CarbonArrayDocument<LobbyBlockJsonApi>> validate(String url) {
                return fetchLobbyBlockDocument(url)
                        .k(document -> EventHelper.saveUserBoardsFromResponse(document, "lobby", eventId, date));
            }
        };
    }

    /**
     * Order matters: sessions are flagged, copied to Realm, and only then is the list update
     * posted. Anything reacting to that post finds the stored sessions.
     */
    private Single<List<Session>> convertSessions(List<SessionJsonApi> body, long milliSeconds, boolean isRealTimeEvent) {
        return Single.just(Session.fromJsonApi(body))
                .k(sessions -> markSessionsUpdated(isRealTimeEvent, sessions))
                .k(this::toSessionsSingle)
                .k(RealmInteractorImpl::copyListToRealmOrUpdateAsync)
                .k(sessions -> postSessionListUpdate(milliSeconds, sessions));
    }

    private SingleSource resolveSessionItems(long eventId, List sessions) throws Throwable {
        return toItemsAndNotify(sessions, eventId);
    }

    /**
     * Maps are emitted in ascending orderValue.
     */
    private void emitSortedMaps(Realm realm, long id, SingleEmitter emitter) throws Throwable {
        emitter.onSuccess(queryByComponent(Map.class, realm, id).sort("orderValue", Sort.ASCENDING).findAll());
    }

    private static SingleSource fetchByService(String url, EventService service) throws Throwable {
        return service.getLobbyBlocksByUrl(url)
                .P();
    }

    /**
     * Used by flatMap; a session with null tracks throws here.
     */
    private static Stream<Track> streamTracks(Session session) {
        return session.getTracks().stream();
    }

    /**
     * The count runs when this method is called, not when the returned Single is subscribed.
     */
    private static SingleSource emitCount(RealmQuery query) throws Throwable {
        return Single.just(query.count());
    }

    /**
     * Listeners are removed first, then disposables are cleared, then the event id is removed.
     * Completion is signalled only after all three return. If one throws, the error reaches the
     * Completable and the later steps are skipped.
     */
    private void resetRealtimeState(long eventId, CompletableEmitter emitter) throws Throwable {
        RealTimeManager.removeListenersForEvent(eventId);
        clearPrimaryDisposable();
        removeIdFromAll(eventId);
        emitter.onComplete();
    }

    private SingleSource loadBlockItems(List items) throws Throwable {
        return toLobbyBlocks(items);
    }

    /// Emits the newest non-reported posts of the component, optionally limited and older than the given date.
    private void emitRecentPosts(Realm realm, long componentId, int amount, long date, SingleEmitter emitter) throws Throwable {
        RealmQuery<Post> query = queryByComponent(Post.class, realm, componentId)
                .equalTo("isReporting", Boolean.FALSE)
                .sort("createdAt", Sort.DESCENDING);
        if (amount > 0) {
            query = query.limit(amount);
        }
        if (date > 0) {
            query = query.lessThan("createdAt", date);
        }
        emitter.onSuccess(query.findAll());
    }

    /**
     * Returns 0 when no "lobby" board is stored for this event and component. A value of 0 is what
     * isPositive treats as "no previous sync".
     */
    private static Long lobbyTimestamp(long eventId, long componentId) throws Exception {
        UserBoard boardTime = EventHelper.getUserBoard("lobby", eventId, componentId);
        return boardTime != null ? boardTime.getTimestamp() : 0L;
    }

    /**
     * Tracks shared by several sessions appear once. Their order follows first appearance, and
     * duplicates are judged by Track.equals. A session whose track list is null throws. An empty
     * session list emits an empty list.
     */
    private static void emitDistinctTracks(List sessions, SingleEmitter emitter) throws Throwable {
        List<Track> tracks = ((List<Session>) sessions).stream()
                .flatMap(EventInteractorImpl::streamTracks)
                .distinct()
                .collect(Collectors.toList());
        // Copied into an ArrayList because Collectors.toList makes no promise about the list type
        // or mutability.
        emitter.onSuccess(new ArrayList<>(tracks));
    }

    /**
     * Zero and negative values count as "no timestamp". A null Long throws on unboxing.
     */
    private static Boolean isPositive(Long aLong) throws Throwable {
        return aLong > 0;
    }

    /**
     * The event's data is looked up in a freshly opened Realm and then deleted.
     */
    private Completable clearEventData(long eventId) {
        return RealmInteractorImpl.openRealmAsync()
                .k(realm -> findEventData(eventId, realm))
                .k(results -> deleteEventData(eventId, results))
                .l(Completable::t);
    }

    /**
     * The items are built lazily, when the Single is subscribed.
     */
    private Single<List<Item>> toLobbyItems(List<LobbyBlockContentJsonApi> contentsBody) {
        return Single.create(sub -> emitBlockItems(contentsBody, sub));
    }

    /// Builds the realtime listeners for every synced entity of the event.
    private synchronized List<Single<Boolean>> buildRealtimeSources(long eventId, boolean isRealTime) {
        List<Single<Boolean>> realtimes = new ArrayList<>();

        DatabaseReference parent = eventReference(eventId);
        DatabaseReference versioned4 = buildEventReference(eventId, "v4");
        DatabaseReference versioned5 = buildEventReference(eventId, "v5");
        DatabaseReference versioned6 = buildEventReference(eventId, "v6");

        addSingleListener(realtimes, eventId, Announcement.class, RealTimeManager.subscribe(parent.child("announcement"), Announcement.class, new OnAsyncGetter<Completable, RealTime>() {
            @Override
            public Completable validate(RealTime realTime) {
                // A list-level change reloads all announcements of the component. A single-item
                // change fetches only that announcement by id.
                return getAnnouncements(realTime.getEventId(), realTime.getComponentId()).o();
            }
        }, new OnAsyncGetter<Completable, RealTime>() {
            @Override
            public Completable validate(RealTime realTime) {
                return fetchAnnouncement(realTime.getEventId(), realTime.getComponentId(), realTime.getId()).o();
            }
        }, getRealtimeStartTimestamp(), isRealTime));

        addSingleListener(realtimes, eventId, Post.class, RealTimeManager.subscribeTyped(versioned4.child("post"), Post.class, CreatedAtRealtime.class,
                new OnAsyncGetter<Completable, CreatedAtRealtime>() {
                    @Override
                    public Completable validate(CreatedAtRealtime rt) {
                        // The component's bookmark is removed before the first page is fetched
                        // with an empty cursor, so the list reloads from the newest post.
                        return removeBookmark(rt.getComponentId())
                                .f(fetchPostPage("", rt.getEventId(), rt.getComponentId())).o();
                    }
                }, new OnAsyncGetter<Completable, CreatedAtRealtime>() {
                    @Override
                    public Completable validate(CreatedAtRealtime rt) {
                        return Completable.create(sub -> {
                            // New post timestamps are only broadcast; nothing is written to Realm
                            // here.
                            postEvent(new PostTimestampEvent(rt));
                            sub.onComplete();
                        });
                    }
                }, getRealtimeStartTimestamp(), isRealTime));

        addSingleListener(realtimes, eventId, Comment.class, RealTimeManager.subscribeTyped(versioned4.child("comment"), Comment.class, CommentCreatedAtRealtime.class, null,
                new OnAsyncGetter<Completable, CommentCreatedAtRealtime>() {
                    @Override
                    public Completable validate(CommentCreatedAtRealtime rt) {
                        return Completable.create(sub -> {
                            // Comment timestamps are broadcast the same way, with no Realm write.
                            postEvent(new CommentTimestampEvent(rt));
                            sub.onComplete();
                        });
                    }
                }, getRealtimeStartTimestamp(), isRealTime));

        // Only the comment count is copied onto the stored post. If the post is not in Realm yet,
        // the update is dropped rather than creating a partial post.
        addSingleListener(realtimes, eventId, PostComment.class, RealTimeManager.subscribeTyped(versioned4.child("post_comment"), Post.class, PostComment.class, null,
                new OnAsyncGetter<Completable, PostComment>() {
                    @Override
                    public Completable validate(PostComment postComment) {
                        return RealmInteractorImpl.executeRealmAsync(new OnAsyncSetter<Realm>() {
                            @Override
                            public void onValue(Realm realm) {
                                // The post is read as a copy and written back in a separate async
                                // transaction, so every other field is saved as it was when it was
                                // read.
                                Post post = RealmInteractorImpl.findCopyById(realm, Post.class, postComment.getId());
                                if (post != null) {
                                    post.setCommentCount(postComment.getCommentCount());
                                    RealmInteractorImpl.copyModelAsyncTransaction(post);
                                }
                            }
                        });
                    }
                }, getRealtimeStartTimestamp(), isRealTime));

        // Only the like count is overwritten. A like update for a post that is not stored locally
        // is ignored.
        addSingleListener(realtimes, eventId, PostLike.class, RealTimeManager.subscribeTyped(versioned4.child("post_like"), Post.class, PostLike.class, null,
                new OnAsyncGetter<Completable, PostLike>() {
                    @Override
                    public Completable validate(PostLike postLike) {
                        return RealmInteractorImpl.executeRealmAsync(new OnAsyncSetter<Realm>() {
                            @Override
                            public void onValue(Realm realm) {
                                Post post = RealmInteractorImpl.findCopyById(realm, Post.class, postLike.getId());
                                if (post != null) {
                                    post.setLikeCount(postLike.getLikeCount());
                                    RealmInteractorImpl.copyModelAsyncTransaction(post);
                                }
                            }
                        });
                    }
                }, getRealtimeStartTimestamp(), isRealTime));


        // Session changes arrive as group ids and are handled by the shared group refresh for
        // sessions.
        addSingleListener(realtimes, eventId, Session.class, RealTimeManager.subscribeTyped(versioned6.child("session"), Session.class, GroupIdsRealtime.class, null,
                new OnAsyncGetter<Completable, GroupIdsRealtime>() {
                    @Override
                    public Completable validate(GroupIdsRealtime rt) {
                        return refreshGroupRealtime(rt, GroupIdRealtimeUpdateType.SESSION);
                    }
                }, getRealtimeStartTimestamp(), isRealTime));

        // Only the attendee count of a locally stored session changes; an unknown session id is
        // ignored.
        addSingleListener(realtimes, eventId, SessionJoin.class, RealTimeManager.subscribeTyped(versioned4.child("session_join"), Session.class, SessionJoin.class, null,
                new OnAsyncGetter<Completable, SessionJoin>() {
                    @Override
                    public Completable validate(SessionJoin sessionJoin) {
                        return RealmInteractorImpl.executeRealmAsync(new OnAsyncSetter<Realm>() {
                            @Override
                            public void onValue(Realm realm) {
                                Session session = RealmInteractorImpl.findCopyById(realm, Session.class, sessionJoin.getId());
                                if (session != null) {
                                    session.setAttendeeCount(sessionJoin.getAttendeeCount());
                                    RealmInteractorImpl.copyModelAsyncTransaction(session);
                                }
                            }
                        });
                    }
                }, getRealtimeStartTimestamp(), isRealTime));

        addSingleListener(realtimes, eventId, SessionRating.class, RealTimeManager.subscribeTyped(parent.child("session_rating"), Session.class, SessionRating.class, null,
                new OnAsyncGetter<Completable, SessionRating>() {
                    @Override
                    public Completable validate(SessionRating sessionRating) {
                        return RealmInteractorImpl.executeRealmAsync(new OnAsyncSetter<Realm>() {
                            @Override
                            public void onValue(Realm realm) {
                                // Average and count are written together so the stored rating
                                // stays consistent.
                                Session session = RealmInteractorImpl.findCopyById(realm, Session.class, sessionRating.getId());
                                if (session != null) {
                                    session.setAverageRating(sessionRating.getAverageRating());
                                    session.setRatingCount(sessionRating.getRatingCount());
                                    RealmInteractorImpl.copyModelAsyncTransaction(session);
                                }
                            }
                        });
                    }
                }, getRealtimeStartTimestamp(), isRealTime));

        addSingleListener(realtimes, eventId, SessionDetailRealtime.class, RealTimeManager.subscribeTyped(parent.child("session_detail"), Session.class, SessionDetailRealtime.class, null,
                new OnAsyncGetter<Completable, SessionDetailRealtime>() {
                    @Override
                    public Completable validate(SessionDetailRealtime sessionDetailRealtime) {
                        return RealmInteractorImpl.executeRealmAsync(new OnAsyncSetter<Realm>() {
                            @Override
                            public void onValue(Realm realm) {
                                Session session = RealmInteractorImpl.findCopyById(realm, Session.class, sessionDetailRealtime.getId());
                                if (session != null) {
                                    session.setChatEnabled(sessionDetailRealtime.isChatEnabled());
                                    session.setPollingEnabled(sessionDetailRealtime.isPollingEnabled());
                                    session.setQaEnabled(sessionDetailRealtime.isQaEnabled());
                                    boolean customTabEnabled = sessionDetailRealtime.isCustomTabEnabled();
                                    List<CustomTab> customTabs = sessionDetailRealtime.getCustomTabData();
                                    // Custom tabs are kept only when the flag is on and the list
                                    // has entries. In every other case both are cleared, so tabs
                                    // from an earlier update do not stay behind.
                                    if (customTabEnabled && ListUtils.isNotEmpty(customTabs)) {
                                        session.setCustomTabEnabled(true);
                                        session.setCustomTabs(customTabs);
                                    } else {
                                        session.setCustomTabEnabled(false);
                                        session.setCustomTabs(null);
                                    }
                                    RealmInteractorImpl.copyModelAsyncTransaction(session);
                                }
                            }
                        });
                    }
                }, getRealtimeStartTimestamp(), isRealTime));

        addSingleListener(realtimes, eventId, Component.class, RealTimeManager.subscribe(parent.child("component"), Component.class,
                new OnAsyncGetter<Completable, RealTime>() {
                    private CompletableSource loadComponentsForEvent(List items) throws Throwable {
                        List<Single<Component>> componentSingles = new ArrayList<>();
                        for (Object obj : items) {
                            Component component = (Component) obj;
                            // type 13 components carry a nested event
                            if (13 == component.getTypeId()) {
                                Event event = component.getEvent();
                                if (event != null) {
                                    componentSingles.add(loadComponent(event, component));
                                }
                            }
                        }
                        if (ListUtils.isNotEmpty(componentSingles)) {
                            return Single.d(componentSingles).n().o();
                        }
                        return Completable.complete();
                    }

                    @Override
                    public Completable validate(RealTime realTime) {
                        return loadComponents(realTime.getEventId()).l(components -> loadComponentsForEvent(components));
                    }
                }, new OnAsyncGetter<Completable, RealTime>() {
                    private SingleSource loadSingleComponent(Component component) throws Throwable {
                        if (13 == component.getTypeId()) {
                            Event event = component.getEvent();
                            if (event != null) {
                                return loadComponent(event, component);
                            }
                        }
                        // Components of any other type, or type 13 without an event, pass through
                        // unchanged.
                        return Single.just(component);
                    }

                    @Override
                    public Completable validate(RealTime realTime) {
                        return fetchComponent(realTime.getEventId(), realTime.getId()).k(component -> loadSingleComponent(component)).o();
                    }
                }, getRealtimeStartTimestamp(), isRealTime));

        addSingleListener(realtimes, eventId, ComponentNotify.class, RealTimeManager.subscribe(parent.child("notify_user").child("component"), ComponentNotify.class, null,
                new OnAsyncGetter<Completable, RealTime>() {
                    @Override
                    public Completable validate(RealTime realTime) {
                        // An event is posted only when the change asks to notify the user and the
                        // component is already known locally. In every case the handler completes
                        // without error.
                        if (realTime.isNotifyUser()) {
                            Component component = ComponentHelper.findComponent(realTime.getId());
                            if (component != null) {
                                postEvent(new UpdateComponentEvent(component, false, true));
                            }
                        }
                        return Completable.complete();
                    }
                }, getRealtimeStartTimestamp(), isRealTime));

        // Item changes use the same group refresh as sessions, tagged as items.
        addSingleListener(realtimes, eventId, Item.class, RealTimeManager.subscribeTyped(versioned6.child("item"), Item.class, GroupIdsRealtime.class, null,
                new OnAsyncGetter<Completable, GroupIdsRealtime>() {
                    @Override
                    public Completable validate(GroupIdsRealtime rt) {
                        return refreshGroupRealtime(rt, GroupIdRealtimeUpdateType.ITEM);
                    }
                }, getRealtimeStartTimestamp(), isRealTime));

        addSingleListener(realtimes, eventId, Track.class, RealTimeManager.subscribe(versioned6.child("track"), Track.class, null, new OnAsyncGetter<Completable, RealTime>() {
            @Override
            public Completable validate(RealTime realTime) {
                return Completable.complete();
            }
        }, getRealtimeStartTimestamp(), isRealTime));

        addSingleListener(realtimes, eventId, Category.class, RealTimeManager.subscribe(versioned6.child("category"), Category.class, null, new OnAsyncGetter<Completable, RealTime>() {
            @Override
            public Completable validate(RealTime realTime) {
                return Completable.complete();
            }
        }, getRealtimeStartTimestamp(), isRealTime));

        // A list change reloads every region of the event; an item change fetches one region by
        // id.
        addSingleListener(realtimes, eventId, Region.class, RealTimeManager.subscribe(versioned6.child("region"), Region.class,
                new OnAsyncGetter<Completable, RealTime>() {
                    @Override
                    public Completable validate(RealTime realTime) {
                        return loadRegions(realTime.getEventId()).o();
                    }
                }, new OnAsyncGetter<Completable, RealTime>() {
                    @Override
                    public Completable validate(RealTime realTime) {
                        return fetchRegion(realTime.getEventId(), realTime.getId()).o();
                    }
                }, getRealtimeStartTimestamp(), isRealTime));

        // A list change reloads all social accounts of the component; an item change fetches one
        // by id.
        addSingleListener(realtimes, eventId, SocialAccount.class, RealTimeManager.subscribe(parent.child("social_account"), SocialAccount.class,
                new OnAsyncGetter<Completable, RealTime>() {
                    @Override
                    public Completable validate(RealTime realTime) {
                        return getSocialAccounts(realTime.getEventId(), realTime.getComponentId()).o();
                    }
                }, new OnAsyncGetter<Completable, RealTime>() {
                    @Override
                    public Completable validate(RealTime realTime) {
                        return getSocialAccount(realTime.getEventId(), realTime.getComponentId(), realTime.getId()).o();
                    }
                }, getRealtimeStartTimestamp(), isRealTime));

        // Only item-level changes are handled: the component's web item is reloaded.
        addSingleListener(realtimes, eventId, WebItem.class, RealTimeManager.subscribe(parent.child("web_item"), WebItem.class,
                null,
                new OnAsyncGetter<Completable, RealTime>() {
                    @Override
                    public Completable validate(RealTime realTime) {
                        return getWebItem(realTime.getEventId(), realTime.getComponentId()).o();
                    }
                }, getRealtimeStartTimestamp(), isRealTime));

        // Only item-level changes are handled: the component's live stream is reloaded.
        addSingleListener(realtimes, eventId, LiveStream.class, RealTimeManager.subscribe(parent.child("live_stream"), LiveStream.class,
                null,
                new OnAsyncGetter<Completable, RealTime>() {
                    @Override
                    public Completable validate(RealTime realTime) {
                        return loadLiveStream(realTime.getEventId(), realTime.getComponentId()).o();
                    }
                }, getRealtimeStartTimestamp(), isRealTime));

        // A list change reloads the component's maps; an item change loads one map by id.
        addSingleListener(realtimes, eventId, Map.class, RealTimeManager.subscribe(parent.child("map"), Map.class,
                new OnAsyncGetter<Completable, RealTime>() {
                    @Override
                    public Completable validate(RealTime realTime) {
                        return loadMaps(realTime.getEventId(), realTime.getComponentId()).o();
                    }
                }, new OnAsyncGetter<Completable, RealTime>() {
                    @Override
                    public Completable validate(RealTime realTime) {
                        return loadMap(realTime.getEventId(), realTime.getComponentId(), realTime.getId()).o();
                    }
                }, getRealtimeStartTimestamp(), isRealTime));

        addSingleListener(realtimes, eventId, Banner.class, RealTimeManager.subscribeTyped(versioned6.child("banner"), Banner.class, GroupIdsRealtime.class,
                new OnAsyncGetter<Completable, GroupIdsRealtime>() {
                    @Override
                    public Completable validate(GroupIdsRealtime realTime) {
                        return loadBanners(realTime.getEventId()).o();
                    }
                },
                new OnAsyncGetter<Completable, GroupIdsRealtime>() {
                    @Override
                    public Completable validate(GroupIdsRealtime realTime) {
                        // The group update decides whether a refresh is needed. The single-banner
                        // fetch is its default action.
                        return updateGroupRealtime(realTime, GroupIdRealtimeUpdateType.BANNER, new OnAsyncGetter<Completable, Void>() {
                            @Override
                            public Completable getDefaultValue() {
                                return getBanner(realTime.getEventId(), realTime.getId()).o();
                            }
                        });
                    }
                }, getRealtimeStartTimestamp(), isRealTime));

        addSingleListener(realtimes, eventId, LobbyBlock.class, RealTimeManager.subscribe(versioned5.child("block"), LobbyBlock.class,
                null,
                new OnAsyncGetter<Completable, RealTime>() {
                    @Override
                    public Completable validate(RealTime realTime) {
                        return Completable.complete();
                    }
                }, getRealtimeStartTimestamp(), isRealTime));

        addSingleListener(realtimes, eventId, LobbyBlockContent.class, RealTimeManager.subscribe(versioned5.child("block_content"), LobbyBlockContent.class,
                null,
                new OnAsyncGetter<Completable, RealTime>() {
                    @Override
                    public Completable validate(RealTime realTime) {
                        return Completable.complete();
                    }
                }, getRealtimeStartTimestamp(), isRealTime));

        return realtimes;
    }

    /**
     * A positive "since" means a stored board timestamp existed, so the conversion is treated as a
     * realtime update. A value of 0 counts as a full load.
     */
    private SingleSource convertSessionsFlagged(long milliSeconds, long since, List allSessions) throws Throwable {
        return convertSessions(allSessions, milliSeconds, since > 0L);
    }

    /**
     * Despite the name, this emits sessions of the given component in the order set by
     * querySessionsSorted.
     */
    private void emitComponentsById(Realm realm, long id, SingleEmitter emitter) throws Throwable {
        emitter.onSuccess(querySessionsSorted(realm).equalTo("componentId", Long.valueOf(id)).findAll());
    }

    private SingleSource fetchByTimestamp(long eventId, long id, Long time) throws Throwable {
        return fetchSinceTimestamp(eventId, id, time);
    }

    /**
     * Same rule as lobbyTimestamp, but for the "session" board: no board yields 0.
     */
    private static Long sessionTimestamp(long eventId, long id) throws Exception {
        UserBoard boardTime = EventHelper.getUserBoard("session", eventId, id);
        return boardTime != null ? boardTime.getTimestamp() : 0L;
    }

    /**
     * Same eager count as emitCount: the query runs at call time.
     */
    private static SingleSource emitQueryCount(RealmQuery query) throws Throwable {
        return Single.just(query.count());
    }

    /**
     * Lobby blocks are synced first; the item list is read only after that step.
     */
    private Single<List<Item>> loadItemsWithFallback(long eventId, long componentId) {
        return syncLobbyBlocks(eventId, componentId)
                .f(getItemList(eventId, componentId));
    }

    /**
     * Events are filtered by filterFutureEventLocations before the query is returned.
     */
    private Single<RealmQuery<Event>> queryEvents(Realm realm) {
        return getEventQuery(realm).k(this::filterFutureEventLocations);
    }

    /**
     * The live streams are built lazily, when the Single is subscribed.
     */
    private Single<List<LiveStream>> toLiveStreams(List<LobbyBlockContentJsonApi> contentsBody) {
        return Single.create(sub -> emitLiveStreams(contentsBody, sub));
    }

    /**
     * The event is marked as read before the reference is emitted, so subscribers only receive it
     * after that step.
     */
    private void clearAndEmitReference(long id, DatabaseReference references, SingleEmitter emitter) throws Throwable {
        markEventAsRead(id);
        emitter.onSuccess(references);
    }

    /**
     * Logs the block and passes the contents through unchanged. An empty list is still emitted.
     */
    private SingleSource logBlockContents(LobbyBlock block, List lobbyBlockContents) throws Throwable {
        Logger.debug(logTag, "fetchBlockContents: blockId: " + block.getId() + " blockType: " + block.getType() + "lobbyBlockContents.size: " + lobbyBlockContents.size());
        return Single.just(lobbyBlockContents);
    }

    /**
     * Social accounts are emitted in ascending id order.
     */
    private void emitSocialAccounts(Realm realm, long componentId, SingleEmitter emitter) throws Throwable {
        emitter.onSuccess(queryByComponent(SocialAccount.class, realm, componentId).sort("id", Sort.ASCENDING).findAll());
    }

    /**
     * Any lobby difference error is logged and replaced by an empty list, so downstream steps
     * continue with no blocks instead of failing.
     */
    private SingleSource logLobbyError(Throwable error) throws Throwable {
        Logger.errorWithThrowable(logTag, "getLobbyBlocksDifference: ", error);
        return Single.just(new ArrayList<>());
    }

    private SingleSource fetchOrdered(long eventId, long componentId, Long timestamp) throws Throwable {
        return getSessionsForComponent(eventId, componentId, timestamp);
    }

}
