/*
 * Runs the event search results screen. A SearchQueryEvent from the event bus starts search, which
 * stores the query and timeframe, resets the list and fetches a page through the interactor. Later
 * pages reuse the stored values through createPageSingle. When the device is offline, search falls
 * back to cached Realm events whose name contains the query. Each result or error reaches
 * SearchWorkerDisposable, and the event actions subscribe observers that are added to the shared
 * CompositeDisposable.
 */
package com.zalviren.carbon.view.home.pages.events.search.result

import com.zalviren.carbon.R
import com.zalviren.carbon.model.entity.Event
import com.zalviren.carbon.model.entity.Profile
import com.zalviren.carbon.model.event.OpenEventLandingInHomeActivityEvent
import com.zalviren.carbon.model.event.OpenMePageWithEditEvent
import com.zalviren.carbon.model.event.SearchQueryEvent
import com.zalviren.carbon.provider.helper.EventHelper
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor
import com.zalviren.carbon.view.home.pages.events.list.EventListPresenterImpl
import com.google.common.eventbus.Subscribe
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.provider.manager.OfflineErrorManager
import com.drarerex.frame.provider.utils.ListUtils
import com.drarerex.frame.provider.utils.exception.OnPurposeException
import com.drarerex.frame.provider.widget.WorkerDisposableCompletableObserver
import com.drarerex.frame.provider.widget.WorkerDisposableSingleObserver
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.realm.Realm

class SearchResultPresenterImpl(eventInteractor: EventInteractor) : EventListPresenterImpl<SearchResultView>(eventInteractor), SearchResultPresenter {

    /**
     * Holds the parameters of the last search so createPageSingle can fetch further pages with the
     * same filter; both stay null until the first search runs.
     */
    private var timeframe: String? = null
    private var query: String? = null

    override fun attachView(view: SearchResultView, compositeDisposable: CompositeDisposable) {
        super.attachView(view, compositeDisposable)
        // The screen starts out empty, because nothing is fetched until a SearchQueryEvent
        // arrives.
        view.showNoData()
    }

    /**
     * Used only by the offline fallback: it first keeps the events that match the timeframe, then
     * sorts past events with orderEventList and upcoming ones with orderEventAndCommunityList.
     */
    private fun prepareEventList(isPast: Boolean, list: ArrayList<Event>): Single<ArrayList<Event>> {
        return EventHelper.getEventListDependsTime(isPast, list)
                .flatMap { filteredList ->
                    if (isPast) {
                        EventHelper.orderEventList(filteredList, true)
                    } else {
                        EventHelper.orderEventAndCommunityList(filteredList, false)
                    }
                }
    }

    override fun getLoadMoreThreshold(): Int {
        return 20
    }

    /**
     * The fields are set before resetListState so that any later load-more request built by
     * createPageSingle searches the same query and timeframe.
     */
    private fun search(query: String, timeframe: String) {
        this.query = query
        this.timeframe = timeframe
        resetListState()
        val task = createSearchTask(query, timeframe)
        // when offline, fall back to the events cached in Realm
        val disposable = task.onErrorResumeNext { throwable ->
            if (OfflineErrorManager.isOfflineError(throwable)) {
                // The list is built inside the use block, before the Realm instance is closed, so
                // prepareEventList never reads from a closed instance.
                Realm.getDefaultInstance().use { realm ->
                    val results = realm.where(Event::class.java)
                            .contains("name", query)
                            .findAll()
                    if (ListUtils.isNotEmpty(results)) {
                        val list = RealmInteractorImpl.copyListFromRealm(realm, results)
                        if (ListUtils.isNotEmpty(list)) {
                            // Any timeframe other than "past" takes the upcoming ordering.
                            val isPast = "past" == timeframe
                            return@onErrorResumeNext prepareEventList(isPast, list)
                        }
                    }
                }
            }
            // Reached when the error is not an offline error or when the cache has no matching
            // event, so SearchWorkerDisposable gets the original error.
            Single.error(throwable)
        }.subscribeWith(SearchWorkerDisposable())
        addDisposable(disposable)
    }

    private fun createSearchTask(query: String?, timeframe: String?): Single<ArrayList<Event>> {
        // fromCallable defers getNextUrl until subscription, so the URL reflects the list state at
        // that moment, for example the reset that search has just done.
        return Single.fromCallable { getNextUrl() }
                .flatMap { dynamicUrl ->
                    Logger.debug(tag, "searchTask: stepDynamicUrl: $dynamicUrl")

                    eventInteractor.fetchEventsPage(dynamicUrl, query, timeframe)
                }
                .flatMap { paginationHolder ->
                    fromPaginationHolder(paginationHolder)
                }
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * The load-more path reuses the stored search; before any search both arguments are null.
     */
    override fun createPageSingle(): Single<ArrayList<Event>> {
        return createSearchTask(query, timeframe)
    }

    /**
     * Looks the event up among the user's events: if it is attended, the landing opens; if not,
     * the registration dialog is shown. Any failure shows a generic message.
     */
    override fun openEvent(event: Event) {
        val task = eventInteractor.getMyEvents(realm)
                .flatMap { myEvents -> EventHelper.checkEventIsAttended(event, myEvents) }

        val disposable = task.subscribeWith(object : WorkerDisposableSingleObserver<Boolean>(view, true) {
            override fun onSuccess(isAttended: Boolean) {
                super.onSuccess(isAttended)

                if (isAttended) {
                    openEventLanding(event.id)
                } else {
                    this@SearchResultPresenterImpl.view.showEventRegistrationDialog(event)
                }
            }

            override fun onError(e: Throwable) {
                super.onError(e)

                view.showMessage(ResourceHelper.getString(R.string.E3))
            }
        })
        addDisposable(disposable)
    }

    /**
     * Closes this screen before posting, so the event landing opens in the home activity rather
     * than on top of the search results.
     */
    private fun openEventLanding(eventId: Long) {
        view.closeScreen()

        eventBus.post(OpenEventLandingInHomeActivityEvent(eventId))
    }

    /**
     * On success shows the landing here; failures go through handleSearchError, which can turn
     * attendee error codes into an email invitation.
     */
    override fun joinEvent(event: Event) {
        val task = eventInteractor.cancelRegistration(event.id)
        val disposable = task.subscribeWith(object : WorkerDisposableCompletableObserver(view, true, false) {
            override fun onComplete() {
                super.onComplete()

                this@SearchResultPresenterImpl.view.showEventLanding(event)
            }

            override fun onError(e: Throwable) {
                super.onError(e)

                handleSearchError(event.id, e)
            }
        })
        addDisposable(disposable)
    }

    /**
     * A returned profile counts as success and leads to the landing through the event bus; errors
     * share handleSearchError with joinEvent.
     */
    override fun submitJoinCode(inputEvent: Event, passphrase: String?) {
        val task = eventInteractor.fetchProfile(inputEvent, passphrase)
        val disposable = task.subscribeWith(object : WorkerDisposableSingleObserver<Profile>(view, true, false) {
            override fun onSuccess(profile: Profile) {
                super.onSuccess(profile)

                openEventLanding(inputEvent.id)
            }

            override fun onError(e: Throwable) {
                super.onError(e)

                handleSearchError(inputEvent.id, e)
            }
        })
        addDisposable(disposable)
    }

    override fun requestAccess(inputEvent: Event) {
        // Shares the join-code path, so success and failure are handled exactly as in
        // submitJoinCode.
        submitJoinCode(inputEvent, "")
    }

    override fun submitInviteEmail(eventId: Long, email: String) {
        // Only success is handled here, with a message; errors are left to the base observer.
        val task = eventInteractor.saveNote(eventId, email)
        val disposable = task.subscribeWith(object : WorkerDisposableCompletableObserver(view, true) {
            override fun onComplete() {
                super.onComplete()

                view.showMessage(ResourceHelper.getString(R.string.h4))
            }
        })
        addDisposable(disposable)
    }

    /**
     * Uses the same close-then-post order as openEventLanding.
     */
    fun openMePageWithEdit() {
        view.closeScreen()

        eventBus.post(OpenMePageWithEditEvent())
    }

    @Subscribe
    @Synchronized
    protected fun handleSearchQueryEvent(searchQueryEvent: SearchQueryEvent) {
        Logger.debug(tag, "handleSearchQueryEvent() called with: searchQueryEvent = [$searchQueryEvent]")
        val timeframe = if (view.isPastFilter()) "past" else "upcoming"
        val query = searchQueryEvent.query
        search(query, timeframe)
    }

    /**
     * Attendee error codes open the email invitation, where canBeGuided is false for just the one
     * code compared on the next lines. Other OnPurposeException errors show their title and
     * message, offline errors show the w1 toast, and anything else shows E3.
     */
    private fun handleSearchError(eventId: Long, throwable: Throwable) {
        if (throwable is OnPurposeException) {
            val code = throwable.code
            val title = throwable.title
            val message = throwable.message ?: ""
            if (EventHelper.isAttendeeErrorCode(code!!)) {
                val canBeGuided = "v1/attendees#create#email_is_not_in_the_list_event" != code
                view.showEmailInvitation(eventId, title!!, message, canBeGuided)
                return
            }
            view.showErrorMessage(title!!, message)
        } else if (OfflineErrorManager.isOfflineError(throwable)) {
            view.showToastRes(R.string.w1)
        } else {
            view.showToastRes(R.string.E3)
        }
    }

    /**
     * Receives both online pages and the offline fallback list, so both kinds of result take the
     * same success and error path.
     */
    private inner class SearchWorkerDisposable : WorkerDisposableSingleObserver<ArrayList<Event>>(view, true) {
        override fun onSuccess(events: ArrayList<Event>) {
            super.onSuccess(events)
            checkAndFillMore2(events)
        }

        override fun onError(throwable: Throwable) {
            super.onError(throwable)
            // If items are already shown, they are kept and only the error message is displayed;
            // an empty list switches to the full error state.
            if (getItemCount() != 0) {
                val message = throwable.message
                view.showMessage(message)
            } else {
                view.showErrorState()
            }
        }

    }
}
