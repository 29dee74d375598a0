/*
 * Holds the participant row's child views, looked up once per inflated row so that binding needs
 * no further findViewById calls.
 */
package com.zalviren.carbon.view.home.pages.chatkit.message.addmemberlist.list.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.zalviren.carbon.R
import com.drarerex.frame.provider.adapter.viewholder.BaseRecyclerViewHolder

class ParticipantViewHolder(itemView: View) : BaseRecyclerViewHolder(itemView) {
    val avatarView: ImageView = itemView.findViewById(R.id.image_avatar)
    val nameView: TextView = itemView.findViewById(R.id.text_name)
    private val titleView: TextView = itemView.findViewById(R.id.text_title)
    val companyView: TextView = itemView.findViewById(R.id.text_company)

    val selectedView: ImageView = itemView.findViewById(R.id.image_selected)

    /**
     * Read-only alias for the private title view; the adapter reaches the title only through this
     * getter.
     */
    val textTitle: TextView
        get() = titleView
}
