/*
 * Hosts the wall screen: it reads a component id, a timezone and an event id from the launch
 * intent and keeps them in fields registered as variable holders. It hands these values, together
 * with the event-landing component, to a WallToolbarFragment placed in R.id.H2. The nested Builder
 * writes the same three extras under the same keys that initExtras2 reads, so a key must change in
 * both places together. Back presses go to the toolbar fragment first and reach the base activity
 * only when that fragment does not consume them.
 */
package com.zalviren.carbon.view.home.pages.events.wall

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import com.zalviren.carbon.R
import com.zalviren.carbon.dagger.controller.home.events.landing.EventLandingSubComponent
import com.zalviren.carbon.databinding.ActivityWallBinding
import com.zalviren.carbon.view.home.pages.events.landing.EventLandingFragment
import com.drarerex.frame.extension.addVariable
import com.drarerex.frame.model.VariableHolder
import com.drarerex.frame.provider.helper.FragmentHelper
import com.drarerex.frame.view.activity.BaseActivity
import com.drarerex.frame.view.activity.SimpleActivity

class WallActivity : SimpleActivity<ActivityWallBinding>() {

    private var landingComponent: EventLandingSubComponent? = null
    private var toolbarFragment: WallToolbarFragment? = null

    /**
     * Like timezone and eventId, this keeps its default (-1, or empty for the timezone) when the
     * intent lacks the extra, because initExtras2 passes the same defaults to the Bundle getters.
     */
    private var componentId: Long = -1

    private var timezone = ""

    private var eventId: Long = -1

    /**
     * Each holder pairs a field's current value with a setter that writes a value back into that
     * field, which gives the base class a way to refill all three fields.
     */
    override fun createVariableHolders(): List<VariableHolder> {
        return super.createVariableHolders().apply {
            addVariable(componentId) { componentId = it }
            addVariable(timezone) { timezone = it }
            addVariable(eventId) { eventId = it }
        }
    }

    override fun inflateBinding(inflater: LayoutInflater): ActivityWallBinding {
        return ActivityWallBinding.inflate(inflater)
    }

    override fun initExtras2(extras: Bundle) {
        super.initExtras2(extras)
        landingComponent = EventLandingFragment.getComponent()
        componentId = extras.getLong("componentId", -1)
        timezone = extras.getString("timezone", "")
        eventId = extras.getLong("eventId", -1)
    }

    /**
     * Builds the toolbar fragment from whatever the fields hold at this point, so initExtras2 or
     * the variable holders must have filled them first; otherwise -1 and an empty timezone are
     * passed on.
     */
    override fun onRestoreState(savedInstanceState: Bundle?) {
        super.onRestoreState(savedInstanceState)
        toolbarFragment = WallToolbarFragment.Builder()
                .withLandingComponent(landingComponent)
                .withComponentId(componentId)
                .withTimezone(timezone)
                .withEventId(eventId)
                .build2()
        replaceFragment(R.id.H2, toolbarFragment!!)
    }

    override fun handleBackPress2() {
        // the toolbar fragment consumes the back press first when it can
        if (FragmentHelper.dispatchBackPressed(toolbarFragment)) {
            return
        }
        super.handleBackPress2()
    }

    class Builder : BaseActivity.CoreBuilder<Builder, WallActivity>() {

        private var componentId: Long = -1
        private var timezone: String = ""
        private var eventId: Long = -1

        fun withComponentId(id: Long): Builder {
            componentId = id
            return this
        }

        fun withTimezone(timezone: String): Builder {
            this.timezone = timezone
            return this
        }

        fun withEventId(eventId: Long): Builder {
            this.eventId = eventId
            return this
        }

        override fun getActivityClass(): Class<WallActivity> {
            return WallActivity::class.java
        }

        override fun configureIntent(intent: Intent): Intent {
            return super.configureIntent(intent).apply {
                putExtra("componentId", componentId)
                putExtra("timezone", timezone)
                putExtra("eventId", eventId)
            }
        }
    }
}
