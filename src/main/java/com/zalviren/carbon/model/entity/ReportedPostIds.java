/*
 * Stores, under one string key derived from a post id, a Realm list of post ids that have been
 * reported. The add methods are synchronized on the instance and keep the list free of duplicates.
 * The list is created lazily so it is never returned as null.
 */
package com.zalviren.carbon.model.entity;

import com.zalviren.carbon.provider.helper.WallHelper;
import com.drarerex.frame.provider.utils.ListUtils;

import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

import java.util.List;

import lombok.Setter;

@RealmClass
@Setter
public class ReportedPostIds implements RealmModel {

    @PrimaryKey
    private String id;

    private RealmList<Long> reportedPostIds;

    public ReportedPostIds() {
        reportedPostIds = new RealmList<>();
    }

    /**
     * The primary key is WallHelper.idToString(postId), not the number itself.
     */
    public ReportedPostIds(long postId) {
        reportedPostIds = new RealmList<>();
        setId(WallHelper.idToString(postId));
    }

    public String getId() {
        return id;
    }

    /**
     * Appends everything, then removes repeats with ListUtils.removeDuplicates.
     */
    public synchronized void addInteractedPostIdList(List<Long> list) {
        if (ListUtils.isNotEmpty(list)) {
            List<Long> reportedIds = getReportedPostIds();
            reportedIds.addAll(list);
            ListUtils.removeDuplicates(reportedIds);
        }
    }

    /**
     * The contains check keeps entries unique: adding 7 twice leaves one 7.
     */
    public synchronized void addReportedId(long id) {
        List<Long> reportedIds = getReportedPostIds();
        if (!reportedIds.contains(id))
            reportedIds.add(id);
    }

    public List<Long> getReportedPostIds() {
        if (reportedPostIds == null) {
            reportedPostIds = new RealmList<>();
        }
        return reportedPostIds;
    }

    /**
     * The list is replaced in place; a null or empty argument clears it.
     */
    public void setReportedPostIds(List<Long> reportedPostIds) {
        if (this.reportedPostIds == null) {
            this.reportedPostIds = new RealmList<>();
        }
        this.reportedPostIds.clear();
        if (ListUtils.isNotEmpty(reportedPostIds)) {
            this.reportedPostIds.addAll(reportedPostIds);
        }
    }
}
