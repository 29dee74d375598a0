package com.zalviren.carbon.view.home.pages.events.wall.create

import com.zalviren.carbon.view.base.upload.UploadingView
import com.drarerex.frame.view.activity.BaseActivity
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentView

/**
 * View for creating posts on the event wall, with toolbar and upload support.
 */
interface PostCreateToolbarView : BaseToolbarFragmentView, UploadingView {

    /**
     * Retrieves the ID of the component in which to create the post.
     *
     * @return The ID of the component.
     */
    fun getComponentId(): Long

    /**
     * Displays a message to the user.
     *
     * @param message The message to be displayed.
     */
    override fun showMessage(message: String)

    /**
     * Displays an error message to the user.
     *
     * @param error The error message to be displayed.
     */
    fun showError2(error: String)

    /**
     * Takes no arguments, so it carries no result; the implementing view decides what feedback to
     * give once a request has finished.
     */
    fun showRequestSuccess()

    /**
     * Retrieves the BaseActivity associated with this view.
     *
     * @return The BaseActivity instance.
     */
    override fun getBaseActivity2(): BaseActivity<*, *, *>
}
