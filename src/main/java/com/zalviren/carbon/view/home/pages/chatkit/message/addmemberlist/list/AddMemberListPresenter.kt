/*
 * Declares the member list presenter contract for Connection items and AddMemberListView, adding
 * no members of its own.
 */
package com.zalviren.carbon.view.home.pages.chatkit.message.addmemberlist.list

import com.zalviren.carbon.model.entity.Connection
import com.drarerex.frame.view.fragment.list.BaseListFragmentPresenter

interface AddMemberListPresenter : BaseListFragmentPresenter<Connection, AddMemberListView>
