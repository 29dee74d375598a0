/*
 * Holds the views of one attendee row, looked up once in the constructor, plus a horizontal strip
 * of the attendee's groups fed by its own GroupAdapter. BaseAttendeeAdapter fills the public views
 * directly and calls bindGroups on every bind.
 */
package com.zalviren.carbon.view.home.pages.events.attendeelist.base.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalviren.carbon.R;
import com.zalviren.carbon.model.entity.Group;
import com.zalviren.carbon.view.home.pages.events.attendeelist.base.adapter.group.GroupAdapter;
import com.drarerex.frame.provider.adapter.viewholder.BaseRecyclerViewHolder;
import com.drarerex.frame.provider.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class AttendeeViewHolder extends BaseRecyclerViewHolder {

    public ImageView pictureView;
    public TextView fullNameView;
    public TextView titleView;
    public TextView companyView;

    public ImageView meetingIcon;
    public ImageView bookmarkIcon;
    public ImageView noteIcon;

    public TextView statusView;
    public LinearLayout friendLayout;
    public TextView dateView;

    public RecyclerView groupList;
    /**
     * One GroupAdapter per holder, created with it and reused on each rebind.
     */
    private final GroupAdapter groupAdapter = new GroupAdapter();

    public AttendeeViewHolder(View itemView) {
        super(itemView);
        // Every id looked up here must exist in the inflated row layout. groupList in particular
        // is used right away, so a layout without it fails in this constructor.
        pictureView = itemView.findViewById(R.id.U2);
        fullNameView = itemView.findViewById(R.id.Ia);
        titleView = itemView.findViewById(R.id.ub);
        companyView = itemView.findViewById(R.id.N9);

        statusView = itemView.findViewById(R.id.q9);
        friendLayout = itemView.findViewById(R.id.K4);
        dateView = itemView.findViewById(R.id.s9);
        meetingIcon = itemView.findViewById(R.id.K3);
        bookmarkIcon = itemView.findViewById(R.id.s3);
        noteIcon = itemView.findViewById(R.id.I3);

        groupList = itemView.findViewById(R.id.r7);
        final Context context = itemView.getContext();
        // Horizontal, so that the groups sit side by side in a single strip.
        groupList.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        groupList.setAdapter(groupAdapter);
    }

    /**
     * Copies the groups into a new list so the adapter doesn't hold the caller's list. When
     * ListUtils reports the list as empty, the strip is hidden and the adapter is also cleared, so
     * a recycled row never keeps the previous attendee's groups.
     */
    public void bindGroups(List<Group> groups) {
        if (ListUtils.isNotEmpty(groups)) {
            groupAdapter.setItems(new ArrayList<>(groups));
            groupList.setVisibility(View.VISIBLE);
        } else {
            groupList.setVisibility(View.GONE);
            groupAdapter.setItems(new ArrayList<>());
        }
    }
}
