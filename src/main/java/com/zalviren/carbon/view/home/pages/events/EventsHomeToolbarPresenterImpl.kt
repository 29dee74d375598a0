/*
 * Decides which events home sections to show from cached data, and reacts to event-bus messages.
 * attachView opens a Realm instance, then subscribeStates zips three cache checks (past, current,
 * community) into a Triple that applySectionStates turns into view calls; detachView closes that
 * Realm. refreshState first fetches events through the interactor, then reruns the same checks.
 * The two @Subscribe handlers update community-dependent text and choose between posting an
 * in-home landing event and opening the overview screen.
 */
package com.zalviren.carbon.view.home.pages.events

import com.zalviren.carbon.model.entity.Event
import com.zalviren.carbon.model.event.OpenEventInsideEventsHomeEvent
import com.zalviren.carbon.model.event.OpenEventLandingInHomeActivityEvent
import com.zalviren.carbon.model.event.UpdateCommunityExistenceEvent
import com.zalviren.carbon.model.realm.RealmMyEvents
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor
import com.google.common.eventbus.Subscribe
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.utils.ListUtils
import com.drarerex.frame.provider.widget.WorkerDisposableSingleObserver
import com.drarerex.frame.view.base.BasePresenterImpl
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentPresenterImpl
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.Singles
import io.realm.Realm
import kotlin.io.use

class EventsHomeToolbarPresenterImpl(private val eventInteractor: EventInteractor) :
    BaseToolbarFragmentPresenterImpl<EventsHomeToolbarView>(), EventsHomeToolbarPresenter {
    /**
     * Held from attachView to detachView. createStateSingle passes it to every cache query, so
     * those queries depend on it being open.
     */
    private var realm: Realm? = null

    override fun attachView(view: EventsHomeToolbarView?, disposable: CompositeDisposable?) {
        // Opened before super.attachView and subscribeStates, because subscribeStates immediately
        // builds the cache queries with this instance.
        realm = Realm.getDefaultInstance()
        super.attachView(view, disposable)
        subscribeStates()
    }

    private fun applySectionStates(
        hasPastEvents: Boolean,
        hasCurrentEvents: Boolean,
        hasCommunity: Boolean
    ) {
        // With all three false, only showNoData runs and showContent is skipped. For example,
        // (false, true, false) adds only the upcoming list and then calls showContent.
        if (!hasPastEvents && !hasCurrentEvents && !hasCommunity) {
            view.showNoData()
            return
        }

        if (hasPastEvents) {
            view.showPastEvents()
        }

        if (hasCurrentEvents) {
            view.showUpcomingEvents()
        }

        if (hasCommunity) {
            view.showCommunityEvents()
        }

        view.showContent()
    }

    private fun createStateSingle(): Single<Triple<Boolean, Boolean, Boolean>> {
        val hasCachedAsPastSource: Single<Boolean> = eventInteractor.hasCachedItems(realm)
        val hasCachedAsCurrentSource: Single<Boolean> = eventInteractor.hasCachedEvents(realm)
        val hasCachedAsCommunitySource: Single<Boolean> = eventInteractor.hasCachedRegions(realm)
        // Emits only when all three sources succeed, with the Triple in argument order: first
        // past, second current, third community, matching applySectionStates' parameters. If any
        // source errors, the zipped Single errors.
        return Singles.zip(
            hasCachedAsPastSource,
            hasCachedAsCurrentSource,
            hasCachedAsCommunitySource
        )
    }

    private fun subscribeStates() {
        val single: Single<Triple<Boolean, Boolean, Boolean>> = createStateSingle()
        addDisposable(single.subscribeWith(
            object :
                WorkerDisposableSingleObserver<Triple<Boolean, Boolean, Boolean>>(
                    view,
                    false,
                    false
                ) {
                public override fun onSuccess(result: Triple<Boolean, Boolean, Boolean>) {
                    super.onSuccess(result)
                    applySectionStates(
                        result.first,
                        result.second,
                        result.third
                    )
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    // Any failure in the zipped checks falls back to the no-data state.
                    view.showNoData()
                }
            }
        ))
    }

    override fun detachView(keepState: Boolean) {
        // The presenter's Realm is closed before the base detach runs.
        RealmInteractorImpl.closeRealmInstance2(realm)
        super.detachView(keepState)
    }

    @Subscribe
    @Synchronized
    internal fun handleCommunityExistence(updateCommunityExistenceEvent: UpdateCommunityExistenceEvent) {
        Logger.debug(tag, "handleCommunityExistence() called with: updateCommunityExistenceEvent = [$updateCommunityExistenceEvent]")
        if (null != view) {
            view.updateCommunityState(updateCommunityExistenceEvent.hasCommunity)
        }
    }

    @Subscribe
    @Synchronized
    internal fun handleOpenEventInsideEventHome(openEventInsideEventsHomeEvent: OpenEventInsideEventsHomeEvent) {
        Logger.debug(tag, "handleOpenEventInsideEventHome() called with: openEventInsideEventsHomeEvent = [$openEventInsideEventsHomeEvent]")
        val event = openEventInsideEventsHomeEvent.event
        var openOverview = true

        // Uses its own Realm, closed by use at the end of the block, so it does not depend on the
        // presenter's realm field being open.
        Realm.getDefaultInstance()
            .use { realm ->
                var realmEvent: Event? = null
                val eventsFromRealmList = RealmInteractorImpl.findAllById(
                    realm,
                    Event::class.java,
                    event.id
                )

                if (ListUtils.isNotEmpty(eventsFromRealmList)) {
                    // When several stored events share the id, the last one found is used.
                    realmEvent = eventsFromRealmList.last()
                }

                if (null != realmEvent) {
                    val savedEvent = RealmInteractorImpl.findLastModel(
                        realm,
                        RealmMyEvents::class.java
                    )
                    if (null != savedEvent) {
                        val eventsList = savedEvent.getEvents()
                        if (ListUtils.isNotEmpty(eventsList)) {
                            // Only when the event is stored and also present in the latest saved
                            // RealmMyEvents list is a landing event posted instead of the
                            // overview. In every other case openOverview stays true.
                            if (eventsList.contains(realmEvent)) {
                                openOverview = false
                                BasePresenterImpl.eventBus.post(OpenEventLandingInHomeActivityEvent(event.id))
                            }
                        }
                    }
                }
            }

        if (openOverview && null != view) {
            view.openEventOverview(event!!)
        }
    }

    override fun refreshState() {
        // The cache checks run in flatMap only after fetchEvents emits, so a failed fetch skips
        // them. There is no onError override here, unlike subscribeStates.
        val single = eventInteractor.fetchEvents(false)
            .flatMap { createStateSingle() }

        addDisposable(single.subscribeWith(
            object : WorkerDisposableSingleObserver<Triple<Boolean, Boolean, Boolean>>(
                view,
                true,
                true
            ) {
                public override fun onSuccess(result: Triple<Boolean, Boolean, Boolean>) {
                    super.onSuccess(result)
                    applySectionStates(
                        result.first,
                        result.second,
                        result.third
                    )
                }
            }
        ))
    }
}
