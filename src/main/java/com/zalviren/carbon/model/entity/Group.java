/*
 * Realm-persisted group that belongs to an event, identified by a numeric id and shown with a name
 * and color; it also acts as a filter lane whose lane id is its own id. fromJsonApi builds groups
 * from JSON:API data, and the list form skips any entry the single form rejects. The count field
 * is marked @Ignore, so Realm never stores it and it only holds what setCount put on this
 * in-memory instance. Ordering follows the id, while equals and hashCode follow the name, so two
 * groups with different ids but the same name count as one in a HashSet.
 */
package com.zalviren.carbon.model.entity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalviren.carbon.model.entity.jsonapi.GroupJsonApi;
import com.google.gson.annotations.SerializedName;
import com.drarerex.frame.provider.utils.ListUtils;
import com.drarerex.frame.provider.utils.TextUtilsFrame;

import io.realm.RealmModel;
import io.realm.annotations.Ignore;
import io.realm.annotations.Index;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

@RealmClass
public class Group implements RealmModel, FilterLane, Comparable<Group> {

    @PrimaryKey
    private long id;
    @Index
    @SerializedName("event_id")
    private long eventId;
    private String name;
    private String color;
    private boolean isNotSelected;
    private boolean isNoLane;
    @Ignore
    private int count;

    public Group() {
    }

    public Group(long id) {
        this.id = id;
    }

    /**
     * Returns null when data is null or when TextUtilsFrame.isNotEmptyString rejects its id.
     * Otherwise the id string is parsed as a long: "7" gives group 7, and a non-numeric id throws
     * NumberFormatException.
     */
    @Nullable
    public static Group fromJsonApi(@Nullable GroupJsonApi data) {
        if (data != null) {
            String id = data.getId();
            if (TextUtilsFrame.isNotEmptyString(id)) {
                Group group = new Group(Long.parseLong(id));
                group.setEventId(data.getEventId());
                group.setName(data.getName());
                group.setColor(data.getColor());
                return group;
            }
        }
        return null;
    }

    /**
     * Always returns a new list, which is empty when data is null or empty. Null entries and
     * entries without an id are dropped, so three inputs with one blank id give two groups, in
     * input order.
     */
    public static List<Group> fromJsonApi(@Nullable List<GroupJsonApi> data) {
        List<Group> groups = new ArrayList<>();
        if (ListUtils.isNotEmpty(data)) {
            for (int i = 0, count = data.size(); i < count; ++i) {
                Group group = fromJsonApi(data.get(i));
                if (group != null) groups.add(group);
            }
        }
        return groups;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getEventId() {
        return eventId;
    }

    public void setEventId(long eventId) {
        this.eventId = eventId;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    /**
     * The lane id and the group id are the same field, so setLaneId also changes the primary key
     * value.
     */
    @Override
    public long getLaneId() {
        return getId();
    }

    @Override
    public void setLaneId(long laneId) {
        setId(laneId);
    }

    /**
     * These return constants whatever the group holds: -1 for the component id and an empty string
     * for the tag.
     */
    @Override
    public long getComponentId() {
        return -1;
    }

    @Override
    public String getTag() {
        return "";
    }

    @Override
    public boolean isNotSelected() {
        return isNotSelected;
    }

    @Override
    public void setNotSelected(boolean notSelected) {
        isNotSelected = notSelected;
    }

    @Override
    public boolean isNoLane() {
        return isNoLane;
    }

    @Override
    public void setNoLane(boolean noLane) {
        isNoLane = noLane;
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public void setCount(int count) {
        this.count = count;
    }

    @NonNull
    @Override
    public String getTargetType() {
        return "none";
    }

    @NonNull
    @Override
    public Class<Group> getTypeClass() {
        return Group.class;
    }

    @Override
    public int compareTo(@NonNull Group o) {
        return Long.compare(getId(), o.getId());
    }

    @Override
    @NonNull
    public String toString() {
        return "Group{" +
                "id=" + getId() +
                ", eventId=" + getEventId() +
                ", name='" + getName() + '\'' +
                ", color='" + getColor() + '\'' +
                ", isNotSelected=" + isNotSelected() +
                ", isNoLane=" + isNoLane() +
                ", count=" + count +
                '}';
    }

    @Override
    public boolean equals(Object obj) {
        return (obj instanceof Group) && Objects.equals(((Group) obj).getName(), getName());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(getName());
    }
}
