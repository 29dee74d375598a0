/*
 * Lets the presenter push result batches, the async end flag and toolbar titles to the location
 * fragment.
 */
package com.zalviren.carbon.view.home.pages.shake.location

import com.zalviren.carbon.model.base.ShakerResultItem
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentView

interface LocationView : BaseToolbarFragmentView {
    fun updateStream(shakerSocketList: ArrayList<ShakerResultItem>, isLast: Boolean)
    fun notifyAsyncResult(flag: Boolean)
    fun getToolbarTitle(title: String)
}
