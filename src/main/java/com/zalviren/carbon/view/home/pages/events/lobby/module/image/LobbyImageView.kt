/*
 * Contract between presenter and fragment: ViewState carries the image URL, alt text, decorative
 * flag and cover flag, and updateViewState delivers each state.
 */
package com.zalviren.carbon.view.home.pages.events.lobby.module.image

import com.zalviren.carbon.view.home.pages.events.lobby.module.base.BaseLobbyModuleView

interface LobbyImageView : BaseLobbyModuleView {
    data class ViewState(
        val imageUrl: String,
        val imageAltText: String,
        val imageIsDecorative: Boolean,
        val isCoverImage: Boolean
    ) {
        companion object {
            val EMPTY = ViewState("", "", false, false)
        }
    }

    fun updateViewState(viewState: ViewState)
}
