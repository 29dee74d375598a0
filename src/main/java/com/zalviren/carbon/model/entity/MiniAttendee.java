/*
 * Stores, in Realm, one attendee's link to a parent record and an event, keyed by a string built
 * from parentType, eventId, parentId and attendeeId. The fromJsonApi overloads turn JSON:API
 * objects into these records, dropping entries without an id or with a non-positive parentId. Only
 * profileId is persisted; getProfile looks the profile up in Realm on each call, and isFriend,
 * isPending and isSourceMyself all go through it. Fields marked @Ignore (list item type, selection
 * flags, profile holder) live only in memory. Public getters and setters route through the
 * realmGet$/realmSet$ accessors so a Realm proxy can serve them from the database.
 */
package com.zalviren.carbon.model.entity;

import androidx.annotation.NonNull;

import com.zalviren.carbon.model.entity.jsonapi.MiniAttendeeJsonApi;
import com.zalviren.carbon.provider.helper.AttendeeHelper;
import com.zalviren.carbon.provider.helper.ProfileHelper;
import com.drarerex.frame.provider.utils.ListUtils;
import com.drarerex.frame.provider.utils.TextUtilsFrame;

import io.realm.Realm;
import io.realm.RealmModel;
import io.realm.annotations.Ignore;
import io.realm.annotations.Index;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;
import io.realm.com_zalviren_carbon_model_entity_MiniAttendeeRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

@RealmClass
public class MiniAttendee implements RealmModel, AttendeeItem,
		com_zalviren_carbon_model_entity_MiniAttendeeRealmProxyInterface {
	
	/**
	 * Not persisted, so every instance, including one Realm creates, starts at 2 until
	 * setListItemType changes it.
	 */
	@Ignore
	private int listItemType = 2;
	
	@Index
	private long eventId;
	
	@Index
	private long parentId;
	
	@Index
	private long attendeeId;
	
	@Index
	private long profileId;
	
	/**
	 * Keeps the full Profile from the JSON payload in memory only; getProfile never reads it and
	 * queries Realm by profileId instead.
	 */
	@Ignore
	private ProfileHolder profileHolder;
	
	@Index
	private String parentType;
	
	private String visibility;
	private String status;
	
	/**
	 * Set by the full constructor from AttendeeHelper.buildCacheKey; equals and hashCode compare
	 * only this value.
	 */
	@PrimaryKey
	private String id;
	
	@Ignore
	private boolean isSelected;
	
	@Ignore
	private boolean isSelectionActive;
	
	public MiniAttendee() {
		// Lets a Realm proxy set up its state before the setters below run.
		if (this instanceof RealmObjectProxy) {
			((RealmObjectProxy) this).realm$injectObjectContext();
		}
		// eventId starts at -1 unless a constructor or setEventId assigns another value.
		realmSet$eventId(-1L);
	}
	
	public MiniAttendee(String id) {
		if (this instanceof RealmObjectProxy) {
			((RealmObjectProxy) this).realm$injectObjectContext();
		}
		realmSet$eventId(-1L);
		realmSet$id(id);
	}
	
	public MiniAttendee(String parentType, long eventId, long parentId, long attendeeId,
			long profileId, String status, String visibility) {
		if (this instanceof RealmObjectProxy) {
			((RealmObjectProxy) this).realm$injectObjectContext();
		}
		realmSet$eventId(-1L);
		realmSet$parentType(parentType);
		realmSet$eventId(eventId);
		realmSet$parentId(parentId);
		realmSet$attendeeId(attendeeId);
		realmSet$profileId(profileId);
		realmSet$status(status);
		realmSet$visibility(visibility);
		
		// The key depends on four values, so two attendees with the same parentType, eventId,
		// parentId and attendeeId get one key and count as equal, even if status or visibility
		// differ.
		realmSet$id(AttendeeHelper.buildCacheKey(parentType, eventId, parentId, attendeeId));
	}
	
	public static List<MiniAttendee> fromJsonApi(List<MiniAttendeeJsonApi> listMiniAttendeeJsonApi,
			String parentType, long parentId) {
		List<MiniAttendee> attendees = new ArrayList<>();
		// Null or empty input gives an empty list, never null.
		if (ListUtils.isNotEmpty(listMiniAttendeeJsonApi)) {
			for (MiniAttendeeJsonApi attendeeJsonApi : listMiniAttendeeJsonApi) {
				final MiniAttendee attendee = fromJsonApi(attendeeJsonApi, parentType, parentId);
				// Entries the single-item overload rejects are skipped, so the result can be
				// shorter than the input.
				if (attendee != null) attendees.add(attendee);
			}
		}
		return attendees;
	}
	
	public static MiniAttendee fromJsonApi(MiniAttendeeJsonApi attendeeJsonApi,
			String parentType, long parentId) {
		
		if (attendeeJsonApi == null) return null;
		
		final String id = attendeeJsonApi.getId();
		// A null or empty id yields null instead of an attendee.
		if (!TextUtilsFrame.isNotEmpty(id)) return null;
		
		final Profile profile = attendeeJsonApi.getProfile();
		
		MiniAttendee attendee = null;
		
		// With parentId 0 or below nothing is built and null is returned, even when the id is
		// valid.
		if (parentId > 0) {
			
			// The id must be numeric, since Long.parseLong throws NumberFormatException on text
			// such as "abc"; the payload must also carry a profile for getId below.
			final long attendeeId = Long.parseLong(id);
			final long profileId = profile.getId();
			
			attendee = new MiniAttendee(parentType, attendeeJsonApi.getEventId(), parentId,
					attendeeId, profileId, attendeeJsonApi.getStatus(),
					attendeeJsonApi.getVisibility());
			
			// The in-memory holder keeps the full profile next to the persisted profileId.
			attendee.setProfileHolder(new ProfileHolder(profile));
		}
		return attendee;
	}
	
	public long getAttendeeId() {
		return realmGet$attendeeId();
	}
	
	public String getDatabaseId() {
		return realmGet$id();
	}
	
	@Override
	public long getEventId() {
		return realmGet$eventId();
	}
	
	@Override
	public long getId() {
		// Returns the numeric attendeeId for AttendeeItem, not the string primary key from
		// getDatabaseId.
		return getAttendeeId();
	}
	
	@Override
	public int getListItemType() {
		return listItemType;
	}
	
	public long getParentId() {
		return realmGet$parentId();
	}
	
	public String getParentType() {
		return realmGet$parentType();
	}
	
	@NonNull
	@Override
	public Profile getProfile() {
		// Opens a default Realm for this lookup and closes it when the try block ends, so each
		// call pays for one open and close.
		try (Realm realm = Realm.getDefaultInstance()) {
			return getProfile(realm);
		}
	}
	
	public Profile getProfile(Realm realm) {
		final Profile detachedProfile = ProfileHelper.detachProfile(realm, getProfileId());
		// Never returns null: a missing profile is replaced by Profile.getUnknownProfile for the
		// same id.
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
	
	public String getVisibility() {
		return realmGet$visibility();
	}
	
	@Override
	public boolean equals(Object obj) {
		return obj instanceof MiniAttendee
				&& ((MiniAttendee) obj).getDatabaseId().equals(this.getDatabaseId());
	}
	
	@Override
	public int hashCode() {
		return Objects.hash(this.getDatabaseId());
	}
	
	@Override
	public boolean isActive() {
		// Only the exact string "active" counts; a null status gives false.
		return "active".equals(realmGet$status());
	}
	
	@Override
	public boolean isFriend() {
		return getProfile().isFriend();
	}
	
	@Override
	public boolean isPending() {
		return getProfile().isPending();
	}
	
	@Override
	public boolean isSelected() {
		return isSelected;
	}
	
	@Override
	public boolean isSelectionActive() {
		return isSelectionActive;
	}
	
	@Override
	public boolean isSourceMyself() {
		return getProfile().isSourceMyself();
	}
	
	public void setAttendeeId(long attendeeId) {
		realmSet$attendeeId(attendeeId);
	}
	
	public void setEventId(long eventId) {
		realmSet$eventId(eventId);
	}
	
	@Override
	public void setListItemType(int listItemType) {
		this.listItemType = listItemType;
	}
	
	public void setParentId(long parentId) {
		realmSet$parentId(parentId);
	}
	
	public void setParentType(String parentType) {
		realmSet$parentType(parentType);
	}
	
	@Override
	public void setProfile(Profile profile) {
		// Stores just the profile's id, not the object, so getProfile later reloads it from Realm.
		realmSet$profileId(profile.getId());
	}
	
	public void setProfileHolder(ProfileHolder profileHolder) {
		this.profileHolder = profileHolder;
	}
	
	public void setProfileId(long profileId) {
		realmSet$profileId(profileId);
	}
	
	@Override
	public void setSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}
	
	@Override
	public void setSelectionActive(boolean isSelectionActive) {
		this.isSelectionActive = isSelectionActive;
	}
	
	public void setVisibility(String aAttendeeVisibility) {
		realmSet$visibility(aAttendeeVisibility);
	}
	
	@Override
	public long realmGet$attendeeId() {
		return this.attendeeId;
	}
	
	@Override
	public void realmSet$attendeeId(long value) {
		this.attendeeId = value;
	}
	
	@Override
	public long realmGet$eventId() {
		return this.eventId;
	}
	
	@Override
	public void realmSet$eventId(long value) {
		this.eventId = value;
	}
	
	@Override
	public String realmGet$id() {
		return this.id;
	}
	
	@Override
	public void realmSet$id(String value) {
		this.id = value;
	}
	
	@Override
	public long realmGet$parentId() {
		return this.parentId;
	}
	
	@Override
	public void realmSet$parentId(long value) {
		this.parentId = value;
	}
	
	@Override
	public String realmGet$parentType() {
		return this.parentType;
	}
	
	@Override
	public void realmSet$parentType(String value) {
		this.parentType = value;
	}
	
	@Override
	public long realmGet$profileId() {
		return this.profileId;
	}
	
	@Override
	public void realmSet$profileId(long value) {
		this.profileId = value;
	}
	
	@Override
	public String realmGet$status() {
		return this.status;
	}
	
	@Override
	public void realmSet$status(String value) {
		this.status = value;
	}
	
	@Override
	public String realmGet$visibility() {
		return this.visibility;
	}
	
	@Override
	public void realmSet$visibility(String value) {
		this.visibility = value;
	}
}
