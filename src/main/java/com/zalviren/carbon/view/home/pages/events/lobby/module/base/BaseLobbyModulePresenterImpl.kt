/*
 * Ties the lobby module view type to the base fragment presenter implementation, adding nothing.
 */
package com.zalviren.carbon.view.home.pages.events.lobby.module.base

import com.drarerex.frame.view.fragment.BaseFragmentPresenterImpl

abstract class BaseLobbyModulePresenterImpl<ViewType: BaseLobbyModuleView> : BaseFragmentPresenterImpl<ViewType>()
