/*
 * Countdown view contract with an immutable state made of an enabled flag and the milliseconds
 * left; default returns one shared disabled instance with zero time.
 */
package com.zalviren.carbon.view.home.pages.events.lobby.module.countdown

import com.zalviren.carbon.view.home.pages.events.lobby.module.base.BaseLobbyModuleView

interface LobbyCountdownView : BaseLobbyModuleView {
    class ViewState(val isEnabled: Boolean = false, val remainingMillis: Long = 0) {

        companion object {
            val default: ViewState
                get() = DEFAULT

            private val DEFAULT = ViewState()
        }

        /**
         * Value equality over both fields; hashCode uses the same two fields, so equal states hash
         * alike.
         */
        override fun equals(other: Any?): Boolean {
            return when {
                this === other -> true
                other !is ViewState -> false
                isEnabled != other.isEnabled -> false
                remainingMillis != other.remainingMillis -> false
                else -> true
            }
        }

        override fun hashCode(): Int {
            var result = isEnabled.hashCode()
            result = 31 * result + remainingMillis.hashCode()
            return result
        }

        override fun toString(): String {
            return "ViewState(isEnabled=$isEnabled, remainingMillis=$remainingMillis)"
        }
    }

    fun updateViewState(viewState: ViewState)
}
