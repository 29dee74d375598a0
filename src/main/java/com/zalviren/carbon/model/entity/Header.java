/*
 * Section header for shaker results and global search lists that holds only a display name.
 * getComponentId always returns -1, and both getComponent overloads look up that id through
 * ComponentHelper. setComponentId ignores its argument. Equality and hashing use the name.
 */
package com.zalviren.carbon.model.entity;

import androidx.annotation.Nullable;

import com.zalviren.carbon.model.base.GlobalSearchItem;
import com.zalviren.carbon.model.base.ShakerResultItem;
import com.zalviren.carbon.provider.helper.ComponentHelper;

import io.realm.Realm;

import java.util.Objects;

public class Header implements ShakerResultItem, GlobalSearchItem {

    private final String name;

    @SuppressWarnings("unused")
    public Header(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Nullable
    @Override
    public Component getComponent() {
        return ComponentHelper.findComponent(getComponentId());
    }

    @Nullable
    @Override
    public Component getComponent(Realm realm) {
        return ComponentHelper.detachComponent(realm, getComponentId());
    }

    @Override
    public boolean equals(Object obj) {
        return (obj instanceof Header) && (((Header) obj).getName().equals(getName()));
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(getName());
    }

    @Override
    public long getComponentId() {
        return -1;
    }

    @Override
    public void setComponentId(long componentId) {
        // Do Nothing
    }

    /**
     * Fixed codes: every header reports 1 as its item type and -1 as its search item type.
     */
    @Override
    public int getItemType() {
        return 1;
    }

    @Override
    public int getSearchItemType() {
        return -1;
    }
}
