/*
 * Declares the operations on attendee holders, which group attendees under a holder type, a
 * component id and an optional relation id. The finder and the bulk delete work directly on a
 * Realm the caller supplies. Adding attendees and deleting a single holder return Completables
 * instead. The two default methods pass -1L as the relation id, a non-positive value that
 * AttendeeHolderInteractorImpl treats as having no relation.
 */
package com.zalviren.carbon.provider.network.interactor.attendeeholder

import com.zalviren.carbon.model.entity.Attendee
import com.zalviren.carbon.model.entity.AttendeeHolder
import io.reactivex.rxjava3.core.Completable
import io.realm.Realm

interface AttendeeHolderInteractor {
    fun findAttendeeHolder(
        realm: Realm,
        attendeeHolderType: Int,
        componentId: Long,
        componentRelationId: Long
    ): AttendeeHolder?

    fun deleteHoldersByComponent(realm: Realm, componentId: Long)

    fun addAttendeesWithRelation(
        attendeeHolderType: Int,
        componentId: Long,
        componentRelationId: Long,
        inputAttendeeList: List<Attendee>,
        isAppended: Boolean
    ): Completable

    fun deleteAttendeeHolder(
        attendeeHolderType: Int,
        componentId: Long,
        componentRelationId: Long
    ): Completable

    fun addAttendees(
        attendeeHolderType: Int,
        componentId: Long,
        inputAttendeeList: List<Attendee>,
        isAppended: Boolean
    ): Completable {
        return addAttendeesWithRelation(
            attendeeHolderType,
            componentId,
            -1L,
            inputAttendeeList,
            isAppended
        )
    }

    fun deleteComponentHolder(
        attendeeHolderType: Int,
        componentId: Long
    ): Completable {
        return deleteAttendeeHolder(
            attendeeHolderType,
            componentId,
            -1L
        )
    }
}
