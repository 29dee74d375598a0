/*
 * Base RecyclerView adapter for lists of common items, each shown with a picture and a name. Each
 * row gets one of two view types: 1 when the item has a non-empty URL and 2 when it does not.
 * createItemViewHolder uses the type to decide whether the row is clickable, which background it
 * gets and whether the icon shows. onBindViewHolder fills the picture and name, and adds a link
 * hint for linked items. Subclasses supply only the holder creation.
 */
package com.zalviren.carbon.view.base.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import com.zalviren.carbon.R;
import com.zalviren.carbon.model.base.CommonItemCallback;
import com.bumptech.glide.request.RequestOptions;
import com.drarerex.frame.model.AccessibilityImageUrlHolder;
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter;
import com.drarerex.frame.provider.helper.AccessibilityHelper;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.helper.ResourceHelper;
import com.drarerex.frame.provider.manager.GlideProvider;
import com.drarerex.frame.provider.utils.ListUtils;
import com.drarerex.frame.provider.utils.TextUtilsFrame;

import java.util.ArrayList;

public abstract class CommonItemListAdapter<BaseItemType extends CommonItemCallback, ViewHolderType extends CommonItemViewHolder> extends BaseRecyclerAdapter<BaseItemType, ViewHolderType> {

    private final ItemClickListener<BaseItemType> itemClickListener2;

    /**
     * The listener is attached only to holders of view type 1, that is, items with a URL.
     */
    public CommonItemListAdapter(ArrayList<BaseItemType> items, ItemClickListener<BaseItemType> itemClickListener2) {
        super(items);
        this.itemClickListener2 = itemClickListener2;
    }

    /**
     * Default row layout; subclasses can override it to use a different layout in their holders.
     */
    @LayoutRes
    protected int getLayoutResId() {
        return R.layout.item_common_list;
    }

    /**
     * Styling is applied once per holder at creation rather than at each bind. This works because
     * RecyclerView reuses a holder only for items of the same view type.
     */
    @Override
    protected ViewHolderType createItemViewHolder(ViewGroup parent, int distinctViewType) {
        ViewHolderType viewHolderType = createCommonItemViewHolder(parent, distinctViewType);
        if (distinctViewType == 1) {
            ListUtils.setClickListener(viewHolderType.itemView, viewHolderType, itemClickListener2, items);
            viewHolderType.itemView.setBackground(ResourceHelper.getDrawable(R.drawable.bg_clickable_item));
        }
        else {
            viewHolderType.itemView.setOnClickListener(null);
            viewHolderType.itemView.setBackgroundColor(ResourceHelper.getColor(R.color.common_item_background));
        }
        if (viewHolderType.iconView != null) {
            viewHolderType.iconView.setVisibility(distinctViewType == 1 ? View.VISIBLE : View.GONE);
        }
        return viewHolderType;
    }

    /**
     * Subclasses create and inflate the holder; the clickability and icon settings for the view
     * type are applied after it returns.
     */
    protected abstract ViewHolderType createCommonItemViewHolder(ViewGroup parent, int distinctViewType);

    @Override
    public void onBindViewHolder(@NonNull ViewHolderType holder, int position) {
        Logger.debugLocal(logTag, "onBindViewHolder() called with: holder = [" + holder + "], position = [" + position + "]");
        BaseItemType item = items.get(position);

        // Loads the picture with its alt text and decorative flag, showing the default image as a
        // placeholder while it loads or if it fails.
        AccessibilityHelper.loadImageWithAltText(holder.pictureView.getContext(),
                holder.pictureView,
                new AccessibilityImageUrlHolder(
                        item.getPictureUrl(),
                        item.getPictureAltText(),
                        item.getPictureIsDecorative()
                ),
                RequestOptions.placeholderOf(R.drawable.common_item_default_image),
                GlideProvider.getDefaultBorderOptions());

        final String name = item.getName();
        holder.nameView.setText(name);

        // Only linked items get the extra link phrase in their accessibility label. Because view
        // type follows the same URL check, holders for items without a URL never carry a stale
        // link label.
        if (TextUtilsFrame.isNotEmptyString(item.getUrl())) {
            holder.nameView.setContentDescription(
                    name + " " +
                    ResourceHelper.getString(R.string.common_item_link_description));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Returns 1 for items with a non-empty URL and 2 otherwise; createItemViewHolder relies on
        // exactly these two values.
        return TextUtilsFrame.isNotEmptyString(items.get(position).getUrl()) ? 1 : 2;
    }


}
