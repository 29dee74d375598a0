/*
 * Hands the edited alt text to the shared event bus as an AltTextSavedEvent, with no validation or
 * storage here.
 */
package com.zalviren.carbon.view.base.alttext

import com.zalviren.carbon.model.event.AltTextSavedEvent
import com.drarerex.frame.view.base.BasePresenterImpl
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentPresenterImpl

class ImageAltTextToolbarFragmentPresenterImpl : BaseToolbarFragmentPresenterImpl<ImageAltTextToolbarView>(),
        ImageAltTextToolbarPresenter {

    override fun saveAltText(altText: String) {
        BasePresenterImpl.eventBus.post(AltTextSavedEvent(altText))
    }

}
