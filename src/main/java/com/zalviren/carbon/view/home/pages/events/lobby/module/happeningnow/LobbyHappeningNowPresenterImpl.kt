/*
 * Loads happening-now sessions for a lobby block. getComponentSessions resolves the component,
 * fetches the lobby block's happening_now contents, then opens Realm asynchronously and loads the
 * event's sessions. Any error in that chain is logged and turns into an empty list.
 * componentSessionsQuery queries sessions by track for the component's event and falls back to the
 * base query when the component is not found. setComponentId must be called before loading, or the
 * id stays -1.
 */
package com.zalviren.carbon.view.home.pages.events.lobby.module.happeningnow

import com.zalviren.carbon.model.entity.Component
import com.zalviren.carbon.model.entity.Session
import com.zalviren.carbon.provider.helper.ComponentHelper
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor
import com.zalviren.carbon.provider.network.interactor.meeting.MeetingInteractor
import com.zalviren.carbon.provider.network.interactor.session.SessionInteractor
import com.zalviren.carbon.view.home.pages.events.calendar.now.HappeningNowFragmentPresenterImpl
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.manager.OpenUriProvider

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import io.realm.Realm
import io.realm.RealmQuery

class LobbyHappeningNowPresenterImpl(
    eventInteractor: EventInteractor,
    sessionInteractor: SessionInteractor,
    meetingInteractor: MeetingInteractor,
    openUriProvider: OpenUriProvider
) :
    HappeningNowFragmentPresenterImpl(eventInteractor, sessionInteractor, meetingInteractor, openUriProvider), LobbyHappeningNowPresenter {

    private var componentId: Long = -1

    override fun setComponentId(componentId: Long) {
        this.componentId = componentId
    }

    override fun getComponentSessions(id: Long): Single<ArrayList<Session>> {
        // With componentId -1 this returns an empty list at once, with no fetch. Otherwise id is
        // the component being resolved and componentId is the lobby component, sent as separate
        // arguments.
        return if (componentId == -1L) Single.just(ArrayList()) else ComponentHelper.fetchComponent(id)
            .flatMap(Function { component: Component ->
                val eventId: Long = component.eventId
                eventInteractor
                    .getLobbyBlockContents(eventId, id, componentId, "happening_now")
                    .ignoreElement()
                    .andThen(RealmInteractorImpl.openRealmAsync())
                    .flatMap(Function { realmInstance: Realm ->
                        eventInteractor
                            .loadSessions(realmInstance, eventId)
                    })
            })
            .onErrorReturn { it: Throwable -> onSessionsError(it) }
    }

    private fun onSessionsError(it: Throwable): ArrayList<Session> {
        Logger.errorWithThrowable(tag, "getSessions(): ", it)
        return ArrayList()
    }

    override fun componentSessionsQuery(realmInstance: Realm, id: Long): RealmQuery<Session> {
        val query: RealmQuery<Session>? = ComponentHelper.findComponent(id)?.let {
            eventInteractor.querySessionsByTrack(realmInstance, it.eventId)
        }
        // Used when findComponent returns null for id.
        return query ?: super.componentSessionsQuery(realmInstance, id)
    }
}
