/*
 * Builds the full agenda list. setEventTimezone first lets the base presenter store the event id
 * and timezone, then fetches the event's sessions at once. The sessions pass through
 * SessionHelper.getSessionListWithHeaders and reach the view through SessionDisposableObserver,
 * which calls setItems. Later reloads from loadSessions use the same prepareSessionList.
 */
package com.zalviren.carbon.view.home.pages.events.agenda.all

import androidx.compose.runtime.internal.StabilityInferred

import com.zalviren.carbon.model.entity.Session
import com.zalviren.carbon.provider.helper.SessionHelper
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor
import com.zalviren.carbon.provider.network.interactor.session.SessionInteractor
import com.zalviren.carbon.view.home.pages.events.agenda.base.BaseAgendaListPresenterImpl
import com.drarerex.frame.provider.manager.OpenUriProvider

import io.reactivex.rxjava3.core.Single

@StabilityInferred(parameters = 1)
class AgendaListPresenterImpl constructor(
    eventInteractor: EventInteractor,
    sessionInteractor: SessionInteractor,
    openUriProvider: OpenUriProvider
) : BaseAgendaListPresenterImpl<AgendaListView>(eventInteractor, sessionInteractor, openUriProvider), AgendaListPresenter {
    public override fun setEventTimezone(eventId: Long, timezone: String) {
        // super runs first so that eventId and timezone are stored before the fetch, and later
        // loadSessions calls can reuse them.
        super.setEventTimezone(eventId, timezone)
        addDisposable(prepareSessionList(eventId, timezone).subscribeWith(SessionDisposableObserver()))
    }

    /**
     * The fetched list is replaced by the result of getSessionListWithHeaders, and that result is
     * what the view receives.
     */
    override fun prepareSessionList(eventId: Long, timezone: String): Single<ArrayList<Session>> {
        return eventInteractor.fetchSessions(eventId)
            .flatMap { res: ArrayList<Session> ->
                SessionHelper.getSessionListWithHeaders(
                    res
                )
            }
    }
}
