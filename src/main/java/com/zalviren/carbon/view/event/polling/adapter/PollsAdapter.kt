/*
 * Lists polls and picks a layout for each poll from its answer state. Types 0 and 1 use the voting
 * card with a vote button, and type 2 uses the results card. getItemViewType drives both
 * createItemViewHolder and onBindViewHolder, so all three must agree on the numbers. Voting cards
 * connect the vote button to the submit listener once, at creation. On each bind they reset the
 * button, progress bar and options alpha, and install a callback that dims the options until
 * something new is picked.
 */
package com.zalviren.carbon.view.event.polling.adapter

import android.view.View
import android.view.ViewGroup
import com.zalviren.carbon.R
import com.zalviren.carbon.model.entity.Poll
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.provider.utils.ListUtils

class PollsAdapter(
    submitClickListener: BaseRecyclerAdapter.ItemClickListener<Poll>
) : BaseRecyclerAdapter<Poll, PollViewHolder>() {
    private val itemClickListener4 = submitClickListener

    private fun bindResultsItem(holder: PollViewHolder, position: Int) {
        items[position].apply {
            holder.questionText?.text = question
            // A new list is passed, but the PollOption objects are shared, so flags like isSeen
            // set by the options adapter stay on the poll.
            holder.setOptions(ArrayList(options))
            // The total is passed twice: once as the quantity that chooses the plural form, and
            // once as the value formatted into it.
            holder.totalVotesText?.text =
                ResourceHelper.getQuantityStringFormatted(R.plurals.f, getTotalVotes(), getTotalVotes())
        }
    }

    private fun bindVotingItem(holder: PollViewHolder, position: Int) {
        items[position].apply {
            holder.questionText?.text = question
            holder.setOptions(ArrayList(options))
            if (getAnsweredOption() != null) {
                holder.voteButton?.text = ResourceHelper.getString(R.string.J3)
                holder.voteButton?.isEnabled = false
            } else {
                holder.voteButton?.text = ResourceHelper.getString(R.string.I3)
                holder.voteButton?.isEnabled = true
                // Until an option is selected, the options stay at half opacity to signal that
                // nothing is chosen yet.
                holder.optionsContainer?.alpha = if (getSelectedOption() == null) 0.5f else 1f
            }

            // While the poll state is "ongoing", a spinner replaces the button. INVISIBLE keeps
            // the button's space, so the card does not shift.
            if (pollState == "ongoing") {
                holder.voteButton?.visibility = View.INVISIBLE
                holder.progressBar?.visibility = View.VISIBLE
            } else {
                holder.voteButton?.visibility = View.VISIBLE
                holder.progressBar?.visibility = View.INVISIBLE
            }

            // The callback is replaced on every bind, so a recycled holder reacts to the current
            // poll. An answered poll always stays at 0.5.
            holder.selectionCallback = {
                holder.optionsContainer?.alpha =
                    if (getSelectedOption() != null && getAnsweredOption() == null) 1f else 0.5f
            }
        }
    }

    override fun createItemViewHolder(group: ViewGroup, viewType: Int): PollViewHolder {
        // Types 0 and 1 share layout m2. The type is passed on so that only type 0 gets clickable
        // options.
        return if (viewType == 0 || viewType == 1) {
            PollViewHolder(
                inflateItemView(group, R.layout.m2), viewType
            ).apply {
                // The vote button listener is registered once when the holder is created, not on
                // every bind.
                ListUtils.setClickListener(voteButton, this, itemClickListener4, items)
            }
        } else {
            PollViewHolder(
                inflateItemView(group, R.layout.l2), viewType
            )
        }
    }

    override fun onBindViewHolder(holderVoting: PollViewHolder, position: Int) {
        if (getItemViewType(position) == 0 || getItemViewType(position) == 1) {
            bindVotingItem(holderVoting, position)
        } else {
            bindResultsItem(holderVoting, position)
        }
    }

    // 0: not answered, 1: answered without shared results, 2: answered with shared results
    override fun getItemViewType(position: Int): Int {
        // For example, a poll with an answered option and isShareResults false yields 1. It still
        // binds the voting card, but with the disabled J3 button and options that cannot be
        // clicked.
        return if (items[position].getAnsweredOption() != null) {
            if (items[position].isShareResults) 2 else 1
        } else {
            0
        }
    }
}
