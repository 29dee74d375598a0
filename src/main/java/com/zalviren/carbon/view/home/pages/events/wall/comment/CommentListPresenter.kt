/*
 * Lists the calls CommentListFragment makes for loading, messaging, opening profiles, posting
 * comments and dismissing them, on top of the base list presenter.
 */
package com.zalviren.carbon.view.home.pages.events.wall.comment

import com.zalviren.carbon.model.entity.Comment
import com.drarerex.frame.view.fragment.list.BaseListFragmentPresenter

interface CommentListPresenter : BaseListFragmentPresenter<Comment, CommentListView> {
    fun loadComments(eventId: Long,  postId: Long, commentId: Long)
    fun messageUser(attendeeId: Long)
    fun viewAttendeeProfile(attendeeId: Long)
    fun openOwnProfile()
    fun postComment(eventId: Long, postId: Long, comment: String)
    fun dismissComment(eventId: Long, item: Comment)

}
