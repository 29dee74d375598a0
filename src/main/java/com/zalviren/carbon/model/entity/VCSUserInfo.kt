/*
 * Realm record keyed by topicUID; each nullable field reads back a default when unset: empty
 * string, -1 for group, 0 for timestamp.
 */
package com.zalviren.carbon.model.entity

import io.realm.RealmModel
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass

@RealmClass
open class VCSUserInfo : RealmModel {

    @PrimaryKey
    var topicUID: String? = null
        get() = field ?: ""

    var guid: String? = null
        get() = field ?: ""

    var group: Long? = null
        get() = field ?: -1L

    var timestamp: Long? = null
        get() = field ?: 0L

}
