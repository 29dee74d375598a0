/*
 * Declares the call the presenter uses to start or stop shake listening.
 */
package com.zalviren.carbon.view.home.pages.shake

import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentView

interface ShakeView : BaseToolbarFragmentView {

    fun updateShakeHandling(enabled : Boolean)

}
