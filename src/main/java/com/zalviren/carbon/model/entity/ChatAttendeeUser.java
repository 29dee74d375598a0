/*
 * ChatAttendeeUser is a plain Firestore document model whose fields and accessors carry matching
 * `@PropertyName` keys. That way reads and writes both use the snake_case names. `fromUser` builds
 * one from a `User` and its `Profile`, rejecting non-positive ids. The attendee id list is created
 * lazily by its getter, so callers never see null there.
 */
package com.zalviren.carbon.model.entity;

import androidx.annotation.Nullable;

import com.google.firebase.firestore.PropertyName;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ChatAttendeeUser {
    private long id;
    @PropertyName("profile_id")
    private long profileId;
    @PropertyName("firebase_id")
    private String uid;
    @PropertyName("first_name")
    private String firstName;
    @PropertyName("last_name")
    private String lastName;
    @PropertyName("picture_url")
    private String pictureUrl;
    private String title;
    private String company;
    @PropertyName("attendee_ids")
    private List<Long> attendeeIds;

    /**
     * Returns null when `user` is null or when `attendeeID`, the user id or the profile id is 0 or
     * negative; for example, `attendeeID` 0 with a valid user gives null. The profile is
     * dereferenced without a null check, so `user.getProfile()` must return an object.
     */
    @Nullable
    public static ChatAttendeeUser fromUser(long attendeeID, @Nullable User user) {
        // Check invalid user data
        if (user == null) {
            return null;
        }

        long userID = user.getId();
        if ((attendeeID <= 0) || (userID <= 0)) {
            return null;
        }
        // Check invalid profile data
        Profile profile = user.getProfile();
        if (profile.getId() <= 0) {
            return null;
        }

        ChatAttendeeUser chatAttendeeUser = new ChatAttendeeUser();
        chatAttendeeUser.setId(userID);
        chatAttendeeUser.setProfileId(profile.getId());
        chatAttendeeUser.setUid(user.getUid());
        chatAttendeeUser.setFirstName(profile.getFirstName());
        chatAttendeeUser.setLastName(profile.getLastName());
        chatAttendeeUser.setPictureUrl(profile.getPictureUrl());
        chatAttendeeUser.setTitle(profile.getTitle());
        chatAttendeeUser.setCompany(profile.getCompany());
        // `Collections.singletonList` is immutable, so adding to the list returned by
        // `getAttendeeIds` on this object throws `UnsupportedOperationException`.
        chatAttendeeUser.setAttendeeIds(Collections.singletonList(attendeeID));

        return chatAttendeeUser;
    }

    /**
     * When no list was set, an empty `ArrayList` is created and stored, so later calls return the
     * same mutable list.
     */
    @PropertyName("attendee_ids")
    public List<Long> getAttendeeIds() {
        if (attendeeIds == null) {
            attendeeIds = new ArrayList<>();
        }
        return attendeeIds;
    }

    public String getCompany() {
        return company;
    }

    @PropertyName("first_name")
    public String getFirstName() {
        return firstName;
    }

    public long getId() {
        return id;
    }

    @PropertyName("last_name")
    public String getLastName() {
        return lastName;
    }

    @PropertyName("picture_url")
    public String getPictureUrl() {
        return pictureUrl;
    }

    @PropertyName("profile_id")
    public long getProfileId() {
        return profileId;
    }

    public String getTitle() {
        return title;
    }

    @PropertyName("firebase_id")
    public String getUid() {
        return uid;
    }

    @PropertyName("attendee_ids")
    public void setAttendeeIds(List<Long> attendeeIds) {
        this.attendeeIds = attendeeIds;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    @PropertyName("first_name")
    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setId(long id) {
        this.id = id;
    }

    @PropertyName("last_name")
    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    @PropertyName("picture_url")
    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    @PropertyName("profile_id")
    public void setProfileId(long profileId) {
        this.profileId = profileId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @PropertyName("firebase_id")
    public void setUid(String uid) {
        this.uid = uid;
    }
}
