/*
 * Holds one component grid cell: the constructor looks up the picture, name and updated-badge
 * views once from the inflated item layout, and the adapter fills them through the public fields
 * on each bind.
 */
package com.zalviren.carbon.view.home.pages.events.components.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalviren.carbon.R;
import com.drarerex.frame.provider.adapter.viewholder.BaseRecyclerViewHolder;

public class ComponentViewHolder extends BaseRecyclerViewHolder {
    public ImageView pictureView;
    public TextView nameView;
    public TextView updatedBadge;

    public ComponentViewHolder(View itemView) {
        super(itemView);

        pictureView = itemView.findViewById(R.id.image_component_picture);
        nameView = itemView.findViewById(R.id.text_component_name);
        updatedBadge = itemView.findViewById(R.id.text_component_updated);
    }
}
