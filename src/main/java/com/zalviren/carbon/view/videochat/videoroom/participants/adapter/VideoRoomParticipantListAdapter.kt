package com.zalviren.carbon.view.videochat.videoroom.participants.adapter

import com.zalviren.carbon.model.entity.AttendeeItem
import com.zalviren.carbon.view.home.pages.events.attendeelist.base.adapter.BaseAttendeeAdapter
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter

/**
 * Participant rows of a video room, shown with the attendee adapter's rows and status actions.
 */
class VideoRoomParticipantListAdapter(query: String,
                                      itemList: ArrayList<AttendeeItem>,
                                      itemClickListener: BaseRecyclerAdapter.ItemClickListener<AttendeeItem>,
                                      addClickListener: BaseRecyclerAdapter.ItemClickListener<AttendeeItem>) : BaseAttendeeAdapter<AttendeeItem>(query, itemList, itemClickListener, addClickListener)
