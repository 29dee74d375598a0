/*
 * Opens an event overview screen driven by three launch values: component id, event id and
 * community flag. Builder writes them as intent extras, and initExtras2 reads them back under the
 * same keys. createVariableHolders registers each of the three fields with a setter that casts an
 * incoming value and stores it in that field. onRestoreState then builds an EventOverviewFragment
 * whose dependency source depends on whether a component id is present, and back presses are
 * offered to that fragment first.
 */
package com.zalviren.carbon.view.event.overview

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import com.zalviren.carbon.R
import com.zalviren.carbon.dagger.controller.home.events.preview.EventsModule
import com.zalviren.carbon.dagger.controller.home.events.preview.EventsSubComponent
import com.zalviren.carbon.databinding.ActivityEventOverviewBinding
import com.zalviren.carbon.view.home.HomeActivity
import com.zalviren.carbon.view.home.pages.events.landing.EventLandingFragment
import com.zalviren.carbon.view.home.pages.events.overview.EventOverviewFragment
import com.drarerex.frame.model.VariableHolder
import com.drarerex.frame.provider.helper.FragmentHelper
import com.drarerex.frame.provider.widget.OnAsyncSetter
import com.drarerex.frame.view.activity.BaseActivity
import com.drarerex.frame.view.activity.SimpleActivity

class EventOverviewActivity : SimpleActivity<ActivityEventOverviewBinding>() {

    private var fragment: EventOverviewFragment? = null

    private var eventsSubComponent: EventsSubComponent? = null

    // Created lazily from the home controller component on first use.
    private val eventsSubComponent1: EventsSubComponent?
        get() {
            if (eventsSubComponent == null) {
                eventsSubComponent = HomeActivity.getHomeControllerComponent().events(EventsModule())
            }
            return eventsSubComponent
        }

    private var componentId: Long? = null
    private var eventId: Long? = null
    private var community: Boolean? = null

    override fun createVariableHolders(): MutableList<VariableHolder> {
        val holders = super.createVariableHolders()

        // Each holder pairs the field's current value with a setter that casts the incoming value
        // to Long or Boolean and writes it back into the same field.
        holders.add(VariableHolder(componentId, object : OnAsyncSetter<Any> {
            override fun onValue(input: Any) {
                componentId = input as Long
            }
        }))

        holders.add(VariableHolder(eventId, object : OnAsyncSetter<Any> {
            override fun onValue(input: Any) {
                eventId = input as Long
            }
        }))

        holders.add(VariableHolder(community, object : OnAsyncSetter<Any> {
            override fun onValue(input: Any) {
                community = input as Boolean
            }
        }))

        return holders
    }

    override fun inflateBinding(inflater: LayoutInflater): ActivityEventOverviewBinding {
        return ActivityEventOverviewBinding.inflate(inflater)
    }

    override fun initExtras2(extras: Bundle) {
        super.initExtras2(extras)

        // A missing component id stays null; a missing event id reads as -1.
        componentId = extras.get("componentId") as? Long
        eventId = extras.getLong("eventId", -1)
        // getBoolean returns false when the isCommunity extra is absent.
        community = extras.getBoolean("isCommunity")
    }

    override fun onRestoreState(bundle: Bundle?) {
        super.onRestoreState(bundle)

        val builder = EventOverviewFragment.Builder()

        // Example: with componentId 7 and eventId 42, the fragment gets the landing subcomponent
        // and pending id 7. Without a componentId, it gets the home-derived events subcomponent
        // instead. Event id 42 is set in both cases.
        if (componentId != null) {
            builder.setLandingSubComponent(EventLandingFragment.getComponent()).setPendingId(componentId!!)
        } else {
            builder.setEventsSubComponent(eventsSubComponent1)
        }

        // After initExtras2 eventId is not null, because getLong falls back to -1.
        builder.setEventId(eventId!!)
        fragment = builder.setInviteOnly(community!!).build2()

        replaceFragment(R.id.flEventOverview, fragment!!)
    }

    override fun handleBackPress2() {
        if (FragmentHelper.dispatchBackPressed(fragment)) return
        super.handleBackPress2()
    }

    /**
     * Collects launch values and writes them as extras under the keys that initExtras2 reads, so
     * the keys in both places must stay in step.
     */
    class Builder : BaseActivity.CoreBuilder<Builder, EventOverviewActivity>() {

        private var componentId: Long? = null
        private var eventId: Long? = null
        private var community: Boolean? = null

        override fun getActivityClass(): Class<EventOverviewActivity> {
            return EventOverviewActivity::class.java
        }

        override fun configureIntent(intent: Intent): Intent {
            return super.configureIntent(intent).apply {
                putExtra("componentId", componentId)
                putExtra("eventId", eventId)
                putExtra("isCommunity", community)
            }
        }

        fun withEventId(eventId: Long): Builder {
            this.eventId = eventId
            return this
        }

        fun withCommunity(isCommunity: Boolean): Builder {
            this.community = isCommunity
            return this
        }

    }
}
