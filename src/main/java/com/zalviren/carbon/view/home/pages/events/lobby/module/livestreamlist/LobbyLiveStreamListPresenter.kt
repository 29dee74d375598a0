/*
 * Presenter contract for the live-stream list, adding one handler for a tapped item of the lobby
 * given by lobbyId, which may be null.
 */
package com.zalviren.carbon.view.home.pages.events.lobby.module.livestreamlist

import com.zalviren.carbon.model.entity.LobbyBlockContent
import com.zalviren.carbon.view.home.pages.events.lobby.module.base.childlist.BaseLobbyChildListPresenter

interface LobbyLiveStreamListPresenter:BaseLobbyChildListPresenter<LobbyBlockContent,LobbyLiveStreamListView> {

    fun onContentClicked(lobbyId: Long?, content: LobbyBlockContent)

}
