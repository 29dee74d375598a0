/*
 * Lays out event rows narrower than the screen and loads their covers center-cropped. The width is
 * fixed once per adapter and applied to each inflated row before its holder is made, while binding
 * stays with BaseEventListAdapter.
 */
package com.zalviren.carbon.view.home.pages.events.list.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zalviren.carbon.model.entity.Event;
import com.bumptech.glide.request.RequestOptions;
import com.drarerex.frame.model.AccessibilityImageUrlHolder;
import com.drarerex.frame.provider.helper.AccessibilityHelper;
import com.drarerex.frame.provider.utils.WindowHelper;

public class EventListAdapter extends BaseEventListAdapter<EventListViewHolder> {

    // Items are narrower than the screen
    private final int itemWidth = (int) (WindowHelper.getScreenWidth() * 0.83);

    public EventListAdapter() {
    }

    public EventListAdapter(ItemClickListener<Event> clickListener) {
        super(clickListener);
    }

    @Override
    protected void loadCoverImage(ImageView coverImageView, AccessibilityImageUrlHolder coverImageHolder) {
        // Adds center-crop to the placeholder option so the cover fills the image view, unlike the
        // base class's load with the placeholder alone.
        AccessibilityHelper.loadImageWithAltText(coverImageView.getContext(),
                coverImageView,
                coverImageHolder,
                RequestOptions.placeholderOf(getPlaceholderDrawable()),
                RequestOptions.centerCropTransform());
    }

    @Override
    protected EventListViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        final View view = inflateItemView(parent, getLayoutRes(viewType));

        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // The inflated layout's width is replaced by the item width read when the adapter was
        // created; for example, a 1080 px screen gives (int) 896.4 = 896 px.
        layoutParams.width = itemWidth;
        view.setLayoutParams(layoutParams);

        return new EventListViewHolder(view);
    }

}
