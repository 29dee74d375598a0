/*
 * Shows an event's components in a horizontal grid that pages by columns rows × 3 items. The
 * Builder supplies the row count, event id and landing subcomponent. onPreInit injects the
 * presenter, and onViewCreated asks it to load by event id. Every list passed to setItems is
 * padded with dummy components so the last page is full, and the page indicator appears once there
 * is more than one page. Adapter positions follow the grid's column-major fill, while the item
 * list is read row-major; clicks and the accessibility delegate convert between them through the
 * adapter.
 */
package com.zalviren.carbon.view.home.pages.events.components;

import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerViewAccessibilityDelegate;

import com.zalviren.carbon.R;
import com.zalviren.carbon.dagger.controller.home.events.landing.EventLandingSubComponent;
import com.zalviren.carbon.databinding.FragmentComponentsBinding;
import com.zalviren.carbon.model.entity.Component;
import com.zalviren.carbon.provider.helper.EventHelper;
import com.zalviren.carbon.view.home.pages.events.components.adapter.ComponentsAdapter;
import com.zalviren.carbon.view.home.pages.events.landing.EventLandingFragment;
import com.hhl.gridpagersnaphelper.GridPagerSnapHelper;
import com.drarerex.frame.model.VariableHolder;
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.utils.ListUtils;
import com.drarerex.frame.provider.widget.FrameCirclePageIndicator;
import com.drarerex.frame.provider.widget.OnAsyncSetter;
import com.drarerex.frame.view.fragment.BaseFragment;
import com.drarerex.frame.view.fragment.list.BaseListFragment;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ComponentsFragment
          extends BaseListFragment<FragmentComponentsBinding, Component, RecyclerView, ComponentsAdapter, ComponentsView, ComponentsPresenter>
          implements ComponentsView {

    /**
     * Filled by getLandingComponent().inject(this) in onPreInit and returned as-is by
     * createPresenter.
     */
    @Inject
    protected ComponentsPresenter presenter;
    /**
     * Set by the Builder when given; otherwise fetched lazily from
     * EventLandingFragment.getComponent() on first use.
     */
    private EventLandingSubComponent landingComponent;
    /**
     * Registered in collectVariables so the base class can restore it; read in onViewCreated to
     * start loading.
     */
    private long eventId;
    /**
     * In the horizontal grid this is the row count, so a page holds columns × 3 items; the Builder
     * can override the default 2.
     */
    private int columns = 2;

    /**
     * Returns a copy padded with dummy trailers until its size is a multiple of spanCount(); e.g.
     * columns 2 gives span 6, 8 items leave 2, so 4 dummies make 12. An already-padded list needs
     * no more dummies. Empty, already-full or failing input returns the original list object.
     */
    private synchronized ArrayList<Component> withDummyItems(ArrayList<Component> components) {
        try {
            ArrayList<Component> finalList = new ArrayList<>(components);
            // Uses the unpadded count; padding never adds a page, since it only fills the last
            // one.
            updateIndicator(finalList.size());
            if (ListUtils.isNotEmpty(finalList)) {
                final int size = finalList.size();
                final int spanCount = spanCount();
                final int itemToAdd = size % spanCount;
                if (itemToAdd > 0) {
                    final int blankItemToAdd = spanCount - itemToAdd;
                    ArrayList<Component> trailers = new ArrayList<>();
                    for (int i = 0; i < blankItemToAdd; i++) {
                        Component trailer = new Component();
                        // Id -1 plus the dummy flag mark filler cells.
                        trailer.setId(-1L);
                        trailer.setDummy(true);
                        trailers.add(trailer);
                    }
                    finalList.addAll(trailers);
                    return finalList;
                }
            }
        } catch (Exception e) {
            Logger.errorWithThrowable(tag, "updateItem: ", e);
        }
        return components;
    }

    /**
     * Re-pads the items already in the adapter and calls setItems only when padding changed the
     * size, avoiding a needless reset.
     */
    private synchronized void refreshItemList() {
        try {
            if (adapter != null) {
                final int size = adapter.getItems().size();
                final ArrayList<Component> components = withDummyItems(adapter.getItems());
                if (size != components.size()) {
                    setItems(components);
                }
            }
        } catch (Exception e) {
            Logger.errorWithThrowable(tag, "updateItem: ", e);
        }
    }

    private void updateIndicator(int itemCount) {
        try {
            // Above one page the indicator is bound to the recycler with 3 columns per page;
            // otherwise it is hidden. Errors are logged, not thrown.
            final int pageCount = pageCount(itemCount);
            FrameCirclePageIndicator pageIndicator = binding.pageIndicator;
            if (pageCount > 1) {
                pageIndicator.setRecyclerView(binding.recyclerView);
                pageIndicator.setPageColumn(3);
                pageIndicator.setVisibility(View.VISIBLE);
            } else {
                pageIndicator.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            Logger.errorWithThrowable(tag, "checkIndicator: ", e);
        }
    }

    private EventLandingSubComponent getLandingComponent() {
        if (landingComponent == null) {
            landingComponent = EventLandingFragment.getComponent();
        }
        return landingComponent;
    }

    /**
     * Ceiling division: 13 items with span 6 give 2 full pages plus 1 left over, so 3 pages; 0
     * items give 0.
     */
    private int pageCount(int componentCount) {
        final int spanCount = spanCount();
        final int extra = componentCount % spanCount;
        int pageSize = componentCount / spanCount;
        if (extra != 0) {
            pageSize++;
        }
        return pageSize;
    }

    private int spanCount() {
        // Items per page: columns rows times the fixed 3 grid columns, matching the snap helper
        // and the adapter.
        return columns * 3;
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        // In a horizontal GridLayoutManager the span count is the number of rows, so items fill
        // top to bottom and then move right.
        return new GridLayoutManager(getBaseActivity2(), columns, getOrientation(), isReverseLayout());
    }

    @Override
    protected int getOrientation() {
        return RecyclerView.HORIZONTAL;
    }


    @Override
    protected RecyclerView createRecycler() {
        RecyclerView recyclerView = binding.recyclerView;
        // Snaps a whole page at a time, using the same rows × 3 shape as spanCount().
        GridPagerSnapHelper pagerSnapHelper = new GridPagerSnapHelper()
                  .setRow(columns)
                  .setColumn(3);
        pagerSnapHelper.attachToRecyclerView(recyclerView);
        // Makes accessibility focus move through items in row-major order one step at a time. When
        // focus jumps, for example from row-major 2 to 5, it focuses item 3 instead and drops the
        // event for 5. It leaves jumps alone during touch exploration or when the in-between item
        // is not laid out.
        recyclerView.setAccessibilityDelegateCompat(new RecyclerViewAccessibilityDelegate(recyclerView) {
            // True between HOVER_ENTER and HOVER_EXIT, i.e. while the user explores by touch;
            // redirects are skipped then.
            private boolean hovered;
            // Set while focus is being redirected to an intermediate holder; cleared when that
            // holder's focus event arrives or the redirect fails.
            private boolean forwarding;
            @Nullable
            private RecyclerView.ViewHolder lastFocusedHolder = null;

            @Override
            public synchronized boolean onRequestSendAccessibilityEvent(ViewGroup host, View child, AccessibilityEvent event) {
                Logger.debug(tag, "onRequestSendAccessibilityEvent() called with: host = [" + host + "], child = [" + child + "], event = [" + event + "]");
                final int eventType = event.getEventType();
                if (AccessibilityEvent.TYPE_VIEW_HOVER_ENTER == eventType) {
                    // While forwarding, hover events leave the hovered flag unchanged.
                    if (!forwarding) {
                        hovered = true;
                    }
                } else if (AccessibilityEvent.TYPE_VIEW_HOVER_EXIT == eventType) {
                    if (!forwarding) {
                        hovered = false;
                    }
                } else if (AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED == eventType) {
                    final RecyclerView.ViewHolder holder = recyclerView.findContainingViewHolder(child);
                    if (holder != null) {
                        if (forwarding) {
                            // Only the expected intermediate holder's focus event ends forwarding
                            // and is sent on; focus events for any other holder are dropped.
                            if (lastFocusedHolder == holder) {
                                forwarding = false;
                                return super.onRequestSendAccessibilityEvent(host, child, event);
                            } else {
                                // Returning false stops this event from being sent.
                                return false;
                            }
                        }
                        // Redirects only from a known previous holder and never during touch
                        // exploration.
                        if (lastFocusedHolder != null && !hovered) {
                            int lastUserViewPosition = lastFocusedHolder.getBindingAdapterPosition();
                            int thisUserViewPosition = holder.getBindingAdapterPosition();
                            if (adapter != null) {
                                // Holders report adapter (column-major) positions; converting both
                                // to row-major gives the reading order to step through.
                                int lastFocusedPosition = adapter.toRowMajorIndex(lastUserViewPosition);
                                int thisFocusedPosition = adapter.toRowMajorIndex(thisUserViewPosition);

                                Logger.debug(tag, "onRequestSendAccessibilityEvent: "
                                          + "lastUserViewPosition: " + lastFocusedPosition
                                          + " thisUserViewPosition: " + thisFocusedPosition);

                                if (lastFocusedPosition != thisFocusedPosition) {
                                    int intermediatePosition;

                                    // Step one item from the last focused one toward the newly focused one
                                    if (thisFocusedPosition > lastFocusedPosition) {
                                        intermediatePosition = lastFocusedPosition + 1;
                                    } else {
                                        intermediatePosition = lastFocusedPosition - 1;
                                    }

                                    // Adjacent moves pass through unchanged; only jumps of two or
                                    // more are redirected.
                                    if (intermediatePosition != thisFocusedPosition) {
                                        // Converts back to an adapter position, since
                                        // findViewHolderForAdapterPosition works on those.
                                        final int row = adapter.toColumnMajorIndex(intermediatePosition);
                                        // Null when the intermediate item is not laid out, in
                                        // which case the jump is allowed.
                                        final RecyclerView.ViewHolder intermediateViewHolder = recyclerView.findViewHolderForAdapterPosition(row);
                                        if (intermediateViewHolder != null) {
                                            lastFocusedHolder = intermediateViewHolder;
                                            forwarding = true;
                                            // On success the current event is swallowed; the
                                            // intermediate's own focus event will arrive and
                                            // finish forwarding.
                                            if (intermediateViewHolder.itemView.performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null)) {
                                                return false;
                                            }
                                            // The focus action failed, so the redirect is undone
                                            // and the current event goes through.
                                            forwarding = false;
                                        }
                                    }
                                }
                            }
                        }
                        // Remembers the holder focus actually reached, so the next move steps from
                        // here.
                        lastFocusedHolder = holder;
                    }
                }

                return super.onRequestSendAccessibilityEvent(host, child, event);
            }
        });
        return recyclerView;
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        return null;
    }

    @Override
    protected void onPreInit() {
        super.onPreInit();
        getLandingComponent().inject(this);
    }

    @Override
    protected MultiStateFrameLayout createMultiStateLayout() {
        // The no-data message depends on whether the event is viewed inside a community.
        @StringRes final int noDataMessageRes = EventHelper.isInsideCommunity() ? R.string.components_no_data_community : R.string.components_no_data;
        binding.multiStateLayout.setNoDataText(noDataMessageRes);
        binding.multiStateLayout.setNoDataIcon(-1);
        return binding.multiStateLayout;
    }

    @Override
    protected View decorateView(View rootView) {
        return super.decorateView(rootView);
    }

    @NonNull
    @Override
    public FragmentComponentsBinding inflateBinding(@NonNull LayoutInflater inflater, @NonNull ViewGroup container, boolean attachToRoot) {
        return FragmentComponentsBinding.inflate(inflater, container, attachToRoot);
    }

    @Override
    protected ComponentsView getPresenterView() {
        return this;
    }

    @Override
    protected ComponentsPresenter createPresenter() {
        return presenter;
    }

    @Override
    protected ComponentsAdapter createAdapter() {
        // Rows and per-page columns match spanCount() and the snap helper, so the adapter's index
        // conversions agree with the layout.
        return new ComponentsAdapter(columns, 3, new BaseRecyclerAdapter.ItemClickListener<Component>() {
            @Override
            public void onPositionClicked(int position) {
                Logger.debug(tag, "onItemClicked() called with: spanIndex = [" + position + "]");
                try {
                    if (adapter != null) {
                        // The clicked position is an adapter position; it is converted to
                        // row-major before indexing the item list. Out-of-range indexes are
                        // skipped.
                        int rowIndex = adapter.toRowMajorIndex(position);
                        ArrayList<Component> components = new ArrayList<>(adapter.getItems());
                        if (components.size() > rowIndex) {
                            final Component component = components.get(rowIndex);
                            presenter.onComponentClicked(component.getTypeId(), component);
                        }
                    }
                } catch (Exception e) {
                    Logger.errorWithThrowable(tag, "onItemClicked: ", e);
                }
            }
        });
    }

    protected void setEventId(long eventId) {
        this.eventId = eventId;
    }

    protected void setLandingComponent(EventLandingSubComponent landingComponent) {
        this.landingComponent = landingComponent;
    }

    @Override
    public synchronized boolean updateItem(Component component, boolean forceRefresh) {
        boolean updated = super.updateItem(component, forceRefresh);
        try {
            if (updated && !forceRefresh) {
                if (adapter != null) {
                    int toPosition = adapter.toColumnMajorIndex(component.getOrderValue());
                    int fromPosition = ListUtils.indexOfItem(adapter.getItems(), component);
                    // -1 means the component was not found in the current items; no move is made
                    // then or when it is already in place.
                    if (fromPosition != -1 && fromPosition != toPosition) {
                        adapter.onItemMove(fromPosition, toPosition);
                    }
                }
            } else if (updated) {
                refreshItemList();
            }
        } catch (Exception e) {
            Logger.errorWithThrowable(tag, "updateItem: ", e);
        }
        return updated;
    }

    @Override
    public void showLoading() {
        try {
            Display defaultDisplay = getBaseActivity2().getWindowManager().getDefaultDisplay();
            Point point = new Point();
            defaultDisplay.getSize(point);
            final int width = point.x;
            adapter.setItemWidth(width / 3);
            notifyAdapterChanged();
        } catch (Exception e) {
            Logger.errorWithThrowable(tag, "setColumnWidth: ", e);
        }
    }

    @Override
    protected List<VariableHolder> collectVariables() {
        List<VariableHolder> variableHolders = super.collectVariables();
        // Registers eventId with a setter so the base class can restore it; the restored value
        // must be a Long or the cast throws.
        variableHolders.add(new VariableHolder(eventId, new OnAsyncSetter<Object>() {
            @Override
            public void onValue(Object value) {
                eventId = (Long) value;
            }
        }));
        return variableHolders;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Starts loading once the view exists, using the id from the Builder or the restored
        // value.
        presenter.loadByEventId(eventId);
    }

    @Override
    public synchronized void setItems(ArrayList<Component> handledList) {
        // Every incoming list is padded first, so the adapter always holds whole pages.
        super.setItems(withDummyItems(handledList));
    }

    /**
     * Collects the row count, landing subcomponent and event id, and writes them onto the fragment
     * right after the base build2 creates it.
     */
    public static class Builder extends BaseFragment.CoreBuilder<Builder, ComponentsFragment> {
        private int columns = 2;
        private EventLandingSubComponent landingComponent;
        private long eventId;

        @Override
        protected Class<ComponentsFragment> getFragmentClass() {
            return ComponentsFragment.class;
        }

        @Override
        public ComponentsFragment build2() {
            ComponentsFragment componentsFragment = super.build2();
            componentsFragment.setLandingComponent(landingComponent);
            componentsFragment.setEventId(eventId);
            // Assigned straight to the field, so createLayoutManager and createAdapter see the
            // Builder's row count.
            componentsFragment.columns = columns;
            return componentsFragment;
        }

        public Builder setLandingComponent(EventLandingSubComponent landingComponent) {
            this.landingComponent = landingComponent;
            return this;
        }

        public Builder setEventId(long eventId) {
            this.eventId = eventId;
            return this;
        }

        public Builder setColumns(int columns) {
            this.columns = columns;
            return this;
        }
    }
}
