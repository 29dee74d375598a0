/*
 * Declares the telemetry contract, extending FrameTelemetryListener, through which the app records
 * what users view, open, share, flag and send, and pushes names, profiles, settings and key or
 * value data through sync calls. Methods come in two shapes. Sync, flush, session-clearing, login,
 * sign-up and lifecycle calls return a Completable that the caller subscribes to and can chain or
 * await. Tracking calls return a Disposable the caller can dispose to cancel. initialize,
 * logResponse and reportError return nothing, so callers get no completion signal from them.
 */
package com.zalviren.carbon.provider.manager.telemetry

import com.zalviren.carbon.model.base.StreamItem
import com.zalviren.carbon.model.base.WhatsUpItem
import com.zalviren.carbon.model.chatkit.Conversation
import com.zalviren.carbon.model.entity.Announcement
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
import com.drarerex.frame.provider.manager.telemetry.FrameTelemetryListener

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.disposables.Disposable

import okhttp3.Response

interface CarbonTelemetryListener : FrameTelemetryListener {
    /**
     * These four return Completable so a caller can chain them, for example with andThen, and
     * observe completion or an error.
     */
    fun syncAll(): Completable
    fun flushEvents(): Completable
    fun sendPendingEvents(): Completable
    fun syncSettings(): Completable

    fun trackScreenView(): Disposable
    fun trackPostView(post: Post): Disposable
    fun trackEventView(event: Event): Disposable
    fun trackItemShare(item: Item): Disposable
    /**
     * progress is a Long but duration is an Int, so the caller must narrow any duration beyond
     * Int.MAX_VALUE before this call.
     */
    fun trackProgress(progress: Long, duration: Int): Disposable
    fun trackMap(map: Map): Disposable
    /**
     * index may be null, but the event and both action strings are required.
     */
    fun trackEventAction(event: Event, action: String, actionText: String, index: Int?): Disposable
    /**
     * trackEvent and syncEvent default event to null, so callers may pass no argument; an
     * implementation's override inherits this default and may not declare its own.
     */
    fun trackEvent(event: Event? = null): Disposable
    fun syncEvent(event: Event? = null): Completable
    fun syncName(name: String): Completable
    /**
     * A nullable id paired with a nullable accountType also appears in the video room, session,
     * profile, item update and custom tab calls, so implementations must cope with either being
     * absent.
     */
    fun trackProperty(
        profileId: Long?,
        accountType: Long?,
        property: Property
    ): Disposable
    fun trackConversationTags(
        conversation: Conversation,
        tags: Array<String>
    ): Disposable
    fun trackLiveStream(liveStream: LiveStream): Disposable
    fun syncLiveStream(stream: LiveStream): Completable
    fun trackVideoRoom(
        profileId: Long?,
        accountType: Long?,
        videoRoom: VideoRoom
    ): Disposable
    fun trackBanner(banner: Banner): Disposable
    fun trackBannerClick(banner: Banner): Disposable
    fun trackAnnouncement(announcement: Announcement): Disposable
    fun trackAnnouncementView(announcement: Announcement): Disposable
    /**
     * The referrer carries a nullable id and a required type string; a stream opened with no
     * referrer passes null.
     */
    fun trackLiveStreamReferrer(
        liveStream: LiveStream,
        eventReferrer: TelemetryEventReferrer?
    ): Disposable

    /**
     * A message was sent in the group chat of a session, a live stream, an item, or another
     * context such as a video room, which is named by its topic.
     */
    fun trackSessionChatMessage(sessionId: Long): Disposable
    fun trackLiveStreamChatMessage(liveStreamId: Long): Disposable
    fun trackItemChatMessage(itemId: Long): Disposable
    fun trackContextChatMessage(componentId: Long, contextId: Long, topic: String): Disposable
    /**
     * Returns Completable, like the sync calls, so callers can wait for the session to be cleared
     * before continuing.
     */
    fun clearSession(): Completable
    fun trackConversation(conversation: Conversation): Disposable
    fun trackConversationOpen(conversation: Conversation): Disposable
    /**
     * id and flag may both be null and only type is required, so implementations must handle a
     * missing id or an unset flag.
     */
    fun trackFlagged(id: Long?, flag: Boolean?, type: String): Disposable
    fun trackConversationEnd(conversation: Conversation): Disposable
    fun trackPost(post: Post): Disposable
    /**
     * Returns nothing, so callers have no signal for when setup is done.
     */
    fun initialize()
    fun trackSocialAccount(socialAccount: SocialAccount): Disposable
    fun trackWebItem(item: WebItem): Disposable
    fun trackWhatsUpItem(item: WhatsUpItem): Disposable
    fun trackItemWithIds(id: Long?, extraId: Long?, item: Item): Disposable
    /**
     * Only liveStream may be null; the stream and event names and both enable flags must always be
     * given.
     */
    fun trackStreamDetails(liveStream: StreamItem?, isLiveStreamEnabled: Boolean, streamName: String, eventName: String, eventTrackEnabled: Boolean): Disposable
    fun trackStreamItem(liveStream: StreamItem?): Disposable
    fun trackItem(item: Item): Disposable
    fun trackItemOpen(item: Item): Disposable
    fun trackItemSave(item: Item): Disposable
    fun trackItemView(id: Long): Disposable
    fun trackItemClick(id: Long): Disposable
    fun trackItemReferrer(item: Item, eventReferrer: TelemetryEventReferrer): Disposable
    /**
     * Takes the raw OkHttp Response rather than a parsed model, and returns nothing for the caller
     * to wait on.
     */
    fun logResponse(response: Response)
    /**
     * Pairs an Error entity with the BaseResponseModel it arrived with.
     */
    fun reportError(error: Error, responseModel: BaseResponseModel)
    fun trackSessionIds(profileId: Long?, accountType: Long?, session: Session): Disposable
    fun trackStreamPlayback(item: StreamItem?, trackEnabled: Boolean, event: String, streamTrackEnabled: Boolean, play: Boolean): Disposable
    fun trackProfileId(id: Long?): Disposable
    fun trackProfile(profileId: Long?, accountType: Long?): Disposable
    fun syncKey(key: String): Completable
    fun syncValue(value: String): Completable
    fun trackStreamItemName(item: StreamItem?, itemName: String): Disposable
    fun syncProfile(profile: Profile): Completable
    /**
     * Unlike most track calls, login and sign-up return Completable, so the caller subscribes and
     * can wait for the report; providerType is a free-form string.
     */
    fun trackLogin(providerType: String): Completable
    fun trackSignUp(providerType: String): Completable
    /**
     * These three lifecycle hooks return Completable, so a caller can chain other work after each
     * one completes.
     */
    fun onLogout(): Completable
    fun onSessionEnded(): Completable
    fun onUserDeleted(): Completable
    fun sendTelemetry(eventId: Long, isAppReview: Boolean, triggerType: String): Disposable
    fun trackEventOpened(eventId: Long): Disposable
    fun trackUptime(eventId: Long): Disposable
    /**
     * event, title and message may each be null, so a notification with no linked event can still
     * be tracked.
     */
    fun trackPushNotificationOpened(event: Event?, title: String?, message: String?, notificationType: Int): Disposable
    fun trackAnnouncementUrlOpened(announcement: Announcement): Disposable
    fun trackProfileUpdate(profile: Profile): Disposable
    fun trackProfileLogin(profile: Profile): Disposable
    fun trackProfileView(profile: Profile): Disposable
    fun trackItemUpdate(ids: Long?, accountType: Long?, item: Item): Disposable
    fun trackId(longVal: Long): Disposable
    fun trackPropertyId(longVal: Long): Disposable
    fun trackLongValue(longVal: Long): Disposable
    fun trackTimedString(time: Long, longVal: Long, stringVal: String): Disposable
    fun trackSessionRecord(session: Session): Disposable
    fun trackSessionStart(session: Session): Disposable
    fun trackSessionReferrer(session: Session, time: Long, eventReferrer: TelemetryEventReferrer): Disposable
    fun trackSessionEnd(session: Session): Disposable
    fun trackSessionSource(session: Session, eventReferrer: TelemetryEventReferrer): Disposable
    fun trackSessionStop(session: Session): Disposable
    fun trackSessionResume(session: Session): Disposable
    fun trackSessionTime(session: Session, sessionTime: Long): Disposable
    fun trackSessionViewed(session: Session): Disposable
    fun trackWatchOnDesktop(session: Session): Disposable
    fun trackCustomTab(ids: Long?, accountType: Long?, item: CustomTab): Disposable
    fun trackNoArgs(): Disposable
    fun trackLongPair(longVal: Long, timestamp: Long): Disposable
    fun trackReset(): Disposable
    fun trackRefresh(): Disposable
    fun trackCount(longVal: Long, countVal: Int): Disposable
    fun trackAppOpen(): Disposable
}
