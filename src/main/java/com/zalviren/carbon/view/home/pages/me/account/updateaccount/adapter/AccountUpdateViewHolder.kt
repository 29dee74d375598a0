/*
 * View holder for an editable account row that renders the account detail and its edit and delete
 * icons with Jetpack Compose.
 */
package com.zalviren.carbon.view.home.pages.me.account.updateaccount.adapter

import android.view.View
import androidx.compose.ui.platform.ComposeView
import com.zalviren.carbon.R
import com.zalviren.carbon.provider.widget.AccountDetailItemView
import com.zalviren.carbon.provider.widget.DeleteImage
import com.zalviren.carbon.provider.widget.EditImage
import com.zalviren.carbon.view.home.pages.me.account.base.adapter.AccountListViewHolder

class AccountUpdateViewHolder(itemView: View) : AccountListViewHolder(itemView) {

    /**
     * These lookups run in the constructor, so if the row layout lacks either id, construction
     * throws rather than leaving a null view.
     */
    val editView: ComposeView = itemView.findViewById(R.id.e0)
    val deleteView: ComposeView = itemView.findViewById(R.id.d0)

    /**
     * The account composable reads detail and typeId when it composes; if composeView is null,
     * only the two icons get content.
     */
    override fun initComposeContent() {
        composeView?.setContent {
            AccountDetailItemView(
                name = detail,
                iconId = typeId
            )
        }
        editView.setContent {
            EditImage()
        }
        deleteView.setContent {
            DeleteImage()
        }
    }

    private companion object {

        const val AccountUpdateItemVerticalPadding = 6f

    }
}
