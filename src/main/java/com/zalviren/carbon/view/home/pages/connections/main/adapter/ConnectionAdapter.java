/*
 * Recycler adapter for connections that adds lane filtering on top of the base attendee adapter's
 * text filter. Lanes are groups built from events. A connection passes the lane check when any
 * attendee of its profile belongs to a component whose event maps to a selected lane. The callback
 * setters let the filter UI toggle lane availability and the lane selection, and matchesFilter
 * combines the text and lane checks.
 */
package com.zalviren.carbon.view.home.pages.connections.main.adapter;

import com.zalviren.carbon.model.base.LaneFilterAdapterCallback;
import com.zalviren.carbon.model.entity.Attendee;
import com.zalviren.carbon.model.entity.Component;
import com.zalviren.carbon.model.entity.Connection;
import com.zalviren.carbon.model.entity.Event;
import com.zalviren.carbon.model.entity.Group;
import com.zalviren.carbon.provider.helper.AttendeeHelper;
import com.zalviren.carbon.provider.helper.ConnectionHelper;
import com.zalviren.carbon.provider.helper.ListItemHelper;
import com.zalviren.carbon.view.home.pages.events.attendeelist.base.adapter.BaseAttendeeAdapter;
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter;
import com.drarerex.frame.provider.utils.ListUtils;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;

public class ConnectionAdapter
        extends BaseAttendeeAdapter<Connection>
        implements LaneFilterAdapterCallback<Connection, Group>
{
    /**
     * Notified from onItemRemoved with the item at the removed position.
     */
    private final BaseRecyclerAdapter.ItemClickListener<Connection> longClickListener;
    /**
     * Holds only selected lanes; the same list instance is cleared and refilled, so callers of
     * getLaneList see updates.
     */
    private final ArrayList<Group> laneList = new ArrayList<>();
    /**
     * Lane filtering is off until set, and while it is off every connection passes the lane check.
     */
    private boolean laneAvailable = false;
    private boolean noLaneActive = true;
    /**
     * Visibility of type-1 items during filtering.
     */
    private boolean defaultVisible = true;
    private boolean selectAllActive;

    public ConnectionAdapter(
            String type,
            BaseRecyclerAdapter.ItemClickListener<Connection> listener,
            BaseRecyclerAdapter.ItemClickListener<Connection> detailsListener,
            BaseRecyclerAdapter.ItemClickListener<Connection> longClickListener
    ) {
        super(type, new ArrayList<>(), listener, detailsListener);
        this.longClickListener = longClickListener;
    }

    private boolean isDefaultVisible(Connection item) {
        /*
         * if true : the item is shown regardless of the filter
         * */
        return defaultVisible;
    }

    /**
     * The base adapter receives the list first, and then the same list is passed to
     * ListItemHelper.groupListItems.
     */
    @Override
    public void setItems(ArrayList<Connection> items) {
        super.setItems(items);
        ListItemHelper.groupListItems(items);
    }

    /**
     * A swipe removal is forwarded to the long-click listener with the item at that position;
     * returning true reports it as handled.
     */
    @Override
    public boolean onItemRemoved(int position) {
        ListUtils.notifyItemClick(position, longClickListener, items);
        return true;
    }

    public void setDefaultVisible(boolean defaultVisible) {
        this.defaultVisible = defaultVisible;
    }

    @Override
    public ArrayList<Group> getLaneList() {
        return laneList;
    }

    @Override
    public boolean isLaneAvailable() {
        return laneAvailable;
    }

    @Override
    public void setLaneAvailable(boolean laneAvailable) {
        this.laneAvailable = laneAvailable;
    }

    @Override
    public boolean isNoLaneActive() {
        return noLaneActive;
    }

    @Override
    public boolean isSelectAllActive() {
        return selectAllActive;
    }

    /**
     * Null or empty input leaves no lane selected, which makes checkLaneCondition pass everything;
     * groups marked not selected are skipped.
     */
    @Override
    public void setLaneList(ArrayList<Group> laneList) {
        this.laneList.clear();
        if (laneList != null) {
            for (int i = 0, size = laneList.size(); i < size; i++) {
                Group group = laneList.get(i);
                if (!group.isNotSelected()) {
                    this.laneList.add(group);
                }
            }
        }
    }

    @Override
    public void setNoLaneActive(boolean noLaneActive) {
        this.noLaneActive = noLaneActive;
    }

    @Override
    public void setSelectAllActive(boolean selectAllActive) {
        this.selectAllActive = selectAllActive;
    }

    /**
     * Example: lanes are on and the list holds the group for event A. If the profile has attendees
     * in components of events B and A, the group for B is missed, the group for A matches, and the
     * method returns true.
     */
    @Override
    public boolean checkLaneCondition(Connection item) {
        if (!laneAvailable) {
            return true;
        }
        if (ListUtils.isEmpty(laneList)) {
            return true;
        }
        // A separate default realm is opened for each check and closed by try-with-resources,
        // independent of the presenter's realm.
        try (Realm realm = Realm.getDefaultInstance()) {
            RealmResults<Attendee> attendees = AttendeeHelper.findAttendeesByProfile(realm, item.getProfile().getId());
            if (ListUtils.isNotEmpty(attendees)) {
                for (int i = 0, size = attendees.size(); i < size; i ++) {
                    Attendee attendee = attendees.get(i);
                    if (attendee != null) {
                        Component component = attendee.getComponent(realm);
                        if (component != null) {
                            Event event = component.getEvent(realm);
                            if (event != null) {
                                Group myGroup = ConnectionHelper.createDefaultGroup(event);
                                // Membership relies on Group.equals against a group freshly built
                                // from the event.
                                boolean has = laneList.contains(myGroup);
                                if (has) {
                                    return true;
                                }
                            }
                        }
                    }
                }
            }
        }
        // A profile with no attendees, or none mapped to a selected lane, fails the check.
        return false;
    }

    /**
     * Type-1 items ignore the text and lanes and follow defaultVisible. Other items must match the
     * text filter and the lane check, and the lane check runs only when the text matches.
     */
    @Override
    protected synchronized boolean matchesFilter(Connection connection, String filter) {
        if (connection.getListItemType() == 1) {
            return isDefaultVisible(connection);
        } else {
            return ConnectionHelper.matchesFilter(connection, filter) && checkLaneCondition(connection);
        }
    }
}
