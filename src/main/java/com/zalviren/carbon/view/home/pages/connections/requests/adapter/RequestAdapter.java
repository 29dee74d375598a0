/*
 * Adapts the shared attendee list adapter to connection requests. For each connection it supplies
 * the icon, the pending icon and the status text, and it forwards removals to a separate listener.
 */
package com.zalviren.carbon.view.home.pages.connections.requests.adapter;

import com.zalviren.carbon.R;
import com.zalviren.carbon.model.entity.Connection;
import com.zalviren.carbon.view.home.pages.events.attendeelist.base.adapter.BaseAttendeeAdapter;
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter;
import com.drarerex.frame.provider.utils.ListUtils;

import java.util.ArrayList;

public class RequestAdapter extends BaseAttendeeAdapter<Connection> {

    /**
     * Receives removals, kept apart from the click and secondary click listeners that the
     * superclass receives.
     */
    private final BaseRecyclerAdapter.ItemClickListener<Connection> itemRemovedListener;

    public RequestAdapter(String title, ArrayList<Connection> connections, BaseRecyclerAdapter.ItemClickListener<Connection> itemClickListener, BaseRecyclerAdapter.ItemClickListener<Connection> secondaryClickListener, BaseRecyclerAdapter.ItemClickListener<Connection> itemRemovedListener) {
        super(title, connections, itemClickListener, secondaryClickListener);
        this.itemRemovedListener = itemRemovedListener;
    }

    @Override
    public boolean onItemRemoved(int position) {
        // Hands the position, the removal listener and the adapter's items to ListUtils, then
        // returns true for every position.
        ListUtils.notifyItemClick(position, itemRemovedListener, items);
        return true;
    }

    @Override
    protected int getIconRes(Connection connection) {
        // Only this icon depends on state: a pending connection gets the pending status drawable
        // and any other connection gets the default one.
        return connection.isPending() ? R.drawable.ic_status_pending : R.drawable.ic_status_default;
    }

    @Override
    protected int getPendingIconRes(Connection connection) {
        // Every connection gets the same drawable, whatever its state.
        return R.drawable.ic_request_default;
    }

    @Override
    protected int getStatusRes(Connection connection) {
        return R.string.request_empty_message;
    }
}
