/*
 * Hosts a QAToolbarFragment built from the component, session and live stream ids that it receives
 * as intent extras. Its Builder writes the three ids into the intent and initExtras2 reads them
 * back. onRestoreState then uses them to build the toolbar fragment and place it in the nest
 * container, or shows a toast and finishes when no component id is held. The ids are also
 * registered with the base activity through createVariableHolders, each with a setter that writes
 * back into its field.
 */
package com.zalviren.carbon.view.event.qanda

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import com.zalviren.carbon.R
import com.zalviren.carbon.databinding.ActivityQANestBinding
import com.drarerex.frame.model.VariableHolder
import com.drarerex.frame.provider.widget.OnAsyncSetter
import com.drarerex.frame.view.activity.BaseActivity
import com.drarerex.frame.view.activity.SimpleActivity

class QANestActivity : SimpleActivity<ActivityQANestBinding>() {
    private var componentId: Long? = null
    private var sessionId: Long? = null
    private var liveStreamId: Long? = null

    override fun createVariableHolders(): MutableList<VariableHolder> {
        val variables = super.createVariableHolders()
        // Each setter casts the incoming value to Long, so any other type throws
        // ClassCastException.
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

    override fun inflateBinding(inflater: LayoutInflater): ActivityQANestBinding {
        return ActivityQANestBinding.inflate(inflater)
    }

    override fun initExtras2(extras: Bundle) {
        super.initExtras2(extras)
        // getLong returns a primitive, so a missing or null extra sets the field to -1 rather than
        // null. A componentId of -1 therefore passes the null check in onRestoreState and is
        // passed down to QAListFragment, which turns it away because it needs a value above zero.
        componentId = extras.getLong("componentId", -1)
        sessionId = extras.getLong("sessionId", -1)
        liveStreamId = extras.getLong("liveStreamId", -1)
    }

    override fun onRestoreState(bundle: Bundle?) {
        super.onRestoreState(bundle)
        val componentId = this.componentId
        if (componentId != null) {
            val fragment = QAToolbarFragment.Builder()
                .setComponentId(componentId)
                .setSessionId(sessionId)
                .setLiveStreamId(liveStreamId)
                .build2()
            replaceFragment(R.id.qa_nest_container, fragment)
        } else {
            showToastRes(R.string.error_component_missing)
            finishSelf()
        }
    }

    class Builder : BaseActivity.CoreBuilder<Builder, QANestActivity>() {
        private var componentId: Long? = null
        private var sessionId: Long? = null
        private var liveStreamId: Long? = null
        /**
         * An id whose setter was never called stays null and is put as a null extra, which
         * initExtras2 then reads as -1.
         */
        override fun configureIntent(intent: Intent): Intent {
            return super.configureIntent(intent).apply {
                putExtra("componentId", componentId)
                putExtra("sessionId", sessionId)
                putExtra("liveStreamId", liveStreamId)
            }
        }

        override fun getActivityClass(): Class<QANestActivity> {
            return QANestActivity::class.java
        }

        fun setComponentId(componentId: Long): Builder {
            this.componentId = componentId
            return this
        }

        fun setSessionId(sessionId: Long): Builder {
            this.sessionId = sessionId
            return this
        }

        fun setLiveStreamId(liveStreamId: Long): Builder {
            this.liveStreamId = liveStreamId
            return this
        }
    }
}
