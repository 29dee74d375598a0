/*
 * Shows accounts that can be added, each row labelled with the visible name of the account's type
 * rather than the account's own detail, and drawn by a Compose view. createItemViewHolder inflates
 * item_account_add and sets the Compose content straight away, and AddAccountItemView reads the
 * holder's detail and typeId.
 */
package com.zalviren.carbon.view.home.pages.me.account.addaccount.adapter

import android.view.View
import android.view.ViewGroup
import com.zalviren.carbon.R
import com.zalviren.carbon.model.entity.Account
import com.zalviren.carbon.provider.helper.AccountHelper
import com.zalviren.carbon.provider.widget.AddAccountItemView
import com.zalviren.carbon.view.home.pages.me.account.base.adapter.AccountListAdapter
import com.zalviren.carbon.view.home.pages.me.account.base.adapter.AccountListViewHolder
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter

class AccountAddAdapter(accountAddItemClickListener: BaseRecyclerAdapter.ItemClickListener<Account>) : AccountListAdapter(accountAddItemClickListener) {

    /**
     * The row's detail text is the type's visible name from AccountHelper, so the account's own
     * detail field is not shown here.
     */
    override fun getAccountDetail(account: Account) = AccountHelper.getVisibleName(account.typeId)

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): AccountAddViewHolder {
        return AccountAddViewHolder(inflateItemView(parent, R.layout.item_account_add)).apply {
            initComposeContent()
        }
    }

    class AccountAddViewHolder(itemView: View) : AccountListViewHolder(itemView) {

        override fun initComposeContent() {
            // When composeView is null, no content is set for this row.
            composeView?.setContent {
                AddAccountItemView(detail, typeId)
            }
        }
    }

}
