/*
 * Stores a post in Realm along with its comments and the attendees who liked it, both held in
 * RealmLists. The list fromJsonApi builds posts from JSON:API objects through the single-item one,
 * which needs a numeric id and a mini attendee, takes the profile from that attendee and leaves
 * the liked, commented and reporting flags and both lists at their defaults. getComments creates
 * the comment list if it is null and sorts it by createdAt in place on every call, so every method
 * that reads the comments sees them oldest first. Most methods that change the two lists are
 * synchronized on the post. Equality and hashing use the numeric id alone.
 */
package com.zalviren.carbon.model.entity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalviren.carbon.model.entity.jsonapi.PostJsonApi;
import com.zalviren.carbon.provider.helper.ComponentHelper;
import com.zalviren.carbon.provider.helper.ProfileHelper;
import com.google.gson.annotations.SerializedName;
import com.drarerex.frame.provider.utils.ListUtils;
import com.drarerex.frame.provider.utils.TextUtilsFrame;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.annotations.Ignore;
import io.realm.annotations.Index;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;
import io.realm.com_zalviren_carbon_model_entity_PostRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

@RealmClass
public class Post implements RealmModel, com_zalviren_carbon_model_entity_PostRealmProxyInterface {
	
	@PrimaryKey private long id;
	@SerializedName("component_id") @Index private long componentId;
	@SerializedName("attendee_id") private long attendeeId;
	@SerializedName("profile_id") private long profileId;
	private String caption;
	@SerializedName("picture_url") private String pictureUrl;
	@SerializedName("picture_alt_text") private String pictureAltText;
	@SerializedName("picture_is_decorative") private Boolean pictureIsDecorative;
	@SerializedName("created_at") @Index private long createdAt;
	@SerializedName("comment_count") private int commentCount;
	@SerializedName("like_count") private int likeCount;
	@SerializedName("is_reporting") @Index private boolean isReporting;
	@SerializedName("is_commented") @Index private boolean isCommented;
	@SerializedName("is_liked") @Index private boolean isLiked;
	private RealmList<Comment> comments;
	
	@Ignore
	private ProfileHolder profileHolder;
	
	/**
	 * Read from and written to the JSON key "attendee_profiles"; items are MiniAttendee rows whose
	 * equality rests on their string primary key.
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	@SerializedName("attendee_profiles")
	private RealmList<MiniAttendee> likerAttendees;
	
	public Post() {
		// Lets a Realm proxy set up its state before the setters below run.
		if (this instanceof RealmObjectProxy) {
			((RealmObjectProxy) this).realm$injectObjectContext();
		}
		// Starting with empty lists means the getters only need their null checks when a list is
		// later set to null.
		realmSet$comments(new RealmList<>());
		realmSet$likerAttendees(new RealmList<>());
	}
	
	public Post(long postId) {
		// Calling this() first injects the proxy context and creates both lists before the id is
		// set.
		this();
		realmSet$id(postId);
	}
	
	@Nullable
	public static Post fromJsonApi(@Nullable PostJsonApi postJsonApi) {
		
		if (postJsonApi == null) return null;
		
		final String id = postJsonApi.getId();
		if (!TextUtilsFrame.isNotEmpty(id)) return null;
		
		// A non-numeric id makes Long.parseLong throw NumberFormatException instead of returning
		// null.
		final long postId = Long.parseLong(id);
		
		// A post whose attendee can't be built from the payload is dropped by returning null.
		final MiniAttendee attendee = postJsonApi.getMiniAttendee(postId);
		if (attendee == null) return null;
		
		// The post's profileId comes from the attendee, not from a field of the post payload.
		final long profileId = attendee.getProfileId();
		
		final Post post = new Post(postId);
		
		post.setComponentId(postJsonApi.getComponentId());
		post.setCaption(postJsonApi.getCaption());
		
		post.setPictureUrl(postJsonApi.getPictureUrl());
		post.setPictureAltText(postJsonApi.getPictureAltText());
		post.setPictureIsDecorative(postJsonApi.getPictureIsDecorative());
		
		post.setCreatedAt(postJsonApi.getCreatedAt());
		post.setCommentCount(postJsonApi.getCommentCount());
		post.setLikeCount(postJsonApi.getLikeCount());
		
		post.setAttendeeId(postJsonApi.getAttendeeId());
		post.setProfileId(profileId);
		// The holder is copied from the attendee and kept only in memory.
		post.setProfileHolder(attendee.getProfileHolder());
		
		return post;
	}
	
	public static List<Post> fromJsonApi(List<PostJsonApi> listPostJsonApi) {
		List<Post> list = new ArrayList<>();
		
		// Null or empty input gives an empty list; posts rejected by the single-item overload are
		// skipped.
		if (ListUtils.isNotEmpty(listPostJsonApi)) {
			for (PostJsonApi item : listPostJsonApi) {
				final Post post = fromJsonApi(item);
				if (post != null) list.add(post);
			}
		}
		return list;
	}
	
	public synchronized void addComment(Comment choice) {
		List<Comment> comments = getComments();
		// The comment is added only if no equal comment is already in the list.
		if (!comments.contains(choice)) comments.add(choice);
	}
	
	public void addComments(List<Comment> commentList) {
		List<Comment> comments = getComments();
		if (ListUtils.isNotEmpty(commentList)) {
			// Adds all comments first, then ListUtils.removeDuplicates removes repeats from the
			// combined list.
			comments.addAll(commentList);
			ListUtils.removeDuplicates(comments);
		}
	}
	
	public synchronized void addLikerAttendee(MiniAttendee aMiniAttendee) {
		List list = getLikerAttendees();
		if (!list.contains(aMiniAttendee)) list.add(aMiniAttendee);
	}
	
	public synchronized void addLikerAttendeeList(List<MiniAttendee> aMiniAttendeeList) {
		List list = getLikerAttendees();
		if (ListUtils.isNotEmpty(aMiniAttendeeList)) {
			list.addAll(aMiniAttendeeList);
			ListUtils.removeDuplicates(list);
		}
	}
	
	@Override
	public boolean equals(Object aObject) {
		// Two posts with the same id are equal whatever their other fields hold, which keeps
		// equals in line with hashCode.
		return aObject instanceof Post
				&& ((Post) aObject).getId() == this.getId();
	}
	
	public long getAttendeeId() {
		return realmGet$attendeeId();
	}
	
	public String getCaption() {
		return realmGet$caption();
	}
	
	public int getCommentCount() {
		return realmGet$commentCount();
	}
	
	public synchronized List<Comment> getComments() {
		
		// Recreates the list if realmSet$comments(null) left it empty, so the rest of the class
		// can assume a non-null list.
		if (realmGet$comments() == null) realmSet$comments(new RealmList<>());
		
		if (ListUtils.isNotEmpty(realmGet$comments())) {
			// Sorts oldest first in place, for example createdAt values 300, 100, 200 become 100,
			// 200, 300, which changes the order of the stored list itself.
			Collections.sort(realmGet$comments(),
					(lhs, rhs) -> Long.compare(lhs.getCreatedAt(), rhs.getCreatedAt()));
		}
		
		return realmGet$comments();
	}
	
	@Nullable
	public Component getComponent(Realm realm) {
		// Returns null when ComponentHelper finds no component for componentId.
		return ComponentHelper.detachComponent(realm, getComponentId());
	}
	
	public long getComponentId() {
		return realmGet$componentId();
	}
	
	public long getCreatedAt() {
		return realmGet$createdAt();
	}
	
	public long getId() {
		return realmGet$id();
	}
	
	public int getLikeCount() {
		return realmGet$likeCount();
	}
	
	@SuppressWarnings("rawtypes")
	public synchronized RealmList<MiniAttendee> getLikerAttendees() {
		if (realmGet$likerAttendees() == null) realmSet$likerAttendees(new RealmList<>());
		return realmGet$likerAttendees();
	}
	
	public String getPictureAltText() {
		return realmGet$pictureAltText();
	}
	
	@Nullable
	public Boolean getPictureIsDecorative() {
		return realmGet$pictureIsDecorative();
	}
	
	public String getPictureUrl() {
		return realmGet$pictureUrl();
	}
	
	public Profile getProfile() {
		try (Realm realm = Realm.getDefaultInstance()) {
			return getProfile(realm);
		}
	}
	
	public Profile getProfile(Realm realm) {
		final Profile detachedProfile = ProfileHelper.detachProfile(realm, getProfileId());
		// Never returns null: a missing profile becomes Profile.getUnknownProfile for the same id.
		return detachedProfile == null
				? Profile.getUnknownProfile(getProfileId())
				: detachedProfile;
	}
	
	public ProfileHolder getProfileHolder() {
		return profileHolder;
	}
	
	public long getProfileId() {
		return realmGet$profileId();
	}
	
	@Override
	public int hashCode() {
		// Boxing the long id means posts with equal ids always get equal hashes.
		return Objects.hashCode(getId());
	}
	
	public boolean isCommented() {
		return realmGet$isCommented();
	}
	
	public boolean isLiked() {
		return realmGet$isLiked();
	}
	
	public boolean isReporting() {
		return realmGet$isReporting();
	}
	
	@Override
	public long realmGet$attendeeId() {
		return this.attendeeId;
	}
	
	@Override
	public String realmGet$caption() {
		return this.caption;
	}
	
	@Override
	public int realmGet$commentCount() {
		return this.commentCount;
	}
	
	@Override
	public RealmList<Comment> realmGet$comments() {
		return this.comments;
	}
	
	@Override
	public long realmGet$componentId() {
		return this.componentId;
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
	public boolean realmGet$isCommented() {
		return this.isCommented;
	}
	
	@Override
	public boolean realmGet$isLiked() {
		return this.isLiked;
	}
	
	@Override
	public boolean realmGet$isReporting() {
		return this.isReporting;
	}
	
	@Override
	public int realmGet$likeCount() {
		return this.likeCount;
	}
	
	@Override
	public RealmList<MiniAttendee> realmGet$likerAttendees() {
		return this.likerAttendees;
	}
	
	@Override
	public String realmGet$pictureAltText() {
		return this.pictureAltText;
	}
	
	@Override
	public Boolean realmGet$pictureIsDecorative() {
		return this.pictureIsDecorative;
	}
	
	@Override
	public String realmGet$pictureUrl() {
		return this.pictureUrl;
	}
	
	@Override
	public long realmGet$profileId() {
		return this.profileId;
	}
	
	@Override
	public void realmSet$attendeeId(long value) {
		this.attendeeId = value;
	}
	
	@Override
	public void realmSet$caption(String value) {
		this.caption = value;
	}
	
	@Override
	public void realmSet$commentCount(int value) {
		this.commentCount = value;
	}
	
	@SuppressWarnings({ "rawtypes", "unchecked" })
	@Override
	public void realmSet$comments(RealmList value) {
		this.comments = value;
	}
	
	@Override
	public void realmSet$componentId(long value) {
		this.componentId = value;
	}
	
	@Override
	public void realmSet$createdAt(long value) {
		this.createdAt = value;
	}
	
	@Override
	public void realmSet$id(long value) {
		this.id = value;
	}
	
	@Override
	public void realmSet$isCommented(boolean value) {
		this.isCommented = value;
	}
	
	@Override
	public void realmSet$isLiked(boolean value) {
		this.isLiked = value;
	}
	
	@Override
	public void realmSet$isReporting(boolean value) {
		this.isReporting = value;
	}
	
	@Override
	public void realmSet$likeCount(int value) {
		this.likeCount = value;
	}
	
	@SuppressWarnings({ "rawtypes", "unchecked" })
	@Override
	public void realmSet$likerAttendees(RealmList value) {
		this.likerAttendees = value;
	}
	
	@Override
	public void realmSet$pictureAltText(String value) {
		this.pictureAltText = value;
	}
	
	@Override
	public void realmSet$pictureIsDecorative(Boolean value) {
		this.pictureIsDecorative = value;
	}
	
	@Override
	public void realmSet$pictureUrl(String value) {
		this.pictureUrl = value;
	}
	
	@Override
	public void realmSet$profileId(long value) {
		this.profileId = value;
	}
	
	public synchronized void removeComment(long id) {
		List<Comment> comments = getComments();
		if (ListUtils.isNotEmpty(comments)) {
			// Indexes follow the createdAt order getComments applied; the loop stops after
			// removing the first comment with the given id, so the cached size is never used on
			// the shrunk list.
			for (int i = 0, size = comments.size(); i < size; i++) {
				if (comments.get(i).getId() == id) {
					comments.remove(i);
					break;
				}
			}
		}
	}
	
	public synchronized void removeLikerAttendee(MiniAttendee aMiniAttendee) {
		// Removal uses MiniAttendee.equals, so any attendee with the same database id is removed.
		getLikerAttendees().remove(aMiniAttendee);
	}
	
	public void setAttendeeId(long aAttendeeId) {
		realmSet$attendeeId(aAttendeeId);
	}
	
	public void setCaption(String aCaption) {
		realmSet$caption(aCaption);
	}
	
	public void setCommentCount(int aCommentCount) {
		realmSet$commentCount(aCommentCount);
	}
	
	public void setCommented(boolean aCommented) {
		realmSet$isCommented(aCommented);
	}
	
	@SuppressWarnings("unchecked")
	public synchronized void setComments(List<Comment> aCommentList) {
		List<Comment> comments = getComments();
		// Clears before adding, so null or empty input leaves no comments; the new ones are sorted
		// on the next getComments call.
		comments.clear();
		if (ListUtils.isNotEmpty(aCommentList)) {
			comments.addAll(aCommentList);
		}
	}
	
	public void setComponentId(long aComponentId) {
		realmSet$componentId(aComponentId);
	}
	
	public void setCreatedAt(long aCreatedAt) {
		realmSet$createdAt(aCreatedAt);
	}
	
	public void setId(long aPostId) {
		realmSet$id(aPostId);
	}
	
	public void setLikeCount(int aLikeCount) {
		realmSet$likeCount(aLikeCount);
	}
	
	public void setLiked(boolean aLiked) {
		realmSet$isLiked(aLiked);
	}
	
	public synchronized void setLikerAttendees(List<MiniAttendee> aMiniAttendeeList) {
		List list = getLikerAttendees();
		// Replaces the whole liker list; null or empty input leaves it empty, and duplicates in
		// the input are kept.
		list.clear();
		if (ListUtils.isNotEmpty(aMiniAttendeeList)) {
			list.addAll(aMiniAttendeeList);
		}
	}
	
	public void setPictureAltText(String pictureAltText) {
		realmSet$pictureAltText(pictureAltText);
	}
	
	public void setPictureIsDecorative(@Nullable Boolean pictureIsDecorative) {
		realmSet$pictureIsDecorative(pictureIsDecorative);
	}
	
	public void setPictureUrl(String aPictureUrl) {
		realmSet$pictureUrl(aPictureUrl);
	}
	
	public void setProfileHolder(ProfileHolder aProfileHolder) {
		this.profileHolder = aProfileHolder;
	}
	
	public void setProfileId(long aProfileId) {
		realmSet$profileId(aProfileId);
	}
	
	public void setReporting(boolean aReporting) {
		realmSet$isReporting(aReporting);
	}
	
	@NonNull
	@Override
	public String toString() {
		// Lists the persisted scalar fields only; the comment and liker lists and the profile
		// holder are left out.
		return "Post{" +
				"id=" + realmGet$id() +
				", componentId=" + realmGet$componentId() +
				", attendeeId=" + realmGet$attendeeId() +
				", caption='" + realmGet$caption() + '\'' +
				", pictureUrl='" + realmGet$pictureUrl() + '\'' +
				", pictureAltText='" + realmGet$pictureAltText() + '\'' +
				", pictureIsDecorative='" + realmGet$pictureIsDecorative() + '\'' +
				", createdAt=" + realmGet$createdAt() +
				"', commentCount=" + realmGet$commentCount() +
				", likeCount=" + realmGet$likeCount() +
				", isReporting=" + realmGet$isReporting() +
				", isCommented=" + realmGet$isCommented() +
				", isLiked=" + realmGet$isLiked() +
				", profileId=" + realmGet$profileId() +
				'}';
	}
}
