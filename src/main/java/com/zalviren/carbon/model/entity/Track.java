/*
 * Maps a JSON:API track resource into a Realm-persisted entity and exposes it through the
 * FilterLane contract. fromJsonApi builds instances from parsed resources and skips any resource
 * without a usable id. Public getters and setters go through the realmGet$/realmSet$ accessor
 * pairs, so a Realm-managed proxy can serve the values instead of the plain fields. Equality and
 * hashing use the name alone, while natural ordering uses orderValue, so two tracks can compare as
 * 0 and still be unequal, or the reverse. The count field is the only state kept outside Realm.
 */
package com.zalviren.carbon.model.entity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalviren.carbon.model.entity.jsonapi.TrackJsonApi;
import com.google.gson.annotations.SerializedName;
import com.drarerex.frame.provider.utils.ListUtils;
import com.drarerex.frame.provider.utils.TextUtilsFrame;

import io.realm.RealmModel;
import io.realm.annotations.Ignore;
import io.realm.annotations.Index;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;
import io.realm.com_zalviren_carbon_model_entity_TrackRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.util.ArrayList;
import java.util.List;

@RealmClass
public class Track implements RealmModel, FilterLane, Comparable,
        com_zalviren_carbon_model_entity_TrackRealmProxyInterface {

    /**
     * Primary key; the FilterLane lane id reads and writes this same value.
     */
    @PrimaryKey
    private long id;

    /**
     * Indexed for lookups by event and filled from the event_id key when Gson parses it.
     */
    @SerializedName("event_id")
    @Index
    private long eventId;

    private String name;
    private String tag;
    private String color;

    /**
     * Both flags are persisted with the record, so they survive a reload from Realm, unlike count.
     */
    private boolean isNotSelected;
    private boolean isNoLane;
    @Ignore
    private int count;

    @SerializedName("order_value")
    private int orderValue;

    /**
     * The instanceof check matches only a Realm-managed proxy subclass, which must have its object
     * context injected before any accessor runs.
     */
    public Track() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Sets the key through the accessor after context injection, so a proxy instance stores it as
     * well.
     */
    public Track(long id) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$id(id);
    }

    /**
     * Returns null for a null resource or for one whose id fails isNotEmptyString. A non-numeric
     * id makes Long.parseLong throw NumberFormatException, and nothing here catches it. The
     * selection flags stay false and count stays 0.
     */
    @Nullable
    public static Track fromJsonApi(@Nullable TrackJsonApi trackJsonApi) {
        if (trackJsonApi != null) {
            String id = trackJsonApi.getId();
            if (TextUtilsFrame.isNotEmptyString(id)) {
                final Track track = new Track(Long.parseLong(id));
                track.setEventId(trackJsonApi.getEventId());
                track.setName(trackJsonApi.getName());
                track.setTag(trackJsonApi.getTag());
                track.setColor(trackJsonApi.getColor());
                track.setOrderValue(trackJsonApi.getOrderValue());

                return track;
            }
        }

        return null;
    }

    /**
     * Never returns null: input rejected by ListUtils.isNotEmpty gives an empty list, and entries
     * that convert to null are dropped. The result can be shorter than the input, but it keeps the
     * input order.
     */
    public static List<Track> fromJsonApi(List<TrackJsonApi> trackApiList) {
        final List<Track> list = new ArrayList<>();

        if (ListUtils.isNotEmpty(trackApiList)) {
            for (int i = 0, size = trackApiList.size(); i < size; i++) {
                final Track track = fromJsonApi(trackApiList.get(i));
                if (track != null) {
                    list.add(track);
                }
            }
        }

        return list;
    }

    @NonNull
    @Override
    public String toString() {
        // count is read from the field because it has no Realm accessor.
        return "Category{" +
                "id=" + getId() +
                ", eventId=" + getEventId() +
                ", name='" + getName() + '\'' +
                ", tag='" + getTag() + '\'' +
                ", color='" + getColor() + '\'' +
                ", isNotSelected=" + isNotSelected() +
                ", isNoLane=" + isNoLane() +
                ", count=" + count +
                ", orderValue=" + getOrderValue() +
                '}';
    }

    @Override
    public boolean equals(Object obj) {
        // Two tracks are equal when both names are null or the two name strings are equal. Id,
        // event and order are ignored, so same-named tracks from different events are equal.
        return (obj instanceof Track) && (getName() == null ? ((Track) obj).getName() == null
                : getName().equals(((Track) obj).getName()));
    }

    @Override
    public int hashCode() {
        // Names rejected by isNotEmptyString hash to -1. Equal names always produce the same hash,
        // so this stays consistent with equals.
        final String name = getName();
        return TextUtilsFrame.isNotEmptyString(name) ? name.hashCode() :
                -1;
    }

    /**
     * Raw Comparable bridge: the cast throws ClassCastException for a non-Track, then dispatches
     * to the typed overload.
     */
    @Override
    public int compareTo(@NonNull Object obj) {
        return compareTo(((Track) obj));
    }

    /**
     * Sorts ascending by orderValue; with orders 2 and 5 this returns -1, so 2 comes first.
     * Integer.compare avoids the overflow a subtraction could hit.
     */
    public int compareTo(@NonNull Track other) {
        return Integer.compare(getOrderValue(), other.getOrderValue());
    }

    /**
     * Always -1 for tracks.
     */
    @Override
    public long getComponentId() {
        return -1;
    }

    @NonNull
    @Override
    public Class<Track> getTypeClass() {
        return Track.class;
    }

    @NonNull
    @Override
    public String getTargetType() {
        return "event_child";
    }

    /**
     * Alias for the primary key, so setLaneId rewrites the Realm id itself.
     */
    @Override
    public long getLaneId() {
        return getId();
    }

    @Override
    public void setLaneId(long id) {
        setId(id);
    }

    @Override
    public String getTag() {
        return realmGet$tag();
    }

    public void setTag(String tag) {
        realmSet$tag(tag);
    }

    @Override
    public String getColor() {
        return realmGet$color();
    }

    public void setColor(String color) {
        realmSet$color(color);
    }

    @Override
    public boolean isNotSelected() {
        return realmGet$isNotSelected();
    }

    @Override
    public void setNotSelected(boolean notSelected) {
        realmSet$isNotSelected(notSelected);
    }

    @Override
    public boolean isNoLane() {
        return realmGet$isNoLane();
    }

    @Override
    public void setNoLane(boolean noLane) {
        realmSet$isNoLane(noLane);
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public void setCount(int count) {
        this.count = count;
    }

    public int getOrderValue() {
        return realmGet$orderValue();
    }

    public void setOrderValue(int orderValue) {
        realmSet$orderValue(orderValue);
    }

    public long getId() {
        return realmGet$id();
    }

    public void setId(long id) {
        realmSet$id(id);
    }

    public long getEventId() {
        return realmGet$eventId();
    }

    public void setEventId(long eventId) {
        realmSet$eventId(eventId);
    }

    @Override
    public String getName() {
        return realmGet$name();
    }

    @Override
    public void setName(String name) {
        realmSet$name(name);
    }

    /**
     * A Realm-managed proxy overrides these pairs, which is why the public accessors above call
     * them instead of touching fields directly.
     */
    @Override
    public long realmGet$id() {
        return id;
    }

    @Override
    public void realmSet$id(long value) {
        id = value;
    }

    @Override
    public long realmGet$eventId() {
        return eventId;
    }

    @Override
    public void realmSet$eventId(long value) {
        eventId = value;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public void realmSet$name(String value) {
        name = value;
    }

    @Override
    public String realmGet$tag() {
        return tag;
    }

    @Override
    public void realmSet$tag(String value) {
        tag = value;
    }

    @Override
    public String realmGet$color() {
        return color;
    }

    @Override
    public void realmSet$color(String value) {
        color = value;
    }

    @Override
    public boolean realmGet$isNotSelected() {
        return isNotSelected;
    }

    @Override
    public void realmSet$isNotSelected(boolean value) {
        isNotSelected = value;
    }

    @Override
    public boolean realmGet$isNoLane() {
        return isNoLane;
    }

    @Override
    public void realmSet$isNoLane(boolean value) {
        isNoLane = value;
    }

    @Override
    public int realmGet$orderValue() {
        return orderValue;
    }

    @Override
    public void realmSet$orderValue(int value) {
        orderValue = value;
    }
}
