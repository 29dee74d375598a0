/*
 * Passes enable or disable requests for shake listening, received as UpdateShakeStatusEvent from a
 * Guava event bus, to the attached ShakeView.
 */
package com.zalviren.carbon.view.home.pages.shake

import com.zalviren.carbon.model.event.UpdateShakeStatusEvent
import com.google.common.eventbus.Subscribe
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentPresenterImpl

class ShakePresenterImpl : BaseToolbarFragmentPresenterImpl<ShakeView>(), ShakePresenter {

    @Subscribe
    @Synchronized
    protected fun handleUpdateShakeStatusEvent(updateShakeStatusEvent : UpdateShakeStatusEvent) {
        Logger.debug(tag, "handleUpdateShakeStatusEvent() called with: updateShakeStatusEvent = [$updateShakeStatusEvent]")

        // A view must be attached when the event arrives, since the !! throws otherwise.
        view!!.updateShakeHandling(updateShakeStatusEvent.isEnabled)
    }

}
