package com.zalviren.carbon.model.entity;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * One shake of a user, with its time in seconds. suggested is not sent by the server; it is set
 * when the shake happened close to the current user's own.
 */
public class Shaker {

    private ShakerUser user;

    @SerializedName("shake_time")
    private long shakeTime;

    private transient boolean suggested;

    public ShakerUser getUser() {
        return user;
    }

    public long getShakeTime() {
        return shakeTime;
    }

    public boolean isSuggested() {
        return suggested;
    }

    public void setSuggested(boolean suggested) {
        this.suggested = suggested;
    }

    /**
     * Equal when user and shake time are; the suggested flag is left out.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof Shaker) {
            Shaker other = (Shaker) obj;
            return shakeTime == other.shakeTime && Objects.equals(user, other.user);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return Objects.hash(user, shakeTime);
    }
}
