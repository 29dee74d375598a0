/*
 * Reads a lobby block from a Realm that is opened asynchronously. It requires the block's settings
 * and first content entry, then fetches the block's component and turns its event into a
 * ViewState. A missing block, missing settings or missing content ends the Single with an error. A
 * missing event is logged and emits defaultViewState instead. A date range and progress are
 * derived only when the event location has a start time, an end time and a timezone.
 */
package com.zalviren.carbon.view.home.pages.events.lobby.module.description

import com.zalviren.carbon.model.entity.Component
import com.zalviren.carbon.model.entity.EventLocation
import com.zalviren.carbon.model.entity.LobbyBlock
import com.zalviren.carbon.model.entity.LobbyBlockContent
import com.zalviren.carbon.model.entity.LobbyBlockSettings
import com.zalviren.carbon.provider.helper.ComponentHelper
import com.zalviren.carbon.provider.helper.EventHelper
import com.zalviren.carbon.provider.helper.LobbyHelper
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl
import com.zalviren.carbon.view.home.pages.events.lobby.module.base.BaseLobbyModulePresenterImpl
import com.zalviren.carbon.view.home.pages.events.lobby.module.description.LobbyDescriptionView.ViewState
import com.drarerex.frame.model.AccessibilityImageUrlHolder
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.utils.DateHelper
import com.drarerex.frame.provider.widget.WorkerDisposableSingleObserver
import io.reactivex.rxjava3.core.Single
import io.realm.Realm

/**
 * Builds the description block's [ViewState] from the lobby block, its content, its settings
 * and the event of the block's component.
 */
class LobbyDescriptionPresenterImpl : BaseLobbyModulePresenterImpl<LobbyDescriptionView>(), LobbyDescriptionPresenter {

    /**
     * Emitted in place of a real state when the fetched component has no event.
     */
    val defaultViewState: ViewState = ViewState.EMPTY

    override fun initializeViewState(blockId: Long) {
        // Local helper. It runs only once the block, its settings and its content have all been
        // found.
        fun buildViewState(block: LobbyBlock, content: LobbyBlockContent, settings: LobbyBlockSettings): Single<ViewState> {
            return ComponentHelper.fetchComponent(block.componentId)
                .flatMap { component: Component ->
                    val event = component.event
                    if (event != null) {
                        // Missing content data gives an empty description rather than an error.
                        val descriptionHtml = content.data?.descriptionText ?: ""
                        val eventName = event.name
                        val isCommunity = EventHelper.isCommunityEvent(event)

                        // The "-1" fallback matches no branch in isWithinVisibilityWindow, so a
                        // missing setting always gives progress -1f.
                        val statusVisibility = settings.eventStatusVisibility ?: "-1"
                        val isLocationViewVisible = isLocationVisible(
                            settings.eventLocationVisible ?: false, event.eventType ?: "-1"
                        )
                        val eventLocation = event.eventLocation
                        val locationDetails = eventLocation?.let { parseLocationTime(it) }
                        val locationTime: String
                        val progress: Float

                        // Both checks are needed. A location without a complete start, end and
                        // timezone falls back to the sentinels -1f and "-1".
                        if (eventLocation != null && locationDetails != null) {
                            val startTime = locationDetails.first
                            val endTime = locationDetails.second
                            val timezoneID = locationDetails.third
                            locationTime = formatDateRange(startTime, endTime, timezoneID)
                            progress = computeProgress(startTime, endTime, timezoneID, statusVisibility)
                        } else {
                            progress = -1f
                            locationTime = "-1"
                        }
                        return@flatMap Single.just(ViewState(
                            true,
                            AccessibilityImageUrlHolder(event.pictureUrl, event.pictureAltText, event.pictureIsDecorative),
                            eventName!!,
                            locationTime,
                            progress,
                            eventLocation,
                            isLocationViewVisible,
                            isCommunity,
                            descriptionHtml
                        ))
                    } else {
                        Logger.errorWithThrowable(tag, "initializeViewVariables: ", RuntimeException("Couldn't find event"))
                        Single.just(defaultViewState)
                    }
                }
        }

        // The block lookup, the settings check and the content lookup run in the flatMap on the
        // opened Realm. The resulting Single is registered with addDisposable.
        addDisposable(RealmInteractorImpl.openRealmAsync()
            .flatMap { realm: Realm ->
                LobbyHelper.findBlock(realm, blockId)
                    ?.let { block ->
                        val settings = block.settings
                                ?: return@let Single.error<ViewState>(RuntimeException("Couldn't find block settings"))
                        // Only the first content entry is used. A null or empty result becomes the
                        // "Couldn't find block content" error.
                        LobbyHelper.queryBlockContents(realm, blockId)
                            ?.firstOrNull()
                            ?.let { content -> buildViewState(block, content, settings) }
                                ?: Single.error<ViewState>(RuntimeException("Couldn't find block content"))
                    } ?: Single.error<ViewState>(RuntimeException("Couldn't find block with $blockId"))
            }
            .subscribeWith(object : WorkerDisposableSingleObserver<ViewState>(view, true) {
                override fun onSuccess(viewState: ViewState) {
                    super.onSuccess(viewState)
                    // The view is finished before it receives the new state.
                    this@LobbyDescriptionPresenterImpl.view.finish()
                    this@LobbyDescriptionPresenterImpl.view.updateViewState(viewState)
                }
            }))
    }

    private fun computeProgress(
        startTimeSeconds: Long,
        endTimeSeconds: Long,
        timezoneID: String,
        eventStatusVisibility: String
    ): Float {
        // Uses the start of today in the event's timezone rather than the current instant, so
        // progress advances only once per day.
        val currentTimeSeconds = DateHelper.getStartOfTodaySeconds(timezoneID)
        return if (isWithinVisibilityWindow(currentTimeSeconds, startTimeSeconds, endTimeSeconds, eventStatusVisibility)) {
            fractionBetween(currentTimeSeconds, startTimeSeconds, endTimeSeconds)
        } else {
            -1f
        }
    }

    /**
     * Clamps the result to the range 0 to 1. Example: start 100, end 300, value 150 gives 50/200 =
     * 0.25.
     */
    private fun fractionBetween(value: Long, start: Long, end: Long): Float = when {
        value <= start -> 0f
        value >= end -> 1f
        else -> (value - start).toFloat() / (end - start).toFloat()
    }

    private fun isWithinVisibilityWindow(
        timestampSeconds: Long, startSeconds: Long, endSeconds: Long, visibility: String
    ): Boolean {
        // Any time before the start hides progress, whatever the visibility setting is.
        if (timestampSeconds < startSeconds) return false

        // "after_event" needs a time strictly past the end, where fractionBetween yields 1f.
        // "during_event" includes both ends. Unknown values hide progress.
        return when (visibility) {
            "always_show" -> true
            "after_event" -> timestampSeconds > endSeconds
            "during_event" -> timestampSeconds in startSeconds..endSeconds
            else -> false
        }
    }

    /**
     * The location is shown only when the setting is on and the event type is in_person or hybrid.
     * A null type was mapped to "-1" by the caller and fails both checks.
     */
    private fun isLocationVisible(showLocation: Boolean, eventType: String): Boolean =
            showLocation && (eventType == "in_person" || eventType == "hybrid")

    private fun formatDateRange(startTime: Long, endTime: Long, timezoneID: String): String {
        // The helper's result is asserted non-null, so a null here throws inside the flatMap.
        val dateString = DateHelper.formatDateRange(startTime, endTime, timezoneID)!!

        // Keeps the text before the first "-" and after the last "-", joined by " - ". For
        // example, "A-B-C" becomes "A - C".
        return dateString.substringBefore("-").plus(" - ").plus(dateString.substringAfterLast("-"))
    }

    /**
     * Returns null when any part is missing or equals its -1 sentinel, which stops the date range
     * and progress from being computed.
     */
    private fun parseLocationTime(location: EventLocation): Triple<Long, Long, String>? {
        val timezoneID = location.timezone ?: "-1"
        val startTime = location.startTime?.toLong() ?: -1L
        val endTime = location.endTime?.toLong() ?: -1L

        return if (startTime != -1L && endTime != -1L && timezoneID != "-1") {
            Triple(startTime, endTime, timezoneID)
        } else null
    }
}
