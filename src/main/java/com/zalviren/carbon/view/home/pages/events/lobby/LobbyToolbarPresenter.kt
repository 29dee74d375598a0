/*
 * Declares the presenter call the lobby fragment uses to load a component by id.
 */
package com.zalviren.carbon.view.home.pages.events.lobby

import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentPresenter

interface LobbyToolbarPresenter : BaseToolbarFragmentPresenter<LobbyToolbarView> {
    fun loadComponent(componentId: Long)
}
