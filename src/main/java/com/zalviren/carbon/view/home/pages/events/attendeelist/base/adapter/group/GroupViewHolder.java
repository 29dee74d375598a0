/*
 * Holds the one TextView (tv_group) that GroupAdapter uses as both the group's name label and its
 * colored chip background.
 */
package com.zalviren.carbon.view.home.pages.events.attendeelist.base.adapter.group;

import android.view.View;
import android.widget.TextView;

import com.zalviren.carbon.R;
import com.drarerex.frame.provider.adapter.viewholder.BaseRecyclerViewHolder;

public class GroupViewHolder extends BaseRecyclerViewHolder {

    /**
     * Looked up once in the constructor and reused on every bind of this holder.
     */
    public TextView nameView;

    /**
     * Constructor initialize view
     *
     * @param itemView Item view.
     */
    public GroupViewHolder(View itemView) {
        super(itemView);
        nameView = itemView.findViewById(R.id.tv_group);
    }
}
