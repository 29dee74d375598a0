/*
 * Shows one event's attendees in a paginated list with a search box, a sort sheet and a
 * lane/favorite filter popup, handing loading, sorting, searching and filtering to an injected
 * presenter. The presenter answers through view methods such as showGroupsForComponent,
 * showGroupsNamed and showFilterHolder, which set up the toolbar and the live adapter. The Builder
 * sets the event id and optionally the landing sub-component; onPreInit then builds the attendee
 * sub-component and injects the presenter, and onViewCreated asks it to load attendees. Filter
 * edits happen on a separate adapter owned by the popup and reach the live adapter only when the
 * popup's done action runs.
 */
package com.zalviren.carbon.view.home.pages.events.attendeelist;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zalviren.carbon.R;
import com.zalviren.carbon.dagger.controller.home.events.attendeelist.AttendeeListModule;
import com.zalviren.carbon.dagger.controller.home.events.attendeelist.AttendeeListSubComponent;
import com.zalviren.carbon.dagger.controller.home.events.landing.EventLandingSubComponent;
import com.zalviren.carbon.databinding.FragmentAttendeeComponentBinding;
import com.zalviren.carbon.model.base.AttendeeFilterHolder;
import com.zalviren.carbon.model.base.LaneFilterAdapterCallback;
import com.zalviren.carbon.model.entity.Attendee;
import com.zalviren.carbon.model.entity.Group;
import com.zalviren.carbon.model.entity.jsonapi.AttendeeFilterJsonApi;
import com.zalviren.carbon.provider.helper.AttendeeHelper;
import com.zalviren.carbon.provider.helper.EventHelper;
import com.zalviren.carbon.provider.helper.FilterHelper;
import com.zalviren.carbon.provider.widget.FilterPopupWindow;
import com.zalviren.carbon.view.home.pages.events.attendeelist.adapter.AttendeeListAdapter;
import com.zalviren.carbon.view.home.pages.events.attendeelist.paginated.BasePaginatedAttendeeListFragment;
import com.zalviren.carbon.view.home.pages.events.landing.EventLandingFragment;
import com.drarerex.frame.model.VariableHolder;
import com.drarerex.frame.provider.builder.BottomSheetBuilder;
import com.drarerex.frame.provider.helper.BreadcrumbHelper;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.helper.ResourceHelper;
import com.drarerex.frame.provider.utils.KeyboardUtils;
import com.drarerex.frame.provider.utils.ListUtils;
import com.drarerex.frame.provider.utils.NetworkUtil;
import com.drarerex.frame.provider.utils.TextUtilsFrame;
import com.drarerex.frame.provider.widget.OnAsyncSetter;
import com.drarerex.frame.provider.widget.WorkerDisposableSingleObserver;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class AttendeeListFragment extends BasePaginatedAttendeeListFragment<FragmentAttendeeComponentBinding, Attendee,
    AttendeeListAdapter, AttendeeListView, AttendeeListPresenter> implements AttendeeListView {
  /**
   * Filled by subComponent.inject in onPreInit and handed to the base class through
   * createPresenter.
   */
  @Inject protected AttendeeListPresenter presenter;
  /**
   * Set by the Builder; when still null, getLandingSubComponent falls back to
   * EventLandingFragment.getComponent().
   */
  private EventLandingSubComponent landingSubComponent;
  /**
   * Built once by buildSubComponent and reused on later calls.
   */
  private AttendeeListSubComponent attendeeListSubComponent;
  private long eventId;
  /**
   * Set in showGroupsForComponent; keeps the filter icon visible even when no lane is filtered,
   * and is saved through collectVariables.
   */
  private boolean isFavoriteExist;
  /**
   * Replaced by every buildFilterAdapter call; updateFilterCount writes to it only while it is
   * showing.
   */
  private FilterPopupWindow filterWindow;
  private final View.OnClickListener backClickListener = this::onBackClick;
  /**
   * Opens a bottom sheet with four sort options, where the option matching the event's current
   * order type gets the R.string.I0 text as a prefix.
   */
  private final View.OnClickListener sortClickListener = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      Logger.debug(tag, "onImageSortClick() called");
      KeyboardUtils.hideSoftKeyboard2(getBaseActivity2());
      // Sorting is refused offline; isOfflineAndNotify has already shown the snackbar.
      if (isOfflineAndNotify()) return;
      // Order Type
      int orderType = AttendeeHelper.findOrderType(eventId);
      // The trailing space separates the prefix from the option label.
      String check = ResourceHelper.getString(R.string.I0) + " ";
      // First Name
      String fName = ResourceHelper.getFormattedString(R.string.o5, orderType == 1 ?
          check : "");
      // Last Name
      String lName = ResourceHelper.getFormattedString(R.string.p5, orderType == 2 ?
          check : "");
      // Title
      String title = ResourceHelper.getFormattedString(R.string.n5, orderType == 3 ?
          check : "");
      // Company
      String company = ResourceHelper.getFormattedString(R.string.m5, orderType == 4 ?
          check : "");
      // The four items are added in code order 1 to 4, followed by a cancel item in red that only
      // logs.
      dialogManager.createBottomSheetDialog(new BottomSheetBuilder()
          .setTitle(ResourceHelper.getString(R.string.q5))
          .setTitleColor(R.color.n)
          .setItemTitle(fName)
          .setItemColor(R.color.a)
          .setItemListener(this::onFirstNameSortClick).addActionItem()
          .setItemTitle(lName)
          .setItemColor(R.color.a)
          .setItemListener(this::onLastNameSortClick).addActionItem()
          .setItemTitle(title)
          .setItemColor(R.color.a)
          .setItemListener(this::onTitleSortClick).addActionItem()
          .setItemTitle(company)
          .setItemColor(R.color.a)
          .setItemListener(this::onCompanySortClick).addActionItem()
          .setItemTitleRes(R.string.J0)
          .setItemColor(android.R.color.holo_red_light)
          .setItemListener(this::onSortCancelClick).addActionItem());
    }

    // Each option passes its code (1 first name, 2 last name, 3 title, 4 company) to
    // sortAttendeesBy; these are the codes findOrderType is compared against above.
    private void onFirstNameSortClick(View v) {
      Logger.debug(tag, "onClick() called firstName with: v = [" + v + ']');
      sortAttendeesBy(1);
    }

    private void onLastNameSortClick(View v) {
      Logger.debug(tag, "onClick() called lastName with: v = [" + v + ']');
      sortAttendeesBy(2);
    }

    private void onTitleSortClick(View v) {
      Logger.debug(tag, "onClick() called title with: v = [" + v + ']');
      sortAttendeesBy(3);
    }

    private void onCompanySortClick(View v) {
      Logger.debug(tag, "onClick() called company with: v = [" + v + ']');
      sortAttendeesBy(4);
    }

    private void onSortCancelClick(View v) {
      Logger.debug(tag, "onClick() cancel called with: v = [" + v + ']');
    }
  };

  /**
   * State 4 of the secondary layout serves as the empty view, while showListContent uses state 0
   * for content.
   */
  private void showEmptyState() {
    setSecondLayoutState(4);
  }

  /**
   * Shows in the open popup how many attendees the pending selection would match. In favorite mode
   * it is just the favorite count. Otherwise the no-lane group adds the no-track count, and each
   * other lane adds every remaining bucket whose group id list contains it; a bucket is removed
   * once counted, so a bucket shared by two selected lanes counts once. Example: buckets A{1,2}=5
   * and B{2}=3 with lanes 1 and 2 selected give 5 + 3 = 8, not 13.
   */
  private synchronized void updateFilterCount(AttendeeListAdapter policyAdapter, AttendeeFilterHolder
      holder) {
    if (filterWindow == null || !filterWindow.isShowing()) return;
    if (policyAdapter.isFavoriteEnabled()) {
      int totalCount = holder.getFavoriteCount();
      filterWindow.setItemCount2(totalCount);
      return;
    }
    // Works on a copy so removing counted buckets leaves the holder's list intact.
    ArrayList<AttendeeFilterJsonApi> apiList = new ArrayList<>(holder.getAttendeeFilterJsonApiList());
    int totalCount = 0;
    List<Group> laneList = new ArrayList<>(policyAdapter.getLaneList());
    for (Group group : laneList) {
      if (group.isNoLane()) {
        totalCount += holder.getNoTrackItemCount();
        continue;
      }
      // Walking backwards lets remove(x) run without shifting entries not yet visited.
      for (int x = apiList.size(); --x >= 0; ) {
        AttendeeFilterJsonApi api = apiList.get(x);
        int itemCount = api.getCount();
        if (api.getFilteredGroupIdList().contains(group.getId())) {
          apiList.remove(x);
          totalCount += itemCount;
        }
      }
    }
    filterWindow.setItemCount2(totalCount);
  }

  /**
   * Runs the adapter's own local filter with the current search text, unlike
   * searchWithCurrentQuery, which goes through the presenter.
   */
  private synchronized void reapplySearchFilter(AttendeeListAdapter policyAdapter) {
    String query = getSearchQuery();
    applyQueryFilter(query, policyAdapter);
  }

  private synchronized void applyQueryFilter(String query, AttendeeListAdapter policyAdapter) {
    // Whitespace-only text is replaced with "" so the filter shows everything.
    query = TextUtilsFrame.hasVisibleText(query) ? query : "";
    // The filter reports back asynchronously; onFilterComplete then picks the empty or content
    // state.
    policyAdapter.getFilter().filter(query, count -> onFilterComplete(policyAdapter, count));
  }

  private AttendeeListSubComponent buildSubComponent() {
    if (attendeeListSubComponent == null) {
      EventLandingSubComponent subComponent = getLandingSubComponent();
      attendeeListSubComponent = subComponent.attendee(new AttendeeListModule());
    }
    return attendeeListSubComponent;
  }

  private EventLandingSubComponent getLandingSubComponent() {
    if (landingSubComponent == null) {
      landingSubComponent = EventLandingFragment.getComponent();
    }
    return landingSubComponent;
  }

  /**
   * The time zone of this list's event, which the adapters use for the connection dates. It is
   * empty when the event is not stored.
   */
  private String getFragmentContext() {
    return EventHelper.getTimezoneOfEventById(eventId);
  }

  /**
   * Any failure reading the search view, such as a null binding, is logged and yields an empty
   * query.
   */
  private synchronized String getSearchQuery() {
    try {
      return binding.searchView.getQuery().toString();
    } catch (Exception e) {
      Logger.errorWithThrowable(tag, "getSearchViewQuery: ", e);
    }
    return "";
  }

  /**
   * Returns false with no side effects when the internet is available; otherwise hides the
   * keyboard, shows R.string.w1 and returns true.
   */
  private boolean isOfflineAndNotify() {
    synchronized (this) {
      if (NetworkUtil.isInternetAvailable()) return false;
      KeyboardUtils.hideSoftKeyboard2(getBaseActivity2());
      showSnackbarRes(R.string.w1);
    }
    return true;
  }

  /**
   * The count argument is only logged; the empty/content choice uses the adapter's item count
   * after filtering. Results from any adapter other than the live one, such as the popup's copy,
   * change nothing.
   */
  private void onFilterComplete(AttendeeListAdapter policyAdapter, int count) {
    try {
      int originalItemCount = policyAdapter.getListItemCount();
      Logger.debug(tag, "onFilterComplete() called with: size = [" + originalItemCount + "] count = [" + count
          + ']');
      if (policyAdapter != adapter) return;
      if (originalItemCount <= 0) {
        showEmptyState();
        return;
      }
      showListContent();
    } catch (Exception e) {
      BreadcrumbHelper.logWarning(tag, "onFilterComplete: ", e);
    }
  }

  private void onBackClick(View v) {
    Logger.debug(tag, "onImageBackClick() called");
    pressActivityBack();
  }

  /**
   * Offline taps are refused; otherwise the component title and the lane list captured in
   * showGroupsNamed go to presenter.applyFilter.
   */
  private void onFilterImageClick(String title, ArrayList<Group> groupList, View v) {
    Logger.debug(tag, "onClick() imageFilter called with: v = [" + v + ']');
    KeyboardUtils.hideSoftKeyboard2(getBaseActivity2());
    if (isOfflineAndNotify()) return;
    presenter.applyFilter(title, groupList);
  }

  /**
   * Consumes every touch while offline and moves focus to the touch consumer layout; online,
   * touches pass through.
   */
  private boolean onTouchConsume(MotionEvent event) {
    Logger.debug(tag, "setDispatchCallback: event: " + event);
    if (isOfflineAndNotify()) {
      binding.touchConsumerLayout.requestFocus();
      return true;
    }
    return false;
  }

  /**
   * Runs on the io thread from showFilterHolder. It copies the live adapter's filter flags into a
   * new adapter that holds only the popup's selection, merges the holder's per-group counts into
   * the lanes by id, and builds filterWindow around that copy. The live adapter changes only when
   * the done action runs.
   */
  private AttendeeListAdapter buildFilterAdapter(AttendeeFilterHolder filterHolder, String
      componentTitle) throws Exception {
    final boolean isLaneAvailable = adapter.isLaneAvailable();
    final boolean isNoLaneActive = adapter.isNoLaneActive();
    final boolean isSelectAllActive = adapter.isSelectAllActive();
    final boolean isFavoriteActive = adapter.isFavoriteEnabled();
    ArrayList<Group> laneList = getGroups();
    // Both lists are sorted naturally, so the popup shows groups in the same order as the lane
    // list.
    ListUtils.sortNaturally(laneList);
    ArrayList filterLaneList = filterHolder.getGroupList();
    ArrayList<Group> filterList = ListUtils.convertList(filterLaneList, Group.class);
    ListUtils.sortNaturally(filterList);
    // Update laneList with counts from filterList
    for (Group group : laneList) {
      for (Group filterEntity : filterList) {
        if (group.getId() == filterEntity.getId()) {
          // From filterList, will have count
          group.setCount(filterEntity.getCount());
        }
      }
    }
    // Null click listeners: this adapter only tracks the popup's selection state and is not
    // attached to the list.
    AttendeeListAdapter policyAdapter = new AttendeeListAdapter(getFragmentContext(), null, null);
    policyAdapter.setLaneAvailable(isLaneAvailable);
    policyAdapter.setNoLaneActive(isNoLaneActive);
    policyAdapter.setSelectAllActive(isSelectAllActive);
    policyAdapter.setFavoriteEnabled(isFavoriteActive);
    policyAdapter.setLaneList(laneList);
    policyAdapter.setHeadersEnabled(false);
    // Each lane toggle updates the copy adapter and then recounts the matches shown in the popup.
    FilterPopupWindow.OnCheckStatusCallback filterCallback = (holder, item, position, status)
        -> {
      Logger.debug(tag, "onCheckStatusChanged() called with: innerFilterListHolder = [" + holder + "], "
          + "item = [" + item + "], position = [" + position + "], status = [" + status + ']');
      FilterHelper.onLaneToggled(holder, item, position, status, policyAdapter,
          filterList, filterWindow);
      updateFilterCount(policyAdapter, filterHolder);
    };
    FilterPopupWindow.OnSelectAllToggleClickedCallback toggleCallback = holder -> {
      Logger.debug(tag, "onSelectAllToggleClicked() called with: innerFilterListHolder = [" + holder + ']');
      FilterHelper.toggleHolder(holder, filterList, policyAdapter, filterWindow);
      updateFilterCount(policyAdapter, filterHolder);
    };
    // Filter Holder
    FilterPopupWindow.InnerFilterListHolder filterLaneHolder = new FilterPopupWindow.InnerFilterListHolder(
        new ArrayList<>(filterList), ResourceHelper.getString(R.string.q2), filterCallback, toggleCallback);
    // Toggling favorites resets every lane on the copy adapter before recounting; the last
    // argument sets the toggle's start state from the saved favorite choice.
    FilterPopupWindow.FavoriteFilterHolder favoriteFilterHolder = new FilterPopupWindow.FavoriteFilterHolder(v -> {
      Logger.debug(tag, "onClick: favorite toggle handling");
      FilterHelper.resetAllLanes(policyAdapter, filterWindow);
      updateFilterCount(policyAdapter, filterHolder);
    }, filterHolder.getFavoriteCount(), FilterHelper.isComponentFavorite(eventId));
    FilterPopupWindow.Builder builder = new FilterPopupWindow.Builder()
        .setContext(getBaseActivity2())
        .setTitle(componentTitle)
        .setItemCount3(policyAdapter.getListItemCount())
        .addFilterList(filterLaneHolder)
        .setSecondaryListener(v -> {
          Logger.debug(tag, "onClick() done called with: v = [" + v + ']');
          // Save new selection
          ArrayList<Group> newList = new ArrayList<>(policyAdapter.getLaneList());
          FilterHelper.saveGroupFilters(newList, filterLaneList, eventId);
          boolean isFavoriteChecked = policyAdapter.isFavoriteEnabled();
          FilterHelper.saveFilterSelection(eventId, isFavoriteChecked);
          // Update adapter
          adapter.setSelectAllActive(policyAdapter.isSelectAllActive());
          adapter.setNoLaneActive(policyAdapter.isNoLaneActive());
          adapter.setFavoriteEnabled(isFavoriteChecked);
          adapter.setLaneList(newList);
          searchWithCurrentQuery(adapter);
          // Counts as filtered when fewer lanes remain than the holder offered; for example, 3
          // kept out of 5 gives true.
          boolean isFiltered = newList.size() < filterLaneList.size();
          updateFilterImage(isFiltered, filterLaneList, isFavoriteChecked);
        })
        .setPrimaryListener(v -> Logger.debug(tag, "onClick() cancel called with: v = [" + v + ']'));
    builder.setFavoriteFilter(favoriteFilterHolder);
    filterWindow = new FilterPopupWindow(builder.build());
    return policyAdapter;
  }

  private synchronized void searchWithCurrentQuery(AttendeeListAdapter policyAdapter) {
    String query = getSearchQuery();
    searchList(query, policyAdapter);
  }

  private void showListContent() {
    setSecondLayoutState(0); // ContentView
  }

  /**
   * Only the live adapter triggers a presenter search; a call with any other adapter only hides
   * the keyboard.
   */
  private synchronized void searchList(String query, AttendeeListAdapter policyAdapter) {
    Logger.debug(tag, "searchList() called with: query = [" + query + "], inputAdapter = [" + policyAdapter + ']');
    KeyboardUtils.hideSoftKeyboard2(getBaseActivity2());
    query = TextUtilsFrame.hasVisibleText(query) ? query : "";
    if (policyAdapter == adapter) {
      presenter.search(query);
    }
  }

  private void setSecondLayoutState(int filterState) {
    binding.secondMultiStateLayout.setViewState(filterState);
  }

  /**
   * Favorite mode takes precedence with icon Q. A filtered state picks a drawable named after the
   * number of unselected groups, capped at the 9_plus variant; for example, 2 unselected gives
   * "ic_filter_2" and 12 gives "ic_filter_9_plus". Unfiltered, or on any error such as a missing
   * drawable, icon P is used.
   */
  private void updateFilterImage(boolean isFiltered, ArrayList<Group> groupList, boolean
      isFavoriteEnabled) {
    try {
      if (isFavoriteEnabled) {
        binding.secondImage.setImageResource(R.drawable.Q);
        return;
      }
      if (isFiltered) {
        int unselectedCount = 0;
        for (int x = 0, s = groupList.size(); x < s; ++x) {
          Group entities = groupList.get(x);
          if (entities.isNotSelected()) unselectedCount++;
        }
        String resName = unselectedCount > 9 ? "ic_filter_" + "9_plus" : "ic_filter_" + unselectedCount;
        binding.secondImage.setImageResource(ResourceHelper.getDrawableId(resName));
      } else binding.secondImage.setImageResource(R.drawable.P);
    } catch (Exception e) {
      BreadcrumbHelper.logWarning(tag, "updateFilterImage: ", e);
      binding.secondImage.setImageResource(R.drawable.P);
    }
  }

  /**
   * Matches the attendee against the adapter's filters and the current search text; before the
   * adapter exists every attendee counts as enabled.
   */
  @Override
  public boolean isAttendeeEnabled(Attendee attendee) {
    // adapter may not be created yet
    if (adapter != null) {
      return adapter.matchesAttendee(attendee, getSearchQuery());
    }
    return true;
  }

  @Override
  protected void onPreInit() {
    super.onPreInit();
    // Runs after super.onPreInit, and the presenter field is null until inject returns.
    AttendeeListSubComponent subComponent = buildSubComponent();
    subComponent.inject(this);
  }

  /**
   * Builds the filter popup off the main thread, then shows it on the main thread below
   * contentView, with the holder's total count as its item count.
   */
  @Override
  public void showFilterHolder(final String componentTitle, AttendeeFilterHolder filterHolder) {
    addDisposable(Single.fromCallable(() -> buildFilterAdapter(filterHolder, componentTitle))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeWith(new WorkerDisposableSingleObserver<AttendeeListAdapter>(this, true) {
          private void showFilter(AttendeeFilterHolder filterHolder) {
            filterWindow.setItemCount2(filterHolder.getTotalCount());
            filterWindow.showAsDropDown(binding.contentView);
          }

          @Override
          public void onSuccess(AttendeeListAdapter tagUserEntities) {
            super.onSuccess(tagUserEntities);
            // The popup opens 150 ms after the adapter is ready, posted on contentView.
            binding.contentView.postDelayed(() -> showFilter(filterHolder), 150L);
          }
        }));
  }

  /**
   * Sets the title, empty-state text and search hint from the component title, wires search and
   * touch handling, then hands the lanes to showGroupsNamed.
   */
  @Override
  public void showGroupsForComponent(final String title, ArrayList<Group> list,
                                     boolean isFavoriteExist) {
    Logger.debug(tag, "setupToolbar() called with: title = [" + title + "], " +
        "groupList = [" + list + "], isFavoriteExist = [" + isFavoriteExist + ']');
    setTitle(title);
    this.isFavoriteExist = isFavoriteExist;
    binding.secondMultiStateLayout.setNoDataIcon(-1);
    binding.secondMultiStateLayout.setNoDataText(ResourceHelper.getFormattedString(R.string.p3, title));
    binding.searchView.setQueryHint(ResourceHelper.getFormattedString(R.string.t4, title.toLowerCase()));
    binding.searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
      @Override
      public boolean onQueryTextSubmit(String query) {
        // Submitting sends the query to the presenter through searchList.
        searchList(query, adapter);
        return true;
      }

      @Override
      public boolean onQueryTextChange(String query) {
        // Section headers are on only while the query is empty; isSortEnabled reads the same flag.
        adapter.setHeadersEnabled(!TextUtilsFrame.isNotEmptyString(query));
        presenter.updateSearchQuery(query);
        // Returning false leaves the SearchView's default handling in place.
        return false;
      }
    });
    binding.touchConsumerLayout.setTouchConsumeCallback(this::onTouchConsume);
    showGroupsNamed(title, list);
  }

  /**
   * Shows the filter icon when any lane is active or favorites exist, and in that case loads this
   * event's saved lane and favorite selection into the live adapter.
   */
  @Override
  public void showGroupsNamed(String title, ArrayList<Group> laneList) {
    final boolean isFiltered = FilterHelper.hasActiveLane(laneList);
    final boolean showFilter = isFiltered || isFavoriteExist;
    binding.secondImage.setVisibility(showFilter ? View.VISIBLE : View.GONE);
    adapter.setLaneAvailable(showFilter);
    boolean isFavoriteChecked = FilterHelper.updateFavorite(eventId, isFavoriteExist);
    adapter.setFavoriteEnabled(isFavoriteChecked);
    if (showFilter) {
      boolean isChanged = FilterHelper.updateGroupSelection(laneList, eventId);
      // No-lane activity is first derived from isChanged, then overridden by the stored no-lane
      // entry's selection when getFilterHolder finds one.
      adapter.setNoLaneActive(!isChanged);
      FilterHelper.updateSelectAll(laneList, (LaneFilterAdapterCallback) adapter);
      FilterHelper.FilterHolder filterHolder = FilterHelper.getFilterHolder(laneList, eventId, Group.class,
          2);
      if (filterHolder != null) {
        Group filterEntity = (Group) filterHolder.getLane();
        if (filterEntity != null) {
          adapter.setNoLaneActive(!filterEntity.isNotSelected());
        }
      }
      adapter.setLaneList(laneList);
      updateFilterImage(isChanged, laneList, isFavoriteChecked);
      // React to filter change
      binding.secondImage.setOnClickListener(v -> onFilterImageClick(title, laneList, v));
    }
  }

  @NonNull
  @Override
  public FragmentAttendeeComponentBinding inflateBinding(@NonNull LayoutInflater inflater, @NonNull ViewGroup container, boolean shouldAttachToParent) {
    return FragmentAttendeeComponentBinding.inflate(inflater, container, shouldAttachToParent);
  }

  @Override
  protected RecyclerView createRecycler() {
    return binding.recyclerView;
  }
  @Override
  protected SwipeRefreshLayout createRefreshLayout() {
    return binding.swipeRefreshLayout;
  }
  @Override
  protected AttendeeListPresenter createPresenter() {
    return presenter;
  }
  @Override
  protected AttendeeListAdapter createAdapter() {
    return new AttendeeListAdapter(getFragmentContext(), itemClickListener, addClickListener);
  }

  @Override
  public void showNoDataMessage(String noDataText) {
    showContent();
    showEmptyState();
  }
  @Override
  protected void prepareAttendees(ArrayList<Attendee> resultList) { }
  @Override
  protected AttendeeListView getPresenterView() {
    return this;
  }
  /**
   * The base class gets the first layout, while retries on the secondary layout also come back to
   * this fragment.
   */
  @Override
  protected MultiStateFrameLayout createMultiStateLayout() {
    binding.secondMultiStateLayout.setRetryListener(this);
    return binding.multiStateLayout;
  }

  @Override
  public ArrayList<Group> getGroups() {
    return ListUtils.convertList(adapter.getLaneList(), Group.class);
  }

  /**
   * Called by Builder.build2 right after the base builder creates the fragment.
   */
  protected void setEventId(long eventId) {
    this.eventId = eventId;
  }

  protected void setLandingSubComponent(EventLandingSubComponent landingSubComponent) {
    this.landingSubComponent = landingSubComponent;
  }

  @Override
  public boolean isFavoriteEnabled() {
    return adapter.isFavoriteEnabled();
  }

  public void setTitle(String name) {
    binding.textView.setText(name);
  }

  /**
   * Sorting is enabled only while section headers are on, which means the search text is empty;
   * before the adapter exists it is enabled.
   */
  @Override
  public boolean isSortEnabled() {
    if (adapter != null) {
      return adapter.getHeadersEnabled();
    }
    return true;
  }

  /**
   * Adds eventId and isFavoriteExist with setters that write them back; the casts require the
   * stored values to be a Long and a Boolean.
   */
  @Override
  protected List<VariableHolder> collectVariables() {
    List<VariableHolder> variables = super.collectVariables();
    variables.add(new VariableHolder(eventId, new OnAsyncSetter<Object>() {
      @Override
      public void onValue(Object value) {
        eventId = ((Long) value);
      }
    }));
    variables.add(new VariableHolder(isFavoriteExist, new OnAsyncSetter<Object>() {
      @Override
      public void onValue(Object value) {
        isFavoriteExist = ((Boolean) value);
      }
    }));
    return variables;
  }

  @Override
  public void onDestroyView() {
    // The keyboard is hidden before super tears the view down.
    KeyboardUtils.hideSoftKeyboard2(getBaseActivity2());
    super.onDestroyView();
  }

  @Override
  public void onRefresh() {
    super.onRefresh();
    presenter.refresh();
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Loading starts from the eventId set by the Builder or written back through collectVariables.
    presenter.refreshAttendee(eventId);
    binding.firstImage.setOnClickListener(backClickListener);
    binding.thirdImage.setOnClickListener(sortClickListener);
  }

  @Override
  public synchronized void setItems(ArrayList<Attendee> items) {
    super.setItems(items);
    // reapply the current search on the new items when offline
    if (!NetworkUtil.isInternetAvailable()) {
      reapplySearchFilter(adapter);
    }
  }

  @Override
  public void showContent() {
    super.showContent();
    showListContent();
  }

  @Override
  public void onRetry() {
    super.onRetry();
    // A retry performs a full refresh, including presenter.refresh.
    onRefresh();
  }

  private void sortAttendeesBy(int orderType) {
    // The presenter gets a copy of all adapter items, not the adapter's own list.
    ArrayList<Attendee> attendees = new ArrayList<>(adapter.getAllItems());
    presenter.sortAttendees(attendees, orderType);
  }

  /**
   * Lets the base builder create the fragment, then passes in the event id and landing
   * sub-component before it is used.
   */
  public static class Builder extends BasePaginatedAttendeeListFragment.Builder<FragmentAttendeeComponentBinding, Attendee,
      AttendeeListFragment.Builder, AttendeeListFragment> {
    private long eventId;
    private EventLandingSubComponent landingSubComponent;

    @Override
    protected Class<AttendeeListFragment> getFragmentClass() {
      return AttendeeListFragment.class;
    }

    @Override
    public AttendeeListFragment build2() {
      AttendeeListFragment fragment = super.build2();
      fragment.setLandingSubComponent(landingSubComponent);
      fragment.setEventId(eventId);
      return fragment;
    }

    public Builder setEventId(long eventId) {
      this.eventId = eventId;
      return this;
    }

    public Builder setLandingSubComponent(EventLandingSubComponent landingSubComponent) {
      this.landingSubComponent = landingSubComponent;
      return this;
    }
  }
}
