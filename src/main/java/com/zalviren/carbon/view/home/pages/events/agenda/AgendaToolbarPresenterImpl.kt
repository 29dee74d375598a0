/*
 * Loads an agenda component for the toolbar by looking it up in a Realm instance that is open from
 * attachView to detachView. It then runs one chain of network calls in order, and the chain ends
 * by giving the view the component's name and tracks and saving the component's default calendar
 * view. A missing component shows an error state instead of starting the chain.
 */
package com.zalviren.carbon.view.home.pages.events.agenda

import com.zalviren.carbon.R
import com.zalviren.carbon.provider.helper.ComponentHelper
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.provider.widget.WorkerDisposableCompletableObserver
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentPresenterImpl
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.realm.Realm

class AgendaToolbarPresenterImpl
constructor(private val eventInteractor: EventInteractor) : BaseToolbarFragmentPresenterImpl<AgendaToolbarView>(), AgendaToolbarPresenter {

    // Opened in attachView and closed in detachView, so loadAgenda must only run between the two;
    // before attachView the lateinit access throws.
    private lateinit var realm: Realm

    override fun detachView(keepView: Boolean) {
        RealmInteractorImpl.closeRealmInstance2(realm)
        super.detachView(keepView)
    }

    override fun loadAgenda(componentId: Long, timezone: String) {
        // Each step starts only after the previous one completes. The schedule result is dropped,
        // and only the sessions Single feeds fetchTracks.
        ComponentHelper.detachComponent(realm, componentId)?.let { component ->
            addDisposable(eventInteractor
                    .leaveGroup(component.eventId, componentId)
                    .andThen(eventInteractor.fetchComponentItems(componentId))
                    .andThen(eventInteractor.fetchSchedule(component.eventId, componentId).ignoreElement())
                    .andThen(eventInteractor
                            .fetchSessions(componentId))
                    .flatMap { eventInteractor.fetchTracks(it) }
                    .flatMapCompletable { tracks ->
                        view.setTitleAndTracks(component.name, tracks)
                        view.saveCalendarView(component.eventId, component.defaultCalendarView)
                    }
                    .subscribeWith(WorkerDisposableCompletableObserver(view, true)))
        } ?: view.showErrorState(ResourceHelper.getString(R.string.error_component_not_found))
    }

    override fun attachView(view: AgendaToolbarView, compositeDisposable: CompositeDisposable) {
        realm = Realm.getDefaultInstance()
        super.attachView(view, compositeDisposable)
    }
}
