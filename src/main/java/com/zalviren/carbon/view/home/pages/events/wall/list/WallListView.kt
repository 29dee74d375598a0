/*
 * Declares the wall list view, adding a post detail opener, a new-items hint and dismissal to the
 * paginated list view.
 */
package com.zalviren.carbon.view.home.pages.events.wall.list

import com.zalviren.carbon.model.entity.Post
import com.drarerex.frame.view.fragment.list.paginated.BasePaginatedListFragmentView

interface WallListView : BasePaginatedListFragmentView<Post> {
    fun showPostDetail(post: Post, focusCommentInput: Boolean)
    fun showNewItems(hasNewItems: Boolean)
    fun dismissView()
}
