package com.zalviren.carbon.view.home.pages.events.whatsup

import com.zalviren.carbon.model.base.WhatsUpItem
import com.drarerex.frame.view.fragment.list.BaseListFragmentView

/**
 * The interface Whats up view.
 */
interface WhatsUpView : BaseListFragmentView<WhatsUpItem> {

    /**
     * Is scrolled boolean.
     *
     * @return the boolean
     */
    val isScrolled: Boolean

    /**
     * Open home.
     */
    fun openHome()

    /**
     * Show announcements.
     */
    fun showAnnouncements(componentId: Long, timezone: String)

    /**
     * Scroll to position.
     */
    fun scrollToPosition(position: Int)

}
