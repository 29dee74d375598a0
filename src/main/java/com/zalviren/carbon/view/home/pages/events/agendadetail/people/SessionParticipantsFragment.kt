package com.zalviren.carbon.view.home.pages.events.agendadetail.people

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zalviren.carbon.R
import com.zalviren.carbon.databinding.FragmentSessionParticipantListBinding
import com.zalviren.carbon.model.entity.Attendee
import com.zalviren.carbon.provider.helper.SessionHelper
import com.zalviren.carbon.view.home.pages.events.agendadetail.people.adapter.SessionParticipantsAdapter
import com.zalviren.carbon.view.home.pages.events.attendeelist.paginated.BasePaginatedAttendeeListFragment
import com.drarerex.frame.model.VariableHolder
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.provider.utils.ViewUtils
import com.drarerex.frame.provider.widget.OnAsyncSetter
import com.drarerex.frame.view.helper.MultiStateFrameLayout
import javax.inject.Inject

/**
 * Shows a session's participants as a paginated attendee list. The Builder copies componentId,
 * sessionId and timezone into the new fragment. collectVariables registers eventId, componentId
 * and sessionId with setters that write them back. onViewCreated asks the presenter for
 * participants, and each total-count update refreshes the header title and the first list row.
 */
class SessionParticipantsFragment : BasePaginatedAttendeeListFragment<FragmentSessionParticipantListBinding, Attendee, SessionParticipantsAdapter, SessionParticipantsView, SessionParticipantsPresenter>(), SessionParticipantsView {
    @Inject
    lateinit var paginatedAttendeesPresenter: SessionParticipantsPresenter
    /**
     * Both ids stay null unless the Builder sets them, and either being null stops
     * requestParticipants from loading.
     */
    private var componentId: Long? = null
    private var sessionId: Long? = null
    private var timezone = ""
    @Synchronized
    private fun updateEmptyState() {
        val tvTitle = binding!!.itemHeader.titleText
        // The property is copied to a local so the null check smart-casts.
        val sessionId = sessionId

        if (sessionId != null) {
            val session = SessionHelper.getSessionById(sessionId)
            if (session != null) {
                val adapter = adapter
                if (adapter != null) {
                    if (adapter.totalCount < 1L && session.isSessionLimited && session.capacity > 0) {
                        tvTitle.isAllCaps = true
                        tvTitle.text = adapter.sessionHeaderText
                        ViewUtils.setViewVisible(tvTitle, true)
                        return
                    }
                }
            }
        }

        ViewUtils.setViewVisible(tvTitle, false)
    }

    @Synchronized
    private fun refreshHeader() {
        updateEmptyState()

        val adapter = adapter
        if (adapter != null) {
            val item = adapter.getItem(0) as Attendee?
            if (item != null && item.listItemType == 1) {
                removeItem(item)
            }
        }
    }

    override fun createRecycler(): RecyclerView {
        return binding!!.recyclerView
    }

    override fun onPreInit() {
        super.onPreInit()

        agendaDetailComponent.inject(this)
    }

    override fun createMultiStateLayout(): MultiStateFrameLayout {
        val multiStateFrameLayout = binding!!.stateFrame
        multiStateFrameLayout.setNoDataIcon(-1)
        multiStateFrameLayout.setNoDataText(
                ResourceHelper.getFormattedString(R.string.p3, ResourceHelper.getString(R.string.E4)))
        return multiStateFrameLayout
    }

    @Synchronized
    override fun setTotalParticipantCount2(totalCount: Long) {
        super.setTotalParticipantCount2(totalCount)
        refreshHeader()
    }

    fun requestParticipants() {
        // Both ids must be present; otherwise the no-data state and an error snackbar are shown
        // and the presenter is never called.
        if (componentId != null && sessionId != null) {
            presenter.loadParticipants(eventId, componentId!!, sessionId!!)
        } else {
            showNoData()
            showSnackbarRes(R.string.E3)
        }
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup, attachToRoot: Boolean): FragmentSessionParticipantListBinding {
        return FragmentSessionParticipantListBinding.inflate(inflater, container, attachToRoot)
    }

    override fun getPresenterView(): SessionParticipantsView {
        return this
    }

    override fun createPresenter(): SessionParticipantsPresenter {
        return paginatedAttendeesPresenter
    }

    override fun createAdapter(): SessionParticipantsAdapter {
        return SessionParticipantsAdapter(timezone,
                sessionId ?: -1L,
                attendees,
                itemClickListener,
                addClickListener)
    }

    override fun collectVariables(): MutableList<VariableHolder> {
        val variables = super.collectVariables()
        // Each holder pairs the current value with a setter that casts to Long, so a non-Long
        // value throws ClassCastException.
        variables.add(VariableHolder(eventId, object : OnAsyncSetter<Any> {
            override fun onValue(value: Any) {
                eventId = value as Long
            }
        }))
        variables.add(VariableHolder(componentId, object : OnAsyncSetter<Any> {
            override fun onValue(value: Any) {
                componentId = value as Long
            }
        }))
        variables.add(VariableHolder(sessionId, object : OnAsyncSetter<Any> {
            override fun onValue(value: Any) {
                sessionId = value as Long
            }
        }))
        return variables
    }

    //region Base overrides
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Loading starts only after the base class has finished setting up the view.
        requestParticipants()
    }
    //endregion
    class Builder : BasePaginatedAttendeeListFragment.Builder<FragmentSessionParticipantListBinding, Attendee, SessionParticipantsFragment.Builder, SessionParticipantsFragment>() {
        private var componentId: Long? = null
        private var sessionId: Long? = null
        private var timezone = ""
        override fun getFragmentClass(): Class<SessionParticipantsFragment> {
            return SessionParticipantsFragment::class.java
        }

        override fun build2(): SessionParticipantsFragment {
            // Both flags are set before super.build2 so the base builder can apply them to the new
            // fragment.
            setKeepInBackStack(false)
            setRetainState(true)
            val fragment = super.build2()
            // The base build2 is nullable, so it is asserted non-null before the three fields are
            // copied onto the fragment.
            fragment!!.componentId = componentId
            fragment.sessionId = sessionId
            fragment.timezone = timezone
            return fragment
        }

        /**
         * Setters return the same builder for chaining; passing null leaves the fragment unable to
         * load participants.
         */
        fun withComponentId(componentId: Long?): SessionParticipantsFragment.Builder {
            this.componentId = componentId
            return this
        }

        fun withSessionId(sessionId: Long?): SessionParticipantsFragment.Builder {
            this.sessionId = sessionId
            return this
        }

        /**
         * Defaults to an empty string when never called; the value reaches the adapter through
         * createAdapter.
         */
        fun setTimezone(timezone: String): SessionParticipantsFragment.Builder {
            this.timezone = timezone
            return this
        }
    }
}
