/*
 * Adapter for the editable account list, where each row shows the account's detail text plus edit
 * and delete controls whose clicks go to the two listeners passed in.
 */
package com.zalviren.carbon.view.home.pages.me.account.updateaccount.adapter

import android.view.ViewGroup
import com.zalviren.carbon.R
import com.zalviren.carbon.model.entity.Account
import com.zalviren.carbon.view.home.pages.me.account.base.adapter.AccountListAdapter
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter
import com.drarerex.frame.provider.utils.ListUtils

class AccountUpdateAdapter(
    private var itemEditClickListener: BaseRecyclerAdapter.ItemClickListener<Account>?,
    private var itemDeleteClickListener: BaseRecyclerAdapter.ItemClickListener<Account>?
) : AccountListAdapter() {

    override fun getAccountDetail(account: Account): String = account.detail

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): AccountUpdateViewHolder =
        AccountUpdateViewHolder(inflateItemView(parent, R.layout.z2)).apply {
            // Both listeners are bound once when each holder is created, not on every bind, and
            // each call receives the adapter's items list.
            ListUtils.setClickListener(editView, this, itemEditClickListener, items)
            ListUtils.setClickListener(deleteView, this, itemDeleteClickListener, items)
            initComposeContent()
        }
}
