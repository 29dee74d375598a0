/*
 * Declares what the wall list needs from its presenter: loading an event's wall, adding and
 * removing connections, deleting, reporting and liking posts, posting wall messages and opening
 * the user's own profile.
 */
package com.zalviren.carbon.view.home.pages.events.wall.list

import com.zalviren.carbon.model.entity.Post
import com.drarerex.frame.view.fragment.list.BaseListFragmentPresenter

interface WallListPresenter : BaseListFragmentPresenter<Post, WallListView> {
    /**
     * WallListFragment passes its postId as nextPageToken.
     */
    fun loadWall(eventId: Long, nextPageToken: Long)
    fun removeConnection(attendeeId: Long)
    fun addConnection(attendeeId: Long)
    fun deletePost(post: Post)
    fun reportPost(post: Post)
    fun postWallMessage(eventId: Long, attendeeId: Long, message: String)
    fun likePost(post: Post)
    fun openMyProfile()
}
