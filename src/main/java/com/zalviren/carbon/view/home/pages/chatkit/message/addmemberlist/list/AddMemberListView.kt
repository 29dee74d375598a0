/*
 * Adds the already-added member ids to the list view contract, so the presenter can exclude those
 * connections.
 */
package com.zalviren.carbon.view.home.pages.chatkit.message.addmemberlist.list

import com.zalviren.carbon.model.entity.Connection
import com.drarerex.frame.view.fragment.list.BaseListFragmentView

interface AddMemberListView : BaseListFragmentView<Connection> {
    val addedParticipants: List<String>
}
