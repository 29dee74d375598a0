/*
 * Declares what the event landing screen's presenter must do, bound to EventLandingView through
 * the toolbar fragment presenter base. Every action takes the event id as an argument, so the
 * contract itself holds no current-event state. Session actions also take an explicit session id
 * alongside the event id.
 */
package com.zalviren.carbon.view.home.pages.events.landing

import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentPresenter
import io.reactivex.rxjava3.core.Completable

interface EventLandingPresenter : BaseToolbarFragmentPresenter<EventLandingView> {
    fun loadEvent(id: Long)

    fun refreshEvent(id: Long)

    fun openSession(eventId: Long, sessionId: Long)

    fun trackEvent(id: Long)

    fun loadLiveStream(id: Long)

    /**
     * The only member that returns an RxJava Completable, so the caller decides when to subscribe
     * and how to handle completion or error.
     */
    fun unregisterEvent(id: Long): Completable

    fun isBookmarked(id: Long): Boolean

    fun setFavorite(id: Long, favorite: Boolean)

    fun selectEvent(id: Long)

    fun setEventSession(id: Long, sessionId: Long)

    fun setConsent(id: Long, consent: Boolean, keyword: String)

    /**
     * Like setConsent it takes the id, consent flag and keyword, and adds allowGoBack for the
     * dialog.
     */
    fun showConsentDialog(id: Long, consent: Boolean, keyword: String, allowGoBack: Boolean)
}
