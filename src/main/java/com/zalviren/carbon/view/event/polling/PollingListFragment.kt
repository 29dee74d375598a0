/*
 * Shows a list of polls for one event component and sends a vote when a poll with a selected
 * option is clicked. The fragment builds its Dagger subcomponent once and injects the presenter in
 * onPreInit. It then hands that presenter to the base list screen through createPresenter. The
 * Builder writes the four ids straight into the new instance, and collectVariables exposes them as
 * holders whose setters cast to Long. onViewCreated either starts polling with those ids or leaves
 * the screen when the event or component id is unusable, and the presenter reads the adapter's
 * current polls back through getPolls.
 */
package com.zalviren.carbon.view.event.polling

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zalviren.carbon.R
import com.zalviren.carbon.dagger.controller.home.events.polling.PollingModule
import com.zalviren.carbon.dagger.controller.home.events.polling.PollingSubComponent
import com.zalviren.carbon.databinding.FragmentPollingListBinding
import com.zalviren.carbon.model.entity.Poll
import com.zalviren.carbon.view.event.polling.adapter.PollsAdapter
import com.zalviren.carbon.view.home.pages.events.landing.EventLandingFragment
import com.drarerex.frame.model.VariableHolder
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter
import com.drarerex.frame.provider.widget.OnAsyncSetter
import com.drarerex.frame.view.fragment.BaseFragment
import com.drarerex.frame.view.fragment.list.BaseListFragment
import com.drarerex.frame.view.helper.MultiStateFrameLayout
import javax.inject.Inject

class PollingListFragment :
    BaseListFragment<FragmentPollingListBinding, Poll, RecyclerView, PollsAdapter, PollingListFragmentView, PollingListFragmentPresenter>(),
    PollingListFragmentView {
    @Inject
    lateinit var presenterPolling: PollingListFragmentPresenter

    private var eventId: Long? = null
    private var sessionId: Long? = null
    private var liveStreamId: Long? = null
    private var componentId: Long? = null

    private var subComponent: PollingSubComponent? = null

    /**
     * Creates the subcomponent from the event landing component on the first call and reuses it
     * afterwards; the lock keeps two concurrent first calls from each building their own.
     */
    @Synchronized
    private fun getOrCreateSubComponent(): PollingSubComponent {
        if (subComponent == null) {
            subComponent = EventLandingFragment.getComponent()
                .polling(PollingModule())
        }
        return subComponent!!
    }

    override fun onPreInit() {
        super.onPreInit()
        // Fills presenterPolling; this must happen before createPresenter reads the lateinit
        // field, which otherwise throws UninitializedPropertyAccessException.
        getOrCreateSubComponent().inject(this)
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup,
        attachToRoot: Boolean,
    ) = FragmentPollingListBinding.inflate(inflater, container, attachToRoot)

    override fun createMultiStateLayout(): MultiStateFrameLayout {
        return binding.stateLayout
    }

    override fun createRecycler(): RecyclerView {
        return binding.recyclerView
    }

    override fun createPresenter(): PollingListFragmentPresenter {
        return presenterPolling
    }

    override fun createAdapter(): PollsAdapter {
        return PollsAdapter(object : BaseRecyclerAdapter.ItemClickListener<Poll> {
            // A null item is ignored; for any other item a vote goes out only when pollState is
            // not exactly the string ongoing and getSelectedOption returns an option, so a poll
            // with nothing selected sends nothing.
            override fun onItemClicked2(item: Poll?) {
                super.onItemClicked2(item)
                if (item != null) {
                    // Clicks on ongoing polls do not submit a vote
                    if (item.pollState == "ongoing") return
                    item.getSelectedOption()?.let {
                        presenter.votePoll(item, it)
                    }
                }
            }
        })
    }

    override fun getPolls(): ArrayList<Poll> {
        // Returns a new list copied from the adapter's items, so changes to the returned list
        // leave the adapter's list as it was, though the Poll objects themselves are shared.
        return ArrayList(adapter.items)
    }

    override fun collectVariables(): MutableList<VariableHolder> {
        // Each holder pairs a field's current value with a setter that casts the incoming value to
        // Long, so a value of any other type throws ClassCastException.
        return super.collectVariables().apply {
            add(VariableHolder(eventId, object : OnAsyncSetter<Any> {
                override fun onValue(input: Any) {
                    eventId = input as Long
                }
            }
            ))
            add(VariableHolder(componentId, object : OnAsyncSetter<Any> {
                override fun onValue(input: Any) {
                    componentId = input as Long
                }
            }
            ))
            add(VariableHolder(sessionId, object : OnAsyncSetter<Any> {
                override fun onValue(input: Any) {
                    sessionId = input as Long
                }
            }
            ))
            add(VariableHolder(liveStreamId, object : OnAsyncSetter<Any> {
                override fun onValue(input: Any) {
                    liveStreamId = input as Long
                }
            }
            ))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both required ids must be present and above zero; for example eventId 5 with componentId
        // 0 takes the else branch, while the session and live stream ids may stay null and are
        // passed on unchecked.
        if (eventId != null && eventId!! > 0 && componentId != null && componentId!! > 0) {
            presenter.startPolling(eventId!!, componentId!!, sessionId, liveStreamId)
        } else {
            showSnackbarRes(R.string.E3)
            baseActivity2.onBackPressed()
        }
    }

    override fun getPresenterView() = this

    override fun onRetry() {
        super.onRetry()
        // Reloads through the presenter after the base retry handling has run.
        presenter.refresh()
    }

    override fun createItemDecoration(): RecyclerView.ItemDecoration? {
        return null
    }

    override fun createItemAnimator(): RecyclerView.ItemAnimator? {
        return null
    }

    class Builder : BaseFragment.CoreBuilder<Builder, PollingListFragment>() {
        private var eventId: Long? = null
        private var componentId: Long? = null
        private var sessionId: Long? = null
        private var liveStreamId: Long? = null

        fun eventId(eventId: Long?) = apply { this.eventId = eventId }

        fun componentId(componentId: Long?) = apply { this.componentId = componentId }

        fun sessionId(sessionId: Long?) = apply { this.sessionId = sessionId }

        fun liveStreamId(liveStreamId: Long?) = apply { this.liveStreamId = liveStreamId }

        override fun getFragmentClass() = PollingListFragment::class.java

        override fun build2(): PollingListFragment {
            // The two flags are set before delegating to super.build2(); the ids are then copied
            // onto the built instance's private fields, which onViewCreated reads later.
            setKeepInBackStack(false)
            setRetainState(true)
            return super.build2().apply {
                this.componentId = this@Builder.componentId
                this.liveStreamId = this@Builder.liveStreamId
                this.sessionId = this@Builder.sessionId
                this.eventId = this@Builder.eventId
            }
        }
    }

}
