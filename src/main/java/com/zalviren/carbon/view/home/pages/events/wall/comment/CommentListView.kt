/*
 * Extends the paginated comment list view with a new-comments indicator and a call that empties
 * the list.
 */
package com.zalviren.carbon.view.home.pages.events.wall.comment

import com.zalviren.carbon.model.entity.Comment
import com.drarerex.frame.view.fragment.list.paginated.BasePaginatedListFragmentView

interface CommentListView : BasePaginatedListFragmentView<Comment> {
    fun setNewCommentsAvailable(newCommentsAvailable: Boolean)
    fun clearComments()
}
