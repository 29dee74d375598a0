/*
 * Holds the views of one event row, each looked up once by id when the holder is made so that
 * binding can set them directly.
 */
package com.zalviren.carbon.view.home.pages.events.list.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.zalviren.carbon.R;
import com.drarerex.frame.provider.adapter.viewholder.BaseRecyclerViewHolder;

public class EventListViewHolder extends BaseRecyclerViewHolder {

    public ImageView coverImage;
    public TextView nameText;
    public TextView dateText;
    public TextView locationText;

    /**
     * Marked nullable because findViewById returns null when the inflated layout has no
     * badge_image view, so callers must check before use.
     */
    @Nullable
    public ImageView badgeImage;

    public EventListViewHolder(View itemView) {
        super(itemView);
        coverImage = itemView.findViewById(R.id.cover_image);
        nameText = itemView.findViewById(R.id.name_text);
        dateText = itemView.findViewById(R.id.date_text);
        locationText = itemView.findViewById(R.id.location_text);
        badgeImage = itemView.findViewById(R.id.badge_image);
    }
}
