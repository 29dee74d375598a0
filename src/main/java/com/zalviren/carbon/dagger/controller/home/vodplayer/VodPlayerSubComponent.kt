/*
 * Subcomponent that fills the injected fields of VodPlayerActivity and PlayerLanguageListFragment
 * from the VodPlayerModule bindings.
 */
package com.zalviren.carbon.dagger.controller.home.vodplayer

import com.zalviren.carbon.view.amazon.settings.language.PlayerLanguageListFragment
import com.zalviren.carbon.view.vod.VodPlayerActivity
import dagger.Subcomponent

@Subcomponent(modules = [VodPlayerModule::class])
interface VodPlayerSubComponent {
    fun inject(playerLanguageListFragment: PlayerLanguageListFragment)

    fun inject(vodPlayerActivity: VodPlayerActivity)
}
