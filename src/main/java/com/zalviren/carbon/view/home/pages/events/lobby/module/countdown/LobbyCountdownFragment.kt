/*
 * Shows a countdown to an event inside a lobby module. Once the view exists, the presenter is
 * asked for a state for the block. updateViewState then either renders a themed EventCountdown in
 * the Compose view or falls back to showContent. Dependencies are injected in onPreInit, and the
 * presenter comes from the injected field. Builder supplies the fragment class to the base
 * builder.
 */
package com.zalviren.carbon.view.home.pages.events.lobby.module.countdown

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zalviren.carbon.databinding.FragmentLobbyCountdownBinding
import com.zalviren.carbon.provider.widget.EventCountdown
import com.zalviren.carbon.view.base.compose.CarbonTheme
import com.zalviren.carbon.view.home.pages.events.lobby.module.base.BaseLobbyModuleFragment
import javax.inject.Inject

class LobbyCountdownFragment :
    BaseLobbyModuleFragment<FragmentLobbyCountdownBinding, LobbyCountdownView>(), LobbyCountdownView {
    @Inject
    lateinit var lobbyCountdownPresenter: LobbyCountdownPresenter

    override fun getPresenterView(): LobbyCountdownView {
        return this
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup,
        attachToRoot: Boolean
    ): FragmentLobbyCountdownBinding = FragmentLobbyCountdownBinding.inflate(inflater, container, attachToRoot)

    override fun createContainerView(): ViewGroup = binding.frame

    override fun createPresenter(): LobbyCountdownPresenter = lobbyCountdownPresenter

    /**
     * lobbyCountdownPresenter is lateinit, so it must be injected here before createPresenter or
     * initializeViewState read it; an earlier read throws.
     */
    override fun onPreInit() {
        super.onPreInit()
        component.inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With a blockId of -1 no state is requested, so updateViewState is never called.
        if (blockId != -1L) {
            lobbyCountdownPresenter.initializeViewState(blockId)
        }
    }

    override fun updateViewState(viewState: LobbyCountdownView.ViewState) {
        if (viewState.isEnabled) {
            // setContent replaces any earlier composition, so a repeated call shows only the
            // newest remaining time.
            binding.composeView.setContent {
                CarbonTheme {
                    EventCountdown(viewState.remainingMillis)
                }
            }
        } else {
            // A disabled state covers a started event, a community event or another gathering
            // type, so no countdown is drawn.
            showContent()
        }
    }

    class Builder : BaseLobbyModuleFragment.Builder<FragmentLobbyCountdownBinding, LobbyCountdownView, LobbyCountdownFragment>() {
        override fun getFragmentClass(): Class<LobbyCountdownFragment> = LobbyCountdownFragment::class.java
    }
}
