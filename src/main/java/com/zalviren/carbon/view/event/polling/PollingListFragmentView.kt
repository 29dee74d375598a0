/*
 * Lets the presenter read the screen's current polls as a list.
 */
package com.zalviren.carbon.view.event.polling

import com.zalviren.carbon.model.entity.Poll
import com.drarerex.frame.view.fragment.list.BaseListFragmentView

interface PollingListFragmentView : BaseListFragmentView<Poll> {
    fun getPolls(): ArrayList<Poll>
}
