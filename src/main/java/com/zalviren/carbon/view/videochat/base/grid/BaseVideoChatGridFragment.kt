/*
 * Shows video chat participants as a horizontally paged grid of 2×2 tiles and relays session
 * events between the presenter, the adapter and the owning screen. Each participant change from
 * the presenter goes through updateParticipants, which sorts the list, inserts a screen-share
 * entry after each sharing participant and pads it into pages. The result either replaces the
 * adapter contents and returns to page one, or is matched in place by applyList. Tile fragments
 * reach their cells through onTileUpdated and lose their focus callback in onTileDetached. Camera
 * and microphone access are checked with Dexter before the matching presenter calls, and the
 * Builder supplies the meeting configuration and owner.
 */
package com.zalviren.carbon.view.videochat.base.grid

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultLauncher
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.amazonaws.services.chime.sdk.meetings.audiovideo.AudioVideoFacade
import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.gl.EglVideoRenderView
import com.amazonaws.services.chime.sdk.meetings.session.MeetingSessionConfiguration
import com.zalviren.carbon.R
import com.zalviren.carbon.databinding.FragmentVideoChatGridBinding
import com.zalviren.carbon.model.base.VideoChatGridOwner
import com.zalviren.carbon.model.entity.VideoChatParticipant
import com.zalviren.carbon.view.videochat.base.grid.adapter.VideoChatDataTransform
import com.zalviren.carbon.view.videochat.base.grid.adapter.VideoChatGridAdapter
import com.zalviren.carbon.view.videochat.base.grid.tile.BaseVideoChatTileFragment
import com.hhl.gridpagersnaphelper.GridPagerSnapHelper
import com.hhl.gridpagersnaphelper.GridPagerUtils
import com.karumi.dexter.Dexter
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.single.PermissionListener
import com.drarerex.frame.provider.adapter.BaseSelectionRecyclerAdapter
import com.drarerex.frame.provider.helper.ActivityResultHelper
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.helper.PermissionHelper
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.provider.utils.WindowHelper
import com.drarerex.frame.provider.widget.OnAsyncSetter
import com.drarerex.frame.provider.widget.layoutmanager.spannedgrid.FrameSpannedGridLayoutManager
import com.drarerex.frame.provider.widget.layoutmanager.spannedgrid.SpanSize
import com.drarerex.frame.view.fragment.BaseFragment
import com.drarerex.frame.view.fragment.list.BaseListFragment
import com.drarerex.frame.view.helper.MultiStateFrameLayout

/**
 * T is the render view type shared by the adapter, the presenter and the tile fragments, so a
 * subclass fixes one renderer for the whole grid.
 */
abstract class BaseVideoChatGridFragment<T : EglVideoRenderView>
    : BaseListFragment<FragmentVideoChatGridBinding, VideoChatParticipant, RecyclerView, VideoChatGridAdapter<T>,
        BaseVideoChatGridFragmentView<T>, BaseVideoChatGridPresenter<T>>(), BaseVideoChatGridFragmentView<T>, VideoChatGridAdapter.TileFragmentCallback<T> {
    /**
     * Assigned by Builder.build2 on the built instance; onViewCreated tests isInitialized, so an
     * instance without it never starts a meeting session.
     */
    protected lateinit var meetingConfiguration: MeetingSessionConfiguration
    /**
     * Read without a check by every owner-forwarding callback, so it must be set, normally through
     * the Builder, before the presenter reports any session event.
     */
    protected lateinit var videoChatGridOwner: VideoChatGridOwner

    /**
     * Rows and columns together define one page (2 × 2 = 4 tiles); the snap helper, layout
     * manager, adapter, data transform and page indicator all take these same values and must stay
     * consistent.
     */
    private val rowCount = 2

    private val columnCount = 2

    /**
     * Maps adapter selection onto tile focus; a participant whose tile was detached has a null
     * callback, so the change is skipped for it.
     */
    private val highlightSelectionCallback = object : BaseSelectionRecyclerAdapter.SelectionListener<VideoChatParticipant> {
        override fun onItemSelected(baseItemType: VideoChatParticipant) {
            baseItemType.videoChatCallback?.onFocusChanged(true)
        }

        override fun onItemDeselected(baseItemType: VideoChatParticipant) {
            baseItemType.videoChatCallback?.onFocusChanged(false)
        }
    }

    /**
     * Supplies the screen-share entries inserted in updateParticipants and is the transform handed
     * to GridPagerUtils when padding pages.
     */
    private val dataTransform = VideoChatDataTransform(rowCount, columnCount)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without an injected configuration the view is still set up, but no session is started.
        if (this::meetingConfiguration.isInitialized) presenter.startMeetingSession(meetingConfiguration)
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup, injectBinding: Boolean): FragmentVideoChatGridBinding {
        return FragmentVideoChatGridBinding.inflate(inflater, container, injectBinding)
    }

    override fun getPresenterView(): BaseVideoChatGridFragmentView<T> = this

    override fun createRecycler(): RecyclerView {
        return binding.recyclerView.apply {
            // Scrolling snaps to whole pages of rowCount × columnCount, and one page (4) of
            // off-screen item views is kept cached so tiles just scrolled away are not rebound at
            // once.
            GridPagerSnapHelper().setRow(rowCount).setColumn(columnCount).attachToRecyclerView(this)
            setItemViewCacheSize(pageSize * 1)
        }
    }

    override fun createMultiStateLayout(): MultiStateFrameLayout {
        return binding.multiStateFrameLayout
    }

    /**
     * Read back by createLayoutManager, so with HORIZONTAL the spanned grid pages sideways.
     */
    override fun getOrientation(): Int = LinearLayoutManager.HORIZONTAL

    override fun createItemDecoration(): RecyclerView.ItemDecoration? = null

    override fun createItemAnimator(): RecyclerView.ItemAnimator? = null

    override fun createAdapter(): VideoChatGridAdapter<T> {
        val recyclerView = binding.recyclerView
        return VideoChatGridAdapter<T>(recyclerView, this, rowCount, columnCount).apply {
            setSelectionListener(highlightSelectionCallback)
        }
    }

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        return FrameSpannedGridLayoutManager(
            if (LinearLayoutManager.VERTICAL == orientation) FrameSpannedGridLayoutManager.Orientation.VERTICAL else FrameSpannedGridLayoutManager.Orientation.HORIZONTAL,
            rowCount, columnCount
        ).apply {
            // Span size per tile view type
            setSpanSizeLookup(FrameSpannedGridLayoutManager.SpanSizeLookup {
                // Cell span by tile view type, first argument from columnCount and second from
                // rowCount; on a 2×2 page type 1 takes no cell, type 2 takes (2, 2), type 3 takes
                // (1, 2), type 5 takes (2, 1) and every other type takes (1, 1).
                when (adapter.getItemViewType(it)) {
                    1 -> SpanSize(0, 0)
                    2 -> SpanSize(columnCount, rowCount)
                    3 -> SpanSize(columnCount / 2, rowCount)
                    5 -> SpanSize(columnCount, rowCount / 2)
                    else -> SpanSize(1, 1)
                }
            })
        }
    }

    override fun onBackPressed(): Boolean {
        // The loading state is shown whatever the superclass returns.
        return super.onBackPressed().also {
            showLoadingState()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the keep-screen-on flag that onStart sets; it is cleared here rather than in
        // onStop.
        WindowHelper.setKeepScreenOn(baseActivity2, false)
    }

    override fun onParticipantAdded(participant: VideoChatParticipant) {
        // Goes through the adapter's selection so highlightSelectionCallback gives the new
        // participant's tile focus.
        adapter.setItemSelected(participant, true)
    }

    /**
     * Synchronized with the other list-changing methods so a participant update cannot interleave
     * with a reconcile pass.
     */
    @Synchronized
    override fun onParticipantVideoChanged(audioVideo: AudioVideoFacade, participant: VideoChatParticipant, participantList: ArrayList<VideoChatParticipant>, isRemoved: Boolean) {
        Logger.debug(tag, "onParticipantUpdated() called with: audioVideo = $audioVideo, participant = $participant, isRemoved = $isRemoved")
        val requestScroll = updateItem(participant, isRemoved)
        // Jumps to page one only for a participant still present and sharing content when
        // updateItem did not already request a scroll; a removal is always matched in place.
        updateParticipants(participantList, !isRemoved && !requestScroll && participant.isContentActive)
    }

    override fun scrollToTop2() {
        super.scrollToTop2()
        // Keeps the page indicator on its first page, in step with the list scrolled back to its
        // start.
        binding.pageIndicator.setCurrentItem(0)
    }

    override fun onParticipantListUpdated() {
        // The session and microphone/video callbacks below only forward to the owner given by the
        // Builder.
        videoChatGridOwner.onParticipantListUpdated()
    }

    override fun onSessionConnected() {
        videoChatGridOwner.onSessionConnected()
    }

    override fun getDefaultResId(): Int {
        return adapter.getContentCount()
    }

    override fun onMicrophoneEnabled() {
        videoChatGridOwner.onMicrophoneEnabled()
    }

    override fun onMicrophoneDisabled() {
        videoChatGridOwner.onMicrophoneDisabled()
    }

    /**
     * These open request hooks only forward to a presenter method; subclasses can override them to
     * add work around that call.
     */
    open fun onLeaveRequested() {
        presenter.onVideoStopped2()
    }

    override fun onVideoStopped() {
        videoChatGridOwner.onVideoStopped()
    }

    override fun onVideoStarted() {
        videoChatGridOwner.onVideoStarted()
    }

    abstract fun getCameraSettingsLauncher(): ActivityResultLauncher<Intent>

    override fun onStart() {
        super.onStart()
        WindowHelper.keepScreenOn(baseActivity2)
    }

    /**
     * Both callbacks given to registerLauncher run doOnResult, so the caller reacts the same way
     * whatever result the settings screen returns.
     */
    fun createSettingsActivityResultLauncher(caller: ActivityResultCaller, doOnResult: () -> Unit): ActivityResultLauncher<Intent> {
        return ActivityResultHelper.registerLauncher(caller, object : OnAsyncSetter<ActivityResult> {
            override fun onValue(input: ActivityResult) {
                doOnResult.invoke()
            }
        }, object : OnAsyncSetter<ActivityResult> {
            override fun onValue(result: ActivityResult) {
                doOnResult.invoke()
            }
        })
    }

    @Synchronized
    override fun onTileDetached(layoutId: Int, participant: VideoChatParticipant, fragment: BaseVideoChatTileFragment<T>) {
        Logger.info(tag, "TileFragmentCallback::onReadyForRemoval(layoutId: $layoutId, participant: $participant, fragment: ${fragment.hashCode()})")
        // Dropping the callback stops later selection changes from reaching a tile that is no
        // longer attached.
        participant.videoChatCallback = null
        containsChildFragment(fragment)
    }

    abstract fun getAudioSettingsLauncher(): ActivityResultLauncher<Intent>

    @Synchronized
    override fun onTileUpdated(layoutId: Int, participant: VideoChatParticipant, fragment: BaseVideoChatTileFragment<T>) {
        Logger.debug(tag, "onReadyForTransaction() called with: layoutId = $layoutId, participant = $participant, fragment = ${fragment.hashCode()}")
        try {
            // Posting defers the fragment transaction until after the current layout pass; by then
            // the fragment's view or the tile's container may be gone, and both are checked before
            // adding.
            binding.recyclerView.post {
                // The tile's container may no longer be laid out when the post runs
                val rootView = view
                if (rootView != null) {
                    val safeFragmentView = rootView.findViewById<View>(layoutId)
                    if (safeFragmentView == null) {
                        Logger.debug(tag, "onReadyForTransaction() called with: safeFragmentView = $safeFragmentView")
                    } else {
                        addFragmentInternal(layoutId, fragment, false, true)
                    }
                }
            }
        } catch (e: Exception) {
            Logger.errorWithThrowable(tag, "onReadyForTransaction: ", e)
        }
    }

    @Synchronized
    private fun applyList(resultList: ArrayList<VideoChatParticipant>, retryCount: Int) {
        Logger.debug(tag, "applyList() called with: resultList = $resultList, retryCount = $retryCount")
        val itemCount = resultList.size

        val reSizedMap = HashMap<Int, Int>()
        var position = 0
        while (position < itemCount) {
            val result = resultList[position]
            val item = adapter.getItem(position)
            if (item != null) {
                if (item.attendeeId != result.attendeeId) {
                    adapter.updateItemAt(position, result)
                }
            } else {
                adapter.addItem(result, position)
            }
            if (result.isContentActive) {
                reSizedMap[position] = 3
            }
            position++
        }

        // Removes the items left over behind the new list
        while (position < adapterItemCount) {
            val isRemoved = adapter.removeItemAt(position)
            Logger.debug(tag, "onAdapterUpdated() index: $position isRemoved: $isRemoved")
        }

        var isRejection = false
        // Second pass checks that every position now holds the expected attendee, in case the
        // adapter did not apply an update.
        for (index in 0 until itemCount) {
            val result = resultList[index]
            val item = adapter.getItem(index)

            if (item == null || item.attendeeId != result.attendeeId) {
                isRejection = true
                break
            }
        }

        if (isRejection) {
            // Mismatches are retried with retryCount 0 through 5, six passes in all, after which
            // setItems replaces the whole list.
            if (retryCount < 5) {
                applyList(resultList, retryCount + 1)
            } else {
                setItems(resultList)
            }
        }
    }

    @Synchronized
    protected open fun updateParticipants(participantList: ArrayList<VideoChatParticipant>, scrollToTop: Boolean) {
        Logger.debug(tag, "onAdapterUpdated() called with: participantList = $participantList, scrollToTop = $scrollToTop")
        var itemCount = participantList.size
        if (itemCount > 0) {
            participantList.sort()

            // A screen share dummy is inserted right after each participant sharing content
            var index = 0
            // itemCount grows with each insertion so the loop reaches the end of the lengthened
            // list; for [A, B sharing, C] the list becomes [A, B, screen share, C] and itemCount
            // goes from 3 to 4.
            while (index < itemCount) {
                val participant = participantList[index]
                Logger.debug(tag, "onAdapterUpdated: attendeeId: ${participant.attendeeId}, externalUserId: ${participant.attendeeInfo?.externalUserId}, order: $index ")
                if (participant.isContentActive) {
                    participantList.add(index + 1, dataTransform.a(index + 1).apply {
                        isScreenShareDummy = true
                    })
                    itemCount += 1
                }
                index++
            }

            val dataSet = ArrayList(GridPagerUtils.transformAndFillEmptyData(dataTransform, participantList))
            // From here the count covers the padded data set, which is what the page indicator is
            // sized from.
            itemCount = dataSet.size

            Logger.debug(tag, "onAdapterUpdated() called participantSize: $itemCount")

            if (scrollToTop) {
                // A failed scroll is only logged; the new items are still set.
                try {
                    scrollToTop2()
                } catch (e: Exception) {
                    Logger.errorWithThrowable(tag, "onAdapterUpdated: ", e)
                }
                setItems(dataSet)
            } else {
                applyList(dataSet, 0)
            }
        }
        // The adapter is told to redraw only when the indicator visibility actually changed.
        if (updateIndicator(itemCount)) notifyAdapterChanged()
    }

    @Synchronized
    protected open fun updateIndicator(itemCount: Int): Boolean {
        Logger.debug(tag, "checkIndicator() called with: itemCount = $itemCount")
        val pageIndicator = binding.pageIndicator
        try {
            val visibility = pageIndicator.visibility
            // With 4 tiles per page, 5 items give 2 pages and a visible indicator, while 4 items
            // give 1 page and a hidden one.
            val shouldBeVisible = getPageCount(itemCount).let {
                if (it > 1) {
                    pageIndicator.setRecyclerView(binding.recyclerView)
                    pageIndicator.setPageColumn(columnCount)
                    pageIndicator.refresh()
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }
            val hasUpdated = shouldBeVisible != visibility
            if (hasUpdated) {
                pageIndicator.visibility = shouldBeVisible
            }
            return hasUpdated
        } catch (e: Exception) {
            Logger.errorWithThrowable(tag, "checkIndicator: ", e)
            return false
        }
    }

    override fun onGridRefreshed() {
        // Presenter's onSessionStarted runs only once the camera is granted. A denial shows a
        // dialog leading to the camera settings launcher, and its button only closes the dialog. A
        // rationale request simply continues the request. onSameThread makes Dexter deliver these
        // callbacks on the thread that called check().
        Dexter.withContext(baseActivity2)
            .withPermission(Manifest.permission.CAMERA)
            .withListener(object : PermissionListener {
                override fun onPermissionGranted(response: PermissionGrantedResponse?) {
                    presenter.onSessionStarted()
                }

                override fun onPermissionDenied(response: PermissionDeniedResponse?) {
                    val message = ResourceHelper.getFormattedString(R.string.camera_permission_denied, ResourceHelper.getString(R.string.permission_denied_argument))
                    PermissionHelper.showAlertDialog(baseActivity2, getCameraSettingsLauncher(), null, message) { dialog, _ ->
                        dialog.dismiss()
                    }
                }

                override fun onPermissionRationaleShouldBeShown(permission: PermissionRequest?, token: PermissionToken?) {
                    token?.continuePermissionRequest()
                }
            })
            .withErrorListener { showSnackbarRes(R.string.permission_error) }
            .onSameThread().check()
    }

    override fun onSessionDisconnected() {
        // Same flow for RECORD_AUDIO ahead of onVideoStarted2, except the denial dialog's button
        // also finishes the activity, so the screen cannot stay without the microphone.
        Dexter.withContext(baseActivity2)
            .withPermission(Manifest.permission.RECORD_AUDIO)
            .withListener(object : PermissionListener {
                override fun onPermissionGranted(response: PermissionGrantedResponse?) {
                    presenter.onVideoStarted2()
                }

                override fun onPermissionDenied(response: PermissionDeniedResponse?) {
                    val message = ResourceHelper.getFormattedString(R.string.microphone_permission_denied, ResourceHelper.getString(R.string.permission_denied_argument))
                    PermissionHelper.showAlertDialog(baseActivity2, getAudioSettingsLauncher(), null, message) { dialog, _ ->
                        dialog.dismiss()
                        baseActivity2.finishSelf()
                    }
                }

                override fun onPermissionRationaleShouldBeShown(permission: PermissionRequest?, token: PermissionToken?) {
                    token?.continuePermissionRequest()
                }
            })
            .withErrorListener { showSnackbarRes(R.string.permission_error) }
            .onSameThread().check()
    }

    override fun bindAudioVideoFacade(audioVideo: AudioVideoFacade) {
        // Only switches the multi-state layout to its content view; the facade is not kept here.
        showContent()
    }

    open fun onEndMeetingRequested() {
        presenter.onMicrophoneToggled()
    }

    open fun onVideoEnabledRequested() {
        presenter.onLeaveMeeting()
    }

    protected open val pageSize: Int
        /**
         * Also the divisor in getPageCount, so an override must return a value above zero.
         */
        @Synchronized get() = columnCount * rowCount

    @Synchronized
    protected open fun getPageCount(size: Int): Int {
        val pageSize = pageSize
        // Rounds up: 5 / 4 = 1 plus 1 for the remainder gives 2 pages, 8 gives exactly 2, and 0
        // gives 0.
        return size / pageSize + if (size % pageSize != 0) 1 else 0
    }

    open val participants: List<VideoChatParticipant>
        get() = presenter.participantMap.values.toList()

    /**
     * Both values must be set before build2, since reading an unset lateinit there throws
     * UninitializedPropertyAccessException. They are then copied onto the instance returned by
     * super.build2().
     */
    abstract class Builder<T : BaseVideoChatGridFragment<*>> : BaseFragment.CoreBuilder<Builder<T>, T>() {
        private lateinit var meetingConfiguration: MeetingSessionConfiguration
        private lateinit var videoChatGridOwner: VideoChatGridOwner

        fun withMeetingConfiguration(meetingConfiguration: MeetingSessionConfiguration): Builder<T> {
            this.meetingConfiguration = meetingConfiguration
            return this
        }

        fun withVideoChatGridOwner(videoChatGridOwner: VideoChatGridOwner): Builder<T> {
            this.videoChatGridOwner = videoChatGridOwner
            return this
        }

        override fun build2(): T {
            setRetainState(true)
            return super.build2().apply {
                meetingConfiguration = this@Builder.meetingConfiguration
                videoChatGridOwner = this@Builder.videoChatGridOwner
            }
        }
    }

}
