/*
 * Presenter contract that adds one action: passing the edited alt text on to be saved.
 */
package com.zalviren.carbon.view.base.alttext

import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentPresenter

interface ImageAltTextToolbarPresenter : BaseToolbarFragmentPresenter<ImageAltTextToolbarView> {

    fun saveAltText(altText: String)

}
