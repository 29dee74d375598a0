/*
 * Looks up an event by the typed access code, checks it against the user's events stored in Realm,
 * and tells the dialog view what to do next. A Realm instance is opened in attachView and closed
 * in detachView. The lookup chain reads that instance, so searchWithAccessCode is meant to run
 * between those two calls. Results and errors reach the view through a
 * WorkerDisposableSingleObserver that is added as a disposable.
 */
package com.zalviren.carbon.view.home.pages.events.search.accesscode.dialog

import com.zalviren.carbon.model.entity.Event
import com.zalviren.carbon.model.event.OpenEventLandingInHomeActivityEvent
import com.zalviren.carbon.model.realm.RealmMyEvents
import com.zalviren.carbon.provider.helper.EventHelper
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor
import com.drarerex.frame.provider.utils.exception.OnPurposeException
import com.drarerex.frame.provider.widget.WorkerDisposableSingleObserver
import com.drarerex.frame.view.base.BasePresenterImpl
import com.drarerex.frame.view.fragment.dialog.BaseDialogFragmentPresenterImpl
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.realm.Realm
import io.realm.RealmResults

/**
 * This presenter handles all access code dialog screen operation.
 */
class AccessCodeDialogFragmentPresenterImpl(
    private val eventInteractor: EventInteractor,
) : AccessCodeDialogFragmentPresenter,
    BaseDialogFragmentPresenterImpl<AccessCodeDialogFragmentView>() {
    /**
     * Null until attachView runs; it is passed to getMyEvents, so a search started before attach
     * passes null.
     */
    private var realm: Realm? = null

    override fun detachView(isChangingConfig: Boolean) {
        // Closed before the base detach runs; the next attachView opens a fresh default instance.
        RealmInteractorImpl.closeRealmInstance2(realm)
        super.detachView(isChangingConfig)
    }

    override fun searchWithAccessCode(accessCode: String) {
        // Each step waits for the one before it: the slug lookup, then the stored event list, then
        // the attended check. The event travels along with the resulting Boolean as a Pair, and
        // any failure skips the remaining steps and goes to onError.
        addDisposable(
            eventInteractor
                .fetchEventBySlug(accessCode)
                .flatMap { event: Event ->
                    eventInteractor
                        .getMyEvents(realm)
                        .flatMap { myEvents: RealmResults<RealmMyEvents> ->
                            EventHelper.checkEventIsAttended(
                                event,
                                myEvents,
                            )
                        }.flatMap { isAttended: Boolean ->
                            Single.just(
                                Pair(event, isAttended),
                            )
                        }
                }.subscribeWith(
                    object : WorkerDisposableSingleObserver<Pair<Event, Boolean>>(view, true, false) {
                        override fun onSuccess(result: Pair<Event, Boolean>) {
                            super.onSuccess(result)
                            val event = result.first
                            // An attended event finishes the host activity first and then posts
                            // OpenEventLandingInHomeActivityEvent with the event id; an event that
                            // is not attended opens the overview instead.
                            if (result.second) {
                                this@AccessCodeDialogFragmentPresenterImpl.view.onAccessGranted()
                                BasePresenterImpl.eventBus.post(
                                    OpenEventLandingInHomeActivityEvent(event.id),
                                )
                            } else {
                                this@AccessCodeDialogFragmentPresenterImpl.view.openEventOverview(event)
                            }
                        }

                        override fun onError(error: Throwable) {
                            super.onError(error)
                            // Errors split three ways. An OnPurposeException with code "2314"
                            // shows an info dialog and closes this one, and any other
                            // OnPurposeException becomes the code field's inline error. Everything
                            // else goes to the base dialog message with the raw error text.
                            if (error is OnPurposeException) {
                                if (error.code == "2314") {
                                    this@AccessCodeDialogFragmentPresenterImpl.view.showMessageDialog(error.title, error.message!!)
                                    this@AccessCodeDialogFragmentPresenterImpl.view.closeDialog()
                                } else {
                                    this@AccessCodeDialogFragmentPresenterImpl.view.showAccessCodeError(error.message!!)
                                }
                            } else {
                                view.showDialogMessage(error.message)
                            }
                        }
                    },
                ),
        )
    }

    override fun attachView(
        view: AccessCodeDialogFragmentView?,
        disposable: CompositeDisposable?,
    ) {
        // The instance is opened before the base attach, so it already exists when any work
        // started by the attached view reaches the lookup chain.
        realm = Realm.getDefaultInstance()
        super.attachView(view, disposable)
    }
}
