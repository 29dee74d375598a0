/*
 * Runs a global search screen inside the event landing area. Queries from the SearchView go to an
 * injected presenter, results come back through setItems into a paginated list, and a tap on a row
 * is dispatched on the item's searchItemType and runtime class to open a session, announcement,
 * attendee, item, social account or region screen in the same container. Dependencies come from a
 * cached Dagger subcomponent injected in onPreInit, and the nested Builder sets eventId and
 * timezone. Filtering is a round trip: showFilterLanes builds a separate adapter and popup with
 * per-lane counts, and Done merges the popup's lane flags back into the stored lanes, the main
 * adapter and the filter icon. A history child fragment resubmits past queries through the
 * SearchView.
 */
package com.zalviren.carbon.view.home.pages.events.landing.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import com.zalviren.carbon.R
import com.zalviren.carbon.dagger.controller.home.events.globalsearch.GlobalSearchModule
import com.zalviren.carbon.dagger.controller.home.events.globalsearch.GlobalSearchSubComponent
import com.zalviren.carbon.databinding.FragmentSearchGlobalBinding
import com.zalviren.carbon.model.base.GlobalSearchItem
import com.zalviren.carbon.model.entity.Announcement
import com.zalviren.carbon.model.entity.Attendee
import com.zalviren.carbon.model.entity.Component
import com.zalviren.carbon.model.entity.ConflictedSession
import com.zalviren.carbon.model.entity.FilterLane
import com.zalviren.carbon.model.entity.Item
import com.zalviren.carbon.model.entity.Map
import com.zalviren.carbon.model.entity.Profile
import com.zalviren.carbon.model.entity.Region
import com.zalviren.carbon.model.entity.SearchHistory
import com.zalviren.carbon.model.entity.Session
import com.zalviren.carbon.model.entity.SocialAccount
import com.zalviren.carbon.model.event.OpenComponentDetailEvent
import com.zalviren.carbon.provider.enums.ReminderOption
import com.zalviren.carbon.provider.helper.AccountHelper
import com.zalviren.carbon.provider.helper.ActivityNavigationHelper
import com.zalviren.carbon.provider.helper.FilterHelper
import com.zalviren.carbon.provider.helper.ListItemHelper
import com.zalviren.carbon.provider.helper.OpenUrlItemHelper
import com.zalviren.carbon.provider.helper.ReminderHelper
import com.zalviren.carbon.provider.helper.SessionHelper
import com.zalviren.carbon.provider.manager.dialog.CarbonDialogManager
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener
import com.zalviren.carbon.provider.manager.telemetry.TelemetryEventReferrer
import com.zalviren.carbon.provider.widget.FilterPopupWindow
import com.zalviren.carbon.view.home.HomeActivity
import com.zalviren.carbon.view.home.pages.connections.detail.ConnectionDetailToolbarFragment
import com.zalviren.carbon.view.home.pages.events.agendadetail.AgendaDetailToolbarFragment
import com.zalviren.carbon.view.home.pages.events.attendee.dialog.ProfileDialogFragment
import com.zalviren.carbon.view.home.pages.events.conflict.dialog.SessionConflictDialogFragment
import com.zalviren.carbon.view.home.pages.events.customdetail.CustomDetailToolbarFragment
import com.zalviren.carbon.view.home.pages.events.landing.EventLandingFragment
import com.zalviren.carbon.view.home.pages.events.landing.search.adapter.GlobalSearchAdapter
import com.zalviren.carbon.view.home.pages.events.landing.search.history.GlobalSearchHistoryFragment
import com.zalviren.carbon.view.home.pages.events.map.mapdetail.MapDetailToolbarFragment
import com.zalviren.carbon.view.home.pages.events.map.regiondetail.RegionDetailToolbarFragment
import com.zalviren.carbon.view.home.pages.events.reminder.dialog.SessionReminderDialogFragment
import com.drarerex.frame.model.VariableHolder
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter
import com.drarerex.frame.provider.builder.AlertDialogBuilder
import com.drarerex.frame.provider.helper.BreadcrumbHelper
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.helper.PopUpMenuHelper
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.provider.manager.OpenUriProvider
import com.drarerex.frame.provider.utils.KeyboardUtils
import com.drarerex.frame.provider.utils.ListUtils
import com.drarerex.frame.provider.utils.TextUtilsFrame
import com.drarerex.frame.provider.widget.OnAsyncSetter
import com.drarerex.frame.provider.widget.WorkerDisposableCompletableObserver
import com.drarerex.frame.provider.widget.WorkerDisposableSingleObserver
import com.drarerex.frame.view.base.BasePresenterImpl
import com.drarerex.frame.view.fragment.BaseFragment
import com.drarerex.frame.view.fragment.list.paginated.BasePaginatedListFragment
import com.drarerex.frame.view.helper.MultiStateFrameLayout
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject

class GlobalSearchToolbarFragment : BasePaginatedListFragment<FragmentSearchGlobalBinding,
        GlobalSearchItem, RecyclerView, GlobalSearchAdapter, GlobalSearchToolbarView,
        GlobalSearchToolbarPresenter>(), GlobalSearchToolbarView {

    /**
     * Supplied by buildGlobalSearchComponent().inject in onPreInit and returned unchanged by
     * createPresenter. Being lateinit, it throws if read before that injection.
     */
    @Inject
    lateinit var presenterGlobalSearch: GlobalSearchToolbarPresenter
    @Inject
    lateinit var openUriProvider: OpenUriProvider
    @Inject
    lateinit var telemetry: CarbonTelemetryListener

    /**
     * Created on first use by buildGlobalSearchComponent and then reused, so repeated calls to
     * onPreInit on one instance inject from the same subcomponent.
     */
    private var searchComponent: GlobalSearchSubComponent? = null

    /**
     * Starts at -1 until the Builder or the setter registered in collectVariables assigns it. It
     * is passed to almost every presenter call and child screen.
     */
    private var eventId: Long = -1
    /**
     * Read when the adapters are created and by the child screens. Only setSearchHint can make it
     * null, and showConflicts falls back to an error message in that case.
     */
    private var timezone: String? = ""

    /**
     * Lane selections kept across Done presses. updateFilterLaneList merges into this list in
     * non-override mode and copies flags out of it in override mode, so choices made in the popup
     * survive a fresh lane list from the presenter.
     */
    private val filterLanes: ArrayList<FilterLane> = ArrayList()
    /**
     * Attendee result count set through setSelectedTab and read back by getResultCount.
     */
    private var offset: Long = 0
    /**
     * Assigned only inside showFilterLanes. filterBySyncStatus reads it inside a try block, so
     * reading it before the first assignment is logged as a warning rather than thrown.
     */
    private lateinit var filterPopupWindow: FilterPopupWindow

    /**
     * Passed to the main adapter for row taps. The filter popup's adapter is built with null
     * listeners instead, so its rows trigger neither handler.
     */
    private val itemClickListener = object : BaseRecyclerAdapter.ItemClickListener<GlobalSearchItem> {
        override fun onItemClicked2(item: GlobalSearchItem) {
            this@GlobalSearchToolbarFragment.onItemClicked(item)
        }
    }

    /**
     * Second adapter listener. onItemAddClicked acts only on sessions and attendees and ignores
     * every other item type.
     */
    private val addClickListener = object : BaseRecyclerAdapter.ItemClickListener<GlobalSearchItem> {
        override fun onItemClicked2(item: GlobalSearchItem) {
            onItemAddClicked(item)
        }
    }

    private val backClickListener = View.OnClickListener { onImageBackClick() }

    private val optionsClickListener = View.OnClickListener { onImageOptionsClick() }

    private val imageFilterClickListener = object : View.OnClickListener {
        @Synchronized
        override fun onClick(v: View) {
            KeyboardUtils.hideSoftKeyboard2(baseActivity2)
            val filterLaneList = ListUtils.convertDifferedTypes(adapter.laneList)
            presenterGlobalSearch.applyFilters(filterLaneList)
        }
    }

    /**
     * The adapter takes the timezone field as it is at creation time. The filter popup builds its
     * own adapter with the same timezone and telemetry but without click listeners.
     */
    override fun createAdapter(): GlobalSearchAdapter {
        return GlobalSearchAdapter(timezone,
                itemClickListener,
                addClickListener,
                telemetry
        )
    }

    override fun onPreInit() {
        super.onPreInit()
        // Injection runs right after the base pre-init, which fills the lateinit fields that
        // createPresenter and the click handlers depend on.
        buildGlobalSearchComponent().inject(this)
    }

    override fun getDefaultResId(): Int {
        return 1
    }

    /**
     * toInt keeps the low 32 bits of offset. Because offset is only ever set from an Int in
     * setSelectedTab, the value round-trips exactly, for example 42 in gives 42 out.
     */
    override fun getResultCount(): Int {
        return getOffset().toInt()
    }

    /**
     * Extends the base list with holders for eventId and timezone. Each holder carries a setter
     * that casts the incoming value to Long or String, so a value of any other type throws
     * ClassCastException.
     */
    override fun collectVariables(): MutableList<VariableHolder> {
        val variableHolders = super.collectVariables()
        variableHolders.add(VariableHolder(eventId, object : OnAsyncSetter<Any> {
            override fun onValue(input: Any) {
                this@GlobalSearchToolbarFragment.eventId = input as Long
            }
        }))
        variableHolders.add(VariableHolder(timezone, object : OnAsyncSetter<Any> {
            override fun onValue(input: Any) {
                this@GlobalSearchToolbarFragment.timezone = input as String
            }
        }))
        return variableHolders
    }

    public override fun onViewCreated(view: View,
                                      savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs before the listeners and the history child are set up, using whatever eventId the
        // Builder or a restored variable supplied.
        presenterGlobalSearch.removeFromSchedule(eventId)
        binding.globalSearchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextChange(newText: String): Boolean {
                // Only an empty query changes the UI here, bringing the history area back and
                // hiding the filter icon. Typing non-empty text triggers no search until the user
                // submits.
                if (!TextUtilsFrame.isNotEmpty(newText)) {
                    setSearchViewUi(newText)
                }
                // Returning false lets SearchView keep its default handling of text changes.
                return false
            }

            override fun onQueryTextSubmit(query: String): Boolean {
                KeyboardUtils.hideSoftKeyboard2(baseActivity2)
                // Submitting always saves the query, because the one-argument doQuery passes
                // isSaveQuery as true. Returning true marks the submit as handled.
                doQuery(query)
                return true
            }
        })
        // The history child is loaded on every view creation. Its click listener calls setQuery
        // with submit set to true, so choosing an entry goes through the onQueryTextSubmit path
        // above.
        showGlobalSearchHistory()
        resetViewState()

        // firstIcon goes back, thirdIcon opens the options menu and secondIcon opens filtering.
        // secondIcon's visibility is later driven by setItems and setSearchViewUi.
        binding.firstIcon.setOnClickListener(backClickListener)
        binding.thirdIcon.setOnClickListener(optionsClickListener)
        binding.secondIcon.setOnClickListener(imageFilterClickListener)
    }

    public override fun onDestroyView() {
        KeyboardUtils.hideSoftKeyboard2(baseActivity2)
        super.onDestroyView()
    }

    @Synchronized
    private fun doQuery(query: String) {
        doQuery(query, true)
    }

    @Synchronized
    private fun doQuery(query: String,
                        isSaveQuery: Boolean) {
        // Both overloads are @Synchronized on the fragment, so the nested call re-enters a lock
        // the thread already holds.
        Logger.debug(tag, "search() called with: query = [$query], saveQuery = [$isSaveQuery]")
        presenterGlobalSearch.setSessionStatus(eventId, query, isSaveQuery)
        // The query is stored on the adapter because onItemClicked later reads it back to call
        // presenter.search, treating null as an empty string.
        adapter.searchQuery = query
        // For a non-empty query this has no effect, since setSearchViewUi only acts when the query
        // is empty.
        setSearchViewUi(query)
    }

    /**
     * Drives firstStateLayout, which is separate from the secondStateLayout that
     * createMultiStateLayout hands to the base list.
     */
    private fun setMultiStateFrameLayoutStateGlobal(viewState: Int) {
        Logger.debug(tag, "setMultiStateFrameLayoutStateGlobal() called with: viewState = [$viewState]")
        binding.firstStateLayout.setViewState(viewState)
    }

    // Shows the search history and hides the filter button while the query is empty
    @Synchronized
    private fun setSearchViewUi(query: String) {
        if (!TextUtilsFrame.isNotEmpty(query)) {
            binding.rightFrame.visibility = View.VISIBLE
            binding.secondIcon.visibility = View.GONE
        }
    }

    private fun buildGlobalSearchComponent(): GlobalSearchSubComponent {
        if (searchComponent == null) {
            // The parent component comes from EventLandingFragment.getComponent(), so the event
            // landing component must exist before this fragment's onPreInit runs.
            searchComponent = EventLandingFragment.getComponent().globalSearch(
                    GlobalSearchModule())
        }
        return searchComponent!!
    }

    override fun createPresenter(): GlobalSearchToolbarPresenter {
        return presenterGlobalSearch
    }

    override fun getPresenterView(): GlobalSearchToolbarView {
        return this
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup,
                                attachToParent: Boolean): FragmentSearchGlobalBinding {
        return FragmentSearchGlobalBinding.inflate(inflater, container, attachToParent)
    }

    private fun resetViewState() {
        setMultiStateFrameLayoutStateGlobal(0)
    }

    override fun createRecycler(): RecyclerView {
        return binding.resultList
    }

    /**
     * The base list uses this layout for its own data states. The no-data text is set here, and -1
     * is passed as the icon.
     */
    override fun createMultiStateLayout(): MultiStateFrameLayout {
        val multiStateFrameLayout = binding.secondStateLayout
        multiStateFrameLayout.setNoDataIcon(-1)
        multiStateFrameLayout.setNoDataText(
                ResourceHelper.getString(R.string.no_search_result))
        return multiStateFrameLayout
    }

    override fun decorateView(rootView: View): View {
        val view = super.decorateView(rootView)
        // Set after the base decoration has run, so binding is already bound when emptyText is
        // updated.
        binding.emptyText.setText(ResourceHelper.getString(R.string.search_title))
        return view
    }

    private fun getSearchItems(): ArrayList<GlobalSearchItem> {
        return ArrayList(adapter.getAllItems())
    }

    /**
     * Returns the main adapter's lanes converted to FilterLane, not the stored filterLanes field.
     */
    override fun getFilterLanes(): ArrayList<FilterLane> {
        return ListUtils.convertDifferedTypes(adapter.laneList)
    }

    /**
     * Opens the connection detail screen for userId in this fragment's container, with the saved
     * view state keyed to the same container id.
     */
    override fun scrollToItem(userId: Long) {
        addFragmentToParent2(containerViewId, ConnectionDetailToolbarFragment.Builder()
                .setSavedViewState(containerViewId)
                .setConnectionId(userId)
                .build2())
    }

    override fun showRegionMap(eventId: Long,
                                      region: Region,
                                      map: Map,
                                      componentId: Long,
                                      timezone: String) {
        // Opens map detail in this fragment's container, passing the event landing component, the
        // timezone, and the map and region ids as pending ids.
        addFragmentToParent2(containerViewId, MapDetailToolbarFragment.Builder()
                .withEventLandingComponent(EventLandingFragment.getComponent())
                .withMapId(eventId)
                .withRegionId(componentId)
                .withTimezone(timezone)
                .withPendingMapId(map.id)
                .withPendingRegionId(region.id)
                .build2())
    }

    override fun showAttendee(attendeeItem: Attendee) {
        Logger.debug(tag, "checkAction() called with: attendee = [$attendeeItem]")
        KeyboardUtils.hideSoftKeyboard2(baseActivity2)

        // The checks run in order and the first match wins. An inactive attendee who is also a
        // friend gets the invite prompt, because the isActive test comes before isFriend. Only a
        // pending attendee whose source is the user goes to onItemClick; any other pending
        // attendee falls through to onAttendeeClick.
        val profile = attendeeItem.getProfile()
        if (profile.isMyself) {
            presenterGlobalSearch.clearSearch()
        }
        else if (!attendeeItem.isActive) {
            promptInviteText(attendeeItem, profile)
        }
        else if (attendeeItem.isFriend) {
            presenterGlobalSearch.onItemClick(profile.userId)
        }
        else if (attendeeItem.isPending && attendeeItem.isSourceMyself) {
            presenterGlobalSearch.onItemClick(profile.userId)
        }
        else {
            presenterGlobalSearch.onAttendeeClick(profile.userId)
        }
    }

    @Synchronized
    override fun setItems(baseItemList: ArrayList<GlobalSearchItem>) {
        // Results replace the history area. The filter icon is shown only when the new list has at
        // least one item, so an empty result leaves no filter to open.
        binding.rightFrame.visibility = View.GONE
        binding.secondIcon.visibility = if (ListUtils.isNotEmpty(baseItemList)) View.VISIBLE else View.GONE
        super.setItems(baseItemList)
    }

    @Synchronized
    override fun updateItem(item: GlobalSearchItem,
                                isRemoved: Boolean): Boolean {
        // No data is shown only after a successful removal that leaves the adapter with fewer than
        // one item. Updates that are not removals never change the state here.
        val result = super.updateItem(item, isRemoved)
        if (result && isRemoved &&
                adapter.itemCount < 1) {
            showNoData()
        }
        return result
    }

    private fun getOffset(): Long {
        return offset
    }

    override fun showNoResults() {
        setMultiStateFrameLayoutStateGlobal(2)
    }

    public override fun showErrorState() {
        setMultiStateFrameLayoutStateGlobal(3)
    }

    override fun setSelectedTab(offset: Int) {
        setOffset(offset.toLong())
    }

    private fun setOffset(offset: Long) {
        this.offset = offset
    }

    override fun updateFilterLanes(inputFilterLaneList: ArrayList<FilterLane>) {
        // Override mode: stored selections are copied onto the incoming lanes, so a lane the user
        // turned off in the popup stays off when the presenter sends the lane list again.
        updateFilterLaneList(inputFilterLaneList, true)
    }

    private fun updateFilterLaneList(inputFilterLaneList: ArrayList<FilterLane>,
                                     isOverride: Boolean) {

        if (isOverride) {
            // Runs only when both lists are non-empty. Incoming lanes with no equal stored lane
            // keep the flag they arrived with.
            if (ListUtils.isNotEmpty(inputFilterLaneList) && ListUtils.isNotEmpty(filterLanes)) {

                for (filterLaneSource in inputFilterLaneList) {

                    for (filterLaneBase in filterLanes) {
                        // Lanes are matched by equality, not by position. Example: stored lane A
                        // has isNotSelected true and the incoming A has false, so the incoming A
                        // ends up true.
                        if (filterLaneBase == filterLaneSource) {
                            filterLaneSource.isNotSelected = filterLaneBase.isNotSelected
                            break
                        }
                    }
                }
            }
        }
        else {
            if (ListUtils.isNotEmpty(inputFilterLaneList)) {
                // Non-override mode, used by onDonePress: incoming lanes are added to the stored
                // list and duplicates are removed. The loop below then overwrites each stored flag
                // with the flag of the equal incoming lane, so the incoming choice wins whichever
                // copy survived.
                filterLanes.addAll(ListUtils.convertDifferedTypes(inputFilterLaneList))
                ListUtils.removeDuplicates(filterLanes)
                if (ListUtils.isNotEmpty(filterLanes)) {

                    for (filterLaneSource in filterLanes) {

                        for (filterLaneBase in inputFilterLaneList) {
                            if (filterLaneBase == filterLaneSource) {
                                filterLaneSource.isNotSelected = filterLaneBase.isNotSelected
                                break
                            }
                        }
                    }
                }
            }
        }


        // In both modes the incoming list, not the stored one, becomes the adapter's lane list and
        // sets the filter icon's badge.
        FilterHelper.updateSelectAll(inputFilterLaneList, adapter)
        adapter.setLaneList(inputFilterLaneList)
        updateFilterImage(inputFilterLaneList)
    }

    @Synchronized
    override fun showFilterLanes(
            filterLaneList: ArrayList<FilterLane>,
            selectedCount: Long) {
        // Builds the filter popup off the main thread on the io scheduler, then shows it on the
        // main thread. The disposable is registered so the base fragment can track it.
        addDisposable(Single.create<GlobalSearchAdapter> { emitter ->
            val oldLaneList = ListUtils.convertDifferedTypes(
                    adapter.laneList)

            // The popup adapter receives the main adapter's lane-availability, select-all and
            // no-lane flags, so it starts in the same filter state.
            val originalLaneAvailable = adapter.isLaneAvailable

            val originalNoLaneActive = adapter.isNoLaneActive

            val originalSelectAllActive = adapter.isSelectAllActive
            val filterItems = ArrayList<GlobalSearchItem>(
                    adapter.getAllItems())
            // Count the results of each lane, skipping separators and attendees
            for (filterItem in filterItems) {
                if (filterItem.searchItemType == -1 || filterItem.searchItemType == 3) {
                    continue
                }
                // Each matching item adds 1 to the lane's existing count, which is never reset
                // here. Example: two session results with componentId 7 and a lane with
                // componentId 7 starting at 0 give that lane a count of 2.
                for (item in filterLaneList) {
                    if (filterItem.componentId == item.componentId) {
                        item.count = item.count + 1
                    }
                }
            }

            val newLaneList = ListUtils.convertDifferedTypes(filterLaneList)

            val filterWindowAdapter = GlobalSearchAdapter(
                    timezone,
                    null,
                    null,
                    telemetry)

            filterWindowAdapter.setLaneAvailable(
                    originalLaneAvailable)
            filterWindowAdapter.setSelectAllActive(
                    originalSelectAllActive)
            filterWindowAdapter.setNoLaneActive(
                    originalNoLaneActive)
            filterWindowAdapter.setLaneList(newLaneList)
            // The popup adapter gets a copy of every current result, so toggling lanes in the
            // popup filters this copy and leaves the on-screen list alone until Done.
            filterWindowAdapter.setItems(filterItems)

            filterPopupWindow = FilterPopupWindow(FilterPopupWindow.Builder().setContext(
                    baseActivity2)
                    .setTitle(ResourceHelper.getString(R.string.filter_title))
                    .setItemCount3(filterLaneSelectedCount(newLaneList))
                    .addFilterList(FilterPopupWindow.InnerFilterListHolder(
                            ArrayList(filterLaneList),
                            ResourceHelper.getString(R.string.select_all),
                            { innerFilterListHolder, filterLane, position, status ->
                                onCheckStatusChanged(innerFilterListHolder, filterLane, position, status,
                                        filterWindowAdapter, filterLaneList)
                            },
                            { innerFilterListHolder ->
                                onSelectAllToggleClicked(
                                        innerFilterListHolder, filterLaneList, filterWindowAdapter)
                            }))
                    .setSecondaryListener { view -> onDonePress(filterWindowAdapter, oldLaneList, view) }
                    .setPrimaryListener { view -> onCancelPress(view) }
                    .build())
            emitter.onSuccess(filterWindowAdapter)
        }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object :
                        WorkerDisposableSingleObserver<GlobalSearchAdapter>(this, true) {
                    public override fun onSuccess(filterWindowAdapter: GlobalSearchAdapter) {
                        super.onSuccess(filterWindowAdapter)
                        // The popup adapter is filtered once before the popup opens so its badge
                        // count matches the lane flags. The popup is then shown 150 ms later,
                        // anchored under the filter icon.
                        filterBySyncStatus(filterWindowAdapter)
                        val view: View = binding.secondIcon
                        view.postDelayed({ showFilterPopup(view) }, 150L)
                    }
                }))
    }

    override fun setSearchHint(timezone: String?) {
        // The value is stored as timezone, which session, item and region screens read later and
        // which showConflicts checks for null.
        this.timezone = timezone
    }

    override fun showMessage(title: String, message: String) {
        // An empty title is replaced by the default alert title string. The positive button only
        // logs the click.
        val builder = AlertDialogBuilder()
                .setTitle(if (TextUtilsFrame.isNotEmpty(title)) title else ResourceHelper.getString(
                        R.string.default_alert_title))
                .setMessage(message)
                .setPositiveButtonRes(R.string.ok)
                .setPositiveListener { dialog, which ->
                    Logger.debug(tag,
                            "onClick() called with: dialog = [$dialog], which = [$which]")
                }
        dialogManager.createAlertDialogFromBuilder(builder)
    }


    private fun restartHome() {
        HomeActivity.Builder()
                .setClearTask(true)
                .start2(baseActivity2)
    }

    override fun showConflicts(title: String,
                                                  description: String,
                                                  conflictedSessions: ArrayList<ConflictedSession>) {
        // Copied to a local so the null check and the use read the same value.
        val currentTimezone = timezone
        if (currentTimezone != null) {
            SessionConflictDialogFragment.Builder()
                    .setTitle(title)
                    .setDescription(description)
                    .setSessions(conflictedSessions)
                    .setTimeZone(currentTimezone)
                    .show()
        }
        else {
            showMessage(R.string.error_timezone)
        }
    }

    private fun promptInviteText(attendeeItem: Attendee,
                                 profile: Profile) {
        // The cast throws ClassCastException if the base dialog manager is not a
        // CarbonDialogManager.
        val manager = dialogManager as CarbonDialogManager
        manager.showEditTextDialog(profile.firstName) { input ->
            Logger.debug(tag,
                    "OnEditTextInputPost() called with: input = [$input]")
            // Only non-empty input reaches the presenter, along with eventId and the attendee's
            // id. Empty input shows an error and sends nothing.
            if (TextUtilsFrame.isNotEmpty(input)) {
                presenterGlobalSearch.onSessionAction(
                        eventId,
                        attendeeItem.id,
                        input)
            }
            else {
                showMessage(R.string.error_empty_input)
            }
        }
    }

    override fun showAttendeeStatus(attendeeItem: Attendee,
                                   id: Long) {
        val builder = ProfileDialogFragment.Builder()
                .profile(attendeeItem.getProfile())
                .attendeeId(id)
                .eventId(eventId)
                .clickListener(object : BaseRecyclerAdapter.ItemClickListener<Profile> {
                    // Any click on a profile in the dialog calls setAttendeeFavorite with false,
                    // whatever profile is passed.
                    override fun onItemClicked2(profile: Profile) {
                        Logger.debug(tag,
                                "onItemClicked() called with: profile = [$profile]")
                        presenterGlobalSearch.setAttendeeFavorite(attendeeItem,
                                eventId,
                                false)
                    }
                })
        builder.show()
    }

    @Synchronized
    private fun openAnnouncement(announcement: Announcement) {
        val activity = baseActivity2
        // The helper resolves the announcement and calls whichever of the three setters fits: a
        // custom detail or agenda detail fragment is added to this container, and a component is
        // opened by posting OpenComponentDetailEvent on the presenter event bus.
        addDisposable(OpenUrlItemHelper.openInternalLinkItem(activity,
                openUriProvider,
                announcement,
                object :
                        OnAsyncSetter<CustomDetailToolbarFragment> {
                    override fun onValue(customDetailToolbarFragment: CustomDetailToolbarFragment) {
                        addFragmentToParent2(containerViewId,
                                customDetailToolbarFragment)
                    }
                },
                object :
                        OnAsyncSetter<AgendaDetailToolbarFragment> {
                    override fun onValue(agendaDetailToolbarFragment: AgendaDetailToolbarFragment) {
                        addFragmentToParent2(containerViewId,
                                agendaDetailToolbarFragment)
                    }
                },
                object : OnAsyncSetter<Component> {
                    override fun onValue(component: Component) {
                        super.onValue(component)
                        addDisposable(ActivityNavigationHelper.navigateAndPostEvent(BasePresenterImpl.getEventBus(),
                                OpenComponentDetailEvent(component.typeId,
                                        component.id)).subscribeWith(
                                WorkerDisposableCompletableObserver(this@GlobalSearchToolbarFragment, true)))
                    }
                })
                .subscribeWith(object : WorkerDisposableCompletableObserver(this, true) {
                    // Telemetry records the announcement only when the helper's Completable
                    // finishes without error.
                    override fun onComplete() {
                        super.onComplete()
                        telemetry.trackAnnouncement(announcement)
                    }
                }))
    }

    private fun onItemClicked(item: GlobalSearchItem) {
        Logger.debug(tag, "onItemClicked() called with: item = [$item]")
        KeyboardUtils.hideSoftKeyboard2(baseActivity2)
        // presenter.search is called with the stored query before the tapped item is opened,
        // whatever its type.
        presenterGlobalSearch.search(adapter.searchQuery ?: "")
        // Each branch requires both the type code and the runtime class to match. A pair that
        // matches neither test, such as type 1 on a non-Session, falls through every branch and
        // does nothing.
        if (item.searchItemType == 1 && item is Session) {
            telemetry.trackSessionSource(item, TelemetryEventReferrer(eventId, "search"))
            addFragmentToParent2(containerViewId, AgendaDetailToolbarFragment.Builder().setSession(
                    item)
                    .setTimezone(timezone ?: "")
                    .setEventId(eventId)
                    .build2())
        }
        else if (item.searchItemType == 2 && item is Announcement) {
            openAnnouncement(item)
        }
        else if (item.searchItemType == 3 && item is Attendee) {
            telemetry.trackLongPair(eventId, item.getId())
            // A friend is connected directly; any other attendee is marked as favorite with true.
            if (item.isFriend) {
                presenterGlobalSearch.connectAttendee(item)
            }
            else {
                presenterGlobalSearch.setAttendeeFavorite(item,
                        eventId,
                        true)
            }
        }
        else if (item.searchItemType == 4 && item is Item) {
            telemetry.trackItemClick(item.id)
            val activity = baseActivity2
            // The helper calls the first setter to open the item in a custom detail screen here
            // and the second to record the open in telemetry. The timezone field is passed as that
            // screen's title.
            ListItemHelper.openItem(activity,
                    openUriProvider,
                    item,
                    object : OnAsyncSetter<Item> {
                        override fun onValue(input: Item) {
                            addFragmentToParent2(containerViewId,
                                    CustomDetailToolbarFragment.Builder().item(
                                            input)
                                            .title(timezone)
                                            .eventId(eventId)
                                            .build2())
                        }
                    },
                    object : OnAsyncSetter<Item> {
                        override fun onValue(input: Item) {
                            telemetry.trackItemOpen(input)
                        }
                    })
        }
        else if (item.searchItemType == 5 && item is SocialAccount) {
            OpenUriProvider.openUriString(baseActivity2,
                    AccountHelper.getListItemOpenUrl(item.typeId,
                            item.detail,
                            true))
        }
        else if (item.searchItemType == 6 && item is Region) {
            val region = item
            // A region with at least one map goes through the presenter. A region with an empty
            // map list opens its detail screen directly.
            if (ListUtils.isNotEmpty(region.mapList)) {
                presenterGlobalSearch.setRegion(eventId, region)
            }
            else {
                goToRegionDetail(region)
            }
        }
    }

    private fun onItemAddClicked(item: GlobalSearchItem) {
        Logger.debug(tag, "onItemAddClicked() called with: item = [$item]")
        KeyboardUtils.hideSoftKeyboard2(baseActivity2)
        if (item.searchItemType == 1 && item is Session) {
            // Eligible sessions first show a reminder picker built from options available for the
            // session start time, and agendaItemChanged runs only after the user picks one.
            // Ineligible sessions are added straight away with a null reminder.
            if (SessionHelper.isReminderEligible(item)) {
                val reminderOptions = ReminderHelper.getAvailableReminderOptions(
                        item.startTime.toLong()
                )
                ReminderHelper.showReminderDialog(reminderOptions,
                        null,
                        object : SessionReminderDialogFragment.ReminderSelectionListener {
                            override fun onReminderSelected(reminderOption: ReminderOption) {
                                agendaItemChanged(item, reminderOption)
                            }
                        })
            }
            else {
                agendaItemChanged(item,
                        null)
            }
        }
        else if (item.searchItemType == 3 && item is Attendee) {
            presenterGlobalSearch.setAttendeeFavorite(item,
                    eventId,
                    true)
        }
    }

    private fun agendaItemChanged(session: Session,
                                  reminderOption: ReminderOption?) {
        try {
            // The row is marked as joining and redrawn before the presenter call, so the change
            // shows at once. Any failure in this UI step is logged, and setReminder below still
            // runs.
            session.setJoining(true)
            val adapter = adapter
            if (adapter != null) {
                val index = ListUtils.indexOfItem(adapter.getItems(), session)
                // indexOfItem returns -1 when the session is not in the adapter's current items,
                // in which case no row is redrawn.
                if (index != -1) {
                    adapter.notifyItemChangedSafely(index)
                }
            }
        }
        catch (e: Exception) {
            Logger.errorWithThrowable(tag, "onItemClicked: ", e)
        }
        presenterGlobalSearch.setReminder(eventId, session, reminderOption)
    }

    private fun onImageBackClick() {
        Logger.debug(tag, "onImageBackClick() called")
        pressActivityBack()
    }

    private fun onImageOptionsClick() {
        Logger.debug(tag, "onImageOptionsClick() called")
        PopUpMenuHelper.showPopUpMenuDefaultGravity(binding.thirdIcon,
                R.menu.menu_global_search) { item -> onOptionsMenuItemSelected(item) }
    }

    private fun onOptionsMenuItemSelected(item: MenuItem): Boolean {
        // Only the options action is consumed and returns true. Any other menu id returns false.
        if (item.itemId == R.id.action_option) {
            presenterGlobalSearch.loadFilters()
            return true
        }
        return false
    }

    private fun goToRegionDetail(region: Region) {
        // Opens region detail in this container, with eventId as the component id and the timezone
        // defaulting to an empty string when null.
        addFragmentToParent2(containerViewId, RegionDetailToolbarFragment.Builder().withComponentId(
                eventId)
                .withTimezone(timezone ?: "")
                .withRegion(region)
                .build2())
    }

    private fun showGlobalSearchHistory() {
        val searchHistoryFragment = GlobalSearchHistoryFragment.Builder()
                .eventId(eventId)
                .itemClickListener(object : BaseRecyclerAdapter.ItemClickListener<SearchHistory> {
                    override fun onItemClicked2(item: SearchHistory) {
                        binding.globalSearchView.setQuery(item.query,
                                true)
                    }
                })
                .build2()
        // Replaces rather than adds, so each onViewCreated leaves one history fragment in
        // frame_history_container.
        replaceFragmentInParent2(R.id.frame_history_container, searchHistoryFragment)
    }

    private fun showFilterPopup(anchorView: View) {
        filterPopupWindow.showAsDropDown(anchorView)
    }

    private fun updateFilterImage(filterLaneList: ArrayList<FilterLane>) {
        val imageView = binding.secondIcon
        try {
            var selectedCount = 0
            // Counts lanes whose isNotSelected flag is true to choose the badge. Example: 3 such
            // lanes give ic_filter_3, and 12 give ic_filter_9_plus.
            for (lane in filterLaneList) {
                if (lane.isNotSelected) {
                    selectedCount++
                }
            }
            var drawableName = "ic_filter_$selectedCount"
            if (selectedCount > 9) {
                drawableName = "ic_filter_9_plus"
            }
            // The drawable is looked up by name at runtime. Any exception from the lookup or from
            // setting the image falls back to ic_filter_default.
            imageView.setImageResource(ResourceHelper.getDrawableId(drawableName))
        }
        catch (e: Exception) {
            BreadcrumbHelper.logWarning(tag, "updateFilterImage: ", e)
            imageView.setImageResource(R.drawable.ic_filter_default)
        }
    }

    private fun onDonePress(scheduleAdapter: GlobalSearchAdapter,
                            oldLaneList: ArrayList<FilterLane>,
                            view: View?) {
        Logger.debug(tag, "onClick() done called with: v = [$view]")
        val newLaneList = ArrayList(
                scheduleAdapter.laneList)

        // Lanes from the pre-popup snapshot that are absent from the popup adapter's list are
        // marked as not selected. The others take the flag of the equal popup lane. Example: old
        // lanes A and B, popup returns only A with the flag false, so A ends up false and B ends
        // up true.
        for (oldLane in oldLaneList) {
            if (!newLaneList.contains(oldLane)) {
                oldLane.isNotSelected = true
            }
            else {
                for (newLane in newLaneList) {
                    if (newLane == oldLane) {
                        oldLane.isNotSelected = newLane.isNotSelected
                        break
                    }
                }
            }
        }
        // The merged copy goes through non-override mode, so it is folded into the stored
        // filterLanes before it becomes the main adapter's lane list.
        updateFilterLaneList(ArrayList(oldLaneList),
                false)

        // The main adapter is re-filtered with the new lanes, then the presenter is told to
        // refresh and that the filter is no longer visible.
        filterBySyncStatus(adapter)
        presenterGlobalSearch.refresh()
        presenterGlobalSearch.setFilterVisible(false)
    }

    private fun onCancelPress(view: View?) {
        Logger.debug(tag, "onClick() cancel called with: v = [$view]")
    }

    private fun onSelectAllToggleClicked(innerFilterListHolder: FilterPopupWindow.InnerFilterListHolder,
                                         filterLaneList: ArrayList<FilterLane>,
                                         filterWindowAdapter: GlobalSearchAdapter) {
        Logger.debug(tag,
                "onSelectAllToggleClicked() called with: innerFilterListHolder = [$innerFilterListHolder]")
        // FilterHelper applies the select-all toggle to the lanes, the popup adapter and the
        // popup. The popup adapter is then re-filtered so its badge follows.
        FilterHelper.toggleHolder(innerFilterListHolder,
                filterLaneList,
                filterWindowAdapter,
                filterPopupWindow)
        filterBySyncStatus(filterWindowAdapter)
    }

    private fun onCheckStatusChanged(innerFilterListHolder: FilterPopupWindow.InnerFilterListHolder,
                                     filterLane: FilterLane,
                                     position: Int,
                                     status: Boolean,
                                     filterWindowAdapter: GlobalSearchAdapter,
                                     filterLaneList: ArrayList<FilterLane>) {
        Logger.debug(tag,
                "onCheckStatusChanged() called with: innerFilterListHolder = [$innerFilterListHolder], item = [$filterLane], position = [$position], status = [$status]")
        // Same pattern as select-all, for a single lane at the given position and check status.
        FilterHelper.onLaneToggled(innerFilterListHolder,
                filterLane,
                position,
                status,
                filterWindowAdapter,
                filterLaneList,
                filterPopupWindow)
        filterBySyncStatus(filterWindowAdapter)
    }

    @Synchronized
    private fun filterBySyncStatus(inputSearchAdapter: GlobalSearchAdapter) {
        // An empty constraint is used, so the adapter's own filter decides visibility from its
        // lanes. When filtering completes, the popup badge is updated only while the popup is
        // showing, and any exception is logged as a warning.
        inputSearchAdapter.getFilter().filter("") { count ->
            try {
                val selectedCount = filterLaneSelectedCount(inputSearchAdapter.laneList)
                Logger.debug(tag, "onFilterComplete() called with: count = [$count], size = [$selectedCount]")
                if (filterPopupWindow.isShowing) {
                    filterPopupWindow.setItemCount2(selectedCount)
                }
            }
            catch (e: Exception) {
                BreadcrumbHelper.logWarning(tag,
                        "onFilterComplete: ", e)
            }
        }
    }

    @Synchronized
    private fun filterLaneSelectedCount(filterLaneList: List<FilterLane>): Int {
        var total: Int = 0
        // The lanes are copied before iterating, so the loop walks a fixed snapshot. Example:
        // counts 4, 2 and 3, with the middle lane flagged isNotSelected, give 7.
        val lanes = ArrayList(filterLaneList)
        for (lane in lanes) {
            if (!lane.isNotSelected) {
                total += lane.count
            }
        }
        return total
    }

    class Builder : BaseFragment.CoreBuilder<Builder, GlobalSearchToolbarFragment>() {

        /**
         * Defaults match the fragment's own: -1 for eventId and an empty timezone unless the
         * setters are called.
         */
        private var eventId: Long = -1
        private var timezone = ""

        override fun build2(): GlobalSearchToolbarFragment {
            // The base builder creates the fragment, then the two values are written directly onto
            // its fields before it is returned.
            val fragment = super.build2()
            fragment.eventId = eventId
            fragment.timezone = timezone
            return fragment
        }

        override fun getFragmentClass(): Class<GlobalSearchToolbarFragment> {
            return GlobalSearchToolbarFragment::class.java
        }

        fun setEventId(eventId: Long): Builder {
            this.eventId = eventId
            return this
        }

        fun setTimezone(timezone: String): Builder {
            this.timezone = timezone
            return this
        }
    }
}
