package com.zalviren.carbon.view.event.qanda.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.zalviren.carbon.R
import com.drarerex.frame.provider.adapter.viewholder.BaseRecyclerViewHolder

class QAViewHolder(itemView: View) : BaseRecyclerViewHolder(itemView) {

    val avatarImage: ImageView
    val nameText: TextView
    val textDate: TextView
    val bodyText: TextView
    val statusText: TextView

    init {
        avatarImage = itemView.findViewById(R.id.U2)
        nameText = itemView.findViewById(R.id.Ia)
        textDate = itemView.findViewById(R.id.Q9)
        bodyText = itemView.findViewById(R.id.Wa)
        statusText = itemView.findViewById(R.id.Ib)
    }
}
