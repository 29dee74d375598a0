/*
 * Lets the location fragment start a search from a fix or cancel the running one.
 */
package com.zalviren.carbon.view.home.pages.shake.location

import android.location.Location
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentPresenter

interface LocationPresenter : BaseToolbarFragmentPresenter<LocationView> {
    fun startLocationSearch(location: Location)
    fun clearTask()
}
