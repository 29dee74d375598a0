/*
 * Declares what the post creation fragment asks of its presenter: send a post, or start the camera
 * or library picker.
 */
package com.zalviren.carbon.view.home.pages.events.wall.create

import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentPresenter

interface PostCreateToolbarPresenter : BaseToolbarFragmentPresenter<PostCreateToolbarView> {
    
    fun createPost(event: Long, id: Long, caption: String, attachmentUrl: String, attachmentAltText: String)
    fun takePhoto()

    fun chooseFromLibrary()
    
}
