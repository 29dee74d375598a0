/*
 * Realm record of the attendee-list ordering picked for one list. The primary key id identifies
 * the list and orderType holds the chosen order as an int. Both setters store their value
 * unchecked.
 */
package com.zalviren.carbon.model.entity;

import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

/**
 * The attendee-list order the user picked for one list.
 */
@RealmClass
public class AttendeeOrder implements RealmModel {

    /**
     * As the primary key, id allows one stored row per list.
     */
    @PrimaryKey
    private long id;

    private int orderType;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }
}
