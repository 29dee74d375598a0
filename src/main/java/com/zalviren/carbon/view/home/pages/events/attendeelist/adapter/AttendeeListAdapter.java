/*
 * Filters and binds a mixed list of attendee rows and section header rows, where list item type 1
 * marks a header and type 2 an attendee. The base paginated adapter calls matchesFilter for each
 * item. Header rows pass when headers are enabled, and attendee rows must match the text query and
 * then the lane condition. The lane check reads flags set from outside (favorites, lane
 * availability, select all, no lane) together with laneList, which holds the chosen groups, so
 * setLaneList should run before filtering for the check to see the current choice.
 */
package com.zalviren.carbon.view.home.pages.events.attendeelist.adapter;

import android.graphics.Typeface;

import androidx.annotation.NonNull;

import com.zalviren.carbon.R;
import com.zalviren.carbon.model.base.LaneFilterAdapterCallback;
import com.zalviren.carbon.model.entity.Attendee;
import com.zalviren.carbon.model.entity.Connection;
import com.zalviren.carbon.model.entity.Group;
import com.zalviren.carbon.model.entity.Profile;
import com.zalviren.carbon.provider.helper.ListItemHelper;
import com.zalviren.carbon.view.home.pages.events.agenda.adapter.HeaderViewHolder;
import com.zalviren.carbon.view.home.pages.events.attendeelist.base.adapter.BasePaginatedAttendeeAdapter;
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter;
import com.drarerex.frame.provider.adapter.viewholder.BaseRecyclerViewHolder;
import com.drarerex.frame.provider.helper.ResourceHelper;
import com.drarerex.frame.provider.utils.ListUtils;
import com.drarerex.frame.provider.utils.TextUtilsFrame;

import java.util.ArrayList;
import java.util.List;

public class AttendeeListAdapter extends BasePaginatedAttendeeAdapter<Attendee>
        implements LaneFilterAdapterCallback<Attendee, Group> {

    /**
     * getLaneList returns this live list, and setLaneList refills it in place rather than
     * replacing it, so anyone holding the reference sees the updates.
     */
    private final ArrayList<Group> laneList = new ArrayList<>();
    /**
     * While this is false, the lane check passes every attendee unless favorites mode is on.
     */
    private boolean laneAvailable = false;
    /**
     * Decides whether attendees with no groups pass when lane filtering is on.
     */
    private boolean noLaneActive = true;
    private boolean selectAll;
    private boolean favoriteEnabled;
    private boolean headersEnabled = true;


    public AttendeeListAdapter(String tag,
                               BaseRecyclerAdapter.ItemClickListener<Attendee> clickListener,
                               BaseRecyclerAdapter.ItemClickListener<Attendee> addClickListener) {
        super(tag,
                new ArrayList<>(),
                clickListener,
                addClickListener);
    }


    //
    // CONDITIONS
    //

    private boolean isHeaderAllowed(Attendee item) {
        return headersEnabled;
    }

    /**
     * An empty query matches everyone. Otherwise it is enough for any one of seven profile fields
     * to contain the query, ignoring case, so "ann" matches a first name "Joanne".
     */
    private boolean matchesQuery(Attendee attendee, String query) {
        if (TextUtilsFrame.isNotEmptyString(query)) {
            Profile profile = attendee.getProfile();
            return TextUtilsFrame.containsIgnoreCase(profile.getFirstName(), query) ||
                    TextUtilsFrame.containsIgnoreCase(profile.getLastName(), query) ||
                    TextUtilsFrame.containsIgnoreCase(profile.getFullName(), query) ||
                    TextUtilsFrame.containsIgnoreCase(profile.getCompany(), query) ||
                    TextUtilsFrame.containsIgnoreCase(profile.getTitle(), query) ||
                    TextUtilsFrame.containsIgnoreCase(profile.getPlaceAddress(), query) ||
                    TextUtilsFrame.containsIgnoreCase(profile.getBio(), query);
        }
        return true;
    }

    //
    // OVERRIDES
    //

    @Override
    protected void onItemsChanged(ArrayList<Attendee> list) {
        super.onItemsChanged(list);
        ListItemHelper.groupListItems(list);
    }

    @Override
    public ArrayList<Group> getLaneList() {
        return laneList;
    }

    @Override
    public void setLaneList(ArrayList<Group> list) {
        this.laneList.clear();
        if (list != null) {
            // A null list leaves the lanes empty, and groups reporting isNotSelected are dropped,
            // so laneList holds only selected groups.
            for (int i = 0, size = list.size(); i < size; i++) {
                Group group = list.get(i);
                if (group.isNotSelected()) {
                    continue;
                }
                this.laneList.add(group);
            }
        }
    }

    @Override
    public boolean isFavoriteEnabled() {
        return favoriteEnabled;
    }

    @Override
    public void setFavoriteEnabled(boolean favoriteEnabled) {
        this.favoriteEnabled = favoriteEnabled;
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
    public void setNoLaneActive(boolean activated) {
        this.noLaneActive = activated;
    }

    @Override
    public boolean isSelectAllActive() {
        return selectAll;
    }

    @Override
    public void setSelectAllActive(boolean activated) {
        this.selectAll = activated;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseRecyclerViewHolder holder, int position) {
        Attendee item = this.items.get(position);
        // Types other than 1 and 2 bind nothing.
        switch (item.getListItemType()) {
            // attendee row
            case 2:
                super.onBindViewHolder(holder, position);
                break;
            // section header row
            case 1:
                // The cast requires the holder at a header position to be a HeaderViewHolder;
                // otherwise it throws ClassCastException.
                HeaderViewHolder viewHolder = (HeaderViewHolder) holder;
                // Header rows carry their section title in the profile's last name field.
                Profile profile = item.getProfile();
                // Set section title
                viewHolder.titleView.setText(profile.getLastName());
                viewHolder.titleView.setAllCaps(true);
                viewHolder.titleView.setTypeface(viewHolder.titleView.getTypeface(), Typeface.BOLD);
                viewHolder.titleView.setTextColor(ResourceHelper.getColor(R.color.attendee_header_text));
                break;
        }
    }

    /**
     * Public entry point that takes the same lock as matchesFilter.
     */
    public synchronized boolean matchesAttendee(Attendee item, String query) {
        return matchesFilter(item, query);
    }

    @Override
    public boolean checkLaneCondition(Attendee item) {
        // Favorites mode overrides every lane setting: only attendees with a bookmarked connection
        // pass, and a missing connection counts as not bookmarked.
        if (favoriteEnabled) {
            Connection connection = item.getConnection();
            if (connection != null) {
                return connection.isBookmarked();
            }
            return false;
        }

        // When no lanes are available, or select all is on, the group check is skipped.
        if (!laneAvailable || selectAll) {
            return true;
        }

        List<Group> groupList = item.getGroups();
        // Attendees without groups pass only when noLaneActive is set.
        if (ListUtils.isEmpty(groupList)) {
            return noLaneActive;
        }

        // Passes on the first of the attendee's groups that laneList contains, so with laneList
        // {A} an attendee in groups {B, A} passes on A.
        for (int i = 0, size = groupList.size(); i < size; i++) {
            Group group = groupList.get(i);
            if (laneList.contains(group)) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected synchronized boolean matchesFilter(Attendee item, String query) {
        // section header row
        if (item.getListItemType() == 1) {
            return isHeaderAllowed(item);
        }

        // Because of short-circuit evaluation, the lane check runs only for attendees that already
        // match the query.
        return matchesQuery(item, query) && checkLaneCondition(item);
    }

    //
    // Setters
    //

    public boolean getHeadersEnabled() {
        return headersEnabled;
    }

    public void setHeadersEnabled(boolean include) {
        // isHeaderAllowed reads this flag on each matchesFilter call, so turning it off filters
        // out every header row.
        this.headersEnabled = include;
    }
}
