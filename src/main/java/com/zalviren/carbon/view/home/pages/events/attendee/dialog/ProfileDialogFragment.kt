/*
 * Shows a person's profile in a dialog: the avatar, name and details, any attendee groups, and an
 * action button whose label follows the connection state. Builder copies the profile, attendee and
 * event ids and the click listener into the fragment before it is shown. onViewCreated binds
 * either the given profile or one fetched by profileId. When both ids are positive, the presenter
 * loads the attendee, and its result returns through showAttendee, which calls showProfile. A null
 * profile or attendee dismisses the dialog, and pressing the action button dismisses it and passes
 * the profile to the listener.
 */
package com.zalviren.carbon.view.home.pages.events.attendee.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalviren.carbon.R
import com.zalviren.carbon.dagger.controller.home.user.ProfileDialogModule
import com.zalviren.carbon.dagger.controller.home.user.ProfileDialogSubComponent
import com.zalviren.carbon.databinding.FragmentDialogProfileBinding
import com.zalviren.carbon.model.entity.Attendee
import com.zalviren.carbon.model.entity.Connection
import com.zalviren.carbon.model.entity.Profile
import com.zalviren.carbon.provider.helper.AttendeeHelper
import com.zalviren.carbon.provider.helper.ConnectionHelper
import com.zalviren.carbon.provider.helper.ProfileHelper
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener
import com.zalviren.carbon.view.home.HomeActivity
import com.zalviren.carbon.view.home.pages.events.attendeelist.base.adapter.group.GroupAdapter
import com.bumptech.glide.request.RequestOptions
import com.drarerex.frame.extension.addVariable
import com.drarerex.frame.model.VariableHolder
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter
import com.drarerex.frame.provider.helper.AccessibilityHelper
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.provider.manager.GlideProvider
import com.drarerex.frame.provider.utils.ListUtils
import com.drarerex.frame.provider.utils.TextUtilsFrame
import com.drarerex.frame.provider.utils.ViewUtils
import com.drarerex.frame.view.fragment.dialog.BaseDialogFragment
import com.drarerex.frame.view.helper.MultiStateFrameLayout
import io.realm.Realm
import javax.inject.Inject

class ProfileDialogFragment : BaseDialogFragment<FragmentDialogProfileBinding, ProfileDialogView, ProfileDialogPresenter>(), ProfileDialogView {

    /**
     * Filled in by the inject call in onBeforeCreate and returned by createPresenter; reading it
     * before injection throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var presenterProfileDialog: ProfileDialogPresenter
    /**
     * Readable through ProfileDialogView, so the presenter can compare connection updates against
     * it. Only Builder.build and showProfile write it.
     */
    override var profile: Profile? = null
        private set
    @Inject
    lateinit var telemetry: CarbonTelemetryListener
    private var profileClickListener: BaseRecyclerAdapter.ItemClickListener<Profile>? = null
    /**
     * The ids use -1 for "not set"; bindProfile asks the server for the attendee only when both
     * attendeeId and eventId are above zero.
     */
    private var profileId: Long = -1
    private var attendeeId: Long = -1
    private var eventId: Long = -1
    private var subComponent: ProfileDialogSubComponent? = null

    override fun onBeforeCreate() {
        super.onBeforeCreate()
        getSubComponent().inject(this)
    }

    /**
     * Entry point for the builder path, showAttendee and presenter connection updates alike, so
     * each of them re-renders every field and the action button.
     */
    override fun showProfile(profile: Profile?) {
        if (isProfileMissing(profile)) {
            return
        }
        if (profile != null) {
            // Stored before rendering so a later UpdateConnectionEvent for this profile matches
            // view.profile and redraws the dialog.
            this.profile = profile

            // Load profile image
            GlideProvider.loadUrlDefault(
                getBaseActivity(), profile.pictureUrl, binding.avatarImage,
                RequestOptions.placeholderOf(R.drawable.placeholder_profile), RequestOptions.circleCropTransform()
            )

            // Update profile name
            binding.phoneText.setText(profile.fullName)

            // Update profile title/details
            TextUtilsFrame.setPlainTextOrHide(profile.title, binding.detailText)

            // Update profile company
            TextUtilsFrame.setPlainTextOrHide(profile.company, binding.emailText)

            // Update profile address
            TextUtilsFrame.setPlainTextOrHide(profile.placeAddress, binding.addressText)

            // Update profile bio
            TextUtilsFrame.setPlainTextOrHide(profile.bio, binding.nameText)
            // The attendee is looked up locally by the current attendeeId, so the button can show
            // the inactive label even when the profile came without an attendee.
            updateFriendButton(profile, AttendeeHelper.getAttendeeById(attendeeId))
        }
    }

    /**
     * Update friend button for a profile
     * @param attendeeProfile profile to display
     * @param attendee attendee of the profile, if known
     */
    fun updateFriendButton(attendeeProfile: Profile, attendee: Attendee?) {
        // The Realm instance is opened per call and closed by use; the connection flags are copied
        // into locals while it is still open.
        Realm.getDefaultInstance().use { realm ->

            // Get connection for profile (if exists)
            val friend: Connection? = ConnectionHelper.findConnectionByProfile(realm, attendeeProfile)
            // With no stored connection all three flags stay false, which leads to the connect
            // label unless the profile is the user's own or unknown.
            var isFriend = false
            var isPending = false
            var isSourceMyself = false
            if (friend != null) {
                isFriend = friend.isFriend
                isPending = friend.isPending
                isSourceMyself = friend.isSourceMyself
            }

            // Read connection state
            if (friend != null) {
                isFriend = friend.isFriend
                isPending = friend.isPending
                isSourceMyself = friend.isSourceMyself
            }

            // Set label and visibility
            val button: Button = binding.actionButton
            // Existing friends and unknown profiles get no button at all.
            if (isFriend || attendeeProfile.isUnknown) {
                button.setVisibility(View.GONE)
            } else {
                // The first matching case wins: own profile, then a pending request the user sent,
                // then an inactive attendee, else connect. For example, a pending request sent by
                // the other person to an active attendee (isPending true, isSourceMyself false)
                // shows the connect label.
                button.setText(when {
                    attendeeProfile.isMyself -> R.string.profile_action_myself
                    isPending && isSourceMyself -> R.string.profile_action_pending
                    attendee != null && !attendee.isActive -> R.string.profile_action_inactive
                    else -> R.string.profile_action_connect
                })
                button.setVisibility(View.VISIBLE)
            }
        }
    }

    /**
     * Called by the presenter with the server attendee or, on failure, the local one; a null
     * attendee closes the dialog.
     */
    @Synchronized
    override fun showAttendee(attendee: Attendee?) {
        // Log state
        Logger.debug(logTag, "handleAttendee: called with $attendee")
        if (attendee == null) {
            dismiss()
            return
        }

        // Grab list
        val recyclerView: RecyclerView = binding.recyclerView
        // Hidden first so a group list from an earlier attendee does not stay on screen when this
        // attendee has no groups.
        recyclerView.setVisibility(View.GONE)

        // Update profile info
        val profile: Profile = attendee.getProfile()
        showProfile(profile)

        // Grab groups (if any)
        val groups = attendee.groups
        // A new horizontal GroupAdapter is created on every call, sized with the group divider
        // dimension.
        if (ListUtils.isNotEmpty(groups)) {

            // Calculate divider space
            val dividerSize: Int = ResourceHelper.getDimensionPixelSize2(R.dimen.group_divider_size)

            // Create adapter for group
            val adapter: GroupAdapter = GroupAdapter(true, dividerSize)

            // Set recycler view properties
            recyclerView.setLayoutManager(LinearLayoutManager(getBaseActivity(), RecyclerView.HORIZONTAL, false))
            recyclerView.setAdapter(adapter)
            // Given a copy of the groups so the adapter's list is separate from the attendee's
            // collection.
            adapter.setItems(ArrayList(groups))

            // Show groups
            recyclerView.setVisibility(View.VISIBLE)
        }
    }

    /**
     * Apply profile values
     * @param profile profile to use
     */
    private fun bindProfile(profile: Profile?) {
        // Telemetry is recorded once per bind, before the source is chosen. If attendeeId and
        // eventId are both positive, for example 12 and 5, display waits for the presenter's
        // loadAttendee callback. Otherwise, for example with eventId still -1, the profile is
        // shown directly.
        if (isProfileMissing(profile)) {
            return
        }

        // Send profile telemetry
        telemetry.trackProfileView(profile!!)

        // Check for existing ID
        if (attendeeId > 0 && eventId > 0) {
            (presenter as ProfileDialogPresenter).loadAttendee(eventId, attendeeId)
            return
        }
        showProfile(profile)
    }

    /**
     * Set attendee id
     * @param attendeeId value to set
     */
    private fun setAttendeeId(attendeeId: Long) {
        this.attendeeId = attendeeId
    }

    /**
     * Set click listener for action button
     * @param listener listener to use
     */
    private fun setClickListener(listener: BaseRecyclerAdapter.ItemClickListener<Profile>?) {
        profileClickListener = listener
    }

    /**
     * Logs a NullPointerException and dismisses the dialog, returning true so the caller stops
     * before touching the profile.
     */
    @Synchronized
    private fun isProfileMissing(profile: Profile?): Boolean {
        if (profile == null) {
            val exception: Exception = NullPointerException("Profile is null")
            Logger.errorWithThrowable(logTag, "updateProfileInfo: ", exception)
            dismiss()
            return true
        }
        return false
    }

    /**
     * The dismiss view is visible and clickable only while accessibility is enabled; otherwise it
     * is hidden and gets no click handler here.
     */
    @Synchronized
    private fun setupDismissButton() {
        // Grab dismiss view
        val dismiss: View = binding.badgeImage

        // Handle touch listeners
        if (AccessibilityHelper.isAccessibilityEnabled()) {
            dismiss.setOnClickListener(View.OnClickListener { view: View -> onDismissClick(view) })
            ViewUtils.setViewVisible(dismiss, true)
        } else {
            ViewUtils.setViewVisible(dismiss, false)
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?, attachToRoot: Boolean): FragmentDialogProfileBinding {
        return FragmentDialogProfileBinding.inflate(inflater, container, attachToRoot)
    }

    /**
     * The profile passed through Builder wins. Otherwise the profile is fetched by profileId,
     * which build sets to -1 when no profile was given.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Update profile to display
        if (profile != null) {
            bindProfile(profile)
        } else {
            bindProfile(ProfileHelper.fetchProfile(profileId))
        }

        // Prepare dismiss button
        setupDismissButton()

        // Handle action button clicks
        binding.actionButton.setOnClickListener(actionClickListener)
    }

    /**
     * The subcomponent is created once from the home controller component and reused on later
     * calls.
     */
    private fun getSubComponent(): ProfileDialogSubComponent {
        if (subComponent == null) {
            subComponent = HomeActivity.getHomeControllerComponent().profile(ProfileDialogModule())
        }
        return subComponent!!
    }

    /**
     * Adds profileId, attendeeId and eventId to the base class's variable holders, each paired
     * with a setter that writes the value back into the field.
     */
    override fun getVariableHolders(): List<VariableHolder> {
        val holders: List<VariableHolder> = super.getVariableHolders()!!
        addVariable(holders, profileId) { value: Long -> profileId = value }
        addVariable(holders, attendeeId) { value: Long -> attendeeId = value }
        addVariable(holders, eventId) { value: Long -> eventId = value }
        return holders
    }

    override fun getBaseView(): ProfileDialogView {
        return this
    }

    override fun createPresenter(): ProfileDialogPresenter {
        return presenterProfileDialog
    }

    /**
     * Set up when the fragment is constructed and attached to the action button in onViewCreated.
     */
    private val actionClickListener: View.OnClickListener = View.OnClickListener { view: View -> onAttendeeActionClick(view) }

    private fun onDismissClick(view: View?) {
        dismiss()
    }

    /**
     * The dialog is dismissed before the listener runs, and any exception from the listener is
     * logged and swallowed. The listener may receive a null profile.
     */
    private fun onAttendeeActionClick(view: View?) {
        Logger.debug(logTag, "onAttendeeActionClick() called")

        // Dismiss this dialog
        dismiss()
        try {
            // Notify click listener
            profileClickListener?.onItemClicked2(profile)
        } catch (exception: Exception) {
            Logger.errorWithThrowable(logTag, "onAttendeeActionClick: ", exception)
        }
    }

    override fun createStateLayout(): MultiStateFrameLayout {
        return binding.stateLayout
    }

    /**
     * Collects the dialog's inputs, all optional, and copies them into the fragment in build; ids
     * left unset stay -1.
     */
    class Builder : BaseDialogFragment.CoreBuilder<Builder, ProfileDialogFragment>() {

        private var attendeeId: Long = -1
        private var profile: Profile? = null
        private var clickListener: BaseRecyclerAdapter.ItemClickListener<Profile>? = null
        private var eventId: Long = -1

        override fun getFragmentClass(): Class<ProfileDialogFragment> {
            return ProfileDialogFragment::class.java
        }

        fun attendeeId(attendeeId: Long): Builder {
            this.attendeeId = attendeeId
            return this
        }

        fun eventId(eventId: Long): Builder {
            this.eventId = eventId
            return this
        }

        /**
         * Set profile click listener
         * @param clickListener listener to use
         */
        fun clickListener(clickListener: BaseRecyclerAdapter.ItemClickListener<Profile>?): Builder {
            this.clickListener = clickListener
            return this
        }

        /**
         * Set initial profile to use for this dialog
         * @param profile profile to use
         */
        fun profile(profile: Profile?): Builder {
            this.profile = profile
            return this
        }

        override fun build(): ProfileDialogFragment {
            val fragment: ProfileDialogFragment = super.build()!!
            fragment.profile = profile
            // profileId is derived from the profile, so a profile with id 42 gives 42, and no
            // profile gives -1.
            fragment.profileId = profile?.id ?: -1L
            fragment.setClickListener(clickListener)
            fragment.setAttendeeId(attendeeId)
            fragment.eventId = eventId
            return fragment
        }

        /**
         * Unknown profiles still get a built fragment returned, but super.showWithTag is never
         * called, so nothing is displayed.
         */
        override fun showWithTag(fragmentManager: FragmentManager, tag: String): ProfileDialogFragment {
            val profile = this.profile
            if (profile != null && profile.isUnknown) {
                // Build without showing for unknown profiles
                return build()
            }
            return super.showWithTag(fragmentManager, tag)
        }
    }
}
