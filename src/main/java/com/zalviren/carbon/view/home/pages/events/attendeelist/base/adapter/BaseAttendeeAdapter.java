/*
 * Binds a filterable list that mixes header rows (type 1) and attendee rows (type 2). A header row
 * shows a formatted count from getTotalCount, which by default counts the non-header items. An
 * attendee row shows the picture, name, title, company and groups, then a status area chosen by
 * friendship, activity and pending state through resource getters that subclasses can override. A
 * Realm opened in the constructor is used to find each friend's connection and is closed in
 * onDataReset. Taps on a row go to clickListener, and taps on its status view go to
 * actionClickListener.
 */
package com.zalviren.carbon.view.home.pages.events.attendeelist.base.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.zalviren.carbon.R;
import com.zalviren.carbon.model.entity.AttendeeItem;
import com.zalviren.carbon.model.entity.Connection;
import com.zalviren.carbon.model.entity.Profile;
import com.zalviren.carbon.provider.helper.ChatHelper;
import com.zalviren.carbon.provider.helper.ConnectionHelper;
import com.zalviren.carbon.provider.helper.ListItemHelper;
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl;
import com.zalviren.carbon.view.home.pages.events.agenda.adapter.HeaderViewHolder;
import com.bumptech.glide.request.RequestOptions;
import com.drarerex.frame.provider.adapter.BaseFilterRecyclerAdapter;
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter;
import com.drarerex.frame.provider.adapter.viewholder.BaseRecyclerViewHolder;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.helper.ResourceHelper;
import com.drarerex.frame.provider.manager.GlideProvider;
import com.drarerex.frame.provider.utils.DateHelper;
import com.drarerex.frame.provider.utils.ListUtils;
import com.drarerex.frame.provider.utils.TextUtilsFrame;

import io.realm.Realm;

import java.util.ArrayList;

public class BaseAttendeeAdapter<AttendeeItemType extends AttendeeItem>
        extends BaseFilterRecyclerAdapter<AttendeeItemType, BaseRecyclerViewHolder> {

    /**
     * Time zone used to turn a connection's connectedAt seconds into a date for the relative time
     * label.
     */
    private final String timeZone;
    /**
     * Opened in the constructor and closed in onDataReset.
     */
    private final Realm realm;
    private final BaseRecyclerAdapter.ItemClickListener<AttendeeItemType> clickListener;
    private final BaseRecyclerAdapter.ItemClickListener<AttendeeItemType> actionClickListener;

    public BaseAttendeeAdapter(String timeZone, ArrayList<AttendeeItemType> items,
                               BaseRecyclerAdapter.ItemClickListener<AttendeeItemType> clickListener,
                               BaseRecyclerAdapter.ItemClickListener<AttendeeItemType> actionListener) {
        super(items);
        this.timeZone = timeZone;
        this.clickListener = clickListener;
        this.actionClickListener = actionListener;
        realm = Realm.getDefaultInstance();
    }

    @Override
    public void onDataReset() {
        super.onDataReset();
        RealmInteractorImpl.closeRealmInstance2(realm);
    }

    /**
     * Subclasses change the header number by overriding getTotalCount. For example, 12 attendee
     * rows plus one header give 12 by default.
     */
    protected synchronized CharSequence getHeaderTitle() {
        return ResourceHelper.getFormattedString(R.string.D2, getTotalCount());
    }

    public int getListItemCount() {
        return ListItemHelper.countNonHeaderItems(items);
    }

    protected synchronized long getTotalCount() {
        return getListItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        // The item's own list type serves as the view type, and createItemViewHolder maps it back
        // to a holder.
        return items.get(position).getListItemType();
    }

    @Override
    public void onBindViewHolder(@NonNull BaseRecyclerViewHolder viewHolder, int position) {
        Logger.debugLocal(logTag, "onBindViewHolder() called with: holder = [" + viewHolder + "], position = [" + position + "]");
        AttendeeItem attendee = items.get(position);
        // Type 1 is a header and type 2 an attendee; any other value binds nothing.
        switch (attendee.getListItemType()) {
            case 1:
                TextView titleView = ((HeaderViewHolder) viewHolder).titleView;
                titleView.setText(getHeaderTitle());
                titleView.setAllCaps(true);
                break;
            case 2:
                AttendeeViewHolder holder = (AttendeeViewHolder) viewHolder;
                final Profile profile = attendee.getProfile();
                // Circle-cropped picture, with a placeholder drawable shown while it loads.
                GlideProvider.loadUrlDefault(holder.pictureView.getContext(), profile.getPictureUrl(),
                        holder.pictureView, RequestOptions.circleCropTransform(),
                        new RequestOptions().placeholder(R.drawable.o0));
                holder.fullNameView.setText(profile.getFullName());
                TextUtilsFrame.setPlainTextOrHide(profile.getTitle(), holder.titleView);
                TextUtilsFrame.setPlainTextOrHide(profile.getCompany(), holder.companyView);
                holder.bindGroups(attendee.getGroups());

                // Neither status nor friend details apply to the user's own row or to an unknown
                // profile, so both are hidden.
                if (profile.isMyself() || profile.isUnknown()) {
                    holder.statusView.setVisibility(View.GONE);
                    holder.friendLayout.setVisibility(View.GONE);
                } else {
                    bindAttendeeStatus(holder, (AttendeeItemType) attendee, profile);
                }
                break;
        }
    }

    /**
     * A friend gets the friend layout, shown only when a connection is found in the Realm, with
     * the time since connecting and icons for meeting, note and bookmark. Any other attendee gets
     * a status label. Its text and icon are checked in order: inactive, then pending, then the
     * default.
     */
    protected void bindAttendeeStatus(@NonNull AttendeeViewHolder holder, AttendeeItemType attendee, Profile profile) {
        int attendeeStatusRes;
        int statusIconResId;
        boolean isFriend = attendee.isFriend();
        if (isFriend) {
            holder.statusView.setVisibility(View.GONE);

            Connection connection = ConnectionHelper.findConnectionByProfile(realm, profile);
            if (connection != null) {
                // Relative time between the current server time and connectedAt, converted in the
                // adapter's time zone. Both values are in seconds.
                holder.dateView.setText(DateHelper.getRelativeTime(DateHelper.secondsToDate(ChatHelper.getServerTimeSeconds()),
                        DateHelper.secondsToDateInZone(connection.getConnectedAt(), timeZone)));

                holder.meetingIcon.setVisibility(connection.hasMeeting() ? View.VISIBLE : View.GONE);
                holder.noteIcon.setVisibility(connection.hasNote() ? View.VISIBLE : View.GONE);
                holder.bookmarkIcon.setVisibility(connection.isBookmarked() ? View.VISIBLE : View.GONE);
                holder.friendLayout.setVisibility(View.VISIBLE);
            }
        } else {
            holder.friendLayout.setVisibility(View.GONE);

            // The background depends only on the pending state and the source, not on the activity
            // check below.
            holder.statusView.setBackgroundResource(getPendingIconRes(attendee));

            if (!attendee.isActive()) {
                attendeeStatusRes = R.string.c1;
                statusIconResId = R.drawable.t0;
            } else if (attendee.isPending()) {
                attendeeStatusRes = getStatusRes(attendee);
                statusIconResId = getIconRes(attendee);
            } else {
                attendeeStatusRes = getDefaultStatusRes();
                statusIconResId = getDefaultIconRes();
            }
            holder.statusView.setText(attendeeStatusRes);
            holder.statusView.setCompoundDrawablesWithIntrinsicBounds(ResourceHelper.getDrawable(statusIconResId), null, null, null);
            holder.statusView.setVisibility(View.VISIBLE);
        }
    }

    @DrawableRes
    protected int getPendingIconRes(AttendeeItemType attendee) {
        // Only a pending request this user sent gets the first drawable; every other case gets the
        // second.
        if (attendee.isPending() && attendee.isSourceMyself()) {
            return R.drawable.l;
        }
        return R.drawable.k;
    }

    protected @StringRes
    int getDefaultStatusRes() {
        return R.string.i0;
    }

    protected @DrawableRes
    int getDefaultIconRes() {
        return R.drawable.t;
    }

    protected @StringRes
    int getStatusRes(AttendeeItemType attendee) {
        if (attendee.isSourceMyself()) {
            return R.string.D4;
        } else {
            return R.string.i0;
        }
    }

    protected @DrawableRes
    int getIconRes(AttendeeItemType attendee) {
        if (attendee.isSourceMyself()) {
            return R.drawable.t0;
        } else {
            return R.drawable.t;
        }
    }

    @Override
    protected BaseRecyclerViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than 2 gets a header holder.
        if (viewType == 2) {
            AttendeeViewHolder viewHolder = new AttendeeViewHolder(inflateItemView(parent, getItemLayoutRes()));
            // Listeners are attached once per holder at creation, not on every bind.
            ListUtils.setClickListener(viewHolder.itemView, viewHolder, clickListener, items);
            ListUtils.setClickListener(viewHolder.statusView, viewHolder, actionClickListener, items);
            return viewHolder;
        }
        return new HeaderViewHolder(inflateItemView(parent, R.layout.H1));
    }

    protected @LayoutRes
    int getItemLayoutRes() {
        return R.layout.q1;
    }
}
