/*
 * Adapts a list of Comment entities to RecyclerView rows, each showing the author's avatar, name,
 * caption and a relative timestamp. Only rows written by the current profile are made draggable.
 * Removing a row is reported to a separate dismiss listener, not the click listener. A Realm
 * instance is taken when the adapter is built and handed to RealmInteractorImpl when the base
 * class resets its data.
 */
package com.zalviren.carbon.view.home.pages.events.wall.comment.adapter

import android.view.ViewGroup
import com.zalviren.carbon.R
import com.zalviren.carbon.model.entity.Comment
import com.zalviren.carbon.provider.helper.ChatHelper
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl
import com.bumptech.glide.request.RequestOptions
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.manager.GlideProvider
import com.drarerex.frame.provider.utils.DateHelper
import com.drarerex.frame.provider.utils.ListUtils
import io.realm.Realm

class CommentAdapter(commentList: ArrayList<Comment>,
                     itemClickListener: BaseRecyclerAdapter.ItemClickListener<Comment>,
                     private val timezone: String?,
                     private val itemDismissListener: BaseRecyclerAdapter.ItemClickListener<Comment>,
) : BaseRecyclerAdapter<Comment, CommentViewHolder>(commentList, itemClickListener) {
    
    init {
        Logger.debug(logTag, "CommentAdapter() called with: commentList = [" + commentList + "], itemClickListener = [" + itemClickListener + "], timezone = [" + timezone + "], itemDismissListener = [" + itemDismissListener + "]")
    }
    
    /**
     * Obtained once at construction and never reopened; onDataReset passes this same instance to
     * RealmInteractorImpl.closeRealmInstance2 after the base reset.
     */
    private val realm = Realm.getDefaultInstance()
    
    override fun onDataReset() {
        super.onDataReset()
        RealmInteractorImpl.closeRealmInstance2(realm)
    }
    
    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): CommentViewHolder {
        val view = inflateItemView(parent, R.layout.u1)
        return CommentViewHolder(view)
    }
    
    override fun onBindViewHolder(holder: CommentViewHolder, position: Int) {
        Logger.debugLocal(logTag, "onBindViewHolder() called with: holder = [" + holder + "], position = [" + position + "]")
        val comment = items[position]
        holder.caption.text = comment.caption
        // Age is measured against the server clock from ChatHelper rather than the device clock,
        // and createdAt is converted in the adapter's timezone, which may be null.
        holder.textDate.text = DateHelper.getRelativeTime(DateHelper.secondsToDate(ChatHelper.getServerTimeSeconds()), DateHelper.secondsToDateInZone(comment.createdAt, timezone))
        val profile = comment.profile
        GlideProvider.loadUrlDefault(holder.avatarImage.context, profile.pictureUrl, holder.avatarImage, RequestOptions.circleCropTransform(), RequestOptions().placeholder(R.drawable.o0))
        holder.name.text = profile.fullName
        // Drag is enabled only when the comment's profile is the current user's own.
        holder.setDragEnabled(profile.isMyself)
    }
    
    /**
     * Forwards the removed position and the current items to itemDismissListener through
     * ListUtils, and returns true whatever the listener does.
     */
    override fun onItemRemoved(position: Int): Boolean {
        ListUtils.notifyItemClick(position, itemDismissListener, items)
        return true
    }

}
