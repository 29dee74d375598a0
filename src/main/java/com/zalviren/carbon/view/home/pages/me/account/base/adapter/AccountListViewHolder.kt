/*
 * Holds one account row whose UI is a Compose view that reads two snapshot-state fields, so
 * assigning them in bind triggers recomposition without calling setContent again.
 */
package com.zalviren.carbon.view.home.pages.me.account.base.adapter

import android.view.View
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.zalviren.carbon.R
import com.zalviren.carbon.provider.widget.AccountItemView
import com.drarerex.frame.provider.adapter.viewholder.BaseRecyclerViewHolder

open class AccountListViewHolder(itemView: View) : BaseRecyclerViewHolder(itemView) {
    var detail: String by mutableStateOf("")
    var typeId: Int by mutableIntStateOf(-1)
    var composeView: ComposeView? = null
        private set

    init {
        composeView = itemView.findViewById(R.id.container_compose_view)
        // The composition is disposed only when the view tree's lifecycle is destroyed, so rows
        // that are detached and reattached while scrolling keep their composition.
        composeView?.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
    }


    open fun initComposeContent() {

        composeView?.setContent {
            AccountItemView(detail, typeId)
        }
    }

    /**
     * The value received as iconResId is stored in typeId, which is what the composable receives.
     */
    fun bind(name: String, iconResId: Int) {
        detail = name
        typeId = iconResId
    }

}
