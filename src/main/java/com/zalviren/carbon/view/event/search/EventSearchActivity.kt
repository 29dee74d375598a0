package com.zalviren.carbon.view.event.search

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import com.zalviren.carbon.R
import com.zalviren.carbon.dagger.controller.home.events.preview.EventsModule
import com.zalviren.carbon.dagger.controller.home.events.preview.EventsSubComponent
import com.zalviren.carbon.databinding.ActivityEventSearchBinding
import com.zalviren.carbon.view.home.HomeActivity
import com.zalviren.carbon.view.home.pages.events.search.SearchFragment
import com.drarerex.frame.model.VariableHolder
import com.drarerex.frame.provider.helper.FragmentHelper
import com.drarerex.frame.provider.widget.OnAsyncSetter
import com.drarerex.frame.view.activity.BaseActivity
import com.drarerex.frame.view.activity.SimpleActivity

class EventSearchActivity : SimpleActivity<ActivityEventSearchBinding>() {

    private var hasCommunity: Boolean? = null
    private var eventsComponent: EventsSubComponent? = null
    private var searchFragment: SearchFragment? = null

    override fun inflateBinding(inflater: LayoutInflater): ActivityEventSearchBinding {
        return ActivityEventSearchBinding.inflate(inflater)
    }

    override fun initExtras2(extras: Bundle) {
        super.initExtras2(extras)
        hasCommunity = extras.getBoolean(EXTRA_HAS_COMMUNITY)
    }

    override fun onRestoreState(savedInstanceState: Bundle?) {
        super.onRestoreState(savedInstanceState)

        val fragment = SearchFragment.Builder()
            .accessCodeEnabled(hasCommunity ?: false)
            .eventsComponent(getEventsComponent())
            .build2()
        searchFragment = fragment
        replaceFragment(R.id.W0, fragment)
    }

    override fun createVariableHolders(): List<VariableHolder> {
        val rv = super.createVariableHolders()
        rv.add(
            VariableHolder(hasCommunity, object : OnAsyncSetter<Any> {
                override fun onValue(input: Any) {
                    hasCommunity = input as Boolean
                }
            })
        )
        return rv
    }

    private fun getEventsComponent(): EventsSubComponent {
        if (eventsComponent == null) {
            eventsComponent = HomeActivity.getHomeControllerComponent()
                .events(EventsModule())
        }
        return eventsComponent!!
    }

    override fun handleBackPress2() {
        if (!FragmentHelper.dispatchBackPressed(searchFragment)) {
            super.handleBackPress2()
        }
    }

    class Builder : BaseActivity.CoreBuilder<Builder, EventSearchActivity>() {

        private var hasCommunity: Boolean? = null

        override fun getActivityClass(): Class<EventSearchActivity> {
            return EventSearchActivity::class.java
        }

        override fun configureIntent(intent: Intent?): Intent {
            return super.configureIntent(intent).also {
                it.putExtra(EXTRA_HAS_COMMUNITY, hasCommunity)
            }
        }

        fun withCommunity(hasCommunity: Boolean): Builder {
            this.hasCommunity = hasCommunity
            return this
        }
    }

    companion object {
        private const val EXTRA_HAS_COMMUNITY = "hasCommunity"
    }
}
