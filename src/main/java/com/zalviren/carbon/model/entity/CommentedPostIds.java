/*
 * CommentedPostIds is a Realm-persisted record keyed by a string form of a user id, holding a list
 * of post ids. The add and remove methods are synchronized on the instance and avoid storing an id
 * twice. `getInteractedPostIds` and `setInteractedPostIds` both create the list when it is
 * missing, so callers can always work on a non-null list.
 */
package com.zalviren.carbon.model.entity;

import com.zalviren.carbon.provider.helper.WallHelper;
import com.drarerex.frame.provider.utils.ListUtils;

import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;
import io.realm.com_zalviren_carbon_model_entity_CommentedPostIdsRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.util.List;

/**
 * Stores the ids of posts that have been interacted with.
 */
@RealmClass
public class CommentedPostIds implements RealmModel, com_zalviren_carbon_model_entity_CommentedPostIdsRealmProxyInterface {
    @PrimaryKey
    private String id;
    /**
     * `RealmList` of `Long` values; when the object is managed, the list writes go through Realm.
     */
    private RealmList<Long> interactedPostIds;

    /**
     * Both constructors install a fresh list, so new objects never hold a null list.
     */
    public CommentedPostIds() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$interactedPostIds(new RealmList<>());
    }

    public CommentedPostIds(long userId) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$interactedPostIds(new RealmList<>());
        // The primary key is the user id converted by `WallHelper.idToString`, giving one record
        // per user.
        setId(WallHelper.idToString(userId));
    }

    /**
     * Appends only when the id is absent; `contains` is a linear scan of the list.
     */
    public synchronized void addCommentedPostId(long postId) {
        List<Long> interactedPostIds = getInteractedPostIds();
        if (!interactedPostIds.contains(postId)) {
            interactedPostIds.add(postId);
        }
    }

    /**
     * A null or empty input changes nothing. Otherwise all ids are appended and
     * `ListUtils.removeDuplicates` is applied, so adding [2, 3] to [1, 2] leaves each id stored
     * only once.
     */
    public synchronized void addInteractedPostIdList(List<Long> postIds) {
        if (ListUtils.isNotEmpty(postIds)) {
            List<Long> interactedPostIds = getInteractedPostIds();
            interactedPostIds.addAll(postIds);
            ListUtils.removeDuplicates(interactedPostIds);
        }
    }

    public String getId() {
        return realmGet$id();
    }

    /**
     * Lazily installs an empty `RealmList` when the field is null, then returns the stored list
     * itself rather than a copy.
     */
    public List<Long> getInteractedPostIds() {
        if (realmGet$interactedPostIds() == null) {
            realmSet$interactedPostIds(new RealmList<>());
        }
        return realmGet$interactedPostIds();
    }

    @Override
    public String realmGet$id() {
        return this.id;
    }

    @Override
    public RealmList realmGet$interactedPostIds() {
        return this.interactedPostIds;
    }

    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }

    @Override
    public void realmSet$interactedPostIds(RealmList interactedPostIds) {
        this.interactedPostIds = interactedPostIds;
    }

    /**
     * There is no `remove(long)` overload and a long cannot narrow to an int index, so `postId` is
     * boxed and `remove(Object)` deletes the first matching value; an absent id leaves the list
     * unchanged.
     */
    public synchronized void removeCommentedPostId(long postId) {
        getInteractedPostIds().remove(postId);
    }

    public void setId(String id) {
        realmSet$id(id);
    }

    /**
     * Replaces the contents in place by clearing the existing list and copying in the new ids,
     * instead of swapping the list instance. A null or empty argument leaves the list empty.
     * Unlike the add and remove methods, this one is not synchronized.
     */
    public void setInteractedPostIds(List<Long> postIds) {
        if (realmGet$interactedPostIds() == null) {
            realmSet$interactedPostIds(new RealmList<>());
        }

        realmGet$interactedPostIds().clear();
        if (ListUtils.isNotEmpty(postIds)) {
            realmGet$interactedPostIds().addAll(postIds);
        }
    }
}
