/*
 * Item change event. It defaults to not removed unless it is built with the two-argument
 * constructor and true.
 */
package com.zalviren.carbon.model.event;

import com.zalviren.carbon.model.entity.Item;

public class UpdateListItemEvent extends BaseUpdateEvent<Item> {

    public UpdateListItemEvent(Item item) {
        super(item);
    }

    public UpdateListItemEvent(Item item, boolean isRemoved) {
        super(item, isRemoved);
    }
}
