/*
 * Comment is a Realm-persisted comment on a post, built from `CommentJsonApi` data together with
 * the attendee it resolves for that post. The list form of `fromJsonApi` converts each entry
 * through the single form and drops rejected ones. `getProfile` resolves the author's `Profile` by
 * `profileId`, either from the default Realm or from one the caller supplies, and falls back to an
 * unknown profile. Identity, meaning `equals` and `hashCode`, rests on the id alone.
 */
package com.zalviren.carbon.model.entity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalviren.carbon.model.entity.jsonapi.CommentJsonApi;
import com.zalviren.carbon.provider.helper.ProfileHelper;
import com.google.gson.annotations.SerializedName;
import com.drarerex.frame.provider.utils.ListUtils;
import com.drarerex.frame.provider.utils.TextUtilsFrame;

import io.realm.Realm;
import io.realm.RealmModel;
import io.realm.annotations.Ignore;
import io.realm.annotations.Index;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;
import io.realm.com_zalviren_carbon_model_entity_CommentRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

@RealmClass
public class Comment implements RealmModel, com_zalviren_carbon_model_entity_CommentRealmProxyInterface {
    @PrimaryKey
    private long id;
    /**
     * Serialized as "post_id" and indexed so comments can be looked up by post.
     */
    @SerializedName("post_id")
    @Index
    private long postId;
    @SerializedName("attendee_id")
    private long attendeeId;
    @SerializedName("created_at")
    private long createdAt;
    @SerializedName("profile_id")
    private long profileId;
    /**
     * Not persisted: only `fromJsonApi` or `setProfileHolder` fill it, so comments read back from
     * Realm carry null here.
     */
    @Ignore
    private ProfileHolder profileHolder;
    private String caption;

    public Comment() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public Comment(long id) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        setId(id);
    }

    /**
     * Returns null for a null input, for an id rejected by `TextUtilsFrame.isNotEmptyString`, or
     * when no mini attendee is found for the post. A non-numeric id makes `Long.parseLong` throw
     * `NumberFormatException`.
     */
    @Nullable
    public static Comment fromJsonApi(@Nullable CommentJsonApi jsonApi) {
        // Check invalid jsonApi
        if (jsonApi == null) {
            return null;
        }

        // Check invalid comment id
        String id = jsonApi.getId();
        if (!TextUtilsFrame.isNotEmptyString(id)) {
            return null;
        }

        // Check invalid attendee data
        long postId = jsonApi.getPostId();
        // The attendee is resolved with this comment's post id, and both the profile id and the
        // holder are taken from it.
        MiniAttendee miniAttendee = jsonApi.getMiniAttendee(postId);
        if (miniAttendee == null) {
            return null;
        }

        Comment comment = new Comment(Long.parseLong(id));
        comment.setPostId(postId);
        comment.setCaption(jsonApi.getCaption());
        comment.setCreatedAt(jsonApi.getCreatedAt());
        comment.setAttendeeId(jsonApi.getAttendeeId());
        comment.setProfileId(miniAttendee.getProfileId());
        comment.setProfileHolder(miniAttendee.getProfileHolder());

        return comment;
    }

    /**
     * Never returns null: a null or empty input gives an empty list, and entries rejected by the
     * single-item form are left out while input order is kept.
     */
    public static List<Comment> fromJsonApi(List<CommentJsonApi> jsonApis) {
        List<Comment> list = new ArrayList<>();

        if (ListUtils.isNotEmpty(jsonApis)) {
            for (int i = 0, size = jsonApis.size(); i < size; i++) {
                Comment comment = fromJsonApi(jsonApis.get(i));
                if (comment != null) {
                    list.add(comment);
                }
            }
        }

        return list;
    }

    /**
     * Opens the default Realm and closes it when the method returns, so the returned profile must
     * not depend on that Realm instance remaining open.
     */
    @NonNull
    public Profile getProfile() {
        // Detach profile
        try (Realm mRealm = Realm.getDefaultInstance()) {
            return getProfile(mRealm);
        }
    }

    /**
     * Never returns null: when `ProfileHelper` finds no profile for `profileId`,
     * `Profile.getUnknownProfile` is built for that same id.
     */
    @NonNull
    public Profile getProfile(Realm realm) {
        // Detach profile
        Profile profile = ProfileHelper.detachProfile(realm, realmGet$profileId());
        if (profile == null) {
            // Get unknown profile instead
            profile = Profile.getUnknownProfile(realmGet$profileId());
        }
        return profile;
    }

    /**
     * Two comments are equal exactly when their ids match; caption, post and author are ignored.
     */
    @Override
    public boolean equals(Object obj) {
        return (obj instanceof Comment)
                && (((Comment) obj).getId() == getId());
    }

    public long getAttendeeId() {
        return realmGet$attendeeId();
    }

    public String getCaption() {
        return realmGet$caption();
    }

    public long getCreatedAt() {
        return realmGet$createdAt();
    }

    public long getId() {
        return realmGet$id();
    }

    public long getPostId() {
        return realmGet$postId();
    }

    public ProfileHolder getProfileHolder() {
        return profileHolder;
    }

    public long getProfileId() {
        return realmGet$profileId();
    }

    /**
     * The long id is boxed to `Long`, so the hash equals `Long.hashCode(id)`; for example, id 5
     * hashes to 5, which matches `equals` by id.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(getId());
    }

    /**
     * Persisted fields are read through `realmGet$` so a proxy can serve the stored value;
     * `profileHolder` has no such accessor because it is ignored by Realm.
     */
    @Override
    public long realmGet$attendeeId() {
        return this.attendeeId;
    }

    @Override
    public String realmGet$caption() {
        return this.caption;
    }

    @Override
    public long realmGet$createdAt() {
        return this.createdAt;
    }

    @Override
    public long realmGet$id() {
        return this.id;
    }

    @Override
    public long realmGet$postId() {
        return this.postId;
    }

    @Override
    public long realmGet$profileId() {
        return this.profileId;
    }

    @Override
    public void realmSet$attendeeId(long attendeeId) {
        this.attendeeId = attendeeId;
    }

    @Override
    public void realmSet$caption(String caption) {
        this.caption = caption;
    }

    @Override
    public void realmSet$createdAt(long createdAt) {
        this.createdAt = createdAt;
    }

    @Override
    public void realmSet$id(long id) {
        this.id = id;
    }

    @Override
    public void realmSet$postId(long postId) {
        this.postId = postId;
    }

    @Override
    public void realmSet$profileId(long profileId) {
        this.profileId = profileId;
    }

    public void setAttendeeId(long attendeeId) {
        realmSet$attendeeId(attendeeId);
    }

    public void setCaption(String caption) {
        realmSet$caption(caption);
    }

    public void setCreatedAt(long createdAt) {
        realmSet$createdAt(createdAt);
    }

    public void setId(long id) {
        realmSet$id(id);
    }

    public void setPostId(long postId) {
        realmSet$postId(postId);
    }

    public void setProfileHolder(ProfileHolder profileHolder) {
        this.profileHolder = profileHolder;
    }

    public void setProfileId(long profileId) {
        realmSet$profileId(profileId);
    }

    /**
     * Lists only the persisted fields; `profileHolder` is left out of the text.
     */
    @NonNull
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder(128);
        builder.append("Comment{id=")
                .append(realmGet$id())
                .append(", postId=")
                .append(realmGet$postId())
                .append(", attendeeId=")
                .append(realmGet$attendeeId())
                .append(", createdAt='")
                .append(realmGet$createdAt())
                .append("', caption='")
                .append(realmGet$caption())
                .append("', profileId=")
                .append(realmGet$profileId()).append('}');

        return builder.toString();
    }
}
