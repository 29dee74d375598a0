/*
 * Hosts the shake-location screen: onCreate builds a LocationFragment with a shake sub-component
 * taken from HomeActivity's controller component and an async setter that posts
 * UpdateShakeStatusEvent to the shared event bus, then places it in frame_location. A static
 * reference to the running activity is set in onCreate and onResume and cleared in onDestroy, so
 * getInstance returns null once it has been destroyed. Back presses go to the fragment before the
 * activity's own handling.
 */
package com.zalviren.carbon.view.home.pages.shake.location

import android.os.Bundle
import android.view.LayoutInflater
import com.zalviren.carbon.R
import com.zalviren.carbon.dagger.controller.home.shake.ShakeModule
import com.zalviren.carbon.dagger.controller.home.shake.ShakeSubComponent
import com.zalviren.carbon.databinding.ActivityLocationBinding
import com.zalviren.carbon.model.event.UpdateShakeStatusEvent
import com.zalviren.carbon.view.home.HomeActivity
import com.drarerex.frame.provider.helper.FragmentHelper
import com.drarerex.frame.provider.widget.OnAsyncSetter
import com.drarerex.frame.view.activity.BaseActivity
import com.drarerex.frame.view.activity.SimpleActivity
import com.drarerex.frame.view.base.BasePresenterImpl

class LocationActivity : SimpleActivity<ActivityLocationBinding>() {

    private var fragment: LocationFragment? = null

    override fun inflateBinding(inflater: LayoutInflater): ActivityLocationBinding {
        return ActivityLocationBinding.inflate(inflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        instance = this
        val locationFragment = LocationFragment.Builder()
                .withShakeComponent(createShakeComponent())
                .withAsyncSetter(object : OnAsyncSetter<Void> {
                    override fun onFlag(flag: Boolean) {
                        // Every flag the fragment reports, including the true sent from its
                        // onDestroyView, reaches event bus subscribers as an
                        // UpdateShakeStatusEvent.
                        BasePresenterImpl.getEventBus().post(UpdateShakeStatusEvent(flag))
                    }
                })
                .build2()
        // Kept so getFragment and the back handling reach the same instance that was placed in the
        // container.
        fragment = locationFragment
        replaceFragment(R.id.frame_location, locationFragment)
    }

    override fun onResume() {
        super.onResume()
        // Reassigned here as well so the static reference points at whichever instance resumed
        // last.
        instance = this
    }


    override fun onDestroy() {
        super.onDestroy()
        instance = null
    }

    private fun createShakeComponent(): ShakeSubComponent {
        return HomeActivity.getHomeControllerComponent().shake(ShakeModule())
    }

    override fun handleBackPress2() {
        // The activity's own back handling runs only when the fragment does not consume the press.
        if (FragmentHelper.dispatchBackPressed(fragment)) return
        super.handleBackPress2()
    }

    /**
     * Simple builder class
     */
    class Builder : BaseActivity.CoreBuilder<Builder, LocationActivity>() {
        override fun getActivityClass(): Class<LocationActivity> {
            return LocationActivity::class.java
        }
    }

    companion object {
        private var instance: LocationActivity? = null

        fun getInstance(): LocationActivity? {
            return instance
        }
    }

    fun getFragment(): LocationFragment? {
        return fragment
    }

}
