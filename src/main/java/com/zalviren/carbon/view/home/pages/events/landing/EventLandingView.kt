/*
 * Declares what the event landing screen must render for its presenter. It covers loading
 * indicators, the event and its items, live streams, consent controls and navigation to details or
 * web content. Progress is delivered through an OnAsyncSetter obtained from the view, not pushed
 * by a plain show call.
 */
package com.zalviren.carbon.view.home.pages.events.landing

import com.zalviren.carbon.model.entity.ConsentActionButtonSettings
import com.zalviren.carbon.model.entity.Event
import com.zalviren.carbon.model.entity.EventProgress
import com.zalviren.carbon.model.entity.Item
import com.zalviren.carbon.model.entity.LiveStream
import com.zalviren.carbon.model.entity.WebItem
import com.zalviren.carbon.provider.widget.EventLoadingPopupWindow
import com.drarerex.frame.provider.widget.OnAsyncSetter
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentView

interface EventLandingView : BaseToolbarFragmentView {
    fun setLoadingVisible(visible: Boolean)

    /**
     * Redeclared from the base view so that it sits next to hideLoading and setLoadingVisible in
     * this contract.
     */
    override fun showLoading()

    /**
     * Closes the loading popup if it is showing.
     */
    fun hideLoading()

    fun showEvent(event: Event)

    /**
     * Takes both the position and the id of the changed item.
     */
    fun notifyItemChanged(index: Int, id: Long)

    fun showItem(item: Item)

    fun onDataReady()

    fun showEmptyState()

    /**
     * The visible flag is chosen per call, and the returned setter is what receives EventProgress
     * values.
     */
    fun getEventProgressSetter(visible: Boolean): OnAsyncSetter<EventProgress>

    fun showLiveStream(liveStream: LiveStream, eventId: Long)

    fun createLoadingPopup(enabled: Boolean): EventLoadingPopupWindow

    /**
     * The default null lets callers omit the settings; overriding implementations inherit this
     * default and cannot declare their own.
     */
    fun updateConsentActionButton(consentActionButtonSettings: ConsentActionButtonSettings? = null)

    fun clearConsent()
    fun showEventDetails(event: Event)
    fun openWebItem(item: WebItem)
}
