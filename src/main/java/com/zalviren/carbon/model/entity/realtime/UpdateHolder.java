/*
 * Pairs a realtime update with its target entity class, an integer type and two Completables, and
 * ranks holders so they can be sorted before processing. Ranking first uses a priority bucket from
 * 1 to 4, derived from the entity class or the realtime subtype, then the lastUpdatedAt value,
 * smallest first. Equality compares the class, the RealTime and both Completables by reference.
 */
package com.zalviren.carbon.model.entity.realtime;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalviren.carbon.model.entity.Announcement;
import com.zalviren.carbon.model.entity.Attendee;
import com.zalviren.carbon.model.entity.Component;
import com.zalviren.carbon.model.entity.Connection;
import com.zalviren.carbon.model.entity.Event;
import com.zalviren.carbon.model.entity.Item;
import com.zalviren.carbon.model.entity.Post;
import com.zalviren.carbon.model.entity.Session;

import io.reactivex.rxjava3.core.Completable;

import java.util.Objects;

public class UpdateHolder implements Comparable<UpdateHolder> {

    private Class<?> objectClass;
    private RealTime realTime;
    private int type;
    /**
     * Both Completables are stored and returned as given; nothing in this class subscribes to
     * them.
     */
    private Completable completableSingle;
    private Completable completableAll;

    //for sorting the updates
    @Override
    public int compareTo(@NonNull UpdateHolder updateHolder) {
        // Buckets decide first: an Announcement holder (1) sorts before a Session holder (3)
        // whatever their timestamps.
        int comp = Integer.compare(getOrder(), updateHolder.getOrder());
        if (comp != 0) //not equal order
            return comp;
        // Within a bucket, a null RealTime sorts after a non-null one, and two nulls compare
        // equal.
        RealTime realTime = updateHolder.getRealTime();
        if (realTime == null)
            return getRealTime() == null ? 0 : -1;
        RealTime currentRealTime = getRealTime();
        if (currentRealTime == null)
            return 1;
        // Ascending by lastUpdatedAt, so a holder at 100 comes before one at 250.
        return Long.compare(currentRealTime.getLastUpdatedAt(), realTime.getLastUpdatedAt());
    }

    public UpdateHolder(Class<?> objectClass, RealTime realTime, int type, Completable completableSingle, Completable completableAll) {
        this.objectClass = objectClass;
        this.realTime = realTime;
        this.type = type;
        this.completableSingle = completableSingle;
        this.completableAll = completableAll;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        // Reference identity is used for the class, RealTime and Completables, so holders built
        // from equal but distinct objects are not equal.
        if (obj instanceof UpdateHolder) {
            UpdateHolder test = (UpdateHolder) obj;
            return (test.getObjectClass() == getObjectClass() && test.getRealTime() == getRealTime() &&
                    test.getType() == getType() && test.getCompletableSingle() == getCompletableSingle()
                    && test.getCompletableAll() == getCompletableAll() && test.getOrder() == getOrder());
        }
        return false;
    }

    public Completable getCompletableAll() {
        return completableAll;
    }

    public Completable getCompletableSingle() {
        return completableSingle;
    }

    public Class<?> getObjectClass() {
        return objectClass;
    }

    public int getOrder() {
        // The rules are checked in order, so an Announcement class gets 1 even when its realTime
        // is a SessionJoin. A null objectClass, or a class matched by no rule, falls through to 4,
        // and the realtime subtypes only count when objectClass is non-null.
        if (objectClass != null) {
            if (objectClass == Announcement.class) // (1) announcement
                return 1;
            if (realTime instanceof SessionJoin || realTime instanceof SessionRating ||
                    realTime instanceof SessionDetailRealtime || realTime instanceof PostLike ||
                    objectClass == Event.class ||
                    objectClass == Component.class || objectClass == Connection.class) // (2)
                return 2;
            // These classes land here only when realTime is not one of the bucket-2 subtypes: a
            // Post with a PostLike gets 2, and any other Post gets 3.
            if ((objectClass == Session.class) || objectClass == Post.class || objectClass == Item.class ||
                    objectClass == Attendee.class) // (3)
                return 3;
        }
        return 4;
    }

    public RealTime getRealTime() {
        return realTime;
    }

    public int getType() {
        return type;
    }

    @Override
    public int hashCode() {
        // Order is left out because it is derived from objectClass and realTime, which are already
        // hashed.
        return Objects.hash(objectClass, realTime, type, completableSingle, completableAll);
    }

    public void setCompletableAll(Completable completableAll) {
        this.completableAll = completableAll;
    }

    public void setCompletableSingle(Completable completableSingle) {
        this.completableSingle = completableSingle;
    }

    public void setObjectClass(Class<?> objectClass) {
        this.objectClass = objectClass;
    }

    public void setRealTime(RealTime realTime) {
        this.realTime = realTime;
    }

    public void setType(int type) {
        this.type = type;
    }

    @NonNull
    @Override
    public String toString() {
        return "UpdateHolder{" +
                "objectClass=" + objectClass +
                ", realTime=" + realTime +
                ", type=" + type +
                ", completableSingle=" + completableSingle +
                ", completableAll=" + completableAll +
                '}';
    }
}
