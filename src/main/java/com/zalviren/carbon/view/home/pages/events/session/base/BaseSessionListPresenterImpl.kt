/*
 * Shows a list of sessions and keeps each row current by applying UpdateSessionEvent posts after a
 * 750 ms delay, with a newer event for the same session replacing the pending one. A
 * per-attachment CompositeDisposable holds these delayed updates; attachView creates it and
 * detachView drops it. joinSession calls the session interactor to switch attendance. The result,
 * or on failure the reverted session, is posted back on the event bus so it reaches the list
 * through handleUpdateSessionEvent. Error payloads pick the dialog or snackbar that is shown.
 */
package com.zalviren.carbon.view.home.pages.events.session.base

import androidx.compose.runtime.internal.StabilityInferred
import com.zalviren.carbon.R
import com.zalviren.carbon.model.entity.ConflictedSessionHolder
import com.zalviren.carbon.model.entity.Session
import com.zalviren.carbon.model.event.UpdateSessionEvent
import com.zalviren.carbon.provider.enums.ReminderOption
import com.zalviren.carbon.provider.helper.SessionHelper
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor
import com.zalviren.carbon.provider.network.interactor.session.SessionInteractor
import com.google.common.eventbus.Subscribe
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.manager.OfflineErrorManager
import com.drarerex.frame.provider.utils.exception.OnPurposeException
import com.drarerex.frame.provider.widget.FrameSingleObserver
import com.drarerex.frame.view.fragment.list.BaseListFragmentPresenterImpl
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit

@StabilityInferred(parameters = 0)
abstract class BaseSessionListPresenterImpl<SessionListViewType : BaseSessionListView>(
    protected val eventInteractor: EventInteractor,
    private val sessionInteractor: SessionInteractor
) : BaseListFragmentPresenterImpl<Session, SessionListViewType>(),
    BaseSessionListPresenter<SessionListViewType> {
    /**
     * Holds only the delayed row updates; it is null between detachView and the next attachView,
     * so the safe-call helpers below do nothing then.
     */
    private var disposables: CompositeDisposable? = null
    /**
     * Starts at -1 so the first event is treated as a new session.
     */
    private var lastSessionId: Long = -1

    @Synchronized
    private fun addLocalDisposable(disposable: Disposable) = disposables?.add(disposable)

    @Synchronized
    private fun clearDisposables() = disposables?.clear()

    /**
     * The new container is also registered through the inherited addDisposable, so it is released
     * with the presenter's other work; the previous container is not cleared here, so an update
     * already pending in it still fires.
     */
    @Synchronized
    private fun resetDisposables() {
        CompositeDisposable().also {
            disposables = it
            addDisposable(it)
        }
    }

    override fun detachView(finishing: Boolean) {
        super.detachView(finishing)

        disposables = null
    }

    override fun attachView(
        view: SessionListViewType,
        compositeDisposable: CompositeDisposable
    ) {
        super.attachView(view, compositeDisposable)

        resetDisposables()
    }

    /**
     * A null session is ignored, and exceptions thrown by the view are logged and not rethrown, so
     * a detached or changing view does not break event handling.
     */
    @Synchronized
    protected fun updateItem(session: Session?, isRemoved: Boolean) {
        if (session != null) {
            try {
                view.updateItem(session, isRemoved)
            } catch (e: Exception) {
                Logger.errorWithThrowable(tag, "updateItem: ", e)
            }
        }
    }

    @Subscribe
    @Synchronized
    protected open fun handleUpdateSessionEvent(updateSessionEvent: UpdateSessionEvent) {
        Logger.debug(
            tag,
            "handleUpdateSessionEvent() called with: updateSessionEvent = [$updateSessionEvent]"
        )
        val session: Session? = updateSessionEvent.`object`
        session?.let {
            val sessionId = session.id

            // Repeated events for the same session replace the pending delayed update
            if (sessionId != lastSessionId) {
                lastSessionId = sessionId
                resetDisposables()
            } else {
                clearDisposables()
            }

            // The delay runs on the io scheduler and the session is delivered on the main thread,
            // where updateItem touches the view.
            val updateCompletable =
                Completable.timer(750, TimeUnit.MILLISECONDS, Schedulers.io())
                    .andThen(Single.just(session))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object : FrameSingleObserver<Session>() {
                        override fun onSuccess(session: Session) {
                            super.onSuccess(session)

                            updateItem(session, updateSessionEvent.isRemoved)
                        }
                    })

            addLocalDisposable(updateCompletable)
        }
    }

    /**
     * The fourth argument is the negation of the current attendance, so an attended session is
     * left and any other session is joined; a null option passes no reminder minutes.
     */
    override fun joinSession(eventId: Long, session: Session, option: ReminderOption?) {
        addDisposable(
            sessionInteractor.joinSession(
                eventId,
                session.componentId,
                session.id,
                !SessionHelper.isAttending(session),
                option?.minutes
            )
                .subscribeWith(object : FrameSingleObserver<Session>() {
                    override fun onSuccess(session: Session) {
                        super.onSuccess(session)

                        // Posting routes the server result through handleUpdateSessionEvent on
                        // every subscriber, not only this list.
                        eventBus.post(UpdateSessionEvent(session))
                    }

                    override fun onError(error: Throwable) {
                        super.onError(error)

                        // The row is redrawn with its joining flag cleared before any message is
                        // shown.
                        session.isJoining = false
                        eventBus.post(UpdateSessionEvent(session))

                        // The server's data chooses the reaction: a Session replaces the row and
                        // shows a dialog, a ConflictedSessionHolder lists the clashes, and
                        // anything else shows only the message text.
                        if (error is OnPurposeException) {
                            when (val data = error.data) {
                                is Session -> {
                                    eventBus.post(UpdateSessionEvent(data))

                                    view.showError(error.title, error.message ?: "")
                                }
                                is ConflictedSessionHolder -> view.showConflictedSessions(
                                    error.title,
                                    error.message ?: "",
                                    data.conflictedSessionList
                                )
                                else -> view.showSnackbarText(error.message)
                            }
                        } else {
                            // Other errors that are not offline errors get no message from this
                            // class beyond what the base observer's onError does.
                            if (OfflineErrorManager.isOfflineError(error)) {
                                view.showSnackbarRes(R.string.w1)
                            }
                        }
                    }
                })
        )
    }
}
