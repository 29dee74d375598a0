/*
 * Keeps one viewer-count user record per topic and runs a repeating keep-alive ping.
 * getVCSUserInfo reads an Event from an asynchronously opened Realm and returns its stored
 * VCSUserInfo for the topic. If there is none, createUser fetches one and persists it onto the
 * event. getAliveIntervalTask feeds a PublishProcessor back into itself, so each ping result
 * pushes an item that, after a one-second debounce and a backoff wait, triggers the next ping.
 */
package com.zalviren.carbon.provider.network.interactor.viewercount

import com.zalviren.carbon.model.entity.Event
import com.zalviren.carbon.model.entity.VCSUserInfo
import com.zalviren.carbon.model.response.VCSStatsResponse
import com.zalviren.carbon.model.response.VCSUserResponse
import com.zalviren.carbon.provider.helper.ChatHelper
import com.zalviren.carbon.provider.helper.EventHelper
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl
import com.zalviren.carbon.provider.network.service.ViewerCountService
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.widget.OnAsyncSetter

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.processors.PublishProcessor
import io.realm.Realm

import java.util.concurrent.TimeUnit

/**
 * Both service calls are subscribed on scheduler and deliver their results on the Android main
 * thread.
 */
class ViewerCountInteractorImpl(
    private val viewerCountServiceSingle: Single<ViewerCountService>,
    private val scheduler: Scheduler
) : ViewerCountInteractor {

    override fun getVCSUserInfo(topicUID: String, eventId: Long?): Single<VCSUserInfo> {
        return RealmInteractorImpl.openRealmAsync()
            .flatMap { realm: Realm ->
                val event = eventId?.let { EventHelper.getEventFromRealm(realm, it) }

                // A null eventId, or an id with no stored event, goes to createUser with a null
                // event, so the fetched info is returned but attached to nothing.
                event?.let { findOrCreateUserInfo(realm, topicUID, it) }
                    ?: createUser(topicUID, null)
            }
    }

    private fun findOrCreateUserInfo(realm: Realm, topicUID: String, event: Event): Single<VCSUserInfo> {
        // Check if VCSUserInfo exists with given topicUID
        event.vcsUserInfoRealmList
            .firstOrNull { it.topicUID == topicUID }
            ?.let { vcsUserInfo: VCSUserInfo ->  // Return local VCSUserInfo
                Logger.debug("ViewerCountInteractorImpl", "Found local VCSUserInfo: $vcsUserInfo")
                // A cached hit returns without a network call or thread switch.
                return Single.just(vcsUserInfo)
            }

        Logger.debug("ViewerCountInteractorImpl", "Couldn't find the VCS user info with topic id: $topicUID")

        // Create a new user if cannot be found
        return createUser(topicUID, event)
    }

    private fun createUser(topicUID: String, event: Event?): Single<VCSUserInfo> {
        return viewerCountServiceSingle
            .flatMap { viewerCountService: ViewerCountService ->
                Logger.debug("ViewerCountInteractorImpl", "createUser() called with topicUID: $topicUID")
                // singleOrError fails the Single if fetchUsers completes empty or emits more than
                // one item.
                viewerCountService.fetchUsers(topicUID).singleOrError()
            }
            .flatMap { response: VCSUserResponse -> // Create a fresh VCSUserInfo and map API response for persistence
                val vcsUserInfo = VCSUserInfo().apply {
                    this.topicUID = topicUID
                    guid = response.guid
                    group = response.group
                    timestamp = response.timestamp
                }
                return@flatMap Single.just(vcsUserInfo)
            }
            .flatMap { info: VCSUserInfo ->
                persistVCSUserInfo(topicUID, info, event)
                // The write runs synchronously inside this flatMap, so info is emitted only after
                // the transaction ends, and an exception thrown by the transaction fails the
                // Single.
                return@flatMap Single.just(info)
            }
            .subscribeOn(scheduler)
            .observeOn(AndroidSchedulers.mainThread())
    }

    private fun persistVCSUserInfo(
        topicUID: String,
        vcsUserInfo: VCSUserInfo,
        event: Event?
    ) {
        Logger.debug("ViewerCountInteractorImpl", "persistVCSUserInfo() called with topicUID: $topicUID, vcsUserInfo: $vcsUserInfo")
        // This runs on the thread the response arrives on, not the one getVCSUserInfo opened its
        // realm on, so the transaction opens an instance of its own here.
        Realm.getDefaultInstance().use { threadRealm ->
            threadRealm.executeTransaction {
                addUserInfoToEvent(event, vcsUserInfo, topicUID, it)
            }
        }
    }

    private fun addUserInfoToEvent(event: Event?, vcsUserInfo: VCSUserInfo, topicUID: String, currentRealm: Realm) {
        // Nothing is written when event or its list is null, or when an entry for topicUID already
        // exists.
        event?.let {
            event.vcsUserInfoRealmList?.let { list ->
                // Ensure there is no other vcsUserInfo exists with same topicUID (safety check)
                list.find { it.topicUID == topicUID }
                    ?: kotlin.run {
                        // The list is copied, appended to and set back on the event, and the whole
                        // event is then written on the transaction's realm.
                        val updatedList = list.toMutableList()
                        updatedList.add(vcsUserInfo)
                        event.setVcsUserInfoRealmList(updatedList)
                        RealmInteractorImpl.copyToRealmOrUpdateSync(currentRealm, event)
                    }
            }
        }
    }

    private fun sendAliveEventToBackend(topicGuid: String, userGuid: String): Single<VCSStatsResponse> {
        return viewerCountServiceSingle
            .flatMap { viewerCountService: ViewerCountService ->
                Logger.debug("ViewerCountInteractorImpl", "sendAliveEventToBackend() called with topicGuid: $topicGuid, userGuid: $userGuid")
                viewerCountService.markUserAlive(topicGuid, userGuid).singleOrError()
            }
            .subscribeOn(scheduler)
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun getAliveIntervalTask(
        topicGuid: String,
        userGuid: String,
        onStatsChangeAsyncSetter: OnAsyncSetter<Long?>
    ): Observable<Boolean> {
        // firstDelay is the debounce window in seconds. delay, in milliseconds, is the wait after
        // a success and seeds the backoff. maxAttempt caps attempts without a success.
        val firstDelay: Long = 1
        val delay: Long = 15000
        val maxAttempt = 5

        val container: PublishProcessor<Long> = PublishProcessor.create()
        // These locals are shared by the lambdas below. initialDelayMs is the wait before the next
        // ping, so the first ping waits 0 ms.
        var attemptCount = 0
        var delayMs: Long = delay
        var initialDelayMs: Long = 0L
        
        // The start item fires the first ping. After that, only container.onNext pushes items, and
        // their values are never read.
        return container
            .toObservable()
            .startWithItem(ChatHelper.getServerTimeSeconds())
            .publish { sharedStream: Observable<Long> ->
                Logger.debug("ViewerCountInteractorImpl", "getAliveIntervalTask(): publish")

                // A list closes each time the stream has been quiet for firstDelay seconds, so
                // each ping starts about one second after the previous result.
                return@publish sharedStream.buffer(sharedStream.debounce(firstDelay, TimeUnit.SECONDS))
            }
            // Empty buffers pass only while no attempt has been counted
            .filter { list: List<Long> -> if (attemptCount != 0) list.isNotEmpty() else true }
            .flatMapSingle(Function { emission: List<Long> ->
                Logger.debug("ViewerCountInteractorImpl", "getAliveIntervalTask() publish message is executed")
                when {
                    // attemptCount counts attempts since the last success. After five straight
                    // failures, the next trigger emits this error and ends the stream.
                    attemptCount >= maxAttempt -> {  // Throw if maximum attempt completed
                        return@Function Single.error<Boolean>(RuntimeException("Couldn't get a successful response after $maxAttempt attempts"))
                    }
                    else -> {
                        attemptCount++
                        return@Function Completable.timer(initialDelayMs, TimeUnit.MILLISECONDS, scheduler) // Separate attempts by delaying each attempt
                            .andThen(sendAliveEventToBackend(topicGuid, userGuid)
                                .flatMap { response: VCSStatsResponse ->
                                    onStatsChangeAsyncSetter.onValue(response.liveStats)
                                    // Any error from the ping or from onValue becomes false, so a
                                    // failure reaches the backoff step instead of ending the
                                    // stream.
                                    return@flatMap Single.just<Boolean>(true)
                                }
                                .onErrorResumeNext { throwable: Throwable -> Single.just<Boolean>(false) } // Return false on failures
                            )
                    }
                }
            })
            .filter { isSuccessful: Boolean ->
                Logger.debug("ViewerCountInteractorImpl", "getAliveIntervalTask() received isSuccessful: $isSuccessful")
                when {
                    !isSuccessful -> {
                        // Fibonacci-like backoff: next delay is the sum of the last two
                        initialDelayMs += delayMs
                        // delayMs takes the previous initialDelayMs. Starting from (0, 15000),
                        // five straight failures give waits of 0, 15000, 15000, 30000 and 45000.
                        delayMs = initialDelayMs - delayMs
                    }
                    else -> {
                        // After a success the next wait is 15000, and further failures then wait
                        // 15000, 30000 and 45000.
                        initialDelayMs = delay
                        delayMs = 0L
                        attemptCount = 0
                    }
                }

                // Pushing an item after every result, success or failure, schedules the next ping.
                container.onNext(ChatHelper.getServerTimeSeconds())
                // Only successes reach the subscriber, each as true.
                return@filter isSuccessful
            }
    }
}
