package com.zalviren.carbon.view.base.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.zalviren.carbon.R;
import com.drarerex.frame.provider.adapter.viewholder.BaseRecyclerViewHolder;

/**
 * Holds the picture, name and optional icon views of a common list row. The field initialisers run
 * after super(itemView), so itemView is already set when the lookups happen.
 */
public class CommonItemViewHolder extends BaseRecyclerViewHolder {

    public ImageView pictureView = itemView.findViewById(R.id.common_item_picture);
    public TextView nameView = itemView.findViewById(R.id.common_item_name);

    /**
     * Null when the row layout has no icon view; the adapter checks for that before changing its
     * visibility.
     */
    @Nullable
    public ImageView iconView = itemView.findViewById(R.id.common_item_icon);

    public CommonItemViewHolder(View itemView) {
        super(itemView);
    }
}
