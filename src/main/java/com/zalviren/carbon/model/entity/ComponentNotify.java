package com.zalviren.carbon.model.entity;

import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

/**
 * The model class the "notify_user" component updates are subscribed under; it keeps only the
 * component id.
 */
@RealmClass
public class ComponentNotify implements RealmModel {

    @PrimaryKey
    private long id;
}
