/*
 * Hosts the polling screen as a standalone activity. The Builder puts the component, session and
 * live stream ids into the launch intent, and initExtras2 reads them back under the same keys.
 * onRestoreState then places a PollingToolbarFragment carrying those ids into the container, or
 * shows a toast and finishes when no component id is held. No event id passes through the
 * activity; the toolbar fragment derives it from the component id.
 */
package com.zalviren.carbon.view.event.polling

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import com.zalviren.carbon.R
import com.zalviren.carbon.databinding.ActivityPollingNestBinding
import com.drarerex.frame.model.VariableHolder
import com.drarerex.frame.provider.widget.OnAsyncSetter
import com.drarerex.frame.view.activity.BaseActivity
import com.drarerex.frame.view.activity.SimpleActivity

class PollingNestActivity : SimpleActivity<ActivityPollingNestBinding>() {
    private var componentId: Long? = null
    private var sessionId: Long? = null
    private var liveStreamId: Long? = null

    override fun createVariableHolders(): MutableList<VariableHolder> {
        // Same pattern as the fragments: each holder carries a field's current value and a setter
        // that casts its input to Long.
        return super.createVariableHolders().apply {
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

    override fun inflateBinding(inflater: LayoutInflater): ActivityPollingNestBinding {
        return ActivityPollingNestBinding.inflate(inflater)
    }

    override fun initExtras2(extras: Bundle) {
        super.initExtras2(extras)
        // getLong returns a primitive with a default, so after this step each field holds a value,
        // -1 for any id missing from the extras; a missing session id therefore reaches the
        // toolbar fragment as -1 rather than null.
        componentId = extras.getLong("componentId", -1)
        sessionId = extras.getLong("sessionId", -1)
        liveStreamId = extras.getLong("liveStreamId", -1)

    }

    override fun onRestoreState(savedInstanceState: Bundle?) {
        super.onRestoreState(savedInstanceState)

        // Only a null componentId reaches the else branch; a -1 from a missing extra is non-null
        // and still builds the toolbar fragment.
        if (componentId != null) {
            val toolbarFragment =
                PollingToolbarFragment.Builder().componentId(componentId!!)
                    .sessionId(sessionId)
                    .liveStreamId(liveStreamId)
                    .build2()
            replaceFragment(R.id.container, toolbarFragment)
        } else {
            showToastRes(R.string.v1)
            finishSelf()
        }
    }

    class Builder : BaseActivity.CoreBuilder<Builder, PollingNestActivity>() {
        private var componentId: Long? = null
        private var sessionId: Long? = null
        private var liveStreamId: Long? = null

        fun componentId(id: Long): Builder {
            componentId = id
            return this
        }

        fun sessionId(sessionId: Long): Builder {
            this.sessionId = sessionId
            return this
        }

        fun liveStreamId(liveStreamId: Long): Builder {
            this.liveStreamId = liveStreamId
            return this
        }

        /**
         * The keys must match the ones initExtras2 reads; the values are nullable Long, so an id
         * never set on the builder is written as null.
         */
        override fun configureIntent(intent: Intent): Intent {
            return super.configureIntent(intent).apply {
                putExtra("componentId", componentId)
                putExtra("sessionId", sessionId)
                putExtra("liveStreamId", liveStreamId)
            }
        }

        override fun getActivityClass(): Class<PollingNestActivity> {
            return PollingNestActivity::class.java
        }
    }
}
