/*
 * Binds a list of Account items into RecyclerView rows whose content is drawn by Compose. Each
 * holder gets its composition set up once when it is created, and each bind only pushes the row's
 * text and icon into the holder's state. Subclasses can change the shown text by overriding
 * getAccountDetail.
 */
package com.zalviren.carbon.view.home.pages.me.account.base.adapter

import android.view.ViewGroup
import com.zalviren.carbon.R
import com.zalviren.carbon.model.entity.Account
import com.zalviren.carbon.provider.helper.AccountHelper
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter
import com.drarerex.frame.provider.helper.Logger

open class AccountListAdapter : BaseRecyclerAdapter<Account, AccountListViewHolder> {
    constructor() : super()

    constructor(itemClickListener: BaseRecyclerAdapter.ItemClickListener<Account>) : super(itemClickListener)

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): AccountListViewHolder {
        val itemView = inflateItemView(parent, R.layout.item_account)
        // initComposeContent runs once per holder here, not once per bind, so a recycled holder
        // keeps its composition and only receives new state.
        return AccountListViewHolder(itemView).apply {
            initComposeContent()
        }
    }

    override fun onBindViewHolder(holder: AccountListViewHolder, position: Int) {
        Logger.debugLocal(logTag, "onBindViewHolder() called with: holder = [" + holder + "], position = [" + position + "]")
        val account = items[position]
        holder.bind(getAccountDetail(account), AccountHelper.getTypeIconResId(account.typeId))
    }

    /**
     * The default shows the stored detail unchanged; subclasses override this to show other text.
     */
    protected open fun getAccountDetail(account: Account): String {
        return account.detail
    }

}
