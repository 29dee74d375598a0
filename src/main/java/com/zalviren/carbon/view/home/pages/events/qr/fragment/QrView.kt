/*
 * Declares the view callbacks the QR presenter uses: showing the image and reporting completion.
 */
package com.zalviren.carbon.view.home.pages.events.qr.fragment

import android.graphics.drawable.Drawable
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentView

interface QrView : BaseToolbarFragmentView {
    fun showQr(qrDrawable: Drawable)

    fun showRequestSuccess()
}
