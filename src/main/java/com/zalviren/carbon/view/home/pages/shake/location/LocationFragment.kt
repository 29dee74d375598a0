/*
 * Shows shake results for the device position. Once the location permission is granted through
 * Dexter, it requests high-accuracy fused location updates and takes the first fix whose accuracy
 * is under 1000. It then stops the updates and hands a copy of that fix to the presenter. The
 * presenter reports result batches back through updateStream, which fills a child
 * ShakerResultFragment in frame_location_results, and a final call with an empty list shows the
 * no-data state. The updatesEnabled flag, read and written under the fragment's monitor, gates the
 * callback so only one fix is forwarded per request cycle; retry and refresh restart the cycle,
 * and onDestroyView stops it.
 */
package com.zalviren.carbon.view.home.pages.shake.location

import android.Manifest
import android.content.pm.PackageManager
import android.location.Location
import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.zalviren.carbon.R
import com.zalviren.carbon.dagger.controller.home.shake.ShakeModule
import com.zalviren.carbon.dagger.controller.home.shake.ShakeSubComponent
import com.zalviren.carbon.databinding.FragmentLocationBinding
import com.zalviren.carbon.model.base.ShakerResultItem
import com.zalviren.carbon.provider.helper.ShakerHelper
import com.zalviren.carbon.view.home.HomeActivity
import com.zalviren.carbon.view.home.pages.shake.list.ShakerResultFragment
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.drarerex.frame.provider.helper.AccessibilityHelper
import com.drarerex.frame.provider.helper.BreadcrumbHelper
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.helper.PermissionHelper
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.provider.utils.ListUtils
import com.drarerex.frame.provider.utils.TextUtilsFrame
import com.drarerex.frame.provider.widget.OnAsyncSetter
import com.drarerex.frame.view.fragment.BaseFragment
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragment
import com.drarerex.frame.view.helper.MultiStateFrameLayout
import javax.inject.Inject

/**
 * Main fragment of shake page
 *
 */
class LocationFragment() : BaseToolbarFragment<FragmentLocationBinding, LocationView, LocationPresenter>(), LocationView {

    /**
     * Last fix forwarded to the presenter; it is read here only for logging.
     */
    private var lastLocation: Location? = null

    private var locationRequest: LocationRequest? = null

    private var locationClient: FusedLocationProviderClient? = null

    private var resultFragment: ShakerResultFragment? = null

    /**
     * True between updateLocationRequest(true) and the next (false); handleLocationUpdate ignores
     * fixes while it is false, which also drops callbacks arriving after removeLocationUpdates.
     */
    private var updatesEnabled = false

    @Inject
    lateinit var presenterLocation: LocationPresenter

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup, attachToParent: Boolean): FragmentLocationBinding {
        return FragmentLocationBinding.inflate(inflater, container, attachToParent)
    }

    /**
     * Set by the Builder after the fragment is built; getShakeComponent creates one from
     * HomeActivity while it is still null, and updateStream passes it on to the result fragment.
     */
    private var shakeComponent: ShakeSubComponent? = null

    override fun getPresenterView(): LocationView {
        return this
    }

    override fun createPresenter(): LocationPresenter {
        return presenterLocation
    }

    override fun getDefaultResId(): Int {
        return 1
    }

    private var asyncSetter: OnAsyncSetter<*>? = null

    override fun getNavigationIconRes(): Int {
        // Side effect: the toolbar's navigation content description is set whenever the icon
        // resource is asked for.
        toolbar.setNavigationContentDescription(R.string.content_description_navigation)
        return R.drawable.ic_navigation
    }

    override fun showErrorState(errorText: String) {
        super.showErrorState(errorText)
        // With accessibility enabled the error is also shown as a snackbar besides the error
        // state.
        if (AccessibilityHelper.isAccessibilityEnabled()) {
            showSnackbarText(errorText)
        }
    }

    override fun showNoDataMessage(noDataString: String) {
        super.showNoDataMessage(noDataString)
        if (AccessibilityHelper.isAccessibilityEnabled()) {
            val noDataText = stateLayout.noDataText
            // Reads back the text the layout actually holds and shows no dialog when it is empty.
            if (TextUtilsFrame.isNotEmptyString(noDataText)) {
                showDialogText(noDataText)
            }
        }
    }

    override fun showRequestSuccess() {
        super.showRequestSuccess()
        // A successful request leaves the screen through the activity's back handling.
        pressActivityBack()
    }

    override fun notifyAsyncResult(flag: Boolean) {
        // Does nothing when no setter was passed to the Builder; with LocationActivity the flag
        // becomes an UpdateShakeStatusEvent.
        asyncSetter?.onFlag(flag)
    }

    override fun getTitle(): String {
        return ResourceHelper.getStringRes(R.string.shake_title)
    }

    override fun onPreInit() {
        super.onPreInit()
        // Injection fills presenterLocation, which createPresenter returns; reading that lateinit
        // field before this runs throws.
        getShakeComponent().inject(this)
    }

    private fun getShakeComponent(): ShakeSubComponent {
        if (shakeComponent == null) {
            shakeComponent = HomeActivity.getHomeControllerComponent().shake(ShakeModule())
        }
        return shakeComponent!!
    }

    override fun createMultiStateLayout(): MultiStateFrameLayout {

        val layout = binding.multiStateLayout
        layout.setNoDataText(R.string.shake_no_data)
        layout.setNoDataIcon(R.drawable.ic_no_data)
        layout.setErrorText(R.string.error_default)
        return layout
    }

    override fun createRefreshLayout(): SwipeRefreshLayout {

        val refresh = binding.swipeRefreshLayout

        return refresh
    }

    override fun onRefresh() {
        super.onRefresh()
        onRetry()
    }

    override fun onRetry() {
        super.onRetry()
        showNetworkError()
        // Cancels the presenter's timer and clears its view disposables before a fresh location
        // request starts a new search.
        presenterLocation.clearTask()
        updateLocationRequest(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Location updates start only from the permission callback, not directly here.
        requestLocationPermission()
    }

    private fun requestLocationPermission() {
        Dexter.withContext(baseActivity2)
                .withPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
                .withListener(object : MultiplePermissionsListener {
                    override fun onPermissionRationaleShouldBeShown(permissions: List<PermissionRequest>, token: PermissionToken) {
                        // No rationale is shown; the system request continues straight away.
                        token.continuePermissionRequest()
                    }

                    override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                        // A permanent denial is checked first and opens the permission dialog; a
                        // plain denial leads to nothing further.
                        if (report.isAnyPermissionPermanentlyDenied) {
                            PermissionHelper.showPermissionDialog(baseActivity2)
                        } else if (report.areAllPermissionsGranted()) {
                            Logger.debug(tag, "onPermissionsChecked: All permissions are granted!")
                            updateLocationRequest(true)
                        }
                    }
                })
                .withErrorListener { showSnackbarRes(R.string.error_default) }
                .onSameThread()
                .check()

    }

    private fun setAsyncSetter(asyncSetter: OnAsyncSetter<*>?) {
        this.asyncSetter = asyncSetter
    }

    private fun setShakeComponent(shakeComponent: ShakeSubComponent?) {
        this.shakeComponent = shakeComponent
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initLocationClient()
    }

    private fun initLocationClient() {
        // High accuracy with a 500 ms interval; updates may be batched and delivered up to 2000 ms
        // late.
        locationRequest = LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, 500L)
                .setIntervalMillis(500L)
                .setMaxUpdateDelayMillis(2000L).build()
        // Both fields stay null until onCreate, and updateLocationRequest skips the live request
        // while either is null.
        locationClient = LocationServices.getFusedLocationProviderClient(baseActivity2)
    }

    override fun getToolbarTitle(title: String) {
        setToolbarTitle2(title)
    }

    override fun onDestroyView() {
        updateLocationRequest(false)
        // Signals the end to the host's async setter when the view goes away, whatever state the
        // search is in.
        notifyAsyncResult(true)
        super.onDestroyView()
    }

    @Synchronized
    override fun updateStream(shakerSocketList: ArrayList<ShakerResultItem>, isLast: Boolean) {
        Logger.debug(tag, "updateStream() called with: shakerSocketList = [$shakerSocketList], isLast = [$isLast]")
        try {
            if (ListUtils.isNotEmpty(shakerSocketList)) {
                // A copy is handed on, so later clearing and refilling of the presenter's list
                // does not reach the child fragment.
                val items: ArrayList<ShakerResultItem> = ArrayList(shakerSocketList)
                // A result fragment that exists but is no longer added is replaced by a new one
                // rather than updated.
                if (resultFragment != null && resultFragment!!.isAdded) {
                    if (resultFragment != null) {
                        resultFragment!!.setItems(items)
                    }
                } else {
                    resultFragment = ShakerResultFragment.Builder()
                            .setSavedViewState(R.id.view_shaker_results)
                            .setRetainState(true)
                            .setShakeComponent(shakeComponent)
                            .setShakerList(items)
                            .build2()
                    addFragment(R.id.frame_location_results, resultFragment)
                }
                showContent()
            } else if (isLast) {
                showNoData()
            }
        } catch (e: Exception) {
            BreadcrumbHelper.logError(tag, "updateStream: ", e)
            // A failure while updating the list still switches the layout to content.
            showContent()
        }
    }

    @Synchronized
    private fun handleLocationUpdate(location: Location?) {
        if (location != null && updatesEnabled) {
            Logger.debug(tag, "onLocationResult: location: $location")
            Logger.debug(tag, "onLocationResult: hasAccuracy: " + location.hasAccuracy())
            Logger.debug(tag, "onLocationResult: getAccuracy: " + location.accuracy)
            // getAccuracy is a radius in meters. Example: a fix with accuracy 35 is forwarded,
            // while one with 1500 or with no accuracy is ignored and updates keep running.
            if (location.hasAccuracy() && location.accuracy < 1000) {
                lastLocation = location
                Logger.debug(tag, "onLocationResult: sending location: $lastLocation")
                // Turning updates off first clears updatesEnabled, so callbacks queued before
                // removal are dropped and only this fix starts a search.
                updateLocationRequest(false)
                // A copy is passed so the presenter does not share the provider's Location object.
                presenterLocation.startLocationSearch(Location(location))
            }
        }
    }

    @Synchronized
    fun updateLocationRequest(enabled: Boolean) {
        Logger.debug(tag, "updateLocationRequest() called with: enabled = [$enabled]")
        // Set before the try, so the flag changes even when the request below throws or is
        // skipped.
        updatesEnabled = enabled
        try {
            if (enabled) {
                if (ContextCompat.checkSelfPermission(baseActivity2, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    // With location services off, the last known location is used once instead of
                    // live updates; if none is available, the activity finishes with an error
                    // toast.
                    if (ShakerHelper.isLocationEnabled) {
                        if (null != locationRequest && null != locationClient) {
                            // Updates are delivered on the calling thread's looper; the permission
                            // was checked just above.
                            @Suppress("MissingPermission")
                            locationClient!!.requestLocationUpdates(locationRequest!!, locationCallback, Looper.myLooper())
                        }
                    } else {
                        locationClient?.lastLocation?.addOnSuccessListener { location ->
                            Logger.debug(tag, "onSuccess() called with: location = [$location]")
                            if (null == location) {
                                finishWithReason(R.string.error_location_unavailable)
                            } else {
                                handleLocationUpdate(location)
                            }
                        }?.addOnFailureListener { e ->
                            Logger.errorWithThrowable(tag, "onFailure: ", e)
                            finishWithReason(R.string.error_location_unavailable)
                        }
                    }
                } else {
                    Logger.error(tag, "updateLocationRequest: permission is not granted")
                    // Reached when updates are requested without the permission, for example on
                    // retry; this asks for it again.
                    requestLocationPermission()
                }
            } else {
                // Only the live callback is removed; a pending last-location result is still
                // delivered but ignored, because updatesEnabled is now false.
                locationClient?.removeLocationUpdates(locationCallback)
            }
        } catch (e: Exception) {
            Logger.errorWithThrowable(tag, "updateLocationRequest: ", e)
        }
    }

    // Define the callback for what to do when data is received
    private val locationCallback = object : LocationCallback() {
        override fun onLocationResult(locationResult: LocationResult) {
            Logger.debug(tag, "onLocationResult() called with: locationResult = [$locationResult]")
            // Only the newest fix of a delivered batch is considered.
            handleLocationUpdate(locationResult.lastLocation)
        }
    }

    private fun finishWithReason(@StringRes reason: Int) {
        try {
            // The toast is best effort; the activity finishes even if showing it throws.
            showToastRes(reason)
        } catch (e: Exception) {
            Logger.errorWithThrowable(tag, "finishForReason: ", e)
        }
        finishActivity()
    }

    /**
     * Builder class for [LocationFragment] to work with convenient chaining.
     */
    class Builder : BaseFragment.CoreBuilder<Builder, LocationFragment>() {

        private var shakeComponent: ShakeSubComponent? = null

        private var asyncSetter: OnAsyncSetter<*>? = null

        fun withAsyncSetter(asyncSetter: OnAsyncSetter<*>?): Builder {
            this.asyncSetter = asyncSetter
            return this
        }

        fun withShakeComponent(shakeComponent: ShakeSubComponent?): Builder {
            this.shakeComponent = shakeComponent
            return this
        }

        override fun getFragmentClass(): Class<LocationFragment> {
            return LocationFragment::class.java
        }

        override fun build2(): LocationFragment {
            // Both dependencies are set as plain fields on the instance the base builder returns.
            val fragment = super.build2()!!
            fragment.setShakeComponent(shakeComponent)
            fragment.setAsyncSetter(asyncSetter)
            return fragment
        }

    }


}
