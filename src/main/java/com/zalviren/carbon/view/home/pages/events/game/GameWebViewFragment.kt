/*
 * Opens a gamification web page for one event and game and hands the page the user's session
 * token. The token is read from SessionManager when the fragment is constructed. eventId,
 * eventName and gameId come from the Builder, and collectVariables registers all four values with
 * setters. onCreate loads the URL only if the token is non-empty and all three values differ from
 * their -1 or "-1" defaults; otherwise it shows an error snackbar. When the page is ready,
 * showContent calls window.setToken in it before the content is shown.
 */
package com.zalviren.carbon.view.home.pages.events.game

import android.os.Bundle
import com.zalviren.carbon.R
import com.zalviren.carbon.provider.helper.WebAppHelper
import com.zalviren.carbon.provider.manager.session.SessionManager
import com.drarerex.frame.model.VariableHolder
import com.drarerex.frame.provider.utils.TextUtilsFrame
import com.drarerex.frame.provider.widget.OnAsyncSetter
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentPresenter
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentView
import com.drarerex.frame.view.helper.WebViewFragment
import org.json.JSONObject

class GameWebViewFragment : WebViewFragment<BaseToolbarFragmentView, BaseToolbarFragmentPresenter<BaseToolbarFragmentView>>() {

    private var gameId: Long = -1

    private var eventId: Long = -1

    private var eventName: String = "-1"

    /**
     * Filled at construction, not by the Builder. It is an empty string when SessionManager has no
     * instance, which makes onCreate show the error.
     */
    private var token: String = loadSessionToken()

    override fun collectVariables(): MutableList<VariableHolder> {
        // collect from super
        val list = super.collectVariables()

        list.add(VariableHolder(eventId, object : OnAsyncSetter<Any> { override fun onValue(value: Any) { eventId = value as Long } }))
        list.add(VariableHolder(eventName, object : OnAsyncSetter<Any> { override fun onValue(value: Any) { eventName = value as String } }))
        list.add(VariableHolder(gameId, object : OnAsyncSetter<Any> { override fun onValue(value: Any) { gameId = value as Long } }))
        list.add(VariableHolder(token, object : OnAsyncSetter<Any> { override fun onValue(value: Any) { token = value as String } }))
        return list
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (TextUtilsFrame.isNotEmptyString(token)) {
            val url = buildGameUrl()
            // "-1" is the marker buildGameUrl returns for missing arguments. For example, a
            // Builder that never called withGameId leaves gameId at -1, and onCreate falls through
            // to the snackbar.
            if (url != "-1") {
                setUrl(url)
                return
            }
        }

        showSnackbarRes(R.string.game_url_error)
    }

    private fun buildGameUrl(): String {
        return if (eventId != -1L && gameId != -1L && eventName != "-1")
            WebAppHelper
                .getGamificationPageUrl(
                    eventId,
                    eventName,
                    gameId)
        else
            "-1"
    }

    override fun showContent() {
        // JSONObject.quote turns the token into a quoted, escaped JavaScript string, so ab"c
        // becomes "ab\"c". super.showContent runs in the callback, only after the script has been
        // evaluated.
        binding.webView.evaluateJavascript("window.setToken(${JSONObject.quote(token)});") {
            super.showContent()
        }
    }

    private fun loadSessionToken(): String {
        val sessionManager = SessionManager.getInstance()
        return if (sessionManager != null) sessionManager.token else ""
    }


    class Builder : WebViewFragment.WebBuilder<Builder, GameWebViewFragment>() {

        private var gameId: Long = -1

        private var eventId: Long = -1

        private var eventName: String = "-1"

        override fun getFragmentClass() = GameWebViewFragment::class.java

        override fun build2(): GameWebViewFragment {
            // create fragment instance from super
            val fragment = super.build2()
            // apply all variables here

            fragment.eventId = eventId
            // Copies the three game arguments; the token is not among them.
            fragment.eventName = eventName
            fragment.gameId = gameId

            return fragment
        }

        fun withEventId(eventId: Long): Builder {
            this.eventId = eventId
            return this
        }

        fun withEventName(eventName: String): Builder {
            this.eventName = eventName
            return this
        }

        fun withGameId(gameId: Long): Builder {
            this.gameId = gameId
            return this
        }

    }
}
