/*
 * Shows a poll's options in one of two row layouts. View type 1 gives a selectable row with a
 * radio button, and any other type gives a result row with a percentage bar. createItemViewHolder
 * and onBindViewHolder both branch on the view type inherited from the base selection adapter, so
 * the layout and the binder always match. Result rows also change each option's isSeen flag, which
 * makes the bar animate only on first display.
 */
package com.zalviren.carbon.view.event.polling.adapter

import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import androidx.core.content.ContextCompat
import com.zalviren.carbon.R
import com.zalviren.carbon.extension.animatePercentage
import com.zalviren.carbon.model.entity.PollOption
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter
import com.drarerex.frame.provider.adapter.BaseSelectionRecyclerAdapter
import com.drarerex.frame.provider.helper.ResourceHelper
import java.text.DecimalFormat

class PollOptionsAdapter(itemClickListener: BaseRecyclerAdapter.ItemClickListener<PollOption>?) :
    BaseSelectionRecyclerAdapter<PollOption, PollOptionViewHolder>(itemClickListener) {

    private fun bindResultItem(holder: PollOptionViewHolder, position: Int) {
        items[position].apply {
            holder.valueText?.text = value
            // The percentage is a fraction, so it is scaled by 100 and printed with at most one
            // decimal: 0.4567 becomes "45.7" and 0.5 becomes "50".
            holder.percentText?.text = ResourceHelper.getFormattedString(
                R.string.G3,
                DecimalFormat("#.#").format(percentage * 100)
            )
            // Animate only the first time the option is shown
            holder.guideline?.animatePercentage(
                percentage.coerceAtLeast(0.009f),
                if (isSeen) 0L else 500L,
                DecelerateInterpolator()
            )
            // isSeen is set after the animation call, so the first bind animates over 500 ms and
            // later rebinds jump at 0 ms. The 0.009 floor above keeps the guideline off zero for
            // an option with no votes.
            isSeen = true

            // In result rows, the selected option's indicator gets drawable g and every other
            // option gets h.
            if (isSelected) {
                holder.indicatorView?.background = ContextCompat.getDrawable(
                    holder.itemView.context, R.drawable.g
                )
            } else {
                holder.indicatorView?.background = ContextCompat.getDrawable(
                    holder.itemView.context, R.drawable.h
                )
            }
        }
    }

    private fun bindSelectableItem(holder: PollOptionViewHolder, position: Int) {
        items[position].apply {
            holder.valueText?.text = value
            // The row stays checked for the option picked now or the one answered earlier, so a
            // previous vote still shows.
            holder.radioButton?.isChecked = isSelected || isAnswered

            // The whole row background follows the same rule as the radio button, so the two never
            // disagree.
            if (isSelected || isAnswered) {
                holder.itemView.background = ContextCompat.getDrawable(
                    holder.itemView.context, R.drawable.g
                )
            } else {
                holder.itemView.background = ContextCompat.getDrawable(
                    holder.itemView.context, R.drawable.h
                )
            }
        }
    }

    override fun isReselectAllowed(): Boolean {
        return true
    }

    /**
     * Type 1 inflates k2 and everything else inflates j2, matching the branch in onBindViewHolder.
     */
    override fun createItemViewHolder(group: ViewGroup, viewType: Int): PollOptionViewHolder {
        return if (viewType == 1) {
            PollOptionViewHolder(inflateItemView(group, R.layout.k2))
        } else {
            PollOptionViewHolder(inflateItemView(group, R.layout.j2))
        }
    }

    override fun onBindViewHolder(holder: PollOptionViewHolder, position: Int) {
        if (getItemViewType(position) == 1) {
            bindSelectableItem(holder, position)
        } else {
            bindResultItem(holder, position)
        }
    }
}
