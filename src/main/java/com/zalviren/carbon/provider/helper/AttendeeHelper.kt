/*
 * Reads, saves, orders and groups event attendees kept in Realm, falling back to lighter
 * MiniAttendee records where no full Attendee exists. Most lookups come in pairs: a get* method
 * opens the default Realm with use, which closes it afterwards, and delegates to a find* method
 * that takes the caller's Realm and passes its result through
 * RealmInteractorImpl.copyObjectFromRealm or copyListFromRealm. The query* methods return Realm
 * results without that step. groupAttendeesByLetter builds a sectioned list in which header rows
 * carry id -1 and listItemType 1 and member rows carry listItemType 2. Ordering comes from
 * getSortKey, sortAttendeesByName and sortItems.
 */
package com.zalviren.carbon.provider.helper

import com.zalviren.carbon.R
import com.zalviren.carbon.model.entity.Attendee
import com.zalviren.carbon.model.entity.AttendeeItem
import com.zalviren.carbon.model.entity.AttendeeOrder
import com.zalviren.carbon.model.entity.Component
import com.zalviren.carbon.model.entity.MiniAttendee
import com.zalviren.carbon.model.entity.Profile
import com.zalviren.carbon.model.event.UpdateAttendeeEvent
import com.zalviren.carbon.model.event.UpdateMiniAttendeeEvent
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl
import com.zalviren.carbon.provider.manager.session.SessionManager
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor
import com.zalviren.carbon.view.home.HomeActivity
import com.drarerex.frame.provider.event.EventBusManager
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.provider.utils.ListUtils
import com.drarerex.frame.provider.utils.TextUtilsFrame
import io.reactivex.rxjava3.core.Single
import io.realm.Realm
import io.realm.RealmResults
import java.lang.reflect.InvocationTargetException
import java.text.Collator
import java.util.Locale

object AttendeeHelper {

    private val TAG = AttendeeHelper::class.java.simpleName

    @JvmStatic
    @Synchronized
    fun findCurrentAttendee(realm: Realm, eventId: Long): Attendee? {
        // The profile comes from the session, so the result is null when that profile has no
        // Attendee row for this event.
        val profileId = SessionManager.getCurrentProfile().id
        return findAttendeeByEventAndProfile(realm, eventId, profileId)
    }

    @JvmStatic
    @Synchronized
    fun fetchAttendee(eventId: Long, attendeeId: Long): Single<Attendee> {
        // The interactor comes from HomeActivity's controller component; callers that already hold
        // one can call fetchAttendeeSingle directly.
        val eventInteractor = HomeActivity.getHomeControllerComponent().eventInteractor()
        return fetchAttendeeSingle(eventInteractor, eventId, attendeeId)
    }

    @JvmStatic
    @Synchronized
    fun fetchAttendeeSingle(eventInteractor: EventInteractor,
                            eventId: Long,
                            attendeeId: Long): Single<Attendee> {
        // fromCallable defers the local Realm read until subscription, so it runs on the
        // subscribing scheduler. The stored copy is tried first and the network only after that,
        // and only when eventId > 0. For example, attendeeId 5 with nothing cached and eventId 0
        // ends in the error below, and so does any attendeeId <= 0.
        return Single.fromCallable { attendeeId }
            .flatMap { id ->
                if (id > 0) {
                    val attendee = getAttendeeById(id)
                    if (attendee != null) {
                        return@flatMap Single.just<Attendee>(attendee)
                    }
                    if (eventId > 0) {
                        return@flatMap eventInteractor.fetchAttendeeProfile(
                                eventId, attendeeId)
                    }
                }
                Single.error<Attendee>(NullPointerException(
                        "couldn't fetch attendee with eventId: $eventId attendeeId: $id"))
            }
    }

    @JvmStatic
    @Synchronized
    fun findOrderType(orderId: Long): Int {
        // findCopyById returns null when no AttendeeOrder has this id, and the elvis then yields
        // 2. saveOrderType writes the value this reads back.
        Realm.getDefaultInstance().use { realm ->
            return RealmInteractorImpl.findCopyById(
                    realm, AttendeeOrder::class.java, orderId)?.orderType?: 2
        }
    }

    @Synchronized
    private fun getSortKey(attendee: Attendee, sortType: Int): String {
        val profile = attendee.getProfile()
        // Sort types map 1 to first name, 3 to title and 4 to company; 2 and every other value use
        // last name. A null field becomes "" so the collator never receives null.
        return when (sortType) {
            1 -> profile.firstName ?: ""
            3 -> profile.title ?: ""
            4 -> profile.company ?: ""
            else -> profile.lastName ?: ""
        }
    }

    @JvmStatic
    fun findProfile(attendeeId: Long): Profile {
        // Falls back from the full attendee to the mini attendee's profile and then to the unknown
        // profile, so the result is never null.
        return Realm.getDefaultInstance().use { realm ->
            val attendee = findAttendee(realm, attendeeId)
            if (attendee != null) {
                attendee.getProfile()
            } else {
                val miniAttendee = findMiniAttendeeByAttendeeId(realm, attendeeId)
                if (miniAttendee != null) {
                    miniAttendee.getProfile(realm)
                } else {
                    Profile.getUnknownProfile()
                }
            }
        }
    }

    @JvmStatic
    @Synchronized
    fun <Type : AttendeeItem> sortItems(inputAttendeeList: MutableList<Type>) {
        // Always descending by id: ids 3, 7, 5 become 7, 5, 3.
        sortItemsById(inputAttendeeList, false)
    }

    @JvmStatic
    @Synchronized
    fun sortAttendeesByName(inputAttendeeList: MutableList<Attendee>, sortType: Int) {
        // A fixed en-US collator makes the order independent of the device locale. Collator ranks
        // by language rules rather than raw character codes, so case differences do not split
        // names the way String.compareTo would.
        val collator = Collator.getInstance(Locale("en", "US"))
        inputAttendeeList.sortWith(Comparator<Attendee> { paramsA, paramsB ->
            val value1 = getSortKey(paramsA, sortType)
            val value2 = getSortKey(paramsB, sortType)
            collator.compare(value1, value2)
        })
    }

    @Synchronized
    private fun <Type : AttendeeItem> sortItemsById(list: MutableList<Type>, ascending: Boolean) {
        list.sortWith(Comparator<Type> { paramsA, paramsB ->
            if (ascending) paramsA.id.compareTo(paramsB.id) else paramsB.id
                .compareTo(paramsA.id)
        })
    }

    @JvmStatic
    fun createEventMiniAttendee(eventId: Long,
                                attendeeId: Long,
                                profileId: Long): MiniAttendee {
        // parentId is left at its default, so an event-level mini attendee uses the event id as
        // its parent id.
        return newMiniAttendee("event", eventId, attendeeId = attendeeId, profileId = profileId)
    }

    @JvmStatic
    fun buildCacheKey(parentType: String, eventId: Long, parentId: Long, profileId: Long): String {
        return TextUtilsFrame.joinStrings("_", parentType, eventId.toString(), parentId.toString(),
                profileId.toString())
    }

    @JvmStatic
    fun createPostMiniAttendee(eventId: Long, postId: Long, profileId: Long): MiniAttendee? {
        Realm.getDefaultInstance().use { realm ->
            val attendee = findAttendeeByEventAndProfile(realm, eventId, profileId)
            return if (attendee != null) {
                newMiniAttendee("post", eventId, postId, attendee.id, profileId)
            } else {
                null
            }
        }
    }

    @JvmStatic
    fun newMiniAttendee(parentType: String?,
                        eventId: Long,
                        parentId: Long = eventId,
                        attendeeId: Long,
                        profileId: Long,
                        status: String = "active",
                        visibility: String = "visible"): MiniAttendee {
        // Unless given, status is "active" and visibility is "visible".
        return MiniAttendee(parentType, eventId, parentId, attendeeId, profileId, status, visibility)
    }

    @JvmStatic
    @Synchronized
    fun saveOrderType(orderType: Int, orderId: Long) {
        // A new AttendeeOrder keyed by orderId holds the type; findOrderType reads it back by the
        // same id.
        val attendeeOrder = AttendeeOrder()
        attendeeOrder.id = orderId
        attendeeOrder.orderType = orderType
        RealmInteractorImpl.copyModelAsyncTransaction(attendeeOrder)
    }

    @JvmStatic
    fun saveAttendee(attendee: Attendee): Attendee {
        return Realm.getDefaultInstance().use { realm -> saveAttendeeInRealm(realm, attendee) }
    }

    @JvmStatic
    fun saveAttendeeInRealm(realm: Realm, attendee: Attendee): Attendee {
        // Only the attendee's profile is merged through UserHelper; the Attendee object itself is
        // not written here and is returned as passed in.
        val profile = attendee.getProfile()
        UserHelper.mergeProfileIntoRealm(realm, profile)
        return attendee
    }

    @JvmStatic
    fun saveAttendeeList(realm: Realm, inputList: List<Attendee>): List<Attendee> {
        // An empty input writes nothing and is returned unchanged.
        if (ListUtils.isNotEmpty(inputList)) {
            for (user in inputList) {
                saveAttendeeInRealm(realm, user)
            }
        }
        return inputList
    }

    @JvmStatic
    fun saveAttendees(inputList: List<Attendee>): List<Attendee> {
        return Realm.getDefaultInstance().use { realm -> saveAttendeeList(realm, inputList) }
    }


    @JvmStatic
    @Synchronized
    fun notifyProfileAttendeesUpdated(realm: Realm, eventBusManager: EventBusManager, userId: Long): Boolean {
        Logger.debug(TAG, "updateConnectionInteract() called with: realm = [$realm], eventBusManager = [$eventBusManager], userId = [$userId]")

        // Becomes true only when at least one Attendee row points at the profile; posting mini
        // attendee updates alone leaves it false.
        var result = false
        var attendee: Attendee?
        val attendeeIds = HashSet<Long>()
        // The profile is matched by userId, and only the first match is used.
        val profile = RealmInteractorImpl.copyObjectFromRealm(realm, realm
            .where(Profile::class.java).equalTo("userId", userId).findFirst())

        if (profile != null) {
            val profileId = profile.id

            val attendees = RealmInteractorImpl.copyListFromRealm(realm, realm
                .where(Attendee::class.java).equalTo("profile.id", profileId).findAll())

            if (ListUtils.isNotEmpty(attendees)) {
                for (r in attendees) {
                    attendee = r
                    if (attendee != null) {
                        attendeeIds.add(attendee.id)
                        eventBusManager.post(UpdateAttendeeEvent(attendee))
                    }
                }
                result = true
            }

            val miniAttendees = RealmInteractorImpl.copyListFromRealm(realm, realm
                .where(MiniAttendee::class.java).equalTo("profileId", profileId).findAll())

            for (miniAttendee in miniAttendees) {
                // Example: attendees 4 and 9 were posted; mini attendees with attendeeId 9 and 12
                // lead to only 12 being posted.
                if (!attendeeIds.contains(miniAttendee.attendeeId)) {
                    eventBusManager.post(UpdateMiniAttendeeEvent(miniAttendee))
                }
            }
        }
        return result
    }

    private fun addHeaderAttendee(profile: Profile, list: java.util.ArrayList<Attendee>) {
        try {
            // Works on a property copy so the caller's profile is left untouched; if the
            // reflective copy throws one of the exceptions caught below, the error is logged and
            // no header is added.
            val currentProfile = ListUtils.copyProperties(profile, Profile::class.java)
            if (currentProfile != null) {
                val r2Res = ResourceHelper.getString(R.string.R2)
                currentProfile.firstName = r2Res
                currentProfile.lastName = r2Res
                currentProfile.title = r2Res
                currentProfile.company = r2Res

                val attendee = Attendee()
                // id -1 with listItemType 1 marks a header row, the same marking the letter
                // headers use.
                attendee.id = -1
                attendee.listItemType = 1
                attendee.setProfile(currentProfile)

                // Index 0 puts this header above the current user's row, which
                // groupAttendeesByLetter has already placed first.
                list.add(0, attendee)
            }
        } catch (e: InvocationTargetException) {
            Logger.errorWithThrowable(TAG, "getAttendeeListWithHeader: ", e)
        } catch (e: IllegalAccessException) {
            Logger.errorWithThrowable(TAG, "getAttendeeListWithHeader: ", e)
        } catch (e: InstantiationException) {
            Logger.errorWithThrowable(TAG, "getAttendeeListWithHeader: ", e)
        }
    }


    @JvmStatic
    @Synchronized
    fun findAttendee(realm: Realm, attendeeId: Long): Attendee? {
        return RealmInteractorImpl
            .copyObjectFromRealm(realm, findAttendeeById(realm, attendeeId))
    }

    @JvmStatic
    @Synchronized
    fun getAttendeeById(attendeeId: Long?): Attendee? {
        // A null id returns null without opening a Realm.
        if (attendeeId == null) {
            return null
        }
        return Realm.getDefaultInstance().use { realm -> findAttendee(realm, attendeeId) }
    }

    @JvmStatic
    @Synchronized
    fun getEventComponent(eventId: Long): Component? {
        return Realm.getDefaultInstance().use { realm -> findEventComponent(realm, eventId) }
    }

    @JvmStatic
    @Synchronized
    fun findEventComponent(realm: Realm, eventId: Long): Component? {
        // Returns the first Component of this event whose typeId is 3.
        return RealmInteractorImpl.copyObjectFromRealm(realm, realm
            .where(Component::class.java)
            .equalTo("eventId", eventId)
            .equalTo("typeId", 3).findFirst())
    }

    @JvmStatic
    @Synchronized
    fun findAttendeeById(realm: Realm, attendeeId: Long?): Attendee? {
        // Unlike findAttendee, the result of findModelById is returned as is, without
        // copyObjectFromRealm.
        return if (attendeeId == null) null else RealmInteractorImpl.findModelById(
                realm, Attendee::class.java, attendeeId)
    }

    /**
     * RealmResults are tied to the given Realm and can be read only while it stays open.
     */
    @JvmStatic
    fun findAttendeesByProfile(realm: Realm, profileId: Long): RealmResults<Attendee> =
        realm.where(Attendee::class.java).equalTo("profile.id", profileId).findAll()

    @JvmStatic
    @Synchronized
    fun groupAttendeesByLetter(eventId: Long,
                               inputList: List<Attendee>,
                               sortType: Int,
                               groupItems: Boolean,
                               appendCurrentUserToTop: Boolean,
                               addHeader: Boolean): ArrayList<Attendee> {

        // Empty input returns an empty list, and neither the current-user lookup nor
        // groupListItems runs.
        val list = ArrayList<Attendee>()
        if (ListUtils.isNotEmpty(inputList)) {
            // LinkedHashMap keeps groups in the order their first member appears, so letters come
            // out alphabetically only if inputList is already sorted by the same sortType.
            val attendeesMap = LinkedHashMap<Char, ArrayList<Attendee>>()
            val currentProfile = SessionManager.getCurrentProfile()
            var isMoved = false
            for (attendee in inputList) {
                val profile = attendee.getProfile()
                // Rows for the current profile never enter a letter group. They go to the top only
                // when appendCurrentUserToTop is set and the row is not a header; otherwise they
                // are dropped.
                if (currentProfile == profile) {
                    if (appendCurrentUserToTop && attendee.listItemType != 1) {
                        list.add(0, attendee)
                        isMoved = true
                    }
                } else {
                    var item: String = getSortKey(attendee, sortType)
                    // An empty key falls into the " " bucket; for example, sortType 4 with a null
                    // company gives " ".
                    if (!TextUtilsFrame.isNotEmptyString(item)) {
                        item = " "
                    }
                    item = item.substring(0, 1)
                    // Lowercasing puts "Adams" and "allen" under the same key 'a', and the header
                    // then shows the lowercase letter.
                    val letter = item.lowercase(Locale.US).get(0)

                    var groupList: ArrayList<Attendee>? = attendeesMap[letter]
                    if (groupList == null) {
                        groupList = ArrayList<Attendee>()
                        // A header is created only with the group's first member, and only when
                        // that member is not itself a header row.
                        if (addHeader && attendee.listItemType != 1) {
                            val profile = Profile()
                            profile.id = -1
                            profile.firstName = letter.toString()
                            profile.lastName = letter.toString()
                            profile.title = letter.toString()
                            profile.company = letter.toString()

                            val header = Attendee()
                            header.id = -1
                            header.listItemType = 1
                            header.setProfile(profile)

                            groupList.add(header)
                        }
                        attendeesMap[letter] = groupList
                    }
                    // Header rows keep type 1; every other row is marked as a group member.
                    if (attendee.listItemType != 1) {
                        attendee.listItemType = 2
                    }
                    groupList!!.add(attendee)
                }
            }

            // entries without a usable initial go to the end
            val blankList = ArrayList<Attendee>()
            for ((key, value) in attendeesMap) {
                if (ListUtils.isNotEmpty(value)) {
                    // The blank-initial group is held back and appended after all letter groups.
                    if (key != ' ') {
                        list.addAll(value)
                    } else {
                        blankList.addAll(value)
                    }
                }
            }

            if (ListUtils.isNotEmpty(blankList)) {
                list.addAll(blankList)
            }

            if (ListUtils.isNotEmpty(list)) {
                // When the current user was not in the input, it is looked up through the event
                // component's eventId and inserted at the top if found.
                if (appendCurrentUserToTop && !isMoved) {
                    Realm.getDefaultInstance().use { realm ->
                        val eventComponent = ComponentHelper.detachComponent(realm, eventId)
                        if (eventComponent != null) {
                            val element = getAttendeeByEventAndProfile(
                                eventComponent.eventId, currentProfile.id)
                            if (element != null) {
                                list.add(0, element)
                                isMoved = true
                            }
                        }
                    }
                }

                // The "R2" header is added only when a current-user row actually sits at the top.
                if (addHeader && isMoved) {
                    addHeaderAttendee(currentProfile, list)
                }
            }

            if (groupItems) {
                ListItemHelper.groupListItems(list)
            }
        }
        return list
    }

    @JvmStatic
    @Synchronized
    fun getAttendeeByEventAndProfile(eventId: Long, profileId: Long): Attendee? {
        return Realm.getDefaultInstance().use { realm ->
            findAttendeeByEventAndProfile(realm, eventId, profileId)
        }
    }

    @JvmStatic
    @Synchronized
    fun findAttendeeByEventAndProfile(realm: Realm, eventId: Long, profileId: Long): Attendee? {
        return RealmInteractorImpl.copyObjectFromRealm(realm, realm
            .where(Attendee::class.java)
            .equalTo("eventId", eventId)
            .equalTo("profile.id", profileId).findFirst())
    }

    @JvmStatic
    @Synchronized
    fun getAttendeeItem(eventId: Long, profileId: Long): AttendeeItem? {
        // A full Attendee is preferred; a MiniAttendee for the same event and profile is the
        // fallback, and null means neither exists.
        var attendeeItem: AttendeeItem? = getAttendeeByEventAndProfile(eventId, profileId)
        if (attendeeItem == null) {
            attendeeItem = getMiniAttendeeByEventAndProfile(eventId, profileId)
        }
        return attendeeItem
    }

    @JvmStatic
    @Synchronized
    fun getMiniAttendeeByEventAndProfile(eventId: Long, profileId: Long): MiniAttendee? {
        return Realm.getDefaultInstance().use { realm ->
            findMiniAttendeeByEventAndProfile(realm, eventId, profileId)
        }
    }

    @JvmStatic
    @Synchronized
    fun findMiniAttendeeByEventAndProfile(realm: Realm, eventId: Long, profileId: Long): MiniAttendee? {
        // Only the first matching mini attendee is returned, even if several share this event and
        // profile.
        return RealmInteractorImpl.copyObjectFromRealm(realm, realm.where(MiniAttendee::class.java)
                .equalTo("eventId", eventId)
                .equalTo("profileId", profileId).findFirst())
    }

    @JvmStatic
    @Synchronized
    fun getMiniAttendeeByAttendeeId(attendeeId: Long): MiniAttendee? {
        return Realm.getDefaultInstance().use { realm -> findMiniAttendeeByAttendeeId(realm, attendeeId) }
    }

    @JvmStatic
    @Synchronized
    fun findMiniAttendeeByAttendeeId(realm: Realm, attendeeId: Long): MiniAttendee? {
        return RealmInteractorImpl.copyObjectFromRealm(
                realm, queryMiniAttendeeByAttendeeId(realm, attendeeId))
    }

    @JvmStatic
    @Synchronized
    fun queryMiniAttendeeByAttendeeId(realm: Realm, attendeeId: Long): MiniAttendee? {
        // Returns a managed object without copyObjectFromRealm, usable only while the given Realm
        // is open.
        return realm.where(MiniAttendee::class.java)
                .equalTo("attendeeId", attendeeId).findFirst()
    }

    @JvmStatic
    @Synchronized
    fun findMiniAttendeesByParent(realm: Realm,
                                  parentType: String,
                                  parentId: Long,
                                  eventId: Long): ArrayList<MiniAttendee> {
        return RealmInteractorImpl.copyListFromRealm(realm, queryMiniAttendeesByParent(
                realm, parentType, parentId, eventId))
    }

    @JvmStatic
    @Synchronized
    fun getMiniAttendeesByParent(parentType: String,
                                 parentId: Long,
                                 eventId: Long): ArrayList<MiniAttendee> {
        return Realm.getDefaultInstance().use { realm ->
            findMiniAttendeesByParent(realm, parentType, parentId, eventId)
        }
    }

    @JvmStatic
    @Synchronized
    fun queryMiniAttendeesByParent(realm: Realm,
                                   parentType: String,
                                   parentId: Long,
                                   eventId: Long): List<MiniAttendee?> =
        queryMiniAttendeesByParentIds(realm, parentType, arrayOf(parentId), eventId)

    @JvmStatic
    @Synchronized
    fun queryMiniAttendeesByParentIds(realm: Realm,
                                      parentType: String,
                                      parentId: Array<Long>,
                                      eventId: Long): List<MiniAttendee?> =
        queryMiniAttendeesByParentTypes(realm, arrayOf(parentType), parentId, eventId)

    @JvmStatic
    @Synchronized
    fun queryMiniAttendeesByParentTypes(realm: Realm,
                                        parentTypes: Array<String>,
                                        parentId: Array<Long>,
                                        eventId: Long): List<MiniAttendee?> =
        realm.where(MiniAttendee::class.java)
            .`in`("parentType", parentTypes)
            .`in`("parentId", parentId)
            .equalTo("eventId", eventId).findAll()

    @JvmStatic
    @Synchronized
    fun getCurrentAttendee(eventId: Long): Attendee? {
        // Opens the default Realm for the lookup, whose result depends on the session profile just
        // as findCurrentAttendee's does.
        return Realm.getDefaultInstance().use { realm ->
            findCurrentAttendee(realm, eventId)
        }
    }
}
