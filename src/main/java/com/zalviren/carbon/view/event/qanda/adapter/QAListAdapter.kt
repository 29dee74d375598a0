package com.zalviren.carbon.view.event.qanda.adapter

import android.view.View
import android.view.ViewGroup
import com.zalviren.carbon.R
import com.zalviren.carbon.model.entity.Question
import com.bumptech.glide.request.RequestOptions
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter
import com.drarerex.frame.provider.manager.GlideProvider
import com.drarerex.frame.provider.utils.DateHelper

class QAListAdapter : BaseRecyclerAdapter<Question, QAViewHolder>() {

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): QAViewHolder {
        val view = inflateItemView(parent, R.layout.n2)
        return QAViewHolder(view)
    }

    override fun onBindViewHolder(holder: QAViewHolder, position: Int) {
        val item = items[position]

        holder.textDate.text = DateHelper.formatSeconds(item.updatedAt, "MMM d, h:mm aaa")
        holder.bodyText.text = item.body
        val visibility = if ("in_moderation" == item.status) View.VISIBLE else View.GONE
        holder.statusText.visibility = visibility

        val imageTarget = holder.itemView.context
        val placeholderId = R.drawable.o0
        GlideProvider.loadDrawableDefault(
            imageTarget,
            placeholderId,
            holder.avatarImage,
            RequestOptions.circleCropTransform(),
            RequestOptions()
                .placeholder(placeholderId)
        )

        val profile = item.profile
        if (profile == null || profile.isUnknown) {
            holder.nameText.setText(R.string.t0)
        } else {
            holder.nameText.text = profile.fullName
            GlideProvider.loadUrlDefault(
                holder.itemView.context, profile.pictureUrl, holder.avatarImage,
                RequestOptions.circleCropTransform(),
                RequestOptions.placeholderOf(placeholderId)
            )
        }
    }
}
