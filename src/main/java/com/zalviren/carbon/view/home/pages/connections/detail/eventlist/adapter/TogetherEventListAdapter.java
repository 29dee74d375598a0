/*
 * Lists events for the together-event screen, fed from Realm. The constructor opens a default
 * Realm instance, queries all RealmMyEvents records, loads them once, and registers a change
 * listener so that later Realm writes reload the list through updateFromResults. The instance and
 * the listener stay live until onDataReset removes the listener and closes the Realm, which the
 * fragment triggers through releaseAdapter. The remaining overrides supply the item layout, the
 * placeholder, cover image loading through Glide with alt text, and the view holder.
 */
package com.zalviren.carbon.view.home.pages.connections.detail.eventlist.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import com.zalviren.carbon.R;
import com.zalviren.carbon.model.entity.Event;
import com.zalviren.carbon.model.entity.Profile;
import com.zalviren.carbon.model.realm.RealmMyEvents;
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl;
import com.zalviren.carbon.view.home.pages.events.list.adapter.BaseEventListAdapter;
import com.zalviren.carbon.view.home.pages.events.search.adapter.TogetherEventListViewHolder;
import com.bumptech.glide.request.RequestOptions;
import com.drarerex.frame.model.AccessibilityImageUrlHolder;
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter;
import com.drarerex.frame.provider.helper.AccessibilityHelper;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.helper.ResourceHelper;
import com.drarerex.frame.provider.manager.GlideProvider;
import com.drarerex.frame.provider.utils.ListUtils;

import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

public class TogetherEventListAdapter extends BaseEventListAdapter<TogetherEventListViewHolder> {

    private final ArrayList<Event> events = new ArrayList<>();
    private final Profile profile;
    private final String headerText;
    private final Realm realm;
    private final RealmResults<RealmMyEvents> myEventsResults;

    public TogetherEventListAdapter(Profile profile, ArrayList<Event> data, BaseRecyclerAdapter.ItemClickListener<Event> listener) {
        super(data, listener);
        this.profile = profile;
        // profile must be non-null here; the fragment builds this adapter only after checking that
        // its connection profile is set.
        this.headerText = ResourceHelper.getFormattedString(R.string.Y0, profile.getFirstName());
        this.realm = Realm.getDefaultInstance();
        this.myEventsResults = RealmInteractorImpl.findAllModels(realm, RealmMyEvents.class);
        // Loads the current results at once; the listener added next reacts only to later changes.
        updateFromResults(myEventsResults);
        myEventsResults.addChangeListener(new RealmChangeListener<RealmResults<RealmMyEvents>>() {
            @Override
            public void onChange(@NonNull RealmResults<RealmMyEvents> realmMyEventsHolder) {
                Logger.debug(logTag, "onChange() called with: realmMyEventsHolder = [" + realmMyEventsHolder + "]");
                updateFromResults(realmMyEventsHolder);
            }
        });
    }

    /**
     * Updates adapter from result that was updated. That auto updates whole adapter
     *
     * @param results that has been updated
     */
    private synchronized void updateFromResults(final RealmResults<RealmMyEvents> results) {
        // The private events list is cleared first, so an empty query, or a last record with no
        // events, leaves it empty rather than stale. Only the last RealmMyEvents record is read:
        // with three records, only the third one's events are copied.
        events.clear();
        if (ListUtils.isNotEmpty(results)) {
            final RealmMyEvents realmMyEvents = results.last();
            if (realmMyEvents != null) {
                final List<Event> items = realmMyEvents.getEvents();
                if (items != null) {
                    events.addAll(new ArrayList<>(items));
                }
            }
        }
        notifyDataSetChangedSafely();
    }

    @Override
    public void onDataReset() {
        // Listeners are removed before the Realm is closed, so no change callback reaches
        // updateFromResults on a closed instance; the base reset runs last.
        RealmInteractorImpl.removeResultsChangeListeners(myEventsResults);
        RealmInteractorImpl.closeRealmInstance2(realm);
        super.onDataReset();
    }

    @DrawableRes
    @Override
    protected int getPlaceholderDrawable() {
        return R.drawable.r0;
    }

    @Override
    protected int getLayoutRes(int viewType) {
        return R.layout.C1;
    }

    @Override
    protected void loadCoverImage(ImageView coverImage, AccessibilityImageUrlHolder entity) {
        // Shows the placeholder drawable while the image loads, together with the shared default
        // Glide options.
        AccessibilityHelper.loadImageWithAltText(coverImage.getContext(), coverImage, entity, RequestOptions.placeholderOf(getPlaceholderDrawable()), GlideProvider.getDefaultRequestOptions());
    }

    @Override
    protected TogetherEventListViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new TogetherEventListViewHolder(inflateItemView(parent, getLayoutRes(viewType)));
    }
}
