/*
 * Realm-persisted holder linking a list of Attendee records to a component id and a relation id,
 * keyed by a string id. Each method that changes or reads the list is synchronized on the instance
 * and creates the list if it is still null. Bulk adds append and then run duplicate removal over
 * the whole list, while single adds check membership first.
 */
package com.zalviren.carbon.model.entity

import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl
import com.drarerex.frame.provider.utils.ListUtils
import io.realm.RealmList
import io.realm.RealmModel
import io.realm.annotations.Index
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass

@RealmClass
open class AttendeeHolder : RealmModel {

    @PrimaryKey
    private var id: String? = null

    @Index
    private var componentId: Long = 0

    @Index
    var attendeeHolderType = 0

    @RealmInteractorImpl.SkipDelete
    private var attendeeList: RealmList<Attendee>? = null

    @Index
    private var relationId: Long = 0

    /**
     * Starts id, component and relation at -1 rather than null or 0 until the setters overwrite
     * them.
     */
    init {
        id = "-1"
        componentId = -1L
        relationId = -1L
    }

    fun getId() = id

    fun getComponentId() = componentId

    /**
     * Creates and stores an empty RealmList on first access, so this getter never returns null.
     */
    @Synchronized
    fun getAttendeeList(): RealmList<Attendee> {
        var attendeeList = attendeeList
        if (attendeeList == null) {
            attendeeList = RealmList<Attendee>()
            this.attendeeList = attendeeList
        }
        return attendeeList
    }

    fun getRelationId() = relationId

    fun setId(id: String) {
        this.id = id
    }

    fun setComponentId(componentId: Long) {
        this.componentId = componentId
    }

    fun setRelationId(relationId: Long) {
        this.relationId = relationId
    }

    @JvmOverloads
    @Synchronized
    fun addAttendeeList(inputAttendeeList: List<Attendee>, willReplace: Boolean = false) {
        if (this.attendeeList == null) {
            this.attendeeList = RealmList<Attendee>()
        }

        // With willReplace true the stored entries are cleared before the input is appended, so
        // the result holds only the input.
        if (willReplace) {
            this.attendeeList?.clear()
        }

        if (ListUtils.isNotEmpty(inputAttendeeList)) {
            this.attendeeList?.addAll(inputAttendeeList)
        }

        // Runs even for empty input, so it is applied to entries already stored, not just new
        // ones.
        ListUtils.removeDuplicates(this.attendeeList)
    }

    @Synchronized
    fun addAttendee(inputAttendee: Attendee?) {
        inputAttendee?.let {
            if (!getAttendeeList().contains(it)) {
                getAttendeeList().add(it)
            }
        }
    }

    @Synchronized
    fun removeAttendee(inputAttendee: Attendee?) {
        inputAttendee?.let {
            getAttendeeList().remove(it)
        }
    }
}
