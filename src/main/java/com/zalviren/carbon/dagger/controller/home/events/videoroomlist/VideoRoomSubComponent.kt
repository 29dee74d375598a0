/*
 * This Dagger subcomponent's one inject method fills a VideoRoomListFragment's fields from
 * VideoRoomModule and the parent graph.
 */
package com.zalviren.carbon.dagger.controller.home.events.videoroomlist

import com.zalviren.carbon.view.home.pages.events.videoroomlist.VideoRoomListFragment
import dagger.Subcomponent

@Subcomponent(modules = [VideoRoomModule::class])
interface VideoRoomSubComponent {

    fun inject(fragment: VideoRoomListFragment)

}
