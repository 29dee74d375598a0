/*
 * Shows the questions for one event component as a list and lets the user post a new question. The
 * Builder writes the four ids straight onto the new instance, and collectVariables also registers
 * them with setters that write values back into the same fields. onPreInit injects the presenter
 * from a subcomponent that is created lazily, and createPresenter hands that injected object to
 * the base list class. Once the view exists, onViewCreated checks the ids, connects the message
 * input to the presenter and starts the load. The presenter reports back through the
 * QAListFragmentView methods implemented here.
 */
package com.zalviren.carbon.view.event.qanda

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zalviren.carbon.R
import com.zalviren.carbon.dagger.controller.home.events.qa.QAModule
import com.zalviren.carbon.dagger.controller.home.events.qa.QASubComponent
import com.zalviren.carbon.databinding.FragmentQAListBinding
import com.zalviren.carbon.model.entity.Question
import com.zalviren.carbon.view.event.qanda.adapter.QAListAdapter
import com.zalviren.carbon.view.home.pages.events.landing.EventLandingFragment
import com.drarerex.frame.model.VariableHolder
import com.drarerex.frame.provider.helper.EndlessScrollListener
import com.drarerex.frame.provider.utils.NetworkUtil
import com.drarerex.frame.provider.widget.OnAsyncSetter
import com.drarerex.frame.view.fragment.BaseFragment
import com.drarerex.frame.view.fragment.list.BaseListFragment
import com.drarerex.frame.view.helper.MultiStateFrameLayout
import javax.inject.Inject

class QAListFragment : BaseListFragment<FragmentQAListBinding, Question, RecyclerView, QAListAdapter, QAListFragmentView, QAListFragmentPresenter>(), QAListFragmentView {
    /**
     * Only eventId and componentId must be set and positive for the screen to stay open; sessionId
     * and liveStreamId go to loadQuestions as they are, null included.
     */
    private var eventId: Long? = null
    private var componentId: Long? = null
    private var sessionId: Long? = null
    private var liveStreamId: Long? = null

    @Inject
    lateinit var qaPresenter: QAListFragmentPresenter
    private var subComponent: QASubComponent? = null

    /**
     * The subcomponent is built on first use from the event landing component and kept for the
     * life of this instance, so every injection uses the same one; the lock stops two threads from
     * each creating one.
     */
    @Synchronized
    private fun getSubComponent(): QASubComponent {
        if (subComponent == null) subComponent = EventLandingFragment.getComponent().addQa(QAModule())
        return subComponent!!
    }

    override fun setQuestionText(questionText: String) {
        binding.messageInput.inputEditText.setText(questionText)
    }

    override fun createRecycler(): RecyclerView {
        return binding.recyclerView
    }

    override fun onPreInit() {
        super.onPreInit()
        // Injection must happen here, before anything calls getPresenter(), or reading the
        // lateinit qaPresenter throws.
        getSubComponent().inject(this)
    }

    override fun createMultiStateLayout(): MultiStateFrameLayout {
        return binding.stateLayout
    }

    override fun createPresenter(): QAListFragmentPresenter {
        return qaPresenter
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup, attachToParent: Boolean): FragmentQAListBinding {
        return FragmentQAListBinding.inflate(inflater, container, attachToParent)
    }

    override fun getPresenterView(): QAListFragmentView {
        return this
    }

    override fun createAdapter(): QAListAdapter {
        return QAListAdapter()
    }

    /**
     * Returns a new ArrayList filled from the adapter's items, so adding or removing entries in
     * the result leaves the adapter's own list as it is.
     */
    override fun getQuestions(): ArrayList<Question> {
        return ArrayList(adapter.items)
    }

    /**
     * Each id is registered with its current value and a setter that casts the incoming value to
     * Long, so setting a value of any other type throws ClassCastException.
     */
    override fun collectVariables(): MutableList<VariableHolder> {
        val variables = super.collectVariables()
        variables.add(VariableHolder(eventId, object : OnAsyncSetter<Any> {
            override fun onValue(input: Any) {
                eventId = input as Long
            }
        }))
        variables.add(VariableHolder(componentId, object : OnAsyncSetter<Any> {
            override fun onValue(input: Any) {
                componentId = input as Long
            }
        }))
        variables.add(VariableHolder(sessionId, object : OnAsyncSetter<Any> {
            override fun onValue(input: Any) {
                sessionId = input as Long
            }
        }))
        variables.add(VariableHolder(liveStreamId, object : OnAsyncSetter<Any> {
            override fun onValue(input: Any) {
                liveStreamId = input as Long
            }
        }))
        return variables
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The ids are copied into locals so that the smart casts to non-null Long hold inside the
        // checks and the calls below.
        val eventId = this.eventId
        val componentId = this.componentId
        // For example, eventId 12 with componentId 0 fails the last test, so a snackbar is shown
        // and the host goes back instead of loading.
        if (eventId != null && eventId > 0L && componentId != null && componentId > 0L) {
            // The listener's result is the last expression of the branch taken: the Boolean from
            // sendQuestion when online, or false after the no-internet snackbar when offline.
            binding.messageInput.setInputListener { input ->
                if (NetworkUtil.isInternetAvailable()) {
                    // The anonymity switch only counts while its layout is shown
                    val isAnonymous = if (binding.firstLayout.visibility == View.VISIBLE) binding.switchView.isChecked else false
                    presenter.sendQuestion(input.toString(), isAnonymous)
                } else {
                    showSnackbarRes(R.string.error_no_internet)
                    false
                }
            }
            presenter.loadQuestions(eventId, componentId, sessionId, liveStreamId)
        } else {
            showSnackbarRes(R.string.error_qa_unavailable)
            baseActivity2.onBackPressed()
        }
    }

    override fun setInputVisible(visible: Boolean) {
        binding.firstLayout.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun createScrollListener(): EndlessScrollListener? {
        return scrollListener
    }

    override fun createItemAnimator(): RecyclerView.ItemAnimator? {
        return null
    }

    override fun createItemDecoration(): RecyclerView.ItemDecoration? {
        return null
    }

    override fun onRetry() {
        super.onRetry()
        presenter.refresh()
    }

    class Builder : BaseFragment.CoreBuilder<Builder, QAListFragment>() {
        private var componentId: Long? = null
        private var eventId: Long? = null
        private var sessionId: Long? = null
        private var liveStreamId: Long? = null
        fun setComponentId(componentId: Long?): Builder {
            this.componentId = componentId
            return this
        }

        fun setEventId(eventId: Long?): Builder {
            this.eventId = eventId
            return this
        }

        fun setSessionId(sessionId: Long?): Builder {
            this.sessionId = sessionId
            return this
        }

        fun setLiveStreamId(liveStreamId: Long?): Builder {
            this.liveStreamId = liveStreamId
            return this
        }

        override fun getFragmentClass(): Class<QAListFragment> {
            return QAListFragment::class.java
        }

        /**
         * The back-stack and retain flags are set before super.build2 creates the instance. The
         * ids are copied on afterwards, nulls included, and are checked only in onViewCreated.
         */
        override fun build2(): QAListFragment {
            setKeepInBackStack(false)
            setRetainState(true)
            val fragment = super.build2()!!
            fragment.componentId = componentId
            fragment.liveStreamId = liveStreamId
            fragment.sessionId = sessionId
            fragment.eventId = eventId
            return fragment
        }
    }
}
