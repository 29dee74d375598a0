/*
 * Adapter for the chat member list that adds nothing of its own: the time zone, member list and
 * both click listeners are passed unchanged to the shared attendee adapter base.
 */
package com.zalviren.carbon.view.home.pages.chatkit.message.detail.members.adapter

import com.zalviren.carbon.model.entity.AttendeeItem
import com.zalviren.carbon.view.home.pages.events.attendeelist.base.adapter.BaseAttendeeAdapter
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter

class MemberListAdapter(timezone: String,
                        itemList: ArrayList<AttendeeItem>,
                        itemClickListener: BaseRecyclerAdapter.ItemClickListener<AttendeeItem>,
                        addClickListener: BaseRecyclerAdapter.ItemClickListener<AttendeeItem>) : BaseAttendeeAdapter<AttendeeItem>(timezone, itemList, itemClickListener, addClickListener)
