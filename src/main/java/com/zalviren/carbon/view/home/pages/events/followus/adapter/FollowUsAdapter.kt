/*
 * Binds SocialAccount items to FollowUsViewHolder rows whose content is drawn by Compose. Each new
 * holder gets its content set once. Binding only pushes the account detail and an icon resource
 * from AccountHelper into the holder's state, and recycling disposes the composition.
 */
package com.zalviren.carbon.view.home.pages.events.followus.adapter

import android.view.ViewGroup
import com.zalviren.carbon.R
import com.zalviren.carbon.model.entity.SocialAccount
import com.zalviren.carbon.provider.helper.AccountHelper
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter
import com.drarerex.frame.provider.helper.Logger

/**
 * List of follow us items
 */
class FollowUsAdapter(
    itemClickListener: BaseRecyclerAdapter.ItemClickListener<SocialAccount>
) : BaseRecyclerAdapter<SocialAccount, FollowUsViewHolder>(
    itemClickListener
) {

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): FollowUsViewHolder {
        val holder = super.onCreateViewHolder(parent, i) as FollowUsViewHolder
        // Content is set once per holder here, so onBindViewHolder only has to change state
        // values.
        holder.initComposeContent()
        return holder
    }

    override fun onBindViewHolder(holder: FollowUsViewHolder, position: Int) {
        Logger.debugLocal(
            logTag,
            "onBindViewHolder() called with: holder = [$holder], position = [$position]"
        )

        val item = items[position]

        val typeId = item.typeId

        // The second argument is the icon resource for the account type, not the raw typeId.
        holder.bind(
            item,
            AccountHelper.getTypeIconResId(typeId)
        )
    }

    override fun createItemViewHolder(parent: ViewGroup, i: Int) =
        FollowUsViewHolder(
            inflateItemView(
                parent,
                R.layout.item_follow_us
            )
        )

    override fun onViewRecycled(holder: FollowUsViewHolder) {
        // To dispose of the composition as well to allow the object to be reused, use:
        holder.composeView.disposeComposition()
    }
}
