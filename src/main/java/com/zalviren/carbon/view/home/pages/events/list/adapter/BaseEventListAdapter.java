/*
 * Binds events into recycler rows: each row shows a cover image loaded with its alt text over a
 * placeholder, the event name, a location line and a date range. Subclasses pick the holder type
 * and may override the layout, the placeholder or the image loading. onBindViewHolder drives the
 * binding and calls those hooks for each position. The location and date views are hidden at the
 * start of every bind and shown again only when the event's location data supports them, so a
 * recycled row never keeps text from its previous event.
 */
package com.zalviren.carbon.view.home.pages.events.list.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import com.zalviren.carbon.R;
import com.zalviren.carbon.model.entity.Event;
import com.zalviren.carbon.model.entity.EventApp;
import com.zalviren.carbon.model.entity.EventLocation;
import com.zalviren.carbon.provider.helper.EventHelper;
import com.bumptech.glide.request.RequestOptions;
import com.drarerex.frame.model.AccessibilityImageUrlHolder;
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter;
import com.drarerex.frame.provider.helper.AccessibilityHelper;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.helper.ResourceHelper;
import com.drarerex.frame.provider.utils.DateHelper;
import com.drarerex.frame.provider.utils.NumberUtils;
import com.drarerex.frame.provider.utils.TextUtilsFrame;

import java.util.ArrayList;

/**
 * The type parameter lets subclasses bind to any holder extending EventListViewHolder while
 * reusing this binding; the item list and click handling are kept by BaseRecyclerAdapter.
 */
public abstract class BaseEventListAdapter<EventListViewHolderT extends EventListViewHolder>
        extends BaseRecyclerAdapter<Event, EventListViewHolderT> {

    public BaseEventListAdapter() {
        this(null);
    }

    /**
     * Starts from an empty, mutable list so items can be added later; the no-argument constructor
     * reaches here with a null listener.
     */
    public BaseEventListAdapter(ItemClickListener<Event> clickListener) {
        this(new ArrayList<>(), clickListener);
    }

    public BaseEventListAdapter(ArrayList<Event> items, ItemClickListener<Event> clickListener) {
        super(items, clickListener);
    }

    /**
     * When the event has no app data, the URL, alt text and decorative flag are all null instead
     * of the call failing on a null app.
     */
    protected AccessibilityImageUrlHolder coverImageHolder(Event item) {
        EventApp eventApp = item.getEventApp();

        return new AccessibilityImageUrlHolder(eventApp != null ? eventApp.getCoverUrl() : null,
                eventApp != null ? eventApp.getCoverAltText() : null,
                eventApp != null ? eventApp.getCoverIsDecorative() : null);
    }

    @DrawableRes
    protected int getPlaceholderDrawable() {
        return R.drawable.placeholder_event_cover;
    }

    protected int getLayoutRes(int viewType) {
        return R.layout.item_event_list;
    }

    /**
     * The default load passes only the placeholder option; EventListAdapter overrides this to add
     * a center-crop transform.
     */
    protected void loadCoverImage(ImageView coverImageView, AccessibilityImageUrlHolder coverImageHolder) {
        AccessibilityHelper.loadImageWithAltText(coverImageView.getContext(),
                coverImageView,
                coverImageHolder,
                RequestOptions.placeholderOf(getPlaceholderDrawable()));
    }

    @Override
    public void onBindViewHolder(@NonNull EventListViewHolderT holder, int position) {
        Logger.debug(logTag, String.format("onBindViewHolder() called with: holder = [%s], position = [%s]", holder, position));
        final Event event = items.get(position);

        final AccessibilityImageUrlHolder coverImageHolder = coverImageHolder(event);

        loadCoverImage(holder.coverImage, coverImageHolder);
        holder.nameText.setText(event.getName());

        // Both views are reset to GONE first because holders are reused, so a row whose event has
        // no location, or no valid times, cannot show the previous row's text.
        holder.locationText.setVisibility(View.GONE);
        holder.dateText.setVisibility(View.GONE);

        EventLocation eventLocation = event.getEventLocation();
        if (eventLocation != null) {
            String location = eventLocation.getName();
            boolean isEventOnline = EventHelper.isVirtualEvent(event);

            // Virtual events show a fixed online label, other events that are not in person show a
            // generic location label, and in-person events show their own location name.
            if (isEventOnline) {
                holder.locationText.setVisibility(View.VISIBLE);
                holder.locationText.setText(ResourceHelper.getString(R.string.online_event));
            } else if (EventHelper.isNotInPersonEvent(event)) {
                holder.locationText.setVisibility(View.VISIBLE);
                holder.locationText.setText(ResourceHelper.getString(R.string.event_location_label));
            } else {
                holder.locationText.setText(location);
                // An empty name uses INVISIBLE rather than GONE, so the line still takes up its
                // space in the layout.
                holder.locationText.setVisibility(TextUtilsFrame.isNotEmpty(location) ? View.VISIBLE : View.INVISIBLE);
            }

            if (isEventOnline) {
                holder.dateText.setVisibility(View.GONE);
            } else {
                final Long startTime = eventLocation.getStartTime();
                final Long endTime = eventLocation.getEndTime();
                // Both times must be positive. A missing or non-positive start or end ends the
                // bind here, with the date left hidden by the reset above; for example, startTime
                // 5000 with endTime null shows no date.
                if (!NumberUtils.isPositive(startTime) || !NumberUtils.isPositive(endTime)) {
                    return;
                }
                final String timezone = eventLocation.getTimezone();
                // The location's timezone is passed along with both times to format the range.
                holder.dateText.setText(DateHelper.formatDateRange(startTime, endTime, timezone));
                holder.dateText.setVisibility(View.VISIBLE);
            }
        }
    }
}
