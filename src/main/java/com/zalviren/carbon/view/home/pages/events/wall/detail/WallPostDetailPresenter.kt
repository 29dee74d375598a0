/*
 * Declares the actions the wall post detail screen asks for. It loads and refreshes a post by
 * event and post ID, likes, deletes, reports and recaptions it, comments on it, manages a
 * connection with a user, and closes the detail.
 */
package com.zalviren.carbon.view.home.pages.events.wall.detail

import com.zalviren.carbon.model.entity.Post
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentPresenter

interface WallPostDetailPresenter : BaseToolbarFragmentPresenter<WallPostDetailView> {
    fun fetchPost(eventId: Long, postId: Long, showLoading: Boolean)
    fun refreshPost(eventId: Long, postId: Long)
    fun likePost(
        eventId: Long,
        post: Post
    )

    fun deletePost(eventId: Long, post: Post)
    fun removeConnection(friendId: Long)
    fun addConnection(friendId: Long)
    fun closeDetail()
    fun addComment(eventId: Long, postId: Long, message: String)
    fun reportPost(eventId: Long, post: Post)
    fun editCaption(eventId: Long, post: Post, caption: String)

}
