/*
 * Binds meetings to item_meeting rows, formatting the times of every row in the single zone given
 * at construction.
 */
package com.zalviren.carbon.view.home.pages.connections.detail.meeting.list.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.zalviren.carbon.R;
import com.zalviren.carbon.model.entity.Meeting;
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter;
import com.drarerex.frame.provider.helper.Logger;

public class MeetingAdapter extends BaseRecyclerAdapter<Meeting, MeetingViewHolder> {

    private final String timezone;

    public MeetingAdapter(ItemClickListener<Meeting> itemClickListener, String timezone) {
        super(itemClickListener);

        this.timezone = timezone;
    }

    @Override
    protected MeetingViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new MeetingViewHolder(inflateItemView(parent, R.layout.item_meeting));
    }

    @Override
    public void onBindViewHolder(@NonNull MeetingViewHolder holder, int position) {
        Logger.debugLocal(logTag, "onBindViewHolder() called with: holder = [" + holder + "], position = [" + position + "]");

        // Each bind reads the base class's items list at the given position and passes the
        // adapter's fixed zone to the holder.
        holder.bind(items.get(position), timezone);
    }

}
