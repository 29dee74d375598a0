/*
 * ChatKit dialogs adapter for Conversation items that also serves a drag and swipe touch helper.
 * Drags reorder the backing items list in place, and a dismiss hands the position to
 * itemDismissListener through ListUtils. Change notifications go through the postNotify helpers:
 * each tries the notify at once and, if RecyclerView throws (for example while it is computing a
 * layout or scrolling), posts one retry to the attached RecyclerView's message queue. recyclerView
 * is tracked through attach and detach, so after detaching, the ?.post calls do nothing and failed
 * notifies are only logged.
 */
package com.zalviren.carbon.view.home.pages.chatkit.conversation.base.adapter

import androidx.recyclerview.widget.RecyclerView
import com.zalviren.carbon.model.chatkit.Conversation
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.utils.ListUtils
import com.drarerex.frame.provider.widget.swipe.ItemTouchHelperAdapter
import com.stfalcon.chatkit.commons.ImageLoader
import com.stfalcon.chatkit.dialogs.DialogsListAdapter

class ConversationListAdapter(
    itemLayoutId: Int,
    holderClass: Class<out DialogsListAdapter.BaseDialogViewHolder<*>>,
    imageLoader: ImageLoader,
    private val itemDismissListener: BaseRecyclerAdapter.ItemClickListener<Conversation>
) : DialogsListAdapter<Conversation>(itemLayoutId, holderClass, imageLoader), ItemTouchHelperAdapter {

    private var recyclerView: RecyclerView? = null

    /**
     * The retry is posted rather than run inline; if the posted move notify fails again, it falls
     * back to a full refresh.
     */
    private fun postNotifyItemMoved(fromPosition: Int, toPosition: Int) {
        try {
            super.notifyItemMoved(fromPosition, toPosition)
        } catch (e: Exception) {
            Logger.errorWithThrowable("ConversationListAdapter", "postNotifyItemMoved: run: ", e)
            recyclerView?.post {
                runNotifyItemMoved(this, fromPosition, toPosition)
            }
        }
    }

    override fun onItemMove(fromPosition: Int, toPosition: Int) {
        // Example: moving index 1 to 4 in [A,B,C,D,E] removes B to give [A,C,D,E], then inserts it
        // at 4 to give [A,C,D,E,B]. The notify gets the same positions.
        val conversation = items.removeAt(fromPosition)
        items.add(
            toPosition,
            conversation
        )
        // Notify only after items has changed, so the adapter's list and the RecyclerView agree
        // when the move is drawn.
        postNotifyItemMoved(fromPosition, toPosition)
    }

    /**
     * Returning true marks the swipe as handled, yet this method does not remove anything from
     * items; the listener gets the position and decides.
     */
    override fun onItemRemoved(position: Int): Boolean {
        ListUtils.notifyItemClick(position, itemDismissListener, items)
        return true
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        this.recyclerView = null
    }

    /**
     * A posted retry here is a single attempt; if it throws again, it is only logged.
     */
    fun postNotifyDataSetChanged() {
        try {
            super.notifyDataSetChanged()
        } catch (e: Exception) {
            Logger.errorWithThrowable("ConversationListAdapter", "postNotifyDataSetChanged: run: ", e)
            recyclerView?.post {
                runNotifyDataSetChanged(this)
            }
        }
    }

    /**
     * These take the adapter explicitly and run from posted runnables. Because runNotifyItemMoved
     * escalates to postNotifyDataSetChanged, one failed move can lead to at most one more posted
     * full refresh.
     */
    companion object {
        private fun runNotifyItemMoved(
            adapter: ConversationListAdapter, fromPosition: Int, toPosition: Int
        ) {
            try {
                adapter.notifyItemMoved(fromPosition, toPosition)
            } catch (e: Exception) {
                Logger.errorWithThrowable("ConversationListAdapter", "postNotifyItemMoved: run: ", e)
                adapter.postNotifyDataSetChanged()
            }
        }

        private fun runNotifyDataSetChanged(
            adapter: ConversationListAdapter
        ) {
            try {
                adapter.notifyDataSetChanged()
            } catch (e: Exception) {
                Logger.errorWithThrowable("ConversationListAdapter", "postNotifyDataSetChanged: run: ", e)
            }
        }
    }

}
