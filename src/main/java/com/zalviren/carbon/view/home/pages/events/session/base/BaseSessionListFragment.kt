/*
 * Shared base for fragments that list event sessions and meetings in a RecyclerView, with two
 * click paths. Opening an item pushes either a meeting detail or an agenda detail fragment. The
 * join button may first ask for a reminder, then marks the row as joining and hands the join to
 * the presenter. Subclasses supply the binding, adapter, view and presenter types. The nested
 * Builder writes event id, group id, timezone, session list, initial-load flag and an optional
 * detail component onto the fragment right after the base builder creates it, and collectVariables
 * registers four of those fields with setters.
 */
package com.zalviren.carbon.view.home.pages.events.session.base

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.zalviren.carbon.R
import com.zalviren.carbon.dagger.controller.home.connectiondetail.ConnectionDetailModule
import com.zalviren.carbon.dagger.controller.home.connections.ConnectionsModule
import com.zalviren.carbon.dagger.controller.home.connections.ConnectionsSubComponent
import com.zalviren.carbon.dagger.controller.home.events.agenda.AgendaModule
import com.zalviren.carbon.dagger.controller.home.events.agenda.AgendaSubComponent
import com.zalviren.carbon.dagger.controller.home.events.customdetail.CustomItemDetailModule
import com.zalviren.carbon.dagger.controller.home.events.customdetail.CustomItemDetailSubComponent
import com.zalviren.carbon.dagger.controller.home.events.customlist.CustomListModule
import com.zalviren.carbon.model.entity.ConflictedSession
import com.zalviren.carbon.model.entity.Session
import com.zalviren.carbon.provider.enums.ReminderOption
import com.zalviren.carbon.provider.helper.EventHelper
import com.zalviren.carbon.provider.helper.MeetingHelper
import com.zalviren.carbon.provider.helper.ReminderHelper
import com.zalviren.carbon.provider.helper.SessionHelper
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener
import com.zalviren.carbon.view.home.HomeActivity
import com.zalviren.carbon.view.home.pages.connections.detail.meeting.detail.MeetingDetailFragment
import com.zalviren.carbon.view.home.pages.events.agendadetail.AgendaDetailToolbarFragment
import com.zalviren.carbon.view.home.pages.events.conflict.dialog.SessionConflictDialogFragment
import com.zalviren.carbon.view.home.pages.events.landing.EventLandingFragment
import com.zalviren.carbon.view.home.pages.events.reminder.dialog.SessionReminderDialogFragment
import com.zalviren.carbon.view.home.pages.events.session.adapter.SessionAdapter
import com.drarerex.frame.extension.addVariable
import com.drarerex.frame.model.VariableHolder
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter
import com.drarerex.frame.provider.builder.AlertDialogBuilder
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.provider.utils.DateHelper
import com.drarerex.frame.provider.utils.ListUtils
import com.drarerex.frame.provider.utils.TextUtilsFrame
import com.drarerex.frame.view.fragment.BaseFragment
import com.drarerex.frame.view.fragment.list.BaseListFragment
import javax.inject.Inject

/**
 * Base class to display list of sessions, by different source(basic list, inside group)
 */
abstract class BaseSessionListFragment<
        ViewBindingType : ViewBinding,
        SessionAdapterType : SessionAdapter,
        BaseSessionListViewType : BaseSessionListView,
        BaseSessionListPresenterType : BaseSessionListPresenter<BaseSessionListViewType>>() :
    BaseListFragment<ViewBindingType, Session, RecyclerView, SessionAdapterType, BaseSessionListViewType, BaseSessionListPresenterType>(),
    BaseSessionListView {

    /**
     * Read whenever an opened session is tracked, so injection must be done before any item click.
     */
    @Inject
    protected lateinit var telemetry: CarbonTelemetryListener

    /**
     * Overwritten by the Builder with the very list passed to withSessions, so caller and fragment
     * share one list object.
     */
    protected var sessions = arrayListOf<Session>()
    /**
     * Stays -1 only for fragments not made through the Builder, because the Builder always writes
     * its own default of 0 here; passed to the join request and to the agenda detail.
     */
    protected var eventId = -1L

    /**
     * Empty means unknown; resolveTimezone fills it from the event timezone when one is available.
     */
    private var timezone = ""
    protected var initialLoad = false
    /**
     * 0 means no group and selects trackSessionViewed instead of trackSessionIds when an item is
     * opened.
     */
    private var groupId = 0L
    private var descriptionView: TextView? = null

    /**
     * Either preset by the Builder or created and cached on first use by
     * getCustomItemDetailComponent.
     */
    private var customItemDetailComponent: CustomItemDetailSubComponent? = null

    // Default click listener on a session join button
    protected val joinSessionClickListener = object : BaseRecyclerAdapter.ItemClickListener<Session> {
        override fun onItemClicked2(session: Session) {
            Logger.debug(tag, "onItemClicked() called join session with: item = [$session]")

            // On this path the join call sits inside the reminder selection callback, so it runs
            // only when that callback fires.
            if (SessionHelper.isReminderEligible(session)) {
                // Offered options are derived from the session start time, converted to Long.
                ReminderHelper.showReminderDialog(
                    ReminderHelper.getAvailableReminderOptions(session.startTime.toLong()),
                    null,
                    SessionReminderDialogFragment.ReminderSelectionListener { reminderOption ->
                        markSessionJoining(session, reminderOption)
                    }
                )
            } else {
                // Not eligible for a reminder, so the join starts at once with no option.
                markSessionJoining(session, null)
            }
        }
    }

    // Default click listener, open session detail
    protected val openClickListener = object : BaseRecyclerAdapter.ItemClickListener<Session> {
        override fun onItemClicked2(item: Session) {
            Logger.debug(tag, "onItemClicked() called open session with: item = [$item]")

            // Meetings go to a meeting detail built from the connections graph; every other item
            // takes the session path.
            if (item.isMeeting) {
                addFragmentToParent2(
                    containerId,
                    MeetingDetailFragment.Builder()
                        .connectionDetailComponent(
                            connectionsComponent
                                .connectionDetail(ConnectionDetailModule())
                        )
                        .meetingId(MeetingHelper.negateId(item.id))
                        .timezone(timezone)
                        .build2()
                )
            } else {
                // Session
                if (item.isUpdated) {
                    // The flag is cleared and the item persisted asynchronously, so after being
                    // opened the session is stored as no longer updated.
                    item.isUpdated = false
                    RealmInteractorImpl.copyModelAsyncTransaction(item)
                }

                // Example: groupId 42 reports the item with group 42 through trackSessionIds;
                // groupId 0 reports a plain view.
                if (groupId != 0L)
                    telemetry.trackSessionIds(null, groupId, item)
                else
                    telemetry.trackSessionViewed(item)

                // Gets the raw timezone field rather than resolveTimezone(), so an empty timezone
                // is passed on as is.
                addFragmentToParent2(
                    containerId,
                    AgendaDetailToolbarFragment.Builder()
                        .setSubComponent(agendaComponent)
                        .setSession(item)
                        .setTimezone(timezone)
                        .setEventId(eventId)
                        .build2()
                )
            }
        }
    }

    /**
     * Creates a new subcomponent on every read, since Dagger subcomponent factory methods return a
     * fresh instance per call.
     */
    private val connectionsComponent: ConnectionsSubComponent
        get() = HomeActivity.getHomeControllerComponent().connections(ConnectionsModule())

    /**
     * Also rebuilt on every read, and requires EventLandingFragment's component to be available.
     */
    protected val agendaComponent: AgendaSubComponent
        get() = EventLandingFragment.getComponent().agenda(AgendaModule())

    override fun createRecycler(): RecyclerView {
        // With no item animator, the notifyItemChangedSafely call made when a session is marked
        // joining redraws that row without a change animation.
        return getRecyclerView().apply { itemAnimator = null }
    }

    protected fun getCustomItemDetailComponent(): CustomItemDetailSubComponent {
        // Builds the chain customList then customItemDetail once and caches it, so later calls
        // reuse the same instance; a component given to the Builder skips creation entirely.
        return customItemDetailComponent ?: EventLandingFragment.getComponent()
            .customList(CustomListModule())
            .customItemDetail(CustomItemDetailModule())
            .also { customItemDetailComponent = it }
    }

    /**
     * Helper to get title text, override to change default empty view description by products
     */
    protected open fun getTitleText(): String {
        // Returning empty makes decorateView fall back to the default empty-list description.
        return ""
    }

    override fun decorateView(rootView: View): View {
        val view = super.decorateView(rootView)

        val titleText = getTitleText()

        // The description view may be missing, so the text is only set when it exists
        descriptionView?.text = if (TextUtilsFrame.isNotEmptyString(titleText)) {
            titleText
        } else {
            ResourceHelper.getString(R.string.session_list_empty_description) // default title list
        }

        // Non-null asserted, so a null from super.decorateView throws here.
        return view!!
    }

    /**
     * Show dialog indicating that you have conflicting sessions
     */
    override fun showConflictedSessions(
        title: String,
        description: String,
        conflictedSessions: ArrayList<ConflictedSession>
    ) {
        // Uses the raw timezone field, so the dialog receives an empty string when none was set.
        SessionConflictDialogFragment.Builder()
            .setTitle(title)
            .setDescription(description)
            .setSessions(conflictedSessions)
            .setTimeZone(timezone)
            .show()
    }

    /**
     * Use this to add sessions one by one, try to replace updated item
     * @return True if some sessions is added or replaced
     */
    @Synchronized
    override fun updateItem(session: Session, updateIfExisted: Boolean): Boolean {

        // Insertion or replacement is delegated to the base list; the empty check only follows a
        // successful result.
        val result = super.updateItem(session, updateIfExisted)
        // Only a successful call with updateIfExisted true can switch to the empty state, when the
        // adapter then reports zero sessions; with updateIfExisted false this method never shows
        // it.
        if (result && updateIfExisted && adapter.sessionCount < 1) {
            showNoData()
        }

        return result
    }

    /**
     * Helper for show error cases, show dialog with one button only
     **/
    override fun showError(title: String, message: String) {
        // An empty title is replaced by the default error title; the single OK button's listener
        // only logs the click.
        dialogManager.createAlertDialogFromBuilder(
            AlertDialogBuilder()
                .setTitle(
                    if (TextUtilsFrame.isNotEmptyString(title)) title
                    else ResourceHelper.getString(R.string.error_dialog_title)
                )
                .setMessage(message)
                .setPositiveButtonRes(R.string.dialog_ok)
                .setPositiveListener { dialog, which ->
                    Logger.debug(
                        tag,
                        "onClick() called with: dialog = [$dialog], which = [$which]"
                    )
                }
        )
    }

    /**
     * Marks the session as joining on the list, then asks the presenter to join it
     */
    private fun markSessionJoining(session: Session, option: ReminderOption?) {
        // The row refresh is wrapped so a failure there is logged instead of stopping the join
        // request below.
        try {
            session.isJoining = true
            adapter?.let { adapter ->
                val position = ListUtils.indexOfItem(adapter.items, session)
                // indexOfItem gives -1 for a session not in the adapter; the flag is still set,
                // but no row is refreshed.
                if (position != -1) {
                    adapter.notifyItemChangedSafely(position)
                }
            }
        } catch (e: Exception) {
            Logger.errorWithThrowable(tag, "updateJoinStatus: ", e)
        }
        // Outside the try, so the presenter is asked to join even when the refresh threw.
        presenter.joinSession(eventId, session, option)
    }

    /**
     * Resolve timezone, make sure that we always have one
     **/
    protected fun resolveTimezone(): String {
        // Example: timezone "" with an event timezone of "Europe/Paris" stores and returns
        // "Europe/Paris"; with no event timezone either, the device zone is returned.
        if (TextUtilsFrame.isNotEmptyString(timezone)) {
            return timezone
        } else {
            // Always try to resolve timezone if it does not exists
            val insideEventTZ = EventHelper.getInsideEventTimezone()
            // Caching the event timezone lets later calls return it without another lookup.
            if (TextUtilsFrame.isNotEmptyString(insideEventTZ)) {
                timezone = insideEventTZ
                return insideEventTZ
            }
            // The device zone is not stored, so each later call retries the event lookup first.
            return DateHelper.getTimeZoneId() // Always fallback to current TZ
        }
    }

    override fun collectVariables(): MutableList<VariableHolder> {
        // Each of the four fields is added with a setter lambda that writes a value back into it;
        // sessions and descriptionView are not among them.
        return super.collectVariables()!!.apply {
            addVariable(timezone) { timezone = it }
            addVariable(eventId) { eventId = it }
            addVariable(initialLoad) { initialLoad = it }
            addVariable(groupId) { groupId = it }
        }
    }

    /**
     * Helper class to build session list fragment
     **/
    abstract class Builder<BuilderType : Builder<BuilderType, *>, FragmentType : BaseSessionListFragment<*, *, *, *>> :
        BaseFragment.CoreBuilder<BuilderType, FragmentType>() {

        /**
         * Builder defaults differ from the fragment's: eventId is 0 here but -1 on the fragment,
         * and these values are always copied over.
         */
        private var customItemDetailComponent: CustomItemDetailSubComponent? = null
        private var eventId = 0L
        private var initialLoad = false
        private var groupId = 0L
        private var sessions = arrayListOf<Session>()
        private var timezone = ""

        override fun build2(): FragmentType {
            // Retain state is enabled for every fragment built from this builder, before the base
            // build runs.
            setRetainState(true)
            val fragment: BaseSessionListFragment<*, *, *, *> = super.build2()!!
            // Every field is copied unconditionally, so unset builder values replace the
            // fragment's own defaults.
            fragment.customItemDetailComponent = this.customItemDetailComponent
            fragment.sessions = this.sessions
            fragment.timezone = this.timezone
            fragment.eventId = this.eventId
            fragment.initialLoad = this.initialLoad
            fragment.groupId = this.groupId
            // Unchecked cast; it holds as long as super.build2 creates an instance of
            // FragmentType.
            return fragment as FragmentType
        }

        fun withCustomItemDetailComponent(customItemDetailSubComponent: CustomItemDetailSubComponent)
                : BuilderType {
            this.customItemDetailComponent = customItemDetailSubComponent
            return this as BuilderType
        }

        fun withEventId(eventId: Long): BuilderType {
            this.eventId = eventId
            return this as BuilderType
        }

        fun withInitialLoad(initialLoad: Boolean): BuilderType {
            this.initialLoad = initialLoad
            return this as BuilderType
        }

        fun withGroupId(groupId: Long): BuilderType {
            this.groupId = groupId
            return this as BuilderType
        }

        fun withSessions(sessionList: ArrayList<Session>): BuilderType {
            // Keeps the caller's list reference, which build2 hands to the fragment unchanged.
            this.sessions = sessionList
            return this as BuilderType
        }

        fun withTimezone(timezone: String): BuilderType {
            this.timezone = timezone
            return this as BuilderType
        }
    }
}
