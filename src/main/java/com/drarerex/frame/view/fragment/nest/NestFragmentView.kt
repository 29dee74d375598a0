/*
 * View contract adding openFragment, which NestFragmentPresenterImpl calls once the view is
 * attached.
 */
package com.drarerex.frame.view.fragment.nest

import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentView

interface NestFragmentView : BaseToolbarFragmentView {
    fun openFragment()
}
