/*
 * Shows the toolbar of the Q&A screen and places a QAListFragment below it, passing on the event,
 * component, session and live stream ids. The Builder sets the component, session and live stream
 * ids directly and works out the event id by looking the component up through ComponentHelper.
 * collectVariables registers the same four ids with setters that write back into the fields. When
 * a request succeeds, the fragment presses back on the host activity.
 */
package com.zalviren.carbon.view.event.qanda

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zalviren.carbon.R
import com.zalviren.carbon.databinding.FragmentQAToolbarBinding
import com.zalviren.carbon.provider.helper.ComponentHelper
import com.drarerex.frame.model.VariableHolder
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.provider.widget.OnAsyncSetter
import com.drarerex.frame.view.fragment.BaseFragment
import com.drarerex.frame.view.fragment.toolbar.SimpleToolbarFragment

class QAToolbarFragment : SimpleToolbarFragment<FragmentQAToolbarBinding>() {
    private var componentId: Long? = null
    private var eventId: Long? = null
    private var sessionId: Long? = null
    private var liveStreamId: Long? = null

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup, attachToParent: Boolean): FragmentQAToolbarBinding {
        return FragmentQAToolbarBinding.inflate(inflater, container, attachToParent)
    }

    override fun showRequestSuccess() {
        super.showRequestSuccess()
        pressActivityBack()
    }

    override fun getDefaultResId(): Int {
        return 1
    }

    /**
     * As in QAListFragment, each setter casts to Long, so setting a value of another type throws
     * ClassCastException.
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
        // A new list fragment is built from the ids held at this moment and added into R.id.l2
        // each time the view is created.
        addFragment(R.id.l2, QAListFragment.Builder()
                .setEventId(eventId)
                .setComponentId(componentId)
                .setSessionId(sessionId)
                .setLiveStreamId(liveStreamId)
                .build2())
    }

    // Navigation icon and its description depend on whether the host is QANestActivity
    override fun getNavigationIconRes(): Int {
        // Besides returning the icon, this getter sets the toolbar's navigation content
        // description, so the icon and its description always change together.
        return if (baseActivity2 is QANestActivity) {
            toolbar.setNavigationContentDescription(R.string.description_close)
            R.drawable.ic_close
        } else {
            toolbar.setNavigationContentDescription(R.string.description_back)
            R.drawable.ic_back
        }
    }

    override fun getTitle(): String {
        return ResourceHelper.getString(R.string.qa_title)
    }

    class Builder : BaseFragment.CoreBuilder<Builder, QAToolbarFragment>() {
        private var componentId: Long? = null
        private var sessionId: Long? = null
        private var liveStreamId: Long? = null
        private var eventId: Long? = null
        /**
         * Unlike the other setters, this one takes a non-null Long. The builder has no setter for
         * the event id, because build2 always works it out.
         */
        fun setComponentId(componentId: Long): Builder {
            this.componentId = componentId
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

        override fun getFragmentClass(): Class<QAToolbarFragment> {
            return QAToolbarFragment::class.java
        }

        override fun build2(): QAToolbarFragment {
            val fragment = super.build2()!!
            fragment.componentId = componentId
            fragment.liveStreamId = liveStreamId
            fragment.sessionId = sessionId
            // The event id is resolved from the component, if it is known
            val componentId = this.componentId
            // For example, if component 7 is found with eventId 3, the list fragment gets ids 3
            // and 7 and passes its positive checks. If no component is found, eventId stays null
            // and the list screen shows its unavailable message and goes back.
            eventId = if (componentId != null) ComponentHelper.findComponent(componentId)?.eventId else null
            fragment.eventId = eventId
            return fragment
        }
    }
}
