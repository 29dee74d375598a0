/*
 * Hosts the learn-more screen: once state is restored it builds a LearnMoreToolbarFragment wired
 * to an events subcomponent from the home controller component and places it in the content
 * container. Back presses go to that fragment first and reach the default handling only if it does
 * not consume them.
 */
package com.zalviren.carbon.view.event.learnmore

import android.os.Bundle
import android.view.LayoutInflater
import com.zalviren.carbon.R
import com.zalviren.carbon.dagger.controller.home.events.preview.EventsModule
import com.zalviren.carbon.dagger.controller.home.events.preview.EventsSubComponent
import com.zalviren.carbon.databinding.ActivityLearnMoreBinding
import com.zalviren.carbon.view.home.HomeActivity
import com.drarerex.frame.provider.helper.FragmentHelper
import com.drarerex.frame.view.activity.SimpleActivity

class LearnMoreActivity : SimpleActivity<ActivityLearnMoreBinding>() {

    /**
     * Kept so that back presses are forwarded to the same fragment instance that was placed in the
     * container.
     */
    private var toolbarFragment: LearnMoreToolbarFragment? = null

    private var eventsSubComponent: EventsSubComponent? = null

    // Created lazily from the home controller component on first use.
    private val eventsSubComponent1: EventsSubComponent
        get() {
            if (eventsSubComponent == null) {
                eventsSubComponent = HomeActivity.getHomeControllerComponent().events(EventsModule())
            }
            return eventsSubComponent!!
        }

    override fun inflateBinding(inflater: LayoutInflater): ActivityLearnMoreBinding {
        return ActivityLearnMoreBinding.inflate(inflater)
    }

    override fun onRestoreState(bundle: Bundle?) {
        super.onRestoreState(bundle)

        // The activity's subcomponent is handed over through the builder, so the fragment injects
        // from it instead of creating its own.
        toolbarFragment =
            LearnMoreToolbarFragment.Builder()
                .withEventsSubComponent(eventsSubComponent1)
                .build2()

        replaceFragment(R.id.flContent, toolbarFragment!!)
    }

    override fun handleBackPress2() {
        // A true result means the fragment consumed the press, so the activity's own back handling
        // is skipped.
        if (FragmentHelper.dispatchBackPressed(toolbarFragment)) return
        super.handleBackPress2()
    }

}
