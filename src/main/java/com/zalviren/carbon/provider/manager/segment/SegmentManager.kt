/*
 * Most tracking methods build a SegmentEvent with buildEvent, whose key comes from
 * ActionKeyBuilder and whose attributes start from the current event's id and name. The event then
 * goes to send, which hands sendEventAsync to subscribeCompletable. Calls about items, sessions,
 * live streams, banners, announcements, captions and internal links attach a dedicated handler
 * through onErrorResumeNext. currentEvent is the one shared state: trackEvent sets it, syncEvent
 * and clearSession null it, and each later buildEvent or buildScreen reads it.
 */
package com.zalviren.carbon.provider.manager.segment

import com.zalviren.carbon.core.CarbonApp
import com.zalviren.carbon.model.base.StreamItem
import com.zalviren.carbon.model.base.WhatsUpItem
import com.zalviren.carbon.model.chatkit.Conversation
import com.zalviren.carbon.model.entity.Announcement
import com.zalviren.carbon.model.entity.Attendee
import com.zalviren.carbon.model.entity.Banner
import com.zalviren.carbon.model.entity.CustomTab
import com.zalviren.carbon.model.entity.Error
import com.zalviren.carbon.model.entity.Event
import com.zalviren.carbon.model.entity.Item
import com.zalviren.carbon.model.entity.LiveStream
import com.zalviren.carbon.model.entity.Map
import com.zalviren.carbon.model.entity.Post
import com.zalviren.carbon.model.entity.Profile
import com.zalviren.carbon.model.entity.Property
import com.zalviren.carbon.model.entity.Session
import com.zalviren.carbon.model.entity.SocialAccount
import com.zalviren.carbon.model.entity.VideoRoom
import com.zalviren.carbon.model.entity.WebItem
import com.zalviren.carbon.model.response.BaseResponseModel
import com.zalviren.carbon.provider.helper.AttendeeHelper
import com.zalviren.carbon.provider.manager.session.SessionManager
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener
import com.zalviren.carbon.provider.manager.telemetry.TelemetryEventReferrer
import com.zalviren.carbon.provider.service.remote.fcm.FMS
import com.segment.analytics.Analytics
import com.segment.analytics.Properties
import com.segment.analytics.Traits
import com.drarerex.frame.provider.manager.telemetry.Telemetry
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Function
import okhttp3.Response

/**
 * The telemetry bound in AppModule: every call becomes a Segment identify, track or screen call.
 * Track calls carry the properties of the event last set through [syncEvent] or [trackEvent],
 * plus their own. The pairs of nullable ids taken by the event-scoped calls are the event id and
 * the component id. Calls returning Disposable are already subscribed; errors are logged by the
 * group's error handler and never reach the caller.
 */
class SegmentManager : CarbonTelemetryListener, Telemetry<SegmentEvent> {

    /**
     * Read by buildEvent, buildScreen and trackProfile. syncEvent clears it in doOnComplete, on
     * whichever thread that Completable completes.
     */
    private var currentEvent: Event? = null

    /**
     * Resolved on every call, so this class keeps no Analytics reference of its own.
     */
    private fun analytics(): Analytics = Analytics.with(CarbonApp.getInstance())

    //region Segment calls
    override fun recordEvent(event: SegmentEvent) {
        dispatchEvent(event)
    }

    override fun trackScreen(event: SegmentEvent) {
        // screen takes the action key as category and the event name as screen name; toProperties
        // also puts the action key under category.
        analytics().screen(event.actionKey, event.name, toProperties(event))
    }

    override fun trackEvent(event: SegmentEvent) {
        // This overload takes a SegmentEvent. trackEvent(Event?) below is a different method that
        // stores the event and sends "Event Opened".
        analytics().track(event.name, toProperties(event))
    }

    /**
     * Nothing here subscribes. send passes the result to subscribeCompletable, while the methods
     * that return Completable leave subscribing to their callers.
     */
    fun sendEventAsync(event: SegmentEvent): Completable = toCompletable(event)

    /**
     * The key of a category, e.g. "event.share" for "share".
     */
    fun buildEventCategory(category: String): String =
        ActionKeyBuilder().appendPart("event").appendPart(category).key

    /**
     * A new map each call, holding the id and name of the given event, if any.
     */
    fun getEventProperties(event: Event?): MutableMap<String, Any?> {
        // LinkedHashMap keeps insertion order, so event_id comes before event_name and values
        // added later by buildEvent follow them.
        val properties = LinkedHashMap<String, Any?>()
        // A null event leaves the map empty, so no event keys are sent at all.
        if (event != null) {
            properties["event_id"] = event.id
            properties["event_name"] = event.name
        }
        return properties
    }

    private fun toProperties(event: SegmentEvent): Properties {
        val properties = Properties()
        // category is put before the attributes, so an attribute named category overwrites it.
        properties.putValue("category", event.actionKey)
        // A null attributes map adds nothing, and the call still carries category.
        event.attributes?.forEach { (key, value) -> properties.putValue(key, value) }
        return properties
    }

    private fun buildEvent(category: String, name: String, vararg values: Pair<String, Any?>): SegmentEvent {
        val event = SegmentEvent(buildEventCategory(category), name)
        // The current event's keys go in first and the given values are put over them. For
        // example, with current event 5, trackEventView(event 9) sends event_id 9, because
        // eventValues repeats the same keys.
        event.attributes = getEventProperties(currentEvent).apply { putAll(values) }
        return event
    }

    private fun buildScreen(name: String): SegmentEvent {
        // An anonymous subclass overrides eventType to "screen"; events from buildEvent keep
        // whatever SegmentEvent declares.
        val event = object : SegmentEvent(buildEventCategory("screen"), name) {
            override val eventType = "screen"
        }
        // Screens get only the current event's id and name, with no extra values.
        event.attributes = getEventProperties(currentEvent)
        return event
    }

    private fun send(event: SegmentEvent): Disposable = subscribeCompletable(sendEventAsync(event))

    /**
     * onErrorResumeNext replaces an error with the CompletableSource the handler returns, so what
     * finally happens on failure is up to that handler.
     */
    private fun send(
        event: SegmentEvent,
        errorHandler: Function<Throwable, CompletableSource>
    ): Disposable = subscribeCompletable(sendEventAsync(event).onErrorResumeNext(errorHandler))

    /**
     * fromAction defers identify until subscription, and each new subscription identifies again.
     */
    private fun identify(traits: Traits): Completable = Completable.fromAction {
        analytics().identify(traits)
    }

    /**
     * The key becomes traits through AnonymousTraitsMapper; identify runs only if that Single
     * succeeds.
     */
    private fun identifyAnonymous(notificationKey: String): Completable =
        Single.just(notificationKey)
            .flatMap(AnonymousTraitsMapper)
            .flatMapCompletable { traits -> identify(traits) }

    private fun sessionValues(session: Session): Array<Pair<String, Any?>> =
        arrayOf("session_id" to session.id, "session_name" to session.name)

    private fun itemValues(item: Item): Array<Pair<String, Any?>> =
        arrayOf("item_id" to item.id, "item_name" to item.name)

    /**
     * A null item still adds both keys, with null values; referrerValues behaves the same for a
     * null referrer.
     */
    private fun streamValues(item: StreamItem?): Array<Pair<String, Any?>> =
        arrayOf("stream_id" to item?.streamId, "stream_type" to item?.streamParentType)

    private fun referrerValues(referrer: TelemetryEventReferrer?): Array<Pair<String, Any?>> =
        arrayOf("referrer_id" to referrer?.id, "referrer_type" to referrer?.type)

    /**
     * The two ids go under scope_event_id and component_id in the order the caller passes them,
     * whatever the parameter names at the call site.
     */
    private fun scopeValues(eventId: Long?, componentId: Long?): Array<Pair<String, Any?>> =
        arrayOf("scope_event_id" to eventId, "component_id" to componentId)
    //endregion

    //region FrameTelemetryListener
    override fun onFlush() {
        // Flushes immediately, whereas flushEvents wraps the same call in a Completable that waits
        // for subscription.
        analytics().flush()
    }

    override fun onMessage(message: String) {
        // The Disposable from send is discarded here, so the caller cannot cancel this message
        // event.
        send(buildEvent("dialog", "Message Shown", "message" to message))
    }
    //endregion

    //region Completable calls
    override fun syncAll(): Completable = syncSettings().andThen(sendPendingEvents())

    /**
     * The flush happens on subscription; each subscription flushes again.
     */
    override fun flushEvents(): Completable = Completable.fromAction { analytics().flush() }

    /**
     * Same Completable as flushEvents; this class keeps no queue of its own.
     */
    override fun sendPendingEvents(): Completable = flushEvents()

    /**
     * Identifies the install anonymously again, with the current app version, language and
     * notification key.
     */
    override fun syncSettings(): Completable =
        FMS.getFcmToken().flatMapCompletable { token -> identifyAnonymous(token) }

    /**
     * Leaving an event: "Event Left" is sent for the given event, or the current one, which is
     * then cleared.
     */
    override fun syncEvent(event: Event?): Completable =
        Single.fromCallable { buildEvent("leave", "Event Left", *eventValues(event ?: currentEvent)) }
            .flatMapCompletable(EventLeaveSegmentForwarder(this))
            .doOnComplete { currentEvent = null }

    /**
     * Turns the map into pairs that callers spread with *. A null event gives an empty array, so
     * only the current event's keys remain.
     */
    private fun eventValues(event: Event?): Array<Pair<String, Any?>> =
        getEventProperties(event).map { (key, value) -> key to value }.toTypedArray()

    /**
     * Builds new Traits holding only the name; nothing is sent until subscription.
     */
    override fun syncName(name: String): Completable = identify(Traits().putName(name))

    /**
     * Unlike trackLiveStream, this returns the Completable unsubscribed, with the live-stream
     * error handler already attached.
     */
    override fun syncLiveStream(stream: LiveStream): Completable =
        sendEventAsync(buildEvent("live_stream", "Live Stream Joined", "live_stream_id" to stream.id))
            .onErrorResumeNext(LiveStreamRelatedEventErrorHandler)

    override fun clearSession(): Completable = Completable.fromAction {
        // Cleared in the same action as the Segment reset, so events built afterwards carry no
        // event id or name.
        currentEvent = null
        analytics().reset()
    }

    /**
     * Same anonymous identify as syncSettings, but with the given key instead of the FCM token.
     */
    override fun syncKey(key: String): Completable = identifyAnonymous(key)

    /**
     * Traits with one custom key, value; identify runs on subscription.
     */
    override fun syncValue(value: String): Completable = identify(Traits().putValue("value", value))

    /**
     * Single.just takes a ready value, so the traits are read and given the user id when
     * syncProfile is called. Only the mapping and identify wait for subscription.
     */
    override fun syncProfile(profile: Profile): Completable =
        Single.just(analytics().analyticsContext.traits().putUserId(profile.userId.toString()))
            .flatMap(UserTraitsMapper(profile))
            .flatMapCompletable { traits -> identify(traits) }
    //endregion

    override fun initialize() {
        // Starts the anonymous identify without waiting; the returned Disposable is dropped.
        subscribeCompletable(syncSettings())
    }

    override fun logResponse(response: Response) {
        // okhttp reports success for codes 200 to 299, so only other codes are tracked.
        if (!response.isSuccessful) {
            // Only the URL and status code are recorded; the body is never read here.
            val properties = Properties()
                .putValue("url", response.request.url.toString())
                .putValue("code", response.code)
            analytics().track("Request Failed", properties)
        }
    }

    override fun reportError(error: Error, responseModel: BaseResponseModel) {
        // The properties come from the response model's ret code, title and message.
        val properties = Properties()
            .putValue("ret_code", responseModel.retCode)
            .putValue("ret_title", responseModel.retTitle)
            .putValue("ret_message", responseModel.retMessage)
        analytics().track("Error Received", properties)
    }

    //region Event, screen and profile
    override fun trackScreenView(): Disposable = send(buildScreen("Screen Viewed"))

    /**
     * App-level events still carry the current event's id and name when one is set.
     */
    override fun trackAppOpen(): Disposable = send(buildEvent("app", "App Opened"))

    override fun trackRefresh(): Disposable = send(buildEvent("app", "Refreshed"))

    override fun trackNoArgs(): Disposable = send(buildEvent("app", "Action"))

    /**
     * Same work as clearSession, but subscribed here.
     */
    override fun trackReset(): Disposable = subscribeCompletable(clearSession())

    /**
     * Entering an event: it becomes the current event and "Event Opened" is sent.
     */
    override fun trackEvent(event: Event?): Disposable {
        // A null event keeps the previous current event. "Event Opened" then goes out with the
        // older event's id and name, or with none.
        if (event != null) {
            currentEvent = event
        }
        return send(buildEvent("open", "Event Opened"))
    }

    /**
     * The event's own id and name replace the current event's values in buildEvent; currentEvent
     * itself is not changed.
     */
    override fun trackEventView(event: Event): Disposable =
        send(buildEvent("view", "Event Viewed", *eventValues(event)))

    /**
     * action becomes the Segment event name, so names vary with the caller; a null index is sent
     * as a null value.
     */
    override fun trackEventAction(event: Event, action: String, actionText: String, index: Int?): Disposable =
        send(buildEvent("action", action, *eventValues(event), "action_text" to actionText, "index" to index))

    /**
     * The key is sent even when id is null.
     */
    override fun trackProfileId(id: Long?): Disposable =
        send(buildEvent("profile", "Profile Opened", "profile_id" to id))

    /**
     * fromCallable builds the event on subscription, so it takes currentEvent at that moment
     * before ProfileViewSegmentForwarder receives it.
     */
    override fun trackProfileView(profile: Profile): Disposable =
        subscribeCompletable(
            Single.fromCallable { buildEvent("profile", "Profile Viewed", "profile_id" to profile.id) }
                .flatMapCompletable(ProfileViewSegmentForwarder(this))
        )

    override fun trackProfileUpdate(profile: Profile): Disposable =
        send(buildEvent("profile", "Profile Updated", "profile_id" to profile.id))

    /**
     * Login is recorded as an identify, not a track call, through syncProfile.
     */
    override fun trackProfileLogin(profile: Profile): Disposable = subscribeCompletable(syncProfile(profile))

    /**
     * Login and sign-up return unsubscribed Completables, so the caller decides when they run and
     * sees their errors.
     */
    override fun trackLogin(providerType: String): Completable =
        sendEventAsync(buildEvent("user", "Logged In", "provider_type" to providerType))

    override fun trackSignUp(providerType: String): Completable =
        sendEventAsync(buildEvent("user", "Signed Up", "provider_type" to providerType))

    /**
     * The user-lifecycle calls here and below also return unsubscribed Completables.
     */
    override fun onLogout(): Completable = sendEventAsync(buildEvent("user", "Logged Out"))

    override fun onSessionEnded(): Completable = sendEventAsync(buildEvent("user", "Session Ended"))

    override fun onUserDeleted(): Completable = sendEventAsync(buildEvent("user", "User Deleted"))

    /**
     * A review was sent, for the app or for the event with the given id.
     */
    override fun sendTelemetry(eventId: Long, isAppReview: Boolean, triggerType: String): Disposable =
        send(buildEvent("review", "Review Submitted", "event_id" to eventId, "app_review" to isAppReview,
            "trigger_type" to triggerType))

    /**
     * The landing of the event with the given id was opened from the home screen.
     */
    override fun trackEventOpened(eventId: Long): Disposable =
        send(buildEvent("open", "Event Landing Opened", "opened_event_id" to eventId))

    /**
     * One more minute spent inside the event with the given id.
     */
    override fun trackUptime(eventId: Long): Disposable =
        send(buildEvent("uptime", "Event Uptime", "uptime_event_id" to eventId))

    /**
     * A null event adds no keys of its own, leaving the current event's id and name in place.
     */
    override fun trackPushNotificationOpened(event: Event?, title: String?, message: String?, notificationType: Int): Disposable =
        send(buildEvent("push", "Push Notification Opened", *eventValues(event),
            "title" to title, "message" to message, "notification_type" to notificationType))

    /**
     * The QR code of the user's attendee in the event was shared from the given component.
     */
    override fun trackProfile(profileId: Long?, accountType: Long?): Disposable {
        // profileId serves as the event id here and falls back to currentEvent's id; if both are
        // null, no attendee is looked up.
        val eventId = profileId ?: currentEvent?.id
        val attendees = Single.fromCallable {
            // listOfNotNull gives an empty list when the event id is missing or no attendee is
            // stored.
            listOfNotNull(
                eventId?.let {
                    // Runs inside fromCallable, so the current profile is read on subscription.
                    AttendeeHelper.getAttendeeByEventAndProfile(it, SessionManager.getCurrentProfile().id)
                }
            )
        }
        return subscribeCompletable(attendees.flatMapCompletable(QrShareFunction(accountType, this)))
    }

    /**
     * An attendee of the event was clicked; the attendee is fetched when not stored yet.
     */
    override fun trackLongPair(longVal: Long, timestamp: Long): Disposable {
        val attendees = Single.fromCallable {
            // longVal and timestamp go in as the first and second lookup arguments, the same
            // positions that trackProfile uses for event id and profile id.
            listOfNotNull(AttendeeHelper.getAttendeeByEventAndProfile(longVal, timestamp))
        }
        // AttendeeClickResolver receives the stored result, which may be empty. firstOrNull then
        // lets the click be sent with a null attendee_id.
        return subscribeCompletable(
            attendees.flatMap(AttendeeClickResolver(longVal, timestamp))
                .map { list -> buildAttendeeClick(list.firstOrNull()) }
                .flatMapCompletable(AttendeeClickSegmentForwarder(this))
        )
    }

    private fun buildAttendeeClick(attendee: Attendee?): SegmentEvent =
        buildEvent("attendee", "Attendee Clicked", "attendee_id" to attendee?.id)

    override fun trackSocialAccount(socialAccount: SocialAccount): Disposable =
        send(buildEvent("profile", "Social Account Clicked", "social_account_id" to socialAccount.id))

    /**
     * Generic flag event; id, flag and type go out as given, with nulls kept.
     */
    override fun trackFlagged(id: Long?, flag: Boolean?, type: String): Disposable =
        send(buildEvent("flag", "Flagged", "id" to id, "flag" to flag, "type" to type))
    //endregion

    //region Content
    override fun trackPostView(post: Post): Disposable =
        send(buildEvent("wall", "Post Viewed", "post_id" to post.id))

    /**
     * Post Viewed and Post Opened differ only in the event name.
     */
    override fun trackPost(post: Post): Disposable =
        send(buildEvent("wall", "Post Opened", "post_id" to post.id))

    /**
     * Map here is the imported entity class, not the Kotlin collection.
     */
    override fun trackMap(map: Map): Disposable =
        send(buildEvent("map", "Map Viewed", "map_id" to map.id, "map_name" to map.name))

    /**
     * profileId and accountType go straight into scopeValues, so they are sent as scope_event_id
     * and component_id.
     */
    override fun trackProperty(profileId: Long?, accountType: Long?, property: Property): Disposable =
        send(
            buildEvent("property", "Property Clicked", *scopeValues(profileId, accountType),
                "property_id" to property.id, "property_name" to property.name),
            ItemRelatedEventErrorHandler
        )

    /**
     * Property events reuse the item error handler.
     */
    override fun trackPropertyId(longVal: Long): Disposable =
        send(buildEvent("property", "Property Viewed", "property_id" to longVal), ItemRelatedEventErrorHandler)

    /**
     * ids and accountType are sent as scope_event_id and component_id.
     */
    override fun trackCustomTab(ids: Long?, accountType: Long?, item: CustomTab): Disposable =
        send(
            buildEvent("custom_tab", "Custom Tab Clicked", *scopeValues(ids, accountType),
                "tab_name" to item.name, "tab_url" to item.url),
            ItemRelatedEventErrorHandler
        )

    override fun trackWebItem(item: WebItem): Disposable =
        send(buildEvent("web", "Web Item Opened", "web_item_id" to item.id, "url" to item.url))

    /**
     * Only the item's whatsUpType is sent, with no id.
     */
    override fun trackWhatsUpItem(item: WhatsUpItem): Disposable =
        send(buildEvent("whats_up", "Whats Up Item Clicked", "whats_up_type" to item.whatsUpType))

    /**
     * Banner viewed and clicked events share their keys and error handler and differ only in the
     * event name.
     */
    override fun trackBanner(banner: Banner): Disposable =
        send(buildEvent("banner", "Banner Viewed", "banner_id" to banner.id, "banner_name" to banner.name),
            BannerRelatedEventErrorHandler)

    override fun trackBannerClick(banner: Banner): Disposable =
        send(buildEvent("banner", "Banner Clicked", "banner_id" to banner.id, "banner_name" to banner.name),
            BannerRelatedEventErrorHandler)

    /**
     * Announcement events share one error handler; the clicked and viewed events send the title.
     */
    override fun trackAnnouncement(announcement: Announcement): Disposable =
        send(buildEvent("announcement", "Announcement Clicked", "announcement_id" to announcement.id,
            "announcement_title" to announcement.title), AnnouncementRelatedEventErrorHandler)

    override fun trackAnnouncementView(announcement: Announcement): Disposable =
        send(buildEvent("announcement", "Announcement Viewed", "announcement_id" to announcement.id,
            "announcement_title" to announcement.title), AnnouncementRelatedEventErrorHandler)

    /**
     * Sends the announcement's url in place of its title.
     */
    override fun trackAnnouncementUrlOpened(announcement: Announcement): Disposable =
        send(buildEvent("announcement", "Announcement Url Opened", "announcement_id" to announcement.id,
            "url" to announcement.url), AnnouncementRelatedEventErrorHandler)
    //endregion

    //region Items
    override fun trackItem(item: Item): Disposable =
        send(buildEvent("item", "Item Viewed", *itemValues(item)), ItemRelatedEventErrorHandler)

    override fun trackItemOpen(item: Item): Disposable =
        send(buildEvent("item", "Item Opened", *itemValues(item)), ItemRelatedEventErrorHandler)

    override fun trackItemSave(item: Item): Disposable =
        send(buildEvent("item", "Item Saved", *itemValues(item)), ItemRelatedEventErrorHandler)

    /**
     * Uses the share category, so its category key differs from the other item events.
     */
    override fun trackItemShare(item: Item): Disposable =
        send(buildEvent("share", "Item Shared", *itemValues(item)), ItemRelatedEventErrorHandler)

    /**
     * Same event name as trackItem, but only the id, without item_name.
     */
    override fun trackItemView(id: Long): Disposable =
        send(buildEvent("item", "Item Viewed", "item_id" to id), ItemRelatedEventErrorHandler)

    override fun trackItemClick(id: Long): Disposable =
        send(buildEvent("item", "Item Clicked", "item_id" to id), ItemRelatedEventErrorHandler)

    /**
     * Same event name as trackItemOpen; the referrer id and type are the only extra keys.
     */
    override fun trackItemReferrer(item: Item, eventReferrer: TelemetryEventReferrer): Disposable =
        send(buildEvent("item", "Item Opened", *itemValues(item), *referrerValues(eventReferrer)),
            ItemRelatedEventErrorHandler)

    /**
     * ids and accountType are sent as scope_event_id and component_id, before the item keys.
     */
    override fun trackItemUpdate(ids: Long?, accountType: Long?, item: Item): Disposable =
        send(buildEvent("item", "Item Link Opened", *scopeValues(ids, accountType), *itemValues(item)),
            ItemRelatedEventErrorHandler)

    /**
     * An internal link to an item was clicked.
     */
    override fun trackItemWithIds(id: Long?, extraId: Long?, item: Item): Disposable =
        send(buildEvent("internal_link", "Internal Link Clicked", *scopeValues(id, extraId), *itemValues(item)),
            InternalLinkClickErrorHandler)

    override fun trackId(longVal: Long): Disposable =
        send(buildEvent("item", "Item Link Clicked", "item_id" to longVal), ItemRelatedEventErrorHandler)

    /**
     * No error handler, unlike the item events above.
     */
    override fun trackLongValue(longVal: Long): Disposable =
        send(buildEvent("component", "Component Opened", "component_id" to longVal))

    /**
     * A view (0 day, 1 month, 2 year) of the agenda component was picked: its tab, a day of the
     * month view or a month of the year view.
     */
    override fun trackCount(componentId: Long, viewIndex: Int): Disposable =
        send(buildEvent("agenda", "Agenda View Selected", "component_id" to componentId, "view_index" to viewIndex))

    /**
     * time, component id and query go out as given; an empty query is still sent.
     */
    override fun trackTimedString(time: Long, longVal: Long, stringVal: String): Disposable =
        send(buildEvent("search", "Searched", "time" to time, "component_id" to longVal, "query" to stringVal))

    /**
     * progress is a Long and duration an Int; neither is converted.
     */
    override fun trackProgress(progress: Long, duration: Int): Disposable =
        send(buildEvent("media", "Media Progress", "progress" to progress, "duration" to duration))
    //endregion

    //region Sessions
    override fun trackSessionIds(profileId: Long?, accountType: Long?, session: Session): Disposable =
        send(buildEvent("internal_link", "Internal Link Clicked", *scopeValues(profileId, accountType),
            *sessionValues(session)), InternalLinkClickSessionErrorHandler)

    /**
     * Every session event spreads sessionValues and uses SessionRelatedEventErrorHandler.
     */
    override fun trackSessionRecord(session: Session): Disposable =
        send(buildEvent("session", "Session Recording Viewed", *sessionValues(session)), SessionRelatedEventErrorHandler)

    override fun trackSessionStart(session: Session): Disposable =
        send(buildEvent("session", "Session Started", *sessionValues(session)), SessionRelatedEventErrorHandler)

    /**
     * The session was opened under the component with the given id, from the referrer.
     */
    override fun trackSessionReferrer(session: Session, componentId: Long, eventReferrer: TelemetryEventReferrer): Disposable =
        send(buildEvent("session", "Session Opened", *sessionValues(session), "component_id" to componentId,
            *referrerValues(eventReferrer)), SessionRelatedEventErrorHandler)

    override fun trackSessionEnd(session: Session): Disposable =
        send(buildEvent("session", "Session Ended", *sessionValues(session)), SessionRelatedEventErrorHandler)

    /**
     * The referrer keys follow the session keys; a null referrer id or type is sent as null.
     */
    override fun trackSessionSource(session: Session, eventReferrer: TelemetryEventReferrer): Disposable =
        send(buildEvent("session", "Session Viewed", *sessionValues(session), *referrerValues(eventReferrer)),
            SessionRelatedEventErrorHandler)

    override fun trackSessionStop(session: Session): Disposable =
        send(buildEvent("session", "Session Stopped", *sessionValues(session)), SessionRelatedEventErrorHandler)

    override fun trackSessionResume(session: Session): Disposable =
        send(buildEvent("session", "Session Resumed", *sessionValues(session)), SessionRelatedEventErrorHandler)

    /**
     * The session was clicked in the list of the component with the given id.
     */
    override fun trackSessionTime(session: Session, componentId: Long): Disposable =
        send(buildEvent("session", "Session Clicked", *sessionValues(session), "component_id" to componentId),
            SessionRelatedEventErrorHandler)

    /**
     * The detail of the session was shown.
     */
    override fun trackSessionViewed(session: Session): Disposable =
        send(buildEvent("session", "Session Detail Viewed", *sessionValues(session)), SessionRelatedEventErrorHandler)

    /**
     * The user asked for the session's stream link by email, to watch it on a desktop.
     */
    override fun trackWatchOnDesktop(session: Session): Disposable =
        send(buildEvent("session", "Watch On Desktop Clicked", *sessionValues(session)), SessionRelatedEventErrorHandler)
    //endregion

    //region Live streams, streams and video rooms
    override fun trackLiveStream(liveStream: LiveStream): Disposable =
        send(buildEvent("live_stream", "Live Stream Viewed", "live_stream_id" to liveStream.id),
            LiveStreamRelatedEventErrorHandler)

    override fun trackLiveStreamReferrer(liveStream: LiveStream, eventReferrer: TelemetryEventReferrer?): Disposable =
        send(buildEvent("live_stream", "Live Stream Opened", "live_stream_id" to liveStream.id,
            *referrerValues(eventReferrer)), LiveStreamRelatedEventErrorHandler)

    /**
     * The three chat-message calls share one event name and differ only in the id key and error
     * handler.
     */
    override fun trackSessionChatMessage(sessionId: Long): Disposable =
        send(buildEvent("chat", "Chat Message Sent", "session_id" to sessionId), SessionRelatedEventErrorHandler)

    override fun trackLiveStreamChatMessage(liveStreamId: Long): Disposable =
        send(buildEvent("chat", "Chat Message Sent", "live_stream_id" to liveStreamId), LiveStreamRelatedEventErrorHandler)

    override fun trackItemChatMessage(itemId: Long): Disposable =
        send(buildEvent("chat", "Chat Message Sent", "item_id" to itemId), ItemRelatedEventErrorHandler)

    /**
     * Context chat messages carry no error handler.
     */
    override fun trackContextChatMessage(componentId: Long, contextId: Long, topic: String): Disposable =
        send(buildEvent("chat", "Chat Message Sent", "component_id" to componentId, "context_id" to contextId,
            "topic" to topic))

    /**
     * A null item still sends stream_id and stream_type, both null.
     */
    override fun trackStreamItem(liveStream: StreamItem?): Disposable =
        send(buildEvent("stream", "Stream Watched", *streamValues(liveStream)), LiveStreamRelatedEventErrorHandler)

    /**
     * Captions were switched on or off in a player.
     */
    override fun trackStreamDetails(
        liveStream: StreamItem?,
        isLiveStreamEnabled: Boolean,
        streamName: String,
        eventName: String,
        eventTrackEnabled: Boolean
    ): Disposable =
        send(buildEvent("captions", "Captions Button Clicked", *streamValues(liveStream),
            "enabled" to isLiveStreamEnabled, "language" to streamName, "source" to eventName,
            "playing" to eventTrackEnabled), CaptionClickedErrorHandler)

    /**
     * Captions or playback were toggled; the last flag tells a full-screen player.
     */
    override fun trackStreamPlayback(
        item: StreamItem?,
        trackEnabled: Boolean,
        event: String,
        streamTrackEnabled: Boolean,
        play: Boolean
    ): Disposable =
        send(buildEvent("captions", "Captions Toggled", *streamValues(item), "enabled" to trackEnabled,
            "language" to event, "playing" to streamTrackEnabled, "full_screen" to play),
            CaptionFullScreenEnabledErrorHandler)

    /**
     * Only the new language is sent, alongside the stream keys.
     */
    override fun trackStreamItemName(item: StreamItem?, itemName: String): Disposable =
        send(buildEvent("captions", "Captions Language Updated", *streamValues(item), "language" to itemName),
            CaptionLanguageUpdatedErrorHandler)

    /**
     * An internal link to a video room was clicked.
     */
    override fun trackVideoRoom(profileId: Long?, accountType: Long?, videoRoom: VideoRoom): Disposable =
        send(buildEvent("internal_link", "Internal Link Clicked", *scopeValues(profileId, accountType),
            "video_room_id" to videoRoom.id, "video_room_name" to videoRoom.name),
            InternalLinkClickVideoRoomErrorHandler)
    //endregion

    //region Conversations
    override fun trackConversation(conversation: Conversation): Disposable =
        send(buildEvent("chat", "Message Sent", "conversation_id" to conversation.id))

    /**
     * Conversation events carry only the conversation id and have no error handler.
     */
    override fun trackConversationOpen(conversation: Conversation): Disposable =
        send(buildEvent("chat", "Conversation Opened", "conversation_id" to conversation.id))

    override fun trackConversationEnd(conversation: Conversation): Disposable =
        send(buildEvent("chat", "Conversation Removed", "conversation_id" to conversation.id))

    /**
     * Tags are joined with commas; for example, [spam, abuse] becomes "spam,abuse", and an empty
     * array gives an empty string.
     */
    override fun trackConversationTags(conversation: Conversation, tags: Array<String>): Disposable =
        send(buildEvent("chat", "Conversation Reported", "conversation_id" to conversation.id,
            "tags" to tags.joinToString(",")))
    //endregion
}
