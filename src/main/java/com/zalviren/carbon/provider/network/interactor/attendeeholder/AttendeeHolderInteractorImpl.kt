/*
 * Stores and removes attendee holders in Realm, each keyed by a string id built from the holder
 * type, the component id and, when positive, the relation id. Reads and deletes find a holder
 * through queryHolderById with that id. Adds reuse a found holder or create a new one, apply the
 * attendee list, and pass the holder to RealmInteractorImpl for writing. The Completable methods
 * only wrap this work in RealmInteractorImpl callbacks, which run it when the helpers call
 * onValue. Every method is @Synchronized on the instance, so those callback bodies also serialize
 * with direct calls.
 */
package com.zalviren.carbon.provider.network.interactor.attendeeholder

import androidx.compose.runtime.internal.StabilityInferred
import com.zalviren.carbon.model.entity.Attendee
import com.zalviren.carbon.model.entity.AttendeeHolder
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl
import com.drarerex.frame.provider.utils.TextUtilsFrame
import com.drarerex.frame.provider.widget.OnAsyncSetter
import io.reactivex.rxjava3.core.Completable
import io.realm.Realm

@StabilityInferred(parameters = 1)
class AttendeeHolderInteractorImpl : AttendeeHolderInteractor {
    /**
     * Looks up the holder by its built id and passes the match, possibly null, to
     * RealmInteractorImpl.copyObjectFromRealm, returning whatever that helper gives.
     */
    @Synchronized
    override fun findAttendeeHolder(
        realm: Realm,
        attendeeHolderType: Int,
        componentId: Long,
        componentRelationId: Long
    ): AttendeeHolder? {
        return RealmInteractorImpl.copyObjectFromRealm(
            realm,
            queryHolderById(realm, attendeeHolderType, componentId, componentRelationId)
        )
    }

    @Synchronized
    override fun deleteHoldersByComponent(realm: Realm, componentId: Long) {
        // Matches on componentId alone, so holders of every type and relation under that component
        // are removed together through the cascade delete helper.
        val holders = realm.where(AttendeeHolder::class.java)
            .equalTo("componentId", componentId)
            .findAll()
        if (holders != null) {
            RealmInteractorImpl.deleteListCascade(realm, holders)
        }
    }

    @Synchronized
    override fun addAttendeesWithRelation(
        attendeeHolderType: Int,
        componentId: Long,
        componentRelationId: Long,
        inputAttendeeList: List<Attendee>,
        isAppended: Boolean
    ): Completable {
        // The lock here covers only building the Completable; addAttendeesToHolder takes it again
        // when the callback actually runs.
        return RealmInteractorImpl.executeRealmAsync(
            object : OnAsyncSetter<Realm> {
                override fun onValue(realm: Realm) {
                    addAttendeesToHolder(
                        realm,
                        attendeeHolderType,
                        componentId,
                        componentRelationId,
                        inputAttendeeList,
                        isAppended
                    )
                }
            })
    }

    @Synchronized
    override fun deleteAttendeeHolder(
        attendeeHolderType: Int,
        componentId: Long,
        componentRelationId: Long
    ): Completable {
        // Uses the transaction variant of the helper, unlike addAttendeesWithRelation, and deletes
        // through deleteHolder on the Realm it is handed.
        return RealmInteractorImpl.executeRealmTransactionCompletable(
            object : OnAsyncSetter<Realm> {
                override fun onValue(realmExecutor: Realm) {
                    deleteHolder(realmExecutor, attendeeHolderType, componentId, componentRelationId)
                }
            })
    }

    @Synchronized
    fun queryHolderById(
        realm: Realm,
        holderType: Int,
        componentId: Long,
        componentRelationId: Long
    ): AttendeeHolder? {
        // Lookup depends on the exact id format from buildHolderId, so changing that format would
        // stop matching holders already stored under the old format.
        val holderId = buildHolderId(holderType, componentId, componentRelationId)
        return realm.where(AttendeeHolder::class.java)
            .equalTo("id", holderId)
            .findFirst()
    }

    @Synchronized
    private fun createAttendeeHolder(
        attendeeHolderType: Int,
        componentId: Long,
        componentRelationId: Long
    ): AttendeeHolder {
        val holder = AttendeeHolder()
        // The !! throws a NullPointerException if joinStrings returns null for the id.
        holder.setId(buildHolderId(attendeeHolderType, componentId, componentRelationId)!!)
        holder.attendeeHolderType = attendeeHolderType
        holder.setComponentId(componentId)
        // Stores the relation id, or falls back to the component id when no positive relation id
        // was given.
        holder.setRelationId(resolveRelationId(componentId, componentRelationId))
        return holder
    }

    @Synchronized
    private fun buildHolderId(
        attendeeHolderType: Int,
        componentId: Long,
        componentRelationId: Long
    ): String? {
        // Example: type 2, component 15 and relation 7 give the parts 2, 15 and 7 joined with "_";
        // relation 0 or -1 fails the check below and leaves only 2 and 15.
        var holderId = TextUtilsFrame.joinStrings(
            "_",
            attendeeHolderType.toString(),
            componentId.toString()
        )
        if (componentRelationId > 0L) {
            holderId = TextUtilsFrame.joinStrings(
                "_",
                holderId,
                componentRelationId.toString()
            )
        }
        return holderId
    }

    @Synchronized
    private fun resolveRelationId(
        componentId: Long,
        componentRelationId: Long
    ): Long {
        // Example: component 15 with relation 7 gives 7; with relation -1 or 0 it gives 15.
        return if (componentRelationId > 0L) {
            componentRelationId
        } else {
            componentId
        }
    }

    @Synchronized
    fun addAttendeesToHolder(
        realm: Realm,
        attendeeHolderType: Int,
        componentId: Long,
        componentRelationId: Long,
        inputAttendeeList: List<Attendee>,
        isAppended: Boolean
    ) {
        // Reuses the stored holder when one has the same built id; otherwise a fresh holder with
        // that id is created in memory.
        var holder =
            findAttendeeHolder(realm, attendeeHolderType, componentId, componentRelationId)
        if (holder == null) {
            holder =
                createAttendeeHolder(attendeeHolderType, componentId, componentRelationId)
        }
        holder.addAttendeeList(inputAttendeeList, isAppended)
        // The write goes through copyModelAsyncTransaction with the holder alone; the realm
        // argument is used only for the lookup above.
        RealmInteractorImpl.copyModelAsyncTransaction(holder)
    }

    @Synchronized
    fun deleteHolder(
        realmExecutor: Realm,
        attendeeHolderType: Int,
        componentId: Long,
        componentRelationId: Long
    ) {
        val holder =
            findAttendeeHolder(
                realmExecutor,
                attendeeHolderType,
                componentId,
                componentRelationId
            )
        // A missing holder is skipped without raising an error.
        if (holder != null) {
            RealmInteractorImpl.deleteModelCascade(realmExecutor, holder)
        }
    }
}
