/*
 * Stores one component's display and feature switches as a Realm object. Moshi fills it from the
 * snake_case JSON keys named in the @Json annotations. Most members are plain getter and setter
 * pairs. isSimpleList derives a layout choice from the raw display method string, and
 * isViewerCountEnabled has a getter but no setter.
 */
package com.zalviren.carbon.model.entity;

import com.squareup.moshi.Json;

import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

/**
 * A component's settings, keyed by the component id. The display method picks the list layout;
 * an empty one reads as "simple".
 */
@RealmClass
public class Settings implements RealmModel {

    /**
     * No getter or setter exists for the key in this class, so it reaches the object through
     * deserialization. Realm keeps it unique within the table.
     */
    @PrimaryKey
    private long id;
    @Json(name = "is_hidden")
    private boolean isHidden;
    @Json(name = "is_ratings_enabled")
    private boolean isRatingsEnabled;
    @Json(name = "show_average_rating")
    private boolean showAverageRating;
    @Json(name = "is_review_enabled")
    private boolean isReviewEnabled;
    @Json(name = "is_anonymous_review_enabled")
    private boolean isAnonymousReviewEnabled;
    @Json(name = "show_participants_on_agenda")
    private boolean showParticipantsOnAgenda;
    @Json(name = "is_session_reminder_enabled")
    private boolean isSessionReminderEnabled;
    /**
     * This field has no getter or setter of its own; isSimpleList is its only reader here.
     */
    @Json(name = "display_method")
    private String displayMethod;
    /**
     * Like displayMethod, this field can only be set by deserialization in this class, because
     * only a getter is offered.
     */
    @Json(name = "is_viewer_count_enabled")
    private boolean isViewerCountEnabled;
    /**
     * The raw string from the server is kept as is; nothing here checks it against a set of
     * allowed values.
     */
    @Json(name = "default_calendar_view")
    private String defaultCalendarView;

    public boolean isHidden() {
        return isHidden;
    }

    public void setHidden(boolean hidden) {
        isHidden = hidden;
    }

    public boolean isRatingsEnabled() {
        return isRatingsEnabled;
    }

    public void setRatingsEnabled(boolean ratingsEnabled) {
        isRatingsEnabled = ratingsEnabled;
    }

    public boolean isShowAverageRating() {
        return showAverageRating;
    }

    public void setShowAverageRating(boolean showAverageRating) {
        this.showAverageRating = showAverageRating;
    }

    public boolean isReviewEnabled() {
        return isReviewEnabled;
    }

    public void setReviewEnabled(boolean reviewEnabled) {
        isReviewEnabled = reviewEnabled;
    }

    public boolean isAnonymousReviewEnabled() {
        return isAnonymousReviewEnabled;
    }

    public void setAnonymousReviewEnabled(boolean anonymousReviewEnabled) {
        isAnonymousReviewEnabled = anonymousReviewEnabled;
    }

    public boolean isShowParticipantsOnAgenda() {
        return showParticipantsOnAgenda;
    }

    public void setShowParticipantsOnAgenda(boolean showParticipantsOnAgenda) {
        this.showParticipantsOnAgenda = showParticipantsOnAgenda;
    }

    public boolean isSessionReminderEnabled() {
        return isSessionReminderEnabled;
    }

    public void setSessionReminderEnabled(boolean sessionReminderEnabled) {
        isSessionReminderEnabled = sessionReminderEnabled;
    }

    public boolean isSimpleList() {
        // Worked cases: null, "" and "simple" give true, and "grid" gives false. The comparison is
        // case sensitive, so "Simple" also gives false. Putting the literal first in equals could
        // not throw on null, but the explicit null check already returns before that point.
        return displayMethod == null || displayMethod.isEmpty() || "simple".equals(displayMethod);
    }

    public boolean isViewerCountEnabled() {
        return isViewerCountEnabled;
    }

    public String getDefaultCalendarView() {
        return defaultCalendarView;
    }

    public void setDefaultCalendarView(String defaultCalendarView) {
        this.defaultCalendarView = defaultCalendarView;
    }
}
