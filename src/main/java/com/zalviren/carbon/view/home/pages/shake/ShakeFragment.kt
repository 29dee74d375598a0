/*
 * Shows the shake page and turns an accelerometer shake, or a tap on the page's main layout, into
 * opening or refreshing the location screen. The fragment injects its members through a lazily
 * built subcomponent in onPreInit, builds a ShakeDetector in onCreate, and registers it with the
 * SensorManager in onResume. It unregisters the detector in onPause, in onDestroyView and as soon
 * as a shake is handled, so each handled shake disarms listening until something turns it back on.
 * The presenter can also switch listening through the ShakeView contract, and the toolbar's share
 * item sends the current profile and its linked accounts as plain text.
 */
package com.zalviren.carbon.view.home.pages.shake

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import com.zalviren.carbon.R
import com.zalviren.carbon.dagger.controller.home.HomeControllerComponent
import com.zalviren.carbon.dagger.controller.home.shake.ShakeModule
import com.zalviren.carbon.dagger.controller.home.shake.ShakeSubComponent
import com.zalviren.carbon.databinding.FragmentShakeBinding
import com.zalviren.carbon.model.entity.Profile
import com.zalviren.carbon.provider.helper.AccountHelper
import com.zalviren.carbon.provider.manager.session.SessionManager
import com.zalviren.carbon.provider.widget.ShakeDetector
import com.zalviren.carbon.view.home.HomeActivity
import com.zalviren.carbon.view.home.pages.shake.location.LocationActivity
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.provider.helper.ShareHelper
import com.drarerex.frame.provider.manager.FrameActivityManager
import com.drarerex.frame.provider.utils.ListUtils
import com.drarerex.frame.view.activity.BaseActivity
import com.drarerex.frame.view.fragment.BaseFragment
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragment

import javax.inject.Inject

class ShakeFragment : BaseToolbarFragment<FragmentShakeBinding, ShakeView, ShakePresenter>(), ShakeView {

    /**
     * Field-injected in onPreInit; it is lateinit, so createPresenter throws if it is called
     * before injection has run.
     */
    @Inject
    lateinit var presenterShake : ShakePresenter

    /**
     * Read by the shake listener to check which activity is in front when a shake arrives.
     */
    @Inject
    lateinit var frameActivityManager : FrameActivityManager

    /**
     * Stays null when the device reports no default accelerometer; shakeDetector is only created
     * when a SensorManager was obtained.
     */
    private var sensor : Sensor? = null
    private var sensorManager : SensorManager? = null
    private var shakeDetector : ShakeDetector? = null
    /**
     * Cached by getShakeSubComponent, so every later call on this fragment reuses the same
     * subcomponent.
     */
    private var shakeSubComponent : ShakeSubComponent? = null

    // builders
    private fun buildAccountsText(profile : Profile) : String {
        // Builds one "name: url" line per linked account, joined by newlines with none after the
        // last; two accounts give "A: urlA\nB: urlB", and no accounts give an empty string.
        val userMedias = StringBuilder("")
        val accounts = profile.getAccounts()
        if (ListUtils.isNotEmpty(accounts)) {
            val size = accounts.size
            for (i in 0 until size) {
                val account = accounts[i]
                val title = AccountHelper.getVisibleName(account.typeId)
                val profileUrl = AccountHelper.buildProfileUrl(account.typeId, account.detail)
                userMedias.append(title).append(": ").append(profileUrl)
                if (i != size - 1) {
                    userMedias.append("\n")
                }
            }
            return userMedias.toString()
        }
        return ""
    }

    // getters
    override fun getPresenterView() : ShakeView {
        return this
    }

    override fun createPresenter() : ShakePresenter {
        return presenterShake
    }

    override fun getTitle() : String {
        return ResourceHelper.getStringRes(R.string.shake_title)
    }

    override fun getMenuRes() : Int {
        return R.menu.menu_shake
    }

    private val homeControllerComponent: HomeControllerComponent
        get() = HomeActivity.getHomeControllerComponent()

    private fun getShakeSubComponent(): ShakeSubComponent {
        if (shakeSubComponent == null) {
            // Built from the home activity's component on first use only.
            shakeSubComponent = homeControllerComponent.shake(ShakeModule())
        }
        return shakeSubComponent!!
    }

    // lifecycle
    override fun onPreInit() {
        super.onPreInit()
        // Fills presenterShake and frameActivityManager from the shake subcomponent.
        getShakeSubComponent().inject(this)
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup, attachToRoot: Boolean): FragmentShakeBinding {
        return FragmentShakeBinding.inflate(inflater, container, attachToRoot)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Only builds the detector here; sensor events start arriving once onResume registers it.
        setupShake()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A tap on the layout is handled the same way as a single shake.
        binding.relativeLayout.setOnClickListener(View.OnClickListener { onRelativeLayoutShakeClick() })
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Unregisters again when the view is destroyed, in addition to onPause.
        updateShakeHandling(false)
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_share) {
            Logger.debug(tag, "onMenuItemClick: action_share has been clicked")

            val profile = SessionManager.getCurrentProfile()

            // Any exception while formatting or sharing is logged and reported with an error
            // dialog instead of propagating.
            try {
                ShareHelper.shareText(baseActivity2,
                        ResourceHelper.getFormattedString(R.string.share_profile_format,
                                profile.fullName,
                                ResourceHelper.getStringRes(R.string.share_profile_caption),
                                buildAccountsText(profile))
                )
            } catch (e: Exception) {
                Logger.errorWithThrowable(tag, "onMenuItemClick: ", e)
                showAlertDialog(R.string.share_error)
            }

        }
        // The base handler still runs for every item, including share.
        return super.onMenuItemClick(item)
    }

    override fun onPause() {
        super.onPause()

        updateShakeHandling(false)
    }

    override fun onResume() {
        super.onResume()

        // Each handled shake unregisters the detector, so this is where listening is turned back
        // on when the page returns.
        updateShakeHandling(true)
    }

    // methods for logic
    @Synchronized
    private fun handleShakeEvent(count : Int) {
        Logger.debug(tag, "handleShakeEvent() called with: count = [$count]")

        // With the detector unregistered, further shakes are ignored until
        // updateShakeHandling(true) runs again, for example in onResume.
        updateShakeHandling(false)

        // If a LocationActivity is open, not finishing, and has its fragment added, that fragment
        // is told to show loading and request a new location instead of a second activity being
        // started.
        val activity = LocationActivity.getInstance()
        if (activity != null &&
                !activity.isFinishing) {

            val fragment = activity.getFragment()
            if (fragment != null &&
                    fragment.isAdded) {
                fragment.showLoadingState()
                fragment.updateLocationRequest(true)
                return
            }
        }
        // Reached when there is no usable LocationActivity or fragment; starts a new one from the
        // host activity.
        LocationActivity.Builder()
                .start2(baseActivity2)
    }

    private fun setupShake() {
        Logger.debug(tag, "setupShake() called")

        sensorManager = baseActivity2.getSystemService(Context.SENSOR_SERVICE) as SensorManager

        if (sensorManager != null) {
            // Null here when there is no accelerometer; the detector is still created.
            sensor = sensorManager!!.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
            val detector = ShakeDetector()
            detector.setOnShakeListener { count ->
                // only react while the current activity is a resumed BaseActivity
                val currentActivity = frameActivityManager.currentActivity
                if (currentActivity != null &&
                        !currentActivity.isFinishing &&
                        currentActivity is BaseActivity<*, *, *>) {
                    if ((currentActivity).isActivityResumed) {
                        // count is forwarded, but handleShakeEvent only logs it.
                        handleShakeEvent(count)
                    }
                }
            }
            shakeDetector = detector
        }
    }

    override fun updateShakeHandling(enabled: Boolean) {
        Logger.debug(tag, "updateShakeHandling() called with: enabled = [$enabled]")

        if (sensorManager != null) {
            if (enabled) {
                // SENSOR_DELAY_UI sets the rate at which the detector receives accelerometer
                // samples.
                sensorManager!!.registerListener(shakeDetector, sensor, SensorManager.SENSOR_DELAY_UI)
            } else {
                // Unregistering by listener alone removes the detector from every sensor it was
                // registered for.
                sensorManager!!.unregisterListener(shakeDetector)
            }
        }
    }

    // logic methods
    fun onRelativeLayoutShakeClick() {
        Logger.debug(tag, "onRelativeLayoutShakeClick() called")

        handleShakeEvent(1)
    }

    // static classes
    class Builder : BaseFragment.CoreBuilder<Builder, ShakeFragment>() {

        /**
         * Tells the shared builder which fragment class to create.
         */
        override fun getFragmentClass(): Class<ShakeFragment> =
            ShakeFragment::class.java
    }
}
