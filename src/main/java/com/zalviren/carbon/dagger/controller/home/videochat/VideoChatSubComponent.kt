/*
 * Declares the Dagger subcomponent that injects the five video chat fragments from VideoChatModule
 * and the parent graph. Each fragment type, including the grid and participant list views, needs
 * its own inject overload, because Dagger chooses the method by the argument's declared type.
 */
package com.zalviren.carbon.dagger.controller.home.videochat

import com.zalviren.carbon.view.videochat.oneonone.OneOnOneVideoChatFragment
import com.zalviren.carbon.view.videochat.oneonone.grid.OneOnOneVideoChatGridFragment
import com.zalviren.carbon.view.videochat.videoroom.VideoRoomVideoChatFragment
import com.zalviren.carbon.view.videochat.videoroom.grid.VideoRoomVideoChatGridFragment
import com.zalviren.carbon.view.videochat.videoroom.participants.VideoRoomParticipantListFragment
import dagger.Subcomponent

@Subcomponent(modules = [VideoChatModule::class])
interface VideoChatSubComponent {

    fun inject(fragment: OneOnOneVideoChatFragment)

    fun inject(fragment: OneOnOneVideoChatGridFragment)

    fun inject(fragment: VideoRoomParticipantListFragment)

    fun inject(fragment: VideoRoomVideoChatFragment)

    fun inject(fragment: VideoRoomVideoChatGridFragment)

}
