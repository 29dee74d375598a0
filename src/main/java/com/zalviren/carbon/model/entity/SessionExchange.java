/*
 * Holds one attendee's own state for one session as a Realm object, and builds it from the
 * JSON:API resource the server returns. fromJsonApi makes a new, unmanaged instance. It parses the
 * resource's string id into the long primary key, then copies the other eight fields through the
 * setters. The remaining methods only read or write a single field each, and nothing here saves
 * the object to Realm.
 */
package com.zalviren.carbon.model.entity;

import androidx.annotation.Nullable;

import com.zalviren.carbon.model.entity.jsonapi.base.BaseSessionExchangeJsonApi;
import com.drarerex.frame.provider.utils.TextUtilsFrame;

import io.realm.RealmModel;
import io.realm.annotations.Index;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

/**
 * The current attendee's own data on a session: attending, reminder, note and rating. The
 * reminder time is in seconds, -1 when none is set.
 */
@RealmClass
public class SessionExchange implements RealmModel {

    /**
     * Realm needs primary keys to be unique within the table. fromJsonApi fills this key from the
     * server's id, so two resources with the same id map to the same key.
     */
    @PrimaryKey
    private long id;
    /**
     * The index makes Realm queries that filter on sessionId faster, at some extra cost on each
     * write.
     */
    @Index
    private long sessionId;
    private long attendeeId;
    private String note;
    private boolean isAttending;
    private int reminderTime;
    private float rating;
    private String review;
    private boolean isRatingAnonymous;

    public SessionExchange() {
    }

    /**
     * Returns null for null input or an empty id. A non-numeric id makes Long.parseLong throw
     * NumberFormatException.
     */
    @Nullable
    public static <T extends BaseSessionExchangeJsonApi> SessionExchange fromJsonApi(@Nullable T data) {
        if (data != null) {
            String id = data.getId();
            // The id is checked before any other field is read. A resource without an id therefore
            // gives null, not an object whose primary key would stay at the default 0.
            if (TextUtilsFrame.isNotEmptyString(id)) {
                SessionExchange exchange = new SessionExchange();
                // The id is parsed first, so if parsing throws, no half-filled object is returned.
                exchange.setId(Long.parseLong(id));
                exchange.setSessionId(data.getSessionId());
                exchange.setAttendeeId(data.getAttendeeId());
                exchange.setNote(data.getNote());
                exchange.setAttending(data.isAttending());
                // The value is copied unchanged, with no unit conversion here.
                exchange.setReminderTime(data.getReminderTime());
                exchange.setRating(data.getRating());
                exchange.setReview(data.getReview());
                // This is the last field copied; each field of the class is now set from the
                // resource.
                exchange.setRatingAnonymous(data.isRatingAnonymous());
                return exchange;
            }
        }
        return null;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getSessionId() {
        return sessionId;
    }

    public void setSessionId(long sessionId) {
        this.sessionId = sessionId;
    }

    public long getAttendeeId() {
        return attendeeId;
    }

    public void setAttendeeId(long attendeeId) {
        this.attendeeId = attendeeId;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public boolean isAttending() {
        return isAttending;
    }

    public void setAttending(boolean attending) {
        isAttending = attending;
    }

    public int getReminderTime() {
        return reminderTime;
    }

    public void setReminderTime(int reminderTime) {
        this.reminderTime = reminderTime;
    }

    public float getRating() {
        return rating;
    }

    public void setRating(float rating) {
        this.rating = rating;
    }

    public String getReview() {
        return review;
    }

    public void setReview(String review) {
        this.review = review;
    }

    public boolean isRatingAnonymous() {
        return isRatingAnonymous;
    }

    public void setRatingAnonymous(boolean ratingAnonymous) {
        isRatingAnonymous = ratingAnonymous;
    }
}
