package com.zalviren.carbon.view.base.upload

import com.drarerex.frame.view.base.BaseView

/**
 * Only loading and error states are exposed; there is no success callback here.
 */
interface UploadingView : BaseView {

    override fun showLoading()

    fun showError(message: String?)
}
