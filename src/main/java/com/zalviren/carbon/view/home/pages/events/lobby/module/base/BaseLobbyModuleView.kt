/*
 * View contract for lobby modules: the base fragment view plus finish().
 */
package com.zalviren.carbon.view.home.pages.events.lobby.module.base

import com.drarerex.frame.view.fragment.BaseFragmentView

interface BaseLobbyModuleView : BaseFragmentView {
    fun finish()
}
