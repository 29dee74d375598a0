/*
 * Presenter contract for NestFragment; it takes a nullable view and adds nothing to the toolbar
 * presenter base.
 */
package com.drarerex.frame.view.fragment.nest

import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentPresenter

interface NestFragmentPresenter : BaseToolbarFragmentPresenter<NestFragmentView?>
