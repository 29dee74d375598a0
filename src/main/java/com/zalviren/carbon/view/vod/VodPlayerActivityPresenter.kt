package com.zalviren.carbon.view.vod

import com.drarerex.frame.view.activity.BaseActivityPresenter

/**
 * Contract between the View : [VodPlayerActivityView] and Presenter : [VodPlayerActivityPresenter]
 */

interface VodPlayerActivityPresenter : BaseActivityPresenter<VodPlayerActivityView> {

    /**
     * The activity calls this on every onStart, so it may run more than once per instance.
     */
    fun startPresenter()

    /**
     * The activity passes the values read from its extras, which are -1 when an extra was absent.
     */
    fun saveStreamState(streamCaller: Int?, streamItemId: Long?)

    fun retry()

}
