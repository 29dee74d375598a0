/*
 * Lays out participant tiles in a RecyclerView grid and hosts one tile fragment in each tile
 * container. Each cell's view type comes from its participant and the counts of real and total
 * items, and the type decides its size and whether it spans a full row. Binding creates a fragment
 * through TileFragmentCallback only when a holder's attendee changes; attaching and recycling then
 * run handleTransaction2, which reports the tile as updated or detached by its container id.
 */
package com.zalviren.carbon.view.videochat.base.grid.adapter

import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.gl.EglVideoRenderView
import com.zalviren.carbon.R
import com.zalviren.carbon.model.entity.VideoChatParticipant
import com.zalviren.carbon.provider.helper.VideoChatHelper
import com.zalviren.carbon.view.videochat.base.grid.tile.BaseVideoChatTileFragment
import com.drarerex.frame.provider.adapter.BaseSelectionRecyclerAdapter
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.utils.ListUtils
import com.drarerex.frame.provider.utils.WindowHelper

class VideoChatGridAdapter<T : EglVideoRenderView>(
    private val recyclerView: RecyclerView,
    private val tileFragmentCallback: TileFragmentCallback<T>,
    private var spanCount: Int,
    private var itemPerRow: Int
) : BaseSelectionRecyclerAdapter<VideoChatParticipant, VideoTileViewHolder<T>>() {

    /**
     * Cells per page, fixed at construction; getCellViewType takes counts modulo this, so
     * spanCount and itemPerRow must be non-zero. Example: spanCount 2 and itemPerRow 2 give 4.
     */
    private val cellCount: Int = spanCount * itemPerRow

    /**
     * Type 2 takes the whole measured RecyclerView height; every other type gets an equal share,
     * e.g. 1200 px over spanCount 2 gives 600. The measured height is only valid after layout.
     */
    private fun computeCellHeight(viewType: Int): Int {
        val recyclerHeight = recyclerView.measuredHeight

        return if (viewType == 2) recyclerHeight
        else recyclerHeight / spanCount
    }

    /**
     * Width comes from the screen, not the RecyclerView; types 2 and 5 take all of it and the rest
     * split it by itemPerRow, e.g. 1080 / 2 = 540.
     */
    private fun computeCellWidth(viewType: Int): Int {
        val recyclerWidth = WindowHelper.getScreenWidth()

        return if (viewType == 2 ||
            viewType == 5
        ) recyclerWidth
        else recyclerWidth / itemPerRow
    }

    /**
     * Sizing waits for the next pre-draw, when the RecyclerView has been measured, and the
     * listener removes itself so each call applies its sizes once.
     */
    @Synchronized
    private fun calculateLayout(holder: VideoTileViewHolder<T>, viewType: Int) {
        val itemView = holder.itemView
        itemView.viewTreeObserver.addOnPreDrawListener(
            object : ViewTreeObserver.OnPreDrawListener {
                override fun onPreDraw(): Boolean {
                    val layoutParams = itemView.layoutParams
                    if (layoutParams is StaggeredGridLayoutManager.LayoutParams) {
                        // Full span applies only under a StaggeredGridLayoutManager, where types 2
                        // and 3 take a whole row.
                        layoutParams.isFullSpan = 2 == viewType ||
                                3 == viewType
                    }

                    // hidden cell takes no space
                    if (1 == viewType) {
                        layoutParams.width = 0
                        layoutParams.height = 0
                        itemView.minimumWidth = 0
                        itemView.minimumHeight = 0
                    } else {
                        val width = computeCellWidth(viewType)
                        val height = computeCellHeight(viewType)

                        layoutParams.width = width
                        layoutParams.height = height
                        itemView.minimumWidth = width
                        itemView.minimumHeight = height
                    }
                    itemView.layoutParams = layoutParams

                    if (5 == viewType || 3 == viewType) {
                        // Holders of types 5 and 3 are kept out of the recycled pool once they
                        // have been laid out.
                        holder.setIsRecyclable(false)
                    }

                    val layoutManager = recyclerView.layoutManager
                    if (layoutManager is StaggeredGridLayoutManager) {
                        // The layout manager caches span assignments, so they are dropped after a
                        // size or full-span change.
                        layoutManager.invalidateSpanAssignments()
                    }

                    itemView.viewTreeObserver.removeOnPreDrawListener(this)
                    return true
                }
            }
        )
    }

    override fun isUpdateViewOnSelect(): Boolean {
        return false
    }

    @Synchronized
    fun getRowIndex(position: Int): Int {
        return ListUtils.getItemPositionFromSpanIndex2(position, itemPerRow, spanCount)
    }

    @Synchronized
    fun getContentCount(): Int {
        return VideoChatHelper.countNonDummyParticipants(items)
    }

    /**
     * Creation and binding both go through getCellViewType, so a holder is sized the same way in
     * both.
     */
    override fun getItemViewType(position: Int): Int {
        val item: VideoChatParticipant = items[position]
        return getCellViewType(item, position)
    }

    /**
     * View types: 0 = empty placeholder, 1 = hidden (zero size), 2 = single full-page cell,
     * 3 = full-span row, 4 = regular cell, 5 = active content share.
     */
    fun getCellViewType(item: VideoChatParticipant, position: Int): Int {
        val rowIndex = getRowIndex(position)
        // Checks run in order: screen-share placeholders are hidden, active content share comes
        // next, and only with fewer than 3 real participants do the single-page and full-row cases
        // apply.
        if (item.isScreenShareDummy) {
            return 1
        }
        if (item.isContentActive) {
            return 5
        }

        val contentCount = getContentCount()
        if (contentCount < 3) {
            if (item.isDummy) { // hidden view
                return 1
            }

            val itemCount = getItemCount()
            // With cellCount 4 and one real participant, 1 % 4 = 1 and 4 - 1 = 3, so the cell at
            // rowIndex itemCount - 4 becomes type 2, while rowIndex itemCount - 5 falls through to
            // type 3 below.
            if (contentCount % cellCount == 1) {
                if ((rowIndex + 1 + (cellCount - contentCount % cellCount)) == itemCount) {
                    return 2
                }
            }
            // With two real participants and cellCount 4, 4 - 2 = 2, so rowIndex itemCount - 4 or
            // itemCount - 3 gives a full-span row.
            if ((rowIndex + 1 + (cellCount - contentCount % cellCount) + 1) == itemCount
                || (rowIndex + 1 + (cellCount - contentCount % cellCount)) == itemCount) {
                return 3
            }
        }

        // Dummies reach this point only with 3 or more real participants, since fewer hides them
        // as type 1 above.
        if (item.isDummy) {
            return 0
        }
        return 4
    }

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): VideoTileViewHolder<T> {
        Logger.debug(logTag, "initViewHolder() called with: parent = $parent, viewType = $viewType")
        val root: View = inflateItemView(parent, R.layout.e2_video_tile)
        val holder = VideoTileViewHolder<T>(root)

        // each tile fragment needs its own container id
        val frameLayout: FrameLayout? = holder.container
        if (frameLayout != null) {
            // This generated id is what handleTransaction2 passes to TileFragmentCallback as
            // containerId.
            frameLayout.id = View.generateViewId()
        }

        calculateLayout(holder, viewType)
        return holder
    }

    override fun onBindViewHolder(holder: VideoTileViewHolder<T>, position: Int) {
        val participant = items[position]

        // a recycled holder may get another view type, so the layout is recalculated on every bind
        val viewType = getCellViewType(participant, position)
        Logger.debug(logTag, "onBindViewHolder() called with: position = $position, viewType = $viewType, externalUserId = ${participant.attendeeInfo?.externalUserId}, holder = $holder")
        calculateLayout(holder, viewType)

        // Dummy cells stop after sizing and get no cell size, visibility change or fragment.
        if (participant.isDummy) {
            return
        }
        holder.itemView.visibility = View.VISIBLE

        // refresh on every bind, the view type may have changed
        participant.cellWidth = computeCellWidth(viewType)
        participant.cellHeight = computeCellHeight(viewType)

        val oldParticipant = holder.participant
        // A new fragment is made only for a fresh holder, one cleared by recycling, or one now
        // showing another attendee; rebinding the same attendee keeps the existing fragment.
        val performBind = holder.fragment == null || oldParticipant == null ||
                oldParticipant.attendeeId != participant.attendeeId

        holder.participant = participant
        if (performBind) {
            holder.fragment = tileFragmentCallback.createTileFragment(participant)
            // If the holder is not attached yet, onViewAttachedToWindow shows the fragment later.
            if (holder.tileVisible) {
                // already attached, so show the new fragment right away
                handleTransaction2(holder, false, true)
            }
        }
    }

    override fun onViewAttachedToWindow(holder: VideoTileViewHolder<T>) {
        super.onViewAttachedToWindow(holder)
        Logger.debug(logTag, "onViewAttachedToWindow() called with: holder = $holder")

        // A holder attached for the first time or after recycling has tileVisible false and goes
        // to onTileUpdated; one reattached without recycling only gets onVideoSizeChanged.
        handleTransaction2(holder, false, false)
    }

    override fun onViewDetachedFromWindow(holder: VideoTileViewHolder<T>) {
        super.onViewDetachedFromWindow(holder)
        Logger.debug(logTag, "onViewDetachedFromWindow() called with: holder = $holder")
    }

    override fun onViewRecycled(holder: VideoTileViewHolder<T>) {
        // Runs before super.onViewRecycled while the holder still has its participant and
        // fragment; clearing them makes the next bind create a new fragment.
        handleTransaction2(holder, true, false)

        super.onViewRecycled(holder)
        Logger.debug(logTag, "onViewRecycled() called with: holder = $holder")
    }

    @Synchronized
    private fun handleTransaction2(
        holder: VideoTileViewHolder<T>,
        willBeRemoved: Boolean = false,
        forceUpdate: Boolean = false
    ) {
        Logger.debug(logTag, "handleTransaction() called with: holder = $holder, willBeRemoved = $willBeRemoved, forceUpdate = $forceUpdate")
        val frameLayout = holder.container ?: return

        val fragment = holder.fragment
        val participant = holder.participant
        if (fragment == null || participant == null) {
            return
        }
        val wasReallyVisible = holder.tileVisible
        // Set before the dummy check, so dummy tiles track attachment too but never reach the
        // callback.
        holder.tileVisible = !willBeRemoved
        if (participant.isDummy) return

        if (willBeRemoved) {
            holder.participant = null
            holder.fragment = null

            tileFragmentCallback.onTileDetached(frameLayout.id, participant, fragment)
        }
        else if (forceUpdate || !wasReallyVisible) {
            tileFragmentCallback.onTileUpdated(frameLayout.id, participant, fragment)
        }
        else {
            // tile is already shown, only notify it
            participant.videoChatCallback?.onVideoSizeChanged()
        }
    }

    interface TileFragmentCallback<T : EglVideoRenderView> {
        /**
         * Creates the tile fragment shown for a [VideoChatParticipant].
         *
         * @param participant [VideoChatParticipant] the fragment is used for
         * @return [BaseVideoChatTileFragment] created for this participant
         */
        fun createTileFragment(participant: VideoChatParticipant): BaseVideoChatTileFragment<T>
        fun onTileUpdated(containerId: Int, participant: VideoChatParticipant, fragment: BaseVideoChatTileFragment<T>)
        fun onTileDetached(containerId: Int, participant: VideoChatParticipant, fragment: BaseVideoChatTileFragment<T>)
    }
}
