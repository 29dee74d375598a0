/*
 * Shows an event lobby's agenda sessions as a child list. It acts as the LobbyAgendaView that an
 * injected LobbyAgendaPresenter fills with session lists, day headers and dialogs. Row taps go
 * through four listeners given to LobbyAgendaSessionAdapter. Join, live stream and recording taps
 * are forwarded to the presenter with eventId, while opening a session pushes a meeting or agenda
 * detail screen into containerId. eventId and timezone come from the Builder and are registered in
 * collectVariables, and the hidden flag decides whether the header row with its show-more tap
 * appears.
 */
package com.zalviren.carbon.view.home.pages.events.lobby.module.agenda

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zalviren.carbon.R
import com.zalviren.carbon.dagger.controller.home.connectiondetail.ConnectionDetailModule
import com.zalviren.carbon.dagger.controller.home.connections.ConnectionsModule
import com.zalviren.carbon.dagger.controller.home.connections.ConnectionsSubComponent
import com.zalviren.carbon.dagger.controller.home.events.agenda.AgendaModule
import com.zalviren.carbon.dagger.controller.home.events.agenda.AgendaSubComponent
import com.zalviren.carbon.dagger.controller.home.events.landing.EventLandingSubComponent
import com.zalviren.carbon.dagger.controller.home.events.lobby.LobbyModule
import com.zalviren.carbon.databinding.FragmentLobbyAgendaBinding
import com.zalviren.carbon.model.entity.Component
import com.zalviren.carbon.model.entity.ConflictedSession
import com.zalviren.carbon.model.entity.Session
import com.zalviren.carbon.provider.enums.ReminderOption
import com.zalviren.carbon.provider.helper.MeetingHelper
import com.zalviren.carbon.provider.helper.ReminderHelper
import com.zalviren.carbon.provider.helper.SessionHelper
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener
import com.zalviren.carbon.provider.manager.telemetry.TelemetryEventReferrer
import com.zalviren.carbon.view.home.HomeActivity
import com.zalviren.carbon.view.home.pages.connections.detail.meeting.detail.MeetingDetailFragment
import com.zalviren.carbon.view.home.pages.events.agenda.AgendaToolbarFragment
import com.zalviren.carbon.view.home.pages.events.agendadetail.AgendaDetailToolbarFragment
import com.zalviren.carbon.view.home.pages.events.conflict.dialog.SessionConflictDialogFragment
import com.zalviren.carbon.view.home.pages.events.landing.EventLandingFragment
import com.zalviren.carbon.view.home.pages.events.lobby.module.agenda.adapter.LobbyAgendaSessionAdapter
import com.zalviren.carbon.view.home.pages.events.lobby.module.base.childlist.BaseLobbyChildListAdapter
import com.zalviren.carbon.view.home.pages.events.lobby.module.base.childlist.BaseLobbyChildListFragment
import com.zalviren.carbon.view.home.pages.events.reminder.dialog.SessionReminderDialogFragment
import com.drarerex.frame.model.Day
import com.drarerex.frame.extension.addVariable
import com.drarerex.frame.model.VariableHolder
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter.ItemClickListener
import com.drarerex.frame.provider.builder.AlertDialogBuilder
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.provider.utils.DateHelper
import com.drarerex.frame.provider.utils.ListUtils
import com.drarerex.frame.provider.utils.TextUtilsFrame
import com.drarerex.frame.view.fragment.nest.NestFragment
import com.drarerex.frame.view.helper.MultiStateFrameLayout
import javax.inject.Inject

class LobbyAgendaFragment : BaseLobbyChildListFragment<FragmentLobbyAgendaBinding, Session, LobbyAgendaView>(),
    LobbyAgendaView {

    /**
     * Assigned by the lobby subcomponent's inject call in onPreInit; reading it before that, for
     * example from createPresenter, throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var presenterLobbyAgenda: LobbyAgendaPresenter

    @Inject
    lateinit var telemetry: CarbonTelemetryListener

    /**
     * Null until the Builder or collectVariables sets it; every presenter call that needs it is
     * skipped and logged while it is null, except loadSessions, which receives it as it is.
     */
    var eventId: Long? = null
    /**
     * Overrides the view's nullable timezone with a non-null value; it is the zone used for day
     * headers and adapter rows, and it is passed to detail screens through selectedTimezone.
     */
    override var timezone: String = ""
    /**
     * Filled by getOrCreateLandingSubComponent; null until its first call in onPreInit.
     */
    private var landingSubComponent: EventLandingSubComponent? = null

    /**
     * Adds eventId and timezone to the base list, each paired with a setter lambda so whatever
     * consumes the holders can write stored values back into these fields.
     */
    override fun collectVariables(): MutableList<VariableHolder> {
        val holders = super.collectVariables()

        holders.addVariable(eventId) { value -> eventId = value }
        holders.addVariable(timezone) { value -> timezone = value }

        return holders
    }

    override fun onPreInit() {
        super.onPreInit()

        // Injects presenterLobbyAgenda and telemetry, and as a side effect caches the landing
        // subcomponent that openAgendaComponent later reuses.
        getOrCreateLandingSubComponent().lobby(LobbyModule()).inject(this)
    }

    override fun createMultiStateLayout(): MultiStateFrameLayout {
        return binding.multiState
    }

    /**
     * Endless scrolling is off; in this class more sessions are requested only through the
     * show-more tap, which calls loadSessions.
     */
    override fun isEndlessScrollEnabled() = false

    override fun createContainerView(): ViewGroup {
        return binding.frame
    }

    override fun createRecycler(): RecyclerView {
        return binding.recyclerView
    }

    override fun createEmptyView(): TextView {
        return binding.locationText
    }

    override fun createTitleView(): TextView {
        return binding.descriptionText
    }

    /**
     * Opens a fresh copy of this screen with hidden set to false, wrapped in a NestFragment with
     * the same title, eventId, timezone and blockId, so that copy shows the header row and
     * show-more tap.
     */
    override fun onEmptyClick() {
        addFragmentToParent2(containerId, NestFragment.Builder()
            .setTitle(title)
            .setFragment(Builder()
                .setEventId(eventId)
                .setTimezone(timezone)
                .hidden(false)
                .blockId(blockId)
                .setSavedViewState(containerId)
                .build2()
            )
            .build2()
        )
    }

    /**
     * Shows the conflict dialog listing the clashing sessions, with their times rendered in this
     * screen's timezone.
     */
    override fun showConflictDialog(title: String, description: String, conflictedSessions: ArrayList<ConflictedSession>) {
        val tz = timezone

        if (tz != null) {
            var builder = SessionConflictDialogFragment.Builder()
                .setTitle(title)
                .setDescription(description)
                .setSessions(conflictedSessions)
                .setTimeZone(tz)

            builder.show()
        } else {
            Logger.error(tag, "updateJoinStatus called with null timezone")
        }
    }

    /**
     * Pushes the agenda toolbar screen for the component, using its id as the lane id and sharing
     * the cached landing subcomponent rather than building a new one.
     */
    override fun openAgendaComponent(component: Component) {
        val tz = timezone
        if (tz != null) {
            addFragmentToParent2(containerId, AgendaToolbarFragment.Builder()
                .setLandingComponent(getOrCreateLandingSubComponent())
                .setLaneId(component.id)
                .setTimezone(tz)
                .build2()
            )
        } else {
            showSnackbarRes(R.string.error_generic)
            Logger.error(tag, "openAgendaComponentFragment() called with null timezone")
        }
    }

    /**
     * Falls back to the generic error title when TextUtilsFrame does not count the title as
     * non-empty; the description is passed on as given, and the OK button only logs the click.
     */
    override fun showErrorDialog(title: String?, description: String?) {
        var mTitle = title
        if (!TextUtilsFrame.isNotEmptyString(mTitle)) {
            mTitle = ResourceHelper.getString(R.string.error_dialog_title)
        }

        dialogManager.createAlertDialogFromBuilder(AlertDialogBuilder()
            .setTitle(mTitle)
            .setMessage(description)
            .setPositiveButtonRes(R.string.ok)
            .setPositiveListener { dialogInterface: DialogInterface, i: Int -> onDialogClick(dialogInterface, i) }
        )
    }

    /**
     * The empty view is evaluated only in hidden mode and only when the presenter asks through
     * checkEmpty; in every other case it is hidden before the items are set, even for an empty
     * list.
     */
    override fun showSessions(sessionAndHeaderList: ArrayList<Session>, checkEmpty: Boolean) {
        if (hidden && checkEmpty) {
            emptyView?.visibility = getEmptyViewVisibility()
        } else {
            emptyView?.visibility = View.GONE
        }

        setItems(sessionAndHeaderList)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)

        // Hidden mode drops the header row entirely; otherwise the container gets zero height, the
        // constraint layout fills its parent, and the header's time text becomes the show-more
        // button.
        if (hidden) {
            binding.linearLayout.visibility = View.GONE
        } else {
            val params = containerView!!.layoutParams

            if (params != null) {
                params.height = 0
                // Writing the params back, not only editing them, makes the view request a layout
                // pass with the new height.
                containerView!!.layoutParams = params
            }

            val layoutParams = binding.constraintLayout.layoutParams

            if (layoutParams != null) {
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            }

            binding.linearLayout.visibility = View.VISIBLE
            binding.timeText.setOnClickListener { view -> onShowMoreClicked(view) }
        }

        return view
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup, attachToRoot: Boolean): FragmentLobbyAgendaBinding {
        return FragmentLobbyAgendaBinding.inflate(inflater, container, attachToRoot)
    }

    override fun getPresenterView(): LobbyAgendaView = this

    override fun createPresenter(): LobbyAgendaPresenter =
            presenterLobbyAgenda

    /**
     * The adapter receives the timezone value current at creation, so reassigning the field later
     * does not change what the adapter was given.
     */
    override fun createAdapter(): BaseLobbyChildListAdapter<Session> {
        return LobbyAgendaSessionAdapter(timezone, openSessionDetailClickListener, joinLiveStreamClickListener, viewRecordingClickListener, joinSessionClickListener)
    }

    /**
     * The subtitle gets the capitalised weekday; the title gets the date in this screen's
     * timezone, with milliseconds cut to whole seconds by integer division (90500 ms becomes 90
     * s).
     */
    override fun bindDay(day: Day) {
        binding.subtitleText.text = formatDayTitle(day)
        binding.titleText.text = DateHelper.formatSecondsInZone(day.dateTime.millis / 1000, PATTERN_DAY_HEADER, timezone)
    }

    /**
     * When the session allows a reminder, joining waits for the user to pick an option, built from
     * the session start time, and carries that option; otherwise it joins at once with no
     * reminder.
     */
    private val joinSessionClickListener = object : ItemClickListener<Session> {
        override fun onItemClicked2(session: Session) {
            Logger.debug(tag, "onItemClicked() called join session with: item = [$session]")

            if (SessionHelper.isReminderEligible(session)) {
                ReminderHelper.showReminderDialog(ReminderHelper.getAvailableReminderOptions(session.startTime.toLong()), null, object : SessionReminderDialogFragment.ReminderSelectionListener {
                    override fun onReminderSelected(reminderOption: ReminderOption) {
                        updateJoinStatus(session, reminderOption)
                    }
                })
            } else {
                updateJoinStatus(session, null)
            }
        }
    }

    /**
     * The session is tracked only when eventId is known, right before the presenter opens the
     * stream; with no eventId nothing is tracked and the tap is only logged.
     */
    private val joinLiveStreamClickListener = object : ItemClickListener<Session> {
        override fun onItemClicked2(session: Session) {
            Logger.debug(tag, "onItemClicked: live stream session: $session")

            if (eventId != null) {
                telemetry.trackSessionStart(session)
                presenterLobbyAgenda.joinLiveStream(eventId!!, session)
            } else {
                Logger.error(tag, "joinLiveStreamClickListener.onItemClicked() called with null eventId")
            }
        }
    }

    /**
     * Uses the same guard as the live-stream listener: the recording is tracked and requested only
     * with a non-null eventId.
     */
    private val viewRecordingClickListener = object : ItemClickListener<Session> {
        override fun onItemClicked2(session: Session) {
            Logger.debug(tag, "onItemClicked: live stream session: $session")

            if (eventId != null) {
                telemetry.trackSessionRecord(session)
                presenterLobbyAgenda.viewRecording(eventId!!, session)
            } else {
                Logger.error(tag, "viewRecordingClickListener.onItemClicked() called with null eventId")
            }
        }
    }

    /**
     * Null sessions are ignored. Meetings open the meeting detail screen with the negated session
     * id as the meeting id; other sessions lose their updated flag, are tracked with the lobby as
     * referrer, and then open the agenda detail screen.
     */
    private val openSessionDetailClickListener = object : ItemClickListener<Session> {
        override fun onItemClicked2(session: Session?) {
            Logger.debug(tag, "onItemClicked() called open session with: session = [$session]")

            if (session != null) {
                if (session.isMeeting) {
                    // createConnectionsSubComponent may return null, and the safe call then hands
                    // null to the meeting builder.
                    addFragmentToParent2(containerId, MeetingDetailFragment.Builder()
                        .connectionDetailComponent(createConnectionsSubComponent()
                            ?.connectionDetail(ConnectionDetailModule()))
                        .meetingId(MeetingHelper.negateId(session.id))
                        .timezone(selectedTimezone)
                        .build2())
                } else {
                    // Clears the updated flag and saves the session through RealmInteractorImpl so
                    // the cleared flag is stored, not only changed in memory.
                    if (session.isUpdated) {
                        session.isUpdated = false
                        RealmInteractorImpl.copyModelAsyncTransaction(session)
                    }

                    // Telemetry runs whether or not eventId is known, unlike the navigation below
                    // it.
                    telemetry.trackSessionSource(session, TelemetryEventReferrer(lobbyId, "LOBBY"))
                    if (eventId != null) {
                        addFragmentToParent2(containerId, AgendaDetailToolbarFragment.Builder()
                            .setSubComponent(createAgendaSubComponent())
                            .setSession(session)
                            .setTimezone(selectedTimezone)
                            .setEventId(eventId!!)
                            .build2())
                    } else {
                        Logger.error(tag, "openSessionDetailClickListener.onItemClicked(): eventId is null")
                    }

                    // The session's row is redrawn so it reflects the cleared updated flag.
                    updateItem(session, false)
                }
            }
        }
    }

    /**
     * Builds a new agenda subcomponent from EventLandingFragment's component on every call instead
     * of using the cached landing subcomponent.
     */
    private fun createAgendaSubComponent(): AgendaSubComponent {
        return EventLandingFragment.getComponent().agenda(AgendaModule())
    }

    private fun createConnectionsSubComponent(): ConnectionsSubComponent? {
        return HomeActivity.getHomeControllerComponent().connections(ConnectionsModule())
    }

    // Lazily fetches the landing subcomponent and caches it
    private fun getOrCreateLandingSubComponent(): EventLandingSubComponent {
        var component = landingSubComponent
        // Once cached, later calls return the stored component even if
        // EventLandingFragment.getComponent() would now return another one.
        if (component == null) {
            component = EventLandingFragment.getComponent()
            landingSubComponent = component
        }
        return component
    }

    private fun onShowMoreClicked(view: View) {
        // eventId may be null here; this is the only presenter call whose id parameter is
        // nullable.
        presenterLobbyAgenda.loadSessions(eventId)
    }

    /**
     * Lowercases the weekday with Kotlin's locale-independent lowercase(), then upper-cases the
     * first character, so "MONDAY" and "monday" both become "Monday"; an empty weekday is returned
     * as is.
     */
    private fun formatDayTitle(day: Day): String {
        val weekday = day.fullWeekday

        if (!TextUtilsFrame.isNotEmptyString(weekday)) {
            return weekday!!
        }

        val lowerCase = weekday!!.lowercase()

        return if (lowerCase.isNotEmpty()) {
            lowerCase[0].toString().uppercase() + lowerCase.substring(1)
        } else lowerCase
    }

    /**
     * Sets the joining flag and redraws the session's row before the presenter call; errors while
     * marking or redrawing are logged and swallowed so the join request is still sent. A null
     * reminderOption means no reminder.
     */
    private fun updateJoinStatus(session: Session, reminderOption: ReminderOption?) {
        try {
            session.joining = true

            val currentAdapter = adapter
            if (currentAdapter != null) {
                val index = ListUtils.indexOfItem(currentAdapter.items, session)

                // A -1 index means the session is not among the adapter's items, so no row is
                // refreshed.
                if (index != -1) {
                    currentAdapter.notifyItemChangedSafely(index)
                }
            }
        } catch (e: Exception) {
            Logger.errorWithThrowable(tag, "updateJoinStatus: ", e)
        }

        if (eventId != null) {
            presenterLobbyAgenda.joinSession(eventId!!, session, reminderOption)
        } else {
            Logger.error(tag, "updateJoinStatus called with null eventId")
        }
    }

    private fun onDialogClick(dialogInterface: DialogInterface, i: Int) {
        Logger.debug(tag, "onClick() called with: dialog = [$dialogInterface], which = [$i]")
    }

    /**
     * Read-only alias of timezone, passed to the detail screens.
     */
    val selectedTimezone: String
        get() = timezone

    /**
     * Collects eventId and timezone and copies them onto the fragment after the base builder
     * creates it; options such as hidden and blockId come from the base builder.
     */
    class Builder :
        BaseLobbyChildListFragment.Builder<FragmentLobbyAgendaBinding, Session, LobbyAgendaView, LobbyAgendaFragment>() {

        private var eventId: Long? = null
        private var timezone: String = ""

        override fun getFragmentClass(): Class<LobbyAgendaFragment> =
                LobbyAgendaFragment::class.java

        /**
         * Both fields are assigned after super.build2() returns, so they are not yet set while the
         * base build runs.
         */
        override fun build2(): LobbyAgendaFragment {
            val fragment = super.build2()

            fragment.timezone = timezone
            fragment.eventId = eventId

            return fragment
        }

        fun setEventId(eventId: Long?): Builder {
            this.eventId = eventId
            return this
        }

        fun setTimezone(timezone: String): Builder {
            this.timezone = timezone
            return this
        }
    }

    companion object {
        /**
         * A full month name, a day without padding and a four-digit year, used by bindDay for the
         * title.
         */
        const val PATTERN_DAY_HEADER: String = "MMMM d, yyyy"
    }
}
