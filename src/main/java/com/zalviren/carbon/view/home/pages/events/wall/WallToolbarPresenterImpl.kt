/*
 * Presenter for the wall toolbar, adding nothing beyond the base toolbar presenter.
 */
package com.zalviren.carbon.view.home.pages.events.wall

import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentPresenterImpl

class WallToolbarPresenterImpl : BaseToolbarFragmentPresenterImpl<WallToolbarView>(), WallToolbarPresenter
