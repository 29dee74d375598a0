/*
 * The same attendee adapter, except that the header count is supplied through setHeaderId instead
 * of counted from the loaded rows. For example, with 20 rows loaded out of 150, the header shows
 * 150.
 */
package com.zalviren.carbon.view.home.pages.events.attendeelist.base.adapter;

import com.zalviren.carbon.model.entity.AttendeeItem;
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter;

import java.util.ArrayList;

public class BasePaginatedAttendeeAdapter<AttendeeItemType extends AttendeeItem>
        extends BaseAttendeeAdapter<AttendeeItemType> {

    /**
     * Stays 0 until setHeaderId is called, so until then the header count reads 0.
     */
    private long headerId;

    public BasePaginatedAttendeeAdapter(String timeZone, ArrayList<AttendeeItemType> items,
                                        BaseRecyclerAdapter.ItemClickListener<AttendeeItemType> clickListener,
                                        BaseRecyclerAdapter.ItemClickListener<AttendeeItemType> actionListener) {
        super(timeZone, items, clickListener, actionListener);
    }

    @Override
    public synchronized long getTotalCount() {
        return headerId;
    }

    public synchronized void setHeaderId(long count) {
        this.headerId = count;
    }
}
