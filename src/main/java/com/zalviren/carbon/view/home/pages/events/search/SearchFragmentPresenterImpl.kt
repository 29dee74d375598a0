/*
 * Clears the stored events through the interactor and reports the outcome to the search view, and
 * turns search queries into SearchQueryEvent posts on the shared event bus. A voice query arrives
 * through the Guava @Subscribe handler and, when it has visible text, takes the same path as a
 * typed query through onQuerySubmitted. The clear request is added as a disposable, so its
 * lifetime follows the presenter's disposable container.
 */
package com.zalviren.carbon.view.home.pages.events.search

import com.zalviren.carbon.R
import com.zalviren.carbon.model.event.SearchQueryByVoiceEvent
import com.zalviren.carbon.model.event.SearchQueryEvent
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor
import com.google.common.eventbus.Subscribe
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.manager.OfflineErrorManager
import com.drarerex.frame.provider.utils.TextUtilsFrame
import com.drarerex.frame.provider.utils.exception.OnPurposeException
import com.drarerex.frame.provider.widget.WorkerDisposableCompletableObserver
import com.drarerex.frame.view.base.BasePresenterImpl
import com.drarerex.frame.view.fragment.BaseFragmentPresenterImpl

/**
 * This class handles all search page operation
 * and communicates with the [SearchFragmentView].
 */
class SearchFragmentPresenterImpl(
    private val eventInteractor: EventInteractor,
) : SearchFragmentPresenter,
    BaseFragmentPresenterImpl<SearchFragmentView>() {

    override fun onSearchRequested() {
        addDisposable(
            eventInteractor
                .clearAllEvents()
                .subscribeWith(
                    object : WorkerDisposableCompletableObserver(view, true, false) {
                        override fun onComplete() {
                            super.onComplete()
                            this@SearchFragmentPresenterImpl.view.onSearchHistoryCleared()
                        }

                        override fun onError(e: Throwable) {
                            super.onError(e)
                            // Errors are matched in order: an OnPurposeException shows its own
                            // title and message, with a null message replaced by an empty string;
                            // a recognised offline error shows the offline snackbar; any other
                            // error falls through to the generic snackbar.
                            if (e is OnPurposeException) {
                                this@SearchFragmentPresenterImpl.view.showMessageDialog(e.title, e.message ?: "")
                            } else if (OfflineErrorManager.isOfflineError(e)) {
                                this@SearchFragmentPresenterImpl.view.showSnackbarRes(R.string.w1)
                            } else {
                                this@SearchFragmentPresenterImpl.view.showSnackbarRes(R.string.E3)
                            }
                        }
                    },
                ),
        )
    }

    @Subscribe
    @Synchronized
    protected fun handleSearchQueryByVoiceEvent(searchQueryByVoiceEvent: SearchQueryByVoiceEvent) {
        Logger.debug(
            tag,
            ("handleSearchQueryByVoiceEvent() called with: searchQueryByVoiceEvent = [" + searchQueryByVoiceEvent + "]"),
        )
        // A query without visible text is not submitted; it shows the same snackbar used for
        // unrecognised clear errors.
        if (TextUtilsFrame.allHaveVisibleText(searchQueryByVoiceEvent.query)) {
            onQuerySubmitted(searchQueryByVoiceEvent.query)
        } else {
            view.showSnackbarRes(R.string.E3)
        }
    }

    override fun onQuerySubmitted(query: String) {
        // No search runs here; the query is posted as a SearchQueryEvent for whatever subscribers
        // are registered on the shared bus.
        BasePresenterImpl.eventBus.post(SearchQueryEvent(query))
    }
}
