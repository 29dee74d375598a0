/*
 * Shows one event's details in a toolbar fragment and sends join, code and invite actions to the
 * presenter. The details are the cover and avatar images, the name, a date range or invite-only
 * heading, a location card, the description, the address and a static map. The Builder copies the
 * event, ids, invite flag and an optional subcomponent straight into fields. onPreInit uses that
 * subcomponent to inject the presenter, and onViewCreated asks the presenter to load details and
 * binds any event already supplied. The presenter answers through showEvent, which stores the
 * event that the map callback and click handlers read later; when none is stored, isEventReady
 * sends the user back.
 */
package com.zalviren.carbon.view.home.pages.events.overview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zalviren.carbon.R
import com.zalviren.carbon.dagger.controller.home.events.landing.EventLandingSubComponent
import com.zalviren.carbon.dagger.controller.home.events.overview.EventOverviewModule
import com.zalviren.carbon.dagger.controller.home.events.preview.EventsModule
import com.zalviren.carbon.dagger.controller.home.events.preview.EventsSubComponent
import com.zalviren.carbon.databinding.FragmentEventOverviewBinding
import com.zalviren.carbon.model.entity.Event
import com.zalviren.carbon.model.entity.EventLocation
import com.zalviren.carbon.provider.helper.EventHelper
import com.zalviren.carbon.view.home.HomeActivity
import com.zalviren.carbon.view.home.pages.events.eventcode.dialog.EventCodeDialogFragment
import com.zalviren.carbon.view.home.pages.events.landing.EventLandingFragment
import com.bumptech.glide.request.RequestOptions
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.drarerex.frame.model.AccessibilityImageUrlHolder
import com.drarerex.frame.model.VariableHolder
import com.drarerex.frame.provider.helper.AccessibilityHelper
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.helper.MapViewOwner
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.provider.manager.GlideProvider
import com.drarerex.frame.provider.manager.OpenUriProvider
import com.drarerex.frame.provider.utils.DateHelper
import com.drarerex.frame.provider.utils.EmailChecker
import com.drarerex.frame.provider.utils.KeyboardUtils
import com.drarerex.frame.provider.utils.NumberUtils
import com.drarerex.frame.provider.utils.TextUtilsFrame
import com.drarerex.frame.provider.widget.OnAsyncSetter
import com.drarerex.frame.provider.widget.dialog.ActionItem
import com.drarerex.frame.view.fragment.BaseFragment
import com.drarerex.frame.view.fragment.lifecycle.MapViewFragmentLifecycleCallback
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragment
import com.drarerex.frame.view.helper.MultiStateFrameLayout
import javax.inject.Inject

class EventOverviewFragment : BaseToolbarFragment<FragmentEventOverviewBinding, EventOverviewView, EventOverviewPresenter>(), EventOverviewView,
    MapViewOwner, OnMapReadyCallback {

    /**
     * Id passed to the presenter for loading, joining, attendance and invites; stays -1 unless set
     * by the Builder or written back through collectVariables.
     */
    private var eventId: Long = -1L

    private var pendingId: Long = -1L

    /**
     * Picks the fixed heading in bindDateAndTime and the error text in createMultiStateLayout, so
     * it must be set before the view is built.
     */
    private var inviteOnly: Boolean = false

    @Inject
    lateinit var presenterEventOverview: EventOverviewPresenter

    @Inject
    lateinit var openUriProvider: OpenUriProvider

    /**
     * Null until supplied by the Builder or the first showEvent; showEvent uses whether it is null
     * to choose between a first bind, which also requests the map, and an update.
     */
    private var event: Event? = null
    /**
     * Created once and reused, so every registration passes the same instance.
     */
    private var mapLifecycleCallback: MapViewFragmentLifecycleCallback? = null


    private var eventsSubComponent: EventsSubComponent? = null

    /**
     * When the Builder supplies this, onPreInit injects through the landing path instead of the
     * events path.
     */
    private var landingSubComponent: EventLandingSubComponent? = null


    /**
     * Guard for the click, map and footer handlers: synchronized on the fragment, and when no
     * event is stored it calls showRequestSuccess, whose override presses back, before returning
     * false.
     */
    private fun isEventReady(): Boolean {
        synchronized(this) {
            if (event == null) {
                showRequestSuccess()
                return false
            }
        }
        return true
    }

    override fun getNavigationIconRes(): Int {
        // Sets the navigation button's accessibility description as a side effect of supplying the
        // icon.
        toolbar.setNavigationContentDescription(R.string.c)
        return R.drawable.v
    }

    override fun getTitle(): String {
        // Empty here; the toolbar title is set later by updateTitle once an event is bound.
        return ""
    }

    /**
     * Invite-only events get a fixed heading in place of dates. Otherwise the view is hidden first
     * and shown only with a formatted range. For example, a start of 0 with an end set keeps it
     * hidden, because both times must be positive.
     */
    private fun bindDateAndTime(event: Event) {
        val title = binding.titleText
        val isInviteOnly = inviteOnly
        if(isInviteOnly) {
            title.text = ResourceHelper.getString(R.string.T0)
        } else {
            title.visibility = View.GONE
            val eventLocation = event.eventLocation
            if (eventLocation != null) {
                val eventStartTime = eventLocation.startTime
                val eventEndTime = eventLocation.endTime
                if (NumberUtils.isPositive(eventStartTime) &&

                    NumberUtils.isPositive(eventEndTime)
                ) {
                    title.text = DateHelper.formatDateRange(
                        eventStartTime, eventEndTime, eventLocation.timezone
                    )
                    title.setCompoundDrawablesWithIntrinsicBounds(
                        ResourceHelper.getDrawable(
                            R.drawable.y
                        ), null, null, null
                    )
                    title.visibility = View.VISIBLE
                }
            }
        }
    }

    private fun bindDescriptionAndAddress(event: Event) {
        val eventContent = event.eventApp

        val description = eventContent?.description
        if (description != null && TextUtilsFrame.isNotEmptyString(description)) {
            val descView = binding.descriptionView
            descView.setDescriptionBackgroundColor(R.color.z)
            // Links tapped inside the description go to openUriProvider, and the lambda returns
            // true after opening them.
            descView.setOverrideWebViewUrlCallback { webView, url ->
                Logger.debug(
                    tag, "overrideUrl() called with: webView = [$webView], url = [$url]"
                )
                openUriProvider.openUrl(url)
                true
            }
            descView.loadDescription2(description)
        }

        // The address is written into the view bound as dateText and hidden when the address is
        // null or empty.
        val addressText = binding.dateText
        val address = event.eventLocation?.address
        if (address != null && TextUtilsFrame.isNotEmptyString(address)) {
            addressText.text = address
            addressText.visibility = View.VISIBLE
        } else {
            addressText.visibility = View.GONE
        }
    }

    /**
     * Null shows the empty error state and skips all binding. Otherwise both images load with alt
     * text and placeholders, and the name goes into priceText. The three helpers then fill the
     * dates, location card, description and address.
     */
    private fun bindEventDetails(event: Event?) {
        if (event == null) {
            showEmptyError()
            return
        }
        val eventContent = event.eventApp

        AccessibilityHelper.loadImageWithAltText(
            baseActivity2,
            binding.iconImage,
            AccessibilityImageUrlHolder(
                eventContent?.coverUrl, eventContent?.coverAltText, eventContent?.coverIsDecorative
            ),
            RequestOptions.placeholderOf(R.drawable.q0)
        )

        AccessibilityHelper.loadImageWithAltText(
            baseActivity2,
            binding.avatarImage,
            AccessibilityImageUrlHolder(
                event.pictureUrl, event.pictureAltText, event.pictureIsDecorative
            ),
            RequestOptions.placeholderOf(R.drawable.r0),
            GlideProvider.getDefaultRequestOptions()
        )
        binding.priceText.text = event.name
        bindDateAndTime(event)
        bindLocationName(event)
        bindDescriptionAndAddress(event)
    }

    /**
     * The card starts hidden and is shown only for a non-virtual event whose location has a
     * non-empty name; tapping the same card opens maps.
     */
    private fun bindLocationName(event: Event) {
        val cardLocation = binding.cardView
        cardLocation.visibility = View.GONE

        event.eventLocation?.let {
            if (!EventHelper.isVirtualEvent(event)) {
                val locationName = it.name
                if (TextUtilsFrame.isNotEmptyString(locationName)) {
                    binding.locationText.text = locationName
                    cardLocation.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Fetches the landing subcomponent from EventLandingFragment when none was supplied, then
     * reuses it.
     */
    private fun getLandingSubComponent(): EventLandingSubComponent {
        if (landingSubComponent == null) {
            landingSubComponent = EventLandingFragment.getComponent()
        }
        return landingSubComponent!!
    }

    /**
     * Creates the events subcomponent from the home controller component when none was supplied,
     * then reuses it.
     */
    private fun getEventsSubComponent(): EventsSubComponent {
        if (eventsSubComponent == null) {
            eventsSubComponent =
                HomeActivity.getHomeControllerComponent().events(EventsModule())
        }
        return eventsSubComponent!!
    }

    override fun onPreInit() {
        super.onPreInit()
        // A landing subcomponent is present here only if the Builder supplied one, so that choice
        // decides which graph fills this fragment's @Inject fields. Every other case uses the
        // events subcomponent, creating it if needed.
        if (landingSubComponent != null) {
            landingSubComponent = getLandingSubComponent()
            landingSubComponent!!.eventOverview(EventOverviewModule())
                .inject(this)
        } else {
            eventsSubComponent = getEventsSubComponent()
            eventsSubComponent!!.addEventOverview(EventOverviewModule())
                .inject(this)
        }
    }

    override fun createMultiStateLayout(): MultiStateFrameLayout {
        val stateLayout = binding.stateLayout
        // The error text depends on inviteOnly as it stands when the layout is created.
        val error = if (inviteOnly) R.string.I1 else R.string.H1
        stateLayout.setErrorTintColorResId(R.color.b)
        stateLayout.setErrorText(error)
        return stateLayout
    }

    private fun setClickListeners() {
        binding.cardView.setOnClickListener { onRelativeLocationClick() }
        binding.actionButton.setOnClickListener { onButtonJoinClick() }
    }

    private fun initMap(map: GoogleMap, location: EventLocation) {
        map.uiSettings.setAllGesturesEnabled(false)
        map.setOnMapClickListener { onRelativeLocationClick() }
        val latitude = location.latitude
        val longitude = location.longitude
        if (TextUtilsFrame.isNotEmptyString(latitude) && TextUtilsFrame.isNotEmptyString(longitude)) {
            val latLng = LatLng(latitude!!.toDouble(), longitude!!.toDouble())
            map.addMarker(MarkerOptions().position(latLng))
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16f))
        } else {
            Logger.warning(
                tag,
                "initMap: latitude: $latitude or longitude: $longitude is empty"
            )
        }
    }

    /**
     * Community events get one toolbar title; all other cases get the other one.
     */
    private fun updateTitle(event: Event?) {
        if (EventHelper.isCommunityEvent(event)) {
            setToolbarTitle2(ResourceHelper.getString(R.string.U0))
        } else {
            setToolbarTitle2(ResourceHelper.getString(R.string.J1))
        }
    }

    /**
     * First bind: besides details and title it requests the map, whose onMapReady reads the stored
     * event.
     */
    private fun bindEvent(event: Event?) {
        bindEventDetails(event)
        updateTitle(event)
        binding?.mapView?.getMapAsync(this)
    }

    private fun onButtonJoinClick() {
        if (!isEventReady()) {
            return
        }
        val currentEvent = event
        if (currentEvent != null) {
            val passType = currentEvent.passType
            Logger.debug(tag, "onButtonJoinClick() called passType: ${passType}")
            val eventId = this.eventId
            // Passes of type single or many register attendance directly; any other value goes
            // through requestJoin with the full event.
            if (passType == "single" || passType == "many") {
                presenter.registerAttendance(eventId)
            } else {
                presenter.requestJoin(currentEvent, eventId)
            }
        }
    }

    private fun onRelativeLocationClick() {
        Logger.debug(tag, "onRelativeLocationClick() called")
        if (!isEventReady()) {
            return
        }
        // Does nothing when the event has no location; otherwise hands its coordinates and name to
        // Google Maps.
        val eventLocation = event!!.eventLocation
        eventLocation?.let {
            OpenUriProvider.openGoogleMaps(
                baseActivity2,
                it.latitude,
                it.longitude,
                it.name
            )
        }
    }

    /**
     * Called from onCreate. The callback gets this fragment as its MapViewOwner. Registration is
     * non-recursive, so only fragments held directly by the parent manager are observed.
     */
    @Synchronized
    private fun registerMapLifecycleCallback() {
        if (mapLifecycleCallback == null) {
            mapLifecycleCallback = MapViewFragmentLifecycleCallback(this)
        }
        parentFragmentManager.registerFragmentLifecycleCallbacks(mapLifecycleCallback!!, false)
    }

    /**
     * Later binds skip getMapAsync, so the map keeps what the first bind set up.
     */
    private fun bindEventUpdate(event: Event?) {
        bindEventDetails(event)
        updateTitle(event)
    }

    /**
     * After leaving, the event code dialog is shown, and the submitted code, which may be null,
     * goes to joinWithCode with this fragment's eventId.
     */
    override fun onLeaveCompleted() {
        val currentEvent = event
        if (currentEvent != null) {
            EventHelper.showEventCodeDialog(
                currentEvent,
                object : EventCodeDialogFragment.JoinButtonListener {
                    override fun onCodeSubmitted(joinCode: String?) {
                        Logger.debug(tag, "onJoinClicked() called with: input = [$joinCode]")
                        presenter.joinWithCode(currentEvent, eventId, joinCode)
                    }
                })
        }
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        parent: ViewGroup,
        attachToParent: Boolean
    ): FragmentEventOverviewBinding {
        return FragmentEventOverviewBinding.inflate(inflater, parent, attachToParent)
    }

    override fun getPresenterView(): EventOverviewView {
        return this
    }

    override fun showErrorDialog(title: String?, message: String?) {
        EventHelper.showInfoDialog(dialogManager, title, message)
    }

    /**
     * Offers two actions: update the profile, or request access by entering an email. The
     * inviteOnly parameter here, not the field, configures the email dialog.
     */
    override fun showAttendeeError(title: String?, message: String?, inviteOnly: Boolean) {
        EventHelper.showInviteOnlyDialog(
            dialogManager,
            title,
            message,
            { v ->
                Logger.debug(tag, "onClick() update_profile called with: v = [$v]")
                presenter.updateProfile()
            },
            { v ->
                Logger.debug(tag, "onClick() request_access called with: v = [$v]")
                val listener = object : ActionItem.OnEditTextInputPostListener {
                    override fun onTextSubmitted(email: String) {
                        KeyboardUtils.hideSoftKeyboard2(baseActivity2)
                        // Whitespace is stripped before checking. An invalid result shows a toast
                        // and reopens the dialog with this same listener, so the user can retry
                        // until a valid address is given.
                        val trimmedEmail = TextUtilsFrame.removeWhitespace(email)
                        if (EmailChecker.isValid(trimmedEmail)) {
                            presenter.inviteByEmail(eventId, trimmedEmail!!)
                        } else {
                            showToastRes(R.string.T5)
                            EventHelper.showEditTextDialog(dialogManager, inviteOnly, this)
                        }
                    }
                }
                EventHelper.showEditTextDialog(dialogManager, inviteOnly, listener)
            }
        )
    }

    /**
     * Exposes the bound MapView for MapViewOwner.
     */
    override val mapView: MapView
        get() = binding.mapView

    /**
     * Branches on the previously stored event, then stores the new one. A first call with null
     * binds null, which shows the empty error. Its map callback then finds no event and navigates
     * back.
     */
    override fun showEvent(event: Event?) {
        if (this.event != null) {
            bindEventUpdate(event)
        } else {
            bindEvent(event)
        }
        this.event = event
    }

    override fun createPresenter(): EventOverviewPresenter {
        return presenterEventOverview
    }

    /**
     * Registers eventId, pendingId and inviteOnly, each with a setter that writes a value back.
     * Each setter casts, so a value of another type would throw ClassCastException. The event and
     * the subcomponents are not registered.
     */
    override fun collectVariables(): MutableList<VariableHolder> {
        val variables = super.collectVariables()
        variables.add(
            VariableHolder(
                eventId,
                object : OnAsyncSetter<Any> {
                    override fun onValue(input: Any) {
                        eventId = input as Long
                    }
                })
        )
        variables.add(
            VariableHolder(
                pendingId,
                object : OnAsyncSetter<Any> {
                    override fun onValue(input: Any) {
                        pendingId = input as Long
                    }
                })
        )
        variables.add(
            VariableHolder(
                inviteOnly,
                object : OnAsyncSetter<Any> {
                    override fun onValue(input: Any) {
                        inviteOnly = input as Boolean
                    }
                }
            )
        )
        return variables
    }

    /**
     * Reads the stored event: with none, isEventReady navigates back; with no location, the map is
     * left unset.
     */
    override fun onMapReady(map: GoogleMap) {
        if (!isEventReady()) {
            return
        }
        val eventLocation = event!!.eventLocation
        eventLocation?.let { initMap(map, it) }
    }

    /**
     * Inside HomeActivity, closing pops back; in any other host the whole activity finishes.
     */
    override fun closeSheet() {
        if (baseActivity2 is HomeActivity) {
            pressActivityBack()
        } else {
            finishActivity()
        }
    }

    override fun setAttendanceVisible(isNotAttended: Boolean) {
        Logger.debug(tag, "updateButtonJoinVisibility() called with: isNotAttended = [$isNotAttended]")
        if (!isEventReady()) {
            return
        }
        // The footer is hidden first and shown again as the comment below states. For example,
        // isNotAttended false with a fully loaded event leaves it hidden, while true always shows
        // it.
        val footerLayout = binding.footerLayout
        footerLayout.visibility = View.GONE
        // shown when not attended yet, or when the event has not been fully loaded
        val isVisible =
            if (!isNotAttended)
                !event!!.isSuccessfullyLoaded else true
        if (isVisible) {
            footerLayout.visibility = View.VISIBLE
        }
    }

    /**
     * After the base handling, success always leaves this screen; isEventReady also exits this way
     * when no event is stored.
     */
    override fun showRequestSuccess() {
        super.showRequestSuccess()
        pressActivityBack()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        registerMapLifecycleCallback()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        // Forwards low-memory to the MapView, which relies on its host to pass lifecycle events
        // on.
        binding?.mapView?.onLowMemory()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setClickListeners()
        // The presenter gets the preset event, possibly null, with the id. A preset event is bound
        // at once, which also requests the map, so a later showEvent takes the update path.
        presenter.loadEventDetails(event, eventId)
        event?.let { bindEvent(it) }
    }

    /**
     * Collects the fragment's inputs, which build2 writes directly into the fragment's fields
     * after the base builder creates it. Unset values default to null, -1 or false. Only eventId,
     * pendingId and inviteOnly are also registered in collectVariables.
     */
    class Builder : BaseFragment.CoreBuilder<Builder, EventOverviewFragment>() {
        private var event: Event? = null
        private var eventId: Long = -1L
        private var eventsSubComponent: EventsSubComponent? = null
        private var landingSubComponent: EventLandingSubComponent? = null
        private var pendingId: Long = -1L
        private var inviteOnly: Boolean = false

        override fun getFragmentClass(): Class<EventOverviewFragment> {
            return EventOverviewFragment::class.java
        }

        override fun build2(): EventOverviewFragment {
            val fragment = super.build2()!!
            fragment.event = event
            fragment.eventId = eventId
            fragment.eventsSubComponent = eventsSubComponent
            fragment.landingSubComponent = landingSubComponent
            fragment.inviteOnly = inviteOnly
            fragment.pendingId = pendingId
            return fragment
        }

        fun setPendingId(pendingId: Long): Builder {
            this.pendingId = pendingId
            return this
        }

        fun setEvent(event: Event?): Builder {
            this.event = event
            return this
        }

        fun setEventId(eventId: Long): Builder {
            this.eventId = eventId
            return this
        }

        fun setLandingSubComponent(landingSubComponent: EventLandingSubComponent?): Builder {
            this.landingSubComponent = landingSubComponent
            return this
        }

        fun setEventsSubComponent(eventsSubComponent: EventsSubComponent?): Builder {
            this.eventsSubComponent = eventsSubComponent
            return this
        }

        fun setInviteOnly(inviteOnly: Boolean): Builder {
            this.inviteOnly = inviteOnly
            return this
        }
    }
}
