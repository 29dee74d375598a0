/*
 * Contract for attendee-like list rows, combining connection, list and selection callbacks. The
 * defaults cover implementers without event data: event id -1, null groups, active and not banned.
 * Id, profile and selection state must be supplied by the implementer.
 */
package com.zalviren.carbon.model.entity;

import androidx.annotation.Nullable;

import com.zalviren.carbon.model.base.ListItem;
import com.drarerex.frame.model.SelectionItemCallback;

import java.util.List;

public interface AttendeeItem extends ConnectionInteractionModel, ListItem, SelectionItemCallback {
    default long getEventId() {
        return -1L;
    }

    @Nullable
    default List<Group> getGroups() {
        return null;
    }

    long getId();

    default boolean isActive() {
        return true;
    }

    default boolean isBanned() {
        return false;
}

    @Override
    boolean isSelected();

    @Override
    boolean isSelectionActive();

    void setProfile(Profile profile);

    @Override
    void setSelected(boolean selected);

    void setSelectionActive(boolean selectionActive);

    String toString();
}
