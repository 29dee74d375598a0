/*
 * Binds Connection items into participant rows for a filterable list. Each row shows the profile's
 * avatar, name, title and company, plus a selection marker whose state is asked of the injected
 * OnAsyncGetter at bind time. Filtering is handed to ConnectionHelper, and clicks go to the
 * listener passed to the base adapter.
 */
package com.zalviren.carbon.view.home.pages.chatkit.message.addmemberlist.list.adapter

import android.view.ViewGroup
import com.zalviren.carbon.R
import com.zalviren.carbon.model.entity.Connection
import com.zalviren.carbon.provider.helper.ConnectionHelper
import com.bumptech.glide.request.RequestOptions
import com.drarerex.frame.provider.adapter.BaseFilterRecyclerAdapter
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.manager.GlideProvider
import com.drarerex.frame.provider.utils.TextUtilsFrame
import com.drarerex.frame.provider.widget.OnAsyncGetter

/**
 * onSelectionGetter is asked on every bind, so a row's selected look changes only when that row is
 * bound again.
 */
class ParticipantAdapter(
        private val onSelectionGetter: OnAsyncGetter<Boolean, Connection>,
        itemClickListener: BaseRecyclerAdapter.ItemClickListener<Connection>
) : BaseFilterRecyclerAdapter<Connection, ParticipantViewHolder>(itemClickListener) {

    /**
     * Synchronized on the adapter instance, so filter checks from different threads run one at a
     * time; the match rule itself lives in ConnectionHelper.
     */
    @Synchronized
    override fun matchesFilter(indexItem: Connection, filterText: String): Boolean {
        return ConnectionHelper.matchesFilter(indexItem, filterText)
    }

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): ParticipantViewHolder {
        val itemView = inflateItemView(parent, R.layout.item_participant)
        return ParticipantViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ParticipantViewHolder, position: Int) {
        Logger.debug(logTag, "onBindViewHolder() called with: holder = [$holder], position = [$position]")

        // A null entry at this position skips all binding and leaves the holder's views as they
        // were.
        items[position]?.let { connection ->

            val profile = connection.getProfile()
            // setting up the image
            GlideProvider.loadUrlDefault(
                    holder.avatarView.context,
                    profile.pictureUrl,
                    holder.avatarView,
                    RequestOptions.circleCropTransform(),
                    RequestOptions().placeholder(R.drawable.placeholder_avatar)
            )

            // setting up the name
            holder.nameView.text = profile.fullName

            // setting up the title
            TextUtilsFrame.setPlainTextOrHide(profile.title, holder.textTitle)

            // setting up the companyView
            TextUtilsFrame.setPlainTextOrHide(profile.company, holder.companyView)

            // showing selection
            holder.selectedView.isSelected = onSelectionGetter.validate(connection)
        }
    }
}
