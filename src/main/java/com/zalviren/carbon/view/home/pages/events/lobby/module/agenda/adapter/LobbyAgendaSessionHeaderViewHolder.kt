/*
 * Holds the time header row of the agenda: it looks up the start text, end text and range
 * container once, and the session adapter fills them and toggles the range's visibility on each
 * bind.
 */
package com.zalviren.carbon.view.home.pages.events.lobby.module.agenda.adapter

import android.view.View
import android.widget.TextView
import com.zalviren.carbon.R
import com.zalviren.carbon.model.entity.Session
import com.zalviren.carbon.view.home.pages.events.lobby.module.base.childlist.BaseLobbyChildListViewHolder

open class LobbyAgendaSessionHeaderViewHolder(itemView: View)
    : BaseLobbyChildListViewHolder<Session>(itemView) {

    val startTimeText: TextView = itemView.findViewById(R.id.lb)
    val endTimeText: TextView = itemView.findViewById(R.id.Lb)
    val rangeContainer: View = itemView.findViewById(R.id.D5)

}
