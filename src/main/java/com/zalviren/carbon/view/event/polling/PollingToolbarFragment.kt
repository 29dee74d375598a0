/*
 * Provides the titled toolbar screen around the poll list. The Builder takes the component,
 * session and live stream ids and resolves the event id from the stored component. onViewCreated
 * then adds a PollingListFragment built from those values into the j2 frame. The navigation icon
 * and its description depend on whether the host is PollingNestActivity, and a successful request
 * leaves the activity through back.
 */
package com.zalviren.carbon.view.event.polling

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zalviren.carbon.R
import com.zalviren.carbon.databinding.FragmentPollingToolbarBinding
import com.zalviren.carbon.provider.helper.ComponentHelper
import com.drarerex.frame.model.VariableHolder
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.provider.widget.OnAsyncSetter
import com.drarerex.frame.view.fragment.BaseFragment
import com.drarerex.frame.view.fragment.toolbar.SimpleToolbarFragment

/**
 * Toolbar screen that embeds PollingListFragment in its frame and forwards all four ids to
 * it.
 */
class PollingToolbarFragment : SimpleToolbarFragment<FragmentPollingToolbarBinding>() {

    private var componentId: Long? = null
    private var eventId: Long? = null
    private var sessionId: Long? = null
    private var liveStreamId: Long? = null

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup,
        attachToRoot: Boolean,
    ) = FragmentPollingToolbarBinding.inflate(inflater, container, attachToRoot)

    override fun getTitle(): String {
        return ResourceHelper.getStringRes(R.string.K3)
    }

    /**
     * Holders for all four ids, each with a setter that casts its input to Long.
     */
    override fun collectVariables(): MutableList<VariableHolder> {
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
        // Runs on each view creation; the list fragment gets whatever eventId holds, possibly
        // null, and itself decides whether polling can start.
        addFragment(
            R.id.j2,
            PollingListFragment.Builder().eventId(eventId).componentId(componentId)
                .sessionId(sessionId)
                .liveStreamId(liveStreamId)
                .build2()
        )
    }

    override fun getNavigationIconRes(): Int {
        // Besides returning the icon, sets the toolbar's navigation content description as a side
        // effect, with a different string and drawable when hosted by PollingNestActivity than in
        // any other activity.
        return if (baseActivity2 is PollingNestActivity) {
            toolbar.setNavigationContentDescription(R.string.c)
            R.drawable.v
        } else {
            toolbar.setNavigationContentDescription(R.string.d)
            R.drawable.F
        }
    }

    override fun getDefaultResId(): Int {
        return 1
    }

    override fun showRequestSuccess() {
        super.showRequestSuccess()
        // After the base success handling, presses back on the activity to leave this screen.
        pressActivityBack()
    }

    class Builder : BaseFragment.CoreBuilder<Builder, PollingToolbarFragment>() {
        private var componentId: Long? = null
        private var sessionId: Long? = null
        private var liveStreamId: Long? = null
        private var eventId: Long? = null

        /**
         * componentId is the only id taken as non-null; there is no eventId setter, so the event
         * id is always derived in build2.
         */
        fun componentId(componentId: Long) = apply { this.componentId = componentId }

        fun sessionId(sessionId: Long?) = apply { this.sessionId = sessionId }

        fun liveStreamId(liveStreamId: Long?) = apply { this.liveStreamId = liveStreamId }

        override fun getFragmentClass() = PollingToolbarFragment::class.java

        override fun build2(): PollingToolbarFragment {
            return super.build2().apply {
                componentId = this@Builder.componentId
                liveStreamId = this@Builder.liveStreamId
                sessionId = this@Builder.sessionId
                // The event id is resolved from the stored component
                eventId = componentId?.let { ComponentHelper.findComponent(it) }?.eventId
                // Copies the resolved event id back onto the builder's own field.
                this@Builder.eventId = eventId
            }
        }
    }
}
