/*
 * Binds an event's components into grid cells for a RecyclerView. Each adapter position is first
 * converted by toRowMajorIndex, using the column and row counts fixed at construction, so display
 * order and list order can differ. Cells can be forced to one width, dummy entries are hidden, and
 * a badge marks components flagged as updated.
 */
package com.zalviren.carbon.view.home.pages.events.components.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.zalviren.carbon.R;
import com.zalviren.carbon.model.entity.Component;
import com.bumptech.glide.request.RequestOptions;
import com.drarerex.frame.model.AccessibilityImageUrlHolder;
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter;
import com.drarerex.frame.provider.helper.AccessibilityHelper;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.utils.ListUtils;

public class ComponentsAdapter extends BaseRecyclerAdapter<Component, ComponentViewHolder> {
    private final int columns, rows;
    /**
     * The value -1 keeps the layout's own width; a set width only applies to cells created after
     * setItemWidth, since it is read in createItemViewHolder.
     */
    private int itemWidth = -1;

    public ComponentsAdapter(final int columns, final int rows, ItemClickListener<Component> mItemClickListener) {
        super(mItemClickListener);
        this.columns = columns;
        this.rows = rows;
    }

    public synchronized int toRowMajorIndex(final int columnMajorToConvert) {
        return ListUtils.getItemPositionFromSpanIndex2(columnMajorToConvert, columns, rows);
    }

    /**
     * Same helper as toRowMajorIndex with rows and columns swapped in the call.
     */
    public synchronized int toColumnMajorIndex(final int rowMajorToConvert) {
        return ListUtils.getItemPositionFromSpanIndex2(rowMajorToConvert, rows, columns);
    }

    @Override
    protected ComponentViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = inflateItemView(parent, R.layout.item_component);

        // Both the layout width and the minimum width are set so that the cell keeps the forced
        // width.
        if (itemWidth != -1) {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.width = itemWidth;
            view.setLayoutParams(layoutParams);
            view.setMinimumWidth(itemWidth);
        }

        return new ComponentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ComponentViewHolder holder, int position) {
        Logger.debugLocal(logTag, "onBindViewHolder() called with: holder = [" + holder + "], position = [" + position + "]");
        // The position is converted before the lookup, and the converted index must lie within
        // items.
        Component component = items.get(toRowMajorIndex(position));

        // Dummy entries keep their slot in the grid but are hidden; visibility is set in both
        // branches because recycled holders keep their last state.
        if (component.isDummy()) {
            holder.itemView.setVisibility(View.GONE);
        } else {
            holder.itemView.setVisibility(View.VISIBLE);

            AccessibilityHelper.loadImageWithAltText(holder.pictureView.getContext(), holder.pictureView, new AccessibilityImageUrlHolder(component.getPictureUrl(), component.getPictureAltText(), component.getPictureIsDecorative(), false),
                    new RequestOptions()
                            .placeholder(R.drawable.ic_component_default));

            holder.nameView.setText(component.getName());
            // The badge shows only for components flagged as updated; the presenter's click
            // handler clears that flag and reloads the list.
            holder.updatedBadge.setVisibility(component.isUpdated() ? View.VISIBLE : View.GONE);
            holder.updatedBadge.setAlpha(.8f);
        }
    }

    public void setItemWidth(int itemWidth) {
        this.itemWidth = itemWidth;
    }
}
