/*
 * Holds the views of one comment row, looked up by id once at construction; CommentAdapter fills
 * the avatar, name, caption and date on bind.
 */
package com.zalviren.carbon.view.home.pages.events.wall.comment.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.zalviren.carbon.R
import com.drarerex.frame.provider.adapter.viewholder.BaseRecyclerViewHolder

class CommentViewHolder(itemView: View) : BaseRecyclerViewHolder(itemView) {
    val avatarImage: ImageView = itemView.findViewById(R.id.U2)
    val name: TextView = itemView.findViewById(R.id.Ia)
    val caption: TextView = itemView.findViewById(R.id.L9)
    val textDate: TextView = itemView.findViewById(R.id.Q9)
    @JvmField
    val moreView: View = itemView.findViewById(R.id.X7)
}
