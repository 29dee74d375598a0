/*
 * View contract for the alt text screen. It adds nothing to the base toolbar view.
 */
package com.zalviren.carbon.view.base.alttext

import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentView

interface ImageAltTextToolbarView : BaseToolbarFragmentView
