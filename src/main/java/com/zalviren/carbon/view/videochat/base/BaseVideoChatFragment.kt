/*
 * Abstract fragment that runs a video chat screen: it inflates FragmentVideoChatBinding, lets the
 * subclass bind its views, then wires the leave and chat-observer buttons. When the presenter
 * reports a configured meeting session, the subclass builds a grid fragment, which is placed in
 * the grid container. The video, leave and end-meeting buttons forward to that grid once the
 * session connects. Overlay fragments are tracked so back presses reach them first, and closing a
 * chat overlay registers the "chat" observer with the presenter again.
 */
package com.zalviren.carbon.view.videochat.base

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.runtime.internal.StabilityInferred

import com.amazonaws.services.chime.sdk.meetings.session.MeetingSessionConfiguration
import com.zalviren.carbon.R
import com.zalviren.carbon.databinding.FragmentVideoChatBinding
import com.zalviren.carbon.model.base.VideoChatGridOwner
import com.zalviren.carbon.model.entity.VideoChatParticipant
import com.zalviren.carbon.view.event.groupchat.GroupChatToolbarFragment
import com.zalviren.carbon.view.home.pages.chatkit.message.MessageListToolbarFragment
import com.zalviren.carbon.view.videochat.base.grid.BaseVideoChatGridFragment
import com.drarerex.frame.provider.builder.AlertDialogBuilder
import com.drarerex.frame.provider.helper.FragmentHelper
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.view.fragment.BaseFragment
import com.drarerex.frame.view.helper.MultiStateFrameLayout

@StabilityInferred(parameters = 0)
abstract class BaseVideoChatFragment<VIEW_TYPE : BaseVideoChatFragmentView, PRESENTER_TYPE : BaseVideoChatPresenter<VIEW_TYPE>> : BaseFragment<FragmentVideoChatBinding, VIEW_TYPE, PRESENTER_TYPE>(), BaseVideoChatFragmentView, VideoChatGridOwner {
    /**
     * The last overlay passed to showOverlayFragment; onBackPressed clears it once the overlay
     * stops consuming back presses.
     */
    private var overlayFragment: BaseFragment<*, *, *>? = null
    /**
     * Null until onMeetingSessionConfigured runs, so the control listeners check it and taps
     * before then do nothing.
     */
    private var gridFragment: BaseVideoChatGridFragment<*>? = null

    /**
     * The second image asks the presenter to stop the "chat" observer, and the presenter passes
     * that back into stopVideoChatObserver here.
     */
    protected open fun setupBasicClickListeners() {
        binding.textView.setOnClickListener { showLeaveDialog() }
        binding.secondImageView.setOnClickListener { presenter.requestStopObserver("chat") }
    }

    open val gridContainerId: Int
        get() = R.id.video_chat_grid_container

    abstract fun onVideoChatObserverStopped(videoChatObserverType: String)
    /**
     * Called from onSessionConnected rather than onViewCreated, so these three buttons only
     * respond once the session has connected.
     */
    protected open fun setupVideoControlListeners() {
        binding.imageButton.setOnClickListener { v: View? ->
            if (gridFragment != null) {
                gridFragment!!.onVideoEnabledRequested()
            }
        }
        binding.firstImageView.setOnClickListener { v: View? ->
            if (gridFragment != null) {
                gridFragment!!.onLeaveRequested()
            }
        }
        binding.thirdImageView.setOnClickListener { v: View? ->
            if (gridFragment != null) {
                gridFragment!!.onEndMeetingRequested()
            }
        }
    }

    override fun createMultiStateLayout(): MultiStateFrameLayout {
        return binding.multiStateFrameLayout
    }

    protected abstract fun bindVideoChatView()

    /**
     * Only the "chat" type maps to a button; for any other type the button stays null and nothing
     * changes.
     */
    @Synchronized
    override fun setObserverVisibility(videoChatObserverType: String, visible: Boolean) {
        var button: View? = null

        if ("chat" == videoChatObserverType) {
            button = binding.secondTextView
        }

        if (button != null) {
            button.visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    @Synchronized
    protected fun showOverlayFragment(fragment: BaseFragment<*, *, *>?) {
        if (fragment != null) {
            overlayFragment = fragment
            addFragment(R.id.video_chat_overlay_container, fragment)
        }
    }

    /**
     * The presenter unregisters the listener first, then the button is hidden, and only then does
     * the subclass react to the stop.
     */
    @Synchronized
    override fun stopVideoChatObserver(videoChatObserverType: String) {
        presenter.removeObserver(videoChatObserverType)
        setObserverVisibility(videoChatObserverType, false)
        onVideoChatObserverStopped(videoChatObserverType)
    }

    override fun getDefaultResId(): Int =
        1

    /**
     * Back goes to the overlay first; if the overlay does not consume it, the overlay is dropped
     * and the base handling runs. If that is not handled either, the leave dialog opens, and every
     * path returns true.
     */
    override fun onBackPressed(): Boolean {
        Logger.debug(tag, "onBackPressed() called")
        // A local copy lets the field be cleared while this reference stays usable for the type
        // checks below.
        val overlayFragmentClone = overlayFragment
        if (overlayFragmentClone != null) {
            if (FragmentHelper.dispatchBackPressed(overlayFragmentClone)) return true
            overlayFragment = null
            // Closing a chat overlay resumes the chat observer
            if (overlayFragmentClone is MessageListToolbarFragment
                    || overlayFragmentClone is GroupChatToolbarFragment) {
                presenter.addObserver("chat")
            }
        }
        if (!super.onBackPressed()) showLeaveDialog()
        return true
    }

    override fun onMicrophoneDisabled() {
        binding.thirdImageView.isSelected = false
    }

    override fun onMicrophoneEnabled() {
        binding.thirdImageView.isSelected = true
    }

    override fun onParticipantListUpdated() {}
    override fun onSessionConnected() {
        setupVideoControlListeners()
    }

    /**
     * A started video selects the video button and shows the first image; onVideoStopped reverses
     * both and uses INVISIBLE so the layout keeps its space.
     */
    override fun onVideoStarted() {
        binding.firstImageView.visibility = View.VISIBLE
        binding.imageButton.isSelected = true
    }

    override fun onVideoStopped() {
        binding.firstImageView.visibility = View.INVISIBLE
        binding.imageButton.isSelected = false
    }

    /**
     * The subclass binds its views first, then both toggles are reset to unselected and the basic
     * listeners are attached; the video controls wait for onSessionConnected.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindVideoChatView()
        resetControlStates()
        setupBasicClickListeners()
    }

    /**
     * Each new configuration replaces the held grid reference with a freshly created grid
     * fragment.
     */
    @Synchronized
    override fun onMeetingSessionConfigured(meetingConfiguration: MeetingSessionConfiguration) {
        
        // Create the grid fragment
        gridFragment = createGridFragment(meetingConfiguration)
        
        // Add the grid fragment to the container
        addFragment(gridContainerId, gridFragment)
    }

    /**
     * Create the grid fragment for this video chat.
     */
    abstract fun createGridFragment(meetingConfiguration: MeetingSessionConfiguration): BaseVideoChatGridFragment<*>
    
    /**
     * Get current participants from the grid
     */
    protected fun getGridParticipants(): List<VideoChatParticipant> {
        // Gives an empty list until a grid fragment exists.
        return gridFragment?.participants ?: emptyList()
    }
    
    /**
     * Get unique participants by user
     */
    protected fun getUniqueParticipants(): List<VideoChatParticipant> {
        // distinctBy keeps the first entry for each user, so two entries for the same user and one
        // for another give two participants.
        return getGridParticipants().distinctBy { it.user }
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup, attachToParent: Boolean): FragmentVideoChatBinding {
        return FragmentVideoChatBinding.inflate(inflater, container, attachToParent)
    }

    private fun resetControlStates() {
        binding.imageButton.isSelected = false
        binding.thirdImageView.isSelected = false
    }

    private fun showLeaveDialog() {
        dialogManager.createAlertDialogFromBuilder(AlertDialogBuilder()
                .setTitleRes(R.string.video_chat_leave_title)
                .setMessageRes(R.string.video_chat_leave_message)
                .setPositiveButtonRes(R.string.video_chat_leave_confirm)
                .setNegativeButtonRes(R.string.video_chat_leave_cancel)
                .setPositiveListener { dialog: DialogInterface, which: Int ->
                    dialog.dismiss()
                    // Confirming finishes the host activity through baseActivity2; cancelling only
                    // dismisses the dialog.
                    baseActivity2.finishSelf()
                }
                .setNegativeListener { dialog: DialogInterface, which: Int -> dialog.dismiss() }
        )
    }

    @StabilityInferred(parameters = 2)
    abstract class Builder<T : BaseVideoChatFragment<*, *>> : CoreBuilder<Builder<T>, T>()
}
