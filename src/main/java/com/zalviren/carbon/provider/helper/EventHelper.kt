/*
 * Gathers event helpers used across the app: Realm lookups, merges that move local-only fields
 * (the inside flag, the load state, groups and type settings) onto freshly fetched events, Rx
 * pipelines that sort, filter and batch-fetch events, and per-user "board" timestamps stored in
 * Realm under slash-joined keys. Methods either take a caller's Realm or open the default instance
 * inside use, which closes it when the block ends. Flags such as the last event open time and the
 * community flag live in the default shared preferences. Several members are @Synchronized on this
 * object, so they serialize with each other but not with unsynchronized members. Dialog, bitmap,
 * QR, colour and URL helpers round it out, and the URL builders append profile and locale data as
 * query parameters.
 */
package com.zalviren.carbon.provider.helper

import android.app.Activity
import android.content.DialogInterface
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.text.InputType
import android.text.TextUtils
import android.util.Base64
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.preference.PreferenceManager

import com.zalviren.carbon.R
import com.zalviren.carbon.core.CarbonApp
import com.zalviren.carbon.model.entity.Event
import com.zalviren.carbon.model.entity.EventLocation
import com.zalviren.carbon.model.entity.InternalLinkItem
import com.zalviren.carbon.model.entity.QrItem
import com.zalviren.carbon.model.entity.jsonapi.LastUpdatedAtMeta
import com.zalviren.carbon.model.entity.realtime.UserBoard
import com.zalviren.carbon.model.realm.RealmMyEvents
import com.zalviren.carbon.model.response.CarbonArrayDocument
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl
import com.zalviren.carbon.provider.manager.session.SessionManager
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener
import com.zalviren.carbon.provider.network.helper.MoshiHelper
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor
import com.zalviren.carbon.view.home.pages.events.eventcode.dialog.EventCodeDialogFragment
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.WriterException
import com.google.zxing.qrcode.QRCodeWriter
import com.drarerex.frame.provider.builder.AlertDialogBuilder
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.provider.manager.DialogManager
import com.drarerex.frame.provider.manager.GlideProvider
import com.drarerex.frame.provider.manager.LocaleManager
import com.drarerex.frame.provider.manager.OpenUriProvider
import com.drarerex.frame.provider.utils.DateHelper
import com.drarerex.frame.provider.utils.ListUtils
import com.drarerex.frame.provider.utils.NumberUtils
import com.drarerex.frame.provider.utils.TextUtilsFrame
import com.drarerex.frame.provider.utils.exception.OnPurposeException
import com.drarerex.frame.provider.widget.OnAsyncGetter
import com.drarerex.frame.provider.widget.dialog.ActionItem
import com.drarerex.frame.provider.widget.dialog.AlertDialogFragment

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableEmitter
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleEmitter
import io.realm.Realm
import io.realm.RealmResults

import java.io.ByteArrayOutputStream
import java.util.Hashtable
import java.util.LinkedHashMap

import moe.banana.jsonapi2.ResourceIdentifier

object EventHelper {
  private val TAG = EventHelper::class.java.simpleName
  /**
   * Exposes the private TAG so other classes can log under the same tag.
   */
  val tag: String
    get() = TAG

  /**
   * Looked up again on every access from the application instance, so every preference key used
   * below lives in the default preferences file.
   */
  private val sharedPreferences: SharedPreferences
    get() = PreferenceManager.getDefaultSharedPreferences(CarbonApp.getInstance())

  @JvmStatic
  fun getEventFromRealm(realm: Realm, eventId: Long): Event? {
    return RealmInteractorImpl.copyObjectFromRealm(realm, findEventById(realm, eventId))
  }

  @Synchronized
  @JvmStatic
  fun orderEventList(
    inputEventList: ArrayList<Event>,
    isPast: Boolean
  ): Single<ArrayList<Event>> {
    // The ArrayList copy is made when this method is called, so the caller's list keeps its order.
    // The sort itself runs only when the Single is subscribed.
    return Single.just(ArrayList(inputEventList))
      .map { events: ArrayList<Event> ->
        events.sortWith { first: Event, second: Event ->
          val eventLocation = first.eventLocation
          val eventLocation1 = second.eventLocation
          // Only pairs where both events have a location are compared; a pair with any missing
          // location is reported as equal (0).
          if (eventLocation != null && eventLocation1 != null) {
            // isPast chooses end-time ordering with the latest end first; otherwise events are
            // ordered by start time with the earliest first (see compareEventTimes).
            return@sortWith compareEventTimes(eventLocation, eventLocation1, isPast)
          }
          0
        }
        events
      }
  }

  @Synchronized
  @JvmStatic
  fun orderEventList(inputEventList: ArrayList<Event>): Single<ArrayList<Event>> {
    // The default is the upcoming ordering: start time ascending.
    return orderEventList(inputEventList, false)
  }

  @JvmStatic
  fun findEventById(realm: Realm, eventId: Long): Event? {
    return RealmInteractorImpl.findModelById(realm, Event::class.java, eventId)
  }

  @JvmStatic
  fun <T> prepareItemList(
    inputItemIds: List<Long>,
    onItemGetter: OnAsyncGetter<T?, Long>,
    onListFetcher: OnAsyncGetter<Single<List<T>>, Set<Long>>
  ): Single<ArrayList<T>> {
    // filterNotNull drops null entries that Java callers can still put into a List<Long>;
    // fromCallable defers all work until subscription.
    return Single.fromCallable {
      inputItemIds.filterNotNull()
    }
      .flatMap { itemIds: List<Long> ->
        val list = ArrayList<T>()
        // checkedIds skips duplicates, so each id is resolved once and appears at most once.
        // unknownIds gathers the ids that the local getter could not resolve.
        val checkedIds = HashSet<Long>()
        val unknownIds = HashSet<Long>()
        for (itemId in itemIds) {
          if (!checkedIds.contains(itemId)) {
            checkedIds.add(itemId)
            // A null from onItemGetter counts as not available locally, and the id is queued for
            // the batch fetch.
            val item: T? = onItemGetter.validate(itemId)
            if (item != null) {
              list.add(item)
            } else {
              unknownIds.add(itemId)
            }
          }
        }
        // Example: ids [3, 5, 3, 9] with items 3 and 9 found locally and 5 not gives local list
        // [3, 9], then onListFetcher receives {5}. If all ids resolve, no fetch is made.
        if (ListUtils.isEmpty(unknownIds)) {
          return@flatMap Single.just(list)
        }
        // Fetched items are appended after the local ones, so the result does not follow the input
        // order.
        onListFetcher.validate(unknownIds)
          .flatMap { fetchedItemList: List<T> ->
            list.addAll(fetchedItemList)
            Single.just(list)
          }
      }
      .onErrorResumeNext { e: Throwable ->
        Logger.errorWithThrowable(tag, "getItemList: ", e)
        Single.just(ArrayList())
      }
  }

  @JvmStatic
  fun getEventListDependsTime(
    isPast: Boolean,
    eventList: List<Event>
  ): Single<ArrayList<Event>> {
    // now is taken when this method is called, not at subscription, so a Single subscribed later
    // still compares against that earlier instant.
    val now = DateHelper.nowMillis()
    // Millis are cut to whole seconds before building the Date, matching the seconds-based event
    // times compared below.
    val nowDate = DateHelper.secondsToDate(now / 1000L)
    return Observable.just(ArrayList(eventList))
      .flatMapIterable { events: ArrayList<Event> -> events }
      .filter { event: Event ->
        val eventLocation = event.eventLocation
        if (eventLocation != null) {
          val timeStart = eventLocation.startTime ?: 0L
          val timeZone = eventLocation.timezone
          // Events without a positive start time or a timezone are left out of both the past and
          // the upcoming result.
          if (NumberUtils.isPositive(timeStart) && TextUtilsFrame.isNotEmptyString(timeZone)) {
            val date = DateHelper.secondsToDateInZone(timeStart, timeZone)
            // Both branches test the start time only. Past means the start is strictly before now,
            // so an event starting exactly now counts as upcoming. Example: a start 60 s ago is
            // past even if the event has not ended.
            return@filter if (isPast) {
              nowDate.after(date)
            } else {
              !nowDate.after(date)
            }
          }
        }
        false
      }
      .toList()
      .map { events: List<Event> -> ArrayList(events) }
  }

  @JvmStatic
  fun getIdsAsString(unknownIds: Set<Long>): String {
    val list = ArrayList<String>()
    for (id in unknownIds) {
      list.add(id.toString())
    }
    val ids = list.toTypedArray()
    return TextUtilsFrame.joinStrings(",", *ids)
  }

  @JvmStatic
  private fun getQrItem(eventId: Long): QrItem? {
    // Opens the default Realm only for this lookup; use closes it when the block ends, even if the
    // lookup throws.
    return Realm.getDefaultInstance().use { realm -> getQrItemFromRealm(realm, eventId) }
  }

  @JvmStatic
  private fun getQrItemFromRealm(realm: Realm, eventId: Long): QrItem? {
    return RealmInteractorImpl.copyObjectFromRealm(realm, findQrItem(realm, eventId))
  }

  @JvmStatic
  private fun findQrItem(realm: Realm, eventId: Long): QrItem? {
    // Matches on eventId and takes the first hit, so if several QR items share an event id,
    // Realm's result order decides which one comes back.
    return realm.where(QrItem::class.java).equalTo("eventId", eventId).findFirst()
  }

  @JvmStatic
  fun setHasCommunity(hasCommunity: Boolean) {
    // commit writes synchronously and blocks the calling thread until it is saved. hasCommunity
    // reads this key.
    sharedPreferences.edit().putBoolean("has_community", hasCommunity).commit()
  }

  @JvmStatic
  fun showInfoDialog(manager: DialogManager?, title: String?, message: String?) {
    // Does nothing when manager is null. The dialog's only button is a negative one that dismisses
    // it.
    manager?.createAlertDialogFromBuilder(
      AlertDialogBuilder()
        .setTitle(title)
        .setMessage(message)
        .setNegativeButtonRes(R.string.R0)
        .setNegativeListener { dialog: DialogInterface, _: Int -> dialog.dismiss() }
    )
  }

  @JvmStatic
  fun getTimezoneOfEventById(eventId: Long): String {
    // Opens its own Realm through getEvent; returns an empty string when the event or its location
    // is missing.
    return getTimezoneOfEvent(getEvent(eventId))
  }

  @JvmStatic
  fun getTimezoneOfEvent(event: Event?): String {
    if (event != null) {
      val eventLocation = event.eventLocation
      if (eventLocation != null) {
        return eventLocation.timezone
      }
    }
    return ""
  }

  @JvmStatic
  fun showEventCodeDialog(event: Event, listener: EventCodeDialogFragment.JoinButtonListener) {
    // Community events get the alternate label. The builder shows the dialog itself, with no
    // DialogManager passed in.
    EventCodeDialogFragment.Builder()
      .setAlternateLabel(isCommunityEvent(event))
      .setJoinListener(listener)
      .show()
  }

  @Synchronized
  @JvmStatic
  fun getInsideEvent(): Event? {
    // Because it is @Synchronized, this cannot interleave with other synchronized members such as
    // makeAllEventsOutside.
    return Realm.getDefaultInstance().use { realm -> getInsideEventFromRealm(realm) }
  }

  @Synchronized
  @JvmStatic
  fun showExitEventDialog(
    manager: DialogManager?,
    exitEvent: Event,
    positiveListener: DialogInterface.OnClickListener?,
    negativeListener: DialogInterface.OnClickListener?
  ): Boolean {
    // The return value tells the caller whether a dialog was requested; with no manager nothing is
    // shown and false is returned.
    if (manager != null) {
      val titleRes: Int
      val messageRes: Int
      // Community events and other events use different title and message resources; either
      // listener may be null.
      if (isCommunityEvent(exitEvent)) {
        titleRes = R.string.D1
        messageRes = R.string.B1
      } else {
        titleRes = R.string.C1
        messageRes = R.string.A1
      }
      manager.createAlertDialogFromBuilder(
        AlertDialogBuilder()
          .setTitleRes(titleRes)
          .setMessageRes(messageRes)
          .setPositiveListener(positiveListener)
          .setNegativeListener(negativeListener)
      )
      return true
    }
    return false
  }

  @Synchronized
  @JvmStatic
  fun getInsideEventFromRealm(instance: Realm): Event? {
    return RealmInteractorImpl.copyObjectFromRealm(instance, findInsideEvent(instance))
  }

  @JvmStatic
  fun showInviteOnlyDialog(
    dialogManager: DialogManager,
    inputTitle: String?,
    inputMessage: String?,
    primaryListener: View.OnClickListener?,
    secondaryListener: View.OnClickListener?
  ) {
    // An empty or null title or message falls back to a string resource, and an error is logged
    // for each fallback.
    var title = inputTitle
    var message = inputMessage
    if (TextUtils.isEmpty(message)) {
      Logger.error(TAG, "showInviteOnlyDialog(): message is empty")
      message = ResourceHelper.getStringRes(R.string.v1)
    }
    if (TextUtils.isEmpty(title)) {
      Logger.error(TAG, "showInviteOnlyDialog(): title is empty")
      title = ResourceHelper.getStringRes(R.string.u1)
    }
    // Three actions are added in order: a primary and a secondary label with the caller's
    // listeners, then a red cancel item whose click is only logged. Each setLabelRes and
    // setListener chain is closed by its own addActionItem.
    dialogManager.showAlertDialogFragment(
      AlertDialogFragment.Builder()
        .setTitle(title)
        .setMessage(message)
        .setLabelRes(R.string.P5)
        .setListener(primaryListener)
        .addActionItem()
        .setLabelRes(R.string.e4)
        .setListener(secondaryListener)
        .addActionItem()
        .setLabelRes(R.string.J0)
        .setTextColorRes(android.R.color.holo_red_light)
        .setListener { view: View ->
          onCancelClick(
            view
          )
        }
        .addActionItem()
    )
  }

  @Synchronized
  @JvmStatic
  fun findInsideEvent(instance: Realm): Event? {
    // More than one event can carry the inside flag. The last of the unsorted results is taken, so
    // Realm's default result order decides which one wins.
    val results = instance.where(Event::class.java).equalTo("isInside", true).findAll()
    return if (ListUtils.isNotEmpty(results)) results.last() else null
  }

  private fun onCancelClick(v: View) {
    Logger.debug(TAG, "onClick() cancel called with: v = [$v]")
  }

  @JvmStatic
  fun getInsideEventTimezone(): String {
    // Returns an empty string when no event is flagged inside or that event has no location.
    return getTimezoneOfEvent(getInsideEvent())
  }

  @JvmStatic
  fun showEditTextDialog(
    dialogManager: DialogManager,
    useSecondaryMessage: Boolean,
    listener: ActionItem.OnEditTextInputPostListener?
  ) {
    // useSecondaryMessage changes only the message resource; the title and the positive button
    // stay the same.
    val i = if (useSecondaryMessage) {
      R.string.g4
    } else {
      R.string.f4
    }
    // Input is required and typed as an email address. The entered text goes to listener, while a
    // neutral button click is only logged.
    dialogManager.createAlertDialogFromBuilder(
      AlertDialogBuilder()
        .setTitleRes(R.string.i4)
        .setMessageRes(i)
        .setShowInput(true)
        .setCancelable(true)
        .setInputRequired(true)
        .setPositiveButtonRes(R.string.w3)
        .setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS)
        .setInputListener(listener)
        .setNeutralListener { dialog: DialogInterface, which: Int ->
          logDialogClick(
            dialog,
            which
          )
        }
    )
  }

  // 1 when the item points to a usable target, 2 otherwise
  @JvmStatic
  fun <T : InternalLinkItem> getLinkTargetState(item: T?): Int {
    // Example: targetType "external" with a non-empty url gives 1, and without a url gives 2. Any
    // other type, including null, gives 1 only when targetId is positive. A null item gives 2.
    var state = 2
    if (item != null) {
      val targetType = item.targetType
      if ("no_target" == targetType) {
        return 2
      }
      if ("external" == targetType) {
        return if (TextUtilsFrame.isNotEmptyString(item.url)) 1 else state
      }
      if (item.targetId > 0L) {
        state = 1
      }
    }
    return state
  }

  private fun logDialogClick(dialog: DialogInterface, which: Int) {
    Logger.debug(TAG, "onClick() called with: dialog = [$dialog], which = [$which]")
  }

  @JvmStatic
  fun getReferralUrl(): String {
    // Without a current profile, the bare referral URL resource is returned with no parameters.
    val profile = SessionManager.getCurrentProfile()
    if (profile != null) {
      // LinkedHashMap keeps insertion order, so the parameters come out as the names, then the
      // email, then the three fixed tracking values.
      val map = LinkedHashMap<String, String>()
      val firstname = profile.firstName
      // Empty names and emails are left out rather than sent as empty parameters.
      if (firstname != null && TextUtilsFrame.isNotEmptyString(firstname)) {
        map["firstname"] = firstname
      }
      val lastname = profile.lastName
      if (lastname != null && TextUtilsFrame.isNotEmptyString(lastname)) {
        map["lastname"] = lastname
      }
      val email = profile.userEmail
      if (TextUtilsFrame.isNotEmptyString(email)) {
        map["email"] = email!!
      }
      map["utm_source"] = "Referral-Customer"
      map["utm_channel"] = "ExampleEventAppAndroid"
      map["utm_campaign"] = "ExampleReferralProgram"
      return OpenUriProvider.appendParams(ResourceHelper.getStringRes(R.string.W1), map)
    }
    return ResourceHelper.getStringRes(R.string.W1)
  }

  @Synchronized
  @JvmStatic
  fun saveUserBoard(lastUpdatedAt: Long, itemType: String, firstId: Long, secondId: Long) {
    // A non-positive timestamp is ignored, so a response without lastUpdatedAt does not overwrite
    // a stored board entry.
    if (lastUpdatedAt > 0L) {
      // The key is built from the type, both ids and the current user's id, so each user keeps
      // separate board entries.
      RealmInteractorImpl.copyModelAsyncTransaction(UserBoard(buildUserBoardKey(itemType, firstId, secondId), lastUpdatedAt))
    }
  }

  @Synchronized
  @JvmStatic
  fun saveUserBoardWithTimestamp(
    lastUpdatedAt: Long,
    itemType: String,
    firstId: Long,
    secondId: Long,
    thirdId: Long
  ) {
    // Same as saveUserBoard, but keyed with the third id as well (see
    // buildUserBoardKeyWithTimestamp).
    if (lastUpdatedAt > 0L) {
      RealmInteractorImpl.copyModelAsyncTransaction(
        UserBoard(buildUserBoardKeyWithTimestamp(itemType, firstId, secondId, thirdId), lastUpdatedAt)
      )
    }
  }

  @JvmStatic
  fun stringToBitmap(s: String?): Bitmap? {
    // Null or empty input returns null. Text that is not valid Base64 makes Base64.decode throw
    // IllegalArgumentException, which is logged, and null is returned. BitmapFactory returns null
    // for bytes that are not an image.
    if (TextUtilsFrame.isNotEmptyString(s)) {
      try {
        val decode = Base64.decode(s, Base64.DEFAULT)
        return BitmapFactory.decodeByteArray(decode, 0, decode.size)
      } catch (e: Exception) {
        Logger.errorWithThrowable(TAG, "stringToBitmap: ", e)
      }
    }
    return null
  }

  @JvmStatic
  fun getUrlWithLastUpdatedAt(url: String?, lastUpdatedAt: Long): Single<String> {
    // Runs on subscription. With lastUpdatedAt 0 or less the map stays empty; with 1700,
    // last_updated_at=1700 is appended to url.
    return Single.fromCallable {
      val map = LinkedHashMap<String, String>()
      if (lastUpdatedAt > 0L) {
        map["last_updated_at"] = lastUpdatedAt.toString()
      }
      OpenUriProvider.appendParams(url, map)
    }
  }

  @JvmStatic
  fun mergeLocalState(event: Event): Event? {
    // Copies the stored inside and loaded flags onto the given instance and returns that same
    // instance; use closes the default Realm afterwards.
    return Realm.getDefaultInstance().use { realm -> mergeLocalStateFromRealm(realm, event) }
  }

  @JvmStatic
  private fun copyLocalState(target: Event?, source: Event?): Event? {
    // Only the two local-only flags move across. If either side is null, target is returned
    // unchanged, and that may be null.
    if (target != null && source != null) {
      target.isSuccessfullyLoaded = source.isSuccessfullyLoaded
      target.isInside = source.isInside
    }
    return target
  }

  @Synchronized
  @JvmStatic
  fun getUserBoard(itemType: String, firstId: Long, secondId: Long): UserBoard? {
    // Reads with the same key format that saveUserBoard writes, so the type and ids must match
    // exactly.
    return Realm.getDefaultInstance().use { defaultInstance ->
      RealmInteractorImpl.findCopyByStringId(
        defaultInstance,
        UserBoard::class.java,
        buildUserBoardKey(itemType, firstId, secondId)
      )
    }
  }

  @JvmStatic
  private fun mergeLocalStateFromRealm(realm: Realm, event: Event): Event? {
    return copyLocalState(event, RealmInteractorImpl.findCopyById(realm, Event::class.java, event.id))
  }

  @Synchronized
  @JvmStatic
  fun getUserBoardWithTimestamp(
    itemType: String,
    firstId: Long,
    secondId: Long,
    thirdId: Long
  ): UserBoard? {
    return Realm.getDefaultInstance().use { defaultInstance ->
      RealmInteractorImpl.findCopyByStringId(
        defaultInstance,
        UserBoard::class.java,
        buildUserBoardKeyWithTimestamp(itemType, firstId, secondId, thirdId)
      )
    }
  }

  @JvmStatic
  fun saveLastEventOpenTimestamp() {
    // Stores server time in seconds from ChatHelper, the same clock and unit that
    // isLastOpenExpired uses as now.
    sharedPreferences.edit().putLong("last_event_open_timestamp", ChatHelper.getServerTimeSeconds()).commit()
  }

  @Synchronized
  @JvmStatic
  private fun buildUserBoardKey(itemType: String, firstId: Long, secondId: Long): String {
    // Example: itemType "posts", ids 12 and 0, user 7 gives "posts/12/0/board/7".
    return TextUtilsFrame.joinStrings(
      "/",
      itemType,
      firstId.toString(),
      secondId.toString(),
      "board",
      SessionManager.getCurrentUser().id.toString()
    )
  }

  @Synchronized
  @JvmStatic
  fun mergeLocalEvent(event: Event?, localEvent: Event?): Event? {
    // Copies the two local flags and the local groups onto event, changing it in place. If either
    // argument is null, event is returned as is.
    if (event != null && localEvent != null) {
      copyLocalState(event, localEvent)
      event.groups = localEvent.groups
    }
    return event
  }

  @Synchronized
  @JvmStatic
  private fun buildUserBoardKeyWithTimestamp(itemType: String, firstId: Long, secondId: Long, thirdId: Long): String {
    // Example: "posts", ids 12, 3 and 9, user 7 gives "posts/12/3/9/board/7". The third id adds
    // one segment before "board", which sets these keys apart from the three-part form.
    return TextUtilsFrame.joinStrings(
      "/",
      itemType,
      firstId.toString(),
      secondId.toString(),
      thirdId.toString(),
      "board",
      SessionManager.getCurrentUser().id.toString()
    )
  }

  @Synchronized
  @JvmStatic
  fun mergeWithLocalEvent(realm: Realm, inputEvent: Event): Event? {
    // The stored copy is looked up by the incoming event's id; with no stored event, inputEvent is
    // returned unchanged.
    return mergeLocalEvent(inputEvent, getEventFromRealm(realm, inputEvent.id))
  }

  @JvmStatic
  fun <T : ResourceIdentifier> getWholeUnknownChildListJsonApi(
    ids: String,
    onUrlGetter: OnAsyncGetter<String, Void>,
    onSingleJsonApiPageGetter: OnAsyncGetter<Single<CarbonArrayDocument<T>>, String>
  ): Single<List<T>> {
    // getDefaultValue supplies the base URL and is called on subscription. Empty ids return an
    // empty list without any request.
    return Single.fromCallable { onUrlGetter.getDefaultValue() }
      .flatMap { initialUrl: String ->
        if (!TextUtilsFrame.isNotEmptyString(ids)) {
          return@flatMap Single.just<List<T>>(ArrayList())
        }
        val map = LinkedHashMap<String, String>()
        // ids goes in as given, for example the comma-joined output of getIdsAsString.
        map["ids"] = ids
        // fetchPaginatedList starts from the URL with ids appended. The anonymous getter forwards
        // each page URL it is given to onSingleJsonApiPageGetter.
        MoshiHelper.getInstance().fetchPaginatedList(
          OpenUriProvider.appendParams(initialUrl, map),
          object : OnAsyncGetter<Single<CarbonArrayDocument<T>>, String> {
            override fun validate(resultUrl: String): Single<CarbonArrayDocument<T>> {
              return onSingleJsonApiPageGetter.validate(resultUrl)
            }
          }
        )
      }
  }

  @Synchronized
  @JvmStatic
  fun mergeWithLocalEvents(realm: Realm, eventList: List<Event>): List<Event> {
    // Each event is changed in place, so the same list instance is returned.
    if (ListUtils.isNotEmpty(eventList)) {
      for (event in eventList) {
        mergeWithLocalEvent(realm, event)
      }
    }
    return eventList
  }

  @Synchronized
  @JvmStatic
  fun mergeWithLocalEvents(eventList: List<Event>): List<Event> {
    return Realm.getDefaultInstance().use { realm -> mergeWithLocalEvents(realm, eventList) }
  }

  @JvmStatic
  fun <ResourceIdentifierType : ResourceIdentifier?> saveUserBoardsFromResponse(
    listResponse: CarbonArrayDocument<ResourceIdentifierType>,
    itemType: String,
    firstId: Long,
    secondId: Long
  ): Single<CarbonArrayDocument<ResourceIdentifierType>> {
    return Single.fromCallable {
      // meta is parsed into LastUpdatedAtMeta; when that yields null no board is saved. The
      // response passes through unchanged either way.
      val meta = MoshiHelper.getInstance().parseObject(listResponse.meta, LastUpdatedAtMeta::class.java)
      if (meta != null) {
        saveUserBoard(meta.lastUpdatedAt, itemType, firstId, secondId)
      }
      listResponse
    }
  }

  @Synchronized
  @JvmStatic
  fun mergeFullLocalEvent(realm: Realm, event: Event?): Event? {
    if (event != null) {
      // Besides what mergeLocalEvent copies, the full merge also takes type, app, refer, pass and
      // preference settings from the stored event. With no stored event the input is returned
      // untouched.
      val localEvent = getEventFromRealm(realm, event.id)
      if (localEvent != null) {
        mergeLocalEvent(event, localEvent)
        event.eventType = localEvent.eventType
        event.eventApp = localEvent.eventApp
        event.setReferEnabledV3(localEvent.isReferEnabled())
        event.setPassTypeV3(localEvent.getPassType())
        event.setPreferencesV3(localEvent.preferencesV3)
      }
    }
    return event
  }

  @Synchronized
  @JvmStatic
  fun mergeFullLocalEvents(realm: Realm, eventList: List<Event>): List<Event> {
    if (ListUtils.isNotEmpty(eventList)) {
      for (event in eventList) {
        mergeFullLocalEvent(realm, event)
      }
    }
    return eventList
  }

  @JvmStatic
  fun <ResourceIdentifierType : ResourceIdentifier?> saveUserBoardsWithTimestampFromResponse(
    listResponse: CarbonArrayDocument<ResourceIdentifierType>,
    itemType: String,
    firstId: Long,
    secondId: Long,
    thirdId: Long
  ): Single<CarbonArrayDocument<ResourceIdentifierType>> {
    return Single.fromCallable {
      val meta = MoshiHelper.getInstance().parseObject(listResponse.meta, LastUpdatedAtMeta::class.java)
      if (meta != null) {
        saveUserBoardWithTimestamp(meta.lastUpdatedAt, itemType, firstId, secondId, thirdId)
      }
      listResponse
    }
  }

  @JvmStatic
  fun isEnabled(): Boolean {
    return true
  }

  /** Whether AlarmHelper leaves session-reminder alarms alone; this app schedules and cancels them. */
  @JvmStatic
  fun shouldSkipAlarms(): Boolean {
    return false
  }

  @JvmStatic
  fun hasCommunity(): Boolean {
    // Defaults to true when setHasCommunity has never been called.
    return sharedPreferences.getBoolean("has_community", true)
  }

  @Synchronized
  @JvmStatic
  fun isInsideAnyEvent(): Boolean {
    return getInsideEvent() != null
  }

  @JvmStatic
  fun setupAppLogo(activity: Activity, inputImageView: ImageView) {
    // The cast requires the ImageView's layout params to be ConstraintLayout.LayoutParams; any
    // other type throws ClassCastException.
    val params = inputImageView.layoutParams as ConstraintLayout.LayoutParams
    // With the flag on, the logo is stretched to a fixed dimension width. Otherwise width 0 acts
    // as match-constraint in ConstraintLayout, so the constraints size it.
    if (CarbonAppInfoHelper.isFlagEnabled()) {
      inputImageView.scaleType = ImageView.ScaleType.FIT_XY
      params.width = ResourceHelper.getDimensionPixelSize2(R.dimen.f)
      GlideProvider.loadDrawableDefault(activity, R.mipmap.a, inputImageView, GlideProvider.createFitCenterOptions(R.dimen.x))
    } else {
      inputImageView.scaleType = ImageView.ScaleType.FIT_CENTER
      params.width = 0
      GlideProvider.loadDrawableDefault(activity, R.drawable.I0, inputImageView, GlideProvider.createFitCenterOptions(R.dimen.x))
    }
  }

  @JvmStatic
  fun setupAppLabel(textView: TextView) {
    // Uses the same flag as setupAppLogo, so the label is shown only alongside the flagged logo.
    if (CarbonAppInfoHelper.isFlagEnabled()) {
      textView.text = ResourceHelper.getStringRes(R.string.u0)
      textView.visibility = View.VISIBLE
    } else {
      textView.visibility = View.GONE
    }
  }

  @JvmStatic
  fun isInsideCommunity(): Boolean {
    // Checks the event flagged inside; returns false when no event is inside.
    return Realm.getDefaultInstance().use { realm -> isInsideCommunity(realm) }
  }

  @JvmStatic
  private fun isInsideCommunity(realm: Realm): Boolean {
    return isCommunityEvent(getInsideEventFromRealm(realm))
  }

  @JvmStatic
  fun isInsideNotInPersonEvent(): Boolean {
    return Realm.getDefaultInstance().use { realm -> isInsideNotInPersonEvent(realm) }
  }

  @JvmStatic
  fun isInsideNotInPersonEvent(realm: Realm): Boolean {
    return isNotInPersonEvent(getInsideEventFromRealm(realm))
  }

  @JvmStatic
  fun isCommunityEvent(event: Event?): Boolean {
    if (event != null) {
      val eventType = event.gatheringType
      if (TextUtilsFrame.isNotEmptyString(eventType)) {
        // Reads gatheringType, not eventType. A null or empty value counts as not community.
        return ("community" == eventType)
      }
    }
    return false
  }

  @JvmStatic
  fun isNotInPersonEvent(event: Event?): Boolean {
    if (event != null) {
      val eventType = event.eventType
      if (TextUtilsFrame.isNotEmptyString(eventType)) {
        // Any non-empty eventType other than "in_person" counts, "virtual" included. A null or
        // empty type returns false.
        return ("in_person" != eventType)
      }
    }
    return false
  }

  @JvmStatic
  fun bitmapToDrawable(bitmap: Bitmap?): Drawable? {
    return if (bitmap != null) {
      BitmapDrawable(ResourceHelper.getResources(), bitmap)
    } else null
  }

  @JvmStatic
  fun isLastOpenExpired(event: Event?): Boolean {
    // This picks the default used when no open timestamp is stored. For non-community events with
    // a location end time, that end time is the default. Community events and events without a
    // location or end time default to now, giving 0 elapsed and false. Example: never opened and
    // ended 40 days ago gives 40 days elapsed and true.
    val now = ChatHelper.getServerTimeSeconds()
    val endTime = if (!isCommunityEvent(event)) {
      if (event != null) {
        val eventLocation = event.eventLocation
        if (eventLocation != null) {
          eventLocation.endTime ?: now
        } else now
      } else now
    } else now
    // 2592000 = 30 days
    return now - sharedPreferences.getLong(
      "last_event_open_timestamp",
      endTime
    ) > 2592000L
  }

  @JvmStatic
  fun bitmapToString(bitmap: Bitmap?): String? {
    val s: String?
    if (bitmap != null) {
      val stream = ByteArrayOutputStream()
      // PNG is lossless, so the quality argument has no effect. A null bitmap gives a null string,
      // which stringToBitmap also maps back to null.
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
      s = Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT)
    } else {
      s = null
    }
    return s
  }

  @JvmStatic
  fun isVirtualEvent(event: Event?): Boolean {
    if (event != null) {
      val eventType = event.eventType
      if (TextUtilsFrame.isNotEmptyString(eventType)) {
        // Only an exact "virtual" matches, unlike isNotInPersonEvent, which accepts any non
        // in-person type.
        return ("virtual" == eventType)
      }
    }
    return false
  }

  @Synchronized
  @JvmStatic
  fun checkEventIsAttended(
    event: Event?,
    realmMyEventsRealmResults: RealmResults<RealmMyEvents>
  ): Single<Boolean> {
    Logger.debug(
      TAG,
      "checkEventIsAttended() called with: event = [" + event + "], realmMyEventsRealmResults = [" + realmMyEventsRealmResults + "]"
    )
    // The check runs on subscription; emitAttendedStatus decides between success and error.
    return Single.create { emitter: SingleEmitter<Boolean> ->
      emitAttendedStatus(
        event,
        realmMyEventsRealmResults,
        emitter
      )
    }
  }

  @JvmStatic
  fun isAttendeeErrorCode(code: String): Boolean {
    // Exact match against four server error codes; any other code returns false.
    return code == "v1/attendees#create#email_is_not_in_the_list_event" ||
      code == "v1/attendees#create#email_is_not_in_the_list_custom" ||
      code == "v1/attendees#create#email_is_not_in_the_list_community" ||
      code == "v1/attendees#create#duplicate"
  }

  private fun emitAttendedStatus(
    event: Event?,
    realmMyEventsRealmResults: RealmResults<RealmMyEvents>,
    input: SingleEmitter<Boolean>
  ) {
    if (event == null) {
      input.onError(NullPointerException("checkEventIsAttended: input event is null"))
      return
    }
    // Only the last RealmMyEvents entry is consulted. A null event, no entries or a null last
    // entry each give an error. An entry with an empty events list gives false; otherwise the
    // result is whether that list contains the event by equals.
    if (ListUtils.isNotEmpty(realmMyEventsRealmResults)) {
      val events: RealmMyEvents? = realmMyEventsRealmResults.last()
      if (events != null) {
        val events1 = events.events
        if (ListUtils.isNotEmpty(events1)) {
          input.onSuccess(events1.contains(event))
          return
        }
        input.onSuccess(false)
        return
      }
    }
    input.onError(NullPointerException("checkEventIsAttended: user couldn't be checked for the event"))
  }

  private fun makeEventOutside(event: Event?, realm: Realm) {
    // Only events still flagged inside are written. The call comes from makeEventsOutside inside
    // executeTransaction, so realm is in a write transaction here.
    if (event != null && event.isInside) {
      event.isInside = false
      RealmInteractorImpl.copyToRealmOrUpdateSync(realm, event)
    }
  }

  @JvmStatic
  fun clearLastEventOpenTimestamp() {
    // With the key removed, isLastOpenExpired falls back to the event end time or now.
    sharedPreferences.edit().remove("last_event_open_timestamp").commit()
  }

  @Synchronized
  @JvmStatic
  fun makeAllEventsOutside() {
    // The whole reset runs as one synchronous transaction on the default Realm, which use closes
    // afterwards.
    Realm.getDefaultInstance().use { defaultInstance ->
      defaultInstance.executeTransaction { realm: Realm ->
        makeEventsOutside(
          realm
        )
      }
    }
  }

  /**
   * Example with byEndTime true: ends at 100 s and 200 s compare date(200) to date(100), which is
   * positive, so the later end sorts first. With false, start times sort in ascending order. If
   * either time is missing or not positive, the pair compares equal.
   */
  private fun compareEventTimes(location: EventLocation, location1: EventLocation, byEndTime: Boolean): Int {
    val timeEnd: Long?
    val otherTimeEnd: Long?
    if (byEndTime) {
      timeEnd = location.endTime
      otherTimeEnd = location1.endTime
    } else {
      timeEnd = location.startTime
      otherTimeEnd = location1.startTime
    }
    if (NumberUtils.isPositive(timeEnd) && NumberUtils.isPositive(otherTimeEnd)) {
      // Each time is converted in its own location's timezone before the two are compared.
      val date = DateHelper.secondsToDateInZone(timeEnd!!, location.timezone)
      val date1 = DateHelper.secondsToDateInZone(otherTimeEnd!!, location1.timezone)
      return if (byEndTime) {
        date1.compareTo(date)
      } else {
        date.compareTo(date1)
      }
    }
    return 0
  }

  private fun makeEventsOutside(realm: Realm) {
    try {
      // Errors are caught and logged inside the transaction block, so executeTransaction sees no
      // exception and commits whatever changes were made before the failure.
      val inEvents = realm.where(Event::class.java).equalTo("isInside", true).findAll()
      if (ListUtils.isNotEmpty(inEvents)) {
        val size = inEvents.size
        for (i in 0 until size) {
          val event = inEvents[i]
          makeEventOutside(event, realm)
        }
      }
    } catch (e: Exception) {
      Logger.errorWithThrowable(TAG, "makeEventsOutside: ", e)
    }
  }

  @JvmStatic
  private fun createUserForwardDataUrl(url: String, eventId: Long, componentId: Long): String {
    Logger.debug(
      TAG,
      "createUserForwardDataUrl() called with: url = [$url], eventId = [$eventId], componentId = [$componentId]"
    )
    // LinkedHashMap keeps insertion order: user fields, the optional extra fields, external_id,
    // then lang.
    val map = LinkedHashMap<String, String>()
    val profile = SessionManager.getCurrentProfile()
    var event: Event? = null
    if (profile != null) {
      map["user_id"] = profile.userId.toString()
      val firstName = profile.firstName
      if (firstName != null && TextUtilsFrame.isNotEmptyString(firstName)) {
        map["first_name"] = firstName
      }
      val lastName = profile.lastName
      if (lastName != null && TextUtilsFrame.isNotEmptyString(lastName)) {
        map["last_name"] = lastName
      }
      val email = profile.userEmail
      if (TextUtilsFrame.isNotEmptyString(email)) {
        map["email"] = email!!
      }
      // When url contains the marker checked here, the same profile data is added again under
      // user_* parameter names, together with the company.
      if (TextUtilsFrame.isNotEmptyString(url) && url.contains("sli.do/")) {
        val fullName = profile.fullName
        if (TextUtilsFrame.isNotEmptyString(fullName)) {
          map["user_name"] = fullName
        }
        if (TextUtilsFrame.isNotEmptyString(email)) {
          map["user_email"] = email!!
        }
        val company = profile.company
        if (company != null && TextUtilsFrame.isNotEmptyString(company)) {
          map["user_company"] = company
        }
      }
    }
    // -1 means not given. eventId takes priority over componentId; otherwise the component's event
    // is used.
    if (eventId != -1L) {
      event = getEvent(eventId)
    } else if (componentId != -1L) {
      val component = ComponentHelper.findComponent(componentId)
      if (component != null) {
        event = component.event
      }
    }
    if (event != null) {
      // The resolved event's QR code, when present and non-empty, becomes external_id.
      val qrItem = getQrItem(event.id)
      if (qrItem != null) {
        val code = qrItem.code
        if (code != null && TextUtilsFrame.isNotEmptyString(code)) {
          map["external_id"] = code
        }
      }
    }
    // The saved language is added last, whether or not a profile exists.
    val lang = LocaleManager.getSavedLanguage(CarbonApp.getInstance())
    if (lang != null && TextUtilsFrame.isNotEmptyString(lang)) {
      map["lang"] = lang
    }
    return OpenUriProvider.appendParams(url, map)
  }

  @JvmStatic
  fun createUserForwardDataUrlForComponent(url: String, componentId: Long): String {
    // Passes -1 for eventId, so the event comes from the component.
    return createUserForwardDataUrl(url, -1L, componentId)
  }

  @JvmStatic
  fun createUserForwardDataUrlForEvent(url: String, eventId: Long): String {
    // Passes -1 for componentId, so only the event id is used.
    return createUserForwardDataUrl(url, eventId, -1L)
  }

  @JvmOverloads
  @JvmStatic
  fun setGradientIntColor(
    drawable: GradientDrawable,
    colorInt: Int?,
    @ColorRes colorRes: Int = R.color.j
  ) {
    // A null colour, or a setColor failure, falls back to the colour resource, R.color.j by
    // default. JvmOverloads gives Java callers the two-argument form.
    if (colorInt != null) {
      try {
        drawable.setColor(colorInt)
        return
      } catch (e: Exception) {
        Logger.errorWithThrowable(TAG, "makeGradientDrawableColored: ", e)
      }
    }
    drawable.setColor(ResourceHelper.getColor(colorRes))
  }

  @JvmOverloads
  @JvmStatic
  fun setGradientHexColor(drawable: GradientDrawable, s: String?, @ColorRes res: Int = R.color.j) {
    if (TextUtilsFrame.isNotEmptyString(s)) {
      try {
        // Color.parseColor throws IllegalArgumentException for unknown formats; that is logged,
        // and the fallback resource colour is used.
        val parseColor = Color.parseColor(s)
        drawable.setColor(parseColor)
        return
      } catch (e: Exception) {
        Logger.errorWithThrowable(TAG, "makeGradientDrawableColored: ", e)
      }
    }
    drawable.setColor(ResourceHelper.getColor(res))
  }

  @JvmStatic
  fun exitEvent(
    realm: Realm,
    eventId: Long,
    telemetry: CarbonTelemetryListener,
    eventInteractor: EventInteractor
  ): Completable {
    // On subscription the steps run in order: find the event in the given Realm (error if
    // missing), remove its change listeners, sync it through telemetry, clear the open timestamp
    // and set isInside false in a transaction, then call the exit endpoint. A failure at any step
    // stops all later ones.
    return Single.create { emitter: SingleEmitter<Event> ->
      emitEventById(realm, eventId, emitter)
    }
      .flatMap { event: Event ->
        RealmInteractorImpl.removeModelChangeListeners(event)
        Single.just(event)
      }
      .flatMapCompletable { event: Event ->
        telemetry.syncEvent(event)
          .andThen(
            Completable.create { emitter: CompletableEmitter ->
              clearLastEventOpenTimestamp()
              // Realm instances are thread-confined, so the chain must be subscribed on the thread
              // that owns realm and the managed event.
              realm.executeTransaction {
                event.isInside = false
                // onComplete fires from inside the transaction block, so the next step in the
                // chain is subscribed before executeTransaction returns.
                emitter.onComplete()
              }
            }
          )
          .andThen(eventInteractor.exitEvent(eventId))
      }
  }

  private fun emitEventById(realm: Realm, eventId: Long, emitter: SingleEmitter<Event>) {
    val event = realm.where(Event::class.java)
      .equalTo("id", eventId)
      .findFirst()
    if (event != null) {
      emitter.onSuccess(event)
    } else {
      emitter.onError(OnPurposeException("Couldn't find event'"))
    }
  }

  @JvmStatic
  fun generateQrBitmap(input: String): Bitmap? {
    val writer = QRCodeWriter()
    try {
      val hintMap = Hashtable<EncodeHintType, Any>()
      hintMap[EncodeHintType.CHARACTER_SET] = "UTF-8"
      hintMap[EncodeHintType.MARGIN] = 0
      // Encodes at 512x512 with no quiet zone and UTF-8 text. zxing can return a larger matrix
      // when the code needs it, so the bitmap uses the matrix's own size.
      val bitMatrix = writer.encode(input, BarcodeFormat.QR_CODE, 512, 512, hintMap)
      val width = bitMatrix.width
      val height = bitMatrix.height
      // RGB_565 has no alpha channel, which is enough for black and white; every module is set
      // pixel by pixel.
      val bmp = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565)
      for (x in 0 until width) {
        for (y in 0 until height) {
          bmp.setPixel(x, y, if (bitMatrix[x, y]) Color.BLACK else Color.WHITE)
        }
      }
      return bmp
    } catch (e: WriterException) {
      Logger.errorWithThrowable(TAG, "generateQr: ", e)
    }
    return null
  }

  @Synchronized
  @JvmStatic
  fun orderCommunityList(inputEventList: ArrayList<Event>): Single<ArrayList<Event>> {
    return Single.just(ArrayList(inputEventList))
      .map { events: ArrayList<Event> ->
        events.sortWith { first: Event, second: Event ->
          val firstName = first.name
          val secondName = second.name
          // Plain String compareTo is case-sensitive, so uppercase names sort before lowercase
          // ones.
          firstName.compareTo(secondName)
        }
        events
      }
  }

  @JvmStatic
  fun viewToBitmap(view: View): Bitmap {
    // The view must already be laid out; zero width or height makes createBitmap throw
    // IllegalArgumentException.
    val bitmap = Bitmap.createBitmap(
      view.width,
      view.height,
      Bitmap.Config.ARGB_8888
    )
    val canvas = Canvas(bitmap)
    // Sets a software layer on the view before drawing; the layer type stays set after this call
    // returns.
    view.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
    val background = view.background
    // The background is drawn first, or plain white when there is none, so areas the view leaves
    // transparent come out white in the ARGB bitmap.
    background?.draw(canvas) ?: canvas.drawColor(Color.WHITE)
    view.draw(canvas)
    return bitmap
  }

  @Synchronized
  @JvmStatic
  fun orderEventAndCommunityList(
    inputEventList: ArrayList<Event>,
    isPast: Boolean
  ): Single<ArrayList<Event>> {
    // Splits the list by isCommunityEvent and sorts each part separately. The result has
    // communities first, by name, followed by events in time order.
    val communityList = ArrayList<Event>()
    val eventList = ArrayList<Event>()
    for (event in inputEventList) {
      if (isCommunityEvent(event)) {
        communityList.add(event)
      } else {
        eventList.add(event)
      }
    }
    // Both inner Singles sort copies made now, so changes to inputEventList after this call do not
    // affect the result.
    return Single.zip(
      orderCommunityList(communityList),
      orderEventList(eventList, isPast)
    ) { orderedCommunities: ArrayList<Event>, orderedEvents: ArrayList<Event> ->
      ArrayList<Event>().apply {
        addAll(orderedCommunities)
        addAll(orderedEvents)
      }
    }
  }

  @JvmStatic
  fun getEvent(eventId: Long): Event? {
    return Realm.getDefaultInstance().use { realm -> getEventFromRealm(realm, eventId) }
  }
}
