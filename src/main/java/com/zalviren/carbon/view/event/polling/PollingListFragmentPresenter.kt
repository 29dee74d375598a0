/*
 * Declares what the poll list screen asks of its presenter: start polling for an event component,
 * with optional session and live stream ids, and vote for one option.
 */
package com.zalviren.carbon.view.event.polling

import com.zalviren.carbon.model.entity.Poll
import com.zalviren.carbon.model.entity.PollOption
import com.drarerex.frame.view.fragment.list.BaseListFragmentPresenter

interface PollingListFragmentPresenter : BaseListFragmentPresenter<Poll, PollingListFragmentView> {
    fun startPolling(
        eventId: Long,
        componentId: Long,
        sessionId: Long?,
        liveStreamId: Long?,
    )

    fun votePoll(item: Poll, selection: PollOption)
}
