/*
 * Adds three optional parent links to BaseStreamItem. Each default returns null, so an implementer
 * overrides only the parent it has, and callers must handle null.
 */
package com.zalviren.carbon.model.base;

import androidx.annotation.Nullable;

import com.zalviren.carbon.model.entity.Item;
import com.zalviren.carbon.model.entity.LiveStream;
import com.zalviren.carbon.model.entity.Session;

public interface StreamItem extends BaseStreamItem {
    @Nullable
    default Item getParentItem() {
        return null;
    }

    @Nullable
    default Session getParentSession() {
        return null;
    }

    @Nullable
    default LiveStream getParentLiveStream() {
        return null;
    }
}
