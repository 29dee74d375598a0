package com.zalviren.carbon.view.base.upload

import com.drarerex.frame.view.base.BaseView

/**
 * A screen that uploads a file: showError(message) opens the upload's progress dialog with the
 * uploader's message, and showLoading() closes it. There is no success callback here.
 */
interface UploadingView : BaseView {

    override fun showLoading()

    fun showError(message: String?)
}
