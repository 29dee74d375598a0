package com.zalviren.carbon.dagger.controller.home.amazonplayer

import com.zalviren.carbon.view.amazon.AmazonPlayerActivity
import com.zalviren.carbon.view.amazon.settings.language.PlayerLanguageListFragment
import dagger.Subcomponent

/**
 * Graph for the Amazon player activity and its language list.
 */
@Subcomponent(modules = [AmazonPlayerModule::class])
interface AmazonPlayerSubComponent {
    fun inject(playerLanguageListFragment: PlayerLanguageListFragment)
    fun inject(amazonPlayerActivity: AmazonPlayerActivity)
}
