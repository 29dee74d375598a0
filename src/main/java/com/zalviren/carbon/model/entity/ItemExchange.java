/*
 * Realm-persisted record of one attendee's interaction with one item: a note, a bookmark flag, a
 * rating with review text, and whether the rating is anonymous. It is keyed by its own numeric id,
 * and the item and attendee ids are indexed. The generic fromJsonApi methods accept any
 * BaseItemExchangeJsonApi subtype, so one conversion serves every payload type that extends it.
 * The list form collects only the entries the single form accepts. equals and hashCode both depend
 * on the id alone.
 */
package com.zalviren.carbon.model.entity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalviren.carbon.model.entity.jsonapi.base.BaseItemExchangeJsonApi;
import com.google.gson.annotations.SerializedName;
import com.drarerex.frame.provider.utils.ListUtils;
import com.drarerex.frame.provider.utils.TextUtilsFrame;

import io.realm.RealmModel;
import io.realm.annotations.Index;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

@RealmClass
public class ItemExchange implements RealmModel {

    @PrimaryKey
    private long id;
    /**
     * Indexed, like attendeeId, so that Realm can look up an item's exchanges or an attendee's
     * exchanges through the index instead of scanning.
     */
    @Index
    @SerializedName("item_id")
    private long itemId;
    @Index
    @SerializedName("attendee_id")
    private long attendeeId;
    private String note;
    private boolean bookmark;
    /**
     * Holds the float returned by the JSON:API object, and no range is enforced here.
     */
    private float rating;
    private String review;
    @SerializedName("is_rating_anonymous")
    private boolean isRatingAnonymous;

    public ItemExchange() {
    }

    /**
     * Returns null when data is null or when TextUtilsFrame.isNotEmptyString rejects its id.
     * Otherwise "15" becomes id 15, a non-numeric id throws NumberFormatException, and the
     * remaining fields are copied one by one.
     */
    @Nullable
    public static <T extends BaseItemExchangeJsonApi> ItemExchange fromJsonApi(@Nullable T data) {
        if (data != null) {
            String id = data.getId();
            if (TextUtilsFrame.isNotEmptyString(id)) {
                ItemExchange item = new ItemExchange();
                item.setId(Long.parseLong(id));
                item.setItemId(data.getItemId());
                item.setAttendeeId(data.getAttendeeId());
                item.setNote(data.getNote());
                item.setBookmark(data.getBookmark());
                item.setRating(data.getRating());
                item.setReview(data.getReview());
                item.setRatingAnonymous(data.isRatingAnonymous());
                return item;
            }
        }
        return null;
    }

    /**
     * Returns a new list, which is empty for null or empty input. It keeps input order and skips
     * entries for which the single conversion returns null.
     */
    public static <T extends BaseItemExchangeJsonApi> List<ItemExchange> fromJsonApi(@Nullable List<T> data) {
        List<ItemExchange> items = new ArrayList<>();

        if (ListUtils.isNotEmpty(data)) {
            for (int i = 0, count = data.size(); i < count; ++i) {
                ItemExchange course = fromJsonApi(data.get(i));
                if (course != null) items.add(course);
            }
        }
        return items;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getItemId() {
        return itemId;
    }

    public void setItemId(long itemId) {
        this.itemId = itemId;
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

    public boolean isBookmark() {
        return bookmark;
    }

    public void setBookmark(boolean bookmark) {
        this.bookmark = bookmark;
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

    @Override
    @NonNull
    public String toString() {
        return "ItemExchange{" +
                "id=" + getId() +
                ", itemId=" + getItemId() +
                ", attendeeId=" + getAttendeeId() +
                ", note='" + getNote() + '\'' +
                ", bookmark=" + isBookmark() +
                ", rating=" + getRating() +
                ", review='" + getReview() + '\'' +
                ", isRatingAnonymous=" + isRatingAnonymous() +
                '}';
    }

    @Override
    public boolean equals(Object obj) {
        return (obj instanceof ItemExchange) && (((ItemExchange) obj).getId() == getId());
    }

    /**
     * Objects.hashCode boxes the id to a Long, giving (int)(id ^ (id >>> 32)). For example, id 15
     * hashes to 15, which is consistent with the id-only equals.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(getId());
    }
}
