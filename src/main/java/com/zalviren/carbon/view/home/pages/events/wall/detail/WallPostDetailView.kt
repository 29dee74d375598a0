/*
 * A screen contract for one wall post: it holds the post the presenter reads and replaces, and it
 * offers feedback and dismissal.
 */
package com.zalviren.carbon.view.home.pages.events.wall.detail

import com.zalviren.carbon.model.entity.Post
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentView

interface WallPostDetailView : BaseToolbarFragmentView {
    fun showRequestSuccess()
    fun getPost(): Post?
    fun setPost(post: Post?)
    fun showEditSuccess()

    fun dismiss()
}
