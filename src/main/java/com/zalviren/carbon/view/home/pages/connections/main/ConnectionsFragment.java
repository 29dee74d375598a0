/*
 * Shows the signed-in user's connections as a swipeable, searchable list that can be narrowed by
 * event lanes, with buttons for incoming requests and for sending an invitation by email. Dagger
 * injection in onPreInit supplies the presenter, which then drives the screen through setItems,
 * showEvents and setAllConnections. Search text goes through a debounced Observable into
 * filterList2, which runs the adapter's Filter and switches between content and no-data states.
 * The lane popup works on a second ConnectionAdapter built on an io thread, and only its Done
 * button writes lane state back to the main adapter. The adapter, filterPopup, subComponent and
 * eventId are shared by all of these paths.
 */
package com.zalviren.carbon.view.home.pages.connections.main;

import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.ImageView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zalviren.carbon.R;
import com.zalviren.carbon.dagger.controller.home.HomeControllerComponent;
import com.zalviren.carbon.dagger.controller.home.connections.ConnectionsModule;
import com.zalviren.carbon.dagger.controller.home.connections.ConnectionsSubComponent;
import com.zalviren.carbon.databinding.FragmentConnectionsBinding;
import com.zalviren.carbon.model.base.LaneFilterAdapterCallback;
import com.zalviren.carbon.model.entity.Attendee;
import com.zalviren.carbon.model.entity.Component;
import com.zalviren.carbon.model.entity.Connection;
import com.zalviren.carbon.model.entity.Event;
import com.zalviren.carbon.model.entity.FilterLane;
import com.zalviren.carbon.model.entity.Group;
import com.zalviren.carbon.model.entity.Profile;
import com.zalviren.carbon.provider.helper.ConnectionHelper;
import com.zalviren.carbon.provider.helper.EventHelper;
import com.zalviren.carbon.provider.helper.FilterHelper;
import com.zalviren.carbon.provider.manager.session.SessionManager;
import com.zalviren.carbon.provider.widget.FilterPopupWindow;
import com.zalviren.carbon.view.home.HomeActivity;
import com.zalviren.carbon.view.home.pages.connections.detail.ConnectionDetailToolbarFragment;
import com.zalviren.carbon.view.home.pages.connections.main.adapter.ConnectionAdapter;
import com.zalviren.carbon.view.home.pages.connections.requests.RequestToolbarFragment;
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter;
import com.drarerex.frame.provider.builder.AlertDialogBuilder;
import com.drarerex.frame.provider.helper.BreadcrumbHelper;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.helper.ResourceHelper;
import com.drarerex.frame.provider.utils.EmailChecker;
import com.drarerex.frame.provider.utils.KeyboardUtils;
import com.drarerex.frame.provider.utils.ListUtils;
import com.drarerex.frame.provider.utils.TextUtilsFrame;
import com.drarerex.frame.provider.widget.WorkerDisposableSingleObserver;
import com.drarerex.frame.provider.widget.dialog.ActionItem;
import com.drarerex.frame.provider.widget.swipe.ItemTouchHelperCallback;
import com.drarerex.frame.view.activity.BaseActivity;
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
import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * The base list class is typed with the binding, the Connection item, the RecyclerView,
 * ConnectionAdapter and the view/presenter pair, and it gets each concrete piece from the create
 * methods below.
 */
public class ConnectionsFragment extends BaseListFragment<FragmentConnectionsBinding, Connection, RecyclerView, ConnectionAdapter,
        ConnectionsView, ConnectionsPresenter> implements ConnectionsView {

    /**
     * Filled by getConnectionsComponent().inject(this) in onPreInit; createPresenter just returns
     * this field, so it is null until that injection has run.
     */
    @Inject
    protected ConnectionsPresenter presenter;
    /**
     * Built and attached in onViewCreated; resetItemTouchHelper2 dereferences it, so refresh,
     * retry and updateItem depend on the view having been created.
     */
    private ItemTouchHelper itemTouchHelper;

    /**
     * Created lazily by getConnectionsComponent and then handed to the detail and request child
     * fragments, so they build on this same subcomponent.
     */
    private ConnectionsSubComponent subComponent;
    /**
     * Set only through setEventId from Builder.build2; passed to every ConnectionAdapter and to
     * the detail and request child fragments.
     */
    private String eventId;
    /**
     * Stays null until the filter icon is first clicked, and is replaced by a new popup on each
     * click; filterList2 updates its item count only while it is showing.
     */
    private FilterPopupWindow filterPopup;
    /**
     * Attached to binding.imageAdd in onViewCreated; that button is only visible while the list
     * has items (see setEmptyViewVisible).
     */
    private final View.OnClickListener exportClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Logger.debug(tag, "onImageExportClick() called");
            showExportDialog();
        }
    };

    /**
     * Pre-fills the invitation dialog with the current user's email from SessionManager.
     */
    private void showExportDialog() {
        String email = SessionManager.getCurrentUser().getEmail();
        showEmailInputDialog(email);
    }

    /**
     * Shows a required email input dialog. A valid address goes to presenter.sendInvitation. An
     * invalid one shows a toast and reopens the dialog with currentEmail, not with the rejected
     * text, so the user is asked again until they enter a valid address or leave the dialog.
     */
    private void showEmailInputDialog(String currentEmail) {
        dialogManager.createAlertDialogFromBuilder(new AlertDialogBuilder()
                .setTitleRes(R.string.d2)
                .setInputText(currentEmail)
                .setInputError(ResourceHelper.getString(R.string.T5))
                .setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS)
                .setShowInput(true)
                .setInputHint(ResourceHelper.getString(R.string.b2))
                .setInputRequired(true)
                .setInputListener(new ActionItem.OnEditTextInputPostListener() {
                    @Override
                    public void onTextSubmitted(String editText) {
                        // EmailChecker decides validity; only addresses it accepts reach the
                        // presenter.
                        if (EmailChecker.isValid(editText)) {
                            presenter.sendInvitation(editText);
                        } else {
                            showToastRes(R.string.T5);
                            // Recursion reuses the original email, so each retry starts from the
                            // same pre-filled value.
                            showEmailInputDialog(currentEmail);
                        }
                    }
                })
                .setPositiveButtonRes(R.string.C4)
                .setNeutralColor(R.color.n)
                .setNeutralButtonRes(R.string.J0));
    }

    /**
     * Filter all
     */
    private synchronized void filterAllConnections(ConnectionAdapter inputAdapter) {
        // Refilters the given adapter with an empty query, so only its own lane state shapes the
        // result; the popup callbacks use it on the popup's adapter copy.
        filterList2("", inputAdapter);
    }

    /**
     * Filters either the main adapter or the popup's copy. Screen state (filter icon, content or
     * no-data) changes only when inputAdapter is the main adapter, while the popup's count is
     * updated for whichever adapter was filtered. For example, if the main adapter is left with 0
     * items, the filter icon is hidden and the no-data state is shown.
     */
    private synchronized void filterList2(String query, ConnectionAdapter inputAdapter) {
        Logger.debug(tag, "filterList() called with: query = [" + query + "], inputAdapter = [" + inputAdapter + "]");
        String debouncedQuery = query;
        // Any query that TextUtilsFrame.hasVisibleText rejects is replaced by an empty string, so
        // it filters the same way as no query.
        if (!TextUtilsFrame.hasVisibleText(query)) {
            debouncedQuery = "";
        }

        // android.widget.Filter filters on a worker thread and calls this listener back on the
        // looper of the thread that started it, which here is the main thread for both callers.
        inputAdapter.getFilter().filter(debouncedQuery, new Filter.FilterListener() {
            @Override
            public void onFilterComplete(int count) {
                try {
                    // The result uses the adapter's own list size after filtering, not the count
                    // passed to the callback; both are only logged for comparison.
                    int size = inputAdapter.getListItemCount();
                    Logger.debug(tag, "onFilterComplete() called with: size = [" + size + "] count = [" + count + "]");
                    // Reference comparison: results for the popup's copy adapter must not change
                    // the main screen's empty state.
                    if (inputAdapter == adapter) {
                        ImageView imageView = binding.imageFilter;
                        if (size > 0) {
                            // Even with results, the filter icon shows only when the adapter
                            // reports lanes, which showEvents sets from the user's events.
                            imageView.setVisibility(((ConnectionAdapter) adapter).isLaneAvailable() ? View.VISIBLE : View.GONE);
                            showContent();
                        } else {
                            imageView.setVisibility(View.GONE);
                            showNoData();
                        }
                    }
                    // Keeps the popup's live result count in step while it is open, for either
                    // adapter.
                    if (filterPopup != null && filterPopup.isShowing()) {
                        filterPopup.setItemCount2(size);
                    }

                } catch (Exception e) {
                    // Any exception inside the callback is logged as a breadcrumb warning and not
                    // rethrown.
                    BreadcrumbHelper.logWarning(tag, "onFilterComplete: ", e);
                }
            }
        });
    }

    @Override
    protected void onPreInit() {
        super.onPreInit();
        // Must run before the base class asks createPresenter for the presenter, since that
        // returns the injected field.
        getConnectionsComponent().inject(this);
    }

    private ConnectionsSubComponent getConnectionsComponent() {
        // Built once per fragment instance and reused afterwards, so injection and child fragments
        // share one subcomponent.
        if (subComponent == null) {
            subComponent = getHomeComponent().connections(new ConnectionsModule());
        }
        return subComponent;
    }

    private HomeControllerComponent getHomeComponent() {
        // Static accessor on HomeActivity; this fragment relies on that activity having set up its
        // component.
        return HomeActivity.getHomeControllerComponent();
    }

    @NonNull
    @Override
    public FragmentConnectionsBinding inflateBinding(@NonNull LayoutInflater inflater,
                                                        @NonNull ViewGroup container, boolean attachToRoot) {
        // Inflates the view binding whose views (search, list, filter, request and export images)
        // the rest of the class reads.
        return FragmentConnectionsBinding.inflate(inflater, container, attachToRoot);
    }

    @Override
    protected ConnectionsView getPresenterView() {
        // This fragment is the presenter's view.
        return this;
    }

    @Override
    protected ConnectionsPresenter createPresenter() {
        // Returns the instance injected in onPreInit rather than creating a new one.
        return presenter;
    }

    @Override
    protected ConnectionAdapter createAdapter() {
        // The first listener opens the detail screen and the last one handles dismiss requests;
        // the slot in between is passed as null.
        return new ConnectionAdapter(eventId, new BaseRecyclerAdapter.ItemClickListener<Connection>() {
            @Override
            public void onItemClicked2(Connection item) {
                Logger.debug(tag, "onItemClicked() called item with: item = [" + item + "]");
                // Adds the detail fragment into container x1 and passes the shared subcomponent
                // and eventId as its source.
                addChildFragment(R.id.x1, new ConnectionDetailToolbarFragment.Builder()
                        .setSavedViewState(R.id.x1)
                        .setConnectionId(item.getId())
                        .setConnectionsComponent(subComponent)
                        .setSource(eventId)
                        .build2());
            }
        }, null, new BaseRecyclerAdapter.ItemClickListener<Connection>() {
            @Override
            public void onItemClicked2(Connection item) {
                Logger.debug(tag, "onItemClicked() called dismiss with: item = [" + item + "]");
                // Without a dialogManager no confirmation can be shown, so only a snackbar appears
                // and the item stays.
                if (dialogManager != null) {
                    // The user id is read before the dialog opens, so the positive lambda captures
                    // a plain long.
                    long userId = item.getProfile().getUserId();
                    dialogManager.createAlertDialogFromBuilder(new AlertDialogBuilder()
                            .setTitleRes(R.string.c4)
                            .setMessageRes(R.string.b4)
                            .setPositiveButtonRes(android.R.string.ok)
                            .setPositiveListener((dialog, which) -> removeConnection(userId, dialog, which))
                            .setNegativeButtonRes(R.string.J0)
                            .setNegativeListener((dialog, which) -> removeAndDismiss(item, dialog, which))
                    );
                } else {
                    showSnackbarRes(R.string.E3);
                }
            }

            // The dialog and which parameters only match the listener signature; removal goes
            // through the presenter.
            private void removeConnection(long userId, DialogInterface dialog, int which) {
                presenter.removeConnection(userId);
            }

            private void removeAndDismiss(Connection item, DialogInterface dialog, int which) {
                // The negative button removes the item from this list locally without calling the
                // presenter, then closes the dialog.
                removeItem(item);
                dialog.dismiss();
            }
        });
    }

    @Override
    protected RecyclerView createRecycler() {
        // The base list class uses this RecyclerView for the connection rows.
        return binding.recyclerConnections;
    }

    @Override
    protected SwipeRefreshLayout createRefreshLayout() {
        // Pull-to-refresh comes through onRefresh below.
        return binding.swipeRefresh;
    }

    @Override
    protected MultiStateFrameLayout createMultiStateLayout() {
        MultiStateFrameLayout stateLayout = binding.listStateLayout;
        // The no-data state gets the Z0 text and is handed back to the base class to switch
        // between states.
        stateLayout.setNoDataIcon(-1);
        stateLayout.setNoDataText(R.string.Z0);
        return stateLayout;
    }

    @Override
    public void openConnectionRequests() {
        // callOnClick runs the imageBack listener set in updateNotificationIcon, which opens the
        // requests page; its return value, true only when a listener was attached, is what gets
        // logged.
        Logger.debug(tag, "openRequestListPage() called and clicked: " + binding.imageBack.callOnClick());
    }

    @Override
    public void setAllConnections(ArrayList<Connection> incomingConnections) {
        Logger.debug(tag, "fillIncomingConnections() called with: incomingConnections = [" + incomingConnections + "]");
        // hasRequest is true only for a non-empty list; it sets both the icon state and the tab
        // badge.
        boolean hasRequest = ListUtils.isNotEmpty(incomingConnections);
        updateNotificationIcon(hasRequest, incomingConnections);
        // The badge flag is simply whether any incoming connection exists.
        selectConnectionsTab(hasRequest);
    }

    /**
     * Used as the ObservableOnSubscribe for the search stream: every text change and every submit
     * is emitted, and the stream never completes on its own.
     */
    private void bindSearchView(ObservableEmitter<String> emitter) throws Throwable {
        binding.searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextSubmit(String query) {
                // A submit closes the keyboard and re-emits the query; a quick text change before
                // it is merged by the debounce.
                KeyboardUtils.hideSoftKeyboard2(getBaseActivity2());
                emitter.onNext(query);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                // The adapter's default visibility is on only when the query is empty.
                adapter.setDefaultVisible(!TextUtilsFrame.isNotEmptyString(query));
                emitter.onNext(query);
                return true;
            }
        });
    }

    /**
     * Updates the request notification icon, its tint and its click action.
     *
     * @param hasRequest true when there are incoming connections
     */
    private void updateNotificationIcon(boolean hasRequest, ArrayList<Connection> connections) {
        Logger.debug(tag, "setImageNotificationState() called with: hasRequest = [" + hasRequest + "], incomingConnections = [" + connections + "]");
        ImageView imageView = binding.imageBack;
        // One drawable for pending requests and another for none; the tint and alpha below follow
        // the same flag.
        @DrawableRes final int state = hasRequest ? R.drawable.x : R.drawable.w;
        imageView.setImageResource(state);
        // Each call replaces the listener, so a click always opens the request page with the
        // latest list passed in.
        imageView.setOnClickListener(v -> openRequestToolbar(connections, v));
        @ColorRes final int colorRes = hasRequest ? R.color.g : R.color.k;
        imageView.setImageTintList(ColorStateList.valueOf(ResourceHelper.getColor(colorRes)));
        // With no requests the icon is dimmed to half opacity but stays clickable.
        imageView.setAlpha(hasRequest ? 1f : 0.5f);
    }

    /**
     * Hides the keyboard, then adds the request fragment into the same x1 container the detail
     * view uses, with the current list, the shared subcomponent and eventId.
     */
    private void openRequestToolbar(ArrayList<Connection> connections, View v) {
        Logger.debug(tag, "onClick() called with: v = [" + v + "]");
        KeyboardUtils.hideSoftKeyboard2(getBaseActivity2());
        addChildFragment(R.id.x1, new RequestToolbarFragment.Builder()
                .connections(connections)
                .connectionsComponent(subComponent)
                .query(eventId)
                .build2());
    }

    /**
     * Search flows through a 250 ms debounce: typing "a" then "ab" within 250 ms sends only "ab"
     * to filterList2. Results are observed on the main thread, where filterList2 touches views,
     * and the subscription is registered with addDisposable.
     */
    private void subscribeSearch() {
        addDisposable(
                Observable.create(this::bindSearchView)
                        .debounce(250, TimeUnit.MILLISECONDS)
                        .subscribeOn(Schedulers.single())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new DisposableObserver<String>() {
                            @Override
                            public void onNext(String query) {
                                filterList2(query, adapter);
                            }

                            @Override
                            public void onComplete() {
                                Logger.debug(tag, "onComplete() called");
                            }

                            @Override
                            public void onError(Throwable e) {
                                // Errors are only logged; after onError this observer gets no more
                                // queries.
                                Logger.errorWithThrowable(tag, "onError: ", e);
                            }
                        }));
    }

    /**
     * Despite the name, this toggles the export (imageAdd) button: visible when true, gone
     * otherwise.
     */
    private void setEmptyViewVisible(boolean b) {
        binding.imageAdd.setVisibility(b ? View.VISIBLE : View.GONE);
    }

    /**
     * Refresh and retry both reach the presenter through onRetry, so both reset the touch helper
     * first.
     */
    @Override
    public void onRefresh() {
        super.onRefresh();
        onRetry();
    }

    @Override
    public void onRetry() {
        super.onRetry();
        // Resets swipe handling before reloading so no swiped row keeps a stale offset over the
        // new data.
        resetItemTouchHelper2();
        presenter.refresh();
    }

    /**
     * Detaching first makes ItemTouchHelper drop its listeners and pending swipe animations, and
     * reattaching starts it fresh on the same RecyclerView.
     */
    public void resetItemTouchHelper2() {
        Logger.debug(tag, "resetItemTouchHelper() called");
        itemTouchHelper.attachToRecyclerView(null);
        itemTouchHelper.attachToRecyclerView(binding.recyclerConnections);
    }

    /**
     * Shows the badge on page 1 of HomeActivity only while the user is on another page; the flag
     * decides the badge state. Nothing happens if the host isn't a HomeActivity.
     */
    public void selectConnectionsTab(boolean isReloadRequired) {
        final BaseActivity baseActivity = getBaseActivity2();
        if (baseActivity instanceof HomeActivity) {
            HomeActivity homeActivity = (HomeActivity) baseActivity;
            if (1 != homeActivity.getCurrentPageIndex()) {
                homeActivity.enableBadge(1, isReloadRequired);
            }
        }
    }

    /**
     * Called from Builder.build2 right after the fragment is created, before the adapter is
     * created with it.
     */
    protected void setEventId(String eventId) {
        this.eventId = eventId;
    }

    @Override
    public synchronized boolean updateItem(Connection item, boolean force) {
        resetItemTouchHelper2();
        boolean isRemoved = super.updateItem(item, force);
        if (isRemoved && force) {
            if (adapter.getListItemCount() < 1) {
                showNoData();
            }
        }
        return isRemoved;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The callback works on the adapter returned by createAdapter, so that adapter must exist
        // before the view is created.
        itemTouchHelper = new ItemTouchHelper(new ItemTouchHelperCallback(adapter, false, true));
        itemTouchHelper.attachToRecyclerView(binding.recyclerConnections);

        // The export button opens the email invitation dialog.
        binding.imageAdd.setOnClickListener(exportClickListener);
    }

    @Override
    public synchronized void setItems(ArrayList<Connection> items) {
        super.setItems(items);
        final String query = binding.searchView.getQuery().toString();
        filterList2(query, adapter);
        setEmptyViewVisible(ListUtils.isNotEmpty(items));
    }

    @Override
    public void showEvents(ArrayList<Event> myEventList) {
        Logger.debug(tag, "setupToolbar() called with: myEventList = [" + myEventList + "]");
        final ArrayList<Group> groups = new ArrayList<>();
        for (Event event : myEventList) {
            groups.add(ConnectionHelper.createDefaultGroup(event));
        }
        ImageView imageView = binding.imageFilter;
        final boolean laneAvailable = ListUtils.isNotEmpty(groups);
        imageView.setVisibility(laneAvailable ? View.VISIBLE : View.GONE);
        adapter.setLaneAvailable(laneAvailable);
        if (laneAvailable) {
            for (Group group : groups) {
                // Clearing every group first means only selections restored by
                // updateGroupSelection end up selected.
                group.setNotSelected(true);
            }
            FilterHelper.updateGroupSelection(groups, -10L);
            // Read before updateSelectAll so the icon reflects the restored lanes.
            boolean laneSelected = hasAnySelectedGroup(groups);
            FilterHelper.updateSelectAll(groups, (LaneFilterAdapterCallback) adapter);
            adapter.setNoLaneActive(false);
            ((ConnectionAdapter) adapter).setLaneList(groups);
            updateFilterIcon(laneSelected, groups);
            // Each click builds a new popup on an io thread, then shows it from the main thread.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Logger.debug(tag, "onClick() called with: v = [" + v + "]");
                    KeyboardUtils.hideSoftKeyboard2(getBaseActivity2());
                    addDisposable(Single.create(new SingleOnSubscribe<ConnectionAdapter>() {
                        @Override
                        public void subscribe(SingleEmitter<ConnectionAdapter> emitter) throws Exception {
                            // Adapter state is read once at the start, so the popup edits a
                            // separate adapter and the main list only changes if Done is pressed.
                            final boolean laneAvailable = ((ConnectionAdapter) adapter).isLaneAvailable();
                            final boolean noLaneActive = ((ConnectionAdapter) adapter).isNoLaneActive();
                            final boolean selectAllActive = ((ConnectionAdapter) adapter).isSelectAllActive();
                            final ArrayList<Group> localGroups = ListUtils.convertList(((ConnectionAdapter) adapter).getLaneList(), Group.class);
                            final ArrayList<Group> allGroups = ListUtils.convertList(groups, Group.class);
                            // A new list, so adding or removing rows in the main adapter meanwhile
                            // does not change the list iterated below.
                            final ArrayList<Connection> allConnections = new ArrayList<>(((ConnectionAdapter) adapter).getAllItems());
                            // try-with-resources closes this thread's Realm instance when counting
                            // ends.
                            try (Realm realm = Realm.getDefaultInstance()) {
                                for (Connection connection : allConnections) {
                                    // Items whose list item type is 1 are not counted toward any
                                    // lane.
                                    if (connection.getListItemType() == 1) continue;
                                    // For each counted connection and each lane, the lane's count
                                    // rises by one if any Attendee row for the connection's
                                    // profile leads, through its component, to an event whose
                                    // default group equals the lane. For example, someone
                                    // attending events A and B adds 1 to lanes A and B and nothing
                                    // to lane C. The search stops at the first match.
                                    for (Group laneGroup : allGroups) {
                                        final Profile connectionProfile = connection.getProfile();
                                        final RealmResults<Attendee> attendees = realm
                                                .where(Attendee.class)
                                                .equalTo("profile.id", connectionProfile.getId())
                                                .findAll();
                                        boolean isMatched = false;
                                        if (ListUtils.isNotEmpty(attendees)) {
                                            for (int j = 0, size = attendees.size(); j < size; j++) {
                                                final Attendee attendee = attendees.get(j);
                                                if (attendee != null) {
                                                    final Component component = attendee.getComponent(realm);
                                                    if (component != null) {
                                                        final Event myEvent = component.getEvent(realm);
                                                        if (myEvent != null) {
                                                            final Group attendeeEventGroup = ConnectionHelper.createDefaultGroup(myEvent);
                                                            isMatched = laneGroup.equals(attendeeEventGroup);
                                                            if (isMatched) {
                                                                break;
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                        if (isMatched) {
                                            laneGroup.setCount(laneGroup.getCount() + 1);
                                        }
                                    }
                                }
                            }

                            // Lanes are split by matching eventId to the user's events: community
                            // events go to one list and all others to the second. A lane whose
                            // eventId matches no event appears in neither list.
                            final ArrayList<Group> eventGroups = new ArrayList<>();
                            final ArrayList<Group> communityGroups = new ArrayList<>();
                            for (Group group : allGroups) {
                                for (Event event : myEventList) {
                                    if (group.getEventId() == event.getId()) {
                                        if (EventHelper.isCommunityEvent(event)) {
                                            communityGroups.add(group);
                                        } else {
                                            eventGroups.add(group);
                                        }
                                    }
                                }
                            }
                            // The popup's adapter has no click listeners and mirrors the main
                            // adapter's lane flags and list. Default visibility is off and it
                            // holds the same items, so its filtered size is the popup's live
                            // count.
                            final ConnectionAdapter connectionAdapter = new ConnectionAdapter(eventId, null, null, null);
                            connectionAdapter.setLaneAvailable(laneAvailable);
                            connectionAdapter.setNoLaneActive(noLaneActive);
                            connectionAdapter.setSelectAllActive(selectAllActive);
                            connectionAdapter.setLaneList(localGroups);
                            connectionAdapter.setDefaultVisible(false);
                            connectionAdapter.setItems(new ArrayList<>(allConnections));
                            // The community list comes first and the event list second; each has a
                            // per-lane toggle and a select-all toggle bound to the copy adapter.
                            // The secondary button applies the result and the primary button only
                            // logs, so closing that way leaves the main list untouched.
                            filterPopup = new FilterPopupWindow(new FilterPopupWindow.Builder()
                                    .setContext(getBaseActivity2())
                                    .setTitle(ResourceHelper.getString(R.string.b1))
                                    .addFilterList(new FilterPopupWindow.InnerFilterListHolder(new ArrayList<>(communityGroups),
                                            ResourceHelper.getString(R.string.F6),
                                            (holder, item, position, status) -> onCheckStatusChanged2(connectionAdapter, communityGroups, holder, item, position, status),
                                            holder -> onSelectAllToggleClick2(v, communityGroups, connectionAdapter, holder)
                                    ))
                                    .addFilterList(new FilterPopupWindow.InnerFilterListHolder(new ArrayList<>(eventGroups),
                                            ResourceHelper.getString(R.string.G6),
                                            (holder, item, position, status) -> onHolderCheckStatusChanged(connectionAdapter, eventGroups, holder, item, position, status),
                                            holder -> onSelectAllToggleClicked(eventGroups, connectionAdapter, holder)
                                    ))
                                    .setItemCount3(connectionAdapter.getListItemCount())
                                    .setSecondaryListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Logger.debug(tag, "onClick() done called with: v = [" + v + "]");
                                            // Done: the copy's lane list is saved through
                                            // FilterHelper under key -10L against groups, its
                                            // flags and lanes are copied to the main adapter, and
                                            // the main list is refiltered with the current search
                                            // text. The icon's number is counted over groups, the
                                            // list built in showEvents.
                                            final ArrayList<Group> returnedGroups = connectionAdapter.getLaneList();
                                            FilterHelper.saveGroupFilters(returnedGroups, groups, -10L);
                                            ((ConnectionAdapter) adapter).setSelectAllActive(connectionAdapter.isSelectAllActive());
                                            ((ConnectionAdapter) adapter).setNoLaneActive(connectionAdapter.isNoLaneActive());
                                            ((ConnectionAdapter) adapter).setLaneList(returnedGroups);
                                            final String query = binding.searchView.getQuery().toString();
                                            filterList2(query, (ConnectionAdapter) adapter);
                                            final boolean laneSelected = hasAnySelectedGroup(returnedGroups);
                                            updateFilterIcon(laneSelected, groups);
                                        }
                                    }).setPrimaryListener(this::onCancelClick)
                                    .build());
                            // Hands the copy adapter to the main-thread observer, which refilters
                            // it and shows the popup.
                            emitter.onSuccess(connectionAdapter);
                        }

                        private void onCheckStatusChanged2(ConnectionAdapter connectionAdapter,
                                                           ArrayList<Group> groups,
                                                           FilterPopupWindow.InnerFilterListHolder holder,
                                                           FilterLane item,
                                                           int position,
                                                           boolean status) {
                            Logger.debug(tag, "onCheckStatusChanged() called with: item = [" + item + "], position = [" + position + "], status = [" + status + "]");
                            // FilterHelper updates the lane's state in the copy adapter and the
                            // popup. The empty-query refilter then only updates the popup's count,
                            // because the copy is not the main adapter.
                            FilterHelper.onLaneToggled(holder, item, position, status, connectionAdapter, groups, filterPopup);
                            filterAllConnections(connectionAdapter);
                        }

                        private void onSelectAllToggleClick2(View view,
                                                             ArrayList<Group> groups,
                                                             ConnectionAdapter connectionAdapter,
                                                             FilterPopupWindow.InnerFilterListHolder innerFilterListHolder) {
                            Logger.debug(tag, "onSelectAllToggleClick() called with: v = [" + view + "]");
                            // Select-all on the community list goes through the same helper, then
                            // the copy is refiltered so the count follows.
                            FilterHelper.toggleHolder(innerFilterListHolder, groups, connectionAdapter, filterPopup);
                            filterAllConnections(connectionAdapter);
                        }

                        private void onHolderCheckStatusChanged(ConnectionAdapter connectionAdapter,
                                                                ArrayList<Group> listHolderList,
                                                                FilterPopupWindow.InnerFilterListHolder innerFilterListHolder,
                                                                FilterLane item,
                                                                int position,
                                                                boolean status) {
                            Logger.debug(tag, "onCheckStatusChanged() called with: innerFilterListHolder = [" + innerFilterListHolder + "], item = [" + item + "], position = [" + position + "], status = [" + status + "]");
                            // Same flow as onCheckStatusChanged2, for the event list.
                            FilterHelper.onLaneToggled(innerFilterListHolder, item, position, status, connectionAdapter, listHolderList, filterPopup);
                            filterAllConnections(connectionAdapter);
                        }

                        private void onSelectAllToggleClicked(ArrayList<Group> listHolderList, ConnectionAdapter connectionAdapter, FilterPopupWindow.InnerFilterListHolder innerFilterListHolder) {
                            Logger.debug(tag, "onSelectAllToggleClicked() called with: innerFilterListHolder = [" + innerFilterListHolder + "]");
                            // Same flow as onSelectAllToggleClick2, for the event list.
                            FilterHelper.toggleHolder(innerFilterListHolder, listHolderList, connectionAdapter, filterPopup);
                            filterAllConnections(connectionAdapter);
                        }

                        // Cancel does nothing beyond logging; the main adapter still holds its
                        // previous lane state.
                        private void onCancelClick(View v) {
                            Logger.debug(tag, "onClick() cancel called with: v = [" + v + "]");
                        }
                    })
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeWith(new WorkerDisposableSingleObserver<ConnectionAdapter>(ConnectionsFragment.this, true) {
                                // Refreshes the count from the copy's current size, then anchors
                                // the popup below the given view.
                                private void showFilterPopup(ConnectionAdapter connectionAdapter, View tarGetView) {
                                    filterPopup.setItemCount2(connectionAdapter.getListItemCount());
                                    filterPopup.showAsDropDown(tarGetView);
                                }

                                @Override
                                public void onSuccess(ConnectionAdapter connectionAdapter) {
                                    super.onSuccess(connectionAdapter);
                                    // The divider is the anchor. The copy is refiltered first and
                                    // the popup is shown 150 ms later through the divider's
                                    // message queue.
                                    final View targetView = binding.divder;
                                    filterAllConnections(connectionAdapter);
                                    targetView.postDelayed(() -> showFilterPopup(connectionAdapter, targetView), 150);
                                }
                            }));
                }
            });
        }
        // Called at the end of every showEvents, with or without lanes.
        subscribeSearch();
    }

    /**
     * set img depending on hasAnySelectedLane value and add/update number of selected lanes
     *
     * @param hasAnySelectedLane true when any lane is selected
     */
    private void updateFilterIcon(boolean hasAnySelectedLane, ArrayList<Group> laneList) {
        ImageView filterImage = binding.imageFilter;
        try {
            if (hasAnySelectedLane) {
                int total = 0;
                final int size = laneList.size();
                for (int i = 0; i < size; i++) {
                    if (!laneList.get(i).isNotSelected()) {
                        total++;
                    }
                }
                @DrawableRes final int resourceId = ResourceHelper.getDrawableId(total > 9 ? ("ic_filter_" + "9_plus") : ("ic_filter_" + total));
                filterImage.setImageResource(resourceId);
            } else {
                filterImage.setImageResource(R.drawable.P);
            }
        } catch (Exception e) {
            BreadcrumbHelper.logWarning(tag, "updateFilterImage: ", e);
            filterImage.setImageResource(R.drawable.P);
        }
    }

    /**
     * Returns true at the first selected group; an empty list gives false. The loop holds the
     * fragment's monitor, the same one the synchronized methods use.
     */
    private boolean hasAnySelectedGroup(List<Group> laneList) {
        synchronized (this) {
            for (Group group : laneList) {
                if (!group.isNotSelected()) return true;
            }
        }
        return false;
    }


    /**
     * Builds the fragment through CoreBuilder, then hands its eventId to the new instance.
     */
    public static class Builder extends BaseFragment.CoreBuilder<Builder, ConnectionsFragment> {

        private String eventId;

        @Override
        protected Class<ConnectionsFragment> getFragmentClass() {
            return ConnectionsFragment.class;
        }

        @Override
        public ConnectionsFragment build2() {
            // The base builder creates the fragment; eventId is set before it is returned, so
            // createAdapter can read it later.
            final ConnectionsFragment fragment = super.build2();
            fragment.setEventId(eventId);
            return fragment;
        }
    }
}
