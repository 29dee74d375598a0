/*
 * Realm entity that stores an agenda session and serves it through several interfaces: what's-up,
 * global search, attendee interaction, list and lobby-block items. fromJsonApi turns the JSON:API
 * form into a Session by parsing the string id and routing every list through toRealmList, so each
 * list field ends up a non-null RealmList; the list overload drops entries that fail. The
 * interface methods resolve the component and event on demand through ComponentHelper and
 * EventHelper. The Ignore fields carry list state that Realm does not persist.
 */
package com.zalviren.carbon.model.entity;

import androidx.annotation.Nullable;

import com.zalviren.carbon.model.base.AttendeeInteractionItem;
import com.zalviren.carbon.model.base.GlobalSearchItem;
import com.zalviren.carbon.model.base.ListItem;
import com.zalviren.carbon.model.base.WhatsUpItem;
import com.zalviren.carbon.model.entity.jsonapi.SessionJsonApi;
import com.zalviren.carbon.provider.helper.ComponentHelper;
import com.zalviren.carbon.provider.helper.EventHelper;
import com.drarerex.frame.provider.utils.ListUtils;
import com.drarerex.frame.provider.utils.TextUtilsFrame;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.annotations.Ignore;
import io.realm.annotations.Index;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * Realm entity for an agenda session. Start and end times are in seconds. Equality and hash use
 * only the id. A meeting shown in the agenda is a Session built from it, with a negated id and
 * meeting set.
 */
@RealmClass
public class Session implements RealmModel, WhatsUpItem, GlobalSearchItem, AttendeeInteractionItem, ListItem,
        LobbyBlockChildItem {

    @PrimaryKey
    private long id;
    /**
     * Indexed, so Realm queries that filter sessions by componentId can use the index.
     */
    @Index
    private long componentId;
    private String name;
    /**
     * Kept as the backend's string; no mapping to a fixed set of values happens here.
     */
    private String checkInStatus;
    /**
     * Whole seconds held in an int, unlike Meeting's long start time.
     */
    private int startTime;
    private int endTime;
    private float averageRating;
    private long ratingCount;
    /**
     * Zero or less means no limit, as isSessionLimited checks.
     */
    private int capacity;
    private long attendeeCount;
    private String overview;
    private int orderValue;
    private Region region;
    /**
     * fromJsonApi never sets this flag, so a converted session starts false; it changes only
     * through setUpdated.
     */
    private boolean isUpdated;
    /**
     * fromJsonApi does not fill this, so it stays null until setSessionExchange is called.
     */
    private SessionExchange sessionExchange;
    private boolean isStreamEnabled;
    private boolean isQaEnabled;
    private boolean isPollingEnabled;
    private boolean isChatEnabled;
    private boolean isCustomTabEnabled;
    private StreamData streamData;
    private RealmList<Track> tracks;
    private RealmList<MiniSpeaker> miniSpeakers;
    private RealmList<VideoRoom> videoRooms;
    private RealmList<CustomTab> customTabs;
    private RealmList<PropertyGroup> propertyGroups;
    /**
     * Filled from the payload's itemIds array; a null array becomes an empty list.
     */
    private RealmList<Long> itemIds;

    /**
     * List state, not stored: a session built from a meeting, a join request in flight, and the
     * row kind of the agenda list.
     */
    @Ignore
    public boolean meeting;
    @Ignore
    public boolean joining;
    /**
     * Starts at 2 and is not persisted, so a value set through setListItemType lasts only on this
     * Java object.
     */
    @Ignore
    private int listItemType = 2;

    /**
     * Every list starts empty, so the list getters do not return null on a newly built session.
     */
    public Session() {
        tracks = new RealmList<>();
        miniSpeakers = new RealmList<>();
        videoRooms = new RealmList<>();
        customTabs = new RealmList<>();
        propertyGroups = new RealmList<>();
        itemIds = new RealmList<>();
    }

    public Session(long id) {
        // Chains to the no-argument constructor first, so the lists exist before the id is
        // assigned.
        this();
        this.id = id;
    }

    /**
     * Returns null for null input or an empty id. A non-numeric id makes Long.parseLong throw
     * NumberFormatException.
     */
    @Nullable
    public static Session fromJsonApi(@Nullable SessionJsonApi jsonApi) {
        if (jsonApi != null && TextUtilsFrame.isNotEmptyString(jsonApi.getId())) {
            // The parsed string id becomes the key; for example, "301" gives id 301.
            Session session = new Session(Long.parseLong(jsonApi.getId()));
            session.setComponentId(jsonApi.getComponentId());
            session.setName(jsonApi.getName());
            session.setCheckInStatus(jsonApi.getCheckInStatus());
            session.setStartTime(jsonApi.getStartTime());
            session.setEndTime(jsonApi.getEndTime());
            session.setAverageRating(jsonApi.getAverageRating());
            session.setRatingCount(jsonApi.getRatingCount());
            session.setCapacity(jsonApi.getCapacity());
            session.setAttendeeCount(jsonApi.getAttendeeCount());
            session.setOverview(jsonApi.getOverview());
            session.setOrderValue(jsonApi.getOrderValue());
            session.setRegion(jsonApi.getRegion());
            session.setStreamEnabled(jsonApi.isStreamEnabled());
            session.setQaEnabled(jsonApi.isQaEnabled());
            session.setPollingEnabled(jsonApi.isPollingEnabled());
            session.setChatEnabled(jsonApi.isChatEnabled());
            // The payload gives this flag as a nullable Boolean; null counts as false, and the
            // null check also prevents an unboxing NullPointerException.
            Boolean customTabEnabled = jsonApi.isCustomTabEnabled();
            session.setCustomTabEnabled(customTabEnabled != null && customTabEnabled);
            session.setCustomTabs(jsonApi.getCustomTabs());
            // StreamData has its own converter, and its result is stored through a setter that
            // accepts null.
            session.setStreamData(StreamData.fromJsonApi(jsonApi.getStreamData()));
            session.setTracks(jsonApi.getTracks());
            session.setMiniSpeakers(jsonApi.getMiniSpeakers());
            session.setVideoRooms(jsonApi.getVideoRooms());
            session.setPropertyGroups(jsonApi.getPropertyGroups());
            Long[] itemIds = jsonApi.getItemIds();
            // Arrays.asList only wraps the array, and toRealmList then copies its elements into a
            // RealmList, so the array itself is not kept; a null array becomes an empty list.
            session.setItemIds(itemIds != null ? Arrays.asList(itemIds) : null);
            return session;
        }
        return null;
    }

    /**
     * Never returns null; entries that convert to null are left out.
     */
    public static List<Session> fromJsonApi(@Nullable List<SessionJsonApi> list) {
        // Input order is kept, minus entries that convert to null; for example, two payloads where
        // one has a blank id give one session.
        List<Session> result = new ArrayList<>();
        if (ListUtils.isNotEmpty(list)) {
            for (SessionJsonApi jsonApi : list) {
                Session session = fromJsonApi(jsonApi);
                if (session != null) {
                    result.add(session);
                }
            }
        }
        return result;
    }

    /**
     * Returns a new RealmList every time: empty for a null or empty source, otherwise a copy of
     * the source in its order. Each list setter therefore assigns a fresh list rather than editing
     * the old one.
     */
    private static <T> RealmList<T> toRealmList(@Nullable List<T> source) {
        RealmList<T> list = new RealmList<>();
        if (ListUtils.isNotEmpty(source)) {
            list.addAll(source);
        }
        return list;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Session && ((Session) o).getId() == getId();
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(getId());
    }

    // region GlobalSearchItem, WhatsUpItem

    @Override
    @Nullable
    public Component getComponent() {
        // Looks the component up through ComponentHelper without a caller-supplied Realm; the
        // overload below works inside the caller's Realm instead.
        return ComponentHelper.findComponent(getComponentId());
    }

    @Override
    @Nullable
    public Component getComponent(Realm realm) {
        // Uses the caller's Realm and does not close it.
        return ComponentHelper.detachComponent(realm, getComponentId());
    }

    @Override
    public int getSearchItemType() {
        // Returns the fixed code 1 for sessions; getWhatsUpType returns the same value.
        return 1;
    }

    @Override
    public int getWhatsUpType() {
        return 1;
    }

    // endregion

    // region AttendeeInteractionItem

    @Override
    public long getInteractorId() {
        // The interactor is the session itself, so id, component id and name map straight across.
        return getId();
    }

    @Override
    public long getInteractorComponentId() {
        return getComponentId();
    }

    @Override
    public String getInteractorTitle() {
        return getName();
    }

    /**
     * The event of the session's component; null when the component is not stored.
     */
    @Override
    @Nullable
    public Long getEventId() {
        // Goes through getComponent, so each call looks the component up again.
        Component component = getComponent();
        return component != null ? component.getEventId() : null;
    }

    @Override
    public boolean isChatActive() {
        // Each of these active checks returns the matching stored enabled flag unchanged.
        return isChatEnabled;
    }

    @Override
    public boolean isQandAActive() {
        return isQaEnabled;
    }

    @Override
    public boolean isPollActive() {
        return isPollingEnabled;
    }

    @Override
    public boolean isCustomTabActive() {
        return isCustomTabEnabled;
    }

    // endregion

    /**
     * The stored event of the session's component, or null.
     */
    @Nullable
    public Event getEvent() {
        // Returns before opening a Realm when the component, and so the event id, cannot be found.
        Long eventId = getEventId();
        if (eventId == null) {
            return null;
        }
        // try-with-resources opens the default Realm for the lookup and closes it when the method
        // returns.
        try (Realm realm = Realm.getDefaultInstance()) {
            return EventHelper.getEventFromRealm(realm, eventId);
        }
    }

    /**
     * A capacity above zero limits how many attendees can join.
     */
    public boolean isSessionLimited() {
        // For example, capacity 50 is limited, while 0 or -1 is not.
        return capacity > 0;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    @Override
    public long getComponentId() {
        return componentId;
    }

    @Override
    public void setComponentId(long componentId) {
        this.componentId = componentId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCheckInStatus() {
        return checkInStatus;
    }

    public void setCheckInStatus(String checkInStatus) {
        this.checkInStatus = checkInStatus;
    }

    public int getStartTime() {
        return startTime;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    public int getEndTime() {
        return endTime;
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }

    public float getAverageRating() {
        return averageRating;
    }

    public void setAverageRating(float averageRating) {
        this.averageRating = averageRating;
    }

    public long getRatingCount() {
        return ratingCount;
    }

    public void setRatingCount(long ratingCount) {
        this.ratingCount = ratingCount;
    }

    public int getCapacity() {
        return capacity;
    }

    public void setCapacity(int capacity) {
        this.capacity = capacity;
    }

    public long getAttendeeCount() {
        return attendeeCount;
    }

    public void setAttendeeCount(long attendeeCount) {
        this.attendeeCount = attendeeCount;
    }

    public String getOverview() {
        return overview;
    }

    public void setOverview(String overview) {
        this.overview = overview;
    }

    public int getOrderValue() {
        return orderValue;
    }

    public void setOrderValue(int orderValue) {
        this.orderValue = orderValue;
    }

    @Nullable
    public Region getRegion() {
        return region;
    }

    public void setRegion(@Nullable Region region) {
        this.region = region;
    }

    public boolean isUpdated() {
        return isUpdated;
    }

    public void setUpdated(boolean updated) {
        isUpdated = updated;
    }

    @Nullable
    public SessionExchange getSessionExchange() {
        return sessionExchange;
    }

    public void setSessionExchange(@Nullable SessionExchange sessionExchange) {
        this.sessionExchange = sessionExchange;
    }

    public boolean isStreamEnabled() {
        return isStreamEnabled;
    }

    public void setStreamEnabled(boolean streamEnabled) {
        isStreamEnabled = streamEnabled;
    }

    public boolean isQaEnabled() {
        return isQaEnabled;
    }

    public void setQaEnabled(boolean qaEnabled) {
        isQaEnabled = qaEnabled;
    }

    public boolean isPollingEnabled() {
        return isPollingEnabled;
    }

    public void setPollingEnabled(boolean pollingEnabled) {
        isPollingEnabled = pollingEnabled;
    }

    public boolean isChatEnabled() {
        return isChatEnabled;
    }

    public void setChatEnabled(boolean chatEnabled) {
        isChatEnabled = chatEnabled;
    }

    public boolean isCustomTabEnabled() {
        return isCustomTabEnabled;
    }

    public void setCustomTabEnabled(boolean customTabEnabled) {
        isCustomTabEnabled = customTabEnabled;
    }

    @Nullable
    public StreamData getStreamData() {
        return streamData;
    }

    public void setStreamData(@Nullable StreamData streamData) {
        this.streamData = streamData;
    }

    public List<Track> getTracks() {
        return tracks;
    }

    public void setTracks(@Nullable List<Track> tracks) {
        // Null input gives an empty list rather than null.
        this.tracks = toRealmList(tracks);
    }

    public List<MiniSpeaker> getMiniSpeakers() {
        return miniSpeakers;
    }

    public void setMiniSpeakers(@Nullable List<MiniSpeaker> miniSpeakers) {
        this.miniSpeakers = toRealmList(miniSpeakers);
    }

    public List<VideoRoom> getVideoRooms() {
        return videoRooms;
    }

    public void setVideoRooms(@Nullable List<VideoRoom> videoRooms) {
        this.videoRooms = toRealmList(videoRooms);
    }

    public List<CustomTab> getCustomTabs() {
        return customTabs;
    }

    public void setCustomTabs(@Nullable List<CustomTab> customTabs) {
        this.customTabs = toRealmList(customTabs);
    }

    public List<PropertyGroup> getPropertyGroups() {
        return propertyGroups;
    }

    public void setPropertyGroups(@Nullable List<PropertyGroup> propertyGroups) {
        this.propertyGroups = toRealmList(propertyGroups);
    }

    public List<Long> getItemIds() {
        return itemIds;
    }

    public void setItemIds(@Nullable List<Long> itemIds) {
        // Same path as the other list setters; for example, null gives an empty list and [4, 4] is
        // copied as [4, 4], with no removal of duplicates.
        this.itemIds = toRealmList(itemIds);
    }

    /**
     * meeting has no setter; it is written through the public field.
     */
    public boolean isMeeting() {
        return meeting;
    }

    public boolean isJoining() {
        return joining;
    }

    /**
     * Lives only on this Java object, because the field is marked Ignore.
     */
    public void setJoining(boolean joining) {
        this.joining = joining;
    }

    public int getListItemType() {
        return listItemType;
    }

    public void setListItemType(int listItemType) {
        this.listItemType = listItemType;
    }
}
