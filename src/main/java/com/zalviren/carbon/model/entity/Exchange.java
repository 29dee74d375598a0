/*
 * Realm record of the current user's bookmark and note on one connection. It is keyed by its own
 * id and points at the other party through targetId. Every field has a plain getter and setter,
 * and hasNote is stored apart from note and changes only through setHasNote.
 */
package com.zalviren.carbon.model.entity;

import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

/**
 * The current user's own data on a connection: bookmark and note.
 */
@RealmClass
public class Exchange implements RealmModel {

    @PrimaryKey
    private long id;
    /**
     * The other party of the connection; this is separate from id, which is this record's primary
     * key.
     */
    private long targetId;
    private boolean bookmark;
    private String note;
    /**
     * Kept as its own flag rather than derived from note, so setting or clearing note leaves it as
     * it was.
     */
    private boolean hasNote;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getTargetId() {
        return targetId;
    }

    public void setTargetId(long targetId) {
        this.targetId = targetId;
    }

    public boolean isBookmark() {
        return bookmark;
    }

    public void setBookmark(boolean bookmark) {
        this.bookmark = bookmark;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public boolean isHasNote() {
        return hasNote;
    }

    public void setHasNote(boolean hasNote) {
        this.hasNote = hasNote;
    }
}
