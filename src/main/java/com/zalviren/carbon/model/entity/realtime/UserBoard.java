package com.zalviren.carbon.model.entity.realtime;

import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

/**
 * The last realtime update time seen for one user board, keyed by the board's full database path,
 * so a later subscription can resume from it.
 */
@RealmClass
public class UserBoard implements RealmModel {

    @PrimaryKey
    private String id;

    private long timestamp;

    public UserBoard() {
    }

    public UserBoard(String id, long timestamp) {
        this.id = id;
        this.timestamp = timestamp;
    }


    public long getTimestamp() {
        return timestamp;
    }
}
