/*
 * Looks up the views of one poll option row once, so the options adapter can fill either row
 * layout without searching again.
 */
package com.zalviren.carbon.view.event.polling.adapter

import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import androidx.constraintlayout.widget.Guideline
import com.zalviren.carbon.R
import com.drarerex.frame.provider.adapter.viewholder.BaseRecyclerViewHolder

class PollOptionViewHolder(itemView: View) : BaseRecyclerViewHolder(itemView) {
    /**
     * Each view is nullable, so a row layout without that id leaves the field null and callers
     * skip it with safe calls.
     */
    val radioButton: RadioButton? = itemView.findViewById(R.id.W6)
    val valueText: TextView? = itemView.findViewById(R.id.k9)
    val percentText: TextView? = itemView.findViewById(R.id.l9)
    val indicatorView: View? = itemView.findViewById(R.id.R6)
    val guideline: Guideline? = itemView.findViewById(R.id.K2)
}
