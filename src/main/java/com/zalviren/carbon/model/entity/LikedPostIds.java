/*
 * Realm record of liked post ids for one owner, keyed by the string that WallHelper.idToString
 * builds from a numeric id. Adding and removing go through synchronized methods that reach the
 * list only via getInteractedPostIds. That getter lazily creates the list, so a record whose list
 * is null still works.
 */
package com.zalviren.carbon.model.entity;

import com.zalviren.carbon.provider.helper.WallHelper;
import com.drarerex.frame.provider.utils.ListUtils;

import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

import java.util.List;

/**
 * The ids of the posts the user liked, kept under the id string WallHelper builds; same layout as
 * CommentedPostIds.
 */
@RealmClass
public class LikedPostIds implements RealmModel {

    @PrimaryKey
    private String id;

    /**
     * Created by both constructors and again by the getter if it is null.
     */
    private RealmList<Long> interactedPostIds;

    public LikedPostIds() {
        interactedPostIds = new RealmList<>();
    }

    public LikedPostIds(long id) {
        interactedPostIds = new RealmList<>();
        this.id = WallHelper.idToString(id);
    }

    /**
     * The contains check before adding keeps a single id from being stored twice; it scans the
     * list linearly.
     */
    public synchronized void addLikedPostId(long postId) {
        List<Long> postIds = getInteractedPostIds();
        if (!postIds.contains(postId)) {
            postIds.add(postId);
        }
    }

    /**
     * Removes the first matching value; an id that is not in the list leaves it unchanged.
     */
    public synchronized void removeLikedPostId(long postId) {
        getInteractedPostIds().remove(Long.valueOf(postId));
    }

    /**
     * Null or empty input is ignored. Otherwise all ids are appended first and the whole list is
     * then passed to ListUtils.removeDuplicates, so ids repeated in the input and ids already
     * stored are handled in one pass.
     */
    public synchronized void addInteractedPostIdList(List<Long> postIds) {
        if (ListUtils.isNotEmpty(postIds)) {
            List<Long> interactedPostIds = getInteractedPostIds();
            interactedPostIds.addAll(postIds);
            ListUtils.removeDuplicates(interactedPostIds);
        }
    }

    /**
     * Lazily creates the list, so callers never receive null.
     */
    public List<Long> getInteractedPostIds() {
        if (interactedPostIds == null) {
            interactedPostIds = new RealmList<>();
        }
        return interactedPostIds;
    }
}
