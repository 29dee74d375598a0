/*
 * Holds direct references to every view in one wall-post row, looking each one up once by id when
 * the holder is built. The adapter reads these fields when it binds a post, so it never searches
 * the layout again. The clickable areas (the like and comment layouts, the more-options button and
 * the whole container) are what the adapter attaches its listeners to.
 */
package com.zalviren.carbon.view.home.pages.events.wall.list.adapter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.zalviren.carbon.R
import com.drarerex.frame.provider.adapter.viewholder.BaseRecyclerViewHolder

class PostViewHolder(itemView: View) : BaseRecyclerViewHolder(itemView) {
    /**
     * The adapter attaches the poster-profile click listener to this container, so a tap anywhere
     * on the row that no inner clickable view handles goes to that listener.
     */
    val container: RelativeLayout = itemView.findViewById(R.id.post_container)

    /**
     * Every id below must exist in the inflated row layout, because each lookup runs once when the
     * holder is constructed.
     */
    val profilePicture: ImageView = itemView.findViewById(R.id.iv_image)
    val textName: TextView = itemView.findViewById(R.id.text_name)
    val textTitle: TextView = itemView.findViewById(R.id.text_title)
    val textCompany: TextView = itemView.findViewById(R.id.text_company)
    val textDate: TextView = itemView.findViewById(R.id.text_date)
    val textCaption: TextView = itemView.findViewById(R.id.text_caption)
    val postImage: ImageView = itemView.findViewById(R.id.iv_post)

    val textLikeCount: TextView = itemView.findViewById(R.id.text_like_count)
    val textCommentCount: TextView = itemView.findViewById(R.id.text_comment_count)

    val likeLayout: LinearLayout = itemView.findViewById(R.id.layout_like)
    val likeIcon: ImageView = itemView.findViewById(R.id.image_like)
    val textLike: TextView = itemView.findViewById(R.id.text_like)

    val commentLayout: LinearLayout = itemView.findViewById(R.id.layout_comment)
    val commentIcon: ImageView = itemView.findViewById(R.id.image_comment)
    val textComment: TextView = itemView.findViewById(R.id.text_comment)

    val moreOptionsButton: ImageView = itemView.findViewById(R.id.btn_more_options)

}
