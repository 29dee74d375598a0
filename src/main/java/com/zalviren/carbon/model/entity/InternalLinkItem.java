package com.zalviren.carbon.model.entity;

/**
 * A link that may point inside the event (a target type and id) or fall back to its URL.
 */
public interface InternalLinkItem extends OpenUrlItem {
    String getTargetType();

    long getTargetId();
}
