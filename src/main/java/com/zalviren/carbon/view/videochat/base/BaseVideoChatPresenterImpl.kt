/*
 * Presenter base class that holds a single Firestore ListenerRegistration for the video chat
 * observers. addObserver reads the server time inside an Rx Completable and passes it to the
 * subclass's subscribeToObserver, which can store its registration through
 * setListenerRegistration. removeObserver and detachView remove the registration and null it.
 * requestStopObserver routes the stop through the view, which then calls removeObserver back here.
 */
package com.zalviren.carbon.view.videochat.base

import androidx.compose.runtime.internal.StabilityInferred

import com.amazonaws.services.chime.sdk.meetings.session.MeetingSessionConfiguration
import com.zalviren.carbon.provider.helper.ChatHelper
import com.google.firebase.firestore.ListenerRegistration
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.widget.FrameCompletableObserver
import com.drarerex.frame.view.fragment.BaseFragmentPresenterImpl

import io.reactivex.rxjava3.core.Completable

@StabilityInferred(parameters = 0)
abstract class BaseVideoChatPresenterImpl<T : BaseVideoChatFragmentView> : BaseFragmentPresenterImpl<T>(), BaseVideoChatPresenter<T> {
    private var listenerRegistration: ListenerRegistration? = null
    override fun addObserver(videoChatObserverType: String) {
        // The server time is read inside fromCallable, so it is fetched at subscription. The "all"
        // and "chat" types both subscribe from that time, and any other type does nothing.
        addDisposable(Completable.fromCallable {
            val time = ChatHelper.getServerTimeSeconds()
            if ("all" == videoChatObserverType) {
                subscribeToObserver(time)
            } else if ("chat" == videoChatObserverType) {
                subscribeToObserver(time)
            }
        }
                .subscribeWith(FrameCompletableObserver()))
    }

    /**
     * Unregistering before the base detach stops Firestore callbacks from reaching a view that is
     * going away.
     */
    override fun detachView(hidden: Boolean) {
        removeObserver("all")
        super.detachView(hidden)
    }

    @Synchronized
    override fun removeObserver(videoChatObserverType: String) {
        Logger.debug(tag, "removeListenerRegistration() called with: videoChatObserverType = $videoChatObserverType")
        if ("all" == videoChatObserverType) {
            clearListenerRegistration()
        } else if ("chat" == videoChatObserverType) {
            clearListenerRegistration()
        }
    }

    override fun requestStopObserver(videoChatObserverType: String) {
        // The view hides the button and notifies its subclass as part of handling this, so the
        // stop does not go straight to removeObserver.
        view.stopVideoChatObserver(videoChatObserverType)
    }

    abstract fun subscribeToObserver(time: Long)
    /**
     * remove() unregisters the Firestore listener, and nulling the field makes repeated calls
     * no-ops.
     */
    protected fun clearListenerRegistration() {
        if (listenerRegistration != null) {
            listenerRegistration!!.remove()
            listenerRegistration = null
        }
    }

    /**
     * This overwrites the held reference, so clearListenerRegistration only removes the
     * registration stored last.
     */
    protected fun setListenerRegistration(listenerRegistration: ListenerRegistration?) {
        this.listenerRegistration = listenerRegistration
    }

    /**
     * The view reacts by creating its grid fragment from this configuration.
     */
    open fun dispatchMeetingConfigured(meetingConfiguration: MeetingSessionConfiguration) {
        view.onMeetingSessionConfigured(meetingConfiguration)
    }
}
