/*
 * Holds one follow-us row as a ComposeView whose SocialAccountView reads two Compose state fields.
 * bind writes those fields, so a reused holder redraws with the new values without calling
 * setContent again.
 */
package com.zalviren.carbon.view.home.pages.events.followus.adapter

import android.view.View
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.zalviren.carbon.R
import com.zalviren.carbon.model.entity.SocialAccount
import com.zalviren.carbon.provider.widget.SocialAccountView
import com.drarerex.frame.provider.adapter.viewholder.BaseRecyclerViewHolder

class FollowUsViewHolder(itemView: View) : BaseRecyclerViewHolder(itemView) {

    var detailText by mutableStateOf("")

    /**
     * Holds whatever int bind is given, which the adapter fills with an icon resource id; it is -1
     * until the first bind.
     */
    private var typeId by mutableIntStateOf(-1)

    val composeView: ComposeView = itemView.findViewById(R.id.compose_view)

    init {
        // The composition is also released when the row's view-tree lifecycle is destroyed, in
        // addition to the adapter's disposal on recycle.
        composeView.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        )
    }

    fun disposeContent() = composeView.disposeComposition()

    fun initComposeContent() {
        composeView.setContent {
            SocialAccountView(detailText,  typeId)
        }
    }

    fun bind(socialAccount: SocialAccount, typeId: Int) {
        detailText = socialAccount.detail
        this.typeId = typeId
    }
}
