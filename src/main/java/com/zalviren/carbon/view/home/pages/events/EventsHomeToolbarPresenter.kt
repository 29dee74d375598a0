/*
 * Presenter contract for the events home, adding a refreshState command.
 */
package com.zalviren.carbon.view.home.pages.events

import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentPresenter

interface EventsHomeToolbarPresenter : BaseToolbarFragmentPresenter<EventsHomeToolbarView> {
    fun refreshState()
}
