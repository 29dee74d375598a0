/*
 * Shows one agenda session on a toolbar screen with a scrollable title, an optional live-stream
 * section and a pager that holds a details page and, unless the session is hidden on the agenda, a
 * participants page. Builder hands over the session, event id, timezone and an optional agenda
 * component. onPreInit then derives a detail component and injects the presenter and telemetry
 * from it. If a session was handed over, onViewCreated shows it at once; otherwise it asks the
 * presenter to load it by id, and the presenter replies through showSession, setSessionState,
 * showConflictDialog or showErrorMessage. Toolbar menu actions for reminder, calendar export and
 * note read currentSession and pass the work to the presenter.
 */
package com.zalviren.carbon.view.home.pages.events.agendadetail

import android.os.Bundle
import android.text.InputType
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import com.zalviren.carbon.R
import com.zalviren.carbon.dagger.controller.home.events.agenda.AgendaModule
import com.zalviren.carbon.dagger.controller.home.events.agenda.AgendaSubComponent
import com.zalviren.carbon.dagger.controller.home.events.agendadetail.AgendaDetailModule
import com.zalviren.carbon.dagger.controller.home.events.agendadetail.AgendaDetailSubComponent
import com.zalviren.carbon.databinding.FragmentAgendaDetailToolbarBinding
import com.zalviren.carbon.model.entity.ConflictedSession
import com.zalviren.carbon.model.entity.Session
import com.zalviren.carbon.provider.enums.ReminderOption
import com.zalviren.carbon.provider.helper.ReminderHelper
import com.zalviren.carbon.provider.helper.SessionHelper
import com.zalviren.carbon.provider.manager.session.SessionManager
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener
import com.zalviren.carbon.view.home.pages.events.agendadetail.detail.SessionDetailFragment
import com.zalviren.carbon.view.home.pages.events.agendadetail.people.SessionParticipantsFragment
import com.zalviren.carbon.view.home.pages.events.conflict.dialog.SessionConflictDialogFragment
import com.zalviren.carbon.view.home.pages.events.landing.EventLandingFragment
import com.zalviren.carbon.view.home.pages.events.reminder.dialog.SessionReminderDialogFragment
import com.drarerex.frame.extension.addVariable
import com.drarerex.frame.model.VariableHolder
import com.drarerex.frame.provider.adapter.BaseFragmentPagerTitleAdapter
import com.drarerex.frame.provider.builder.AlertDialogBuilder
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.provider.helper.ShareHelper
import com.drarerex.frame.provider.utils.EmailChecker
import com.drarerex.frame.provider.utils.TextUtilsFrame
import com.drarerex.frame.provider.widget.dialog.ActionItem
import com.drarerex.frame.view.fragment.BaseFragment
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragment
import com.drarerex.frame.view.helper.MultiStateFrameLayout
import javax.inject.Inject

class AgendaDetailToolbarFragment :
    BaseToolbarFragment<FragmentAgendaDetailToolbarBinding, AgendaDetailToolbarView, AgendaDetailToolbarPresenter>(),
    AgendaDetailToolbarView {

    // Session
    private var sessionId: Long = -1
    /**
     * Builder.build2 sets eventId and timezone, and collectVariables registers them with
     * sessionId; eventId goes to every presenter call and child fragment, and -1 means Builder got
     * no event id.
     */
    private var eventId: Long = -1L
    private var timezone: String = ""
    /**
     * Null until Builder supplies a session or the presenter calls showSession; menu actions,
     * telemetry and menu icon updates all read it, and while it is null a menu click closes the
     * screen.
     */
    private var currentSession: Session? = null

    // Component
    private var agendaComponent: AgendaSubComponent? = null
    /**
     * Built lazily from agendaComponent and then cached, so both page builders get the same
     * instance; a page built before onPreInit would get null.
     */
    private var detailComponent: AgendaDetailSubComponent? = null

    // Adapter
    private var pagerAdapter: BaseFragmentPagerTitleAdapter? = null

    /**
     * createPresenter returns this field, so it only works after onPreInit has injected it;
     * reading a lateinit property before then throws.
     */
    @Inject lateinit var presenterAgendaDetail: AgendaDetailToolbarPresenter

    @Inject lateinit var telemetry: CarbonTelemetryListener

    /**
     * Builds page 1 of the pager. Like page 0 it is not kept in the back stack, retains its state,
     * and shares the view-state id R.id.h1 and detailComponent.
     */
    private fun createParticipantsFragment(
        session: Session
    ): SessionParticipantsFragment = SessionParticipantsFragment.Builder()
        .setEventId(eventId)
        .setTimezone(timezone)
        .withComponentId(session.componentId)
        .withSessionId(session.id)
        .setSavedViewState(R.id.h1)
        .setAgendaDetailComponent(detailComponent)
        .setKeepInBackStack(false)
        .setRetainState(true)
        .build2()

    /**
     * Builds page 0. The reminder flag is set only when the session has a component; without one
     * the builder's default is left in place.
     */
    private fun createDetailFragment(
        session: Session
    ): SessionDetailFragment = SessionDetailFragment.Builder()
        .setSavedViewState(R.id.h1)
        .setSubComponent(detailComponent)
        .setKeepInBackStack(false)
        .setRetainState(true)
        .setSession(session)
        .setTimezone(timezone)
        .setEventId(eventId)
        .apply { session.component?.let { setReminderEnabled(it.isSessionReminderEnabled) } }
        .build2()

    /**
     * Injects the dependencies
     */
    override fun onPreInit() {
        super.onPreInit()

        // Creates the agenda and detail components if they are still null, then fills
        // presenterAgendaDetail and telemetry before anything reads them.
        getOrCreateDetailComponent()
            .inject(this)
    }

    // Dagger
    private fun getOrCreateDetailComponent(): AgendaDetailSubComponent {
        // Returns the cached component or builds one from the agenda component and caches it, so
        // repeated calls give one instance per fragment object.
        val value = detailComponent
        return if (value != null) value else {
            getOrCreateAgendaComponent().agendaDetail(AgendaDetailModule())
                .also { detailComponent = it }
        }
    }

    /**
     * A component passed through Builder.setSubComponent is used as is; only when it is null is a
     * new one made from the landing fragment's component.
     */
    private fun getOrCreateAgendaComponent(): AgendaSubComponent {
        val value = agendaComponent
        return if (value != null) value else EventLandingFragment.getComponent()
            .agenda(AgendaModule())
            .also { agendaComponent = it }
    }

    override fun createMultiStateLayout(): MultiStateFrameLayout = binding.stateFrame

    override fun showSession(s: Session) {
        currentSession = s

        binding.title.run {
            // Lets a long session name scroll inside the title view.
            movementMethod = ScrollingMovementMethod.getInstance()

            if (currentSession != null) {
                text = currentSession!!.name

                bindStreamSection(currentSession!!)
                // The pager must have its adapter before setupTabLayout, because
                // setupWithViewPager takes its tabs from that adapter.
                setupViewPager()
                setupTabLayout()

                showContent()
            } else showRequestSuccess()
        }
    }

    override fun showRequestSuccess() {
        super.showRequestSuccess()

        // Closes the screen: the base success handling runs first, then the activity's back is
        // pressed. onMenuItemClick reaches this when no session is set.
        pressActivityBack()
    }

    @Synchronized
    override fun setSessionState(updatedSession: Session, isUserAttending: Boolean) {
        Logger.debug(
            tag,
            "updateSession() called with: session = [$updatedSession], isJoined = [$isUserAttending]"
        )

        currentSession = updatedSession
        binding.title.text = updatedSession.name

        val isHidden = SessionHelper.isHiddenOnAgenda(updatedSession)
        pagerAdapter?.run {
            replaceFragmentWithTitle(
                createDetailFragment(updatedSession),
                ResourceHelper.getString(R.string.q1),
                0
            )

            val count = count
            if (!isHidden) {
                if (count < 2) addFragmentWithTitleAndRefresh(
                    createParticipantsFragment(updatedSession),
                    ResourceHelper.getString(R.string.B3)
                )
            } else {
                if (count > 1) removeFragment(1)
            }
        }

        updateTabVisibility(isHidden)

        // The menu icons are refreshed last, so they show the attending state and note of the
        // updated session.
        val menu = toolbar.menu
        updateReminderMenuItem(menu)
        updateNoteMenuItem(menu)
    }

    override fun showErrorMessage(errorMessage: String) {
        // Error dialog with a single positive button whose listener only logs.
        dialogManager
            .createAlertDialogFromBuilder(
                AlertDialogBuilder()
                    .setTitleRes(R.string.G4)
                    .setMessage(errorMessage)
                    .setPositiveButtonRes(R.string.w3)
                    .setPositiveListener { dialog, which ->
                        Logger.debug(
                            tag,
                            "onClick() called with: dialog = [$dialog], which = [$which]"
                        )
                    }
            )
    }

    private fun bindStreamSection(session: Session) {
        // show starts from the session's stream flag and is then narrowed by updateStreamButtons,
        // which sets up the join and view buttons and returns whether the section should appear.
        // Click listeners are attached only when it does.
        var show = session.isStreamEnabled
        if (show) {
            val sessionDetail = binding.sessionDetail

            val joinButton = sessionDetail.firstText
            val viewButton = sessionDetail.secondText

            show = SessionHelper.updateStreamButtons(session, joinButton, viewButton)
            if (show) {
                joinButton.setOnClickListener {
                    Logger.debug(tag, "onClick: join live stream")
                    joinLiveStream(eventId, session)
                }
                viewButton.setOnClickListener {
                    Logger.debug(tag, "onClick: view recording")
                    viewRecording(eventId, session)
                }
                binding.sessionDetail.run {
                    thirdText.setOnClickListener {
                        Logger.debug(tag, "onClick: watch on desktop")
                        telemetry.trackWatchOnDesktop(session)
                        // Opens the invite dialog prefilled with the signed-in user's email, which
                        // the user can edit before sending.
                        showEmailInputDialog(SessionManager.getCurrentUser().email)
                    }
                }
            }
        }

        // GONE rather than INVISIBLE, so the section takes no space when streaming is off or no
        // button applies.
        binding.sessionDetail.root.visibility = if (show) View.VISIBLE else View.GONE
    }

    private fun setupTabLayout() {
        binding.tabs.run {
            isSmoothScrollingEnabled = false
            setupWithViewPager(binding.pager)

            // The tab strip follows the same hidden flag that decided whether page 1 exists, so a
            // single-page pager shows no tabs.
            updateTabVisibility(SessionHelper.isHiddenOnAgenda(currentSession))
        }
    }

    private fun setupViewPager() {
        // Each call builds a new adapter on childFragmentManager, so the pages belong to this
        // fragment; with no session the adapter stays empty.
        pagerAdapter = BaseFragmentPagerTitleAdapter(childFragmentManager).apply {

            currentSession?.let {
                addFragmentWithTitle(
                    createDetailFragment(it),
                    ResourceHelper.getString(R.string.q1)
                )
            }

            if (!SessionHelper.isHiddenOnAgenda(currentSession)) {
                currentSession?.let {
                    addFragmentWithTitle(
                        createParticipantsFragment(it),
                        ResourceHelper.getString(R.string.B3)
                    )
                }
            }

        }

        binding.pager.run {
            offscreenPageLimit =
                pagerAdapter!!.count // Avoid fragments to be re-instantiated when switching between tabs
            adapter = pagerAdapter
            addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    offset: Float,
                    offsetTotal: Int
                ) {
                }

                @Synchronized
                override fun onPageSelected(position: Int) {
                    Logger.debug(
                        this@AgendaDetailToolbarFragment.tag,
                        "onPageSelected() called with: position = [$position]"
                    )

                    pagerAdapter?.run {
                        // The participants page requests its data again when it is selected, after
                        // the load from its onViewCreated. The type check covers the case where
                        // page 1 holds some other fragment.
                        if (position == 1) {
                            getFragment(position).run {
                                if (this is SessionParticipantsFragment) requestParticipants()
                            }
                        }
                    }
                }

                override fun onPageScrollStateChanged(state: Int) {

                }

            })
        }

    }

    private fun updateTabVisibility(isHidden: Boolean) {
        Logger.debug(
            tag,
            "updateTabVisibility() called with: isHidden = [$isHidden]"
        )
        // A session hidden on the agenda hides only the tab strip.
        binding.tabs.visibility = if (isHidden) View.GONE else View.VISIBLE
    }

    @Synchronized
    private fun showEmailInputDialog(preFillEmail: String?) {
        dialogManager
            ?.createAlertDialogFromBuilder(
                AlertDialogBuilder()
                    .setTitleRes(R.string.v6)
                    .setMessageRes(R.string.w6)
                    .setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS)
                    .setShowInput(true)
                    .setInputRequired(true)
                    .setInputText(preFillEmail)
                    .setInputHint(ResourceHelper.getString(R.string.s2))
                    .setInputError(ResourceHelper.getString(R.string.T5))
                    .setPositiveButtonRes(R.string.C4)
                    .setPositiveColor(R.color.g)
                    .setInputListener { input ->
                        Logger.debug(
                            tag,
                            "OnEditTextInputPost() called with: email = [$input]"
                        )

                        // The value stripped by removeWhitespace is the one that is validated and
                        // sent, not the raw input.
                        val trimmedEmail = TextUtilsFrame.removeWhitespace(input)
                        if (EmailChecker.isValid(trimmedEmail)) {
                            Logger.debug(
                                tag,
                                "OnEditTextInputPost: email is valid"
                            )

                            val session = currentSession
                            if (session != null) {
                                // The invite uses the sessionId field set by Builder, not
                                // session.id, together with the current session's componentId.
                                presenter.inviteAttendee(
                                    eventId,
                                    session.componentId,
                                    sessionId,
                                    trimmedEmail
                                )
                            } else showSnackbarRes(R.string.E3)
                        } else {
                            Logger.debug(
                                tag,
                                "OnEditTextInputPost: email is not valid"
                            )
                            showToastRes(R.string.T5)
                            // Reopens the dialog with the raw input so it can be corrected; each
                            // failed attempt opens another dialog.
                            showEmailInputDialog(input)
                        }
                    }
                    .setNegativeButtonRes(R.string.J0)
                    .setNegativeColor(R.color.n)
                    .setNegativeListener { dialog, which ->
                        Logger.debug(
                            tag,
                            "onNegativeClickListener() called with: dialog = [$dialog], which = [$which]"
                        )
                    }
            )
    }

    @Synchronized
    private fun joinLiveStream(eventId: Long, session: Session) {
        // Telemetry is recorded before the presenter opens the stream, so the start is counted
        // whatever happens next.
        telemetry.trackSessionStart(session)

        presenter.openSessionResource(eventId, session)
    }

    @Synchronized
    private fun viewRecording(eventId: Long, session: Session) {
        telemetry.trackSessionRecord(session)

        presenter.openSessionLink(eventId, session)
    }

    /**
     * Inflates the view binding and returns it
     */
    override fun inflateBinding(
        inflater: LayoutInflater,
        root: ViewGroup,
        attach: Boolean
    ) = FragmentAgendaDetailToolbarBinding.inflate(inflater, root, attach)

    override fun getPresenterView() = this

    override fun createPresenter() = presenterAgendaDetail

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A session from Builder is shown at once; without one the presenter loads it by
        // sessionId, which is -1 if Builder got no session.
        currentSession?.run {
            showSession(this)
        } ?: presenter.loadSession(sessionId)
    }

    override fun getNavigationIconRes(): Int {
        // Sets the navigation button's accessibility description as a side effect before returning
        // the icon.
        toolbar.setNavigationContentDescription(R.string.c)

        return R.drawable.v
    }

    override fun getMenuRes() = R.menu.b

    override fun onMenuItemClick(menuItem: MenuItem): Boolean {
        // currentSession is read once so every branch acts on the same object. With no session,
        // any click closes the screen through showRequestSuccess and still returns true.
        val session = currentSession
        if (session != null) session.run {
            val exchange = sessionExchange

            when (menuItem.itemId) {
                R.id.b -> {
                    Logger.debug(
                        tag,
                        "onMenuItemClick: action_add has been clicked"
                    )

                    // Check if reminder options available.
                    if (SessionHelper.isReminderEligible(this)) {
                        // Eligible sessions get a dialog with reminder options computed from
                        // startTime, and the chosen option is passed to joinSession; otherwise the
                        // join goes ahead with a null option.
                        ReminderHelper.showReminderDialog(
                            ReminderHelper.getAvailableReminderOptions(this.startTime.toLong()),
                            null,
                            object :
                                SessionReminderDialogFragment.ReminderSelectionListener {
                                override fun onReminderSelected(selectedOption: ReminderOption) {
                                    joinSession(selectedOption)
                                }
                            }
                        )
                    } else joinSession(null)
                }
                R.id.r -> {
                    Logger.debug(
                        tag,
                        "onMenuItemClick: action_share has been clicked"
                    )

                    // The fragment's eventId is named explicitly because this call sits inside
                    // session.run, where this is the Session.
                    presenter.exportToCalendar(this@AgendaDetailToolbarFragment.eventId, this)
                }
                R.id.l -> {
                    Logger.debug(
                        tag,
                        "onMenuItemClick: action_note has been clicked"
                    )

                    // The one-element array lets the text listener and the negative button share
                    // and update the same note. Because onTextChanged keeps it current, Share
                    // sends what is typed even if it was never submitted.
                    val note = arrayOf(exchange?.note)
                    dialogManager
                        .createAlertDialogFromBuilder(
                            AlertDialogBuilder()
                                .setTitle(
                                    ResourceHelper.getFormattedString(
                                        R.string.B2,
                                        name
                                    )
                                )
                                .setPositiveButtonRes(R.string.o4)
                                .setShowInput(true)
                                .setInputText(note[0])
                                .setInputHint(ResourceHelper.getString(R.string.v3))
                                .setSingleLine(false)
                                .setInputListener(object : ActionItem.OnEditTextInputPostListener {
                                    override fun onTextChanged(input: String) {
                                        note[0] = input
                                    }

                                    override fun onTextSubmitted(input: String) {
                                        Logger.debug(
                                            tag,
                                            "OnEditTextInputPost() called with: input = [$input]"
                                        )
                                        // Text with no visible characters is stored as an empty
                                        // string, so submitting blanks clears the note. note[0] is
                                        // non-null in the next call because it was just assigned.
                                        note[0] =
                                            if (TextUtilsFrame.allHaveVisibleText(input)) input else ""

                                        presenter.requestSessionUpdate(
                                            this@AgendaDetailToolbarFragment.eventId,
                                            componentId,
                                            id,
                                            note[0]!!
                                        )
                                    }
                                })
                                .setNegativeButtonRes(R.string.a2)
                                .setNegativeListener { dialog, which ->
                                    Logger.debug(
                                        tag,
                                        "onClick() called with: dialog = [$dialog], which = [$which]"
                                    )
                                    // The negative button shares the current note text rather than
                                    // cancelling; the neutral button only logs.
                                    ShareHelper.shareText(baseActivity2, note[0])
                                }
                                .setNeutralButtonRes(R.string.J0)
                                .setNeutralListener { dialog, which ->
                                    Logger.debug(
                                        tag,
                                        "onClick() called with: dialog = [$dialog], which = [$which]"
                                    )
                                }
                        )
                }
                else -> return super.onMenuItemClick(menuItem)
            }
        } else showRequestSuccess()

        // Handled items and the no-session case report the click as consumed; other ids return the
        // base class result.
        return true
    }

    /**
     * Places the custom layout u2 as the action view of the first menu item while the request
     * runs. If inflating or attaching fails the error is logged, not rethrown, so the request is
     * still sent. The session is marked isJoining before presenter.setReminder receives it with
     * the option, which may be null.
     */
    private fun joinSession(option: ReminderOption?) {
        currentSession?.run {
            try {
                // Inflate the custom layout
                val customView =
                    LayoutInflater.from(baseActivity2).inflate(R.layout.u2, null)
                // Set the custom layout to the MenuItem
                toolbar.menu.getItem(0).actionView = customView
            } catch (throwable: Throwable) {
                Logger.errorWithThrowable(
                    tag,
                    "onMenuItemClick: ",
                    throwable
                )
            }

            isJoining = true

            presenter.setReminder(this@AgendaDetailToolbarFragment.eventId, this, option)
        }

    }

    override fun onResume() {
        super.onResume()
        // Both this and onResumeOnReturn2 record a view; before a session exists nothing is
        // tracked.
        trackSession()
    }

    override fun onResumeOnReturn2() {
        super.onResumeOnReturn2()
        trackSession()
    }

    private fun trackSession() {
        currentSession?.run {
            telemetry.trackSessionViewed(this)
        }
    }

    override fun getTitle(): String {
        // The session name is shown in binding.title, set by showSession and setSessionState.
        return ""
    }

    override fun tintMenuIcons(toolbarMenu: Menu) {
        // Reapplying the state icons after tinting keeps the reminder and note icons in step with
        // the current session.
        super.tintMenuIcons(toolbarMenu)

        updateReminderMenuItem(toolbarMenu)
        updateNoteMenuItem(toolbarMenu)
    }

    private fun updateReminderMenuItem(menu: Menu?) {
        // Clearing actionView removes any view that joinSession placed on this item and brings
        // back the plain icon. The icon and content description then follow
        // SessionHelper.isAttending.
        menu?.findItem(R.id.b)?.run {
            actionView = null
            val isAttending = SessionHelper.isAttending(currentSession)

            setIcon(if (isAttending) R.drawable.D else R.drawable.s)
            setContentDescription(ResourceHelper.getString(if (isAttending) R.string.m else R.string.i))
        }
    }

    private fun updateNoteMenuItem(menu: Menu?) {
        menu?.findItem(R.id.l)?.run {
            // The default icon is set first, so removing a note switches it back; only a non-empty
            // note sets the other icon.
            setIcon(R.drawable.j0)
            currentSession?.sessionExchange?.note?.run {
                if (TextUtilsFrame.isNotEmptyString(this)) setIcon(R.drawable.k0)
            }
        }
    }

    override val session: Session? get() = currentSession

    override fun getDefaultResId(): Int {
        // Returns the number of pager pages, or 2 before the adapter exists.
        return pagerAdapter?.run {
            count
        } ?: 2
    }

    override fun collectVariables(): MutableList<VariableHolder> {
        // Registers sessionId, timezone and eventId, each with a setter that writes the value back
        // into its field. currentSession is not registered; when it is null, onViewCreated loads
        // the session by sessionId instead.
        return super.collectVariables().apply {
            addVariable(this, sessionId) { sessionId = it }
            addVariable(this, timezone) { timezone = it }
            addVariable(this, eventId) { eventId = it }
        }
    }

    private fun assignSession(session: Session?) {
        currentSession = session
    }

    private fun setTimezone(timezone: String) {
        this.timezone = timezone
    }

    private fun updateEventId(eventId: Long) {
        this.eventId = eventId
    }

    override fun showConflictDialog(
        title: String,
        description: String,
        sessions: ArrayList<ConflictedSession>
    ) {
        // Passes the conflicting sessions to the dialog together with this screen's timezone.
        SessionConflictDialogFragment.Builder()
            .setTitle(title)
            .setDescription(description)
            .setSessions(sessions)
            .setTimeZone(timezone)
            .show()
    }

    /**
     * Collects the arguments for a new fragment. Unset ids stay -1, the timezone stays empty, and
     * the session and component stay null.
     */
    class Builder : BaseFragment.CoreBuilder<Builder, AgendaDetailToolbarFragment>() {

        private var session: Session? = null
        private var subComponent: AgendaSubComponent? = null
        private var eventId = -1L
        private var timezone: String = ""

        override fun getFragmentClass() = AgendaDetailToolbarFragment::class.java

        fun setSession(session: Session): Builder {
            this.session = session

            return this
        }

        fun setEventId(eventId: Long): Builder {
            this.eventId = eventId

            return this
        }

        fun setTimezone(timezone: String): Builder {
            this.timezone = timezone

            return this
        }

        fun setSubComponent(subComponent: AgendaSubComponent?): Builder {
            this.subComponent = subComponent

            return this
        }

        override fun build2(): AgendaDetailToolbarFragment {
            // Values are copied onto the instance right after the base builder creates it.
            // sessionId comes from the session, so without setSession it stays -1, and
            // onViewCreated then asks the presenter for session -1.
            return super.build2().also {

                it.agendaComponent = subComponent
                it.assignSession(session)
                it.sessionId = session?.id ?: -1
                it.setTimezone(timezone)
                it.updateEventId(eventId)
            }
        }

    }
}
