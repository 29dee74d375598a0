package com.zalviren.carbon.model.base;

import androidx.annotation.Nullable;

import com.zalviren.carbon.model.entity.Component;

import io.realm.Realm;

/**
 * A result of the event-wide search; the search item type picks its view.
 */
public interface GlobalSearchItem extends ComponentChild {
    @Nullable
    Component getComponent(Realm realm);

    void setComponentId(long componentId);

    int getSearchItemType();
}
