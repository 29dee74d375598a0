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

    @Inject
    lateinit var presenterGlobalSearch: GlobalSearchToolbarPresenter
    @Inject
    lateinit var openUriProvider: OpenUriProvider
    @Inject
    lateinit var telemetry: CarbonTelemetryListener

    private var searchComponent: GlobalSearchSubComponent? = null

    private var eventId: Long = -1
    private var timezone: String? = ""

    private val filterLanes: ArrayList<FilterLane> = ArrayList()
    private lateinit var filterPopupWindow: FilterPopupWindow

    private val itemClickListener = object : BaseRecyclerAdapter.ItemClickListener<GlobalSearchItem> {
        override fun onItemClicked(item: GlobalSearchItem) {
            this@GlobalSearchToolbarFragment.onItemClicked(item)
        }
    }

    private val addClickListener = object : BaseRecyclerAdapter.ItemClickListener<GlobalSearchItem> {
        override fun onItemClicked(item: GlobalSearchItem) {
            onItemAddClicked(item)
        }
    }

    private val backClickListener = View.OnClickListener { onImageBackClick() }

    private val optionsClickListener = View.OnClickListener { onImageOptionsClick() }

    private val imageFilterClickListener = object : View.OnClickListener {
        @Synchronized
        override fun onClick(v: View) {
            // The keyboard is hidden before the filter window is requested, so the popup is not
            // shown over it.
            KeyboardUtils.hideKeyboard(baseActivity)
            val filterLaneList = ListUtils.cloneDifferedTypeListProperties(listadapter.laneList)
            presenterGlobalSearch.loadFilterWindow(filterLaneList)
        }
    }

    override fun createAdapter(): GlobalSearchAdapter {
        return GlobalSearchAdapter(timezone,
                itemClickListener,
                addClickListener,
                telemetry
        )
    }

    override fun injectDependencies() {
        super.injectDependencies()
        buildGlobalSearchComponent().inject(this)
    }

    override fun getFragmentViewType(): Int {
        return 1
    }

    /**
     * Truncates the Long offset to Int. Values beyond Int range wrap.
     */
    public override fun getIntOffset(): Int {
        return getOffset().toInt()
    }

    /**
     * eventId and timezone are restored through these setters. The casts expect a Long and a
     * String back.
     */
    override fun getSavedVariables(): List<VariableHolder> {
        val variableHolders = super.getSavedVariables()
        variableHolders.add(VariableHolder(eventId, object : OnAsyncSetter<Any> {
            override fun onResult(input: Any) {
                this@GlobalSearchToolbarFragment.eventId = input as Long
            }
        }))
        variableHolders.add(VariableHolder(timezone, object : OnAsyncSetter<Any> {
            override fun onResult(input: Any) {
                this@GlobalSearchToolbarFragment.timezone = input as String
            }
        }))
        return variableHolders
    }

    public override fun onViewCreated(view: View,
                                      savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Event data is requested with the eventId present when the view is created. The history
        // fragment below uses the same eventId.
        presenterGlobalSearch.loadEventData(eventId)
        binding.searchGlobal.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Only an emptied query changes the UI: history is shown and the filter button is
            // hidden. Typing does not search; only submit does.
            override fun onQueryTextChange(newText: String): Boolean {
                if (!TextUtilsFrame.isNotEmpty(newText)) {
                    setSearchViewUi(newText)
                }
                // Returning false leaves the SearchView's default handling of text changes in
                // place.
                return false
            }

            override fun onQueryTextSubmit(query: String): Boolean {
                KeyboardUtils.hideKeyboard(baseActivity)
                doQuery(query)
                // Returning true marks the submit as handled, so SearchView does not perform its
                // default search action.
                return true
            }
        })
        showGlobalSearchHistory()
        resetViewState()

        binding.imageBack.setOnClickListener(backClickListener)
        binding.imageOptions.setOnClickListener(optionsClickListener)
        binding.imageFilter.setOnClickListener(imageFilterClickListener)
    }

    public override fun onDestroyView() {
        // The keyboard is hidden before super.onDestroyView runs.
        KeyboardUtils.hideKeyboard(baseActivity)
        super.onDestroyView()
    }

    @Synchronized
    private fun doQuery(query: String) {
        doQuery(query, true)
    }

    /**
     * Every search made from this screen passes isSaveQuery = true. setSearchViewUi only acts when
     * the query is empty, so submitting an empty query brings the history back.
     */
    @Synchronized
    private fun doQuery(query: String,
                        isSaveQuery: Boolean) {
        Logger.d(TAG, "search() called with: query = [$query], saveQuery = [$isSaveQuery]")
        presenterGlobalSearch.search(eventId, query, isSaveQuery)
        listadapter.setSearchText(query)
        setSearchViewUi(query)
    }

    /**
     * The state values this class passes are 0 from resetViewState, 2 for an empty search and 3
     * for an error.
     */
    private fun setMultiStateFrameLayoutStateGlobal(viewState: Int) {
        Logger.d(TAG, "setMultiStateFrameLayoutStateGlobal() called with: viewState = [$viewState]")
        binding.multiStateGlobal.setViewState(viewState)
    }

    // Shows the search history and hides the filter button while the query is empty
    @Synchronized
    private fun setSearchViewUi(query: String) {
        if (!TextUtilsFrame.isNotEmpty(query)) {
            binding.layoutHistory.visibility = View.VISIBLE
            binding.imageFilter.visibility = View.GONE
        }
    }

    /**
     * Created on first injection from the event landing component and reused by later injections
     * of this instance.
     */
    private fun buildGlobalSearchComponent(): GlobalSearchSubComponent {
        if (searchComponent == null) {
            searchComponent = EventLandingFragment.getEventLandingComponent().plus(
                    GlobalSearchModule())
        }
        return searchComponent!!
    }

    override fun getMvpPresenter(): GlobalSearchToolbarPresenter {
        return presenterGlobalSearch
    }

    override fun getMvpView(): GlobalSearchToolbarView {
        return this
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup,
                                attachToParent: Boolean): FragmentSearchGlobalBinding {
        return FragmentSearchGlobalBinding.inflate(inflater, container, attachToParent)
    }

    public override fun resetViewState() {
        super.resetViewState()
        setMultiStateFrameLayoutStateGlobal(0)
    }

    override fun getRecyclerView(): RecyclerView {
        return binding.recyclerGlobalSearchList
    }

    override fun getMultiStateFrameLayout(): MultiStateFrameLayout {
        val multiStateFrameLayout = binding.multiStateList
        multiStateFrameLayout.setNoDataIcon(-1)
        multiStateFrameLayout.setNoDataText(
                ResourceHelper.getString(R.string.no_search_result))
        return multiStateFrameLayout
    }

    override fun onViewInflated(rootView: View): View {
        val view = super.onViewInflated(rootView)
        binding.textTitle.setText(ResourceHelper.getString(R.string.search_title))
        return view
    }

    public override fun getSearchItems(): ArrayList<GlobalSearchItem> {
        return ArrayList(listadapter.getAllItems())
    }

    public override fun getCurrentFilterLaneList(): ArrayList<FilterLane> {
        return ListUtils.cloneDifferedTypeListProperties(listadapter.laneList)
    }

    public override fun openConnectionDetail(userId: Long) {
        openFragment(containerViewId, ConnectionDetailToolbarFragment.Builder()
                .setContainerViewId(containerViewId)
                .setUserId(userId)
                .setTimezone(timezone)
                .build())
    }

    public override fun openMapDetail(eventId: Long,
                                      region: Region,
                                      map: Map,
                                      componentId: Long,
                                      timezone: String) {
        openFragment(containerViewId, MapDetailToolbarFragment.Builder()
                .setEventLandingComponent(EventLandingFragment.getEventLandingComponent())
                .setEventId(eventId)
                .setComponentId(componentId)
                .setTimezone(timezone)
                .setMapId(map.id)
                .setRegionId(region.id)
                .build())
    }

    /**
     * Order matters. Self is checked first, then inactive attendees get an invite prompt, then
     * friends, then pending requests sent by this user. Everything else, including pending
     * requests from the other side, opens the attendee profile.
     */
    override fun checkAction(attendeeItem: Attendee) {
        Logger.d(TAG, "checkAction() called with: attendee = [$attendeeItem]")
        KeyboardUtils.hideKeyboard(baseActivity)

        val profile = attendeeItem.profile
        if (profile.isMyself) {
            presenterGlobalSearch.openMyProfile()
        }
        else if (!attendeeItem.isActive) {
            promptInviteText(attendeeItem, profile)
        }
        else if (attendeeItem.isFriend) {
            presenterGlobalSearch.openConnection(profile.userId)
        }
        else if (attendeeItem.isPending && attendeeItem.isSourceMyself) {
            presenterGlobalSearch.openConnection(profile.userId)
        }
        else {
            presenterGlobalSearch.openAttendeeProfile(profile.userId)
        }
    }

    @Synchronized
    public override fun onItemsLoaded(baseItemList: ArrayList<GlobalSearchItem>) {
        // Loaded results always hide the history. The filter button appears only when at least one
        // result arrived.
        binding.layoutHistory.visibility = View.GONE
        binding.imageFilter.visibility = if (ListUtils.isNotEmpty(baseItemList)) View.VISIBLE else View.GONE
        super.onItemsLoaded(baseItemList)
    }

    @Synchronized
    override fun updateListItem(item: GlobalSearchItem,
                                isRemoved: Boolean): Boolean {
        val result = super.updateListItem(item, isRemoved)
        // When a successful removal leaves the adapter empty, the no-data state is shown.
        if (result && isRemoved &&
                listadapter.getDataCount() < 1) {
            showNoDataState()
        }
        return result
    }

    override fun getOffset(): Long {
        // Uses the adapter's offset while an adapter exists, otherwise the base class value.
        return ((listadapter) ?. getOffset()) ?: super.getOffset()
    }

    public override fun showEmptySearchState() {
        setMultiStateFrameLayoutStateGlobal(2)
    }

    public override fun showErrorState() {
        setMultiStateFrameLayoutStateGlobal(3)
    }

    override fun onOffsetChanged(offset: Int) {
        setOffset(offset.toLong())
    }

    /**
     * Keeps the base class offset and the adapter offset equal. onOffsetChanged routes through
     * here as well.
     */
    override fun setOffset(offset: Long) {
        super.setOffset(offset)
        listadapter?.setOffset(offset)
    }

    override fun onFilterLanesLoaded(inputFilterLaneList: ArrayList<FilterLane>) {
        updateFilterLaneList(inputFilterLaneList, true)
    }

    /**
     * isOverride true is used when the presenter delivers lanes, and isOverride false when the
     * popup's Done is pressed. In both cases the adapter, its lane list and the icon are driven by
     * inputFilterLaneList, never by filterLanes.
     */
    private fun updateFilterLaneList(inputFilterLaneList: ArrayList<FilterLane>,
                                     isOverride: Boolean) {

        if (isOverride) {
            // Override path: each incoming lane takes isNotSelected from the matching remembered
            // lane in filterLanes, so a reloaded lane list keeps earlier choices. Lanes with no
            // match keep their own flag. When filterLanes is still empty, the incoming flags are
            // used as they are.
            if (ListUtils.isNotEmpty(inputFilterLaneList) && ListUtils.isNotEmpty(filterLanes)) {

                for (filterLaneSource in inputFilterLaneList) {

                    for (filterLaneBase in filterLanes) {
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
                // Done path: filterLanes grows with every lane seen. After duplicates are removed,
                // each remembered lane copies isNotSelected from the matching incoming lane, so it
                // holds the latest choice.
                filterLanes.addAll(ListUtils.cloneDifferedTypeListProperties(inputFilterLaneList))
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


        // The filter is applied before the lane list is replaced and the icon is redrawn. All
        // three use the same inputFilterLaneList.
        FilterHelper.applyFilterLanes(inputFilterLaneList, listadapter)
        listadapter.setLaneList(inputFilterLaneList)
        updateFilterImage(inputFilterLaneList)
    }

    @Synchronized
    public override fun showFilterWindow(
            filterLaneList: ArrayList<FilterLane>,
            selectedCount: Long) {
        addDisposable(Single.create<GlobalSearchAdapter> { emitter ->
            val oldLaneList = ListUtils.cloneDifferedTypeListProperties(
                    listadapter.laneList)

            // The popup adapter copies these three flags so its filtering starts in the same state
            // as the visible list.
            val originalLaneAvailable = listadapter.isLaneAvailable

            val originalNoLaneActive = listadapter.isNoLaneActive

            val originalSelectAllActive = listadapter.isSelectAllActive
            val filterItems = ArrayList<GlobalSearchItem>(
                    listadapter.getAllItems())
            // Count the results of each lane, skipping separators and attendees
            for (filterItem in filterItems) {
                if (filterItem.searchItemType == -1 || filterItem.searchItemType == 3) {
                    continue
                }
                // Counts are added onto the lane objects passed in. A result whose componentId
                // matches two lanes adds one to each of them.
                for (item in filterLaneList) {
                    if (filterItem.componentId == item.componentId) {
                        item.count = item.count + 1
                    }
                }
            }

            // The clone is taken after counting, so the popup's lanes start from the counted
            // lanes.
            val newLaneList = ListUtils.cloneDifferedTypeListProperties(filterLaneList)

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
            // The popup adapter receives every currently loaded result, not only those the current
            // filter shows.
            filterWindowAdapter.setItems(filterItems)

            filterPopupWindow = FilterPopupWindow(FilterPopupWindow.Builder().setActivity(
                    baseActivity)
                    .setTitle(ResourceHelper.getString(R.string.filter_title))
                    .setSelectedCount(filterLaneSelectedCount(newLaneList))
                    .setInnerFilterListHolder(FilterPopupWindow.InnerFilterListHolder(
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
                    .setOnDoneClickListener { view -> onDonePress(filterWindowAdapter, oldLaneList, view) }
                    .setOnCancelClickListener { view -> onCancelPress(view) }
                    .build())
            emitter.onSuccess(filterWindowAdapter)
        }.z(Schedulers.e())
                .r(AndroidSchedulers.mainThread())
                .A(object :
                        WorkerDisposableSingleObserver<GlobalSearchAdapter>(this, true) {
                    public override fun onSuccess(filterWindowAdapter: GlobalSearchAdapter) {
                        super.onSuccess(filterWindowAdapter)
                        // The popup is not showing yet here, so filterBySyncStatus skips
                        // updateSelectedCount. The initial count comes from setSelectedCount when
                        // the popup is built.
                        filterBySyncStatus(filterWindowAdapter)
                        filterPopupWindow.setLoading(false)
                        val view: View = binding.viewFilterAnchor
                        // Showing is deferred 150 ms through the anchor view's queue, after
                        // loading has been switched off.
                        view.postDelayed({ showFilterPopup(view) }, 150L)
                    }
                }))
    }

    override fun onTimezoneLoaded(timezone: String) {
        this.timezone = timezone
    }

    public override fun showAlertDialog(title: String, message: String) {
        val builder = AlertDialogBuilder()
                .setTitle(if (TextUtilsFrame.isNotEmpty(title)) title else ResourceHelper.getString(
                        R.string.default_alert_title))
                .setMessage(message)
                .setPositiveButton(R.string.ok)
                .setPositiveListener { dialog, which ->
                    Logger.d(TAG,
                            "onClick() called with: dialog = [$dialog], which = [$which]")
                }
        dialogManager.showDialog(builder)
    }


    override fun restartHome() {
        HomeActivity.Builder()
                .setClearStack(true)
                .start(baseActivity)
    }

    public override fun showSessionConflictDialog(title: String,
                                                  description: String,
                                                  conflictedSessions: ArrayList<ConflictedSession>) {
        // Copied into a local val so the null check can smart-cast. A null timezone shows an error
        // instead of the dialog.
        val currentTimezone = timezone
        if (currentTimezone != null) {
            SessionConflictDialogFragment.Builder()
                    .setTitle(title)
                    .setDescription(description)
                    .setConflictedSessions(conflictedSessions)
                    .setTimezone(currentTimezone)
                    .show()
        }
        else {
            showMessage(R.string.error_timezone)
        }
    }

    private fun promptInviteText(attendeeItem: Attendee,
                                 profile: Profile) {
        val manager = dialogManager as CarbonDialogManager
        manager.showInputDialog(profile.firstName) { input ->
            Logger.d(TAG,
                    "OnEditTextInputPost() called with: input = [$input]")
            // An empty input sends no invite and only shows an error.
            if (TextUtilsFrame.isNotEmpty(input)) {
                presenterGlobalSearch.sendInvite(
                        eventId,
                        attendeeItem.id,
                        input)
            }
            else {
                showMessage(R.string.error_empty_input)
            }
        }
    }

    override fun showProfileDialog(attendeeItem: Attendee,
                                   id: Long) {
        val builder = ProfileDialogFragment.Builder()
                .setProfile(attendeeItem.profile)
                .setUserId(id)
                .setEventId(eventId)
                .setItemClickListener(object : BaseRecyclerAdapter.ItemClickListener<Profile> {
                    override fun onItemClicked(profile: Profile) {
                        Logger.d(TAG,
                                "onItemClicked() called with: profile = [$profile]")
                        // A profile click here passes false, where a list click passes true for
                        // the same attendee.
                        presenterGlobalSearch.processAttendee(attendeeItem,
                                eventId,
                                false)
                    }
                })
        builder.show()
    }

    @Synchronized
    private fun openAnnouncement(announcement: Announcement) {
        val activity = baseActivity
        addDisposable(OpenUrlItemHelper.openAnnouncement(activity,
                openUriProvider,
                announcement,
                object :
                        OnAsyncSetter<CustomDetailToolbarFragment> {
                    override fun onResult(customDetailToolbarFragment: CustomDetailToolbarFragment) {
                        openFragment(containerViewId,
                                customDetailToolbarFragment)
                    }
                },
                object :
                        OnAsyncSetter<AgendaDetailToolbarFragment> {
                    override fun onResult(agendaDetailToolbarFragment: AgendaDetailToolbarFragment) {
                        openFragment(containerViewId,
                                agendaDetailToolbarFragment)
                    }
                },
                object : OnAsyncSetter<Component> {
                    override fun onResult(component: Component) {
                        super.onResult(component)
                        addDisposable(ActivityNavigationHelper.postEvent(BasePresenterImpl.getEventBusManager(),
                                OpenComponentDetailEvent(component.typeId,
                                        component.id)).F(
                                WorkerDisposableCompletableObserver(this@GlobalSearchToolbarFragment, true)))
                    }
                })
                .F(object : WorkerDisposableCompletableObserver(this, true) {
                    override fun onComplete() {
                        super.onComplete()
                        telemetry.onAnnouncementClicked(announcement)
                    }
                }))
    }

    private fun onItemClicked(item: GlobalSearchItem) {
        Logger.d(TAG, "onItemClicked() called with: item = [$item]")
        KeyboardUtils.hideKeyboard(baseActivity)
        // The current search text is reported before dispatch, even when no branch below matches.
        presenterGlobalSearch.onSearchResultClicked(listadapter.getSearchText())
        // Each branch needs both the type code and the matching runtime type. A mismatch opens
        // nothing.
        if (item.searchItemType == 1 && item is Session) {
            telemetry.onSessionClicked(item)
            openFragment(containerViewId, AgendaDetailToolbarFragment.Builder().setSession(
                    item)
                    .setTimezone(timezone)
                    .setEventId(eventId)
                    .build())
        }
        else if (item.searchItemType == 2 && item is Announcement) {
            openAnnouncement(item)
        }
        else if (item.searchItemType == 3 && item is Attendee) {
            telemetry.onAttendeeClicked(eventId, item.getId())
            if (item.isFriend) {
                presenterGlobalSearch.openFriendDetail(item)
            }
            else {
                presenterGlobalSearch.processAttendee(item,
                        eventId,
                        true)
            }
        }
        else if (item.searchItemType == 4 && item is Item) {
            telemetry.onListItemClicked(item)
            val activity = baseActivity
            ListItemHelper.openListItem(activity,
                    openUriProvider,
                    item,
                    object : OnAsyncSetter<Item> {
                        override fun onResult(input: Item) {
                            openFragment(containerViewId,
                                    CustomDetailToolbarFragment.Builder().setItem(
                                            input)
                                            .setTimezone(timezone)
                                            .setEventId(eventId)
                                            .build())
                        }
                    },
                    object : OnAsyncSetter<Item> {
                        override fun onResult(input: Item) {
                            telemetry.onItemLinkOpened(input)
                        }
                    })
        }
        else if (item.searchItemType == 5 && item is SocialAccount) {
            OpenUriProvider.openUri(baseActivity,
                    AccountHelper.getAccountUrl(item.typeId,
                            item.detail,
                            true))
        }
        else if (item.searchItemType == 6 && item is Region) {
            val region = item
            // Regions with maps are resolved through the presenter. Regions without maps open the
            // region detail directly.
            if (ListUtils.isNotEmpty(region.mapList)) {
                presenterGlobalSearch.loadRegionMap(eventId, region)
            }
            else {
                goToRegionDetail(region)
            }
        }
    }

    private fun onItemAddClicked(item: GlobalSearchItem) {
        Logger.d(TAG, "onItemAddClicked() called with: item = [$item]")
        KeyboardUtils.hideKeyboard(baseActivity)
        if (item.searchItemType == 1 && item is Session) {
            // Sessions with reminder options ask for one first, and the join happens only after a
            // choice. Otherwise the session is joined with no reminder.
            if (SessionHelper.hasReminderOptions(item)) {
                val reminderOptions = ReminderHelper.getReminderOptions(
                        item.startTime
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
            presenterGlobalSearch.processAttendee(item,
                    eventId,
                    true)
        }
    }

    private fun agendaItemChanged(session: Session,
                                  reminderOption: ReminderOption?) {
        // The row is marked as joining and redrawn before the request, so the list updates at
        // once. Any failure in that refresh is only logged and does not stop joinSession.
        try {
            session.setJoining(true)
            val adapter = listadapter
            if (adapter != null) {
                val index = ListUtils.indexOf(adapter.getItems(), session)
                // indexOf returns -1 when the session is not among the adapter's items, and then
                // no row is refreshed.
                if (index != -1) {
                    adapter.refreshItem(index)
                }
            }
        }
        catch (e: Exception) {
            Logger.e(TAG, "onItemClicked: ", e)
        }
        presenterGlobalSearch.joinSession(eventId, session, reminderOption)
    }

    private fun onImageBackClick() {
        Logger.d(TAG, "onImageBackClick() called")
        goBack()
    }

    private fun onImageOptionsClick() {
        Logger.d(TAG, "onImageOptionsClick() called")
        PopUpMenuHelper.showPopupMenu(binding.viewOptionsAnchor,
                R.menu.menu_global_search) { item -> onOptionsMenuItemSelected(item) }
    }

    private fun onOptionsMenuItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_option) {
            presenterGlobalSearch.onMenuActionSelected()
            return true
        }
        return false
    }

    private fun goToRegionDetail(region: Region) {
        openFragment(containerViewId, RegionDetailToolbarFragment.Builder().setEventId(
                eventId)
                .setTimezone(timezone)
                .setRegion(region)
                .build())
    }

    private fun showGlobalSearchHistory() {
        val searchHistoryFragment = GlobalSearchHistoryFragment.Builder()
                .setEmbedded(true)
                .setShowToolbar(false)
                .setEventId(eventId)
                .setItemClickListener(object : BaseRecyclerAdapter.ItemClickListener<SearchHistory> {
                    override fun onItemClicked(item: SearchHistory) {
                        // Passing submit = true routes the history entry through
                        // onQueryTextSubmit, so it is searched and saved exactly like a typed
                        // query.
                        binding.searchGlobal.setQuery(item.query,
                                true)
                    }
                })
                .build()
        // Replaced on every view creation, so a recreated view gets a fresh history fragment.
        replaceChildFragment(R.id.frame_history_container, searchHistoryFragment)
    }

    private fun showFilterPopup(anchorView: View) {
        filterPopupWindow.showAsDropDown(anchorView)
    }

    /**
     * The icon number counts lanes whose isNotSelected is true, unlike filterLaneSelectedCount,
     * which sums result counts.
     */
    private fun updateFilterImage(filterLaneList: ArrayList<FilterLane>) {
        val imageView = binding.imageFilter
        try {
            var selectedCount = 0
            for (lane in filterLaneList) {
                if (lane.isNotSelected) {
                    selectedCount++
                }
            }
            // For example, 4 flagged lanes give "ic_filter_4" and 12 give "ic_filter_9_plus". Any
            // failure while resolving or setting the drawable falls back to ic_filter_default.
            var drawableName = "ic_filter_$selectedCount"
            if (selectedCount > 9) {
                drawableName = "ic_filter_9_plus"
            }
            imageView.setImageResource(ResourceHelper.getDrawableId(drawableName))
        }
        catch (e: Exception) {
            BreadcrumbHelper.logException(TAG, "updateFilterImage: ", e)
            imageView.setImageResource(R.drawable.ic_filter_default)
        }
    }

    private fun onDonePress(scheduleAdapter: GlobalSearchAdapter,
                            oldLaneList: ArrayList<FilterLane>,
                            view: View?) {
        Logger.d(TAG, "onClick() done called with: v = [$view]")
        val newLaneList = ArrayList(
                scheduleAdapter.laneList)

        // Lanes present before the popup opened but absent from the popup's lane list are forced
        // to isNotSelected = true. Lanes still present take the popup's isNotSelected value,
        // matched by equals, not by identity.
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
        // The edited old lanes go through the non-override path, so filterLanes remembers these
        // choices for later override loads.
        updateFilterLaneList(ArrayList(oldLaneList),
                false)

        filterBySyncStatus(listadapter)
        reloadList()
        presenterGlobalSearch.onFilterApplied(false)
    }

    private fun onCancelPress(view: View?) {
        Logger.d(TAG, "onClick() cancel called with: v = [$view]")
    }

    private fun onSelectAllToggleClicked(innerFilterListHolder: FilterPopupWindow.InnerFilterListHolder,
                                         filterLaneList: ArrayList<FilterLane>,
                                         filterWindowAdapter: GlobalSearchAdapter) {
        Logger.d(TAG,
                "onSelectAllToggleClicked() called with: innerFilterListHolder = [$innerFilterListHolder]")
        FilterHelper.onSelectAllToggled(innerFilterListHolder,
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
        Logger.d(TAG,
                "onCheckStatusChanged() called with: innerFilterListHolder = [$innerFilterListHolder], item = [$filterLane], position = [$position], status = [$status]")
        FilterHelper.onCheckStatusChanged(innerFilterListHolder,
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
        // The constraint is always the empty string, so the result set depends only on the
        // adapter's lane state. The callback reports the count only while the popup is on screen.
        inputSearchAdapter.getFilter().filter("") { count ->
            try {
                val selectedCount = filterLaneSelectedCount(inputSearchAdapter.laneList)
                Logger.d(TAG, "onFilterComplete() called with: count = [$count], size = [$selectedCount]")
                // Any exception here, including one from reading filterPopupWindow before it was
                // first assigned, is logged rather than thrown.
                if (filterPopupWindow.isShowing) {
                    filterPopupWindow.updateSelectedCount(selectedCount)
                }
            }
            catch (e: Exception) {
                BreadcrumbHelper.logException(TAG,
                        "onFilterComplete: ", e)
            }
        }
    }

    /**
     * Sums the result counts of lanes whose isNotSelected is false. For example, lanes with counts
     * 3, 5 and 2 where only the 5 is flagged isNotSelected give 5.
     */
    @Synchronized
    private fun filterLaneSelectedCount(filterLaneList: List<FilterLane>): Int {
        var total: Int = 0
        // Iterates over a copy so the loop does not run over the caller's list directly.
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
         * -1 is kept as the eventId when setEventId is never called.
         */
        private var eventId: Long = -1
        private var timezone = ""

        override fun build(): GlobalSearchToolbarFragment {
            val fragment = super.build()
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
