/*
 * Shows one agenda session: its date and time, reminder status, stream action buttons, overview
 * text, tracks, location and rating row, plus a stack of child fragments for video rooms, item
 * groups and property groups. The Builder writes the session and its settings straight onto the
 * new fragment's fields. onViewCreated then calls bindSession, which fills the fixed rows and
 * finally asks the presenter to load the session. The SessionDetailView overrides are the entry
 * points for the presenter's results. They append child fragments into one content container and
 * record each tag in fragmentTags, so the next bindSession can remove them first. The agenda
 * detail subcomponent comes from the Builder or is built lazily from the event landing component.
 */
package com.zalviren.carbon.view.home.pages.events.agendadetail.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalviren.carbon.R
import com.zalviren.carbon.dagger.controller.home.events.agenda.AgendaModule
import com.zalviren.carbon.dagger.controller.home.events.agendadetail.AgendaDetailModule
import com.zalviren.carbon.dagger.controller.home.events.agendadetail.AgendaDetailSubComponent
import com.zalviren.carbon.databinding.FragmentSessionDetailBinding
import com.zalviren.carbon.model.entity.Component
import com.zalviren.carbon.model.entity.CustomTab
import com.zalviren.carbon.model.entity.Item
import com.zalviren.carbon.model.entity.Map
import com.zalviren.carbon.model.entity.Region
import com.zalviren.carbon.model.entity.Session
import com.zalviren.carbon.model.entity.Track
import com.zalviren.carbon.model.entity.VideoRoom
import com.zalviren.carbon.provider.enums.ReminderOption
import com.zalviren.carbon.provider.helper.EventHelper
import com.zalviren.carbon.provider.helper.ListItemHelper
import com.zalviren.carbon.provider.helper.OpenUrlItemHelper
import com.zalviren.carbon.provider.helper.ReminderHelper
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener
import com.zalviren.carbon.view.event.groupchat.GroupChatActivity
import com.zalviren.carbon.view.event.polling.PollingNestActivity
import com.zalviren.carbon.view.event.qanda.QANestActivity
import com.zalviren.carbon.view.home.pages.events.customdetail.itemlist.ItemListFragment
import com.zalviren.carbon.view.home.pages.events.customdetail.property.PropertyListFragment
import com.zalviren.carbon.view.home.pages.events.customdetail.videoRoomList.LinkedVideoRoomListFragment
import com.zalviren.carbon.view.home.pages.events.landing.EventLandingFragment
import com.zalviren.carbon.view.home.pages.events.map.mapdetail.MapDetailToolbarFragment
import com.zalviren.carbon.view.home.pages.events.reminder.dialog.SessionReminderDialogFragment
import com.zalviren.carbon.view.home.pages.events.session.adapter.tag.adapter.TagAdapter
import com.zalviren.carbon.view.rating.RatingDetailActivity
import com.drarerex.frame.provider.helper.FragmentHelper
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.provider.manager.OpenUriProvider
import com.drarerex.frame.provider.utils.DateHelper
import com.drarerex.frame.provider.utils.ListUtils
import com.drarerex.frame.provider.utils.TextUtilsFrame
import com.drarerex.frame.view.activity.BaseActivity
import com.drarerex.frame.view.fragment.BaseFragment
import com.drarerex.frame.view.helper.MultiStateFrameLayout
import javax.inject.Inject

/**
 * Session detail fragment
 */
class SessionDetailFragment : BaseFragment<FragmentSessionDetailBinding, SessionDetailView, SessionDetailPresenter>(), SessionDetailView {

    // data
    private var session: Session? = null
    // presenter
    @Inject
    lateinit var presenterSessionDetail: SessionDetailPresenter
    // args
    private var reminderEnabled = false

    /**
     * Stays -1 when the Builder's setEventId is never called, and is passed unchanged to every
     * presenter call and child fragment builder.
     */
    private var eventId: Long = -1L

    // provider
    @Inject
    lateinit var openUriProvider: OpenUriProvider
    @Inject
    lateinit var telemetryListener: CarbonTelemetryListener
    /**
     * Set only by the Builder; every session time in bindTime is formatted in this zone, and item
     * list children receive it too.
     */
    private var timezone: String = ""

    // subcomponents
    private var agendaDetailSubComponent: AgendaDetailSubComponent? = null
    /**
     * Holds the tag of every child fragment added into layout_session_detail_content, so
     * bindSession can remove those fragments by tag before binding again.
     */
    private val fragmentTags = ArrayList<String>()

    /**
     * Show item list
     */
    override fun showItems(itemList: MutableList<Item>) {
        // Items are bucketed by component id, and each non-empty bucket becomes its own
        // ItemListFragment, in the map's key order. For example, five items spread over two
        // components give two child list fragments. An empty list adds nothing.
        if (ListUtils.isNotEmpty(itemList)) {

            // group items
            val componentMap = ListItemHelper.groupItemsByComponentId(itemList)

            // show each group
            for (componentId in componentMap.keys) {

                // get items
                val items = componentMap[componentId]

                // validate
                if (items != null && ListUtils.isNotEmpty(items)) {

                    // special case: add them to item list
                    showItemList(ArrayList(items))
                }
            }
        }
    }

    /**
     * On pre init
     */
    override fun onPreInit() {
        // Injection goes through the subComponent getter, so it works whether or not the Builder
        // supplied a subcomponent. createPresenter returns the lateinit presenter, so this
        // injection must run before it.
        super.onPreInit()

        // inject this
        subComponent.inject(this)
    }

    /**
     * Show session
     */
    override fun showSession(session: Session) {

        // add video rooms
        val videoRooms = session.videoRooms
        // Video rooms go back to the presenter instead of being shown directly. Property group
        // fragments and the rating row are then built from the same session.
        presenterSessionDetail.updateVideoRooms(videoRooms)
        // add property groups
        addPropertyGroups(session)
        // bind ratings
        bindRatings(session)
    }

    /**
     * Create multi state frame
     */
    override fun createMultiStateLayout(): MultiStateFrameLayout {
        return binding.stateFrame
    }

    /**
     * Show video rooms
     */
    override fun showVideoRooms(component: Component, videoRoomList: ArrayList<VideoRoom>) {

        // add fragment
        val session = this.session
        // Needs the bound session for its id, so nothing is added when no session is set. The list
        // is titled with the component name and appended to the same container as the item and
        // property lists. It receives the agendaDetailSubComponent field, which the subComponent
        // getter fills the first time it is read.
        if (null != session) {
            val title = component.name
            val fragment = LinkedVideoRoomListFragment.Builder()
                .setRetainState(true)
                .setKeepInBackStack(false)
                .setTitleText(title)
                .setSessionId(session.id)
                .setAgendaDetailComponent(agendaDetailSubComponent)
                .setEventId(eventId)
                .setVideoRooms(videoRoomList).build2()
            fragmentTags.add(BaseActivity.fragmentTag(fragment))
            addChildFragment(R.id.layout_session_detail_content, fragment)
        }
    }

    /**
     * Show item list
     */
    private fun showItemList(items: ArrayList<Item>) {

        // add fragment
        val session = this.session
        // Does nothing without a session. The fragment builder gets its own copy of the list. The
        // argument is cleared afterwards; from showItems, that argument is the fresh copy made for
        // each group, so the grouped map's lists are left intact.
        if (null != session) {
            val fragment = ItemListFragment.Builder()
                .withItemList(ArrayList(items))
                .setRetainState(true)
                .setKeepInBackStack(false)
                .setSavedViewState(savedViewState)
                .withAgendaDetailComponent(subComponent)
                .withTimezone(timezone)
                .withEventId(eventId)
                .withSessionId(session.id).build2()
            fragmentTags.add(BaseActivity.fragmentTag(fragment))
            addChildFragment(R.id.layout_session_detail_content, fragment)

            // clear items
            items.clear()
        }
    }

    /**
     * Create view
     */
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup, retainParent: Boolean): FragmentSessionDetailBinding {
        return FragmentSessionDetailBinding.inflate(inflater, container, retainParent)
    }

    /**
     * Get presenter view
     */
    override fun getPresenterView(): SessionDetailView {
        return this
    }

    /**
     * Create presenter
     */
    override fun createPresenter(): SessionDetailPresenter {
        // Returns the injected instance, so it relies on onPreInit having run inject first.
        return presenterSessionDetail
    }

    /**
     * Show map
     */
    override fun showMap(regionId: Long, region: Region, map: Map, eventId: Long, timezone: String) {

        // create fragment
        val fragment = MapDetailToolbarFragment.Builder()
            .withEventLandingComponent(EventLandingFragment.getComponent())
            .withMapId(regionId)
            .withRegionId(eventId)
            .withTimezone(timezone)
            .withPendingMapId(map.id)
            .withPendingRegionId(region.id).build2()

        // add fragment to parent
        addFragmentToParent2(savedViewState, fragment)
    }

    /**
     * Get default tab res id
     */
    override fun getDefaultResId(): Int {
        // Returns the number of child fragment tags recorded so far. For example, it is 3 after
        // one video room list and two property groups have been added.
        return fragmentTags.size
    }

    /**
     * On view created
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // bind session
        val session = this.session
        // Without a session from the Builder there is nothing to bind, so it logs the fact and
        // presses back to leave the screen.
        if (null != session) {
            bindSession(session)

        } else {
            Logger.debug(tag, "onViewCreated: session is null")
            pressActivityBack()
        }
    }

    /**
     * Bind session
     */
    private fun bindSession(session: Session) {

        // set data
        this.session = session

        // remove old fragments
        FragmentHelper.removeChildFragmentsByTags(this, fragmentTags)

        // bind
        bindTime(session)
        // bindTime also binds the reminder row and the action buttons. loadSession runs last,
        // after the old children were removed, so child fragments added later are not swept away
        // by this bind.
        bindOverview(session)
        bindTracks(session)
        bindRegion(session)

        // load
        presenterSessionDetail.loadSession(eventId, session)
    }

    /**
     * Bind session location
     */
    private fun bindRegion(session: Session) {

        // get data
        val region = session.region
        val timeView = binding.timeText
        // The timeText view shows the region name, not a time. The row appears only when the
        // session has a region with a non-empty name; otherwise it is hidden.
        if (null != region && TextUtilsFrame.isNotEmptyString(region.name)) {
            val addressText = region.name

            // set text
            timeView.text = addressText

            // add linked map
            val mapList = region.mapList
            // With linked maps, the row gets a trailing map icon, a selectable background and a
            // click that asks the presenter for the region map. Without them, it keeps only the
            // location icon and a flat background, and its click listener is cleared explicitly.
            if (ListUtils.isNotEmpty(mapList)) {
                timeView.setCompoundDrawablesWithIntrinsicBounds(ResourceHelper.getDrawable(R.drawable.ic_location), null, ResourceHelper.getDrawable(R.drawable.ic_map_link), null)
                timeView.setBackgroundResource(R.drawable.bg_selectable_item)
                timeView.setOnClickListener { onRegionClick(region, it) }

                // no linked map
            } else {
                timeView.setCompoundDrawablesWithIntrinsicBounds(ResourceHelper.getDrawable(R.drawable.ic_location), null, null, null)
                timeView.setBackgroundColor(ResourceHelper.getColor(R.color.session_detail_background))
                timeView.setOnClickListener(null)
            }

            // show view
            timeView.visibility = View.VISIBLE

            // hide view
        } else {
            timeView.visibility = View.GONE
        }
    }

    /**
     * On region click
     */
    private fun onRegionClick(region: Region, view: View) {

        // show map
        presenterSessionDetail.showRegionMap(eventId, region)
    }

    /**
     * Bind time
     */
    private fun bindTime(session: Session) {

        // get views
        val yourTime = binding.yourTime
        val rowView = yourTime.root

        // get data
        val secondsUtc = session.startTime.toLong()
        // The start is converted from UTC seconds into the event time zone. For example, 14:00 UTC
        // in a zone five hours behind gives a start text of 9:00 AM. The weekday-and-date line and
        // the time pattern are both formatted from this one value.
        val startDateTime = DateHelper.secondsToDateTimeInZone(secondsUtc, timezone)
        val startDateTimeText = DateHelper.formatDateTime(startDateTime, "EEEE, MMMM d")
        val startTimeText = DateHelper.formatDateTime(startDateTime, "h:mm aaa")
        // The end time is formatted straight from its seconds in the same zone with the same time
        // pattern, so both ends of the range read in event time.
        val endTimeText = DateHelper.formatSecondsInZone(session.endTime.toLong(), "h:mm aaa", timezone)
        val timeText = ResourceHelper.getFormattedString(R.string.session_time_range, startTimeText, endTimeText)

        // set text
        binding.durationText.text = startDateTimeText
        // durationText holds the weekday-and-date line, and dateText the start-to-end range built
        // from session_time_range.
        binding.dateText.text = timeText

        // show total text
        binding.totalText.visibility = if (session.isStreamEnabled) View.VISIBLE else View.GONE

        // hide view
        rowView.visibility = View.GONE

        // show start time in local timezone
        if (EventHelper.isInsideNotInPersonEvent()) {
            // Only for events that are not in person, the start is also labelled in the viewer's
            // time. The row appears only when that label differs from the event-zone start text;
            // when both read the same it would repeat information, so the row stays hidden.
            val utcDateTime = DateHelper.secondsToDateTime(secondsUtc)

            // get date time label in local timezone with day differential
            val startTimeLabel = DateHelper.formatDateWithDayDiff(utcDateTime, startDateTime, "h:mm aaa")

            // show
            if (startTimeText != startTimeLabel) {
                yourTime.timeView.text = startTimeLabel
                rowView.visibility = View.VISIBLE

                // hide view
            } else {
                rowView.visibility = View.GONE
            }
        }

        // bind reminder
        bindReminder(session)

        // bind actions
        bindActions(session)
    }

    /**
     * Bind reminder
     */
    private fun bindReminder(session: Session) {

        // visibility
        val statusText = binding.statusText
        // Hidden first, so that every early return below leaves the reminder row hidden.
        statusText.visibility = View.GONE

        // check if reminders are available
        val startTime = session.startTime.toLong()
        val availableOptionList = ReminderHelper.getAvailableReminderOptions(startTime)
        // Returns when the Builder disabled reminders or at most one option is available for this
        // start time; for example, a single available option shows nothing. It also returns when
        // the user is not attending, and a missing sessionExchange counts as not attending.
        if (!reminderEnabled || availableOptionList.size <= 1) {
            return

            // show reminder row
        } else {
            val sessionExchange = session.sessionExchange
            val isAttending = sessionExchange?.isAttending ?: false
            if (!isAttending) {
                return
            }
        }

        // setup reminder text
        val sessionId = session.id
        val minutes = ReminderHelper.getReminderOptionForSession(sessionId)
        val minuteOption = ReminderOption.fromMinutes(minutes)
        var reminderStatus: String
        // The saved minutes may be null. Status reads as minutes only when they are positive and
        // their option is still offered for this start; for example, 15 saved minutes with a
        // 15-minute option available give reminder_status filled with 15 and the capitalized
        // reminder_minutes string. Otherwise it shows reminder_none with an empty second argument.
        if (null != minutes && minutes > 0 && availableOptionList.contains(minuteOption)) {
            reminderStatus = ResourceHelper.getString(R.string.reminder_minutes)
            reminderStatus = TextUtilsFrame.capitalize(reminderStatus)
            reminderStatus = ResourceHelper.getFormattedString(R.string.reminder_status, minutes, reminderStatus)

        } else {
            reminderStatus = ResourceHelper.getString(R.string.reminder_none)
            reminderStatus = ResourceHelper.getFormattedString(R.string.reminder_status, reminderStatus, "")
        }

        // set text
        statusText.text = reminderStatus
        // The click hands the full option list and the currently matching option to the dialog.
        statusText.setOnClickListener { onReminderClick(availableOptionList, minuteOption, session, it) }
        statusText.visibility = View.VISIBLE
    }

    /**
     * On reminder click
     */
    private fun onReminderClick(optionList: List<ReminderOption>, option: ReminderOption, session: Session, view: View) {

        // validate
        if (optionList.size > 1) {

            // show reminder dialog
            ReminderHelper.showReminderDialog(optionList, option, object : SessionReminderDialogFragment.ReminderSelectionListener {
                // The dialog opens only when more than one option exists. The chosen option goes
                // to the presenter together with the event id and this session; the status text is
                // not changed here.
                override fun onReminderSelected(option: ReminderOption) {

                    // set reminder
                    presenterSessionDetail.setReminder(eventId, session, option)
                }
            })
        }
    }

    /**
     * Bind session tracks
     */
    private fun bindTracks(session: Session) {

        // get views
        val recyclerView = binding.recyclerView
        val rowView = binding.rowFourth
        val tracks = session.tracks
        // rowFourth holds the track tags and is hidden when the session has no tracks.
        if (ListUtils.isNotEmpty(tracks)) {

            // show view
            rowView.visibility = View.VISIBLE

            // create adapter
            val fullText = true
            val adapter = TagAdapter<Track>(fullText)

            // set data
            val dataList = ArrayList(tracks!!)
            // The adapter gets its own ArrayList copy of the session's tracks.
            adapter.setItems(dataList)

            // setup recycler view
            val layoutManager = LinearLayoutManager(baseActivity2, RecyclerView.HORIZONTAL, false)
            // A horizontal layout keeps all track tags in one sideways-scrolling row.
            recyclerView.layoutManager = layoutManager
            recyclerView.adapter = adapter

            // hide view
        } else {
            rowView.visibility = View.GONE
        }
    }

    /**
     * Bind session overview
     */
    private fun bindOverview(session: Session) {

        // get data
        val aboutText = session.overview

        // get views
        val rowView = binding.rowFirst
        // The overview row is shown only when the overview text is non-empty.
        if (TextUtilsFrame.isNotEmptyString(aboutText)) {

            // set data
            val descriptionView = binding.description
            rowView.visibility = View.VISIBLE
            descriptionView.setDescriptionBackgroundColor(R.color.session_detail_background)

            // set override url callback
            descriptionView.setOverrideWebViewUrlCallback { webView, url ->
                Logger.debug(tag, "overrideUrl() called with: webView = [$webView], url = [$url]")

                // open url
                openUriProvider.openUrl(url)
                // Links tapped inside the description open through openUriProvider, and the
                // callback returns true to report the URL as handled.
                true
            }
            descriptionView.loadDescription2(aboutText)

            // hide view
        } else {
            rowView.visibility = View.GONE
        }
    }

    /**
     * Add property groups
     */
    private fun addPropertyGroups(session: Session) {
        val propertyGroups = session.propertyGroups
        // Adds one PropertyListFragment per group, in list order, each passed the session id as
        // its group id. For example, three groups add three children and three recorded tags.
        if (ListUtils.isNotEmpty(propertyGroups)) {
            val size = propertyGroups.size
            for (i in 0 until size) {
                val fragment = PropertyListFragment.Builder()
                    .withAgendaDetailComponent(subComponent)
                    .setRetainState(true)
                    .setKeepInBackStack(false)
                    .withPropertyGroup(propertyGroups[i])
                    .withGroupId(session.id).build2()
                fragmentTags.add(BaseActivity.fragmentTag(fragment))
                addChildFragment(R.id.layout_session_detail_content, fragment)
            }
        }
    }

    /**
     * Bind ratings
     */
    private fun bindRatings(session: Session) {

        // get session component
        val sessionComponent = session.component
        // When the session has no component, the rating row is left as it is.
        if (null != sessionComponent) {

            // get config
            val showRatings = sessionComponent.isRatingsEnabled

            // show/hide view
            val ratingRow = binding.ratingRow
            // The row is visible only when ratings are enabled for the component.
            ratingRow.visibility = if (showRatings) View.VISIBLE else View.GONE
            if (showRatings) {

                // get session rating
                val showAverageRating = sessionComponent.isShowAverageRating
                // The rating bar is enabled, and the average set, only when showAverageRating is
                // true. The rating count is always shown, converted to Int.
                ratingRow.setRatingBarEnabled(showAverageRating)
                if (showAverageRating) {
                    val averageRating = session.averageRating
                    ratingRow.setRating(averageRating)
                }
                ratingRow.setRatingCount(session.ratingCount.toInt())
                // Tapping opens RatingDetailActivity for this session's id.
                ratingRow.setOnClickListener { onRatingClick(session, it) }
            }
        }
    }

    /**
     * On rating click
     */
    private fun onRatingClick(session: Session, view: View) {
        // debug
        Logger.debug(tag, "onClick() called with: v = [$view]")

        // start rating detail activity
        RatingDetailActivity.Builder().setSessionId(session.id).start2(baseActivity2)
    }

    /**
     * Get sub component, creating it from the landing component when missing
     */
    private val subComponent: AgendaDetailSubComponent
        get() {

            // validate
            var subComponent = agendaDetailSubComponent
            // The subcomponent is created once from EventLandingFragment's component, through the
            // agenda and then agendaDetail modules. It is cached in agendaDetailSubComponent, so
            // injection and the child builders share one instance.
            if (null == subComponent) {

                // create component
                val landingComponent = EventLandingFragment.getComponent()
                subComponent = landingComponent.agenda(AgendaModule())
                    .agendaDetail(AgendaDetailModule())
                agendaDetailSubComponent = subComponent
            }
            // The !! cannot throw, since both branches leave subComponent non-null.
            return subComponent!!
        }

    /**
     * Bind actions
     */
    private fun bindActions(session: Session) {

        // chat button
        val chatButton = binding.streamDetailRows.firstText

        // hide button
        chatButton.setOnClickListener(null)
        // Each of the four buttons is first reset to hidden with no listener, then shown with a
        // listener only when its session flag is set, so no button keeps an earlier state.
        chatButton.visibility = View.GONE

        // show button
        if (session.isChatActive) {
            chatButton.setOnClickListener { onChatClick(it) }
            chatButton.visibility = View.VISIBLE
        }

        // q&a button
        val qandAButton = binding.streamDetailRows.secondText

        // hide button
        qandAButton.setOnClickListener(null)
        qandAButton.visibility = View.GONE

        // show button
        if (session.isQandAActive) {
            qandAButton.setOnClickListener { onQandAClick(it) }
            qandAButton.visibility = View.VISIBLE
        }

        // poll button
        val pollButton = binding.streamDetailRows.thirdText

        // hide poll
        pollButton.setOnClickListener(null)
        pollButton.visibility = View.GONE

        // show button
        if (session.isPollActive) {
            pollButton.setOnClickListener { onPollClick(it) }
            pollButton.visibility = View.VISIBLE
        }

        // custom tab button
        val customTabView = binding.streamDetailRows.fourthText

        // hide button
        customTabView.setOnClickListener(null)
        customTabView.visibility = View.GONE

        // show button
        if (session.isCustomTabActive) {
            val customTabs = session.customTabs
            if (null != customTabs && ListUtils.isNotEmpty(customTabs)) {
                // Only the first custom tab is offered, labelled with its name.
                val firstCustomTab = customTabs.firstOrNull()
                if (null != firstCustomTab) {
                    customTabView.text = firstCustomTab.name
                    customTabView.setOnClickListener { onCustomTabClick(session, firstCustomTab, it) }
                    customTabView.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * On custom tab click
     */
    private fun onCustomTabClick(session: Session, customTab: CustomTab, view: View) {

        // send telemetry for opening custom tab
        telemetryListener.trackCustomTab(session.id, null, customTab)

        // open tab
        openCustomTab(customTab)
    }

    /**
     * On chat click
     */
    private fun onChatClick(view: View) {

        // open group chat
        openGroupChat()
    }

    /**
     * Open group chat
     */
    @Synchronized
    private fun openGroupChat() {

        // validate
        val session = this.session
        // Rechecks that chat is still active on the current session field before launching. Poll
        // and Q&A only need a session to be present.
        if (null != session && session.isChatActive) {

            // start group chat activity
            val componentId = session.componentId
            GroupChatActivity.Builder()
                .componentId(componentId)
                .sessionId(session.id)
                .start2(baseActivity2)

            // show unavailable toast
        } else {
            showSnackbarText(ResourceHelper.getString(R.string.feature_not_available))
        }
    }

    /**
     * Open custom tab
     */
    private fun openCustomTab(customTab: CustomTab) {

        // open url with custom tab theme
        OpenUrlItemHelper.openUrl(context, openUriProvider, customTab)
    }

    /**
     * On q&a click
     */
    private fun onQandAClick(view: View) {

        // open q&a
        openQandA()
    }

    /**
     * On poll click
     */
    private fun onPollClick(view: View) {

        // open poll
        openPoll()
    }

    /**
     * Locks on the fragment instance and needs only a non-null session. The poll screen gets the
     * session id and component id; without a session, a snackbar is shown instead.
     */
    @Synchronized
    private fun openPoll() {

        // open poll
        val session = this.session
        if (null != session) {

            // start poll activity
            PollingNestActivity.Builder()
                .sessionId(session.id)
                .componentId(session.componentId)
                .start2(baseActivity2)

            // show unavailable toast
        } else {
            showSnackbarText(ResourceHelper.getString(R.string.feature_not_available))
        }
    }

    /**
     * Same as openPoll but for Q&A: it locks on the fragment and passes the component id and
     * session id to QANestActivity.
     */
    @Synchronized
    private fun openQandA() {

        // open q&a
        val session = this.session
        if (null != session) {

            // start q&a activity
            QANestActivity.Builder()
                .setComponentId(session.componentId)
                .setSessionId(session.id)
                .start2(baseActivity2)

            // show unavailable toast
        } else {
            showSnackbarText(ResourceHelper.getString(R.string.feature_not_available))
        }
    }

    /**
     * Builder
     */
    class Builder : BaseFragment.CoreBuilder<Builder, SessionDetailFragment>() {

        private var subComponent: AgendaDetailSubComponent? = null
        private var session: Session? = null
        private var reminderEnabled = false
        /**
         * These defaults reach the fragment unchanged when a setter is not called, for example
         * eventId -1.
         */
        private var eventId = -1L
        private var timezone = ""


        override fun getFragmentClass(): Class<SessionDetailFragment> =
                SessionDetailFragment::class.java

        /**
         * Null is accepted; the fragment's subComponent getter then builds its own subcomponent.
         */
        fun setSubComponent(subComponent: AgendaDetailSubComponent?): Builder {
            this.subComponent = subComponent
            return this
        }

        fun setEventId(eventId: Long): Builder {
            this.eventId = eventId
            return this
        }

        fun setSession(session: Session?): Builder {
            this.session = session
            return this
        }

        fun setReminderEnabled(reminderEnabled: Boolean): Builder {
            this.reminderEnabled = reminderEnabled
            return this
        }

        fun setTimezone(timezone: String): Builder {
            this.timezone = timezone
            return this
        }

        /**
         * Build fragment
         */
        override fun build2(): SessionDetailFragment {

            // create object
            val fragment = super.build2()!!

            // bind args
            fragment.agendaDetailSubComponent = subComponent
            // Values are written straight onto the new instance's private fields, so onViewCreated
            // finds a session only when setSession received one.
            fragment.session = session
            fragment.timezone = timezone
            fragment.eventId = eventId
            fragment.reminderEnabled = reminderEnabled
            return fragment
        }
    }

}
