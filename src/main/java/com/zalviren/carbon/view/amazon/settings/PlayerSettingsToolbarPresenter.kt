/*
 * Presenter contract that binds the player settings toolbar to its view.
 */
package com.zalviren.carbon.view.amazon.settings

import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentPresenter

interface PlayerSettingsToolbarPresenter : BaseToolbarFragmentPresenter<PlayerSettingsToolbarView>
