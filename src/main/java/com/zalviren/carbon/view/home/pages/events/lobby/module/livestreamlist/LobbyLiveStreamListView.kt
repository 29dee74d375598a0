/*
 * A lobby child-list view of block contents that can also open a single live stream.
 */
package com.zalviren.carbon.view.home.pages.events.lobby.module.livestreamlist

import com.zalviren.carbon.model.entity.LiveStream
import com.zalviren.carbon.model.entity.LobbyBlockContent
import com.zalviren.carbon.view.home.pages.events.lobby.module.base.childlist.BaseLobbyChildListView

interface LobbyLiveStreamListView : BaseLobbyChildListView<LobbyBlockContent> {

    fun showLiveStream(liveStream: LiveStream)
}
