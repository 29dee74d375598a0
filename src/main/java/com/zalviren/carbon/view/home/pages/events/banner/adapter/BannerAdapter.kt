/*
 * Feeds banners to a RecyclerView that seems to loop: unless accessibility is enabled, the item
 * count is doubled and each adapter position is folded back onto the source list with a modulo.
 * Each position's view type comes from the banner's link target state. Type 1 holders get a click
 * listener and the shared foreground when created, and other types have the foreground cleared.
 * Binding loads the banner picture with its alt text and a placeholder.
 */
package com.zalviren.carbon.view.home.pages.events.banner.adapter

import android.graphics.drawable.Drawable
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import com.zalviren.carbon.R
import com.zalviren.carbon.model.entity.Banner
import com.zalviren.carbon.provider.helper.EventHelper
import com.bumptech.glide.request.RequestOptions
import com.drarerex.frame.model.AccessibilityImageUrlHolder
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter
import com.drarerex.frame.provider.helper.AccessibilityHelper
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.provider.utils.ListUtils
import com.drarerex.frame.provider.widget.OnAsyncGetter

@StabilityInferred(parameters = 0)
class BannerAdapter(private val itemClickListener: BaseRecyclerAdapter.ItemClickListener<Banner>) : BaseRecyclerAdapter<Banner, BannerViewHolder>() {
    /**
     * Foreground drawn over clickable banners
     */
    private val foregroundDrawable: Drawable?

    /**
     * Maps an adapter position to the position of the item in the source list
     *
     * @param position the position of item in adapter
     * @return the real position
     */
    private fun toRealPosition(position: Int): Int {
        // With 3 banners and 6 positions, position 4 maps to 4 % 3 = 1, the second banner.
        return position % items.size
    }

    override fun getItem(position: Int): Banner? {
        return super.getItem(toRealPosition(position))
    }

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        val itemView = inflateItemView(parent, R.layout.item_banner)
        val holder: BannerViewHolder = BannerViewHolder(itemView)
        // RecyclerView reuses a holder only for its own view type, so click handling and
        // foreground set once here hold for every later bind.
        if (1 == viewType) {
            ListUtils.setClickListenerForAsync(object : OnAsyncGetter<Int, Void> {
                // The position is read at click time rather than at creation, because a recycled
                // holder moves between positions.
                override fun getDefaultValue(): Int = toRealPosition(holder.bindingAdapterPosition)
            }, holder.itemView, itemClickListener, items)
            holder.imageView.foreground = foregroundDrawable
        } else {
            holder.imageView.foreground = null
        }
        return holder
    }

    override fun onBindViewHolder(bannerViewHolder: BannerViewHolder, position: Int) {
        val banner = getItem(position) ?: return
        AccessibilityHelper.loadImageWithAltText(bannerViewHolder.imageView.context,
                bannerViewHolder.imageView,
                AccessibilityImageUrlHolder(banner.pictureUrl, banner.pictureAltText, banner.pictureIsDecorative),
                RequestOptions.placeholderOf(R.drawable.banner_placeholder))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        return createItemViewHolder(parent, viewType)
    }

    override fun getItemCount(): Int {
        // With accessibility enabled the base count is used without doubling.
        if (AccessibilityHelper.isAccessibilityEnabled()) {
            return super.getItemCount()
        }
        val superSize = items?.size ?: 0
        // A null list gives 0, and a single banner stays at 1 rather than repeating; 3 banners
        // give 6 positions.
        return if (superSize == 1) superSize else superSize * 2 // doubled so the banners can wrap around
    }

    override fun getItemViewType(position: Int): Int {
        return EventHelper.getLinkTargetState(getItem(position))
    }

    init {
        // Loaded once and shared by every clickable holder this adapter creates.
        foregroundDrawable = ResourceHelper.getDrawable(R.drawable.banner_foreground)
    }
}
