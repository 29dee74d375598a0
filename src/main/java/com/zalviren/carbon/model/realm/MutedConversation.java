package com.zalviren.carbon.model.realm;

import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

/**
 * A conversation the user muted; the row's existence is the flag.
 */
@RealmClass
public class MutedConversation implements RealmModel {

    @PrimaryKey
    private String id;
}
