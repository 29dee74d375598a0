/*
 * Hosts the happening-now session list inside an event lobby block. The Builder copies the
 * component id, a completion subject and a block-state setter onto the fragment. onPreInit injects
 * the presenter from a LobbySubComponent that is built lazily. onViewCreated hands the component
 * id to the presenter before the base class sets up. Each list replacement completes the subject,
 * and each loading change is reported to the block-state setter under the fragment's tag.
 * collectVariables adds the selected component id to the base's variable list, so a restore can
 * write it back.
 */
package com.zalviren.carbon.view.home.pages.events.lobby.module.happeningnow

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.recyclerview.widget.RecyclerView

import com.zalviren.carbon.dagger.controller.home.events.lobby.LobbyModule
import com.zalviren.carbon.dagger.controller.home.events.lobby.LobbySubComponent
import com.zalviren.carbon.databinding.FragmentLobbyHappeningNowBinding
import com.zalviren.carbon.model.base.BlockViewStateHolder
import com.zalviren.carbon.model.entity.Session
import com.zalviren.carbon.provider.manager.telemetry.TelemetryEventReferrer
import com.zalviren.carbon.view.home.pages.events.agenda.base.BaseAgendaListFragment
import com.zalviren.carbon.view.home.pages.events.calendar.now.base.BaseHappeningNowFragment
import com.zalviren.carbon.view.home.pages.events.landing.EventLandingFragment
import com.drarerex.frame.model.VariableHolder
import com.drarerex.frame.provider.widget.OnAsyncSetter

import io.reactivex.rxjava3.subjects.CompletableSubject

import javax.inject.Inject

class LobbyHappeningNowFragment : BaseHappeningNowFragment<FragmentLobbyHappeningNowBinding>() {

    /**
     * Completed after every list replacement so a waiting caller learns the first load has
     * finished; RxJava ignores any completion after the first. It stays null unless the Builder
     * supplies one.
     */
    private var subject: CompletableSubject? = null

    @Inject
    lateinit var lobbyHappeningNowPresenter: LobbyHappeningNowPresenter

    private var blockStateSetter: OnAsyncSetter<BlockViewStateHolder>? = null

    /**
     * -1 means no lobby component; the presenter then returns an empty list without fetching.
     */
    private var selectedComponentId: Long = -1

    private var component: LobbySubComponent? = null
    /**
     * Reuses a component handed over by the Builder; otherwise it builds one from
     * EventLandingFragment's component with a fresh LobbyModule and caches it for later calls.
     */
    private fun getOrCreateComponent(): LobbySubComponent {
        if (component == null) {
            component = EventLandingFragment.getComponent().lobby(LobbyModule())
        }
        return component!!
    }

    override fun onPreInit() {
        // lobbyHappeningNowPresenter is lateinit, so reading it before this injection throws
        // UninitializedPropertyAccessException.
        getOrCreateComponent().inject(this)
    }

    /**
     * Calls on this instance are serialized. Hidden maps to INVISIBLE rather than GONE, and with a
     * null tag the setter is never called.
     */
    @Synchronized
    override fun setLoadingVisible(visible: Boolean) {
        super.setLoadingVisible(visible)
        tag?.let {
            blockStateSetter?.onValue(BlockViewStateHolder(it, if (visible) View.VISIBLE else View.INVISIBLE))
        }
    }

    override fun onSessionClicked(item: Session) {
        // A session with componentId 0 opens under this fragment's componentId. The telemetry
        // referrer always uses this fragment's id. The session then opens through the base's open
        // listener, into the lobby's container (O1).
        val targetComponentId = item.componentId.let {
            if (it == 0L) getComponentId() else it
        }
        telemetry.trackSessionReferrer(item, targetComponentId, TelemetryEventReferrer(getComponentId(), "LOBBY"))
    }

    override fun getRecyclerView(): RecyclerView {
        return binding.recyclerView
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup, attachToParent: Boolean): FragmentLobbyHappeningNowBinding {
        return FragmentLobbyHappeningNowBinding.inflate(inflater, container, attachToParent)
    }

    override fun getPresenterView(): LobbyHappeningNowFragment {
        return this
    }

    override fun getContainer(): FrameLayout {
        return binding.frame
    }

    override fun createPresenter(): LobbyHappeningNowPresenter {
        return lobbyHappeningNowPresenter
    }

    override fun collectVariables(): MutableList<VariableHolder> {
        val list = super.collectVariables() as MutableList<VariableHolder>
        // The holder pairs the current value with a setter that writes a restored value back; a
        // non-Long input makes the cast throw ClassCastException.
        list.add(VariableHolder(selectedComponentId, object : OnAsyncSetter<Any> {
            override fun onValue(input: Any) {
                selectedComponentId = input as Long
            }
        }))
        return list
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Runs before super.onViewCreated so the presenter holds the id before the base class's
        // setup runs; with the default -1 it returns no sessions.
        lobbyHappeningNowPresenter.setComponentId(selectedComponentId)
        super.onViewCreated(view, savedInstanceState)
    }

    override fun replaceItems(baseItemList: ArrayList<Session>, isFinal: Boolean) {
        super.replaceItems(baseItemList, isFinal)
        subject?.onComplete()
    }

    override fun onRetry() {
        // Retries go straight to the presenter's loadSessions and not through the base.
        lobbyHappeningNowPresenter.loadSessions()
    }

    class Builder : BaseAgendaListFragment.Builder<Builder, LobbyHappeningNowFragment>() {
        override fun getFragmentClass(): Class<LobbyHappeningNowFragment> {
            return LobbyHappeningNowFragment::class.java
        }

        /**
         * The id is later copied into the fragment's selectedComponentId and passed to the
         * presenter as the lobby component.
         */
        fun withComponentId(componentId: Long): Builder {
            this.componentId = componentId
            return this
        }

        private var componentId: Long = -1
        private var component: LobbySubComponent? = null
        /**
         * Every fragment retains its state and stays out of the back stack. The fields below are
         * copied onto the fragment after the base build.
         */
        override fun build2(): LobbyHappeningNowFragment {
            // These are set before super.build2() so the base builder applies them when it creates
            // the fragment.
            setRetainState(true)
            setKeepInBackStack(false)
            val fragment = super.build2()
            // Set after the base build because they are private fragment fields that the nested
            // Builder can write directly. A null component makes the fragment build its own on
            // first injection.
            fragment.selectedComponentId = componentId
            fragment.component = component
            fragment.subject = subject
            fragment.blockStateSetter = blockStateSetter
            return fragment
        }

        private var subject: CompletableSubject? = null
        fun withSubject(subject: CompletableSubject?): Builder {
            this.subject = subject
            return this
        }

        private var blockStateSetter: OnAsyncSetter<BlockViewStateHolder>? = null
        fun withBlockStateSetter(setter: OnAsyncSetter<BlockViewStateHolder>?): Builder {
            blockStateSetter = setter
            return this
        }
    }
}
