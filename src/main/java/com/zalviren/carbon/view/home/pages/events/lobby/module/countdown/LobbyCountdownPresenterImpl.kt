/*
 * Builds the countdown state for a lobby block from a Realm opened asynchronously. The block leads
 * to its component, the component to its event, and the event's start time is compared with server
 * time. Only a non-community event with gatheringType "event" whose start lies ahead gets an
 * enabled state; any other found event yields the disabled default. A missing block, component or
 * event becomes an error, as does a missing location or start time for a qualifying event. On
 * success the view is finished and then updated.
 */
package com.zalviren.carbon.view.home.pages.events.lobby.module.countdown

import com.zalviren.carbon.provider.helper.ChatHelper
import com.zalviren.carbon.provider.helper.ComponentHelper
import com.zalviren.carbon.provider.helper.EventHelper
import com.zalviren.carbon.provider.helper.LobbyHelper
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl
import com.zalviren.carbon.view.home.pages.events.lobby.module.base.BaseLobbyModulePresenterImpl
import com.zalviren.carbon.view.home.pages.events.lobby.module.countdown.LobbyCountdownView.ViewState
import com.drarerex.frame.provider.widget.WorkerDisposableSingleObserver
import io.reactivex.rxjava3.core.Single
import io.realm.Realm

class LobbyCountdownPresenterImpl :
    BaseLobbyModulePresenterImpl<LobbyCountdownView>(), LobbyCountdownPresenter {

    override fun initializeViewState(blockId: Long) {
        val initialViewState: LobbyCountdownView.ViewState = ViewState.default
        val single = RealmInteractorImpl.openRealmAsync().flatMap c@ { safeRealm: Realm ->
            val lobbyBlock = LobbyHelper.findBlock(safeRealm, blockId)
            if (lobbyBlock != null) {
                var vs = initialViewState
                val component = ComponentHelper.findComponent(lobbyBlock.componentId)
                if (component != null) {
                    val event = component.event
                    if (event != null) {
                        // Community events and other gathering types skip the countdown and return
                        // the default state.
                        if (!EventHelper.isCommunityEvent(event) && "event" == event.gatheringType) {
                            val eventLocation = event.eventLocation
                                ?: return@c Single.error<ViewState>(RuntimeException("Couldn't find event location"))

                            val startTime = eventLocation.startTime
                                ?: return@c Single.error<ViewState>(RuntimeException("Couldn't find event start time"))

                            // start time and current time are in seconds
                            val eventStartTime = startTime.toLong()
                            // Example: a start of 1000 s and a server time of 940 s give
                            // ViewState(true, 60000). When now equals or passes the start, vs
                            // stays the disabled default.
                            val now: Long = ChatHelper.getServerTimeSeconds()
                            if (now < eventStartTime) {
                                vs =
                                    ViewState(true, (eventStartTime - now) * 1000L)
                            }
                        }
                        return@c Single.just(vs)
                    }
                }
                // Reached when the component or its event is null.
                return@c Single.error<ViewState>(RuntimeException("Couldn't find event"))
            } else {
                return@c Single.error<ViewState>(RuntimeException("Could not find block with id $blockId"))
            }
        }
        // Only onSuccess is overridden, so errors go to the base observer's handling and finish is
        // not called here on failure.
        addDisposable(single.subscribeWith(object : WorkerDisposableSingleObserver<ViewState>(view, true) {
            override fun onSuccess(viewState: ViewState) {
                super.onSuccess(viewState)
                // finish runs before updateViewState, so the lobby is told the block settled even
                // when the state is disabled.
                this@LobbyCountdownPresenterImpl.view.finish()
                this@LobbyCountdownPresenterImpl.view.updateViewState(viewState)
            }
        }))
    }
}
