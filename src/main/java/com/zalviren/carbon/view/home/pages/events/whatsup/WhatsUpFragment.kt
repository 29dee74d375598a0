/*
 * Shows one event's mixed feed as a horizontal list that pages one card at a time, and turns taps
 * on cards into navigation or presenter calls. Dependencies come from the event-landing
 * subcomponent in onPreInit, and createPresenter hands back the injected presenter. When the view
 * is created the presenter loads the feed for eventId, and results return through the WhatsUpView
 * callbacks. A tap dispatches on whatsUpType to an announcement link, a custom item, an agenda
 * session, an attendee profile dialog or a referral URL. The nested Builder copies eventId,
 * timezone and an optional landing subcomponent onto the fragment it builds.
 */
package com.zalviren.carbon.view.home.pages.events.whatsup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.zalviren.carbon.R
import com.zalviren.carbon.dagger.controller.home.events.agenda.AgendaModule
import com.zalviren.carbon.dagger.controller.home.events.agenda.AgendaSubComponent
import com.zalviren.carbon.dagger.controller.home.events.customlist.CustomListModule
import com.zalviren.carbon.dagger.controller.home.events.customlist.CustomListSubComponent
import com.zalviren.carbon.dagger.controller.home.events.landing.EventLandingSubComponent
import com.zalviren.carbon.databinding.FragmentWhatsUpBinding
import com.zalviren.carbon.model.base.WhatsUpItem
import com.zalviren.carbon.model.entity.Announcement
import com.zalviren.carbon.model.entity.Attendee
import com.zalviren.carbon.model.entity.AttendeeItem
import com.zalviren.carbon.model.entity.Component
import com.zalviren.carbon.model.entity.Item
import com.zalviren.carbon.model.entity.Profile
import com.zalviren.carbon.model.entity.Session
import com.zalviren.carbon.model.event.OpenComponentDetailEvent
import com.zalviren.carbon.provider.helper.ActivityNavigationHelper
import com.zalviren.carbon.provider.helper.EventHelper
import com.zalviren.carbon.provider.helper.ListItemHelper
import com.zalviren.carbon.provider.helper.OpenUrlItemHelper
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener
import com.zalviren.carbon.view.home.HomeActivity
import com.zalviren.carbon.view.home.pages.events.agendadetail.AgendaDetailToolbarFragment
import com.zalviren.carbon.view.home.pages.events.announcements.AnnouncementsToolbarFragment
import com.zalviren.carbon.view.home.pages.events.attendee.dialog.ProfileDialogFragment
import com.zalviren.carbon.view.home.pages.events.customdetail.CustomDetailToolbarFragment
import com.zalviren.carbon.view.home.pages.events.landing.EventLandingFragment
import com.zalviren.carbon.view.home.pages.events.whatsup.adapter.WhatsUpAdapter
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter
import com.drarerex.frame.provider.builder.AlertDialogBuilder
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.provider.manager.OpenUriProvider
import com.drarerex.frame.provider.utils.KeyboardUtils
import com.drarerex.frame.provider.utils.TextUtilsFrame
import com.drarerex.frame.provider.widget.OnAsyncSetter
import com.drarerex.frame.provider.widget.WorkerDisposableCompletableObserver
import com.drarerex.frame.view.base.BasePresenterImpl
import com.drarerex.frame.view.fragment.BaseFragment
import com.drarerex.frame.view.fragment.list.BaseListFragment
import com.drarerex.frame.view.helper.MultiStateFrameLayout
import javax.inject.Inject

class WhatsUpFragment : BaseListFragment<FragmentWhatsUpBinding, WhatsUpItem, RecyclerView, WhatsUpAdapter,
        WhatsUpView, WhatsUpPresenter>(), WhatsUpView {

    @Inject
    lateinit var presenterWhatsUp: WhatsUpPresenter

    @Inject
    lateinit var telemetry: CarbonTelemetryListener

    @Inject
    lateinit var openUriProvider: OpenUriProvider

    /**
     * Holds the builder's subcomponent. The getter falls back to
     * EventLandingFragment.getComponent() only when this is null, then stores the result, so the
     * later agenda and custom-list subcomponents all come from the same parent.
     */
    private var landingComponent: EventLandingSubComponent? = null
    private val eventLandingComponent: EventLandingSubComponent
        get() = landingComponent ?: EventLandingFragment.getComponent().also { landingComponent = it }

    /**
     * Stays at -1 unless Builder.eventId was called, and that value is what loadWhatsUp and the
     * detail screens receive.
     */
    private var eventId: Long = -1
    private var timezone: String = ""

    /**
     * Becomes true on the first scroll-state change and is never reset; the presenter reads it
     * through isScrolled.
     */
    private var scrolled: Boolean = false


    /**
     * Together with the PagerSnapHelper in createRecycler, horizontal orientation makes a fling
     * settle on a single card.
     */
    override fun getOrientation(): Int = RecyclerView.HORIZONTAL

    override fun onPreInit() {
        super.onPreInit()
        // Fills the three lateinit fields; reading presenterWhatsUp, telemetry or openUriProvider
        // before this runs would throw UninitializedPropertyAccessException.
        eventLandingComponent.inject(this)
    }

    override fun createRecycler(): RecyclerView = binding.postList
        .also { PagerSnapHelper().attachToRecyclerView(it) }
        .also {
            it.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                // Any state change counts, including the settling started by scrollToPosition's
                // smoothScrollToPosition, not only user drags.
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    scrolled = true
                }
            })
        }

    override val isScrolled: Boolean
        get() = scrolled

    override fun createItemDecoration(): RecyclerView.ItemDecoration? = null

    override fun shouldScrollToTopOnUpdate(): Boolean = true

    override fun createMultiStateLayout(): MultiStateFrameLayout = binding.stateLayout

    override fun openHome() {
        // Clearing the task means back navigation cannot return to this screen.
        HomeActivity.Builder()
                .setClearTask(true)
                .start2(baseActivity2)
    }

    /**
     * Reloads the feed for the stored eventId; any throwable from the call is logged and swallowed
     * rather than propagated.
     */
    fun executeWhatsUp() {
        try {
            presenter.loadWhatsUp(eventId)
        } catch (throwable: Throwable) {
            Logger.errorWithThrowable(tag, "executeWhatsUp: ", throwable)
        }
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup,
                                attachToParent: Boolean) = FragmentWhatsUpBinding.inflate(inflater, container, attachToParent)

    override fun getPresenterView() = this


    //
    // Presenter
    //

    override fun createPresenter(): WhatsUpPresenter = presenterWhatsUp


    //
    // Adapter
    //

    override fun createAdapter() = WhatsUpAdapter(object : BaseRecyclerAdapter.ItemClickListener<WhatsUpItem> {
        override fun onItemClicked2(whatsUpItem: WhatsUpItem) {
            Logger.debug(tag, "onItemClicked() called with: whatsUpItem = [$whatsUpItem]")
            // Every tap is tracked before dispatch, including types that do nothing.
            telemetry.trackWhatsUpItem(whatsUpItem)

            // Type codes map to classes: 1 Session, 2 Attendee, 3 Announcement, 4 Item, 5 referral
            // link, anything else is only logged. Each cast assumes the code matches the runtime
            // class, otherwise a ClassCastException is thrown.
            when (whatsUpItem.whatsUpType) {
                3 -> openAnnouncement(whatsUpItem as Announcement)

                // The helper decides how to open the item; the callback runs only when the outcome
                // is an in-app detail screen, which is pushed with a fresh custom-list
                // subcomponent.
                4 -> ListItemHelper
                        .openItemWithOutcome(baseActivity2, openUriProvider, whatsUpItem as Item, object : OnAsyncSetter<Item> {
                            override fun onValue(input: Item) {
                                addFragmentToParent2(savedViewState, CustomDetailToolbarFragment.Builder()
                                        .item(input)
                                        .customListComponent(createCustomListComponent())
                                        .title(timezone)
                                        .eventId(eventId)
                                        .build2())
                            }
                        })

                // Each tap builds a new AgendaSubComponent, so two opened sessions do not share
                // one.
                1 -> addFragmentToParent2(savedViewState, AgendaDetailToolbarFragment.Builder()
                        .setSubComponent(createAgendaComponent())
                        .setSession(whatsUpItem as Session)
                        .setTimezone(timezone)
                        .setEventId(eventId)
                        .build2())

                2 -> {
                    val attendee = whatsUpItem as Attendee
                    val profile = attendee.getProfile()
                    // An unknown profile opens no dialog, so the tap has no visible effect.
                    if (!profile.isUnknown) {
                        ProfileDialogFragment.Builder()
                                .profile(profile)
                                .attendeeId(attendee.id)
                                .eventId(eventId)
                                .clickListener(object : BaseRecyclerAdapter.ItemClickListener<Profile> {
                                    override fun onItemClicked2(profile: Profile) {
                                        Logger.debug(tag, "onItemClicked() called with: profile = [" + profile + "]")
                                        // Uses the attendee captured from the tapped card, not the
                                        // profile argument passed to the dialog listener.
                                        checkAction(attendee)
                                    }
                                })
                                .show()
                    }
                }

                5 -> {
                    telemetry.trackNoArgs()
                    openUriProvider.openUrl(EventHelper.getReferralUrl())
                }

                // Do Nothing
                else -> Logger.debug(tag, "onItemClicked: welcomeCardType and do nothing")
            }
        }
    }, telemetry)


    /**
     * Creates a new module and subcomponent per call from the cached landing component.
     */
    private fun createAgendaComponent(): AgendaSubComponent {
        return eventLandingComponent.agenda(AgendaModule())
    }

    private fun createCustomListComponent(): CustomListSubComponent {
        return eventLandingComponent.customList(CustomListModule())
    }

    @Synchronized
    private fun openAnnouncement(o: Announcement) {
        telemetry.trackAnnouncement(o)
        val activity = baseActivity2
        addDisposable(OpenUrlItemHelper.openInternalLinkItem(activity, openUriProvider, o,
                object : OnAsyncSetter<CustomDetailToolbarFragment> {
                    override fun onValue(customDetailToolbarFragment: CustomDetailToolbarFragment) {
                        addFragmentToParent2(savedViewState, customDetailToolbarFragment)
                    }
                },
                object : OnAsyncSetter<AgendaDetailToolbarFragment> {
                    override fun onValue(agendaDetailToolbarFragment: AgendaDetailToolbarFragment) {
                        addFragmentToParent2(savedViewState, agendaDetailToolbarFragment)
                    }
                },
                object : OnAsyncSetter<Component> {
                    override fun onValue(component: Component) {
                        super.onValue(component)
                        // For a Component target, navigation runs first and then
                        // OpenComponentDetailEvent with the component's type and id is posted on
                        // the shared event bus.
                        addDisposable(ActivityNavigationHelper.navigateAndPostEvent(BasePresenterImpl.getEventBus(), OpenComponentDetailEvent(component.typeId, component.id))
                                .subscribeWith(WorkerDisposableCompletableObserver(this@WhatsUpFragment, true)))
                    }
                })
                .subscribeWith(object : WorkerDisposableCompletableObserver(this, true, false) {
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        // After the base observer handles the error, the presenter is asked to
                        // retry the same announcement.
                        presenter.retryAnnouncement(o)
                    }
                }))
    }

    /**
     * Checks are ordered and the first match wins: own profile, then an inactive attendee, then
     * friend state. For example, a pending request with isSourceMyself false is an incoming
     * request, so it falls through to addFriend, while a pending request the user sent is removed.
     */
    private fun checkAction(attendee: AttendeeItem) {
        Logger.debug(tag, "checkAction() called with: attendee = [" + attendee + "]")

        KeyboardUtils.hideSoftKeyboard2(baseActivity2)
        val profile = attendee.getProfile()

        if (profile.isMyself) {
            presenter.showMyProfile()
            return
        }

        // Inactive attendee: ask for an input and pass it to the presenter
        if (!attendee.isActive) {
            // Inactive attendees cannot be friended; instead a multi-line input dialog collects a
            // note for saveAttendeeNote.
            dialogManager.createAlertDialogFromBuilder(AlertDialogBuilder()
                    .setTitle(ResourceHelper.getFormattedString(R.string.inactive_attendee_dialog_title, profile.firstName))
                    .setPositiveButtonRes(R.string.inactive_attendee_dialog_positive)
                    .setShowInput(true)
                    .setSingleLine(false)
                    .setInputListener { input ->
                        Logger.debug(tag, "OnEditTextInputPost() called with: input = [$input]")
                        // The non-empty check runs before the !! unwrap; empty input shows a
                        // snackbar and saves nothing.
                        if (TextUtilsFrame.isNotEmptyString(input)) {
                            presenter.saveAttendeeNote(eventId, attendee.id, input!!)
                        } else {
                            showSnackbarRes(R.string.inactive_attendee_input_empty_error)
                        }
                    }
                    .setInputHint(ResourceHelper.getString(R.string.inactive_attendee_dialog_hint))
                    .setNeutralListener { dialog, which ->
                        Logger.debug(tag, "onClick() called with: dialog = [$dialog], which = [$which]")
                    })
            return
        }

        if (attendee.isFriend) {
            presenter.removeFriend(profile.userId)
        } else if (attendee.isPending && attendee.isSourceMyself) {
            presenter.removeFriend(profile.userId)
        } else {
            presenter.addFriend(profile.userId)
        }
    }

    @Synchronized
    override fun updateItem(whatsUpItem: WhatsUpItem, shouldNotify: Boolean): Boolean {
        val result = super.updateItem(whatsUpItem, shouldNotify)
        // If the adapter holds no items after the base update, the layout switches to the no-data
        // state.
        if (adapter.itemCount < 1) {
            showNoData()
        }
        return result
    }

    //
    // Life Cycle
    //

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on every view creation, so returning to this fragment's view triggers a fresh load.
        presenter.loadWhatsUp(eventId)
    }

    override fun showAnnouncements(componentId: Long, timezone: String) {
        // Reads the backing field directly; onPreInit has already filled it through the
        // eventLandingComponent getter.
        addFragmentToParent2(savedViewState, AnnouncementsToolbarFragment.Builder()
                .setSubComponent(landingComponent)
                .setComponentId(componentId)
                .setTimezone(timezone)
                .build2())
    }

    override fun scrollToPosition(position: Int) {
        // Out-of-range positions are ignored; with 3 items, position 3 does nothing and position 2
        // scrolls to the last card.
        if (adapter.itemCount > position) {
            binding.postList.smoothScrollToPosition(position)
        }
    }

    /**
     * Collects arguments and sets them as plain fields on the built fragment.
     */
    class Builder : BaseFragment.CoreBuilder<Builder, WhatsUpFragment>() {

        private var landingComponent: EventLandingSubComponent? = null
        private var eventId: Long = -1
        private var timezone: String = ""


        override fun getFragmentClass(): Class<WhatsUpFragment> = WhatsUpFragment::class.java

        /**
         * The base class creates the instance, and the fields are copied onto it afterwards; a
         * null landingComponent leaves the fragment to fetch one lazily.
         */
        override fun build2(): WhatsUpFragment = super.build2()!!.also {
            it.landingComponent = landingComponent
            it.eventId = eventId
            it.timezone = timezone
        }

        fun landingComponent(landingComponent: EventLandingSubComponent?): Builder {
            this.landingComponent = landingComponent
            return this
        }

        fun eventId(eventId: Long) = apply { this.eventId = eventId }

        fun timezone(timezone: String) = apply { this.timezone = timezone }
    }
}
