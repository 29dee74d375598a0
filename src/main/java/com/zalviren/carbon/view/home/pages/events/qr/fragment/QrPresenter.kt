/*
 * Declares the presenter contract that asks for a QR image for one event component.
 */
package com.zalviren.carbon.view.home.pages.events.qr.fragment

import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentPresenter

interface QrPresenter : BaseToolbarFragmentPresenter<QrView> {
    fun generateQr(eventId: Long, componentId: Long)
}
