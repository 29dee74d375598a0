/*
 * Item holder that extends CustomListItemViewHolder and, when it is built, also looks up the
 * TextView with id S9 in the item view.
 */
package com.zalviren.carbon.view.home.pages.events.customcomponentlist.adapter.premium

import android.view.View
import android.widget.TextView

import com.zalviren.carbon.R
import com.zalviren.carbon.view.home.pages.events.customcomponentlist.adapter.CustomListItemViewHolder

import kotlin.jvm.JvmField

class PremiumCustomListViewHolder(itemView: View) : CustomListItemViewHolder(itemView) {
    @JvmField
    val premiumText: TextView = itemView.findViewById(R.id.S9)
}
