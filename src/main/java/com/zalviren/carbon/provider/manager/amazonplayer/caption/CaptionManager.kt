/*
 * Manages timed caption text for a player view, with two ways of getting it: a live
 * server-sent-event stream, or a one-shot request to a VOD service whose reply is either inline
 * text or a URL to download. Both paths push CaptionMessage objects into a PublishProcessor. A
 * debounced batching pipeline on a single-thread executor parses those batches into WebVTT cues
 * keyed by numeric id and merges them into the shared cue map through applyCues. A separate 500 ms
 * main-thread ticker calls buildCurrentCue with the player position, picks the matching cue,
 * prefixes up to ten earlier cues and hands the text to the primary and secondary callbacks.
 * Callers set the token, stream item and player view before clearCaptions starts fetching, and
 * setCaptionsVisible(true) must be called before the ticker yields any text.
 */
package com.zalviren.carbon.provider.manager.amazonplayer.caption

import android.content.Context
import androidx.annotation.OptIn
import androidx.media3.common.text.Cue
import androidx.media3.common.util.ParsableByteArray
import androidx.media3.common.util.UnstableApi
import androidx.media3.extractor.text.webvtt.WebvttCueInfo
import androidx.media3.extractor.text.webvtt.WebvttCueParser
import androidx.preference.PreferenceManager
import com.zalviren.carbon.R
import com.zalviren.carbon.core.CarbonApp
import com.zalviren.carbon.model.amazon.CaptionMessage
import com.zalviren.carbon.model.base.StreamItem
import com.zalviren.carbon.model.request.CaptionContentRequest
import com.zalviren.carbon.provider.helper.EventHelper
import com.zalviren.carbon.provider.network.service.VodService
import com.zalviren.carbon.view.player.BasePlayerView
import com.here.oksse.OkSse
import com.here.oksse.ServerSentEvent
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.helper.ThreadHelper
import com.drarerex.frame.provider.manager.LocaleManager
import com.drarerex.frame.provider.utils.FileDownloader
import com.drarerex.frame.provider.utils.FileUtils
import com.drarerex.frame.provider.utils.TextUtilsFrame
import com.drarerex.frame.provider.widget.FrameSingleObserver
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Predicate
import io.reactivex.rxjava3.observers.DisposableObserver
import io.reactivex.rxjava3.processors.PublishProcessor
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.BufferedReader
import java.io.File
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

/**
 * Generic over the player view it drives. isLiveStream chooses both the source (event stream at
 * path, or vodServiceSingle) and the cue lookup strategy. vodServiceSingle is only read on the
 * non-live path, and languageKey is sent with every fetch.
 */
@OptIn(markerClass = [UnstableApi::class])
class CaptionManager<T : BasePlayerView> @JvmOverloads constructor(
    private var languageKey: String,
    private val isLiveStream: Boolean = true,
    private var path: String = "",
    private val vodServiceSingle: Single<VodService>? = null
) : CaptionInteractor<T> {

    /**
     * Backs the scheduler for the writing pipeline, so debouncing, batching, parsing and cue
     * merging run one at a time on a single background thread.
     */
    private val executor: ExecutorService = Executors.newFixedThreadPool(1)

    /**
     * Parent composite: init nests the writing and reading composites inside it, and runDelayed
     * adds every delayed UI task to it.
     */
    private val fetchDisposables = CompositeDisposable()
    /**
     * Holds the live batching pipeline and any pending VOD request; stopCaptionReading clears it.
     */
    private val writingDisposables = CompositeDisposable()
    /**
     * Holds only the position ticker created by startCaptionReading.
     */
    private val readingDisposables = CompositeDisposable()

    /**
     * Insertion-ordered cue store shared between the executor thread (writes via applyCues) and
     * the main-thread ticker (reads in buildCurrentCue); both access it under the instance lock.
     */
    private val cues = linkedMapOf<Long, VttCue>()
    /**
     * Id of the cue most recently returned by buildCurrentCue; in non-live mode findCueIndex uses
     * it to suppress re-emitting the same cue on every tick.
     */
    private var lastCueId: Long? = null

    private var primaryCallback: ((String) -> Unit)? = null
    private var secondaryCallback: ((String) -> Unit)? = null

    private var nextCueId: Long? = null
    /**
     * Sent as a Bearer Authorization header when the event stream connects; it is only added when
     * non-null.
     */
    private var authToken: String? = null

    private var streamItem: StreamItem? = null
    private var playerView: T? = null

    /**
     * Visibility flag; while it is false, buildCurrentCue returns null and the ticker emits
     * nothing.
     */
    private var active: Boolean = false
    private var eventSource: ServerSentEvent? = null
    /**
     * Set only after a successful VOD fetch; in non-live mode, clearCaptions compares it to
     * languageKey to skip refetching the same language.
     */
    private var lastLanguageKey: String? = null

    /**
     * Because the nested composites sit inside fetchDisposables, clearing fetchDisposables
     * disposes them too, and RxJava disposes anything later added to a disposed composite
     * immediately.
     */
    init {
        addFetchDisposable(writingDisposables)
        addFetchDisposable(readingDisposables)
    }

    /**
     * This helper and the five below log any exception from the composite call instead of
     * propagating it.
     */
    private fun addFetchDisposable(disposable: Disposable) {
        try {
            fetchDisposables.add(disposable)
        } catch (e: Exception) {
            Logger.errorWithThrowable(TAG, "addDisposable: ", e)
        }
    }

    private fun addReadingDisposable(disposable: Disposable) {
        try {
            readingDisposables.add(disposable)
        } catch (e: Exception) {
            Logger.errorWithThrowable(TAG, "addDisposableToReading: ", e)
        }
    }

    private fun addWritingDisposable(disposable: Disposable) {
        try {
            writingDisposables.add(disposable)
        } catch (e: Exception) {
            Logger.errorWithThrowable(TAG, "addDisposableToWriting: ", e)
        }
    }

    private fun clearFetchDisposables() {
        try {
            fetchDisposables.clear()
        } catch (e: Exception) {
            Logger.errorWithThrowable(TAG, "clearDisposable: ", e)
        }
    }

    private fun clearReadingDisposables() {
        try {
            readingDisposables.clear()
        } catch (e: Exception) {
            Logger.errorWithThrowable(TAG, "clearDisposableFromReading: ", e)
        }
    }

    private fun clearWritingDisposables() {
        try {
            writingDisposables.clear()
        } catch (e: Exception) {
            Logger.errorWithThrowable(TAG, "clearDisposableFromWriting: ", e)
        }
    }

    /**
     * Creates or reuses a cache file, downloads the URL into it, then reads it back as text. A
     * null download result becomes an error. Work runs on the computation scheduler and results
     * arrive on the main thread. The lock only covers building the Single, not its later
     * execution.
     */
    @Synchronized
    private fun downloadCaptionContent(url: String): Single<String> {
        return Single.create<File> { emitter ->
            downloadFileToCache(url, emitter)
        }.flatMap { newFile ->
            val file = FileDownloader.downloadFile(url, newFile)
            if (file != null) {
                Single.just(file)
            } else {
                Single.error<File>(NullPointerException("File couldn't be downloaded"))
            }
        }.flatMap { vttFile ->
            Single.just(FileUtils.readTextFromFile(vttFile))
        }.subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * The cache file is named by the URL's base name, so two URLs with the same base name share
     * one file. An existing file is reused rather than recreated.
     */
    private fun downloadFileToCache(url: String, emitter: SingleEmitter<File>) {
        val s = FileUtils.getBaseName(url)

        val dir = CarbonApp.getInstance().cacheDir
        val file = File(dir.absolutePath, s)

        if (!file.exists()) {
            file.createNewFile()
        }

        emitter.onSuccess(file)
    }

    /**
     * Binary search over cues taken in map insertion order, which assumes cues were inserted by
     * increasing start time. Position is in milliseconds and cue times in microseconds. For
     * example, 12345 ms becomes 12,345,000 µs, which falls inside a cue spanning
     * 12,000,000–14,000,000. A hit on the cue already delivered (lastCueId) returns a null pair,
     * so the caller emits nothing that tick.
     */
    @Synchronized
    private tailrec fun findCueIndex(
        list: ArrayList<VttCue>,
        position: Long,
        lo: Int,
        hi: Int
    ): Pair<Int?, VttCue?> {
        if (lo > hi) return null to null

        val mid = (lo + hi) / 2
        val vttCue = list[mid]
        val info = vttCue.cueInfo
        val startUs = info.startTimeUs
        val endUs = info.endTimeUs
        val positionUs = position * 1000

        return when {
            positionUs in startUs..endUs -> {
                val cueId = vttCue.cueId
                if (lastCueId == null || cueId != lastCueId) mid to vttCue else null to null
            }

            // Inside the range check failed but the position is at or after the start, so it lies
            // past this cue's end; search the right half.
            positionUs >= startUs -> findCueIndex(list, position, mid + 1, hi)
            positionUs < startUs -> findCueIndex(list, position, lo, mid - 1)
            else -> null to null
        }
    }

    /**
     * Linear scan in insertion order. It returns the first cue whose inclusive range contains the
     * time; otherwise it returns the last cue seen whose start is at or before the time. Example:
     * for cues 0–2 s and 5–7 s at time 3 s, it returns the first cue. It returns null when the map
     * is empty or every cue starts later.
     */
    @Synchronized
    private fun findCueAt(
        map: LinkedHashMap<Long, VttCue>,
        position: Long
    ): VttCue? {
        var nearest: VttCue? = null
        val timeUs = position * 1000
        for ((_, cue) in map) {
            val cueInfo = cue.cueInfo
            val startUs = cueInfo.startTimeUs
            val endUs = cueInfo.endTimeUs

            if (timeUs in startUs..endUs) {
                nearest = cue
                break
            }

            if (timeUs >= startUs) {
                nearest = cue
            }
        }

        return nearest
    }

    /**
     * Reads from a snapshot copy because, in live mode, applyCues removes entries from cues while
     * the loops below iterate over the cue values.
     */
    @Synchronized
    private fun buildCurrentCue(position: Long): VttCue? {
        if (isActive()) {
            val snapshot = linkedMapOf<Long, VttCue>().apply {
                putAll(cues)
            }

            // Live mode discards the index (0 is a placeholder and is not read later). For
            // non-live, a missing index falls back to 0. On an empty snapshot, hi is -1, so
            // findCueIndex returns at once.
            val (cueIndex, cue) = if (isLiveStream) {
                0 to findCueAt(snapshot, position)
            } else {
                val list = ArrayList(snapshot.values)
                val (index, found) = findCueIndex(list, position, 0, snapshot.size - 1)
                (index ?: 0) to found
            }
            if (cue != null) {
                // In live mode each chosen cue is removed from the store, so it is delivered once
                // and the map does not grow without bound; the next tick picks the next started
                // cue.
                if (isLiveStream) {
                    applyCues(add = false, cue = cue)
                }

                val currentCueId = cue.cueId
                lastCueId = currentCueId

                val sb = StringBuilder()

                // Prepend up to 10 earlier cues as context
                if (isLiveStream) {
                    val map = snapshot.values
                    map.forEach { v ->
                        val cueId = v.cueId
                        // Live context is chosen by id distance rather than list position. For
                        // current id 25, ids 15 through 24 still present in the map are appended
                        // in map order and then removed from the store.
                        if (cueId < currentCueId && currentCueId - cueId <= 10) {
                            val text = v.cueInfo.cue.text?.toString().orEmpty()
                            if (TextUtilsFrame.isNotEmptyString(text)) {
                                sb.append("\n\n").append(text)
                            }
                            applyCues(add = false, cue = v)
                        }
                    }
                } else {
                    val list = ArrayList(snapshot.values)
                    // Non-live context is chosen by list position. With cueIndex 3, items 0–2 are
                    // appended; with cueIndex 15, items 5–14 are appended.
                    val start = (cueIndex - 10).coerceAtLeast(0)
                    for (i in start until cueIndex) {
                        val text = list[i].cueInfo.cue.text?.toString().orEmpty()
                        if (TextUtilsFrame.isNotEmptyString(text)) {
                            sb.append("\n\n").append(text)
                        }
                    }
                }

                val cueInfo = cue.cueInfo
                val text = cueInfo.cue.text?.toString().orEmpty()
                // The current cue goes last, with every piece preceded by a blank line, so
                // getLastParagraph on the result yields just the current cue's text.
                sb.append("\n\n").append(text)
                // Returns a new cue with the same id and times whose text is the combined context;
                // the stored cue itself is not altered.
                val cue1 = VttCue(
                    cue.cueId,
                    WebvttCueInfo(
                        Cue.Builder().setText(sb).build(),
                        cueInfo.startTimeUs,
                        cueInfo.endTimeUs
                    )
                )

                return cue1
            } else {
                return cue
            }
        }

        return null
    }

    /**
     * Asks the VOD service for captions of one stream in the current languageKey. A reply of type
     * "url" is downloaded and a reply of type "content" is used as is. Any other type, a missing
     * field or a null reply becomes an error. singleOrError fails unless the service observable
     * emits exactly one item.
     */
    private fun getVodCaptionContent(
        serviceSingle: Single<VodService>,
        eventId: Long,
        streamId: Long,
        streamParentType: String,
        streamUrl: String
    ): Single<String> {
        return serviceSingle
            .flatMap { service ->
                service.uploadCaptions(
                    eventId,
                    CaptionContentRequest(
                        streamParentType,
                        streamId,
                        streamUrl,
                        languageKey
                    )
                ).singleOrError()
            }
            .flatMap { response ->
                val r = response.get()
                if (r != null) {
                    when (r.dataType) {
                        "url" -> r.url?.let { downloadCaptionContent(it) }
                        "content" -> r.content?.let { Single.just(it) }
                        else -> null
                    }
                } else {
                    null
                } ?: Single.error<String>(NullPointerException("CaptionContentJsonApi is not valid"))
            }
            .flatMap { captionText ->
                val message = CaptionMessage("final_result", captionText)
                // Wraps the caption text as a "final_result" CaptionMessage JSON string, so VOD
                // text goes through the same mapCaptionMessage path as event-stream messages.
                val json = CarbonApp.getInstance().gson.toJson(message, CaptionMessage::class.java)

                Single.just(json)
            }
    }

    @Synchronized
    private fun mapCaptionMessage(
        processor: PublishProcessor<CaptionMessage>,
        message: String?,
        fallbackResult: String = "final_result"
    ) {
        // A null message is dropped. If JSON parsing fails, the raw string is still forwarded,
        // wrapped in a CaptionMessage of type fallbackResult, so plain-text payloads reach the
        // parser.
        message?.let {
            try {
                val captionMessage =
                    CarbonApp.getInstance().gson.fromJson(it, CaptionMessage::class.java)
                processor.onNext(captionMessage)
            } catch (e: Exception) {
                Logger.errorWithThrowable(TAG, "mapCaptionMessage: ", e)
                val fallbackMessage = CaptionMessage(fallbackResult, it)
                processor.onNext(fallbackMessage)
            }
        }
    }

    @Synchronized
    private fun runDelayed(delay: Long, runnable: (() -> Unit)?) {
        // The returned disposable goes into fetchDisposables, so releaseCaptionReading cancels any
        // task that has not yet run.
        val disposable = ThreadHelper.runOnUiThread(delay, runnable)
        addFetchDisposable(disposable)
    }

    @Synchronized
    private fun setLastLanguageKey(languageKey: String) {
        lastLanguageKey = languageKey
    }

    @Synchronized
    private fun startEndpointFetching(processor: PublishProcessor<CaptionMessage>) {
        // Proceeds only when the stream item has id, parent type and URL, an inside event exists
        // and vodServiceSingle was supplied; otherwise it falls through to log and show the
        // caption error.
        streamItem?.let { item ->
            val streamId = item.streamId
            val streamParentType = item.streamParentType
            val streamUrl = item.streamUrl
            val event = EventHelper.getInsideEvent()
            if (event != null && streamId != null && streamParentType != null && streamUrl != null && vodServiceSingle != null) {
                getVodCaptionContent(
                    vodServiceSingle,
                    event.id,
                    streamId,
                    streamParentType,
                    streamUrl
                )
                    .subscribeWith(object : FrameSingleObserver<String>() {
                        // The player is released when the request starts and resumed 2 s after
                        // success or failure; on failure the caption error message is shown as
                        // well.
                        override fun onStart() {
                            super.onStart()
                            runDelayed(0L, playerView?.let { it::release })
                        }

                        override fun onSuccess(captionMessageObjectText: String) {
                            super.onSuccess(captionMessageObjectText)
                            mapCaptionMessage(processor, captionMessageObjectText)
                            // Recording the language only on success means a failed fetch is
                            // retried on the next clearCaptions call even if the language is
                            // unchanged.
                            setLastLanguageKey(languageKey)
                            runDelayed(2000L, playerView?.let { it::play })
                        }

                        override fun onError(e: Throwable) {
                            super.onError(e)
                            val view = playerView
                            runDelayed(
                                2000L,
                                if (view != null) {
                                    {
                                        view.play()
                                        view.showMessage(R.string.caption_error)
                                    }
                                } else {
                                    null
                                }
                            )
                        }

                    }).also { addWritingDisposable(it) }
                // Skips the error path below once the request is subscribed.
                return
            }
        }

        Logger.error(TAG, "startEndpointFetching: streamItem, vodServiceSingle or Event is null")
        val view = playerView
        runDelayed(
            0L,
            if (view != null) {
                { view.showMessage(R.string.caption_error) }
            } else {
                null
            }
        )
    }

    @Synchronized
    private fun startEventStreaming(processor: PublishProcessor<CaptionMessage>) {
        // Only onMessage feeds the processor; the other callbacks log. The retry hooks return
        // true, and onPreRetry reuses the original request unchanged.
        val listener: ServerSentEvent.Listener = object : ServerSentEvent.Listener {
            override fun onClosed(sse: ServerSentEvent) {
                Logger.debug(TAG, "onClosed() called with: sse = $sse")
            }

            override fun onMessage(
                sse: ServerSentEvent,
                id: String?,
                event: String?,
                message: String?
            ) {
                Logger.debug(
                    TAG,
                    "onMessage() called with: sse = $sse, id = $id, event = $event, message = $message"
                )
                mapCaptionMessage(processor, message)
            }

            override fun onComment(sse: ServerSentEvent, comment: String?) {
                Logger.debug(TAG, "onComment() called with: sse = $sse, comment = $comment")
            }

            override fun onRetryTime(sse: ServerSentEvent, milliseconds: Long): Boolean {
                Logger.debug(
                    TAG,
                    "onRetryTime() called with: sse = $sse, milliseconds = $milliseconds"
                )
                return true
            }

            override fun onPreRetry(sse: ServerSentEvent, originalRequest: Request): Request {
                Logger.debug(
                    TAG,
                    "onPreRetry() called with: sse = $sse, originalRequest = $originalRequest"
                )
                return originalRequest
            }

            override fun onRetryError(
                sse: ServerSentEvent,
                throwable: Throwable,
                response: Response?
            ): Boolean {
                Logger.debug(
                    TAG,
                    "onRetryError() called with: sse = $sse, throwable = $throwable, response = $response"
                )
                return true
            }

            override fun onOpen(sse: ServerSentEvent, response: Response) {
                Logger.debug(TAG, "onOpen() called with: sse = $sse, response = $response")
            }
        }

        connectEventStream(path, listener)
    }

    @Synchronized
    private fun connectEventStream(url: String, listener: ServerSentEvent.Listener) {
        // Closes any previous stream first, so at most one connection is held in eventSource.
        eventSource?.close()

        val builder = Request.Builder()
        builder.url(url)
            .addHeader("Accept", "text/event-stream")
            .addHeader("Connection", "keep-alive")
            .addHeader("X-User-Lang", languageKey)

        authToken?.let {
            builder.addHeader("Authorization", "Bearer $it")
        }

        val request = builder.build()

        // OkHttp treats a zero read timeout as no timeout, so a long-lived stream that goes quiet
        // between captions is not dropped as timed out.
        val client = OkHttpClient.Builder()
            .readTimeout(0, TimeUnit.SECONDS)
            .retryOnConnectionFailure(true)
            .build()

        eventSource = OkSse(client).newServerSentEvent(request, listener)
    }

    @Synchronized
    private fun parseCues(cueString: String?): LinkedHashMap<Long, VttCue> {
        // Collapses triple newlines to double, then splits on blank lines into cue blocks. A block
        // whose first line is not a number is skipped, as is one the WebVTT parser rejects. A
        // duplicate id overwrites the earlier cue. Example block: "42\n00:00:01.000 -->
        // 00:00:03.000\nHello" is stored under 42.
        val map = linkedMapOf<Long, VttCue>()
        cueString?.let {
            val cleanText = it.replace("\n\n\n", "\n\n")
            cleanText.split("\n\n")
                .filter { block -> TextUtilsFrame.isNotEmptyString(block) }
                .forEach { s ->
                    getCueId(s)?.let { cueId ->
                        val parseCue = WebvttCueParser.parseCue(
                            ParsableByteArray(s.toByteArray()),
                            emptyList()
                        )
                        parseCue?.let { cueInfo ->
                            map[cueId] = VttCue(cueId, cueInfo)
                        }
                    }
                }
        }

        return map
    }

    fun getSecondaryCallback(): ((String) -> Unit)? {
        return secondaryCallback
    }

    fun getPrimaryCallback(): ((String) -> Unit)? {
        return primaryCallback
    }

    /**
     * The only mutator of cues. When adding, a single cue takes precedence over map. When
     * removing, clearAll wins over cue, and cue wins over map. clearAll is ignored when add is
     * true.
     */
    @Synchronized
    fun applyCues(add: Boolean, cue: VttCue? = null, map: LinkedHashMap<Long, VttCue>? = null, clearAll: Boolean? = null) {
        if (add) {
            if (cue != null) {
                cues[cue.cueId] = cue
            } else if (map != null) {
                cues.putAll(map)
            }
        } else {
            if (clearAll == true) {
                cues.clear()
                return
            }

            if (cue != null) {
                cues.remove(cue.cueId)
            } else if (map != null) {
                map.keys.forEach { cues.remove(it) }
            }
        }
    }

    @Synchronized
    fun isActive(): Boolean {
        return active
    }

    @Synchronized
    override fun clearCaptions() {
        // Live mode always restarts; non-live restarts only when the language changed since the
        // last successful fetch.
        if (isLiveStream || languageKey != lastLanguageKey) {
            stopCaptionReading()

            val scheduler = Schedulers.from(executor)
            val processor: PublishProcessor<CaptionMessage> = PublishProcessor.create()
            val writingDisposable =
                processor.toObservable()
                    .publish { upstream ->
                        val boundary = upstream.debounce(500, TimeUnit.MILLISECONDS, scheduler)
                        upstream.buffer(boundary)
                    }
                    .filter(Predicate<List<CaptionMessage>> { it.isNotEmpty() })
                    .flatMap { captionList: List<CaptionMessage> ->
                        Logger.debug(
                            TAG,
                            "startCaptionFetching: fetching captionList: $captionList"
                        )
                        val map = linkedMapOf<Long, VttCue>()
                        captionList.forEach {
                            // A positive nextIdentifier is kept in nextCueId; batches are merged
                            // in order, so a later duplicate id wins.
                            it.nextIdentifier?.toLong()?.let { cueId ->
                                if (cueId > 0) {
                                    this.nextCueId = cueId
                                }
                            }
                            map.putAll(parseCues(it.data))
                        }
                        Observable.just(map)
                    }
                    .startWith(Completable.timer(500, TimeUnit.MILLISECONDS, scheduler))
                    .subscribeOn(scheduler)
                    .observeOn(scheduler)
                    .subscribeWith(object : DisposableObserver<LinkedHashMap<Long, VttCue>>() {
                        override fun onStart() {
                            super.onStart()
                            Logger.debug(TAG, "onStart() fetching called")
                            // Wipes all stored cues when the new pipeline subscribes, so cues from
                            // the previous language or stream are gone before new ones merge in.
                            applyCues(add = false, clearAll = true)
                        }

                        override fun onNext(t: LinkedHashMap<Long, VttCue>) {
                            Logger.debug(TAG, "onNext() fetching called with: t = $t")
                            applyCues(true, map = t)
                        }

                        override fun onError(t: Throwable) {
                            Logger.errorWithThrowable(TAG, "onError: fetching", t)
                        }

                        override fun onComplete() {
                            Logger.debug(TAG, "onComplete() called")
                        }
                    })

            addWritingDisposable(writingDisposable)

            if (isLiveStream) {
                startEventStreaming(processor)
            } else {
                startEndpointFetching(processor)
            }
        }
    }

    @Synchronized
    override fun setLanguage(authToken: String?) {
        // Stores the auth token for the next connectEventStream call; null leaves the previous
        // token in place.
        this.authToken = authToken ?: return
    }

    @Synchronized
    override fun pauseCaptionReading() {
        clearReadingDisposables()
    }

    override fun setStreamItem(streamItem: StreamItem?) {
        // Null is ignored and the previous stream item kept.
        this.streamItem = streamItem ?: return
    }

    @Synchronized
    override fun releaseCaptionReading() {
        // Order: stop fetching, stop the ticker, then clear the parent composite, which also
        // disposes the nested writing and reading composites and any pending delayed UI tasks.
        stopCaptionReading()
        pauseCaptionReading()
        clearFetchDisposables()
    }

    @Synchronized
    override fun setCaptionText(inputLanguageKey: String) {
        // The new key takes effect at the next clearCaptions, both in the language comparison and
        // in request headers or bodies.
        this.languageKey = inputLanguageKey
    }

    @Synchronized
    override fun setCaptionsVisible(active: Boolean) {
        this.active = active
    }

    override fun onCaptionCue(playerView: T) {
        // The stored view is what startEndpointFetching releases and resumes, and what shows the
        // caption error.
        this.playerView = playerView
    }

    @Synchronized
    override fun startCaptionReading(
        methodGetPosition: () -> Long,
        primary: ((String) -> Unit)?,
        secondary: ((String) -> Unit)?
    ) {
        // Disposes any previous ticker so that only one runs, then replaces both callbacks.
        pauseCaptionReading()
        primaryCallback = primary
        secondaryCallback = secondary

        // Each tick reads the position in milliseconds from methodGetPosition. The primary
        // callback gets the full context text and the secondary gets only its last paragraph,
        // which is the current cue.
        val disposable = Observable
            .interval(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableObserver<Long>() {
                override fun onNext(tick: Long) {
                    Logger.debug(TAG, "onNext() reading called with: tick = $tick")
                    val cue = buildCurrentCue(methodGetPosition())
                    cue?.let {
                        val text = it.cueInfo.cue.text.toString()
                        if (TextUtilsFrame.isNotEmptyString(text)) {
                            primaryCallback?.invoke(text)
                            secondaryCallback?.invoke(getLastParagraph(text))
                        }
                    }
                }

                override fun onError(t: Throwable) {
                    Logger.errorWithThrowable(TAG, "onError: reading", t)
                }

                override fun onComplete() {
                    Logger.debug(TAG, "onComplete() reading called")
                }
            })

        addReadingDisposable(disposable)
    }

    @Synchronized
    override fun stopCaptionReading() {
        // Cancels the batching pipeline and any VOD request and closes the event stream; the
        // reading ticker keeps running. Playback is then resumed, undoing a release made by
        // endpoint fetching.
        clearWritingDisposables()
        eventSource?.close()
        eventSource = null
        runDelayed(0L, playerView?.let { it::play })
    }

    companion object {
        private const val TAG = "CaptionManager"

        fun getCaptionLanguage(context: Context): String {
            // Both languages fall back to LocaleManager's saved language when the preference is
            // absent.
            return getSavedLanguage(context, "appLanguageCaption")
        }

        fun getCaptionLanguageName(context: Context): String {
            return LocaleManager.getDisplayNameForKey(getCaptionLanguage(context))
        }

        /**
         * Parses the first line of a cue block as the cue id. Non-numeric text gives null, and any
         * exception is logged and also gives null.
         */
        fun getCueId(cueString: String?): Long? {
            if (cueString == null) return null
            var cueId: Long? = null
            var reader: BufferedReader? = null
            try {
                reader = BufferedReader(cueString.reader())
                cueId = reader.readLine().toLongOrNull()
                reader.close()
            } catch (e: Exception) {
                Logger.errorWithThrowable(TAG, "getCueId: ", e)
                reader?.close()
            }
            return cueId
        }

        private fun getDefaultLanguage(context: Context): String {
            return LocaleManager.getSavedLanguage(context)
        }

        private fun getSavedLanguage(context: Context, key: String): String {
            return PreferenceManager.getDefaultSharedPreferences(context)
                .getString(key, getDefaultLanguage(context))
                ?: getDefaultLanguage(context)
        }

        private fun saveLanguage(context: Context, key: String, value: String) {
            PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .putString(key, value)
                .commit()
        }

        fun getTtsLanguage(context: Context): String {
            return getSavedLanguage(context, "appLanguageTts")
        }

        fun getTtsLanguageName(context: Context): String {
            return LocaleManager.getDisplayNameForKey(getTtsLanguage(context))
        }

        fun setCaptionLanguage(context: Context, languageKey: String) {
            saveLanguage(context, "appLanguageCaption", languageKey)
        }

        fun setCaptionLanguageName(context: Context, languageVisibleName: String) {
            val languageKey = LocaleManager.getLanguageTagForDisplayName(languageVisibleName)
            setCaptionLanguage(context, languageKey)
        }

        fun setTtsLanguage(context: Context, languageKey: String) {
            saveLanguage(context, "appLanguageTts", languageKey)
        }

        fun setTtsLanguageName(context: Context, languageVisibleName: String) {
            val languageKey = LocaleManager.getLanguageTagForDisplayName(languageVisibleName)
            setTtsLanguage(context, languageKey)
        }

        @JvmOverloads
        fun getLastParagraph(inputText: String, maxLines: Int? = null): String {
            return takeLastParagraphs(inputText, 1, maxLines)
        }

        /**
         * Splits on blank lines, drops empty paragraphs and keeps the last maxParagraphs, each
         * ending in a single newline. Example: "\n\nA\n\nB\n\nC" with 2 gives "B\nC\n". A count of
         * zero or less gives an empty string. An optional line cap is applied to the joined
         * result.
         */
        @JvmOverloads
        fun takeLastParagraphs(
            inputText: String,
            maxParagraphs: Int,
            maxLines: Int? = null
        ): String {
            if (maxParagraphs > 0) {
                val sb = StringBuilder()

                val paragraphs = inputText
                    .split("\n\n")
                    .filter { TextUtilsFrame.isNotEmptyString(it) }

                val paragraphCount = paragraphs.size
                val start = (paragraphCount - maxParagraphs).coerceAtLeast(0)
                var appended = 0
                for (i in start until paragraphCount) {
                    if (appended >= maxParagraphs) break
                    sb.append(paragraphs[i]).append('\n')
                    appended++
                }
                val paragraphs1 = sb.toString()

                return maxLines?.let {
                    takeLastLines(paragraphs1, it)
                } ?: paragraphs1
            }

            return ""
        }

        /**
         * Trims only when there are more non-empty lines than maxLines, returning the last
         * maxLines each followed by a newline; otherwise the input comes back unchanged. Example:
         * "a\nb\nc\n" with 2 gives "b\nc\n".
         */
        fun takeLastLines(inputText: String, maxLines: Int): String {
            if (TextUtilsFrame.isNotEmptyString(inputText) && maxLines > 0) {
                val lines = inputText
                    .split("\n")
                    .filter { TextUtilsFrame.isNotEmptyString(it) }

                val lineCount = lines.size

                if (lineCount > maxLines) {
                    val sb = StringBuilder()

                    val start = (lineCount - maxLines).coerceAtLeast(0)
                    val lines1 = lines.subList(start, lineCount)
                    lines1.forEach { sb.append(it).append('\n') }

                    return sb.toString()
                }
            }

            return inputText
        }

        @JvmOverloads
        fun getLastTwoParagraphs(inputText: String, maxLines: Int? = null): String {
            return takeLastParagraphs(inputText, 2, maxLines)
        }
    }
}
