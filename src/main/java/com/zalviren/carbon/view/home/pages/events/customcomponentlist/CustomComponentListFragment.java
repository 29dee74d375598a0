/*
 * Shows the items of one event component as a searchable list, with an optional popup that narrows
 * it by category lanes and favorites. A Builder supplies the component id, title, event id and
 * landing subcomponent. onPreInit injects the presenter, and onViewCreated asks it to load the
 * component. The view methods implemented here, such as showComponentHeader, setItems and
 * updateItem, receive the results. Search text flows through a debounced Rx stream into
 * applyFilter, which runs the adapter's Filter and switches the state layout by the resulting item
 * count. The filter popup works on a second adapter copied from the main one; only its done button
 * writes that state back and saves it.
 */
package com.zalviren.carbon.view.home.pages.events.customcomponentlist;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.zalviren.carbon.R;
import com.zalviren.carbon.dagger.controller.home.events.customlist.CustomListModule;
import com.zalviren.carbon.dagger.controller.home.events.customlist.CustomListSubComponent;
import com.zalviren.carbon.dagger.controller.home.events.landing.EventLandingSubComponent;
import com.zalviren.carbon.databinding.FragmentCustomComponentListBinding;
import com.zalviren.carbon.model.entity.Category;
import com.zalviren.carbon.model.entity.Component;
import com.zalviren.carbon.model.entity.FilterLane;
import com.zalviren.carbon.model.entity.Item;
import com.zalviren.carbon.model.entity.ItemExchange;
import com.zalviren.carbon.provider.helper.ComponentHelper;
import com.zalviren.carbon.provider.helper.FilterHelper;
import com.zalviren.carbon.provider.helper.ListItemHelper;
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;
import com.zalviren.carbon.provider.widget.FilterPopupWindow;
import com.zalviren.carbon.view.home.pages.events.customcomponentlist.adapter.CustomListAdapter;
import com.zalviren.carbon.view.home.pages.events.customdetail.CustomDetailToolbarFragment;
import com.zalviren.carbon.view.home.pages.events.landing.EventLandingFragment;
import com.drarerex.frame.model.VariableHolder;
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter;
import com.drarerex.frame.provider.helper.BreadcrumbHelper;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.helper.ResourceHelper;
import com.drarerex.frame.provider.manager.OpenUriProvider;
import com.drarerex.frame.provider.utils.KeyboardUtils;
import com.drarerex.frame.provider.utils.ListUtils;
import com.drarerex.frame.provider.utils.TextUtilsFrame;
import com.drarerex.frame.provider.widget.OnAsyncSetter;
import com.drarerex.frame.provider.widget.WorkerDisposableSingleObserver;
import com.drarerex.frame.view.fragment.BaseFragment;
import com.drarerex.frame.view.fragment.list.BaseListFragment;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleOnSubscribe;
import io.reactivex.rxjava3.observers.DisposableObserver;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * Every method that reads componentId, title or eventId relies on the Builder or a restored
 * variable having set them before the view is created.
 */
public class CustomComponentListFragment
        extends BaseListFragment<FragmentCustomComponentListBinding, Item, RecyclerView, CustomListAdapter, CustomComponentListView, CustomComponentListPresenter>
        implements CustomComponentListView {
    /**
     * Injected in onPreInit. createPresenter hands this instance to the base class, and updateItem
     * calls refresh on it directly.
     */
    @Inject
    protected CustomComponentListPresenter listPresenter;
    @Inject
    protected OpenUriProvider openUriProvider;
    /**
     * Receives the item-click and external-open events raised from the adapter's click listener.
     */
    @Inject
    protected CarbonTelemetryListener telemetryListener;
    /**
     * Created lazily from the landing subcomponent and later handed to detail fragments opened
     * from this list.
     */
    private CustomListSubComponent customListComponent;
    /**
     * Set by the Builder, or fetched from EventLandingFragment on first use when the Builder left
     * it null.
     */
    private EventLandingSubComponent landingComponent;
    private long componentId;
    /**
     * Recreated on each filter icon click; onFilterComplete reports counts to it only while it is
     * showing.
     */
    private FilterPopupWindow filterPopupWindow;
    private String title;
    private long eventId;
    private final View.OnClickListener backClickListener = v -> onBackClick(v);

    /**
     * Re-runs the given adapter's filter with no search text. It is used on the popup's preview
     * adapter so its lane and favorite changes reach the preview count.
     */
    private synchronized void clearFilter(CustomListAdapter adapter) {
        applyFilter("", adapter);
    }

    /**
     * Targets the adapter currently shown in the list, as opposed to the popup's preview adapter.
     */
    private synchronized void filterByQuery(String newText) {
        applyFilter(newText, adapter);
    }

    /**
     * Both the main and the preview adapter come through here, and the completion callback checks
     * which one it is serving.
     */
    private synchronized void applyFilter(String newText, @NonNull CustomListAdapter adapter) {
        // Null and empty text both end up as an empty query.
        if (!TextUtilsFrame.isNotEmpty(newText)) {
            newText = "";
        }
        // Filtering completes asynchronously, so the state layout and popup count are updated in
        // this callback rather than after the call returns.
        adapter.getFilter().filter(newText, new Filter.FilterListener() {
            @Override
            public void onFilterComplete(int i) {
                try {
                    // The adapter's visible count after filtering drives the UI; the callback's
                    // own count is only logged.
                    int size = adapter.getItemCount();
                    Logger.debug(tag, "onFilterComplete() called with: size = [" + size + "]"
                            + " count = [" + i + "]");
                    // A preview adapter from the popup must not switch the main list between its
                    // empty and content states.
                    if (adapter == CustomComponentListFragment.this.adapter) { // only act on current adapter!
                        // Example: a query matching no rows leaves size 0 and shows the not-found
                        // state, while a single match hides the loading state.
                        if (size <= 0) {
                            showComponentNotFound();
                        } else {
                            hideLoading();
                        }
                    }
                    // Keeps an open popup's result count in step with the adapter that was just
                    // filtered.
                    if (filterPopupWindow != null && filterPopupWindow.isShowing()) {
                        filterPopupWindow.setItemCount2(size);
                    }
                } catch (Exception e) {
                    BreadcrumbHelper.logWarning(tag, "onFilterComplete: ", e);
                }
            }
        });
    }

    /**
     * Builds the list subcomponent once from the landing subcomponent and reuses it afterwards.
     */
    private CustomListSubComponent getCustomListComponent() {
        if (customListComponent == null) {
            customListComponent = getLandingComponent()
                    .customList(new CustomListModule());
        }
        return customListComponent;
    }

    private EventLandingSubComponent getLandingComponent() {
        if (landingComponent == null) {
            landingComponent = EventLandingFragment.getComponent();
        }
        return landingComponent;
    }

    /**
     * Builds a drawable name from the number of categories that are not selected, capped at nine:
     * 0 gives ic_filter_0, 4 gives ic_filter_4 and 12 gives ic_filter_9_plus.
     */
    @NonNull
    private String getFilterIconName(ArrayList<Category> categoryList) {
        int count = 0;
        final int size = categoryList.size();
        for (int i = 0; i < size; i++) {
            Category item = categoryList.get(i);
            if (item.isNotSelected()) {
                count++;
            }
        }
        return "ic_filter_" + (count > 9
                ? "9_plus"
                : count
        );
    }

    /**
     * Looks up the component by componentId. When no component matches, it falls back to the
     * simple style.
     */
    private boolean isSimpleList() {
        synchronized (this) {
            Component component = ComponentHelper.findComponent(componentId);
            boolean isSimpleList = true;
            if (component != null) {
                isSimpleList = component.isSimpleList();
            }
            return isSimpleList;
        }
    }

    private void onBackClick(View v) {
        Logger.debug(tag, "onImageBackClick() called");
        pressActivityBack();
    }

    /**
     * Bridges the search view's listener into the Rx stream. Both submitted and changed text are
     * emitted, and a submit also hides the keyboard. Returning true marks both events as handled.
     */
    private void bindSearchEmitter(ObservableEmitter<String> emitter) throws Throwable {
        binding.searchView.setOnQueryTextListener(
                new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                KeyboardUtils.hideSoftKeyboard2(getBaseActivity2());
                emitter.onNext(query);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                emitter.onNext(newText);
                return true;
            }
        });
    }

    /**
     * Passes a raw state code to the state layout; the named show and hide methods choose which
     * code to pass.
     */
    private void setComponentState(int viewState) {
        binding.stateLayout.setViewState(viewState);
    }

    /**
     * Simple lists get colour x, no padding and clipping to padding. Other lists get colour z, top
     * and bottom padding from y and b, and clipping turned off, so rows scroll through the padded
     * area.
     */
    private synchronized void applyListStyle() {
        RecyclerView recyclerView = binding.recyclerComponents;
        boolean isSimpleList = isSimpleList();
        recyclerView.setBackgroundColor(ResourceHelper.getColor(isSimpleList
                ? R.color.x
                : R.color.z)
        );
        recyclerView.setClipToPadding(isSimpleList);
        recyclerView.setPadding(0,
                isSimpleList ? 0 : ResourceHelper.getDimensionPixelSize2(R.dimen.y), 0,
                isSimpleList ? 0 : ResourceHelper.getDimensionPixelSize2(R.dimen.b)
        );
    }

    /**
     * Each call installs a new query listener, replacing the previous one on the search view, and
     * registers a new disposable subscription.
     */
    private void setupSearch(String title) {
        binding.searchView.setQueryHint(ResourceHelper.getFormattedString(R.string.t4, title));
        // Text is filtered only after it stays unchanged for 250 ms, so typing c, ca and cat
        // quickly gives a single filter pass for cat. Results arrive on the main thread because
        // filtering touches the adapter and the views.
        addDisposable(Observable
                .create(this::bindSearchEmitter)
                .debounce(250, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<String>() {
                    @Override
                    public void onNext(String newText) {
                        filterByQuery(newText);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.errorWithThrowable(tag, "onError: ", e);
                    }

                    @Override
                    public void onComplete() {
                        Logger.debug(tag, "onComplete() called");
                    }
                }));
    }

    /**
     * Favorite selection takes priority over lane state. An active lane filter shows the numbered
     * icon, and no filter shows the plain P icon.
     */
    private void updateFilterImage(boolean isFilterActive, ArrayList<Category> categoryList, boolean isFavoriteFilterSelected) {
        ImageView imageView = binding.chatHeaderIcon;
        try {
            if (isFavoriteFilterSelected) {
                imageView.setImageResource(R.drawable.Q);
            } else {
                if (isFilterActive) {
                    imageView.setImageResource(ResourceHelper.getDrawableId(getFilterIconName(categoryList)));
                } else {
                    imageView.setImageResource(R.drawable.P);
                }
            }
        } catch (Exception e) {
            // If resolving or setting the numbered drawable fails, the plain icon is shown
            // instead.
            BreadcrumbHelper.logWarning(tag, "updateFilterImage: ", e);
            imageView.setImageResource(R.drawable.P);
        }
    }

    /**
     * Filters the main adapter with an empty query, whatever text the search view still holds.
     */
    private synchronized void resetFilter() {
        filterByQuery("");
    }

    @NonNull
    @Override
    protected RecyclerView createRecycler() {
        return binding.recyclerComponents;
    }

    /**
     * Used both when the component has no data and when a filter leaves no rows.
     */
    @Override
    public void showComponentNotFound() {
        setComponentState(4);
    }

    @Override
    protected void onPreInit() {
        super.onPreInit();
        // createPresenter returns the injected field, so it stays null until this injection has
        // run.
        getCustomListComponent().inject(this);
    }

    @NonNull
    @Override
    public FragmentCustomComponentListBinding inflateBinding(@NonNull LayoutInflater inflater, @NonNull ViewGroup container, boolean attachToRoot) {
        return FragmentCustomComponentListBinding.inflate(inflater, container, attachToRoot);
    }

    @NonNull
    @Override
    protected CustomComponentListView getPresenterView() {
        return this;
    }

    @NonNull
    @Override
    protected CustomComponentListPresenter createPresenter() {
        return listPresenter;
    }

    @NonNull
    @Override
    protected MultiStateFrameLayout createMultiStateLayout() {
        // Registers this fragment as the retry handler on stateLayout, whose onRetry reloads the
        // component, while listStateLayout is the one handed to the base class.
        binding.stateLayout.setRetryListener(this);
        return binding.listStateLayout;
    }

    /**
     * The row style is fixed from isSimpleList when the adapter is created. A click records the
     * item, hides the keyboard and passes the item to ListItemHelper.openItem with two callbacks.
     * The first shows the item in a detail fragment inside B1, and the second records an external
     * open.
     */
    @Override
    protected CustomListAdapter createAdapter() {
        return new CustomListAdapter(
                new BaseRecyclerAdapter.ItemClickListener<Item>() {
                    @Override
                    public void onItemClicked2(Item item) {
                        Logger.debug(tag, "onItemClicked() called with: item = [" + item + "]");
                        // TRACKER for item clicked
                        telemetryListener.trackItemClick(item.getId());
                        KeyboardUtils.hideSoftKeyboardFromView(getBaseActivity2(), binding.searchView);
                        ListItemHelper.openItem(
                                getBaseActivity2(), openUriProvider, item,
                                new OnAsyncSetter<Item>() {
                                    @Override
                                    public void onValue(Item value) {
                                        // The detail fragment reuses this list's subcomponent,
                                        // which getCustomListComponent has already created during
                                        // onPreInit, along with the same title and event id.
                                        addChildFragment(
                                                R.id.B1, new CustomDetailToolbarFragment.Builder()
                                                        .item(value)
                                                        .customListComponent(customListComponent)
                                                        .title(title)
                                                        .eventId(eventId)
                                                        .build2());
                                    }
                                },
                                new OnAsyncSetter<Item>() {
                                    @Override
                                    public void onValue(Item item) {
                                        // TRACKER for item external clicked
                                        telemetryListener.trackItemOpen(item);
                                    }
                                }
                        );
                    }
                },
                isSimpleList()
        );
    }

    public void showErrorState() {
        setComponentState(1);
    }

    protected void setComponentId(long componentId) {
        this.componentId = componentId;
    }

    /**
     * Sets up the toolbar title, the empty-state text, the search and the filter icon once the
     * component's title and categories are known. When neither a lane filter nor a favorite
     * exists, the icon stays hidden and no click handler is installed.
     */
    @Override
    public void showComponentHeader(final String title, final ArrayList<Category> categoryList, boolean isFavoriteExist) {
        Logger.debug(tag, "setupTitle() called with: "
                + "title = [" + title + "]"
                + ", categoryList = [" + categoryList + "]"
                + ", isFavoriteExist = [" + isFavoriteExist + "]");
        binding.textToolbarTitle.setText(title);
        // Sorts in place, so the popup later lists the categories in natural order.
        ListUtils.sortNaturally(categoryList);
        binding.stateLayout.setNoDataIcon(-1);
        binding.stateLayout.setNoDataText(ResourceHelper.getFormattedString(R.string.p3, title));
        setupSearch(title);
        // set favorite off / activeFilter
        boolean isActiveFilter = FilterHelper.hasActiveLane(categoryList) || isFavoriteExist;
        // The icon and the adapter's lane support are switched on together, from the same
        // condition.
        binding.chatHeaderIcon.setVisibility(isActiveFilter ? View.VISIBLE : View.GONE);
        adapter.setLaneAvailable(isActiveFilter);
        boolean isFavoriteFilterSelected = FilterHelper.updateFavorite(componentId, isFavoriteExist);
        adapter.setFavoriteEnabled(isFavoriteFilterSelected);
        if (isActiveFilter) {
            // The returned flag decides between the numbered and the plain icon below.
            boolean activeFilter = FilterHelper.updateCategorySelection(categoryList, componentId);
            FilterHelper.updateSelectAll(categoryList, adapter);
            adapter.setNoLaneActive(false);
            // The no-lane flag starts out false and becomes true only when the holder and its lane
            // exist and that lane is selected.
            FilterHelper.FilterHolder<Category> holder = FilterHelper.getFilterHolder(categoryList, componentId, Category.class, 3);
            if (holder != null) {
                Category lane = holder.getLane();
                if (lane != null) {
                    adapter.setNoLaneActive(!lane.isNotSelected());
                }
            }
            adapter.setLaneList(categoryList);
            updateFilterImage(activeFilter, categoryList, isFavoriteFilterSelected);
            // Each click builds a new preview state off the main thread and then shows the popup.
            binding.chatHeaderIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Logger.debug(tag, "onClick() called with: v = [" + v + "]");
                    KeyboardUtils.hideSoftKeyboard2(getBaseActivity2());
                    addDisposable(
                            Single
                                    .create(new SingleOnSubscribe<CustomListAdapter>() {
                                        @Override
                                        public void subscribe(SingleEmitter<CustomListAdapter> emitter) throws Exception {
                                            // init data to resume state
                                            boolean hasActiveLane = adapter.isLaneAvailable();
                                            boolean isNoLaneActive =
                                                    adapter.isNoLaneActive();
                                            boolean isSelectAllActive = adapter.isSelectAllActive();
                                            boolean isFavoriteActive = adapter.isFavoriteEnabled();
                                            // create local copy
                                            ListUtils.sortNaturally(categoryList);
                                            // filterLanes mirrors the main adapter's current
                                            // lanes, while clone is the full category list that
                                            // receives the counts and backs the popup's
                                            // checkboxes.
                                            ArrayList<Category> filterLanes = ListUtils.convertList(adapter
                                                    .getLaneList(), Category.class);
                                            ArrayList<Category> clone = ListUtils.convertList(categoryList, Category.class);
                                            // fill counts & bookmarks
                                            ArrayList<Item> localItems = new ArrayList<>(adapter.getAllItems());
                                            int bookmarkCount = 0;
                                            for (Item item : localItems) {
                                                List<Category> laneList = item.getCategories();
                                                for (Category category : clone) {
                                                    // An item with categories adds one to each clone
                                                    // category it contains, and an item with none adds
                                                    // one to every category marked as no-lane. Example:
                                                    // items [A], [A,B] and [] raise A by 2, B by 1 and
                                                    // the no-lane category by 1.
                                                    if (ListUtils.isNotEmpty(laneList) ? laneList.contains(category) : category.isNoLane()) {
                                                        category.setCount(category.getCount() + 1);
                                                    }
                                                }
                                                // Items whose exchange is marked as a bookmark are
                                                // counted for the popup's favorite row.
                                                ItemExchange itemExchange = item.getItemExchange();
                                                if (itemExchange != null) {
                                                    if (itemExchange.isBookmark()) {
                                                        bookmarkCount++;
                                                    }
                                                }
                                            }
                                            // The preview adapter starts with the main adapter's
                                            // flags, lanes and items. Popup toggles act on it, and
                                            // the main adapter's flags are rewritten only by the
                                            // done listener.
                                            CustomListAdapter secondAdapter = new CustomListAdapter(null);
                                            secondAdapter.setLaneAvailable(hasActiveLane);
                                            secondAdapter.setNoLaneActive(isNoLaneActive);
                                            secondAdapter.setSelectAllActive(isSelectAllActive);
                                            secondAdapter.setFavoriteEnabled(isFavoriteActive);
                                            secondAdapter.setLaneList(filterLanes);
                                            secondAdapter.setItems(localItems);
                                            filterPopupWindow = new FilterPopupWindow(new FilterPopupWindow.Builder()
                                                    .setContext(getBaseActivity2())
                                                    .setTitle(title)
                                                    .addFilterList(
                                                            new FilterPopupWindow.InnerFilterListHolder(
                                                                    new ArrayList<FilterLane>(clone),
                                                                    null,
                                                                    new FilterPopupWindow.OnCheckStatusCallback() {
                                                                        @Override
                                                                        public void onCheckStatusChanged(
                                                                                FilterPopupWindow.InnerFilterListHolder innerFilterListHolder,
                                                                                FilterLane item,
                                                                                int position,
                                                                                boolean isChecked) {
                                                                            Logger.debug(tag, "onCheckStatusChanged() called with: innerFilterListHolder = [" + innerFilterListHolder
                                                                                    + "], item = [" + item
                                                                                    + "], position = [" + position
                                                                                    + "], status = [" + isChecked + "]");
                                                                            // After the helper applies the toggle, the preview
                                                                            // is filtered again so that onFilterComplete pushes
                                                                            // the new count into the popup.
                                                                            FilterHelper.onLaneToggled(innerFilterListHolder, item, position, isChecked, secondAdapter, clone, filterPopupWindow);
                                                                            clearFilter(secondAdapter);
                                                                        }
                                                                    },
                                                                    new FilterPopupWindow.OnSelectAllToggleClickedCallback() {
                                                                        @Override
                                                                        public void onSelectAllToggleClicked(FilterPopupWindow.InnerFilterListHolder innerFilterListHolder) {
                                                                            Logger.debug(tag, "onSelectAllToggleClicked() called with: innerFilterListHolder = [" + innerFilterListHolder + "]");
                                                                            // Select-all works the same way as a single toggle:
                                                                            // the helper updates the lanes, then the preview is
                                                                            // filtered again for the count.
                                                                            FilterHelper.toggleHolder(innerFilterListHolder, clone, secondAdapter, filterPopupWindow);
                                                                            clearFilter(secondAdapter);
                                                                        }
                                                                    }))
                                                    .setItemCount3(secondAdapter.getItemCount())
                                                    .setSecondaryListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {
                                                            Logger.debug(tag, "onClick() done called with: v = [" + v + "]");
                                                            // save filter state here after done
                                                            ArrayList<Category> laneList = new ArrayList<>(secondAdapter.getLaneList());
                                                            // Saves the preview's lanes and favorite flag for
                                                            // this component. It then copies the preview's flags
                                                            // into the main adapter and filters it again with
                                                            // the search view's current text.
                                                            FilterHelper.saveCategoryFilters(laneList, categoryList);
                                                            boolean isFavoriteEnabled = secondAdapter.isFavoriteEnabled();
                                                            FilterHelper.saveFilterSelection(componentId, isFavoriteEnabled);
                                                            // update adapter data
                                                            adapter.setSelectAllActive(secondAdapter.isSelectAllActive());
                                                            adapter.setNoLaneActive(secondAdapter.isNoLaneActive());
                                                            adapter.setFavoriteEnabled(isFavoriteEnabled);
                                                            adapter.setLaneList(laneList);
                                                            applyFilter(binding.searchView.getQuery().toString(), adapter);
                                                            // The filter counts as active when fewer lanes are
                                                            // kept than categories exist. Keeping 3 of 5 shows a
                                                            // numbered icon; keeping all 5 shows the plain one
                                                            // unless favorites are on.
                                                            updateFilterImage(laneList.size() < categoryList.size(), categoryList, isFavoriteEnabled);
                                                        }
                                                    })
                                                    .setPrimaryListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {
                                                            // Cancel only logs, which leaves the main adapter
                                                            // and the saved filters unchanged.
                                                            Logger.debug(tag, "onClick() cancel called with: v = [" + v + "]");
                                                        }
                                                    })
                                                    .setFavoriteFilter(new FilterPopupWindow.FavoriteFilterHolder(
                                                            new View.OnClickListener() {
                                                                @Override
                                                                public void onClick(View v) {
                                                                    Logger.debug(tag, "onClick: " + "favorite toggle handling");
                                                                    // Toggling favorites resets the preview's lanes
                                                                    // through the helper, then filters the preview again
                                                                    // for the count.
                                                                    FilterHelper.resetAllLanes(secondAdapter, filterPopupWindow);
                                                                    clearFilter(secondAdapter);
                                                                }
                                                            },
                                                            bookmarkCount,
                                                            FilterHelper.isComponentFavorite(componentId))
                                                    )
                                                    .build());
                                            emitter.onSuccess(secondAdapter);
                                        }
                                    })
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribeWith(new WorkerDisposableSingleObserver<CustomListAdapter>(CustomComponentListFragment.this, true) {
                                        @Override
                                        public void onSuccess(CustomListAdapter secondAdapter) {
                                            super.onSuccess(secondAdapter);
                                            // Filters the preview once with no search text, so the
                                            // first count shown reflects the copied lane and
                                            // favorite state.
                                            clearFilter(secondAdapter);
                                            // The popup appears 150 ms later, anchored below the
                                            // divider, with the preview's count at that moment.
                                            binding.divder.postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    showFilterPopup(secondAdapter);
                                                }
                                            }, 150);
                                        }

                                        private void showFilterPopup(CustomListAdapter secondAdapter) {
                                            filterPopupWindow.setItemCount2(secondAdapter.getItemCount());
                                            filterPopupWindow.showAsDropDown(binding.divder);
                                        }
                                    }));
                }
            });
        }
    }

    protected void setEventId(long eventId) {
        this.eventId = eventId;
    }

    protected void setLandingComponent(EventLandingSubComponent landingComponent) {
        this.landingComponent = landingComponent;
    }

    protected void setTitle(String title) {
        this.title = title;
    }

    /**
     * Extends the base update. An item the base did not update but that belongs to this component
     * is inserted. An item the base did update is moved to its order position. Reset calls get
     * only the base behaviour.
     */
    @Override
    public boolean updateItem(Item item, boolean isReset) {
        synchronized (this) {
            boolean updated = super.updateItem(item, isReset);
            if (!updated && !isReset && item != null) {
                try {
                    if (item.getComponentId() == componentId) {
                        if (adapter != null) {
                            int maxPosition = adapter.getItemCount();
                            // Order values past the end are clamped: with 5 rows, order 9 inserts
                            // at position 5, the end of the list.
                            int position = Math.min(item.getOrderValue(), maxPosition);
                            adapter.addItem(item, position);
                            listPresenter.refresh();
                            // Returns true because the item was added here even though the base
                            // reported no update.
                            return true;
                        }
                    }
                } catch (Exception e) {
                    Logger.errorWithThrowable(tag, "updateItem: ", e);
                }
            }

            if (updated && !isReset) {
                try {
                    if (adapter != null) {
                        int maxPosition = adapter.getItemCount();
                        boolean success = ListUtils.moveItem(adapter.getAllItems(),
                                item, Math.min(maxPosition, item.getOrderValue()));
                        // The presenter is refreshed only when the move actually succeeded.
                        if (success) {
                            listPresenter.refresh();
                        }
                    }
                } catch (Exception e) {
                    Logger.errorWithThrowable(tag, "updateItem: ", e);
                }
            }
            return updated;
        }
    }

    @Override
    public void showNoData() {
        showComponentNotFound();
    }

    @Override
    public void hideLoading() {
        setComponentState(0);
    }

    @Override
    public void showEmptyError() {
        showErrorState();
    }

    @Override
    public long getComponentId() {
        return componentId;
    }

    @Override
    protected List<VariableHolder> collectVariables() {
        // Adds the three values the Builder sets, each paired with a setter that writes a value
        // back into its field. The componentId and eventId setters cast to long, so they expect
        // boxed Long values.
        List<VariableHolder> variableHolderList = super.collectVariables();
        variableHolderList.add(new VariableHolder(
                componentId,
                new OnAsyncSetter<Object>() {
                    @Override
                    public void onValue(Object value) {
                        componentId = (long) value;
                    }
                }));
        variableHolderList.add(new VariableHolder(
                title,
                new OnAsyncSetter<Object>() {
                    @Override
                    public void onValue(Object value) {
                        title = (String) value;
                    }
                }));
        variableHolderList.add(new VariableHolder(
                eventId,
                new OnAsyncSetter<Object>() {
                    @Override
                    public void onValue(Object value) {
                        eventId = (long) value;
                    }
                }));
        return variableHolderList;
    }

    @Override
    public void onDestroyView() {
        // Hides the keyboard before the base class tears the view down.
        KeyboardUtils.hideSoftKeyboard2(getBaseActivity2());
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Every time the view is created, the component is loaded again, the list is styled and
        // the back handler is wired.
        listPresenter.loadComponent(componentId);
        applyListStyle();
        binding.chatHeaderBack.setOnClickListener(backClickListener);
    }

    @Override
    public synchronized void setItems(ArrayList<Item> items) {
        // After the base stores the new items, the main list is filtered with an empty query,
        // which also sets its empty or content state through onFilterComplete.
        super.setItems(items);
        resetFilter();
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        // Only simple lists get the base class's item decoration; returning null leaves other
        // lists without one.
        if (isSimpleList()) {
            return super.createItemDecoration();
        }
        return null;
    }

    @Override
    public void hideRefreshing() {
        // Applies the search view's current text to the main adapter again, so refreshed data
        // stays narrowed by what was typed.
        String query = binding.searchView.getQuery().toString();
        filterByQuery(query);
    }

    @Override
    public void onRetry() {
        // Reloads the same component after the base retry handling.
        super.onRetry();
        listPresenter.loadComponent(componentId);
    }

    /**
     * build2 lets the base builder create the fragment, then passes the collected values in
     * through the fragment's protected setters. Values left unset stay at 0 or null.
     */
    public static class Builder
            extends BaseFragment.CoreBuilder<Builder, CustomComponentListFragment> {

        private long componentId;
        private EventLandingSubComponent landingComponent;
        private String title;
        private long eventId;

        @Override
        protected Class<CustomComponentListFragment> getFragmentClass() {
            return CustomComponentListFragment.class;
        }

        @Override
        public CustomComponentListFragment build2() {
            CustomComponentListFragment fragment = super.build2();
            fragment.setLandingComponent(landingComponent);
            fragment.setComponentId(componentId);
            fragment.setTitle(title);
            fragment.setEventId(eventId);
            return fragment;
        }

        public CustomComponentListFragment.Builder componentId(long componentId) {
            this.componentId = componentId;
            return this;
        }

        public CustomComponentListFragment.Builder eventId(long eventId) {
            this.eventId = eventId;
            return this;
        }

        public CustomComponentListFragment.Builder landingComponent(
                EventLandingSubComponent landingComponent) {
            this.landingComponent = landingComponent;
            return this;
        }

        public CustomComponentListFragment.Builder title(String title) {
            this.title = title;
            return this;
        }
    }
}
